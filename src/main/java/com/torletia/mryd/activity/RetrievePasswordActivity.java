/*
 * Resets a forgotten password in two steps. send() checks the phone field and asks the server for
 * a code with mdfvcode and "2"; on success it disables the send button and starts the countdown,
 * which enables the button again at the end. submit() checks phone, code and password in that
 * order, sends them with fgtpasswd, shows the server's message either way and closes on success.
 * Both calls run on an IO thread, answer on the main thread and stop with the activity's
 * lifecycle.
 */
package com.torletia.mryd.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.retrofit.Constants;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.InputView;
import com.google.gson.JsonObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 忘记密码: sets a new password for a phone confirmed by a verification code, then goes back to
 * LoginActivity to sign in with it.
 */
public class RetrievePasswordActivity extends BaseActivity {
    @Bind(R.id.phone_number)
    InputView mPhoneNumber;
    @Bind(R.id.captcha)
    InputView mCaptcha;
    @Bind(R.id.send)
    AppCompatButton mSend;
    @Bind(R.id.password)
    InputView mPassword;

    // counts down before another code may be asked for; cancelled with the screen
    private CountDownTimer timer = new CountDownTimer(Constants.TIMER_NUM * 1000, 1000) {
        // Ticks every second for TIMER_NUM seconds and rewrites the button label each time.
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors, so 4 999 ms left shows as 4.
            mSend.setText(String.format("%d秒后可重新获取", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // The button is enabled again only here, so at most one code request is open per
            // countdown.
            mSend.setEnabled(true);
            mSend.setText("重新获取验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onDestroy() {
        // Stops later ticks from writing to mSend after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.send)
    public void send() {
        // An empty number is rejected here, before any request is made.
        if (TextUtils.isEmpty(mPhoneNumber.getText())) {
            showMsg("请输入手机号");
            return;
        }
        ResultService.getInstance()
                .getApi()
                .mdfvcode(mPhoneNumber.getText(), "2")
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
                            // Disabled only after the server accepts, so a failed request can be
                            // retried at once.
                            mSend.setEnabled(false);
                            timer.start();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network or parse error the button stays enabled and no countdown
                        // starts.
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Only the first empty field is reported, in the order phone, code, password.
        if (TextUtils.isEmpty(mPhoneNumber.getText())) {
            showMsg("请输入手机号");
        } else if (TextUtils.isEmpty(mCaptcha.getText())) {
            showMsg("请输入验证码");
        } else if (TextUtils.isEmpty(mPassword.getText())) {
            showMsg("请输入密码");
        } else {
            ResultService.getInstance()
                    .getApi()
                    .fgtpasswd(mPhoneNumber.getText(), mPassword.getText(), mCaptcha.getText())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<JsonObject>bindToLifecycle())
                    .subscribe(new Action1<JsonObject>() {
                        @Override
                        public void call(JsonObject jsonObject) {
                            KLog.i(jsonObject);
                            JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                            // The message is shown for success and failure alike.
                            showMsg(util.msg());
                            if (!util.isFailed()) {
                                // On failure the screen stays open with the fields kept for
                                // another try.
                                finish();
                            }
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
