/*
 * Lets the user pick a bank card and enter a withdrawal amount before the next withdrawal step.
 * initView fetches the card list and shows the first card, or only the submit button when there is
 * none. Tapping submit or the card row opens SelectBankCardActivity with request code 32, whose
 * matching result either replaces the chosen card or refetches the list. next requires a chosen
 * card and a numeric amount, then hands the card as JSON and the amount times 100 to
 * AccountWithdrawa2Activity. A FinishEvent from AccountUserActivity closes the screen.
 */
package com.torletia.mryd.activity.HomePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.event.FinishEvent;
import com.torletia.mryd.model.BankCardModel;
import com.torletia.mryd.retrofit.Constants;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.InputView;
import com.torletia.mryd.widget.TitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AccountWithdrawaActivity extends BaseActivity
{

    @Bind(R.id.toolbar)
    TitleBar mToolbar;

    @Bind(R.id.submit)
    AppCompatButton mSubmit;

    @Bind(R.id.next)
    AppCompatButton mNext;

    @Bind(R.id.bankCardParent)
    AutoRelativeLayout mBankCardParent;

    @Bind(R.id._name)
    AppCompatTextView mName;

    @Bind(R.id._text)
    AppCompatTextView mText;

    @Bind(R.id.invitationCode)
    InputView mInvitationCode;

    /**
     * model is the card the next step will use: the first fetched card, or the one returned by the
     * picker; it stays null until either arrives, which next checks.
     */
    List<BankCardModel> dataList;
    BankCardModel model;

    /**
     * Pattern "0" rounds away the decimal part and adds no grouping, so an entry of 15 gives
     * 1500.0 and then "1500".
     */
    DecimalFormat format = new DecimalFormat("0");

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_withdrawa);
    }

    @Override
    protected boolean isBindEventBusHere()
    {
        return true;
    }

    /**
     * Closes this screen only when the event names AccountUserActivity.TAG and its finish flag is
     * set; any other FinishEvent is ignored.
     */
    public void onEvent(FinishEvent e)
    {
        if (e.getClass_name().equals(AccountUserActivity.TAG) && e.isFinish())
        {
            finish();
        }
    }

    @Override
    protected void initView()
    {
        qryBankcard();
    }

    @OnClick({R.id.submit, R.id.next, R.id.bankCardParent})
    public void click(View view)
    {
        switch (view.getId())
        {
            case R.id.next:
                if (model == null)
                {
                    showMsg("未选择银行卡");
                } else
                {
                    if (TextUtils.isEmpty(mInvitationCode.getText()))
                    {
                        showMsg("金额为空");
                    } else
                    {
                        try
                        {
                            // A non-numeric amount throws here and is reported by the catch below,
                            // so no screen is started.
                            double numberDouble = Double.parseDouble(mInvitationCode.getText());

                            Bundle bundle = new Bundle();

                            // The card travels as a Gson JSON string for the next screen to
                            // rebuild.
                            bundle.putString("model", new Gson().toJson(model));
                            // amount is passed on multiplied by 100
                            bundle.putString("amount", format.format(numberDouble * 100));

                            readyGo(AccountWithdrawa2Activity.class, bundle);

                        } catch (NumberFormatException e)
                        {
                            showMsg("输入错误");
                        }


                    }
                }
                break;
            case R.id.submit:
            case R.id.bankCardParent:
                // submit is shown only when no card exists and the card row only when one does;
                // both open the picker with request code 32, which onActivityResult matches.
                readyGo(SelectBankCardActivity.class, 32);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 32)
        {
            // RESULT_SELECT_CARD_CODE is the result code the picker returns; other codes,
            // including a cancel, leave the current card as it is.
            if (resultCode == Constants.RESULT_SELECT_CARD_CODE)
            {
                // a card was picked; otherwise reload the card list
                if (data != null && data.hasExtra("result_data"))
                {
                    // A picked card replaces model and the shown row, and the add button is
                    // hidden.
                    mSubmit.setVisibility(View.GONE);
                    mBankCardParent.setVisibility(View.VISIBLE);
                    model = BankCardModel.fromGson(data.getStringExtra("result_data"));
                    mName.setText(model.getBank());
                    mText.setText(model.getCardTail());
                } else
                {
                    // Without result data the list is fetched again, so the first card on the
                    // server becomes the selection.
                    qryBankcard();
                }
            }

        }
    }

    public void qryBankcard()
    {
        // Runs the request on the io scheduler and delivers the result on the main thread, so the
        // callbacks can change views; bindToLifecycle ends the subscription with the activity's
        // lifecycle.
        ResultService.getInstance().getApi()
                .qryBankcard("0", "1")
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
                        // A response marked failed changes nothing on screen and shows no message.
                        if (!util.isFailed())
                        {
                            KLog.e(util.optString("bankcard"));
                            dataList = util.optModelList("bankcard", new TypeToken<List<BankCardModel>>()
                            {
                            }.getType());
                            if (dataList == null || dataList.isEmpty())
                            {
                                mSubmit.setVisibility(View.VISIBLE);
                                mBankCardParent.setVisibility(View.GONE);
                            } else
                            {
                                mSubmit.setVisibility(View.GONE);
                                mBankCardParent.setVisibility(View.VISIBLE);
                                // The first card in the list becomes the default selection.
                                model = dataList.get(0);
                                mName.setText(model.getBank());
                                mText.setText(model.getCardTail());
                            }
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // Errors from the request go to showError; the views keep their previous
                        // state.
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }
}
