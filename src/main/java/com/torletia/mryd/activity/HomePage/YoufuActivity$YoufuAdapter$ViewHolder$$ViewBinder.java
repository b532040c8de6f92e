/*
 * Fills a grid cell holder's fields from its item view: the image with id _card_icon goes to
 * mAvatar and the text with id _card_name to mName. Both are required and cast to their field
 * types, and unbind sets both to null.
 */
package com.torletia.mryd.activity.HomePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torletia.mryd.R;

public class YoufuActivity$YoufuAdapter$ViewHolder$$ViewBinder<T extends YoufuActivity.YoufuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id._card_icon, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id._card_icon, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id._card_name, "field 'mName'");
    target.mName = finder.castView(view, R.id._card_name, "field 'mName'");
  }

  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mName = null;
  }
}
