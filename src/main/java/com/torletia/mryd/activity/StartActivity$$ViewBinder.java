/*
 * Binds the start screen. The background image and the content container go to mStartBackgroud and
 * mContentParent, and the register and use buttons send their clicks to startRegister and
 * startUse. unbind clears only the two view fields, because the buttons are never stored.
 */
package com.torletia.mryd.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoRelativeLayout;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start_backgroud, "field 'mStartBackgroud'");
    target.mStartBackgroud = finder.castView(view, R.id.start_backgroud, "field 'mStartBackgroud'");
    view = finder.findRequiredView(source, R.id.contentParent, "field 'mContentParent'");
    target.mContentParent = finder.castView(view, R.id.contentParent, "field 'mContentParent'");
    // Each button gets a listener that ignores a repeat tap arriving before the first is handled,
    // so one press opens only one screen.
    view = finder.findRequiredView(source, R.id.startRegister, "method 'startRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.startUse, "method 'startUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startUse();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mStartBackgroud = null;
    target.mContentParent = null;
  }
}
