/*
 * Looks up the views CreateAccountActivity uses and stores them in its fields: text views for the
 * title, price, count and day, and editable fields for the company name, phone and description.
 * Clicks on the count, day and submit views all go to the activity's single onClick method, which
 * switches on the view id. Every lookup is required, so bind must run on a source that already
 * holds the layout. unbind nulls the eight field references but leaves the listeners attached.
 */
package com.mivavel.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;
import com.mivavel.widget.ProfileInfoLayout;

public class CreateAccountActivity$$ViewBinder<T extends CreateAccountActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView raise an error that names the quoted field, so a
        // layout change surfaces at bind time.
        view = finder.findRequiredView(source, R.id.user_Title, "field 'userTitle'");
        target.userTitle = finder.castView(view, R.id.user_Title, "field 'userTitle'");
        view = finder.findRequiredView(source, R.id.profile_layout, "field 'profileLayout'");
        target.profileLayout = finder.castView(view, R.id.profile_layout, "field 'profileLayout'");
        // castView raises an error that names the field when the view is not of the field's type.
        // Here that means txtCompany, txtTel and txtDes must be editable text views.
        view = finder.findRequiredView(source, R.id.txt_company, "field 'txtCompany'");
        target.txtCompany = finder.castView(view, R.id.txt_company, "field 'txtCompany'");
        view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
        target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
        view = finder.findRequiredView(source, R.id.txt_tel, "field 'txtTel'");
        target.txtTel = finder.castView(view, R.id.txt_tel, "field 'txtTel'");
        view = finder.findRequiredView(source, R.id.txt_des, "field 'txtDes'");
        target.txtDes = finder.castView(view, R.id.txt_des, "field 'txtDes'");
        view = finder.findRequiredView(source, R.id.txt_count, "field 'txtCount' and method 'onClick'");
        target.txtCount = finder.castView(view, R.id.txt_count, "field 'txtCount'");
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending. This keeps a double tap from opening two option requests.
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
        // Submit is looked up only to attach its listener, so it has no field to clear in unbind.
        view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only fields are cleared, so a click that still reaches a listener after unbind calls onClick
     * on an activity whose view fields are null.
     */
    @Override public void unbind(T target) {
        target.userTitle = null;
        target.profileLayout = null;
        target.txtCompany = null;
        target.txtPrice = null;
        target.txtTel = null;
        target.txtDes = null;
        target.txtCount = null;
        target.txtDay = null;
    }
}
