/*
 * Lists the users invited with the code passed in the "icode" extra. initView sets up a vertical
 * list with an empty adapter and then requests the invitees. A successful response replaces the
 * adapter's rows with the returned users.
 */
package com.torletia.mryd.activity.UserPage;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.base.CommonAdapter;
import com.torletia.mryd.base.CommonHolder;
import com.torletia.mryd.model.UserInfoModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitedPeopleActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited_people);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created and stored before qryinvitor runs, so the response callback
        // always has a list to fill.
        mRecyclerView.setAdapter(mAdapter = new CommonAdapter<UserInfoModel>(new ArrayList<>(), R.layout.item_invited_people) {
            @Override
            public void convert(CommonHolder holder, UserInfoModel item, int position) {
                holder.setText(R.id.phone_number, item.mobile);
                // Type 1 is labelled "用户端" (user app), and any other type is labelled "医生端"
                // (doctor app).
                holder.setText(R.id.textContent, item.type == 1 ? "用户端" : "医生端");
            }
        });

        qryinvitor();
    }

    private CommonAdapter<UserInfoModel> mAdapter;

    private void qryinvitor() {
        ResultService.getInstance().getApi()
                .qryinvitor(getIntent().getStringExtra("icode"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(jsonObject -> {
                    JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                    if (!jsonUtil.isFailed()) {
                        List<UserInfoModel> models = jsonUtil.optModelList("usr", new TypeToken<List<UserInfoModel>>() {
                        }.getType());
                        if (models != null)
                            mAdapter.replaceAll(models);
                    }
                }, throwable -> JsonUtil.showError(mContext, throwable));
    }
}
