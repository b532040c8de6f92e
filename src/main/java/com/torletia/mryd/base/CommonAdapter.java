package com.torletia.mryd.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a live list, one layout per row; subclasses fill a row in convert.
 * Paging: a page is PAGE rows. The rows fill whole pages (hasMore) when their count is a multiple
 * of PAGE; nextIndex() is the offset of the page the last row belongs to, rounded down. So a
 * caller asking from nextIndex() when hasMore(), else from nextIndex() + PAGE, always asks from
 * the first multiple of PAGE not below the row count: 20 rows ask from 20, 23 rows from 30.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonHolder> {
    private static final int PAGE = 10;
    private final List<T> dataList;
    private final int layoutId;

    /**
     * The list is kept as given, not copied, and must be mutable: replaceAll clears it and addAll
     * adds to it.
     */
    public CommonAdapter(List<T> dataList, int layoutId) {
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    public abstract void convert(CommonHolder holder, T item, int position);

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView adds the row itself, which takes its layout
        // params from parent.
        return new CommonHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        convert(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The adapter's own list; callers that change it notify the change themselves.
     */
    public List<T> getDataList() {
        return dataList;
    }

    public void replaceAll(List<T> list) {
        // Cleared before adding, so replaceAll(null) leaves the adapter empty.
        dataList.clear();
        addAll(list);
    }

    public void addAll(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        // Notifies even for a null or empty list, so the view always redraws.
        notifyDataSetChanged();
    }

    /**
     * True when the rows fill whole pages (none, 10, 20...), i.e. the last page came back full.
     */
    public boolean hasMore() {
        return dataList.size() % PAGE == 0;
    }

    /**
     * The row count rounded down to a page: the next page's offset when hasMore().
     */
    public int nextIndex() {
        // Integer division rounds down: 23 rows give 23 / 10 * 10 = 20.
        return dataList.size() / PAGE * PAGE;
    }
}
