/*
 * Shows an edit form filled from the launching intent and, when the menu text is tapped, sends the
 * edited text to the server. initView fills the toolbar title and the text field from the "title"
 * and "tags" extras. click() rejects empty input, turns the shown separators back into stored
 * ones, and calls mdfhealth with the "parentId" and "id" extras. On success it tells the record
 * list to reload and closes.
 */
package com.torletia.mryd.activity.UserPage;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.event.RecordEvent;
import com.torletia.mryd.fragment.FamilyHealthRecordFragment;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.TitleBar;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Edits one family health category ("title"), starting from the text its row shows ("tags").
 */
public class HealthContentActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    TitleBar mToolbar;
    @Bind(R.id._text)
    AppCompatEditText mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.setContentView binds the fields and then calls initView, so initView runs
        // inside this call with mToolbar and mContent already set.
        setContentView(R.layout.activity_health_content);
    }

    @Override
    protected void initView() {
        mToolbar.getTitleView().setText(getIntent().getStringExtra("title"));
        mContent.setText(getIntent().getStringExtra("tags"));
    }

    /**
     * Saves the value with mdfhealth; on success the record list reloads (RecordEvent 0) and this
     * screen closes.
     */
    @OnClick(R.id.actionBarMenuText)
    public void click() {
        // isEmpty only checks the length, so text made only of spaces still passes and is sent.
        if (TextUtils.isEmpty(mContent.getText())) {
            showMsg("内容为空，请重新输入！");
            return;
        }
        // The row shows stored "_" as "、", so items go back joined by "_", e.g. "a、b" as "a_b".
        String value = mContent.getText().toString()
                .replace(FamilyHealthRecordFragment.divider2, FamilyHealthRecordFragment.divider);
        // The request runs on the io scheduler and its result arrives on the main thread.
        // bindToLifecycle unsubscribes when the activity ends, so neither callback touches a
        // destroyed screen.
        ResultService.getInstance().getApi()
                .mdfhealth(getIntent().getStringExtra("parentId"), getIntent().getStringExtra("id"), value)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        KLog.i(jsonObject);
                        JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                        if (util.isFailed()) {
                            showMsg(util.msg());
                        } else {
                            // The event is posted before finish() so the list screen underneath
                            // already reloads while this one closes.
                            EventBus.getDefault().post(new RecordEvent(0));
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network error the screen stays open with the text kept, so the user
                        // can tap save again.
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }
}
