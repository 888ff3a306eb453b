/*
 * Binds the views of a deal screen's layout to the fields of a SelectDealActivity and routes
 * clicks on five of those views to its onClick, acting as the ButterKnife binder for that class.
 * bind looks up each id as a required view, casts it into the matching field, and, for the
 * clickable ones, attaches a debouncing listener. unbind clears the same fields afterwards.
 */
package com.mivavel.activity.deal;

import android.view.View;

import com.mivavel.R;

public class SelectDealActivity$$ViewBinder<T extends com.mivavel.activity.deal.SelectDealActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so if a layout lacks one of these ids, binding fails with the
     * quoted description in the error. A partially bound activity is never produced.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_superiority, "field 'userSuperiority'");
        target.userSuperiority = finder.castView(view, R.id.user_superiority, "field 'userSuperiority'");
        // The same found view is used both for the field and for the click listener, so
        // btn_create's field and its click handler always refer to one view.
        view = finder.findRequiredView(source, R.id.btn_create, "field 'btn_create' and method 'onClick'");
        target.btn_create = finder.castView(view, R.id.btn_create, "field 'btn_create'");
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. A
        // double tap on save therefore reaches onClick once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlayout_commun, "field 'rlayout_commun'");
        target.rlayout_commun = finder.castView(view, R.id.rlayout_commun, "field 'rlayout_commun'");
        view = finder.findRequiredView(source, R.id.txt_nicheng2, "field 'txtNicheng2'");
        target.txtNicheng2 = finder.castView(view, R.id.txt_nicheng2, "field 'txtNicheng2'");
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onClick'");
        target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.txt_prie, "field 'txtPrie' and method 'onClick'");
        target.txtPrie = finder.castView(view, R.id.txt_prie, "field 'txtPrie'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.txt_wechat, "field 'txtWechat' and method 'onClick'");
        target.txtWechat = finder.castView(view, R.id.txt_wechat, "field 'txtWechat'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.guishu, "field 'guishu'");
        target.guishu = finder.castView(view, R.id.guishu, "field 'guishu'");
        view = finder.findRequiredView(source, R.id.deal_gridview, "field 'dealGridview'");
        target.dealGridview = finder.castView(view, R.id.deal_gridview, "field 'dealGridview'");
        // txt_package is bound only for its click and has no field, which is why unbind does not
        // touch it.
        view = finder.findRequiredView(source, R.id.txt_package, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the nine fields assigned in bind are cleared. The click listeners stay attached to the
     * views themselves.
     */
    @Override public void unbind(T target) {
        target.userSuperiority = null;
        target.btn_create = null;
        target.rlayout_commun = null;
        target.txtNicheng2 = null;
        target.txtName = null;
        target.txtPrie = null;
        target.txtWechat = null;
        target.guishu = null;
        target.dealGridview = null;
    }
}
