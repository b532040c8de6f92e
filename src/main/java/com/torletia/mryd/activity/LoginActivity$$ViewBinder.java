package com.torletia.mryd.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.InputView;
import com.torletia.mryd.widget.TitleBar;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.phone_number, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'login'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.dividing_line, "field 'mDividingLine'");
    target.mDividingLine = view;
    view = finder.findRequiredView(source, R.id.reg, "field 'mReg' and method 'reg'");
    target.mReg = finder.castView(view, R.id.reg, "field 'mReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reg();
      }
    });
    view = finder.findRequiredView(source, R.id.reset, "field 'mReset' and method 'reset'");
    target.mReset = finder.castView(view, R.id.reset, "field 'mReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reset();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mPhoneNumber = null;
    target.mPassword = null;
    target.mSubmit = null;
    target.mDividingLine = null;
    target.mReg = null;
    target.mReset = null;
  }
}
