package com.torletia.mryd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.BadgeView;
import com.torletia.mryd.widget.CenterDrawableView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.friendBadgeView, "field 'mFriendBadge'");
    target.mFriendBadge = finder.castView(view, R.id.friendBadgeView, "field 'mFriendBadge'");
    view = finder.findRequiredView(source, R.id.homeCenterView, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(finder.<CenterDrawableView>castParam(p0, "doClick", 0, "click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.friendCenterView, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(finder.<CenterDrawableView>castParam(p0, "doClick", 0, "click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.meCenterView, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(finder.<CenterDrawableView>castParam(p0, "doClick", 0, "click", 0));
      }
    });
    target.views = ButterKnife.Finder.listOf(
        finder.<CenterDrawableView>findRequiredView(source, R.id.homeCenterView, "field 'views'"), 
        finder.<CenterDrawableView>findRequiredView(source, R.id.friendCenterView, "field 'views'"), 
        finder.<CenterDrawableView>findRequiredView(source, R.id.meCenterView, "field 'views'"));
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mFriendBadge = null;
    target.views = null;
  }
}
