/*
 * Connects the withdrawal result screen to its layout: bind finds three required text views by id
 * and casts each into mName, mText or mTime, and gives the submit view a debounced listener that
 * calls click(). unbind clears only those three fields.
 */
package com.torletia.mryd.activity.HomePage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;

public class AccountWithdrawa3Activity$$ViewBinder<T extends AccountWithdrawa3Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text only names the
    // field in that error.
    view = finder.findRequiredView(source, R.id._name, "field 'mName'");
    target.mName = finder.castView(view, R.id._name, "field 'mName'");
    view = finder.findRequiredView(source, R.id._text, "field 'mText'");
    target.mText = finder.castView(view, R.id._text, "field 'mText'");
    view = finder.findRequiredView(source, R.id._time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id._time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.submit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mText = null;
    target.mTime = null;
  }
}
