/*
 * Makes one PhotoDraweeView per ViewPager page from a list, and asks the subclass's convert for
 * the image Uri of each item. Pages are built only when the pager asks for a position, added to
 * fill the container, and removed again in destroyItem. The list passed to the constructor is
 * stored as given and read at each call.
 */
package com.llchyan.photodraweeview;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of photos over a list; each page shows the Uri that convert gives for its item.
 */
public abstract class DraweePagerAdapter<T> extends PagerAdapter {
    private final List<T> mDataList;

    public DraweePagerAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    public abstract Uri convert(PhotoDraweeView photoView, T item);

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key that instantiateItem returns, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoDraweeView view = new PhotoDraweeView(container.getContext());
        // convert gets the new view before its Uri is set, so it can also adjust that view for the
        // item.
        view.setImageURI(convert(view, mDataList.get(position)));
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
