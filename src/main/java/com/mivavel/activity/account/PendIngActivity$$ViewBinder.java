/*
 * Connects PendIngActivity's user_Title and listview fields to the views with ids user_Title and
 * listview, and nulls both on unbind.
 */
package com.mivavel.activity.account;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavel.R;

public class PendIngActivity$$ViewBinder<T extends com.mivavel.activity.account.PendIngActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if its id is missing from source, naming the field in the
    // message.
    view = finder.findRequiredView(source, R.id.user_Title, "field 'user_Title'");
    target.user_Title = finder.castView(view, R.id.user_Title, "field 'user_Title'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.user_Title = null;
    target.listview = null;
  }
}
