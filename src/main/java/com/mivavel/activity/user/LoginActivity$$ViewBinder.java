/*
 * Wires the views of a LoginActivity into its fields and click handlers. bind looks up each view
 * by id in the given source and casts it into the matching target field. It attaches debouncing
 * click listeners that forward to the activity's two onClick methods. unbind clears the same six
 * fields afterwards.
 */
package com.mivavel.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavel.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description text when the id is missing, so every view
    // listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.loginUserName, "field 'loginUserName'");
    target.loginUserName = finder.castView(view, R.id.loginUserName, "field 'loginUserName'");
    view = finder.findRequiredView(source, R.id.loginUserPwd, "field 'loginUserPwd'");
    target.loginUserPwd = finder.castView(view, R.id.loginUserPwd, "field 'loginUserPwd'");
    view = finder.findRequiredView(source, R.id.imageView_weixintext, "field 'imageViewWeixintext'");
    target.imageViewWeixintext = finder.castView(view, R.id.imageView_weixintext, "field 'imageViewWeixintext'");
    view = finder.findRequiredView(source, R.id.imageView_qq, "field 'imageViewQq' and method 'onClick'");
    target.imageViewQq = finder.castView(view, R.id.imageView_qq, "field 'imageViewQq'");
    // The QQ and WeChat image views both go to onClick(View), which tells them apart by view id;
    // the debouncing listener ignores taps that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_qq_text, "field 'imageViewQqText'");
    target.imageViewQqText = finder.castView(view, R.id.imageView_qq_text, "field 'imageViewQqText'");
    view = finder.findRequiredView(source, R.id.login_toggle_password, "field 'loginTogglePassword' and method 'onClick'");
    target.loginTogglePassword = finder.castView(view, R.id.login_toggle_password, "field 'loginTogglePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        // The toggle goes to the no-argument onClick, which switches password visibility, not to
        // the social sign-in handler.
        target.onClick();
      }
    });
    // The WeChat image only gets a listener and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.imageView_weixin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.loginUserName = null;
    target.loginUserPwd = null;
    target.imageViewWeixintext = null;
    target.imageViewQq = null;
    target.imageViewQqText = null;
    target.loginTogglePassword = null;
  }
}
