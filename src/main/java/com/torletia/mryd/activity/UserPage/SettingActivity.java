/*
 * Settings screen. initView fills the cache size, version and phone rows, and click(View) routes
 * each tapped row by id. The phone row is opened for a result with request code 0x40; on RESULT_OK
 * the row is refreshed from UserHelper and a RefreshEvent("user") is posted. logout() tells the
 * server, then clears the chat session and local login state and broadcasts events. clearCache()
 * wipes caches off the main thread behind a progress dialog.
 */
package com.torletia.mryd.activity.UserPage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.event.LoginoutEvent;
import com.torletia.mryd.event.MainEvent;
import com.torletia.mryd.event.RefreshEvent;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.DataCleanManager;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.InfoView;
import com.google.gson.JsonObject;
import com.llchyan.bean.User;
import com.llchyan.utils.UserHelper;
import com.trello.rxlifecycle.ActivityEvent;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.setting_version_code)
    InfoView mVersionCode;
    @Bind(R.id.setting_clear_cache)
    InfoView mClearCache;
    @Bind(R.id.setting_phone)
    InfoView mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }


    @Override
    protected void initView() {
        mClearCache.setContent(DataCleanManager.getTotalCacheSize(mContext));
        mVersionCode.setContent(getVersion());

        // The phone row is filled only when a user is online; otherwise it keeps its layout
        // default.
        User user = UserHelper.getInstance().getOnLineUser();
        if (!user.isNot()) {
            mPhone.setContent(user.getPhone());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than 0x40, are ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0x40:
                    mPhone.setContent(UserHelper.getInstance().getOnLineUser().getPhone());
                    EventBus.getDefault().post(new RefreshEvent("user"));
                    break;
            }
        }
    }

    @OnClick({R.id.setting_version_code, R.id.setting_phone, R.id.setting_password, R.id.setting_clear_cache, R.id.setting_feedback, R.id.submit})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.setting_version_code:
                readyGo(VersionNameActivity.class);
                break;
            case R.id.setting_phone:
                // 0x40 must match the case in onActivityResult so the phone row is refreshed on
                // return.
                readyGo(SetPhoneActivity.class, 0x40);
                break;
            case R.id.setting_password:
                readyGo(SetPasswordActivity.class);
                break;
            case R.id.setting_feedback:
                readyGo(FeedbackActivity.class);
                break;
            case R.id.setting_clear_cache:
                clearCache();
                break;
            case R.id.submit:
                logout();
                break;
        }
    }

    /**
     * With no online user the screen just closes. Otherwise the local logout runs only after the
     * server call emits a response.
     */
    private void logout() {
        User user = UserHelper.getInstance().getOnLineUser();
        if (user.isNot()) {
            finish();
        } else {
            // Unlike the other requests here, this chain is not composed with bindToLifecycle.
            ResultService.getInstance().getApi()
                    .logout()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            JsonUtil.showError(mContext, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            KLog.i(jsonObject);
                            // The parsed result is not checked: any emitted response leads to the
                            // local logout below, while a request error only shows a message.
                            JsonUtil.newInstance().setJson(jsonObject);
                            RongIM.getInstance().logout();
                            RongIM.getInstance().disconnect();
                            UserHelper.getInstance().setLoginOut();
                            // Both events are posted after the local user is logged out, so
                            // subscribers see the logged-out state.
                            EventBus.getDefault().post(new LoginoutEvent());
                            EventBus.getDefault().post(new MainEvent());
                            finish();
                        }
                    });
        }
    }


    /**
     * The dialog is created here but shown only when the chain is subscribed.
     */
    private void clearCache() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正在清除......");
        // "1" is only a placeholder item that drives the chain once; its value is never used.
        Observable.just("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        dialog.show();
                        mClearCache.setClickable(false);
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        DataCleanManager.clearAllCache(mContext);
                        try {
                            // The sleep keeps the dialog up for at least three seconds. An
                            // interrupt is turned into an error, which re-enables the row without
                            // refreshing the size.
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            throw OnErrorThrowable.from(e);
                        }
                        // Returns null because downstream ignores the value and only needs the
                        // signal.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        dialog.dismiss();
                        mClearCache.setClickable(true);
                        // The size is read again after clearing, so the row shows what remains.
                        mClearCache.setContent(DataCleanManager.getTotalCacheSize(mContext));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                        mClearCache.setClickable(true);
                    }
                });
    }

    /**
     * Prefixes the package's versionName with "v", for example "1.2" gives "v1.2". If the package
     * info cannot be read, it falls back to the default_content string.
     */
    public String getVersion() {
        String version;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = "v" + info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = getString(R.string.default_content);
        }
        return version;
    }
}
