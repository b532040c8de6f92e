/*
 * Shows the signed-in user's profile and routes its taps to other screens. initView starts a load
 * through onRefresh, and qryusr fetches the profile, fills the name, phone and avatar views and
 * stores the result in model. It then applies the status through the CertificationEvent handler
 * and copies phone, name and avatar into the stored online user and the RongIM cache. Refresh,
 * Umeng and login events reload the profile too. click opens settings, user info, certification or
 * the recommend-prize screen, the last two only once model is set, and a RESULT_OK for request
 * code 1 reloads the profile.
 */
package com.torletia.mryd.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.activity.UserPage.CertificationActivity;
import com.torletia.mryd.activity.UserPage.CertificationActivity2;
import com.torletia.mryd.activity.UserPage.InfoUserActivity;
import com.torletia.mryd.activity.UserPage.RecommendPrizeActivity;
import com.torletia.mryd.activity.UserPage.SettingActivity;
import com.torletia.mryd.base.BaseFragment;
import com.torletia.mryd.event.CertificationEvent;
import com.torletia.mryd.event.LoginEvent;
import com.torletia.mryd.event.RefreshEvent;
import com.torletia.mryd.event.UmengEvent;
import com.torletia.mryd.model.UserInfoModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.InfoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.llchyan.bean.User;
import com.llchyan.utils.UserHelper;
import com.trello.rxlifecycle.FragmentEvent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//用户 设置
public class UserFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.userAvatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.userName)
    AppCompatTextView mUserName;
    @Bind(R.id.userPhone)
    AppCompatTextView mUserPhone;
    /**
     * After a status is applied, its text is a statusList label, which click looks up to pick the
     * certification screen.
     */
    @Bind(R.id.userStatus)
    InfoView mUserStatus;

    /**
     * Used for the normal and verified status, while red_500 marks pending and failed.
     */
    @BindColor(R.color.colorHint)
    int colorContent;
    @BindColor(R.color.red_500)
    int red_500;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    /**
     * Null until the first successful qryusr, and the status and prize taps do nothing while it is
     * null.
     */
    UserInfoModel model;

    /**
     * Only refresh events tagged "user" reload, and any other tag is ignored.
     */
    public void onEvent(RefreshEvent event) {
        if (TextUtils.equals("user", event.TAG)) {
            qryusr();
        }
    }

    /**
     * Reloads on every UmengEvent, whatever it carries.
     */
    public void onEvent(final UmengEvent event) {
        qryusr();
    }

    public void onEvent(LoginEvent event) {
        qryusr();
    }

    /**
     * Maps a status code to a statusList label and color. Code 1 shows index 1 in colorContent,
     * codes 2 and 3 show their own index in red_500, and any other code, 0 included, shows index 0
     * in colorContent.
     */
    public void onEvent(CertificationEvent event) {
        switch (event.status) {
            case 1: {//实名认证
                mUserStatus.setContent(statusList.get(1));
                mUserStatus.setContentColor(colorContent);
            }
            break;
            case 2: {//实名认证待审核
                mUserStatus.setContent(statusList.get(2));
                mUserStatus.setContentColor(red_500);
            }
            break;
            case 3: {//实名认证失败
                mUserStatus.setContent(statusList.get(3));
                mUserStatus.setContentColor(red_500);
            }
            break;
            default: {//正常用户
                mUserStatus.setContent(statusList.get(0));
                mUserStatus.setContentColor(colorContent);
            }
        }
    }

    /**
     * Registers this fragment as the swipe listener, then calls onRefresh once so the profile
     * loads on first show. The spinner is not switched on for that first load.
     */
    @Override
    protected void initView() {
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        onRefresh();
    }

    /**
     * Order matters: indices 1 to 3 match the status codes handled in the CertificationEvent
     * handler, with 0 as the default. click turns the shown label back into an index with indexOf,
     * so renaming or reordering entries changes both the display and the navigation.
     */
    public static final ArrayList<String> statusList = new ArrayList<>(Arrays.asList("普通", "实名认证", "等待认证", "认证失败"));

    /**
     * Single handler for the four bound views, chosen by view id.
     */
    @OnClick({R.id.userMsgParnet, R.id.userStatus, R.id.userRecommendPrize, R.id.actionBarMenuIcon})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.actionBarMenuIcon: {
                readyGo(SettingActivity.class);
            }
            break;
            case R.id.userMsgParnet: {
                readyGo(InfoUserActivity.class);
            }
            break;
            case R.id.userStatus: {
                if (model != null) {
                    Bundle bundle = new Bundle();
                    // The whole profile travels to the next screen as a Gson JSON string under
                    // "model".
                    bundle.putString("model", new Gson().toJson(model));
                    // If the shown text matches no label, indexOf returns -1 and nothing opens.
                    switch (statusList.indexOf(mUserStatus.getText())) {
                        case 0:
                        case 3: {
                            // Normal and failed users open CertificationActivity with 1, the
                            // request code onActivityResult reloads on. Verified and pending users
                            // open CertificationActivity2 with no code.
                            readyGo(CertificationActivity.class, bundle,1);
                        }
                        break;
                        case 1:
                        case 2: {
                            readyGo(CertificationActivity2.class, bundle);
                        }
                        break;
                    }
                }
            }
            break;
            case R.id.userRecommendPrize: {
                if (model != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("icode", model.icode);
                    readyGo(RecommendPrizeActivity.class, bundle);
                }
            }
            break;
        }
    }

    /**
     * Runs on the io scheduler and delivers on the main thread, so the callbacks may touch views.
     * Both callbacks stop the refresh spinner, so it never stays on after success or error. The
     * request is dropped when the view is destroyed.
     */
    public void qryusr() {
        ResultService.getInstance().getApi().qryusr("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                mSwipeRefreshLayout.setRefreshing(false);
                KLog.i(jsonObject);
                JsonUtil json = JsonUtil.newInstance().setJson(jsonObject);
                // On a failed response, model and the views keep their previous values.
                if (!json.isFailed()) {
                    model = json.optModel("usr", UserInfoModel.class);
                    mUserPhone.setText(model.mobile);
                    mUserName.setText(model.name);
                    mAvatar.setImageURI(Uri.parse("http://images.example/" + model.imgHead + "@240w"));
                    // Reuses the CertificationEvent handler so a status from the server is shown
                    // the same way as one from an event.
                    UserFragment.this.onEvent(new CertificationEvent(model.status));
                    User onLineUser = UserHelper.getInstance().getOnLineUser();
                    // The stored user is changed only when onLineUser.isNot() is false. In that
                    // case phone is copied as is, but an empty name or imgHead leaves the stored
                    // value in place.
                    if (!onLineUser.isNot()) {
                        onLineUser.setPhone(model.mobile);
                        if (!TextUtils.isEmpty(model.name)) {
                            onLineUser.setName(model.name);
                        }
                        if (!TextUtils.isEmpty(model.imgHead)) {
                            onLineUser.setAvatar(model.imgHead);
                        }
                        // The RongIM cache is built from onLineUser after the update, so it gets
                        // the kept name and avatar rather than blanks from the server.
                        UserHelper.getInstance().update(onLineUser);//更新存储
                        //更新融云信息
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(onLineUser.getId()), onLineUser.getName(), Uri.parse("http://images.example/" + onLineUser.getAvatar() + "@240w")));
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mSwipeRefreshLayout.setRefreshing(false);
                JsonUtil.showError(mContext, throwable);
            }
        });
    }


    /**
     * Reached from the swipe gesture, from initView and from onActivityResult.
     */
    @Override
    public void onRefresh() {
        qryusr();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {//实名认证成功
                    // Turns the spinner on by hand, since this reload is not started by a swipe,
                    // and qryusr turns it off again.
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
                break;
            }
        }
    }
}
