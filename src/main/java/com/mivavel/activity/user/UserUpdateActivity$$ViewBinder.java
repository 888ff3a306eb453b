/*
 * Connects a UserUpdateActivity's views to its fields and click handler. bind looks up each
 * required view in source by resource id, casts it to the field's type and assigns it. It then
 * attaches a debounced listener that forwards txt_wechat2 clicks to target.onClick(). unbind later
 * clears the eight view fields, so fields hold views only between the two calls.
 */
package com.mivavel.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;
import com.mivavel.view.CircleImageView;

public class UserUpdateActivity$$ViewBinder<T extends UserUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error ButterKnife raises when the id is missing
    // from source, so a layout without this view fails at bind time.
    view = finder.findRequiredView(source, R.id.image_headImg2, "field 'imageHeadImg2'");
    target.imageHeadImg2 = finder.castView(view, R.id.image_headImg2, "field 'imageHeadImg2'");
    view = finder.findRequiredView(source, R.id.txt_nicheng2, "field 'txtNicheng2'");
    target.txtNicheng2 = finder.castView(view, R.id.txt_nicheng2, "field 'txtNicheng2'");
    view = finder.findRequiredView(source, R.id.txt_name2, "field 'txtName2'");
    target.txtName2 = finder.castView(view, R.id.txt_name2, "field 'txtName2'");
    view = finder.findRequiredView(source, R.id.txt_phone2, "field 'txtPhone2'");
    target.txtPhone2 = finder.castView(view, R.id.txt_phone2, "field 'txtPhone2'");
    view = finder.findRequiredView(source, R.id.txt_company2, "field 'txtCompany2'");
    target.txtCompany2 = finder.castView(view, R.id.txt_company2, "field 'txtCompany2'");
    view = finder.findRequiredView(source, R.id.txt_zhiwei2, "field 'txtZhiwei2'");
    target.txtZhiwei2 = finder.castView(view, R.id.txt_zhiwei2, "field 'txtZhiwei2'");
    view = finder.findRequiredView(source, R.id.txt_email2, "field 'txtEmail2'");
    target.txtEmail2 = finder.castView(view, R.id.txt_email2, "field 'txtEmail2'");
    view = finder.findRequiredView(source, R.id.txt_char, "field 'txtChar'");
    target.txtChar = finder.castView(view, R.id.txt_char, "field 'txtChar'");
    // This view is looked up only to attach the listener and is kept in no field, which is why
    // unbind has nothing to clear for it; the debouncing listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.txt_wechat2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imageHeadImg2 = null;
    target.txtNicheng2 = null;
    target.txtName2 = null;
    target.txtPhone2 = null;
    target.txtCompany2 = null;
    target.txtZhiwei2 = null;
    target.txtEmail2 = null;
    target.txtChar = null;
  }
}
