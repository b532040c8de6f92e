/*
 * Wires HealthContentActivity's views by id. bind looks up the toolbar and the text field, casts
 * them into the target's fields, and sends taps on the menu text to click(). findRequiredView
 * fails when an id is missing, so activity_health_content must hold all three. unbind clears the
 * two fields but leaves the click listener on the view.
 */
package com.torletia.mryd.activity.UserPage;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.TitleBar;

public class HealthContentActivity$$ViewBinder<T extends HealthContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (TitleBar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id._text, "field 'mContent'");
    target.mContent = (AppCompatEditText) finder.castView(view, R.id._text, "field 'mContent'");
    // The menu text has no field; it is looked up only for the save handler.
    view = (View) finder.findRequiredView(source, R.id.actionBarMenuText, "method 'click'");
    // The debouncing listener ignores a tap that comes right after another, so a quick double tap
    // cannot send mdfhealth twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mContent = null;
  }
}
