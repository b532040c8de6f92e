/*
 * Binds CertificationActivity's eight view fields and sends clicks on six views to click(View),
 * passing the tapped view so click can switch on its id. The three text inputs are fields only.
 * The four picker rows and the licence image are both fields and click sources. The menu text is a
 * click source only. unbind clears the eight fields but leaves the listeners.
 */
package com.torletia.mryd.activity.UserPage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.InfoView;
import com.torletia.mryd.widget.InputView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The four picker rows, the licence photo and the menu text all go to click(View).
 */
public class CertificationActivity$$ViewBinder<T extends CertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, so the layout must contain every id used
    // here.
    view = finder.findRequiredView(source, R.id.userName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.userName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.idCardNo, "field 'mIdCardNo'");
    target.mIdCardNo = finder.castView(view, R.id.idCardNo, "field 'mIdCardNo'");
    view = finder.findRequiredView(source, R.id.hospitalName, "field 'mHospitalName'");
    target.mHospitalName = finder.castView(view, R.id.hospitalName, "field 'mHospitalName'");
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit' and method 'click'");
    target.mUnit = finder.castView(view, R.id.unit, "field 'mUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and its id picks the branch in click.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.job, "field 'mJob' and method 'click'");
    target.mJob = finder.castView(view, R.id.job, "field 'mJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.beGoodAt, "field 'mBeGoodAt' and method 'click'");
    target.mBeGoodAt = finder.castView(view, R.id.beGoodAt, "field 'mBeGoodAt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.areeDisciplinari, "field 'mAreeDisciplinari' and method 'click'");
    target.mAreeDisciplinari = finder.castView(view, R.id.areeDisciplinari, "field 'mAreeDisciplinari'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.license, "field 'mLicense' and method 'click'");
    target.mLicense = finder.castView(view, R.id.license, "field 'mLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The menu text needs no field; click only reads its id to reach submit.
    view = finder.findRequiredView(source, R.id.actionBarMenuText, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * The listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mUserName = null;
    target.mIdCardNo = null;
    target.mHospitalName = null;
    target.mUnit = null;
    target.mJob = null;
    target.mBeGoodAt = null;
    target.mAreeDisciplinari = null;
    target.mLicense = null;
  }
}
