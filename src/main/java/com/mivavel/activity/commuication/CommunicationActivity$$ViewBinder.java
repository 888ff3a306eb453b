/*
 * Generated binder that finds the required tv_contact_list2 view in the source and sends its
 * clicks to the target's onButterClick through ButterKnife's debouncing listener; unbind has
 * nothing to undo.
 */
package com.mivavel.activity.commuication;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;

public class CommunicationActivity$$ViewBinder<T extends CommunicationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_contact_list2, "method 'onButterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
