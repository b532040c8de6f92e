/*
 * Shows the account flow list with pull to refresh and load more. initView sets up the list and
 * adapter, registers itself as the loading listener, and starts the first refresh. Both callbacks
 * go through qryAccflow, which takes its offset from the adapter's row count and either replaces
 * or appends the page that comes back.
 */
package com.torletia.mryd.activity.UserPage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.base.CommonAdapter;
import com.torletia.mryd.base.CommonHolder;
import com.torletia.mryd.model.AccountModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 账单: the account flows page by page, each with its amount in yuan; withdrawals are negative.
 */
public class InfoBillActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @Bind(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    private CommonAdapter<AccountModel> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_bill);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLaodingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // The adapter owns its list from an empty start. hasMore() and nextIndex() read that
        // list's size, so every row must come in through replaceAll or addAll.
        mAdapter = new CommonAdapter<AccountModel>(new ArrayList<>(), R.layout.item_bill) {
            @Override
            public void convert(CommonHolder holder, AccountModel item, int position) {
                // Only a negative amount reads as a withdrawal, so zero counts as income.
                holder.setText(R.id._name, item.getAmount() < 0 ? "提现" : "收入");
                holder.setText(R.id._text, item.getsAmount());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        // Loads the first page as soon as the view is set up, without waiting for a pull.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        qryAccflow(true);
    }

    @Override
    public void onLoadMore() {
        qryAccflow(false);
    }

    private void qryAccflow(final boolean isRefresh) {
        // A refresh starts at 0; when the last page was short the offset lies past the end.
        int offSet = isRefresh ? 0 : mAdapter.hasMore() ? mAdapter.nextIndex() : mAdapter.nextIndex() + 10;
        // nextIndex() rounds to CommonAdapter's page of 10, so this page size must stay 10 or the
        // offsets no longer line up.
        ResultService.getInstance().getApi().qryAccflow(String.valueOf(offSet), "10")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(jsonObject -> {
                    // The spinner is stopped before the failure check, so a failed response also
                    // ends the refresh or load-more state.
                    if (isRefresh) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                    KLog.i(jsonObject);
                    JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                    // A failed response leaves the list as it was and shows no message.
                    if (jsonUtil.isFailed()) { return; }
                    List<AccountModel> models = jsonUtil.optModelList("accflow", new TypeToken<List<AccountModel>>() {}.getType());
                    // If models is null, a refresh still empties the list, because replaceAll
                    // clears before addAll skips null.
                    if (isRefresh) mAdapter.replaceAll(models); else mAdapter.addAll(models);
                }, throwable -> {
                    // Errors also stop the spinner, so the list can be pulled again.
                    if (isRefresh) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                    JsonUtil.showError(mContext, throwable);
                });
    }
}
