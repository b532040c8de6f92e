/*
 * Changes the phone number of the signed-in user in two requests. send() asks for a verification
 * code for the new phone and then locks the send button behind a countdown. submit() sends the
 * current phone, the password, the new phone and the code. Only a successful reply writes the new
 * phone and the time to the stored user, returns RESULT_OK to the host and finishes it; a failure
 * shows the server's message and keeps the screen open. Requests run on the IO scheduler and call
 * back on the main thread.
 */
package com.torletia.mryd.fragment;

import android.app.Activity;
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
import com.torletia.mryd.base.BaseFragment;
import com.torletia.mryd.retrofit.Constants;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.InputView;
import com.google.gson.JsonObject;
import com.llchyan.bean.User;
import com.llchyan.utils.UserHelper;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Moves the signed-in user to a new phone, confirmed by a code sent to that phone and the login
 * password. On success the stored user gets the new phone and the host returns RESULT_OK.
 */
public class SetPhoneStartFragment extends BaseFragment {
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

    // counts down before another code may be asked for; cancelled with the view
    private CountDownTimer timer = new CountDownTimer(Constants.TIMER_NUM * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4,900 ms left shows as 4 seconds.
            mSend.setText(String.format("%d秒后可重新获取", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // The button comes back only when the countdown ends, since send() disabled it on
            // success.
            mSend.setEnabled(true);
            mSend.setText("重新获取验证码");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_set_phone_start, container, false);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onDestroyView() {
        // Cancelling first keeps pending ticks from writing to mSend after the view is gone.
        timer.cancel();
        super.onDestroyView();
    }

    @OnClick(R.id.send)
    public void send() {
        // Only whether the new phone is empty is checked before the code is requested.
        if (TextUtils.isEmpty(mPhoneNumber.getText())) {
            showMsg("请输入手机号");
            return;
        }
        // mdfvcode receives the typed phone and the literal "2".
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
                        // A failure shows the server's message and leaves the button usable;
                        // success disables it and starts the countdown.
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
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }

    @OnClick(R.id.submit)
    public void submit() {
        final String phone = mPhoneNumber.getText();
        // The stored user is read once per submit. Its current phone identifies the account, and
        // this same object is updated on success.
        final User user = UserHelper.getInstance().getOnLineUser();
        // Checks run in the order phone, code, password, and only the first empty field is
        // reported.
        if (TextUtils.isEmpty(phone)) {
            showMsg("请输入手机号");
        } else if (TextUtils.isEmpty(mCaptcha.getText())) {
            showMsg("请输入验证码");
        } else if (TextUtils.isEmpty(mPassword.getText())) {
            showMsg("请输入密码");
        } else {
            // The old phone comes from the stored user and the new one from the input, followed by
            // the password and the code.
            ResultService.getInstance()
                    .getApi()
                    .mdfMobile(user.getPhone(), mPassword.getText(), phone, mCaptcha.getText())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<JsonObject>bindToLifecycle())
                    .subscribe(new Action1<JsonObject>() {
                        @Override
                        public void call(JsonObject jsonObject) {
                            KLog.i(jsonObject);
                            JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                            // The server's message is shown whether or not the change succeeded.
                            showMsg(util.msg());
                            if (!util.isFailed()) {
                                // SettingActivity re-reads the phone from the stored user
                                user.setPhone(phone);
                                // The date is reset to now along with the phone.
                                user.setDate(new Date());
                                UserHelper.getInstance().update(user);
                                // RESULT_OK is set only on this success path, so a host that is
                                // closed any other way sees no result.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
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
