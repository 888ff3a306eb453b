/*
 * Copies three views of AddcompanyActivity's layout into its annotated fields on bind, and clears
 * them again on unbind.
 */
package com.mivavel.activity.commuication;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavel.R;

public class AddcompanyActivity$$ViewBinder<T extends AddcompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, the quoted field name being used in the error if it is
    // missing, then cast to the field's type.
    view = finder.findRequiredView(source, R.id.txt_organization, "field 'txtOrganization'");
    target.txtOrganization = finder.castView(view, R.id.txt_organization, "field 'txtOrganization'");
    view = finder.findRequiredView(source, R.id.company_listview, "field 'companyListview'");
    target.companyListview = finder.castView(view, R.id.company_listview, "field 'companyListview'");
    view = finder.findRequiredView(source, R.id.txt_wechat, "field 'txtWechat'");
    target.txtWechat = finder.castView(view, R.id.txt_wechat, "field 'txtWechat'");
  }

  /**
   * Nulls the fields so the activity no longer references the views.
   */
  @Override public void unbind(T target) {
    target.txtOrganization = null;
    target.companyListview = null;
    target.txtWechat = null;
  }
}
