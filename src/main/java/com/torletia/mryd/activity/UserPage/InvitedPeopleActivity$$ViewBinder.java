/*
 * Connects the required recycler view of an InvitedPeopleActivity to its field. Binding fails if
 * the view is missing or of another type. unbind clears the field.
 */
package com.torletia.mryd.activity.UserPage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.torletia.mryd.R;

public class InvitedPeopleActivity$$ViewBinder<T extends InvitedPeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
