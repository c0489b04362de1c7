/*
 * Shows image files in a RecyclerView with a selection mode for deleting them. Each cell loads its
 * file through Picasso at 300x300 and tags the image view with its File. In delete mode, a
 * checkbox per cell toggles the file in deleteList. deleteSelected removes the selected files from
 * disk and from the caller's list, then leaves delete mode, while clearList only drops the
 * selection.
 */
package com.zenvatix.pti.suiteditor_imrankhan.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.zenvatix.pti.suiteditor_imrankhan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryRvAdapter extends RecyclerView.Adapter<GalleryRvHolders> {

    /**
     * The caller's own list, not a copy, so deleteSelected removes entries from it too.
     */
    private List<File> itemList;
    /**
     * Files marked for deletion. contains and remove use File.equals, so two File objects with the
     * same path match.
     */
    private List<File> deleteList = new ArrayList<>();
    private Context context;
    private View.OnClickListener mOnClickListener;
    private boolean delete;


    public GalleryRvAdapter(Context context, List<File> itemList) {
        this.itemList = itemList;
        this.context = context;

    }

    public GalleryRvAdapter setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    /**
     * No duplicate check: a file added twice stays twice.
     */
    public void addFile(File file) {
        deleteList.add(file);
    }

    public void clearList() {
        deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    public List<File> getDeleteList() {
        return deleteList;
    }

    /**
     * Rebinds every row so each checkbox shows or hides for the new mode.
     */
    public void setDeleteMode(boolean delete) {
        this.delete = delete;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return delete;
    }

    public void deleteSelected() {
        for (File file : deleteList) {
            // The result of delete is ignored, so a file that fails to delete still leaves the
            // list.
            file.delete();
            itemList.remove(file);
        }
        deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    @Override
    public GalleryRvHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, null);
        return new GalleryRvHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final GalleryRvHolders holder, final int position) {
        Picasso.with(context).load(Uri.fromFile(itemList.get(position)))
                .resize(300, 300).into(holder.ivGallery);
        // A listener receiving the image view can read from this tag which File it shows.
        holder.ivGallery.setTag(itemList.get(position));
        holder.acCheckBoxDelete.setVisibility(delete ? View.VISIBLE : View.GONE);
        holder.acCheckBoxDelete.setChecked(deleteList.contains(itemList.get(position)));

        // With no listener set, neither view gets a click handler, so checkbox taps never change
        // deleteList.
        if (mOnClickListener != null) {
            holder.ivGallery.setOnClickListener(mOnClickListener);
            holder.acCheckBoxDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = itemList.get(position);
                    // Toggles the file in or out of the selection, matching the checkbox's new
                    // checked state.
                    if (deleteList.contains(file)) deleteList.remove(file);
                    else deleteList.add(file);

                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
