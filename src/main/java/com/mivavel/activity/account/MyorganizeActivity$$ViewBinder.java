/*
 * Connects MyorganizeActivity's userTitle and profileLayout fields to the views with ids
 * user_Title and profile_layout, and nulls both on unbind.
 */
package com.mivavel.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavel.R;
import com.mivavel.widget.ProfileInfoLayout;

public class MyorganizeActivity$$ViewBinder<T extends com.mivavel.activity.account.MyorganizeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_Title, "field 'userTitle'");
    target.userTitle = finder.castView(view, R.id.user_Title, "field 'userTitle'");
    view = finder.findRequiredView(source, R.id.profile_layout, "field 'profileLayout'");
    target.profileLayout = finder.castView(view, R.id.profile_layout, "field 'profileLayout'");
  }

  /**
   * Clearing the fields drops the target's references to the views once the bound layout is no
   * longer used.
   */
  @Override public void unbind(T target) {
    target.userTitle = null;
    target.profileLayout = null;
  }
}
