/*
 * Binds InfoBillActivity's list. bind finds the required recyclerView id and stores it in
 * mRecyclerView, and fails if the layout lacks that id. unbind clears the field so the activity no
 * longer holds the view.
 */
package com.torletia.mryd.activity.UserPage;

import android.view.View;

import butterknife.ButterKnife;

import com.torletia.mryd.R;

public class InfoBillActivity$$ViewBinder<T extends InfoBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
