/*
 * Holds a gallery cell's image view and delete checkbox, looked up once per inflated cell so
 * GalleryRvAdapter can rebind them without repeated findViewById calls.
 */
package com.zenvatix.pti.suiteditor_imrankhan.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zenvatix.pti.suiteditor_imrankhan.R;

public class GalleryRvHolders extends RecyclerView.ViewHolder{
    public ImageView ivGallery;
    public AppCompatCheckBox acCheckBoxDelete;
    public GalleryRvHolders(View itemView) {
        super(itemView);
        ivGallery=(ImageView)itemView.findViewById(R.id.ivGallery);
        acCheckBoxDelete=(AppCompatCheckBox)itemView.findViewById(R.id.acCheckBoxDelete);
    }
}
