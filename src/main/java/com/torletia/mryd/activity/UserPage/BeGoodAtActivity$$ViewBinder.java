/*
 * Connects the skill screen's layout to its fields and click handler. bind finds each required
 * view by id in source, casts it to the declared field type and stores it on target. It then
 * routes taps on the menu text to target.click(). unbind nulls the three view fields, so the
 * activity must not use them afterwards.
 */
package com.torletia.mryd.activity.UserPage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.InputView;
import com.torletia.mryd.widget.TitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BeGoodAtActivity$$ViewBinder<T extends BeGoodAtActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tagLayout, "field 'mTagLayout'");
    target.mTagLayout = finder.castView(view, R.id.tagLayout, "field 'mTagLayout'");
    view = finder.findRequiredView(source, R.id.otherBeGoodAt, "field 'mOtherBeGoodAt'");
    target.mOtherBeGoodAt = finder.castView(view, R.id.otherBeGoodAt, "field 'mOtherBeGoodAt'");
    view = finder.findRequiredView(source, R.id.actionBarMenuText, "method 'click'");
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so a double tap sets the result once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTagLayout = null;
    target.mOtherBeGoodAt = null;
  }
}
