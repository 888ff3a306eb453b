/*
 * Binds ProfileInfoLayout's four view fields by resource id and sends clicks on the avatar, name
 * and title views to the target's onClick. bind runs when the layout's constructor calls
 * ButterKnife.bind(this) after inflating, so findRequiredView can find each id. unbind clears the
 * same four fields.
 */
package com.mivavel.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;

public class ProfileInfoLayout$$ViewBinder<T extends ProfileInfoLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tn_touxiang, "field 'tnTouxiang' and method 'onClick'");
    target.tnTouxiang = finder.castView(view, R.id.tn_touxiang, "field 'tnTouxiang'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onClick'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_guanjun, "field 'txtGuanjun' and method 'onClick'");
    target.txtGuanjun = finder.castView(view, R.id.txt_guanjun, "field 'txtGuanjun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The honour image gets a field but no click listener, matching the three ids in onClick's
    // annotation.
    view = finder.findRequiredView(source, R.id.img_honour, "field 'imgHonour'");
    target.imgHonour = finder.castView(view, R.id.img_honour, "field 'imgHonour'");
  }

  @Override public void unbind(T target) {
    target.tnTouxiang = null;
    target.txtName = null;
    target.txtGuanjun = null;
    target.imgHonour = null;
  }
}
