/*
 * Binds the order screen's title bar, tab strip and pager to mTitleBar, mTabLayout and mViewPager;
 * no clicks are wired here. Each lookup throws if its id is missing from the layout. unbind nulls
 * the three fields, and the activity's state methods check for that before using them.
 */
package com.torletia.mryd.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.TitleBar;

public class OrderManageActivity$$ViewBinder<T extends OrderManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.toolbar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
