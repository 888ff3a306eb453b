/*
 * Wires the account overview screen: it finds the title, the account list, the profile layout and
 * five counter texts and stores them in the activity. It sends debounced clicks from seven views,
 * including shenqingzhong, to the single onClick(View), which branches on the view id. Unbind
 * nulls the eight view fields only; click listeners stay attached to their views.
 */
package com.mivavel.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;
import com.mivavel.widget.NoScrollListView;
import com.mivavel.widget.ProfileInfoLayout;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_Title, "field 'userTitle'");
    target.userTitle = finder.castView(view, R.id.user_Title, "field 'userTitle'");
    view = finder.findRequiredView(source, R.id.home_setlist, "field 'homeSetlist'");
    target.homeSetlist = finder.castView(view, R.id.home_setlist, "field 'homeSetlist'");
    view = finder.findRequiredView(source, R.id.profile_layout, "field 'profileLayout'");
    target.profileLayout = finder.castView(view, R.id.profile_layout, "field 'profileLayout'");
    view = finder.findRequiredView(source, R.id.txt_organize, "field 'txt_organize'");
    target.txt_organize = finder.castView(view, R.id.txt_organize, "field 'txt_organize'");
    // shenqingzhong is both a stored field and a click source, so one lookup serves both, and the
    // description names both uses for the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.shenqingzhong, "field 'shenqingzhong' and method 'onClick'");
    target.shenqingzhong = finder.castView(view, R.id.shenqingzhong, "field 'shenqingzhong'");
    // DebouncingOnClickListener drops further taps until the main thread has run the reset it
    // posts after a tap, so a quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is passed through so onClick can choose the screen to open by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_team, "field 'txt_team'");
    target.txt_team = finder.castView(view, R.id.txt_team, "field 'txt_team'");
    view = finder.findRequiredView(source, R.id.txt_add_organize, "field 'txt_add_organize'");
    target.txt_add_organize = finder.castView(view, R.id.txt_add_organize, "field 'txt_add_organize'");
    view = finder.findRequiredView(source, R.id.txt_add_team, "field 'txt_add_team'");
    target.txt_add_team = finder.castView(view, R.id.txt_add_team, "field 'txt_add_team'");
    // Views bound only for clicks are not stored as fields, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.create_account_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_search_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_organize, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_team, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_add_organize, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_add_team, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.userTitle = null;
    target.homeSetlist = null;
    target.profileLayout = null;
    target.txt_organize = null;
    target.shenqingzhong = null;
    target.txt_team = null;
    target.txt_add_organize = null;
    target.txt_add_team = null;
  }
}
