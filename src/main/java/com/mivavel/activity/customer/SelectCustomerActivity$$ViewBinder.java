/*
 * Wires SelectCustomerActivity's views for ButterKnife. bind looks up three TextViews by id and
 * stores them in the activity's fields, then attaches debounced click listeners that forward to
 * the activity's handlers. unbind clears the three text fields.
 */
package com.mivavel.activity.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;

public class SelectCustomerActivity$$ViewBinder<T extends com.mivavel.activity.customer.SelectCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is absent from source, findRequiredView throws, and the
    // quoted text names the missing field or method in the error.
    view = finder.findRequiredView(source, R.id.txt_nicheng2, "field 'txtNicheng2'");
    target.txtNicheng2 = finder.castView(view, R.id.txt_nicheng2, "field 'txtNicheng2'");
    view = finder.findRequiredView(source, R.id.txt_companyname, "field 'txtCompanyName'");
    target.txtCompanyName = finder.castView(view, R.id.txt_companyname, "field 'txtCompanyName'");
    view = finder.findRequiredView(source, R.id.txt_prie, "field 'txtPrie'");
    target.txtPrie = finder.castView(view, R.id.txt_prie, "field 'txtPrie'");
    // Three rows share onDetailClick, which tells them apart by the clicked view's id, so each
    // listener passes p0 through unchanged; the debouncing listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.re_add_communation, "method 'onDetailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDetailClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_add_baojia, "method 'onDetailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDetailClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chengjiao, "method 'onDetailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDetailClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_profile, "method 'onContactClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onContactClick(p0);
      }
    });
  }

  /**
   * Only the three text fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.txtNicheng2 = null;
    target.txtCompanyName = null;
    target.txtPrie = null;
  }
}
