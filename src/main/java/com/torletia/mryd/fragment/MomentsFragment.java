/*
 * Lists posts ten at a time in a pull-to-refresh XRecyclerView. onRefresh and onLoadMore both go
 * through qryPosts, which picks an offset from the adapter, fetches a page on an IO thread and, on
 * the main thread, either replaces or appends the adapter's rows. Each row shows the author, text
 * and time, and adds one thumbnail per image key; a tap on a thumbnail opens GalleryActivity at
 * that key, and a tap on the name opens a profile screen. The menu icon starts ChoosePicActivity
 * with request code 1, and its RESULT_OK data is handed on to VitaspherePublishActivity. A
 * RefreshEvent tagged "vitas", or any LoginEvent, reloads the list from offset 0.
 */
package com.torletia.mryd.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.activity.ChoosePicActivity;
import com.torletia.mryd.activity.GalleryActivity;
import com.torletia.mryd.activity.InfoDoctorActivity;
import com.torletia.mryd.activity.InfoStrangerActivity;
import com.torletia.mryd.activity.MomentsPage.VitaspherePublishActivity;
import com.torletia.mryd.base.BaseFragment;
import com.torletia.mryd.base.CommonAdapter;
import com.torletia.mryd.base.CommonHolder;
import com.torletia.mryd.event.LoginEvent;
import com.torletia.mryd.event.RefreshEvent;
import com.torletia.mryd.model.UsrModel;
import com.torletia.mryd.model.VitasphereModel;
import com.torletia.mryd.retrofit.Constants;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.DensityUtil;
import com.torletia.mryd.util.KLog;
import com.facebook.drawee.view.SimpleDraweeView;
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

