/*
 * Finds the toolbar view, casts it to TitleBar and puts it into ChatPrivateActivity.mToolbar.
 * unbind clears it again, and binding throws if the layout lacks R.id.toolbar.
 */
package com.torletia.mryd.activity.MomentsPage;

import android.view.View;

import butterknife.ButterKnife;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.TitleBar;

public class ChatPrivateActivity$$ViewBinder<T extends ChatPrivateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
  }
}
