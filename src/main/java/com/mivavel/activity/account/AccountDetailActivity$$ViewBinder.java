/*
 * Connects AccountDetailActivity's view fields and click handlers to its layout: bind looks up
 * twelve views by id, casts each to its field's declared type and stores it on the target, then
 * attaches click listeners to the apply layout and the submit button. unbind clears the same
 * twelve fields, so the fields are only usable between the two calls.
 */
package com.mivavel.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;

public class AccountDetailActivity$$ViewBinder<T extends AccountDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id used here must exist in the inflated layout; castView then checks the view against
    // the field's type, so changing a field's type in the activity needs a matching view in the
    // layout.
    view = finder.findRequiredView(source, R.id.txt_fangshi, "field 'txtFangshi'");
    target.txtFangshi = finder.castView(view, R.id.txt_fangshi, "field 'txtFangshi'");
    view = finder.findRequiredView(source, R.id.txt_count, "field 'txtCount'");
    target.txtCount = finder.castView(view, R.id.txt_count, "field 'txtCount'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_des, "field 'txtDes'");
    target.txtDes = finder.castView(view, R.id.txt_des, "field 'txtDes'");
    view = finder.findRequiredView(source, R.id.team_list, "field 'teamList'");
    target.teamList = finder.castView(view, R.id.team_list, "field 'teamList'");
    view = finder.findRequiredView(source, R.id.account_user_gridview, "field 'accountUserGridview'");
    target.accountUserGridview = finder.castView(view, R.id.account_user_gridview, "field 'accountUserGridview'");
    view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
    target.userLayout = finder.castView(view, R.id.user_layout, "field 'userLayout'");
    view = finder.findRequiredView(source, R.id.txt_apply_count, "field 'txtApplyCount'");
    target.txtApplyCount = finder.castView(view, R.id.txt_apply_count, "field 'txtApplyCount'");
    // The description names both the field and a method because this view also gets a click
    // listener; it routes to the activity's no-argument onClick, the handler declared for this id.
    view = finder.findRequiredView(source, R.id.apply_layout, "field 'applyLayout' and method 'onClick'");
    target.applyLayout = finder.castView(view, R.id.apply_layout, "field 'applyLayout'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.home_setlist, "field 'homeSetlist'");
    target.homeSetlist = finder.castView(view, R.id.home_setlist, "field 'homeSetlist'");
    view = finder.findRequiredView(source, R.id.layout_zuzhi, "field 'layoutzuzhi'");
    target.layoutzuzhi = finder.castView(view, R.id.layout_zuzhi, "field 'layoutzuzhi'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is forwarded because the activity's onClick(View) reads the action
          // from the view's tag.
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that bind set; any use of these fields after this sees null.
   */
  @Override public void unbind(T target) {
    target.txtFangshi = null;
    target.txtCount = null;
    target.txtName = null;
    target.txtDes = null;
    target.teamList = null;
    target.accountUserGridview = null;
    target.userLayout = null;
    target.txtApplyCount = null;
    target.applyLayout = null;
    target.homeSetlist = null;
    target.layoutzuzhi = null;
    target.submitBtn = null;
  }
}
