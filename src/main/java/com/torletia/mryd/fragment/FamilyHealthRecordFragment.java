/*
 * Builds a scrolling list of health-record rows in two requests. qryorgchild fetches the
 * categories, inflates one InfoView per category, tags each row with its model, then calls
 * qryhealth. qryhealth fetches stored values, matches them to rows by id, formats them and makes
 * matched rows open HealthContentActivity. Both callbacks run on the main thread and write to
 * mContentParent, which onCreateView creates. A RecordEvent with index 0 reruns only qryhealth, so
 * existing rows are refilled rather than rebuilt.
 */
package com.torletia.mryd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torletia.mryd.R;
import com.torletia.mryd.activity.UserPage.HealthContentActivity;
import com.torletia.mryd.base.BaseFragment;
import com.torletia.mryd.event.RecordEvent;
import com.torletia.mryd.model.HealthContentModel;
import com.torletia.mryd.model.SortDepartmentsModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.DensityUtil;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.InfoView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 健康记录
 */
public class FamilyHealthRecordFragment extends BaseFragment {

    /**
     * These four markers are used only in qryhealth's value formatting: "_" becomes "、" and both
     * braces are dropped, so "{a_b}" is shown as "a、b".
     */
    public static final String divider = "_";//分隔符
    public static final String divider2 = "、";//修改后的分隔符
    public static final String divider3 = "{";//去除花括号-开始
    public static final String divider4 = "}";//去除花括号-结束
    /**
     * Replaced on each successful category response that parses to a list.
     */
    List<SortDepartmentsModel.DepartmentsModel> child;
    LinearLayout mContentParent;
    /**
     * Set in initView; getItem needs it before it can inflate rows.
     */
    LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A ScrollView takes one direct child, so the rows go into this vertical LinearLayout and
        // the whole list can grow past the screen height.
        ScrollView mScrollView = new ScrollView(mContext);
        mContentParent = new LinearLayout(mContext);
        mContentParent.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mContentParent);
        return mScrollView;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Any other index is ignored here.
     */
    public void onEvent(RecordEvent e) {
        if (e.index == 0) {
            qryhealth();
        }
    }

    @Override
    protected void initView() {
        inflater = LayoutInflater.from(mContext);
        qryorgchild();
    }

    private void qryorgchild() {
        // The request runs on the io scheduler and results arrive on the main thread so the
        // callback can touch views; bindToLifecycle ends the subscription with the fragment's
        // lifecycle.
        ResultService.getInstance().getApi()
                .qryorgchild("2", "118")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        KLog.i(jsonObject);
                        JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                        // On failure the server message is shown and no rows are built, so
                        // qryhealth is not started from here.
                        if (jsonUtil.isFailed()) {
                            showMsg(jsonUtil.msg());
                        } else {
                            child = jsonUtil.optModelList("child", new TypeToken<List<SortDepartmentsModel.DepartmentsModel>>() {
                            }.getType());
                            // An empty or missing list keeps whatever rows already exist and skips
                            // loading values.
                            if (child == null || child.isEmpty()) return;
                            // Clearing first stops a repeated response from adding a second set of
                            // rows.
                            mContentParent.removeAllViews();
                            for (SortDepartmentsModel.DepartmentsModel model : child) {
                                InfoView infoView = getItem(mContentParent);
                                infoView.setTitle(model.getName());
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // The model is kept on the row so qryhealth can match values by id
                                // and build the click bundle from it.
                                infoView.setTag(model);
                                if (model.getName().equals("个人习惯")) {//个人习惯项增加上下间距
                                    params.topMargin = DensityUtil.getPercentWidthSize(16);
                                    // The bottom margin is twice the top, so a top of 16 scaled
                                    // units gives 32 below.
                                    params.bottomMargin = params.topMargin * 2;
                                }
                                mContentParent.addView(infoView, params);
                            }
                            // The values are matched to these rows, so they load once the rows exist.
                            qryhealth();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }

    public InfoView getItem(ViewGroup parent) {
        // attachToRoot is false so the caller adds the row with its own layout params; the
        // layout's root must be an InfoView for the cast to hold.
        InfoView mView = (InfoView) inflater.inflate(R.layout.item_hthrecord, parent, false);
        return mView;
    }

    private void qryhealth() {
        ResultService.getInstance().getApi().qryhealth()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                        // A failed response is dropped silently here, unlike in qryorgchild, which
                        // shows the message.
                        if (!jsonUtil.isFailed()) {
                            List<HealthContentModel> healthList = jsonUtil.optModelList("health", new TypeToken<List<HealthContentModel>>() {
                            }.getType());
                            if (healthList == null || healthList.isEmpty())
                                return;
                            // Rows are matched by tag, so this only fills rows already built by
                            // qryorgchild, which starts this request once it has built them.
                            int j = mContentParent.getChildCount();
                            // Each row is checked against every health entry; if several entries
                            // share a row's id, the last one sets the content and the listener.
                            for (int i = 0; i < j; i++) {
                                final InfoView childAt = (InfoView) mContentParent.getChildAt(i);
                                // Views without a model tag are skipped.
                                if (childAt != null && childAt.getTag() != null) {
                                    final SortDepartmentsModel.DepartmentsModel tag = (SortDepartmentsModel.DepartmentsModel) childAt.getTag();
                                    for (HealthContentModel model : healthList) {
                                        if (tag.getId() == model.getHealthId()) {
                                            // Reformatting happens only when the value has "_" or
                                            // both braces; a value with just one brace is shown as
                                            // is. The brace checks are repeated inside because the
                                            // branch can be entered through "_" alone.
                                            if (model.getHealthValue().contains(divider) || (model.getHealthValue().contains(divider3) && model.getHealthValue().contains(divider4))) {
                                                String s = model.getHealthValue().replace(divider, divider2);
                                                if (s.contains(divider3))
                                                    s = s.replace(divider3, "");
                                                if (s.contains(divider4))
                                                    s = s.replace(divider4, "");
                                                childAt.setContent(s);
                                            } else
                                                childAt.setContent(model.getHealthValue());

                                            // Only rows that matched an entry get a listener in
                                            // this pass.
                                            childAt.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Title and text are read from the row at click
                                                    // time, so the activity gets what is currently
                                                    // displayed; the ids are passed as strings.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("id", String.valueOf(tag.getId()));
                                                    bundle.putString("parentId", String.valueOf(tag.getParentId()));
                                                    bundle.putString("title", childAt.getTitle());
                                                    bundle.putString("tags", childAt.getText());
                                                    readyGo(HealthContentActivity.class, bundle);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse errors go to JsonUtil.showError, as in qryorgchild.
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }
}
