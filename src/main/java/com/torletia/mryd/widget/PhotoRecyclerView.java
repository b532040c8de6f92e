/*
 * Shows a three-column grid of photos followed by one add cell. Each photo is an Intent whose
 * "_data" extra holds its Bitmap, and the adapter keeps these in a list whose add and remove
 * methods also notify the RecyclerView. The add cell starts ChoosePicActivity for a result with
 * request code 1. A photo's delete badge removes that photo, and tapping a photo opens
 * GalleryActivity with bitmap-free copies of the whole list. Cells are PhotoView instances, whose
 * children PhotoViewHolder binds by id.
 */
package com.torletia.mryd.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torletia.mryd.R;
import com.torletia.mryd.activity.ChoosePicActivity;
import com.torletia.mryd.activity.GalleryActivity;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.util.DensityUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PhotoRecyclerView extends RecyclerView {
    public static final String NATIVE = "native";
    /**
     * Outer padding for the grid's top and left edges; marginSpace is the transparent gap both
     * divider decorations draw between cells.
     */
    private int marginParent = DensityUtil.getPercentWidthSize(30);
    private int marginSpace = DensityUtil.getPercentWidthSize(20);

    public PhotoRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PhotoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PhotoRecyclerAdapter mAdapter;

    private void init(Context context) {
        setId(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        setLayoutManager(manager);
        setItemAnimator(new DefaultItemAnimator());
        HorizontalDividerItemDecoration hDecoration = new HorizontalDividerItemDecoration.Builder(getContext()).
                color(Color.TRANSPARENT).size(marginSpace).build();
        VerticalDividerItemDecoration wDecoration = new VerticalDividerItemDecoration.Builder(getContext()).
                color(Color.TRANSPARENT).size(marginSpace).build();
        addItemDecoration(hDecoration);
        addItemDecoration(wDecoration);
        setPadding(marginParent, marginParent, marginSpace / 2, marginSpace / 2);
        // Starts with an empty list, so the grid shows only the add cell until photos are added or
        // setPhotoAdapter swaps the adapter.
        setAdapter(mAdapter = new PhotoRecyclerAdapter(new ArrayList<>()));
    }

    /**
     * Keeps the public mAdapter field pointing at the adapter that is actually attached.
     */
    public void setPhotoAdapter(PhotoRecyclerAdapter adapter) {
        this.mAdapter = adapter;
        setAdapter(adapter);
    }

    public static class PhotoRecyclerAdapter extends RecyclerView.Adapter<PhotoRecyclerAdapter.PhotoViewHolder> {
        /**
         * Live list of photo Intents, each carrying its Bitmap under the "_data" extra; the add
         * cell has no entry here.
         */
        public List<Intent> data;

        public PhotoRecyclerAdapter(List<Intent> data) {
            this.data = data;
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PhotoView view = new PhotoView(parent.getContext());
            PhotoViewHolder holder = new PhotoViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
            // The slot one past the last photo is the add cell: with two photos, positions 0 and 1
            // show photos and position 2 shows the add icon.
            if (position == data.size()) {
                // Hiding the badge matters on recycled holders, whose earlier delete listener
                // would otherwise stay clickable.
                holder.mEdit.setVisibility(GONE);
                holder.mPicture.setImageResource(R.mipmap.fabu);
                holder.mPicture.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast needs the grid to sit in a BaseActivity; the picked result
                        // comes back to that activity's onActivityResult with request code 1.
                        BaseActivity activity = (BaseActivity) v.getContext();
                        Intent intent = new Intent(activity, ChoosePicActivity.class);
                        intent.putExtra("hasText", false);
                        activity.startActivityForResult(intent, 1);
                    }
                });
            } else {
                // Captured at bind time so the badge removes this exact Intent even after earlier
                // removals shift positions.
                final Intent item = data.get(position);
                holder.mEdit.setVisibility(VISIBLE);
                holder.mEdit.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remove(item);
                    }
                });
                holder.mPicture.setImageBitmap((Bitmap) item.getParcelableExtra("_data"));
                holder.mPicture.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bitmaps are dropped from copies of the Intents before they go into the
                        // GalleryActivity extras, so the adapter's own items keep their thumbnails.
                        ArrayList<Intent> list = new ArrayList<>();
                        for (Intent intent : data) {
                            Intent copy = new Intent(intent);
                            copy.removeExtra("_data");
                            list.add(copy);
                        }
                        BaseActivity context = ((BaseActivity) v.getContext());
                        Intent intent = new Intent(context, GalleryActivity.class);
                        intent.putParcelableArrayListExtra("imageList", list);
                        // The holder's current position: a delete shifts later cells without rebinding them.
                        intent.putExtra("position", holder.getAdapterPosition());
                        intent.putExtra("type", 1);
                        context.startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One more than the photo count, for the trailing add cell.
            return data.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the default type, so every cell, the add cell included, is built as the same
            // PhotoView.
            return super.getItemViewType(position);
        }

        @Override
        public void onViewAttachedToWindow(PhotoViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        /**
         * position may range from 0 to data.size(); inserting at data.size() puts the photo just
         * before the add cell.
         */
        public void addItem(int position, Intent path) {
            data.add(position, path);
            notifyItemInserted(position);
        }

        public void addItem(Intent path) {
            int size = data.size();
            data.add(path);
            // The old size is the index the new photo takes, and the add cell moves from that
            // index to the next.
            notifyItemInserted(size);
        }

        /**
         * Needs a valid photo index; List.remove throws for anything else, including the add
         * cell's position.
         */
        public void remove(int position) {
            data.remove(position);
            notifyItemRemoved(position);
        }

        public void remove(Intent path) {
            // indexOf compares with equals, which Intent does not override, so only the same
            // instance matches; an unknown Intent leaves the list untouched.
            int i = data.indexOf(path);
            if (-1 != i) {
                data.remove(i);
                notifyItemRemoved(i);
            }
        }

        public void set(int position, Intent path) {
            data.set(position, path);
            notifyItemChanged(position);
        }

        /**
         * Returns the live list; changes made through it skip the notify calls above.
         */
        public List<Intent> getData() {
            return data;
        }

        public static class PhotoViewHolder extends RecyclerView.ViewHolder {
            @Bind(android.R.id.icon)
            ImageView mPicture;
            @Bind(android.R.id.edit)
            ImageView mEdit;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                // Fills mPicture and mEdit from the children that PhotoView creates with ids
                // android.R.id.icon and android.R.id.edit.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
