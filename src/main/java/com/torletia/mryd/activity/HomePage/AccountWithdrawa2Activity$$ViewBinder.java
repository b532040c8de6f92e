/*
 * Wires the second withdrawal step's views. The send and next buttons are stored in mSend and
 * mNext and their clicks go to send() and next(), while the code input is stored in mCaptcha.
 * unbind nulls all three fields, and CustomTimer in the activity checks mSend for null before
 * touching it.
 */
package com.torletia.mryd.activity.HomePage;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.InputView;

public class AccountWithdrawa2Activity$$ViewBinder<T extends AccountWithdrawa2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener. The listener ignores a second tap
    // that arrives before the first has been handled, so one press sends only one code request.
    view = finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'send'");
    target.mSend = finder.castView(view, R.id.send, "field 'mSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send();
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'next'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.captcha, "field 'mCaptcha'");
    target.mCaptcha = finder.castView(view, R.id.captcha, "field 'mCaptcha'");
  }

  /**
   * After this runs, mSend is null, which is the state CustomTimer's null checks guard against.
   */
  @Override public void unbind(T target) {
    target.mSend = null;
    target.mNext = null;
    target.mCaptcha = null;
  }
}
