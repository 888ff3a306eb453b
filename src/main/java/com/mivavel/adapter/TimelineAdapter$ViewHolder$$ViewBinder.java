/*
 * ButterKnife binder for TimelineAdapter.ViewHolder. bind looks up each annotated view by its id
 * in the inflated row and assigns it to the matching holder field, and unbind clears those fields
 * again.
 */
package com.mivavel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavel.R;

public class TimelineAdapter$ViewHolder$$ViewBinder<T extends TimelineAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from the row, and the quoted field name is used
   * in that error. castView then casts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.left_sendtime, "field 'leftSendtime'");
    target.leftSendtime = finder.castView(view, R.id.left_sendtime, "field 'leftSendtime'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view = finder.findRequiredView(source, R.id.rgith_sendtime, "field 'rgithSendtime'");
    target.rgithSendtime = finder.castView(view, R.id.rgith_sendtime, "field 'rgithSendtime'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
  }

  /**
   * Setting the fields to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.leftSendtime = null;
    target.leftTitle = null;
    target.rgithSendtime = null;
    target.rightTitle = null;
  }
}
