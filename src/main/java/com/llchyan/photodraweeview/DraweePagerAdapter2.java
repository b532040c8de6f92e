/*
 * Works like DraweePagerAdapter, but each page's image comes from a Fresco controller rather than
 * a Uri. For each page a new PipelineDraweeControllerBuilder is made and handed to convert with
 * the new view and the item. The builder convert returns is built and set on the view. The view is
 * then added to fill the container, and destroyItem removes it.
 */
package com.llchyan.photodraweeview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import java.util.List;

/**
 * Pages of photos over a list; each page shows the controller built from the builder that
 * convert fills for its item (e.g. an image request with resize options).
 */
public abstract class DraweePagerAdapter2<T> extends PagerAdapter {
    private final List<T> mDataList;

    public DraweePagerAdapter2(List<T> dataList) {
        mDataList = dataList;
    }

    public abstract PipelineDraweeControllerBuilder convert(PhotoDraweeView photoView, PipelineDraweeControllerBuilder builder, T item);

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoDraweeView view = new PhotoDraweeView(container.getContext());
        // A separate builder per page, so settings convert makes for one item are not carried to
        // the next.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // convert must return a non-null builder, normally the one it was given with its options
        // added.
        view.setController(convert(view, builder, mDataList.get(position)).build());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
