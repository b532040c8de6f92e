/*
 * Full-screen image pager whose TYPE extra chooses the data source. Type 0 reads image ids from
 * the KEY string list and builds remote URIs. Type 1 reads Intents whose "_imgPath" and
 * "aspectRatio" extras describe local files. After an adapter is set, the pager jumps to the
 * POSITION extra and the circle indicator is attached to it.
 */
package com.torletia.mryd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.Bind;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.util.DensityUtil;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.llchyan.photodraweeview.CircleIndicator;
import com.llchyan.photodraweeview.DraweePagerAdapter;
import com.llchyan.photodraweeview.DraweePagerAdapter2;
import com.llchyan.photodraweeview.MultiTouchViewPager;
import com.llchyan.photodraweeview.PhotoDraweeView;

import java.util.ArrayList;

/**
 * 大图浏览
 */
public class GalleryActivity extends BaseActivity {
    public static final String KEY = "imageList";
    public static final String POSITION = "position";
    public static final String TYPE = "type";
    @Bind(R.id.viewPager)
    MultiTouchViewPager mViewPager;
    @Bind(R.id.indicator)
    CircleIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.black);
        setContentView(R.layout.activity_gallery);
    }

    @Override
    protected void initView() {
        // A missing TYPE defaults to 0. Values other than 0 and 1 set no adapter.
        int type = getIntent().getIntExtra(TYPE, 0);
        if (type == 0) {
            final ArrayList<String> dataList = getIntent().getStringArrayListExtra(KEY);
            // A null or empty list leaves the pager without an adapter.
            if (dataList != null && !dataList.isEmpty()) {
                mViewPager.setAdapter(new DraweePagerAdapter<String>(dataList) {
                    @Override
                    public Uri convert(PhotoDraweeView photoView, String _id) {
                        return Uri.parse("http://images.example/" + _id + "@800w");
                    }
                });
            }
        } else if (type == 1) {
            final ArrayList<Intent> intentList = getIntent().getParcelableArrayListExtra(KEY);
            if (intentList != null && !intentList.isEmpty()) {
                mViewPager.setAdapter(new DraweePagerAdapter2<Intent>(intentList) {
                    @Override
                    public PipelineDraweeControllerBuilder convert(PhotoDraweeView photoView, PipelineDraweeControllerBuilder builder, Intent val) {
                        // Height keeps the image's proportions at full screen width. For example,
                        // a width of 1080 with aspectRatio "1.5" gives 1080 / 1.5 = 720.
                        // Double.parseDouble throws on a missing or non-numeric extra.
                        int height = (int) (DensityUtil.getIntance().getScreenWidth() / Double.parseDouble(val.getStringExtra("aspectRatio")));
                        // ResizeOptions asks the pipeline to decode at about screen width by that
                        // height instead of the file's full size.
                        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://com.torletia.mry/" + val.getStringExtra("_imgPath")))
                                .setResizeOptions(new ResizeOptions(DensityUtil.getIntance().getScreenWidth(), height))
                                .build();
                        return builder.setImageRequest(request);
                    }
                });
            }
        }
        //  设置当前
        mViewPager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
        //   设置指示条
        mIndicator.setViewPager(mViewPager);
    }
}
