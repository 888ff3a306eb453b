/*
 * Binds PathActivity's pathWebview field to the required view with id path_webview, and sets that
 * field back to null on unbind.
 */
package com.mivavel.activity.path;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavel.R;

public class PathActivity$$ViewBinder<T extends PathActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.path_webview, "field 'pathWebview'");
    target.pathWebview = finder.castView(view, R.id.path_webview, "field 'pathWebview'");
  }

  @Override public void unbind(T target) {
    target.pathWebview = null;
  }
}
