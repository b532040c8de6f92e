/*
 * Connects SelectBankCardActivity to its layout by putting the RecyclerView into mRecyclerView. It
 * also sets a click on the menu text that calls click(). findRequiredView throws when an id is
 * missing from the layout. unbind clears only the field.
 */
package com.torletia.mryd.activity.HomePage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;

/**
 * Binds the card list and routes the TitleBar's menu text (添加) to click().
 */
public class SelectBankCardActivity$$ViewBinder<T extends SelectBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.actionBarMenuText, "method 'click'");
    // DebouncingOnClickListener drops a rapid second tap, so one tap opens BankCardAddActivity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
