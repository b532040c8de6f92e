/*
 * Collects a card number, holder name, bank and phone number and sends them as a new bank card.
 * click reports the first empty field and stops. With all four filled it calls addBankcard, shows
 * the server message on a failed response, and on success returns RESULT_ADD_CARD_CODE to the
 * caller and closes. Request errors go to JsonUtil.showError.
 */
package com.torletia.mryd.activity.HomePage;

import android.os.Bundle;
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
import com.torletia.mryd.widget.TitleBar;
import com.google.gson.JsonObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BankCardAddActivity extends BaseActivity
{
    @Bind(R.id.toolbar)
    TitleBar mToolbar;
    @Bind(R.id.card)
    InputView mCard;
    @Bind(R.id.cardType)
    InputView mCardType;
    @Bind(R.id.name)
    InputView mName;
    @Bind(R.id.phone_number)
    InputView mPhoneNumber;
    @Bind(R.id.submit)
    AppCompatButton mSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_add);
    }

    /**
     * Nothing to prepare: the form starts empty and all work happens in click.
     */
    @Override
    protected void initView()
    {
    }

    @OnClick(R.id.submit)
    public void click()
    {
        // Fields are checked in order card, holder, bank, phone, so only the first empty one is
        // reported; with card and holder both empty, only the card message shows.
        if (TextUtils.isEmpty(mCard.getText()))
        {
            showMsg("银行卡号为空");
        } else if (TextUtils.isEmpty(mName.getText()))
        {
            showMsg("持卡人为空");
        } else if (TextUtils.isEmpty(mCardType.getText()))
        {
            showMsg("开户行为空");
        } else if (TextUtils.isEmpty(mPhoneNumber.getText()))
        {
            showMsg("手机号为空");
        } else
        {
            // Arguments go in the order holder, card, bank, phone, not the form's order; the reply
            // is handled on the main thread and bindToLifecycle ties the subscription to the
            // activity's lifecycle.
            ResultService.getInstance().getApi()
                    .addBankcard(mName.getText(), mCard.getText(), mCardType.getText(), mPhoneNumber.getText())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<JsonObject>bindToLifecycle())
                    .subscribe(new Action1<JsonObject>()
                    {
                        @Override
                        public void call(JsonObject jsonObject)
                        {
                            KLog.i(jsonObject);
                            JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);

                            if (util.isFailed())
                            {
                                // On a failed response the screen stays open with the entries
                                // intact, so the user can correct them.
                                showMsg(util.msg());
                            } else
                            {
                                // RESULT_ADD_CARD_CODE tells the caller that a card was added;
                                // the screen closes only on success.
                                setResult(Constants.RESULT_ADD_CARD_CODE);
                                finish();
                            }
                        }
                    }, new Action1<Throwable>()
                    {
                        @Override
                        public void call(Throwable throwable)
                        {
                            JsonUtil.showError(mContext, throwable);
                        }
                    });
        }
    }
}
