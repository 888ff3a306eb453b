/*
 * Binds the detail activity's views and click handlers and later releases those views. bind looks
 * up each view by id, casts it into the matching field, and attaches a listener that forwards the
 * click to onButterClick. Five ids become fields with a click handler, five become fields only,
 * and three are looked up only to receive clicks. unbind nulls the ten fields; the listeners stay
 * on the views.
 */
package com.mivavel.activity.commuication;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavel.R;

public class DetailsCommunicationActivity$$ViewBinder<T extends com.mivavel.activity.commuication.DetailsCommunicationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called once the layout exists, because every lookup below throws if its id is missing. The
   * view variable is reused for each id in turn, so each listener is attached to the view found
   * just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when this required view is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.txt_nicheng2, "field 'txtNicheng2' and method 'onButterClick'");
    target.txtNicheng2 = finder.castView(view, R.id.txt_nicheng2, "field 'txtNicheng2'");
    // ButterKnife's debouncing listener ignores another click until the main thread resets it, so
    // a fast double tap opens only one picker.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButterClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onButterClick'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButterClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_prie, "field 'txtPrie' and method 'onButterClick'");
    target.txtPrie = finder.castView(view, R.id.txt_prie, "field 'txtPrie'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButterClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_wechat, "field 'txtWechat' and method 'onButterClick'");
    target.txtWechat = finder.castView(view, R.id.txt_wechat, "field 'txtWechat'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButterClick(p0);
        }
      });
    // The two tag groups get fields but no listener; taps on them are caught through the
    // tag_package_group and tag_packing_group ids bound below.
    view = finder.findRequiredView(source, R.id.txt_package, "field 'txtPackage'");
    target.txtPackage = finder.castView(view, R.id.txt_package, "field 'txtPackage'");
    view = finder.findRequiredView(source, R.id.txt_packing, "field 'txtPacking'");
    target.txtPacking = finder.castView(view, R.id.txt_packing, "field 'txtPacking'");
    view = finder.findRequiredView(source, R.id.txt_ganjue2, "field 'txtGanjue2' and method 'onButterClick'");
    target.txtGanjue2 = finder.castView(view, R.id.txt_ganjue2, "field 'txtGanjue2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButterClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.guishu, "field 'guishu'");
    target.guishu = finder.castView(view, R.id.guishu, "field 'guishu'");
    view = finder.findRequiredView(source, R.id.txt_ziliao, "field 'txtZiliao'");
    target.txtZiliao = finder.castView(view, R.id.txt_ziliao, "field 'txtZiliao'");
    view = finder.findRequiredView(source, R.id.main_bottom, "field 'mainBottom'");
    target.mainBottom = finder.castView(view, R.id.main_bottom, "field 'mainBottom'");
    // Bound only for its click, so it has no field and nothing for unbind to clear.
    view = finder.findRequiredView(source, R.id.tag_package_group, "method 'onButterClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButterClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tag_packing_group, "method 'onButterClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButterClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_create, "method 'onButterClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButterClick(p0);
        }
      });
  }

  /**
   * Clears only the ten field references, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.txtNicheng2 = null;
    target.txtName = null;
    target.txtPrie = null;
    target.txtWechat = null;
    target.txtPackage = null;
    target.txtPacking = null;
    target.txtGanjue2 = null;
    target.guishu = null;
    target.txtZiliao = null;
    target.mainBottom = null;
  }
}
