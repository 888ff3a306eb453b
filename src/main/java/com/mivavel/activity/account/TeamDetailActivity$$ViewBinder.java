/*
 * Connects TeamDetailActivity's view fields and click handlers to the views of its inflated
 * layout, and clears those fields again. bind looks up each id in source through finder, casts the
 * view to the field's type and stores it on target. Three of the views also get click listeners
 * that forward to methods of the activity. unbind only nulls the fields and is meant to follow
 * bind.
 */
package com.mivavel.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;

/**
 * T is bounded to TeamDetailActivity so that the field writes and handler calls below type-check
 * against the activity's package-visible fields and public methods.
 */
public class TeamDetailActivity$$ViewBinder<T extends TeamDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not in source, so
        // every one of these views must exist in the layout. castView then casts the view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.txt_fangshi, "field 'txtFangshi'");
        target.txtFangshi = finder.castView(view, R.id.txt_fangshi, "field 'txtFangshi'");
        view = finder.findRequiredView(source, R.id.account_user_gridview, "field 'accountUserGridview'");
        target.accountUserGridview = finder.castView(view, R.id.account_user_gridview, "field 'accountUserGridview'");
        view = finder.findRequiredView(source, R.id.txt_count, "field 'txtCount'");
        target.txtCount = finder.castView(view, R.id.txt_count, "field 'txtCount'");
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.txt_des, "field 'txtDes'");
        target.txtDes = finder.castView(view, R.id.txt_des, "field 'txtDes'");
        view = finder.findRequiredView(source, R.id.team_list, "field 'teamList'");
        target.teamList = finder.castView(view, R.id.team_list, "field 'teamList'");
        view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
        // DebouncingOnClickListener drops repeated clicks that arrive before an earlier one has
        // been dispatched. The submit button forwards to the onClick(View) overload, which
        // branches on the button's tag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
        target.userLayout = finder.castView(view, R.id.user_layout, "field 'userLayout'");
        view = finder.findRequiredView(source, R.id.account_search_layout, "field 'accountSearchLayout'");
        target.accountSearchLayout = finder.castView(view, R.id.account_search_layout, "field 'accountSearchLayout'");
        view = finder.findRequiredView(source, R.id.home_setlist, "field 'homeSetlist'");
        target.homeSetlist = finder.castView(view, R.id.home_setlist, "field 'homeSetlist'");
        view = finder.findRequiredView(source, R.id.other_layout, "field 'otherLayout'");
        target.otherLayout = finder.castView(view, R.id.other_layout, "field 'otherLayout'");
        view = finder.findRequiredView(source, R.id.txt_apply_count, "field 'txtApplyCount'");
        target.txtApplyCount = finder.castView(view, R.id.txt_apply_count, "field 'txtApplyCount'");
        view = finder.findRequiredView(source, R.id.apply_layout, "field 'applyLayout' and method 'onClick'");
        target.applyLayout = finder.castView(view, R.id.apply_layout, "field 'applyLayout'");
        // The apply row goes to the no-argument onClick overload, so the clicked view is not
        // passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.layoutnum, "field 'layoutnum'");
        target.layoutnum = finder.castView(view, R.id.layoutnum, "field 'layoutnum'");
        view = finder.findRequiredView(source, R.id.layout_teammanager, "field 'layoutteammanager' and method 'layoutteammanager'");
        target.layoutteammanager = finder.castView(view, R.id.layout_teammanager, "field 'layoutteammanager'");
        // The manager row passes its view to layoutteammanager, which acts only when the last load
        // allowed setting an owner.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.layoutteammanager(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_manager, "field 'tvmanager'");
        target.tvmanager = finder.castView(view, R.id.tv_manager, "field 'tvmanager'");
        view = finder.findRequiredView(source, R.id.gengduo, "field 'gengduo'");
        target.gengduo = finder.castView(view, R.id.gengduo, "field 'gengduo'");
    }

    /**
     * Listeners set in bind stay on the views. Only the activity's references are dropped, so the
     * views can no longer be reached through these fields after unbind.
     */
    @Override public void unbind(T target) {
        target.txtFangshi = null;
        target.accountUserGridview = null;
        target.txtCount = null;
        target.txtName = null;
        target.txtDes = null;
        target.teamList = null;
        target.submitBtn = null;
        target.userLayout = null;
        target.accountSearchLayout = null;
        target.homeSetlist = null;
        target.otherLayout = null;
        target.txtApplyCount = null;
        target.applyLayout = null;
        target.layoutnum = null;
        target.layoutteammanager = null;
        target.tvmanager = null;
        target.gengduo = null;
    }
}
