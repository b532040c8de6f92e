// Stand-in for the zhy flowlayout library, which cannot be had here: a FlowLayout filled from a
// TagAdapter where a tap toggles a tag's selection (View.setSelected) and the selected positions
// are kept.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new TreeSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View child = adapter.getView(this, i, adapter.data.get(i));
            final int position = i;
            // Selection is kept on the tag view itself here; zhy wraps each tag in a checkable
            // TagView.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                    if (v.isSelected()) selected.add(position); else selected.remove(position);
                }
            });
            addView(child);
        }
    }

    /**
     * The selected positions in ascending order (a copy).
     */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }
}
