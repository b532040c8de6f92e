package com.torletia.mryd.base;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Row holder of CommonAdapter; views are looked up by id inside the row.
 */
public class CommonHolder extends RecyclerView.ViewHolder {

    public CommonHolder(View itemView) {
        super(itemView);
    }

    /**
     * The row must hold a TextView with this id; a missing id throws a NullPointerException,
     * another view type a ClassCastException.
     */
    public void setText(int id, String text) {
        ((TextView) itemView.findViewById(id)).setText(text);
    }

    /**
     * url must not be null; Uri.parse throws on null.
     */
    public void setImageFresco(int id, String url) {
        ((SimpleDraweeView) itemView.findViewById(id)).setImageURI(Uri.parse(url));
    }

    /**
     * Listener for a tap on the whole row.
     */
    public void setOnConvertViewClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void setOnConvertViewLongClickListener(View.OnLongClickListener listener) {
        // The listener's return value decides whether the long press is consumed.
        itemView.setOnLongClickListener(listener);
    }
}
