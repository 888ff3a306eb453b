/*
 * Generated ButterKnife binder for DealActivity: bind looks up the tv_contact_list2 view, which
 * must exist, and routes its clicks to onButterClick; unbind has nothing to release.
 */
package com.mivavel.activity.deal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;

public class DealActivity$$ViewBinder<T extends DealActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_contact_list2, "method 'onButterClick'");
    // The debouncing listener drops rapid repeated clicks, so one tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
