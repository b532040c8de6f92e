/*
 * Connects six views of an InfoMedicalHistoryActivity to its fields. bind looks up each view by
 * resource id in the source and casts it to the field's type, then stores it. unbind clears the
 * same six fields.
 */
package com.torletia.mryd.activity.UserPage;

import android.view.View;

import butterknife.ButterKnife;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.InfoView;
import com.torletia.mryd.widget.TitleBar;
import com.zhy.autolayout.AutoLinearLayout;

public class InfoMedicalHistoryActivity$$ViewBinder<T extends InfoMedicalHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source. The quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView fails if the found view is not of the field's declared type, so layout and field
    // types must agree.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.diagnose, "field 'mDiagnose'");
    target.mDiagnose = finder.castView(view, R.id.diagnose, "field 'mDiagnose'");
    view = finder.findRequiredView(source, R.id.treatTime, "field 'mTreatTime'");
    target.mTreatTime = finder.castView(view, R.id.treatTime, "field 'mTreatTime'");
    view = finder.findRequiredView(source, R.id.departmentDoctor, "field 'mDepartmentDoctor'");
    target.mDepartmentDoctor = finder.castView(view, R.id.departmentDoctor, "field 'mDepartmentDoctor'");
    view = finder.findRequiredView(source, R.id.hospital, "field 'mHospital'");
    target.mHospital = finder.castView(view, R.id.hospital, "field 'mHospital'");
    view = finder.findRequiredView(source, R.id.contentParent, "field 'mLayoutParent'");
    target.mLayoutParent = finder.castView(view, R.id.contentParent, "field 'mLayoutParent'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to the views once binding ends.
    target.mToolbar = null;
    target.mDiagnose = null;
    target.mTreatTime = null;
    target.mDepartmentDoctor = null;
    target.mHospital = null;
    target.mLayoutParent = null;
  }
}
