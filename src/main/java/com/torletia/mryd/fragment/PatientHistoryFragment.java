/*
 * Shows medical history records ten at a time in a pull-to-refresh list. onRefresh and onLoadMore
 * both call qryhthhry, which fetches a page on an IO thread and, on the main thread, replaces or
 * appends the adapter rows. Each row shows department, doctor, hospital and treatment date. A tap
 * on a row hands that record as JSON to InfoMedicalHistoryActivity.
 */
package com.torletia.mryd.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.torletia.mryd.R;
import com.torletia.mryd.activity.UserPage.InfoMedicalHistoryActivity;
import com.torletia.mryd.base.BaseFragment;
import com.torletia.mryd.base.CommonAdapter;
import com.torletia.mryd.base.CommonHolder;
import com.torletia.mryd.model.HealthRecordModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Order page 未完成: the medical histories of qryhthhry page by page; a row opens the record.
 */
public class PatientHistoryFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Assigned by the generated binder and set to null by its unbind.
     */
    @Bind(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    private CommonAdapter<HealthRecordModel> mAdapter;
    /**
     * Formats treatment dates to the day; used only from convert, on the main thread.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patient_list, container, false);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLaodingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Reuses the message row layout, filling its title, message and time views.
        mAdapter = new CommonAdapter<HealthRecordModel>(new ArrayList<>(), R.layout.item_message) {
            @Override
            public void convert(CommonHolder holder, HealthRecordModel item, int position) {
                // Department and doctor are joined by a tab character.
                holder.setText(R.id.titleView, item.getDepartment() + "\t" + item.getDoctor() + " 医生");
                holder.setText(R.id.msgView, item.getHospital());
                // treatTime is in seconds
                holder.setText(R.id.timeView, format.format(item.getTreatTime() * 1000L));
                // The lambda captures this row's item, so each row opens its own record.
                holder.setOnConvertViewClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // The whole record travels as a Gson JSON string under "model".
                    bundle.putString("model", new Gson().toJson(item));
                    readyGo(InfoMedicalHistoryActivity.class, bundle);
                });
            }
        };
        // The first page loads at once; later pages come through the loading listener.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        qryhthhry(true);
    }

    @Override
    public void onLoadMore() {
        qryhthhry(false);
    }

    private void qryhthhry(final boolean isRefresh) {
        // A refresh starts at 0; when the last page was short the offset lies past the end.
        int offSet = isRefresh ? 0 : mAdapter.hasMore() ? mAdapter.nextIndex() : mAdapter.nextIndex() + 10;
        // The page size is fixed at 10. Network work runs on the IO scheduler, callbacks run on
        // the main thread, and bindToLifecycle ties them to the fragment.
        ResultService.getInstance().getApi().qryhthhry(String.valueOf(offSet), "10")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(jsonObject -> {
                    // The spinner is stopped before the failure check, so it stops for every
                    // reply.
                    if (isRefresh) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                    KLog.i(jsonObject);
                    JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                    // A failed reply leaves the rows as they were and shows no message.
                    if (jsonUtil.isFailed()) { return; }
                    // Records are read from the "history" member of the reply.
                    List<HealthRecordModel> models = jsonUtil.optModelList("history", new TypeToken<List<HealthRecordModel>>() {}.getType());
                    if (isRefresh) mAdapter.replaceAll(models); else mAdapter.addAll(models);
                }, throwable -> {
                    // On an error the matching spinner stops too, and the error is then shown.
                    if (isRefresh) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                    JsonUtil.showError(mContext, throwable);
                });
    }
}
