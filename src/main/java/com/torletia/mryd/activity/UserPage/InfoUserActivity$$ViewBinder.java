/*
 * Connects three views of an InfoUserActivity to its fields. It routes clicks on the name row, the
 * phone row and the avatar container to the activity's click method. The listeners are debouncing
 * ButterKnife listeners, so rapid repeated taps are collapsed. unbind clears the three fields but
 * leaves the listeners attached.
 */
package com.torletia.mryd.activity.UserPage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.InfoView;
import com.facebook.drawee.view.SimpleDraweeView;

public class InfoUserActivity$$ViewBinder<T extends InfoUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userAvatar, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.userAvatar, "field 'mUserAvatar'");
    // The name row is both stored in a field and given a click listener. The description covers
    // both so a lookup failure names each use.
    view = finder.findRequiredView(source, R.id.userName, "field 'mUserName' and method 'click'");
    target.mUserName = finder.castView(view, R.id.userName, "field 'mUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userPhone, "field 'mUserPhone' and method 'click'");
    target.mUserPhone = finder.castView(view, R.id.userPhone, "field 'mUserPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The avatar container is looked up only to receive a listener. No field holds it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.userAvatarParent, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserPhone = null;
  }
}
