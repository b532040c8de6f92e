/*
 * Wires UserFragment's annotated views, click handlers and colors. bind looks up each view by id
 * in source and casts it into the matching target field. It gives the status, menu, message and
 * prize views a debouncing listener that forwards to target.click, then reads two colors through
 * the source's Context. unbind clears the five view fields and leaves the listeners and color ints
 * as they are.
 */
package com.torletia.mryd.fragment;

import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.InfoView;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field or method the view serves, and ButterKnife puts it
    // in the error it raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.userAvatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.userAvatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.userName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.userName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.userPhone, "field 'mUserPhone'");
    target.mUserPhone = finder.castView(view, R.id.userPhone, "field 'mUserPhone'");
    // One lookup serves both the mUserStatus field and the click binding, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.userStatus, "field 'mUserStatus' and method 'click'");
    target.mUserStatus = finder.castView(view, R.id.userStatus, "field 'mUserStatus'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionBarMenuIcon, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userMsgParnet, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userRecommendPrize, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Colors are resolved once here, and colorContent and red_500 keep these values until the next
    // bind.
    Resources res = finder.getContext(source).getResources();
    target.colorContent = res.getColor(R.color.colorHint);
    target.red_500 = res.getColor(R.color.red_500);
  }

  @Override
  public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mAvatar = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mUserStatus = null;
  }
}
