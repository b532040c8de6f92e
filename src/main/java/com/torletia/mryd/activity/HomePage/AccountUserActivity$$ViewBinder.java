/*
 * Binds the account screen for ButterKnife. bind looks up the userMoney view into mUserAccount and
 * sends clicks on actionBarMenuText and submit to the activity's single click method, which tells
 * them apart by view id. unbind clears the field so the activity no longer holds the view.
 */
package com.torletia.mryd.activity.HomePage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.InfoView;

public class AccountUserActivity$$ViewBinder<T extends AccountUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userMoney, "field 'mUserAccount'");
    target.mUserAccount = finder.castView(view, R.id.userMoney, "field 'mUserAccount'");
    // findRequiredView throws if the id is missing from the layout, so the layout must contain all
    // three ids even though only userMoney is kept as a field.
    view = finder.findRequiredView(source, R.id.actionBarMenuText, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mUserAccount = null;
  }
}
