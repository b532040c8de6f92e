/*
 * Collects a certification application and sends it. Name, ID number and hospital are typed in;
 * the other four values come from picker screens that click opens with separate request codes, and
 * onActivityResult puts their answers into map and shows them. submit checks all eight values,
 * adds the typed ones and a licence object key to map, uploads the photo, then calls auth with
 * map. A progress dialog covers the request, and a server success returns RESULT_OK.
 */
package com.torletia.mryd.activity.UserPage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.activity.ChoosePicActivity;
import com.torletia.mryd.activity.InputActivity;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.model.UserInfoModel;
import com.torletia.mryd.retrofit.Constants;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.ImageUtil;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.InfoView;
import com.torletia.mryd.widget.InputView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.llchyan.utils.UserHelper;
import com.sxmbit.ossmodule.model.PutObjectRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 申请认证: the fields CertificationActivity2 shows, filled in here and by the pickers. The
 * practising-licence photo is uploaded first, then everything goes to auth with its object key.
 */
public class CertificationActivity extends BaseActivity {
    /**
     * Names of the checked values in submit(), in the same order, for the message.
     */
    private static final String[] TITLES = {"姓名", "身份证号", "医院", "科室", "职称", "擅长", "专业领域", "执业证书"};

    /**
     * Typed inputs are read with getText only when submit runs.
     */
    @Bind(R.id.userName)
    InputView mUserName;
    @Bind(R.id.idCardNo)
    InputView mIdCardNo;
    @Bind(R.id.hospitalName)
    InputView mHospitalName;
    /**
     * The InfoView rows only display a choice; the values sent live in map.
     */
    @Bind(R.id.unit)
    InfoView mUnit;
    @Bind(R.id.job)
    InfoView mJob;
    @Bind(R.id.beGoodAt)
    InfoView mBeGoodAt;
    @Bind(R.id.areeDisciplinari)
    InfoView mAreeDisciplinari;
    @Bind(R.id.license)
    SimpleDraweeView mLicense;

