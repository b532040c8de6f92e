/*
 * Connects the withdrawal entry screen to its layout: bind looks up seven required views by id and
 * casts each into its field. The submit, next and bankCardParent views also get a debounced
 * listener that hands the clicked view to the single click(View) handler. unbind sets all seven
 * fields back to null.
 */
package com.torletia.mryd.activity.HomePage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;

public class AccountWithdrawaActivity$$ViewBinder<T extends AccountWithdrawaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // One lookup serves both the field and the listener; view is reassigned only after
    // setOnClickListener, so each listener lands on its own view.
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'click'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets click tell submit, next and the card row apart by id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'click'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bankCardParent, "field 'mBankCardParent' and method 'click'");
    target.mBankCardParent = finder.castView(view, R.id.bankCardParent, "field 'mBankCardParent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._name, "field 'mName'");
    target.mName = finder.castView(view, R.id._name, "field 'mName'");
    view = finder.findRequiredView(source, R.id._text, "field 'mText'");
    target.mText = finder.castView(view, R.id._text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.invitationCode, "field 'mInvitationCode'");
    target.mInvitationCode = finder.castView(view, R.id.invitationCode, "field 'mInvitationCode'");
  }

  /**
   * Only field references are cleared; listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mSubmit = null;
    target.mNext = null;
    target.mBankCardParent = null;
    target.mName = null;
    target.mText = null;
    target.mInvitationCode = null;
  }
}
