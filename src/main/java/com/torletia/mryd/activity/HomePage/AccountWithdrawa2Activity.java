/*
 * Second withdrawal step: the user requests a verification code for the bank card's mobile number,
 * then submits the withdrawal with that code. initView reads the card from the "model" intent
 * extra, and send and next both stop with a message when it is missing. A successful send disables
 * the send button and starts CustomTimer, which counts down on the button for four minutes and
 * then re-enables it. A successful submit posts a RefreshEvent and a FinishEvent, then calls
 * readyGoThenKill to move to AccountWithdrawa3Activity.
 */
package com.torletia.mryd.activity.HomePage;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.event.FinishEvent;
import com.torletia.mryd.event.RefreshEvent;
import com.torletia.mryd.model.BankCardModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.InputView;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 账户提现2
 */
public class AccountWithdrawa2Activity extends BaseActivity {
    @Bind(R.id.send) AppCompatButton mSend;
    @Bind(R.id.next) AppCompatButton mNext;
    @Bind(R.id.captcha) InputView mCaptcha;
    /**
     * Created with the activity but started only after a code is sent. It reaches the activity
     * only through a weak reference, so a running countdown does not keep a closed activity in
     * memory.
     */
    private CountDownTimer timer = new CustomTimer(this);
    /**
     * Card the withdrawal goes to, null until initView parses the "model" extra; its mobile number
     * and id feed both requests.
     */
    BankCardModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_withdrawa2);
    }

    @Override
    protected void initView() {
        model = BankCardModel.fromGson(getIntent().getStringExtra("model"));
    }

    @OnClick(R.id.send)
    public void send() {
        if (model == null) {
            showMsg("未获取得手机号码信息");
        } else {
            ResultService.getInstance()
                    .getApi()
                    .drawVcode(model.getMobile(), "2")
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
                                // The button stays disabled until the timer's onFinish, so no new
                                // code can be requested while the countdown runs.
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
    }

    /**
     * Submits the withdrawal with the card id, the "amount" extra, the mobile number and the code.
     * The code must be non-empty, and without a card nothing is sent, as in send().
     */
    @OnClick(R.id.next)
    public void next() {
        if (model == null) {
            showMsg("未获取得手机号码信息");
        } else if (TextUtils.isEmpty(mCaptcha.getText())) {
            showMsg("验证码为空");
        } else {
            // Blocks the screen while submitting; both the success and the error callbacks dismiss
            // it.
            final ProgressDialog dialog = ProgressDialog.show(this, null, "正在提交");
            ResultService.getInstance()
                    .getApi()
                    .withDraw(String.valueOf(model.getId()),
                            getIntent().getStringExtra("amount"),
                            model.getMobile(),
                            mCaptcha.getText())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<JsonObject>bindToLifecycle())
                    .subscribe(new Action1<JsonObject>() {
                        @Override
                        public void call(JsonObject jsonObject) {
                            if (dialog != null)
                                dialog.dismiss();
                            KLog.i(jsonObject);
                            JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                            // The server message is shown for both outcomes, so a refused
                            // withdrawal still tells the user why.
                            showMsg(util.msg());
                            if (!util.isFailed()) {
                                // Makes AccountUserActivity reload its balance, because its
                                // onEvent reacts to the "account" tag.
                                EventBus.getDefault().post(new RefreshEvent("account"));
                                // StartActivity's onEvent finishes on any FinishEvent whose
                                // isFinish() is true and does not check the tag.
                                EventBus.getDefault()
                                        .post(new FinishEvent(AccountUserActivity.TAG, true));
                                // Passes this screen's extras, such as "amount" and "model", to
                                // the third step and adds the entered code under "vcode".
                                Bundle extras = getIntent().getExtras();
                                extras.putString("vcode", mCaptcha.getText());
                                readyGoThenKill(AccountWithdrawa3Activity.class, extras);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            JsonUtil.showError(mContext, throwable);
                            if (dialog != null)
                                dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity. Each callback returns early when
     * the activity is gone, finishing or already unbound.
     */
    public static class CustomTimer extends CountDownTimer {

        private WeakReference<AccountWithdrawa2Activity> activityRef;

        public CustomTimer(AccountWithdrawa2Activity activity) {
            // Runs 240000 ms and ticks every 1000 ms. The text shows whole seconds, so 239500 ms
            // left displays 239.
            super(4 * 60 * 1000, 1000);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activityRef.get() == null || activityRef.get().isFinishing())
                return;
            // mSend is null once the view binder's unbind has run.
            if (activityRef.get().mSend == null)
                return;
            activityRef.get().mSend.setText(String.format("%d秒后可重新获取", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            if (activityRef.get() == null || activityRef.get().isFinishing())
                return;
            if (activityRef.get().mSend == null)
                return;
            // Re-enabled only here, so a new code can be requested once the four minutes have
            // passed.
            activityRef.get().mSend.setEnabled(true);
            activityRef.get().mSend.setText("重新获取验证码");
        }
    }

}