    /**
     * The auth fields; the pickers' answers are put here as they come back.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * ChoosePicActivity's result for the licence: "_imgPath" and "aspectRatio".
     */
    private Intent mLicenseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
    }

    @Override
    protected void initView() {
        // A failed certification comes back here with the name and ID number already known.
        UserInfoModel model = new Gson().fromJson(getIntent().getStringExtra("model"), UserInfoModel.class);
        // Gson gives null for a missing "model" extra, so a fresh application starts with empty
        // fields.
        if (model != null) {
            // Only name and ID number are restored; the picker values and the photo must be chosen
            // again.
            mUserName.setContent(model.realname);
            mIdCardNo.setContent(model.uid);
        }
    }

    @OnClick({R.id.unit, R.id.job, R.id.beGoodAt, R.id.areeDisciplinari, R.id.license, R.id.actionBarMenuText})
    public void click(View view) {
        // The bundle is used only by the two branches that pass extras.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.unit:
                // Each picker has its own request code so onActivityResult can tell the answers
                // apart.
                readyGo(SelectByActivity.class, Constants.CERTIFI_REQUEST_CODE);
                break;
            case R.id.job:
                readyGo(SelectJobActivity.class, Constants.CERTIFI_REQUEST_CODE1);
                break;
            case R.id.beGoodAt:
                readyGo(BeGoodAtActivity.class, Constants.CERTIFI_REQUEST_CODE2);
                break;
            case R.id.areeDisciplinari:
                bundle.putString(InputActivity.TITLE, "专业领域");
                // InputActivity answers with this extra as its result code.
                bundle.putInt(InputActivity.RESULT_CODE, RESULT_OK);
                readyGo(InputActivity.class, bundle, Constants.CERTIFI_REQUEST_CODE3);
                break;
            case R.id.license:
                bundle.putBoolean(ChoosePicActivity.HASTEXT, false);
                // The chosen photo's path and aspect ratio come back in onActivityResult under
                // REQ_DRI_PAS.
                readyGo(ChoosePicActivity.class, bundle, Constants.REQ_DRI_PAS);
                break;
            case R.id.actionBarMenuText:
                // The menu text submits instead of opening a picker.
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, so an earlier choice is kept.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // CONTENT is read once for every case; the licence case does not use it.
        String content = data.getStringExtra(Constants.CONTENT);
        switch (requestCode) {
            case Constants.CERTIFI_REQUEST_CODE://科室
                // Both the id and the display name are sent to the server.
                map.put("departmentId", data.getStringExtra(Constants.ID));
                map.put("department", content);
                mUnit.setContent(content);
                break;
            case Constants.CERTIFI_REQUEST_CODE1://职称
                map.put("positionId", data.getStringExtra(Constants.ID));
                map.put("position", content);
                mJob.setContent(content);
                break;
            case Constants.CERTIFI_REQUEST_CODE2://擅长: "A_B_{C}" is sent, "A、B、C" shown
                // skill takes REAL_CONTENT, while the row shows CONTENT.
                map.put("skill", data.getStringExtra(Constants.REAL_CONTENT));
                mBeGoodAt.setContent(content);
                break;
            case Constants.CERTIFI_REQUEST_CODE3://专业领域
                map.put("expert", content);
                mAreeDisciplinari.setContent(content);
                break;
            case Constants.REQ_DRI_PAS://执业证书
                // The whole Intent is kept so submit can read both the path and the aspect ratio
                // later.
                mLicenseData = data;
                mLicense.setImageURI(Uri.parse("file://" + data.getStringExtra(Constants.IMGPATH)));
                break;
        }
    }

    /**
     * Every field is needed; the first empty one is named and nothing is sent.
     */
    private void submit() {
        // Order matches TITLES: an empty hospital at index 2 shows "医院不能为空", and a photo never
        // chosen leaves index 7 null and reports 执业证书.
        String[] values = {mUserName.getText(), mIdCardNo.getText(), mHospitalName.getText(),
                map.get("department"), map.get("position"), map.get("skill"), map.get("expert"),
                mLicenseData == null ? null : mLicenseData.getStringExtra(Constants.IMGPATH)};
        for (int i = 0; i < values.length; i++) {
            // TextUtils.isEmpty treats null as empty, so a map entry that was never set counts as
            // missing.
            if (TextUtils.isEmpty(values[i])) {
                showMsg(TITLES[i] + "不能为空");
                return;
            }
        }
        // Typed values go into map only after every check has passed.
        map.put("realname", values[0]);
        map.put("uid", values[1]);
        map.put("company", values[2]);
        // Object key as the other uploads name it: <yyyyMMddHHmmssSSS><userId>_<aspectRatio>.jpg
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
        // mLicenseData is non-null here because index 7 passed the check; user 42 with aspect
        // ratio 0.75 gives <time>42_0.75.jpg, and with nobody signed in the id part is 0.
        String key = time + UserHelper.getInstance().getOnLineUser().getId() + "_"
                + mLicenseData.getStringExtra(Constants.ASPECT_RATIO) + ".jpg";
        map.put("imgOccupation", key);
        // A single upload request, for the licence file at values[7] under the key just built.
        ArrayList<PutObjectRequest> requests = new ArrayList<>(Collections.singletonList(ImageUtil.setOssPut(key, values[7])));

        // Shown before subscribing; both callbacks dismiss it.
        final ProgressDialog dialog = ProgressDialog.show(this, null, "正在提交...");
        ImageUtil.obserbableUpdate(mContext, requests)
                .concatMap(new Func1<Boolean, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(Boolean aBoolean) {
                        // auth runs after the upload observable emits, with map already holding
                        // imgOccupation; the emitted Boolean itself is not looked at.
                        return ResultService.getInstance().getApi().auth(map);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        dialog.dismiss();
                        KLog.i(jsonObject);
                        JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                        // The server's message is shown either way, and on failure the form stays
                        // filled.
                        showMsg(util.msg());
                        if (!util.isFailed()) {
                            // UserFragment reloads the profile on RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                        // Errors from the upload and from auth both end here.
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }
}
