/*
 * Shows a pull-to-refresh list of messages, each with a title, text and formatted time, and
 * deletes a message on long press. initView builds the adapter and triggers the first load.
 * Refresh and load more both go through qrymsg, which sets the offset and then replaces or appends
 * rows. delmsg removes a row only after the server confirms the delete. Leaving with the back
 * button reports RESULT_OK to the caller.
 */
package com.torletia.mryd.activity.HomePage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.base.CommonAdapter;
import com.torletia.mryd.base.CommonHolder;
import com.torletia.mryd.model.MsgModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @Bind(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    private CommonAdapter<MsgModel> mAdapter;
    /**
     * This one formatter is shared by every bound row.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()); // 设置日期格式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, so that a
        // caller that started this screen for a result gets RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLaodingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mAdapter = new CommonAdapter<MsgModel>(new ArrayList<>(), R.layout.item_message) {

            @Override
            public void convert(CommonHolder holder, final MsgModel item, int position) {
                holder.setText(R.id.titleView, item.getTitle());
                holder.setText(R.id.msgView, item.getMsg());
                // msgTime is parsed as a long and formatted as epoch milliseconds in the default
                // time zone; for example, 0 shows as 1970-01-01 00:00 in UTC. A non-numeric string
                // makes Long.valueOf throw.
                holder.setText(R.id.timeView, df.format(Long.valueOf(item.getMsgTime())));
                // A long press deletes the message.
                holder.setOnConvertViewLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        delmsg(item);
                        // Returning true consumes the press; no confirmation step comes before
                        // delmsg.
                        return true;
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        // Loads the first page as soon as the list is set up.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        qrymsg(true);
    }

    @Override
    public void onLoadMore() {
        qrymsg(false);
    }

    /**
     * Uses the same offset rule as the patient list: 0 on refresh, nextIndex() on load more, or
     * nextIndex() + 10 when hasMore() is false, so a nextIndex() of 10 becomes 20.
     */
    private void qrymsg(final boolean isRefresh) {
        int skip;
        if (isRefresh) skip = 0; else if(mAdapter.hasMore()) skip = mAdapter.nextIndex(); else skip = mAdapter.nextIndex()+10 ;
        final int offSet = skip;
        ResultService.getInstance().getApi().qrymsg(String.valueOf(offSet), "10000")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        // Stops the matching spinner before any check, so failed and empty replies
                        // still end it.
                        if(isRefresh) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                        KLog.i(jsonObject);
                        JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                        // A failed reply returns without touching the rows, even on refresh.
                        if (jsonUtil.isFailed()) { return; }
                        List<MsgModel> msgModels = jsonUtil.optModelList("msg", new TypeToken<List<MsgModel>>() {}.getType());
                        // An empty reply clears the rows on refresh and leaves them on load more.
                        if (msgModels == null || msgModels.isEmpty()) {
                            if (isRefresh) mAdapter.replaceAll(new ArrayList<MsgModel>());
                            return;
                        }
                        if(isRefresh){
                            mAdapter.replaceAll(msgModels);
                        }else{
                            mAdapter.addAll(msgModels);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors also end the matching spinner, and JsonUtil then shows them.
                        if(isRefresh) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }

    /**
     * Deletes the message by id on the server. A failed reply is dropped silently and the row
     * stays; only success removes the row from the adapter's list.
     */
    private void delmsg(final MsgModel item) {
        ResultService.getInstance().getApi().delmsg(String.valueOf(item.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        KLog.i(jsonObject);
                        JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                        if (jsonUtil.isFailed()) { return; }
                        // Finds the row by equals on the held item and removes it from the backing
                        // list in place.
                        int pos = mAdapter.getDataList().indexOf(item);
                        mAdapter.getDataList().remove(pos);
                        // Notifies one position past the data index, so removing index 0 is
                        // reported as position 1.
                        mRecyclerView.getAdapter().notifyItemRemoved(pos+1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }
}
