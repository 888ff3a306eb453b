/*
 * Binds MainActivity's three @Bind fields to views found by id in the source, and sets them back
 * to null on unbind. findRequiredView fails when a view is missing, and castView converts the view
 * to the field's type. The quoted strings name the field in those error messages.
 */
package com.mivavel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavel.R;

public class MainActivity$$ViewBinder<T extends com.mivavel.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_layout, "field 'profileLayout'");
    target.profileLayout = finder.castView(view, R.id.profile_layout, "field 'profileLayout'");
    view = finder.findRequiredView(source, R.id.new_tip_image, "field 'newTipImage'");
    target.newTipImage = finder.castView(view, R.id.new_tip_image, "field 'newTipImage'");
    view = finder.findRequiredView(source, R.id.new_remind_image, "field 'newRemindImage'");
    target.newRemindImage = finder.castView(view, R.id.new_remind_image, "field 'newRemindImage'");
  }

  @Override public void unbind(T target) {
    target.profileLayout = null;
    target.newTipImage = null;
    target.newRemindImage = null;
  }
}
