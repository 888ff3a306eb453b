/*
 * ButterKnife binder for RegisterActivity. bind looks up each of the three input views in source,
 * casts it to the field type and assigns it to the matching package-visible field. unbind clears
 * those fields again. findRequiredView fails with the quoted field description when the layout
 * lacks an id.
 */
package com.mivavel.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mivavel.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_MobileNum, "field 'ed_MobileNum'");
    target.ed_MobileNum = finder.castView(view, R.id.ed_MobileNum, "field 'ed_MobileNum'");
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'ed_pwd'");
    target.ed_pwd = finder.castView(view, R.id.ed_pwd, "field 'ed_pwd'");
    view = finder.findRequiredView(source, R.id.ed_confirm_pwd, "field 'edConfirmPwd'");
    target.edConfirmPwd = finder.castView(view, R.id.ed_confirm_pwd, "field 'edConfirmPwd'");
  }

  @Override public void unbind(T target) {
    target.ed_MobileNum = null;
    target.ed_pwd = null;
    target.edConfirmPwd = null;
  }
}
