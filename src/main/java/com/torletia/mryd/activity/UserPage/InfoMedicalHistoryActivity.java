/*
 * Shows one medical history record and its per-department details. initView parses the record from
 * the intent's "model" extra as JSON and fills four summary rows. It then requests the department
 * list and builds one MedicalView section per department, skipping the first. After the sections
 * exist, it requests the record's detail values and routes each one to the sections with a
 * matching department id. The record in model and the section list in views are shared by these
 * steps. Details can only be placed once the sections have been built.
 */
package com.torletia.mryd.activity.UserPage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.Bind;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.model.DetailMedicalModel;
import com.torletia.mryd.model.HealthRecordModel;
import com.torletia.mryd.model.SortDepartmentsModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.InfoView;
import com.torletia.mryd.widget.MedicalView;
import com.torletia.mryd.widget.TitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.llchyan.bean.User;
import com.llchyan.utils.UserHelper;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InfoMedicalHistoryActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    TitleBar mToolbar;
    @Bind(R.id.diagnose)
    InfoView mDiagnose;
    @Bind(R.id.treatTime)
    InfoView mTreatTime;
    @Bind(R.id.departmentDoctor)
    InfoView mDepartmentDoctor;
    @Bind(R.id.hospital)
    InfoView mHospital;
    @Bind(R.id.contentParent)
    AutoLinearLayout mLayoutParent;

    /**
     * Parsed in initView. Its id becomes the history id sent by every later request, so no request
     * is made while it is null.
     */
    HealthRecordModel model;
    /**
     * Shows dates as year.month.day in the default locale. Treat time is converted from seconds to
     * milliseconds before formatting.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_medical_history);
    }

    @Override
    protected void initView() {
        // Gson returns null when the extra is missing. In that case the rows stay empty and no
        // request is sent.
        model = new Gson().fromJson(getIntent().getStringExtra("model"), HealthRecordModel.class);
        if (model != null) {
            // A diagnose value of 0 shows "初诊" (first visit), and any other value shows "复诊"
            // (return visit).
            mDiagnose.setContent(model.getDiagnose() == 0 ? "初诊" : "复诊");
            // Treat time is in seconds. Multiplying by the long literal 1000L gives milliseconds
            // as a long, so 1,600,000,000 s becomes 1,600,000,000,000 ms.
            mTreatTime.setContent(format.format(model.getTreatTime() * 1000L));
            // A tab separates department from doctor, and the doctor name gets " 医生" appended,
            // e.g. "内科\t王 医生".
            mDepartmentDoctor.setContent(model.getDepartment() + "\t" + model.getDoctor() + " 医生");
            mHospital.setContent(model.getHospital());
            qryorgchild();
        }
    }
    /**
     * Sections in the order they were added to the layout. The list is empty until the department
     * request succeeds, so detail lookups and result matching before that find nothing.
     */
    ArrayList<MedicalView> views = new ArrayList<>();

    private void qryorgchild() {
        User user = UserHelper.getInstance().getOnLineUser();
        // Without an online user, only the "please log in first" message is shown and no section
        // is built.
        if (user.isNot())
            showMsg("请先登录");
        else {
            // The request runs on an io thread and its result is handled on the main thread so
            // views can be touched. bindToLifecycle ties the subscription to the activity's
            // lifecycle.
            ResultService.getInstance().getApi()
                    .qryorgchild("3")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .subscribe(jsonObject -> {
                        JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                        if (jsonUtil.isFailed())
                            showMsg(jsonUtil.msg());
                        else {
                            List<SortDepartmentsModel.DepartmentsModel> child = jsonUtil.optModelList("child", new TypeToken<List<SortDepartmentsModel.DepartmentsModel>>() {
                            }.getType());
                            // The first entry of the child list is always dropped before building
                            // sections; an empty or missing list has no sections to build.
                            if (child == null || child.isEmpty())
                                return;
                            child.remove(0);
                            for (SortDepartmentsModel.DepartmentsModel departmentsModel : child) {
                                // Each section is titled with the department name and keeps the
                                // history id and department model. Later matching by id and by
                                // title relies on these.
                                MedicalView item = getItem().addTitle(departmentsModel.getName());
                                views.add(item);
                                item.setHistoryId(String.valueOf(model.getId()));
                                item.setModel(departmentsModel);
                                mLayoutParent.addView(item);
                            }
                            // Details are requested only after every section exists. Passing no
                            // department id fetches the details for all departments of the record.
                            qryhthdtl(String.valueOf(model.getId()), null);
                        }
                    }, throwable -> JsonUtil.showError(mContext, throwable));
        }
    }

    /**
     * An empty or null deptId selects the one-argument request for all details; otherwise only
     * that department's details are asked for. A failed response is dropped without a message, and
     * only a thrown error is shown.
     */
    private void qryhthdtl(String id, String deptId) {
        Observable<JsonObject> observable;

        if (TextUtils.isEmpty(deptId)) {
            observable = ResultService.getInstance().getApi()
                    .qryhthdtl(id);
        } else {
            observable = ResultService.getInstance().getApi()
                    .qryhthdtl(id, deptId);
        }

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(json -> {
                    KLog.i(json);
                    JsonUtil jsonUtil = JsonUtil.newInstance().setJson(json);
                    if (!jsonUtil.isFailed()) {
                        List<DetailMedicalModel> models = jsonUtil.optModelList("detail", new TypeToken<List<DetailMedicalModel>>() {
                        }.getType());
                        if (models != null) {
                            // Each detail is checked against every section. For example, a detail
                            // with detailId 7 is appended to each section whose department id is
                            // 7.
                            for (DetailMedicalModel model : models) {
                                for (MedicalView view : views) {
                                    SortDepartmentsModel.DepartmentsModel departmentsModel = view.getModel();
                                    // Sections with department id 0 are skipped, so a detail with
                                    // detailId 0 is never placed.
                                    if (departmentsModel.getId() == 0)
                                        continue;
                                    if (departmentsModel.getId() == model.getDetailId()) {
                                        view.addContent(model.getDetailValue());
                                    }
                                }
                            }
                        }
                    }
                }, throwable -> JsonUtil.showError(mContext, throwable));
    }

    /**
     * Builds an empty section that fills the parent's width and wraps its height. The top margin
     * of marginSpace spaces consecutive sections apart in the parent layout.
     */
    public MedicalView getItem() {
        MedicalView item = new MedicalView(InfoMedicalHistoryActivity.this);
        item.setBackgroundResource(R.drawable.toolbar_bg);
        item.setPadding(MedicalView.marginParent, MedicalView.marginSpace, MedicalView.marginParent, MedicalView.marginSpace);
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = MedicalView.marginSpace;
        item.setLayoutParams(params);
        return item;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. For request code 1 the returned title is trimmed and
        // compared with each section title. The first match reloads details for that section's
        // department alone. If no title matches, nothing happens.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String name = data.getStringExtra("title").trim();
                    for (MedicalView view : views) {
                        if (view.getTitle().equals(name)) {
                            qryhthdtl(String.valueOf(model.getId()), String.valueOf(view.getModel().getId()));
                            return;
                        }
                    }
                    break;
            }
        }
    }
}
