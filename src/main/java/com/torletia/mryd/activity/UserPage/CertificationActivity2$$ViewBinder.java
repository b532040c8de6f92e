/*
 * Fills a CertificationActivity2's view fields and its red color from a source through
 * ButterKnife. bind looks up each required view by resource id, casts it to the widget type of the
 * matching field and stores it on the target. It then reads the red_500 color from the resources
 * of the source's context. unbind clears only the view fields afterwards. The quoted field names
 * are descriptions that ButterKnife puts into the exception it throws when a view is missing or
 * has the wrong type.
 */
package com.torletia.mryd.activity.UserPage;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.InfoView;
import com.torletia.mryd.widget.InputView;
import com.torletia.mryd.widget.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;

public class CertificationActivity2$$ViewBinder<T extends CertificationActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The context is used only for the color lookup at the end of bind.
        Context context = finder.getContext(source);
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.toolbar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.userName, "field 'mUserName'");
        target.mUserName = (InputView) finder.castView(view, R.id.userName, "field 'mUserName'");
        view = (View) finder.findRequiredView(source, R.id.idCardNo, "field 'mIdCardNo'");
        target.mIdCardNo = (InputView) finder.castView(view, R.id.idCardNo, "field 'mIdCardNo'");
        view = (View) finder.findRequiredView(source, R.id.license, "field 'mLicense'");
        target.mLicense = (SimpleDraweeView) finder.castView(view, R.id.license, "field 'mLicense'");
        view = (View) finder.findRequiredView(source, R.id.hospitalName, "field 'mHospitalName'");
        target.mHospitalName = (InputView) finder.castView(view, R.id.hospitalName, "field 'mHospitalName'");
        view = (View) finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
        target.mUnit = (InfoView) finder.castView(view, R.id.unit, "field 'mUnit'");
        view = (View) finder.findRequiredView(source, R.id.job, "field 'mJob'");
        target.mJob = (InfoView) finder.castView(view, R.id.job, "field 'mJob'");
        view = (View) finder.findRequiredView(source, R.id.beGoodAt, "field 'mBeGoodAt'");
        target.mBeGoodAt = (InfoView) finder.castView(view, R.id.beGoodAt, "field 'mBeGoodAt'");
        view = (View) finder.findRequiredView(source, R.id.areeDisciplinari, "field 'mAreeDisciplinari'");
        target.mAreeDisciplinari = (InfoView) finder.castView(view, R.id.areeDisciplinari, "field 'mAreeDisciplinari'");
        // The color is stored once as a plain int, so it does not depend on any view staying
        // alive.
        target.red_500 = context.getResources().getColor(R.color.red_500);
    }

    @Override
    public void unbind(T target) {
        // Nulling each view reference lets the target drop the views after unbinding; red_500 is
        // left alone because it holds no view.
        target.mTitleBar = null;
        target.mUserName = null;
        target.mIdCardNo = null;
        target.mLicense = null;
        target.mHospitalName = null;
        target.mUnit = null;
        target.mJob = null;
        target.mBeGoodAt = null;
        target.mAreeDisciplinari = null;
    }
}
