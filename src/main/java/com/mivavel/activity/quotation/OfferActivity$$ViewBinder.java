/*
 * Connects the view tv_contact_list2 to its activity. bind looks up that required view, casts it
 * into the target's tvContactList2 field and sends its clicks through a debouncing listener to
 * onButterClick. unbind clears the field again.
 */
package com.mivavel.activity.quotation;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;

public class OfferActivity$$ViewBinder<T extends com.mivavel.activity.quotation.OfferActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_contact_list2, "field 'tvContactList2' and method 'onButterClick'");
    target.tvContactList2 = finder.castView(view, R.id.tv_contact_list2, "field 'tvContactList2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvContactList2 = null;
  }
}
