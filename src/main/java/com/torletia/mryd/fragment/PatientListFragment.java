/*
 * Shows patients ten at a time in a pull-to-refresh list, with an avatar and a name on each row.
 * onRefresh and onLoadMore both call listConsult, which replaces or appends the adapter rows on
 * the main thread. It is also a base class: type() is sent with every request and onItemClick
 * receives each row tap. A subclass such as PatientServiceFragment therefore changes the kind of
 * list and the tap action by overriding only those two methods.
 */
package com.torletia.mryd.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseFragment;
import com.torletia.mryd.base.CommonAdapter;
import com.torletia.mryd.base.CommonHolder;
import com.torletia.mryd.model.UsrModel;
import com.torletia.mryd.retrofit.Constants;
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
 * Order page: the patients of listConsult(type()) page by page, with avatar and name.
 */
public class PatientListFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Assigned by the generated binder and cleared by its unbind.
     */
    @Bind(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    private CommonAdapter<UsrModel> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares its list layout with PatientHistoryFragment.
        return inflater.inflate(R.layout.fragment_patient_list, container, false);
    }

    /**
     * The consult type listed: "0" for all orders.
     */
    protected String type() {
        // Read on each request, so an override applies to refreshes and later pages alike.
        return "0";
    }

    /**
     * A tap on a patient's row; nothing on this page.
     */
    protected void onItemClick(UsrModel item) {
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLaodingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mAdapter = new CommonAdapter<UsrModel>(new ArrayList<>(), R.layout.item_doctor_nearby) {
            @Override
            public void convert(CommonHolder holder, UsrModel item, int position) {
                // The avatar URL joins IMAGE_HEADER, the user's imgHead and IMAGE_FOOT.
                holder.setImageFresco(R.id._img, Constants.IMAGE_HEADER + item.getImgHead() + Constants.IMAGE_FOOT);
                holder.setText(R.id._name, item.getName());
                // Row taps go to the onItemClick hook, which does nothing here unless a subclass
                // overrides it.
                holder.setOnConvertViewClickListener(v -> onItemClick(item));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        // The first page loads at once; later pages come through the loading listener.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        listConsult(true);
    }

    @Override
    public void onLoadMore() {
        listConsult(false);
    }

    private void listConsult(final boolean isRefresh) {
        // A refresh starts at 0; when the last page was short the offset lies past the end.
        int offSet = isRefresh ? 0 : mAdapter.hasMore() ? mAdapter.nextIndex() : mAdapter.nextIndex() + 10;
        // type() comes first, then the offset and a fixed page size of 10. The request runs on the
        // IO scheduler and calls back on the main thread.
        ResultService.getInstance().getApi().listConsult(type(), String.valueOf(offSet), "10")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(jsonObject -> {
                    // The spinner stops before the failure check, so it stops for every reply.
                    if (isRefresh) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                    KLog.i(jsonObject);
                    JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                    // A failed reply keeps the current rows and shows no message.
                    if (jsonUtil.isFailed()) { return; }
                    // Patients are read from the "usr" member of the reply.
                    List<UsrModel> models = jsonUtil.optModelList("usr", new TypeToken<List<UsrModel>>() {}.getType());
                    if (isRefresh) mAdapter.replaceAll(models); else mAdapter.addAll(models);
                }, throwable -> {
                    // Errors stop the matching spinner as well and are then shown.
                    if (isRefresh) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                    JsonUtil.showError(mContext, throwable);
                });
    }
}
