/*
 * Lists the user's bank cards and hands the tapped one back to the caller. initView sets up an
 * empty adapter and then calls qryBankcard, which fetches the cards on an IO thread and replaces
 * the adapter's rows on the main thread. The menu text opens BankCardAddActivity for a result, and
 * the list is fetched again when that screen reports a new card. The card goes back as Gson JSON
 * text.
 */
package com.torletia.mryd.activity.HomePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.base.CommonAdapter;
import com.torletia.mryd.base.CommonHolder;
import com.torletia.mryd.model.BankCardModel;
import com.torletia.mryd.retrofit.Constants;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bank card picker: a tap returns RESULT_SELECT_CARD_CODE with the card in RESULT_DATA; back
 * returns it without the card, which makes the caller reload its cards.
 */
public class SelectBankCardActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initView before the first fetch; qryBankcard writes into it, so it must exist by
     * then.
     */
    private CommonAdapter<BankCardModel> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank_card);
    }

    @Override
    public void onBackPressed() {
        // Set before super so the result is in place when the activity finishes.
        setResult(Constants.RESULT_SELECT_CARD_CODE);
        super.onBackPressed();
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no rows; rows only ever come from qryBankcard.
        mRecyclerView.setAdapter(mAdapter = new CommonAdapter<BankCardModel>(new ArrayList<>(), R.layout.item_bank_card) {
            @Override
            public void convert(CommonHolder holder, BankCardModel item, int position) {
                holder.setText(R.id._name, item.getBank());
                holder.setText(R.id._text, item.getCard());
                // Each row's click captures its own item, so the JSON sent back is for the row
                // tapped.
                holder.setOnConvertViewClickListener(v -> {
                    setResult(Constants.RESULT_SELECT_CARD_CODE, new Intent().putExtra(Constants.RESULT_DATA, new Gson().toJson(item)));
                    finish();
                });
            }
        });
        // Runs after setAdapter so that replaceAll has an adapter to fill.
        qryBankcard();
    }

    @OnClick(R.id.actionBarMenuText)
    public void click() {
        // The same constant serves as request code and as the expected result code, and both are
        // checked in onActivityResult.
        readyGo(BankCardAddActivity.class, Constants.RESULT_ADD_CARD_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BankCardAddActivity answers RESULT_ADD_CARD_CODE when a card was added.
        if (requestCode == Constants.RESULT_ADD_CARD_CODE && resultCode == Constants.RESULT_ADD_CARD_CODE) {
            // The whole list is fetched again rather than one row added, so the screen matches the
            // server.
            qryBankcard();
        }
    }

    /**
     * Fetches every card in one page; a failed reply leaves the list as it is.
     */
    private void qryBankcard() {
        // The two arguments go as the strings "0" and "10000". Replies are handled on the main
        // thread, and bindToLifecycle ends the subscription with the activity.
        ResultService.getInstance().getApi()
                .qryBankcard("0", "10000")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(jsonObject -> {
                    KLog.i(jsonObject);
                    JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                    if (jsonUtil.isFailed()) {
                        showMsg(jsonUtil.msg());
                    } else {
                        // Cards are read from the "bankcard" key of the reply, and replaceAll
                        // swaps out every row.
                        List<BankCardModel> models = jsonUtil.optModelList("bankcard", new TypeToken<List<BankCardModel>>() {
                        }.getType());
                        mAdapter.replaceAll(models);
                    }
                }, throwable -> JsonUtil.showError(mContext, throwable));
    }
}
