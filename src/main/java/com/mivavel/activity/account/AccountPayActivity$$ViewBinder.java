/*
 * Wires AccountPayActivity's five view fields and its submit button from a layout source, then
 * clears those fields again. bind looks up each required view by id and casts it into the matching
 * field on the target. It also gives the submit button a debouncing click listener that forwards
 * taps to target.onClick. unbind nulls the same five fields.
 */
package com.mivavel.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;

public class AccountPayActivity$$ViewBinder<T extends com.mivavel.activity.account.AccountPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports any id missing from the source using the given description, which
    // names the field it was meant for.
    view = finder.findRequiredView(source, R.id.user_Title, "field 'userTitle'");
    target.userTitle = finder.castView(view, R.id.user_Title, "field 'userTitle'");
    view = finder.findRequiredView(source, R.id.profile_layout, "field 'profileLayout'");
    target.profileLayout = finder.castView(view, R.id.profile_layout, "field 'profileLayout'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_company, "field 'txtCompany'");
    target.txtCompany = finder.castView(view, R.id.txt_company, "field 'txtCompany'");
    view = finder.findRequiredView(source, R.id.pay_way_listview, "field 'payWayListview'");
    target.payWayListview = finder.castView(view, R.id.pay_way_listview, "field 'payWayListview'");
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, so a burst of taps reaches onClick once;
    // each onClick can start a payment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops only the five field references; the submit button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.userTitle = null;
    target.profileLayout = null;
    target.txtPrice = null;
    target.txtCompany = null;
    target.payWayListview = null;
  }
}
