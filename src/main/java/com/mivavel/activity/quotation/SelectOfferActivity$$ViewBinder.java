/*
 * Connects SelectOfferActivity's layout to its fields. bind looks up each view id in source
 * through the finder and casts it into the matching target field. It gives each clickable view a
 * listener that forwards to onButterClick. unbind nulls the same eight fields so the activity
 * stops holding its views. bind must run before any code that reads those fields.
 */
package com.mivavel.activity.quotation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;

public class SelectOfferActivity$$ViewBinder<T extends SelectOfferActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description if the id is missing from the
    // layout, so every view looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.txt_nicheng2, "field 'txtNicheng2' and method 'onButterClick'");
    target.txtNicheng2 = finder.castView(view, R.id.txt_nicheng2, "field 'txtNicheng2'");
    // The debouncing listener swallows rapid repeat taps, so a double tap runs onButterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_company, "field 'txtCompany' and method 'onButterClick'");
    target.txtCompany = finder.castView(view, R.id.txt_company, "field 'txtCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
    // guishu, txtPrie, txtZiliao and linearPaths2 get no listener here; the activity's initview
    // attaches linearPaths2's click handler separately.
    view = finder.findRequiredView(source, R.id.guishu, "field 'guishu'");
    target.guishu = finder.castView(view, R.id.guishu, "field 'guishu'");
    view = finder.findRequiredView(source, R.id.txt_prie, "field 'txtPrie'");
    target.txtPrie = finder.castView(view, R.id.txt_prie, "field 'txtPrie'");
    view = finder.findRequiredView(source, R.id.txt_project, "field 'txtProject' and method 'onButterClick'");
    target.txtProject = finder.castView(view, R.id.txt_project, "field 'txtProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime' and method 'onButterClick'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_ziliao, "field 'txtZiliao'");
    target.txtZiliao = finder.castView(view, R.id.txt_ziliao, "field 'txtZiliao'");
    view = finder.findRequiredView(source, R.id.linear_paths2, "field 'linearPaths2'");
    target.linearPaths2 = finder.castView(view, R.id.linear_paths2, "field 'linearPaths2'");
    // btn_create gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_create, "method 'onButterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtNicheng2 = null;
    target.txtCompany = null;
    target.guishu = null;
    target.txtPrie = null;
    target.txtProject = null;
    target.txtTime = null;
    target.txtZiliao = null;
    target.linearPaths2 = null;
  }
}
