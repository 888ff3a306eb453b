/*
 * Connects the views declared in the add-customer layout to the activity's fields and click
 * handlers, and clears those fields again on unbind. bind finds each id through the Finder and
 * casts the view to the field's type. Clickable ids also get a debouncing listener that forwards
 * to one of three activity methods. onButterClick serves name, birthday, contact way and
 * ownership, onDetailClick serves the three action rows, and onClick serves the profile row. bind
 * must run before any field is read, which is why onCreate calls ButterKnife.bind right after
 * setContentView.
 */
package com.mivavel.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;

public class NewCustomerActivity$$ViewBinder<T extends com.mivavel.activity.customer.NewCustomerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required, so a layout that lacks one fails here rather than leaving a null field.
   * The quoted text names the field or method that the missing id was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_shengri_jiantou, "field 'right_shengri_jiantou'");
    target.right_shengri_jiantou = finder.castView(view, R.id.right_shengri_jiantou, "field 'right_shengri_jiantou'");
    view = finder.findRequiredView(source, R.id.right_fangshi_jiantou, "field 'right_fangshi_jiantou'");
    target.right_fangshi_jiantou = finder.castView(view, R.id.right_fangshi_jiantou, "field 'right_fangshi_jiantou'");
    view = finder.findRequiredView(source, R.id.right_gongsi_jiantou, "field 'right_gongsi_jiantou'");
    target.right_gongsi_jiantou = finder.castView(view, R.id.right_gongsi_jiantou, "field 'right_gongsi_jiantou'");
    view = finder.findRequiredView(source, R.id.right_guishu_jiantou, "field 'right_guishu_jiantou'");
    target.right_guishu_jiantou = finder.castView(view, R.id.right_guishu_jiantou, "field 'right_guishu_jiantou'");
    view = finder.findRequiredView(source, R.id.user_superiority, "field 'userSuperiority'");
    target.userSuperiority = finder.castView(view, R.id.user_superiority, "field 'userSuperiority'");
    view = finder.findRequiredView(source, R.id.txt_nicheng2, "field 'txtNicheng2'");
    target.txtNicheng2 = finder.castView(view, R.id.txt_nicheng2, "field 'txtNicheng2'");
    // One lookup serves both the field and its click handler, so the description names both. A
    // missing txt_name therefore reports the field and onButterClick together.
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onButterClick'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been dispatched. A quick double tap therefore starts the company screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButterClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_packing, "field 'txtBirthday' and method 'onButterClick'");
    // The id txt_packing backs the birthday field. Lookups and the switch in onButterClick must
    // use this id, not one derived from the field name.
    target.txtBirthday = finder.castView(view, R.id.txt_packing, "field 'txtBirthday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButterClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_wechat, "field 'txtWechat' and method 'onButterClick'");
    target.txtWechat = finder.castView(view, R.id.txt_wechat, "field 'txtWechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButterClick(p0);
        }
      });
    // The id txt_package backs the email field. It gets no click handler because email is typed
    // straight into the field.
    view = finder.findRequiredView(source, R.id.txt_package, "field 'txtEmail'");
    target.txtEmail = finder.castView(view, R.id.txt_package, "field 'txtEmail'");
    view = finder.findRequiredView(source, R.id.txt_prie, "field 'txtPrie'");
    target.txtPrie = finder.castView(view, R.id.txt_prie, "field 'txtPrie'");
    view = finder.findRequiredView(source, R.id.main_bottom, "field 'mainBottom'");
    target.mainBottom = finder.castView(view, R.id.main_bottom, "field 'mainBottom'");
    view = finder.findRequiredView(source, R.id.txt_qq, "field 'txtQq'");
    target.txtQq = finder.castView(view, R.id.txt_qq, "field 'txtQq'");
    view = finder.findRequiredView(source, R.id.txt_weixin, "field 'txtWeixin'");
    target.txtWeixin = finder.castView(view, R.id.txt_weixin, "field 'txtWeixin'");
    view = finder.findRequiredView(source, R.id.txt_guishu, "field 'txtGuishu' and method 'onButterClick'");
    target.txtGuishu = finder.castView(view, R.id.txt_guishu, "field 'txtGuishu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButterClick(p0);
        }
      });
    // The three action rows and the profile row are bound only to handlers and are not stored in
    // fields. That is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.re_add_communation, "method 'onDetailClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDetailClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re_add_baojia, "method 'onDetailClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDetailClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chengjiao, "method 'onDetailClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDetailClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re_profile, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls all fifteen view fields so the activity no longer holds its views. Listeners set in bind
   * stay on the views, so clicks after unbind would still call the activity's handlers with these
   * fields null.
   */
  @Override public void unbind(T target) {
    target.right_shengri_jiantou = null;
    target.right_fangshi_jiantou = null;
    target.right_gongsi_jiantou = null;
    target.right_guishu_jiantou = null;
    target.userSuperiority = null;
    target.txtNicheng2 = null;
    target.txtName = null;
    target.txtBirthday = null;
    target.txtWechat = null;
    target.txtEmail = null;
    target.txtPrie = null;
    target.mainBottom = null;
    target.txtQq = null;
    target.txtWeixin = null;
    target.txtGuishu = null;
  }
}
