// Stand-in for the yqritc flexible divider library, which cannot be had here: draws a line of one
// colour and size after every item but the last (below it, or to its right).
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final boolean below;

    DividerDecoration(int color, int size, boolean below) {
        paint.setColor(color);
        this.size = size;
        this.below = below;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        // Only the adapter's last item loses its divider here, while the library, under a
        // GridLayoutManager, leaves the whole last row without one.
        return position != RecyclerView.NO_POSITION && position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) return;
        if (below) outRect.bottom = size; else outRect.right = size;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (below) {
                int top = child.getBottom() + lp.bottomMargin + (int) child.getTranslationY();
                c.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin + (int) child.getTranslationX();
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }
}
