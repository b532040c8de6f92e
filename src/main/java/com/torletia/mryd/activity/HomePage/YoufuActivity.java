/*
 * Shows a fixed three-column grid of five service entries, each an icon and a label. Tapping any
 * entry only shows the same not-yet-available notice through showMsg, with the title bar as its
 * view. initView builds the YoufuModel list in code and hands it to YoufuAdapter, whose holders
 * bind their views in their constructor.
 */
package com.torletia.mryd.activity.HomePage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.widget.TitleBar;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class YoufuActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar)
    TitleBar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youfu);
    }

    @Override
    protected void initView() {
        //创建三列的网格LayoutManager
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        //创建并设置Adapter
        ArrayList<YoufuModel> models = new ArrayList<>();
        models.add(new YoufuModel("代办就诊卡", R.mipmap.sev1));
        models.add(new YoufuModel("挂号服务", R.mipmap.sev2));
        models.add(new YoufuModel("代取号", R.mipmap.sev3));
        models.add(new YoufuModel("代取报告", R.mipmap.sev4));
        models.add(new YoufuModel("全程陪诊", R.mipmap.sev5));

        mRecyclerView.setAdapter(new YoufuAdapter(models));
    }

    /**
     * Pairs a label with the drawable resource id shown as its icon; id holds a resource id, not a
     * record id.
     */
    public static class YoufuModel{
        public String name ;
        public int id ;

        public YoufuModel(String name, int id) {
            this.name = name;
            this.id = id;
        }
    }


    /**
     * Declared as an inner class so that each cell's click handler can reach the activity's
     * mToolbar and showMsg.
     */
    public class YoufuAdapter extends RecyclerView.Adapter<YoufuAdapter.ViewHolder>{
        /**
         * Holds the list passed in; getItemCount and onBindViewHolder both read it, so it must be
         * non-null.
         */
        public ArrayList<YoufuModel> datas = null;

        public YoufuAdapter(ArrayList<YoufuModel> models) {
            datas = models;
        }
        //创建新View，被LayoutManager调用
        @Override
        public YoufuAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated against the parent for its layout params but not attached, since
            // RecyclerView attaches the view itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_youfu, viewGroup, false);
            AutoUtils.autoSize(view);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        //将数据与界面进行绑定的操作
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            final YoufuModel model = datas.get(position);
            viewHolder.mAvatar.setImageResource(model.id);
            viewHolder.mName.setText(model.name);
            // A new listener is set on each bind, and it shows the same message for every
            // position.
            viewHolder.mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMsg(mToolbar, "此功能尚未开通，敬请期待!");
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            @Bind(R.id._card_icon)
            ImageView mAvatar;
            @Bind(R.id._card_name)
            TextView mName;

            /**
             * Keeps the cell's root view, so the click target covers the whole cell.
             */
            View mParentView;

            public ViewHolder(View v) {
                super(v);
                mParentView = v;
                // Fills mAvatar and mName from the item view; they stay null until this call runs.
                ButterKnife.bind(this, v);
            }
        }
    }
}
