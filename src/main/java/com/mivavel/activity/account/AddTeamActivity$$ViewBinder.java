/*
 * Looks up AddTeamActivity's title text and profile layout by id, casts them into the target's
 * fields, and nulls both fields on unbind. A missing id is reported by findRequiredView with the
 * field description.
 */
package com.mivavel.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavel.R;

public class AddTeamActivity$$ViewBinder<T extends com.mivavel.activity.account.AddTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
