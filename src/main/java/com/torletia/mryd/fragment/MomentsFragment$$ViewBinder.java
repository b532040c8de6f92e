/*
 * Binds MomentsFragment's list into mRecyclerView and sends debounced taps on the TitleBar menu
 * icon to publish(). Both ids are required, so the layout must contain them.
 */
package com.torletia.mryd.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The publish icon exists only because fragment_moments turns the TitleBar's menu icon on.
 */
public class MomentsFragment$$ViewBinder<T extends MomentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.actionBarMenuIcon, "method 'publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debouncing keeps a quick double tap from calling publish() twice.
        target.publish();
      }
    });
  }

  /**
   * Only the list field is cleared; the publish listener stays on the icon view.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
