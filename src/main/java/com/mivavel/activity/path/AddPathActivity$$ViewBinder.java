/*
 * Wires AddPathActivity to its layout. bind looks up three required text views by id and stores
 * them in the activity's fields, then gives three row views a debounced click listener that
 * forwards to onButterClick. unbind clears only those three text-view fields.
 */
package com.mivavel.activity.path;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;

public class AddPathActivity$$ViewBinder<T extends AddPathActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the source has no view with this id, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.txt_sales2, "field 'txtSales2'");
    target.txtSales2 = finder.castView(view, R.id.txt_sales2, "field 'txtSales2'");
    view = finder.findRequiredView(source, R.id.txt_mubiao2, "field 'txtMubiao2'");
    target.txtMubiao2 = finder.castView(view, R.id.txt_mubiao2, "field 'txtMubiao2'");
    view = finder.findRequiredView(source, R.id.txt_huore2, "field 'txtHuore2'");
    target.txtHuore2 = finder.castView(view, R.id.txt_huore2, "field 'txtHuore2'");
    view = finder.findRequiredView(source, R.id.rlayout_sales, "method 'onButterClick'");
    // The debounced listener drops a quick repeat tap, so a fast double tap does not call
    // onButterClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_mubiao, "method 'onButterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_huore, "method 'onButterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterClick(p0);
      }
    });
  }

  /**
   * Click listeners set in bind stay on the views, and only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.txtSales2 = null;
    target.txtMubiao2 = null;
    target.txtHuore2 = null;
  }
}