//朋友圈: the posts of qryPosts page by page; the menu icon publishes a new one
public class MomentsFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @Bind(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Created in initView. qryPosts reads its hasMore and nextIndex to place the next page, then
     * fills it with replaceAll or addAll.
     */
    private CommonAdapter<VitasphereModel> mAdapter;
    /**
     * Used only inside convert, on the main thread, so one SimpleDateFormat instance per fragment
     * is enough.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()); // 设置日期格式

    /**
     * Answers true; the two onEvent methods below are where RefreshEvent and LoginEvent arrive.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_moments, container, false);
    }

    /**
     * VitaspherePublishActivity posts "vitas" once a post is sent.
     */
    public void onEvent(RefreshEvent event) {
        // TextUtils.equals accepts a null TAG, which simply fails to match; events with any other
        // tag are ignored.
        if (TextUtils.equals("vitas", event.TAG)) {
            onRefresh();
        }
    }

    /**
     * The tab is built with MainActivity, before sign-in, when qryPosts is refused.
     */
    public void onEvent(LoginEvent event) {
        // Every LoginEvent reloads from offset 0, whatever it holds; RegisterStartFragment posts
        // one after a new account signs in.
        onRefresh();
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLaodingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Starts with an empty list, so nothing shows until the first qryPosts reply arrives.
        mAdapter = new CommonAdapter<VitasphereModel>(new ArrayList<>(), R.layout.item_moments) {

            @Override
            public void convert(CommonHolder holder, VitasphereModel item, int position) {
                // A post without an author falls back to an empty UsrModel, so the getters below
                // and the name click listener never work on null.
                final UsrModel usr = item.getUsrModel() == null ? new UsrModel() : item.getUsrModel();
                holder.setText(R.id._name, usr.getName());
                holder.setText(R.id._text, item.getText());
                holder.setText(R.id._time, df.format(item.getPostsTime()));
                // one small image a photo key, addressed as GalleryActivity addresses it; a tap opens the gallery there
                final ArrayList<String> keys = new ArrayList<>();
                // Keys come from splitting imgUrl on DIVIDER, which String.split reads as a
                // regular expression. Empty pieces are dropped, so "k1", DIVIDER, DIVIDER, "k2"
                // yields the keys k1 and k2.
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    for (String key : item.getImgUrl().split(VitaspherePublishActivity.DIVIDER)) if (!key.isEmpty()) keys.add(key);
                }
                ViewGroup photos = (ViewGroup) holder.itemView.findViewById(R.id._imgs);
                // Rows are recycled, so thumbnails left from the post this row showed before are
                // cleared first; without this they would pile up.
                photos.removeAllViews();
                for (int i = 0; i < keys.size(); i++) {
                    // A final copy of i, because the anonymous listener below may only capture
                    // final locals.
                    final int page = i;
                    SimpleDraweeView photo = new SimpleDraweeView(mContext);
                    photo.setBackgroundResource(R.color.colorLine);
                    // The URL wraps the image key in a fixed prefix and Constants.IMAGE_FOOT.
                    photo.setImageURI(Uri.parse("http://images.example/" + keys.get(i) + Constants.IMAGE_FOOT));
                    photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // All thumbnails of a row share one keys list. The gallery gets the
                            // whole list plus the tapped index, so the third thumbnail opens at
                            // position 2.
                            Bundle bundle = new Bundle();
                            bundle.putInt(GalleryActivity.TYPE, 0);
                            bundle.putStringArrayList(GalleryActivity.KEY, keys);
                            bundle.putInt(GalleryActivity.POSITION, page);
                            readyGo(GalleryActivity.class, bundle);
                        }
                    });
                    // Both sides use getPercentWidthSize(200), so each thumbnail is square; top
                    // and right margins of getPercentWidthSize(10) space them apart.
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(DensityUtil.getPercentWidthSize(200), DensityUtil.getPercentWidthSize(200));
                    params.topMargin = params.rightMargin = DensityUtil.getPercentWidthSize(10);
                    photos.addView(photo, params);
                }
                holder.itemView.findViewById(R.id._name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // type 1 is a user, any other author a doctor
                        readyGo(usr.getType() == 1 ? InfoStrangerActivity.class : InfoDoctorActivity.class);
                    }
                });
            }
        };
        // The first page loads as soon as the view is set up; later pages come through the loading
        // listener.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        onRefresh();
    }

    @OnClick(R.id.actionBarMenuIcon)
    public void publish() {
        // Request code 1 is the value onActivityResult checks; HASTEXT set to true travels in the
        // extras to ChoosePicActivity.
        Bundle bundle = new Bundle();
        bundle.putBoolean(ChoosePicActivity.HASTEXT, true);
        readyGo(ChoosePicActivity.class, bundle, 1);
    }

    /**
     * 文字 opens VitaspherePublishActivity from ChoosePicActivity itself; a picked photo comes
     * back here with ImageUtil's extras ("isNull" false, "_imgPath"...), which the publish screen reads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, any other request code or a null Intent changes nothing. Otherwise all
        // of the result's extras go on to the publish screen unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            readyGo(VitaspherePublishActivity.class, data.getExtras());
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and both event handlers land here, and each reloads from offset 0.
        qryPosts(true);
    }

    @Override
    public void onLoadMore() {
        // XRecyclerView calls this when the list is scrolled to its end.
        qryPosts(false);
    }

    private void qryPosts(final boolean isRefresh) {
        int skip;
        // A refresh starts at 0; a short last page means nothing more, so the offset passes the end.
        if (isRefresh) skip = 0; else if (mAdapter.hasMore()) skip = mAdapter.nextIndex(); else skip = mAdapter.nextIndex() + 10;
        // Offset and page size are sent as strings, and the size is fixed at 10 to match the +10
        // above. The request is subscribed on the IO scheduler and observed on the main thread,
        // and bindToLifecycle ties it to the fragment.
        ResultService.getInstance().getApi().qryPosts(String.valueOf(skip), "10")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        // The spinner for this kind of request is stopped before the failure
                        // check, so it stops on every reply.
                        if (isRefresh) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                        KLog.i(jsonObject);
                        JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                        // A failed reply returns here with no message and leaves the rows
                        // unchanged.
                        if (jsonUtil.isFailed()) { return; }
                        // Posts are read from the "posts" member of the reply.
                        List<VitasphereModel> posts = jsonUtil.optModelList("posts", new TypeToken<List<VitasphereModel>>() {}.getType());
                        if (isRefresh) {
                            // A refresh replaces all rows; a load-more appends after the existing
                            // ones.
                            mAdapter.replaceAll(posts);
                        } else {
                            mAdapter.addAll(posts);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors also stop the matching spinner, so the list can be pulled again,
                        // and are then shown to the user.
                        if (isRefresh) mRecyclerView.refreshComplete(); else mRecyclerView.loadMoreComplete();
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }
}
