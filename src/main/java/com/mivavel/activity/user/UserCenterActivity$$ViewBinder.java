/*
 * Connects UserCenterActivity's annotated view fields and its click handler to the inflated
 * layout, and later clears those fields again. bind looks up each view by id, casts it to the
 * field's declared type and assigns it to the activity. It also attaches click listeners that
 * forward to onButterClick. unbind reverses the field assignments.
 */
package com.mivavel.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;
import com.mivavel.view.CircleImageView;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is a required one: if an id is missing from the source, findRequiredView
   * fails, and the quoted description names the field or method involved. castView then converts
   * the found View to the type the target field declares, such as TextView or CircleImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_num_customer, "field 'txtNumCustomer'");
    target.txtNumCustomer = finder.castView(view, R.id.txt_num_customer, "field 'txtNumCustomer'");
    view = finder.findRequiredView(source, R.id.txt_num_comu, "field 'txtNumComu'");
    target.txtNumComu = finder.castView(view, R.id.txt_num_comu, "field 'txtNumComu'");
    view = finder.findRequiredView(source, R.id.txt_num_quotion, "field 'txtNumQuotion'");
    target.txtNumQuotion = finder.castView(view, R.id.txt_num_quotion, "field 'txtNumQuotion'");
    view = finder.findRequiredView(source, R.id.txt_num_deal, "field 'txtNumDeal'");
    target.txtNumDeal = finder.castView(view, R.id.txt_num_deal, "field 'txtNumDeal'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.image_headImg, "field 'imageHeadImg'");
    target.imageHeadImg = finder.castView(view, R.id.image_headImg, "field 'imageHeadImg'");
    view = finder.findRequiredView(source, R.id.honner_layout, "field 'honnerLayout'");
    target.honnerLayout = finder.castView(view, R.id.honner_layout, "field 'honnerLayout'");
    // re_find and re_profile share a single handler, and onButterClick tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.re_find, "method 'onButterClick'");
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // dispatched, so a quick double tap does not call onButterClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_profile, "method 'onButterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterClick(p0);
      }
    });
  }

  /**
   * Only the nine bound view fields are set back to null; the click listeners stay attached to the
   * re_find and re_profile views.
   */
  @Override public void unbind(T target) {
    target.txtNumCustomer = null;
    target.txtNumComu = null;
    target.txtNumQuotion = null;
    target.txtNumDeal = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.imageHeadImg = null;
    target.honnerLayout = null;
  }
}
