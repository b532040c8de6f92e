/*
 * Connects the add-card form to its layout: bind looks up six required views by id, the toolbar,
 * four input fields and the submit button, and casts each into its field. Submit also gets a
 * debounced listener that calls the no-argument click(). unbind sets all six fields back to null.
 */
package com.torletia.mryd.activity.HomePage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;

public class BankCardAddActivity$$ViewBinder<T extends BankCardAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.card, "field 'mCard'");
    target.mCard = finder.castView(view, R.id.card, "field 'mCard'");
    view = finder.findRequiredView(source, R.id.cardType, "field 'mCardType'");
    target.mCardType = finder.castView(view, R.id.cardType, "field 'mCardType'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.phone_number, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'click'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    // Debouncing drops a second tap in quick succession, so a double tap does not send addBankcard
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mCard = null;
    target.mCardType = null;
    target.mName = null;
    target.mPhoneNumber = null;
    target.mSubmit = null;
  }
}
