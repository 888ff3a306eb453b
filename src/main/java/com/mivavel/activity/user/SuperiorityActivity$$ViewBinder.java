/*
 * ButterKnife binder for SuperiorityActivity. bind finds each of the ten annotated views in
 * source, casts it to its field type and stores it in the activity's package-visible field. The
 * head image is cast to CircleImageView and the rest to TextView. unbind sets all ten back to
 * null. Binding must happen before the activity touches these fields, so SuperiorityActivity calls
 * ButterKnife.bind right after setContentView.
 */
package com.mivavel.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavel.R;
import com.mivavel.view.CircleImageView;

public class SuperiorityActivity$$ViewBinder<T extends SuperiorityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the inflated layout has no view
    // with this id, so every id here must exist in the layout passed to setContentView.
    view = finder.findRequiredView(source, R.id.user_superiority, "field 'userSuperiority'");
    target.userSuperiority = finder.castView(view, R.id.user_superiority, "field 'userSuperiority'");
    view = finder.findRequiredView(source, R.id.image_headImg2, "field 'imageHeadImg2'");
    target.imageHeadImg2 = finder.castView(view, R.id.image_headImg2, "field 'imageHeadImg2'");
    view = finder.findRequiredView(source, R.id.txt_nicheng2, "field 'txtNicheng2'");
    target.txtNicheng2 = finder.castView(view, R.id.txt_nicheng2, "field 'txtNicheng2'");
    view = finder.findRequiredView(source, R.id.txt_name2, "field 'txtName2'");
    target.txtName2 = finder.castView(view, R.id.txt_name2, "field 'txtName2'");
    view = finder.findRequiredView(source, R.id.txt_phone2, "field 'txtPhone2'");
    target.txtPhone2 = finder.castView(view, R.id.txt_phone2, "field 'txtPhone2'");
    view = finder.findRequiredView(source, R.id.txt_wechat2, "field 'txtWechat2'");
    target.txtWechat2 = finder.castView(view, R.id.txt_wechat2, "field 'txtWechat2'");
    view = finder.findRequiredView(source, R.id.txt_company2, "field 'txtCompany2'");
    target.txtCompany2 = finder.castView(view, R.id.txt_company2, "field 'txtCompany2'");
    view = finder.findRequiredView(source, R.id.txt_zhiwei2, "field 'txtZhiwei2'");
    target.txtZhiwei2 = finder.castView(view, R.id.txt_zhiwei2, "field 'txtZhiwei2'");
    view = finder.findRequiredView(source, R.id.txt_email2, "field 'txtEmail2'");
    target.txtEmail2 = finder.castView(view, R.id.txt_email2, "field 'txtEmail2'");
    view = finder.findRequiredView(source, R.id.txt_char, "field 'txtChar'");
    target.txtChar = finder.castView(view, R.id.txt_char, "field 'txtChar'");
  }

  /**
   * Clearing the references lets the views be released once the activity no longer needs them; the
   * fields read as null afterwards.
   */
  @Override public void unbind(T target) {
    target.userSuperiority = null;
    target.imageHeadImg2 = null;
    target.txtNicheng2 = null;
    target.txtName2 = null;
    target.txtPhone2 = null;
    target.txtWechat2 = null;
    target.txtCompany2 = null;
    target.txtZhiwei2 = null;
    target.txtEmail2 = null;
    target.txtChar = null;
  }
}
