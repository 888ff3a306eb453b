/*
 * Wires MyClientfragment to its layout. bind looks up each id as a required view and stores the
 * three tab TextViews in the target's fields. It attaches debounced click listeners that pass the
 * clicked tab to onButterClick, and calls onClick for the upload view. unbind clears only the
 * three view fields and leaves the listeners on the views.
 */
package com.mivavel.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;

public class MyClientfragment$$ViewBinder<T extends MyClientfragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every id here must exist in it.
    view = finder.findRequiredView(source, R.id.home_1, "field 'home1' and method 'onButterClick'");
    target.home1 = finder.castView(view, R.id.home_1, "field 'home1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_2, "field 'home2' and method 'onButterClick'");
    target.home2 = finder.castView(view, R.id.home_2, "field 'home2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_3, "field 'home3' and method 'onButterClick'");
    target.home3 = finder.castView(view, R.id.home_3, "field 'home3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.home1 = null;
    target.home2 = null;
    target.home3 = null;
  }
}
