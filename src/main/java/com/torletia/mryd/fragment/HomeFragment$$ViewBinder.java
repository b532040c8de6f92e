/*
 * Wires HomeFragment's six home rows. bind finds each row by id and gives it a debounced listener
 * that passes the tapped view to target.click(View). findRequiredView fails if any of the six ids
 * is missing from fragment_home. No fields are bound, so unbind has nothing to clear.
 */
package com.torletia.mryd.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;

/**
 * Every row goes through the shared click(View) method, which tells the rows apart by id.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homeDoctorFamily, "method 'click'");
    // Debouncing drops a second tap that comes right after the first, so a quick double tap opens
    // one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped row, and click switches on its id to pick the screen.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homeMessage, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homeYoufu, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homeAccountUser, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homeInfoHealth, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homeOrderManage, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Left empty because bind stores nothing on the target; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
  }
}
