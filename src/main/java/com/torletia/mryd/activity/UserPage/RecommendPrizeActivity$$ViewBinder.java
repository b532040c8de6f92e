/*
 * Connects a RecommendPrizeActivity to its views. bind looks up the invitation-code text view by
 * id and stores it in mICodeView. It then wires the action-bar menu text to click() and the submit
 * view to submit() through debouncing listeners, which drop rapid repeat taps. unbind clears only
 * the stored view reference, so the click listeners stay on the views.
 */
package com.torletia.mryd.activity.UserPage;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;

public class RecommendPrizeActivity$$ViewBinder<T extends RecommendPrizeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icodeView, "field 'mICodeView'");
    target.mICodeView = finder.castView(view, R.id.icodeView, "field 'mICodeView'");
    view = finder.findRequiredView(source, R.id.actionBarMenuText, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mICodeView = null;
  }
}
