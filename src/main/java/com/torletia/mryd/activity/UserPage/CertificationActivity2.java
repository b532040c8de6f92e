/*
 * Shows a user's certification data read-only. initView parses the UserInfoModel passed as JSON in
 * the "model" extra and closes the screen when it is absent. Otherwise it fills name, id and a
 * status title, then calls qryusr. qryusr fetches occupation details off the main thread and fills
 * hospital, license image, job, unit, disciplines and skills on the main thread. The bound view
 * fields must already be set before initView runs, since it writes to them directly.
 */
package com.torletia.mryd.activity.UserPage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.BindColor;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.fragment.UserFragment;
import com.torletia.mryd.model.UserInfoModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.InfoView;
import com.torletia.mryd.widget.InputView;
import com.torletia.mryd.widget.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CertificationActivity2 extends BaseActivity {
    @BindColor(R.color.red_500)
    int red_500;
    @Bind(R.id.toolbar)
    TitleBar mTitleBar;
    private Intent mIntent;
    @Bind(R.id.userName)
    InputView mUserName;
    @Bind(R.id.idCardNo)
    InputView mIdCardNo;
    @Bind(R.id.license)
    SimpleDraweeView mLicense;
    @Bind(R.id.hospitalName)
    InputView mHospitalName;
    @Bind(R.id.unit)
    InfoView mUnit;
    @Bind(R.id.job)
    InfoView mJob;
    @Bind(R.id.beGoodAt)
    InfoView mBeGoodAt;
    @Bind(R.id.areeDisciplinari)
    InfoView mAreeDisciplinari;
    private Map<String, String> map = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification2);
    }

    @Override
    protected void initView() {
        // Gson returns null for a missing or empty extra, which sends the activity down the finish
        // branch.
        UserInfoModel model = new Gson().fromJson(getIntent().getStringExtra("model"), UserInfoModel.class);
        if (model == null) {
            finish();
            return;
        } else {
            mUserName.setContent(model.realname);
            mIdCardNo.setContent(model.uid);
            // model.status is used directly as an index into UserFragment.statusList, so it must
            // lie within that list's range or get throws.
            mTitleBar.getTitleView().setText(UserFragment.statusList.get(model.status));
            if (model.status == 2)
                mTitleBar.getTitleView().setTextColor(red_500);
            // qryusr returns at once, and the fields below are disabled before any response can
            // arrive on the main thread.
            qryusr();

            // Disabling the content views turns these inputs into display-only fields.
            mUserName.getContentView().setEnabled(false);
            mIdCardNo.getContentView().setEnabled(false);
            mHospitalName.getContentView().setEnabled(false);
        }
    }

    public void qryusr() {
        // subscribeOn runs the request on an io thread, observeOn delivers results on the main
        // thread where widgets may be touched, and bindToLifecycle ends the subscription with the
        // activity.
        ResultService.getInstance().getApi().qryusr("2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        KLog.i(jsonObject);
                        StringBuilder builder;
                        JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                        // On a failed response nothing is filled in and the fields keep the values
                        // set in initView.
                        if (!util.isFailed()) {
                            // The same util is repointed to the nested "occupation" object, so
                            // every later opt call reads from inside it.
                            util.setJson(util.optObject("occupation"));
                            mHospitalName.setContent(util.optString("company"));
                            mLicense.setImageURI(Uri.parse("http://img.example/" + util.optString("imgOccupation") + "@240w"));
                            mJob.setContent(util.optString("position"));
                            mUnit.setContent(util.optString("department"));
                            mAreeDisciplinari.setContent(util.optString("expert"));
                            // The variable named expert holds the "skill" value, not the "expert"
                            // one shown above.
                            String expert = util.optString("skill");
                            if (!TextUtils.isEmpty(expert)) {
                                builder = new StringBuilder();
                                // skill comes as "text", "{text}", "a_b_c" or "a_b_{text}"
                                if (!expert.contains("_") && !expert.contains("{") && !expert.endsWith("}")) {
                                    // A plain value such as "cardio" is shown unchanged.
                                    builder.append(expert);
                                } else if (!expert.contains("_") && expert.contains("{") && expert.endsWith("}")) {
                                    // For "{cardio}" the first and last characters are cut, giving
                                    // "cardio".
                                    builder.append(expert.substring(1, expert.length() - 1));
                                } else if (expert.contains("_") && !expert.contains("_{")) {
                                    // For "a_b_c" the split gives a, b, c; each is followed by 、,
                                    // giving "a、b、c、", and the trailing separator is then deleted
                                    // to give "a、b、c".
                                    String[] expertStr = expert.split("_");
                                    // A value made only of underscores, such as "__", splits to an
                                    // empty array. Returning here leaves mBeGoodAt unchanged while
                                    // the other fields are already filled.
                                    if (expertStr.length == 0)
                                        return;
                                    for (String s : expertStr) {
                                        builder.append(s).append("、");
                                    }
                                    builder.deleteCharAt(builder.length() - 1);
                                } else {
                                    // For "a_b_{x}", the index is 3 and others is substring(5, 6)
                                    // = "x". The head "a_b" yields "a、b、", and appending others
                                    // gives "a、b、x" with no trailing separator to delete.
                                    int _index = expert.indexOf("_{");
                                    String others = expert.substring(_index + 2, expert.length() - 1);
                                    String[] expertStr = expert.substring(0, _index).split("_");
                                    if (expertStr.length == 0)
                                        return;
                                    for (String s : expertStr) {
                                        builder.append(s).append("、");
                                    }
                                    builder.append(others);
                                }
                                mBeGoodAt.setContent(builder.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or conversion errors go to JsonUtil.showError instead of
                        // touching the fields.
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }
}
