/*
 * Connects SearchActivity's view fields to the views of its layout and sends clicks from three of
 * those views to the activity's single onClick, then clears the fields again on unbind. bind looks
 * up each id in source through the finder, casts the view to the field's type and stores it on
 * target. The local view variable is reused, so each click listener is attached right after its
 * view is found and before the next lookup. unbind nulls every field bind assigned, but leaves the
 * click listeners on the views.
 */
package com.mivavel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;

public class SearchActivity$$ViewBinder<T extends com.mivavel.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description text when the id is
    // absent from source, so a layout missing any of these ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.sousuo, "field 'sousuo' and method 'onClick'");
    target.sousuo = finder.castView(view, R.id.sousuo, "field 'sousuo'");
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled, then forwards to onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radiobutton1, "field 'radiobutton1'");
    target.radiobutton1 = finder.castView(view, R.id.radiobutton1, "field 'radiobutton1'");
    view = finder.findRequiredView(source, R.id.radiobutton2, "field 'radiobutton2'");
    target.radiobutton2 = finder.castView(view, R.id.radiobutton2, "field 'radiobutton2'");
    view = finder.findRequiredView(source, R.id.search_key, "field 'searchKey'");
    target.searchKey = finder.castView(view, R.id.search_key, "field 'searchKey'");
    view = finder.findRequiredView(source, R.id.tv_noresult, "field 'tvNoresult'");
    target.tvNoresult = finder.castView(view, R.id.tv_noresult, "field 'tvNoresult'");
    view = finder.findRequiredView(source, R.id.home_setlist, "field 'homeSetlist'");
    target.homeSetlist = finder.castView(view, R.id.home_setlist, "field 'homeSetlist'");
    view = finder.findRequiredView(source, R.id.teamlist, "field 'teamlist'");
    target.teamlist = finder.castView(view, R.id.teamlist, "field 'teamlist'");
    view = finder.findRequiredView(source, R.id.bt_filter, "field 'btFilter' and method 'onClick'");
    target.btFilter = finder.castView(view, R.id.bt_filter, "field 'btFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backgroundlist, "field 'backgroundlist'");
    target.backgroundlist = finder.castView(view, R.id.backgroundlist, "field 'backgroundlist'");
    view = finder.findRequiredView(source, R.id.relative_search, "field 'relativesearch'");
    target.relativesearch = finder.castView(view, R.id.relative_search, "field 'relativesearch'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
    // bt_cancel only gets a listener and no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.bt_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the eleven fields bind stored; any callback that reads them after this sees null.
   */
  @Override public void unbind(T target) {
    target.sousuo = null;
    target.radiobutton1 = null;
    target.radiobutton2 = null;
    target.searchKey = null;
    target.tvNoresult = null;
    target.homeSetlist = null;
    target.teamlist = null;
    target.btFilter = null;
    target.backgroundlist = null;
    target.relativesearch = null;
    target.radiogroup = null;
  }
}
