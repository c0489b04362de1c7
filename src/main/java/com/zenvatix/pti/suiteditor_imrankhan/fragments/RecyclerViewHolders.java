/*
 * Holds one sticker grid cell's ImageView, found once per inflated cell so the adapter can reuse
 * it when rebinding.
 */
package com.zenvatix.pti.suiteditor_imrankhan.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zenvatix.pti.suiteditor_imrankhan.R;

public class RecyclerViewHolders extends RecyclerView.ViewHolder {
    public ImageView ivSticker;

    public RecyclerViewHolders(View itemView) {
        super(itemView);
        ivSticker = (ImageView) itemView.findViewById(R.id.ivSticker);
    }

}
