/*
 * Runs the registration form. send() asks the server for a verification code for the entered phone
 * and, on success, locks the send button behind a countdown; submit() checks the fields and
 * registers. After a successful registration, the reply's id, token and status become the stored
 * signed-in user. Messaging is then set up, LoginEvent and FinishEvent are posted, and
 * MainActivity replaces this screen. Each request runs on the IO scheduler, calls back on the main
 * thread and is bound to the fragment's lifecycle.
 */
package com.torletia.mryd.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.activity.MainActivity;
import com.torletia.mryd.base.BaseFragment;
import com.torletia.mryd.base.RongCloudEvent;
import com.torletia.mryd.event.FinishEvent;
import com.torletia.mryd.event.LoginEvent;
import com.torletia.mryd.retrofit.Constants;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.InputView;
import com.google.gson.JsonObject;
import com.llchyan.bean.User;
import com.llchyan.utils.UserHelper;
import com.umeng.message.UmengRegistrar;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * First registration step: phone, verification code, password and an optional invitation code.
 * A registered user is signed in right away and lands on MainActivity.
 */
public class RegisterStartFragment extends BaseFragment {
    /**
     * These fields are filled by the generated binder and nulled by its unbind.
     */
    @Bind(R.id.phone_number)
    InputView mPhoneNumber;
    @Bind(R.id.captcha)
    InputView mCaptcha;
    @Bind(R.id.send)
    AppCompatButton mSend;
    @Bind(R.id.password)
    InputView mPassword;
    @Bind(R.id.invitationCode)
    InputView mInvitationCode;

    // counts down before another code may be asked for; cancelled with the view
    private CountDownTimer timer = new CountDownTimer(Constants.TIMER_NUM * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59,400 ms left shows as 59 seconds.
            mSend.setText(String.format("%d秒后可重新获取", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Only the end of the countdown enables the button again after send() has disabled it.
            mSend.setEnabled(true);
            mSend.setText("重新获取验证码");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_start, container, false);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super stops pending ticks from writing to mSend once the view is gone.
        timer.cancel();
        super.onDestroyView();
    }

    @OnClick(R.id.send)
    public void send() {
        // Only whether the phone is empty is checked before the code is requested.
        if (TextUtils.isEmpty(mPhoneNumber.getText())) {
            showMsg("请输入手机号");
            return;
        }
        // regVcode receives the typed phone and the literal "2".
        ResultService.getInstance()
                .getApi()
                .regVcode(mPhoneNumber.getText(), "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        KLog.i(jsonObject);
                        JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                        // A failure shows the server's message and leaves the button usable;
                        // success disables the button and starts the countdown.
                        if (util.isFailed()) {
                            showMsg(util.msg());
                        } else {
                            mSend.setEnabled(false);
                            timer.start();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing errors are shown without touching the button.
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }

    /**
     * Registers with the device fields LoginActivity sends; the invitation code may stay empty.
     */
    @OnClick(R.id.submit)
    public void submit() {
        final String phone = mPhoneNumber.getText();
        final String password = mPassword.getText();
        // Fields are checked in the order phone, code, password, and only the first empty one is
        // reported.
        if (TextUtils.isEmpty(phone)) {
            showMsg("请输入手机号");
        } else if (TextUtils.isEmpty(mCaptcha.getText())) {
            showMsg("请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            showMsg("请输入密码");
        } else {
            // Besides the form values, the request carries the literal "2", UmengRegistrar's
            // registration id, a fresh random UUID on each attempt and the device model.
            ResultService.getInstance()
                    .getApi()
                    .reg(phone, password, mCaptcha.getText(), mInvitationCode.getText(),
                            "2",
                            UmengRegistrar.getRegistrationId(mContext),
                            String.valueOf(UUID.randomUUID()),
                            Build.MODEL)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<JsonObject>bindToLifecycle())
                    .subscribe(new Action1<JsonObject>() {
                        @Override
                        public void call(JsonObject jsonObject) {
                            KLog.i(jsonObject);
                            JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                            // The server's message is shown whether or not registration succeeded.
                            showMsg(util.msg());
                            if (util.isFailed()) {
                                return;
                            }
                            // signed in as LoginActivity does it; the new id is not stored yet
                            UserHelper.getInstance().setLoginOut();
                            // Avatar and name are "~" placeholders; the id, token and status come
                            // from the reply's usrId, apiToken and status members.
                            User user = new User(util.optLong("usrId"));
                            user.setPhone(phone);
                            user.setAvatar("~");
                            user.setDate(new Date());
                            user.setIsOnline(true);
                            user.setToken(util.optString("apiToken"));
                            user.setName("~");
                            user.setPassword(password);
                            user.setStatus(util.optInt("status"));
                            UserHelper.getInstance().insert(user);
                            // Messaging setup runs only after the new user has been inserted.
                            RongCloudEvent.getInstance().iniRongIM();
                            // MomentsFragment reloads its posts on this event.
                            EventBus.getDefault().post(new LoginEvent());

                            // closes the start and login screens
                            EventBus.getDefault()
                                    .post(new FinishEvent(RegisterStartFragment.class.getSimpleName(), true));
                            // MainActivity is opened before the host activity finishes.
                            readyGo(MainActivity.class);
                            getActivity().finish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            JsonUtil.showError(mContext, throwable);
                        }
                    });
        }
    }
}
