/*
 * Binds a list of drawable resource ids to a grid of item_sticker cells, each showing its drawable
 * and carrying the id as its tag. Every cell shares the one click listener set through
 * setOnClickListener, so the caller tells cells apart by tag.
 */
package com.zenvatix.pti.suiteditor_imrankhan.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvatix.pti.suiteditor_imrankhan.R;

import java.util.List;

/**
 * Grid of sticker drawables; each cell carries its drawable id as the image view's tag.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

    private List<Integer> itemList;
    private Context context;
    private View.OnClickListener mOnClickListener;

    public RecyclerViewAdapter(Context context, List<Integer> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public RecyclerViewAdapter setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the cell to the RecyclerView itself.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        holder.ivSticker.setImageResource(itemList.get(position));
        // The listener reads the tag to learn which drawable was tapped.
        holder.ivSticker.setTag(itemList.get(position));
        // Set again on every bind; it stays null unless setOnClickListener was called first.
        holder.ivSticker.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
