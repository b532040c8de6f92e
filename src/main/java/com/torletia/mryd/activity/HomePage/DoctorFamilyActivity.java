/*
 * Shows a pull-to-refresh list of patients fetched from the server. A tap on a row opens a RongIM
 * private chat with that person, and a long press deletes the person after a confirmation dialog.
 * initView builds the adapter, registers the activity as the list's loading listener and calls
 * onRefresh once. Refresh and load more both go through qryPatient, which picks an offset from the
 * adapter and then replaces or appends rows, and deletion goes through delpatient. Both requests
 * run on the io scheduler with their callbacks on the main thread, so the callbacks may touch
 * views.
 */
package com.torletia.mryd.activity.HomePage;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.base.CommonAdapter;
import com.torletia.mryd.base.CommonHolder;
import com.torletia.mryd.model.UsrModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DoctorFamilyActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @Bind(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Holds the UsrModel rows; qryPatient reads its paging state and delpatient edits its data
     * list directly.
     */
    private CommonAdapter<UsrModel> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_family);
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLaodingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mAdapter = new CommonAdapter<UsrModel>(new ArrayList<>(), R.layout.item_doctor_nearby) {

            @Override
            public void convert(CommonHolder holder, final UsrModel item, int position) {
                // The same avatar URL, built from the row's head-image key, also goes into the
                // chat user info in the click handler below, so the two must change together.
                holder.setImageFresco(R.id._img, "http://img-cdn.example/" + item.getImgHead() + "@240w");
                holder.setText(R.id._name, item.getName());
                holder.setOnConvertViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Puts this row's id, name and avatar into RongIM's user-info cache, then
                        // opens a private chat keyed by the same string id.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(item.getId()), item.getName(), Uri.parse("http://img-cdn.example/" + item.getImgHead() + "@240w")));
                        if (RongIM.getInstance() != null) {
                            RongIM.getInstance().startPrivateChat(DoctorFamilyActivity.this, String.valueOf(item.getId()), item.getName());
                        }
                    }
                });
                holder.setOnConvertViewLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The negative button has no listener, so cancelling only dismisses the
                        // dialog; only the positive button goes on to delpatient.
                        new AlertDialog.Builder(DoctorFamilyActivity.this)
                                .setTitle("提示")
                                .setMessage("确定删除吗？")
                                .setNegativeButton("取消",null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        delpatient(item);
                                    }
                                }).show();
                        // Returning true consumes the long press, so the row's click listener does
                        // not also open a chat.
                        return true ;
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(this);
        // Loads the first page at once, through the same path the pull gesture uses.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        qryPatient(true);
    }

    @Override
    public void onLoadMore() {
        qryPatient(false);
    }

    /**
     * Chooses the offset by mode: refresh starts at 0, load more continues from the adapter's next
     * index, and when hasMore() is false it adds 10. For example, a nextIndex() of 20 gives 20
     * when hasMore() is true and 30 when it is false. The page-size argument is always sent as the
     * string "10000". On success, refresh replaces the rows and load more appends them.
     */
    private void qryPatient(final boolean isRefresh) {
        int skip;
        if (isRefresh) skip = 0; else if(mAdapter.hasMore()) skip = mAdapter.nextIndex(); else skip = mAdapter.nextIndex()+10 ;
        final int offSet = skip;

        ResultService.getInstance().getApi().qryPatient(String.valueOf(offSet), "10000")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        // Stops the matching spinner before any check, so it ends even when the
                        // reply is a failure or holds no rows.
                        if(isRefresh) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                        KLog.i(jsonObject);
                        JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                        // A failed reply, or a missing or empty usr list, leaves the rows as they
                        // were, on refresh as well as on load more.
                        if (jsonUtil.isFailed()) { return; }
                        List<UsrModel> usrModels = jsonUtil.optModelList("usr", new TypeToken<List<UsrModel>>() {}.getType());
                        if (usrModels == null || usrModels.isEmpty()) { return; }
                        if(isRefresh){
                            mAdapter.replaceAll(usrModels);
                        }else{
                            mAdapter.addAll(usrModels);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error path also stops the matching spinner before JsonUtil shows the
                        // error.
                        if(isRefresh) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }

    /**
     * Asks the server to delete the patient by id; only a successful reply removes the same object
     * from the adapter's list.
     */
    public void delpatient(final UsrModel item) {
        ResultService.getInstance().getApi().delPatient(String.valueOf(item.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        KLog.i(jsonObject);
                        JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                        if (jsonUtil.isFailed()) {
                            // A failed delete shows the server's message and keeps the row.
                            showMsg(jsonUtil.msg());
                            return;
                        }
                        List<UsrModel> dataList = mAdapter.getDataList();
                        // Finds the row by equals on the held item, then edits the adapter's data
                        // list in place.
                        int pos = dataList.indexOf(item);
                        dataList.remove(pos);
                        // The removal is reported to the list view's own adapter one position past
                        // the data index: the row at index 2 is notified as position 3.
                        mRecyclerView.getAdapter().notifyItemRemoved(pos + 1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }
}
