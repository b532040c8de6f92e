/*
 * Fills RetrievePasswordActivity's four view fields from the layout and attaches debounced clicks
 * that call send() and submit(). The send view is found once and used both as mSend and as the
 * click source. The submit view gets only a listener. unbind clears the four fields and leaves the
 * listeners on the views.
 */
package com.torletia.mryd.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.InputView;

/**
 * The send button is both a field (the countdown writes to it) and a click target; submit is a
 * click target only.
 */
public class RetrievePasswordActivity$$ViewBinder<T extends RetrievePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.phone_number, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.captcha, "field 'mCaptcha'");
    target.mCaptcha = finder.castView(view, R.id.captcha, "field 'mCaptcha'");
    // The description names both uses, so the error for a missing id mentions the field and the
    // method.
    view = finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'send'");
    target.mSend = finder.castView(view, R.id.send, "field 'mSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send();
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    // No field is bound for submit; the activity only needs the click.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners still hold the target.
   */
  @Override public void unbind(T target) {
    target.mPhoneNumber = null;
    target.mCaptcha = null;
    target.mSend = null;
    target.mPassword = null;
  }
}
