/*
 * Connects the publish screen's layout to its fields and click handler. bind finds each required
 * view by id in source, casts it to the declared field type and stores it on target. It then
 * routes taps on the menu text to target.click(). unbind nulls the three view fields, so the
 * activity must not use them after unbinding.
 */
package com.torletia.mryd.activity.MomentsPage;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.PhotoRecyclerView;
import com.torletia.mryd.widget.TitleBar;

public class VitaspherePublishActivity$$ViewBinder<T extends VitaspherePublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.toolbar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id._text, "field 'mContent'");
    target.mContent = finder.castView(view, R.id._text, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.actionBarMenuText, "method 'click'");
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so a quick double tap runs click() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mContent = null;
    target.mRecyclerView = null;
  }
}
