/*
 * Launch screen that either moves on to MainActivity or shows a slide with register and start
 * buttons. initView initialises RongCloudEvent for an online user and then asks the server for
 * slides through qryappslide. A failed request, an error, an empty slide list or any stored user
 * leads to toMain. Otherwise the first slide image is shown and the buttons fade in after two
 * seconds. A FinishEvent with isFinish() true also closes this screen.
 */
package com.torletia.mryd.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.base.RongCloudEvent;
import com.torletia.mryd.event.FinishEvent;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.llchyan.bean.User;
import com.llchyan.utils.UserHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StartActivity extends BaseActivity {
    @Bind(R.id.start_backgroud) SimpleDraweeView mStartBackgroud;
    @Bind(R.id.contentParent) AutoRelativeLayout mContentParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView, so the start image fills the window while
        // the layout is still loading.
        getWindow().setBackgroundDrawableResource(R.mipmap.start_icon);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected boolean isImme() {
        return true;
    }

    public void onEvent(FinishEvent finishEvent) {
        // The tag is not checked, so the FinishEvent posted after a withdrawal also closes this
        // screen if it is still open.
        if (finishEvent.isFinish())
            this.finish();
    }

    @Override
    protected void initView() {
        User user = UserHelper.getInstance().getOnLineUser();
        // An online user for whom isNot() returns false starts RongCloudEvent; otherwise only the
        // slide query runs.
        if (!user.isNot()) {
            RongCloudEvent.getInstance().iniRongIM();
        }
        qryappslide();
    }

    @OnClick(R.id.startRegister)
    public void startRegister() {
        readyGo(AccountRegisterActivity.class);
    }

    @OnClick(R.id.startUse)
    public void startUse() {
        readyGoThenKill(MainActivity.class);
    }

    private void qryappslide() {
        ResultService.getInstance()
                .getApi()
                .qryappslide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        KLog.i(jsonObject);
                        JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                        if (util.isFailed()) {
                            toMain();
                        } else {
                            List<StartActivity.SlideModel> dataList = util.optModelList("appSlide", new TypeToken<List<StartActivity.SlideModel>>() {
                            }.getType());
                            // An empty or missing slide list has nothing to show, so it goes on
                            // to MainActivity as a failed response does.
                            if (dataList == null || dataList.isEmpty()) {
                                toMain();
                            } else {
                                // Any stored user skips the slide, so the slide and buttons appear
                                // only when no users are stored on the device.
                                List<User> users = UserHelper.getInstance().getAllUser();
                                if (users != null && !users.isEmpty()) {
                                    toMain();
                                } else {
                                    mStartBackgroud.setVisibility(View.VISIBLE);
                                    // Only the first slide is used, and its imgSlide string is
                                    // parsed as the image URI.
                                    mStartBackgroud.setImageURI(Uri.parse(dataList.get(0).getImgSlide()));
                                    // The container with the register and use buttons stays hidden
                                    // until two seconds after the image appears, then fades in.
                                    // The lifecycle binding drops the timer if the screen is
                                    // destroyed first.
                                    Observable.timer(2, TimeUnit.SECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .compose(StartActivity.this.<Long>bindToLifecycle())
                                            .subscribe(new Action1<Long>() {
                                                @Override
                                                public void call(Long aLong) {
                                                    mContentParent.setVisibility(View.VISIBLE);
                                                    mContentParent.startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in));
                                                }
                                            });
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        toMain();
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }

    /**
     * Waits one second before calling readyGoThenKill, so the start screen stays visible for a
     * moment even when the server answers at once or fails. The timer is also bound to the
     * lifecycle.
     */
    public void toMain() {
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        readyGoThenKill(MainActivity.class);
                    }
                });
    }

    /**
     * One slide entry parsed from the response's "appSlide" array; imgSlide holds the image
     * address as a string.
     */
    public static class SlideModel {
        private int id;
        private String imgSlide;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgSlide() {
            return imgSlide;
        }

        public void setImgSlide(String imgSlide) {
            this.imgSlide = imgSlide;
        }
    }

}
