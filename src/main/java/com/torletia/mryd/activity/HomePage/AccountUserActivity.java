/*
 * Shows the user's account balance and links to the bill list and the withdrawal screen. initView
 * loads the balance through qryaccount. A RefreshEvent tagged "account" on the event bus loads it
 * again, and AccountWithdrawa2Activity posts that event after a successful withdrawal. The request
 * runs on an io thread, delivers on the main thread and is bound to the activity lifecycle, so a
 * late answer is not delivered to a destroyed screen.
 */
package com.torletia.mryd.activity.HomePage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.activity.UserPage.InfoBillActivity;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.event.RefreshEvent;
import com.torletia.mryd.model.AccountModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.widget.InfoView;
import com.google.gson.JsonObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 账户页面
 */
public class AccountUserActivity extends BaseActivity {
    /**
     * Simple class name, sent as the tag of the FinishEvent that AccountWithdrawa2Activity posts
     * after a successful withdrawal.
     */
    public static final String TAG = AccountUserActivity.class.getSimpleName();

    @Bind(R.id.userMoney) InfoView mUserAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_user);
    }

    /**
     * Opts this screen in to the event bus, which onEvent needs in order to receive RefreshEvent
     * posts.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    public void onEvent(RefreshEvent event) {
        // Only the "account" tag reloads and any other tag is ignored; TextUtils.equals also
        // accepts a null TAG without throwing.
        if (TextUtils.equals("account", event.TAG)) {
            qryaccount();
        }
    }

    @Override
    protected void initView() {
        qryaccount();
    }

    @OnClick({R.id.actionBarMenuText, R.id.submit})
    public void click(View view) {
        // Both bound ids share this handler: the menu text opens InfoBillActivity and submit opens
        // AccountWithdrawaActivity. Any other id does nothing.
        switch (view.getId()) {
            case R.id.actionBarMenuText:
                readyGo(InfoBillActivity.class);
                break;
            case R.id.submit:
                readyGo(AccountWithdrawaActivity.class);
                break;
        }
    }

    /**
     * On a failed response the balance reads "¥ 0". Otherwise the sAmount of the "account" model
     * gets a "¥ " prefix, so "120.50" becomes "¥ 120.50", and a null or empty amount also falls
     * back to "¥ 0".
     */
    public void qryaccount() {
        ResultService.getInstance()
                .getApi()
                .qryaccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                        if (util.isFailed()) {
                            mUserAccount.setContent("¥ 0");
                        } else {
                            AccountModel model = util.optModel("account",
                                AccountModel.class);
                            String account = model.getsAmount();
                            mUserAccount.setContent(TextUtils
                                .isEmpty(account) ? "¥ 0"
                                                  : "¥ "
                                                    + account);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse error also sets "¥ 0" before the error is shown, so a
                        // previous amount does not stay on screen.
                        mUserAccount.setContent("¥ 0");
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }
}
