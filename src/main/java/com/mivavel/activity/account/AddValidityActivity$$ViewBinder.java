/*
 * Looks up each view AddValidityActivity uses, stores it in the matching activity field, and sends
 * clicks on the count, day and submit views to the activity's one onClick method, which tells them
 * apart by view id. bind needs a source that already holds the layout, because every lookup is
 * required. unbind clears only the field references and leaves the click listeners on the views.
 */
package com.mivavel.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;
import com.mivavel.widget.ProfileInfoLayout;

public class AddValidityActivity$$ViewBinder<T extends AddValidityActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error that names the quoted field when the id is absent. A
        // layout missing any of these ids therefore breaks bind instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.user_Title, "field 'userTitle'");
        target.userTitle = finder.castView(view, R.id.user_Title, "field 'userTitle'");
        view = finder.findRequiredView(source, R.id.profile_layout, "field 'profileLayout'");
        target.profileLayout = finder.castView(view, R.id.profile_layout, "field 'profileLayout'");
        view = finder.findRequiredView(source, R.id.txt_organize, "field 'txtCompany'");
        target.txtCompany = finder.castView(view, R.id.txt_organize, "field 'txtCompany'");
        view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
        target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
        view = finder.findRequiredView(source, R.id.txt_count, "field 'txtCount' and method 'onClick'");
        target.txtCount = finder.castView(view, R.id.txt_count, "field 'txtCount'");
        // DebouncingOnClickListener ignores further clicks until the pending one has been handled.
        // A quick double tap therefore reaches onClick once and starts only one network request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_day, "field 'txtDay' and method 'onClick'");
        target.txtDay = finder.castView(view, R.id.txt_day, "field 'txtDay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0) {
                target.onClick(p0);
            }
        });
        // The submit button has no field, so only its listener is attached and unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.userTitle = null;
        target.profileLayout = null;
        target.txtCompany = null;
        target.txtPrice = null;
        target.txtCount = null;
        target.txtDay = null;
    }
}
