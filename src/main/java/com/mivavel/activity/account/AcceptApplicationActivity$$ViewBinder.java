/*
 * ButterKnife binder that finds the title TextView and the profile layout in the source view tree
 * and assigns them to the activity's package-visible fields. Each lookup is required and reports
 * the quoted field name if the view is missing. unbind clears both references.
 */
package com.mivavel.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavel.R;
import com.mivavel.widget.ProfileInfoLayout;

/**
 * ButterKnife 绑定类，为 AcceptApplicationActivity 查找并注入控件
 */
public class AcceptApplicationActivity$$ViewBinder<T extends AcceptApplicationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_Title, "field 'userTitle'");
    target.userTitle = finder.castView(view, R.id.user_Title, "field 'userTitle'");
    view = finder.findRequiredView(source, R.id.profile_layout, "field 'profileLayout'");
    target.profileLayout = finder.castView(view, R.id.profile_layout, "field 'profileLayout'");
  }

  @Override public void unbind(T target) {
    target.userTitle = null;
    target.profileLayout = null;
  }
}
