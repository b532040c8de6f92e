package com.torletia.mryd.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.base.RongCloudEvent;
import com.torletia.mryd.event.FinishEvent;
import com.torletia.mryd.event.LoginEvent;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.InputView;
import com.torletia.mryd.widget.TitleBar;
import com.google.gson.JsonObject;
import com.llchyan.bean.User;
import com.llchyan.utils.UserHelper;
import com.umeng.message.UmengRegistrar;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    TitleBar mToolbar;
    @Bind(R.id.phone_number)
    InputView mPhoneNumber;

    @Bind(R.id.password)
    InputView mPassword;
    @Bind(R.id.submit)
    AppCompatButton mSubmit;

    @Bind(R.id.dividing_line)
    View mDividingLine;
    @Bind(R.id.reg)
    AppCompatTextView mReg;
    @Bind(R.id.reset)
    AppCompatTextView mReset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    public void onEvent(FinishEvent finishEvent) {
        if (finishEvent.isFinish()) {
            finish();
        }
    }


    @Override
    protected void initView() {
        mPhoneNumber.addTextChangedListener(watcher);
        mPassword.addTextChangedListener(watcher);
        List<User> users = UserHelper.getInstance().getAllUser();
        if (users != null && !users.isEmpty()) {
            if (!users.get(0).isNot()) {
                mPhoneNumber.setContent(users.get(0).getPhone());
                mPassword.requestFocus();

            }
        }

    }

    @OnClick(R.id.submit)
    public void login() {

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正在登录，请稍后...");
        dialog.show();
        ResultService.getInstance().getApi().login(mPhoneNumber.getText(), mPassword.getText(),
                "2",
                UmengRegistrar.getRegistrationId(mContext),
                String.valueOf(UUID.randomUUID()),
                Build.MODEL, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        KLog.i(jsonObject);
                        dialog.dismiss();

                        final JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showMsg(util.msg());
                            }
                        });

                        if (!util.isFailed()) {
                            UserHelper.getInstance().setLoginOut();

                            List<User> userList = UserHelper.getInstance().getAllUser();
                            if (userList == null || userList.isEmpty()) {

                                User user = new User(util.optLong("usrId"));
                                user.setPhone(mPhoneNumber.getText());
                                user.setAvatar("~");
                                user.setDate(new Date());
                                user.setIsOnline(true);
                                user.setToken(util.optString("apiToken"));
                                user.setName("~");
                                user.setId(util.optLong("usrId"));
                                user.setPassword(mPassword.getText());
                                user.setStatus(util.optInt("status"));
                                UserHelper.getInstance().insert(user);

                                RongCloudEvent.getInstance().iniRongIM();
                                EventBus.getDefault().post(new LoginEvent());

                                finish();
                                return;
                            }

                            // an already stored account is updated instead of inserted again
                            for (User user : userList) {
                                if (user.getId() == util.optLong("usrId")) {
                                    user.setPassword(mPassword.getText());
                                    user.setToken(util.optString("apiToken"));
                                    user.setPhone(mPhoneNumber.getText());
                                    user.setDate(new Date());
                                    user.setIsOnline(true);
                                    user.setStatus(util.optInt("status"));

                                    UserHelper.getInstance().update(user);

                                    EventBus.getDefault().post(new LoginEvent());

                                    RongCloudEvent.getInstance().iniRongIM();
                                    finish();
                                    return;
                                }
                            }

                            User user = new User(util.optLong("usrId"));
                            user.setPhone(mPhoneNumber.getText());
                            user.setAvatar("~");
                            user.setDate(new Date());
                            user.setIsOnline(true);
                            user.setToken(util.optString("apiToken"));
                            user.setName("~");
                            user.setId(util.optLong("usrId"));
                            user.setPassword(mPassword.getText());
                            user.setStatus(util.optInt("status"));

                            UserHelper.getInstance().insert(user);
                            RongCloudEvent.getInstance().iniRongIM();
                            EventBus.getDefault().post(new LoginEvent());
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                        showMsg(throwable.getMessage());

                    }
                });
    }


    @OnClick(R.id.reg)
    public void reg() {
        readyGo(AccountRegisterActivity.class);

    }

    @OnClick(R.id.reset)
    public void reset() {
        readyGo(RetrievePasswordActivity.class);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (TextUtils.isEmpty(editable)) {
                mSubmit.setEnabled(false);
                return;
            }
            if (TextUtils.isEmpty(mPhoneNumber.getText()) || TextUtils.isEmpty(mPassword.getText())) {
                return;
            }
            mSubmit.setEnabled(true);
        }
    };


}
