/*
 * Binds the create-team screen's title, profile layout and two text inputs to fields of the
 * activity, and sends debounced taps on the submit button to its onClick. Unbind clears the four
 * view fields but leaves the button's listener in place.
 */
package com.mivavel.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;
import com.mivavel.widget.ProfileInfoLayout;

public class CreateTeamActivity$$ViewBinder<T extends CreateTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so each field listed here must exist in every layout this activity inflates.
    view = finder.findRequiredView(source, R.id.user_Title, "field 'userTitle'");
    target.userTitle = finder.castView(view, R.id.user_Title, "field 'userTitle'");
    view = finder.findRequiredView(source, R.id.profile_layout, "field 'profileLayout'");
    target.profileLayout = finder.castView(view, R.id.profile_layout, "field 'profileLayout'");
    view = finder.findRequiredView(source, R.id.txt_company, "field 'txtCompany'");
    target.txtCompany = finder.castView(view, R.id.txt_company, "field 'txtCompany'");
    view = finder.findRequiredView(source, R.id.txt_des, "field 'txtDes'");
    target.txtDes = finder.castView(view, R.id.txt_des, "field 'txtDes'");
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.userTitle = null;
    target.profileLayout = null;
    target.txtCompany = null;
    target.txtDes = null;
  }
}
