// Stand-in for the zhy flowlayout library, which cannot be had here: gives TagFlowLayout one
// view per item.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
