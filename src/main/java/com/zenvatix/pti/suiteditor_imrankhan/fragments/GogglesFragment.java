/*
 * Shows one category of sticker images as a four-column grid and hands the tapped one to
 * ImageSelectActivity. newInstance stores the StickerType in the arguments bundle, and onCreate
 * reads it back into mStickerType. onViewCreated builds the mipmap resource ids for that type and
 * gives them to a RecyclerViewAdapter, with this fragment as the click listener. onClick takes the
 * resource id from the tapped view's tag and calls the activity's setImage, which ends the
 * selection. Each fragment also loads a banner ad into its own AdView.
 */
package com.zenvatix.pti.suiteditor_imrankhan.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenvatix.pti.suiteditor_imrankhan.ImageSelectActivity;
import com.zenvatix.pti.suiteditor_imrankhan.R;
import com.zenvatix.pti.suiteditor_imrankhan.StickerType;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class GogglesFragment extends Fragment implements View.OnClickListener {


    /**
     * Null until onCreate reads the arguments. getAllItemList switches on it, so it must be set
     * before the view is built.
     */
    private StickerType mStickerType;

    /**
     * Bundle key under which newInstance stores the StickerType.
     */
    private static final String ARG_PARAM = "param";

    /**
     * The type goes into the arguments bundle, which the framework restores when it recreates the
     * fragment through the empty constructor, whereas a plain field would be lost.
     */
    public static GogglesFragment newInstance(StickerType stickerType) {
        GogglesFragment fragment = new GogglesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM, stickerType);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The framework calls this when recreating the fragment, so all state must come from the
     * arguments bundle.
     */
    public GogglesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment constructed directly, without newInstance, has no arguments, and mStickerType
        // stays null.
        if (getArguments() != null) {
            mStickerType = (StickerType) getArguments().getSerializable(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_goggles, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        List<Integer> rowListItem = getAllItemList();
        // Four columns: the 40 SHIRTS entries fill 10 full rows, and the 9 GLASSES entries make 3
        // rows with a single cell in the last.
        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 4);

        RecyclerView rView = (RecyclerView) view.findViewById(R.id.rvGoogle);
        // Tells RecyclerView that changes to its items never change its own size, so it can skip
        // re-measuring itself.
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);

        RecyclerViewAdapter rcAdapter = new RecyclerViewAdapter(getActivity(), rowListItem);
        // This fragment's onClick is the listener the adapter receives for cell taps.
        rcAdapter.setOnClickListener(this);
        rView.setAdapter(rcAdapter);
    }

    /**
     * Builds the mipmap resource ids for mStickerType in a fixed order. Per case: SHIRTS 40,
     * BANNERS 24, CAPS 16, STICKERS 14, GLASSES 9.
     */
    private List<Integer> getAllItemList() {
        List<Integer> rowListItem = new ArrayList<Integer>();

        // Switching on a null enum throws NullPointerException, so this needs a fragment made by
        // newInstance. Every StickerType value has a case.
        switch (mStickerType) {
            case SHIRTS:
                rowListItem.add(R.mipmap.s_01);
                rowListItem.add(R.mipmap.s_02);
                rowListItem.add(R.mipmap.s_03);
                rowListItem.add(R.mipmap.s_04);
                rowListItem.add(R.mipmap.s_05);
                rowListItem.add(R.mipmap.s_06);
                rowListItem.add(R.mipmap.s_07);
                rowListItem.add(R.mipmap.s_08);
                rowListItem.add(R.mipmap.s_09);
                rowListItem.add(R.mipmap.s_10);
                rowListItem.add(R.mipmap.s_11);
                rowListItem.add(R.mipmap.s_12);
                rowListItem.add(R.mipmap.s_13);
                rowListItem.add(R.mipmap.s_14);
                rowListItem.add(R.mipmap.s_15);
                rowListItem.add(R.mipmap.s_16);
                rowListItem.add(R.mipmap.s_17);
                rowListItem.add(R.mipmap.s_18);
                rowListItem.add(R.mipmap.s_19);
                rowListItem.add(R.mipmap.s_20);
                rowListItem.add(R.mipmap.s_21);
                rowListItem.add(R.mipmap.s_22);
                rowListItem.add(R.mipmap.s_23);
                rowListItem.add(R.mipmap.s_24);
                rowListItem.add(R.mipmap.s_25);
                rowListItem.add(R.mipmap.s_26);
                rowListItem.add(R.mipmap.s_27);
                rowListItem.add(R.mipmap.s_28);
                rowListItem.add(R.mipmap.s_29);
                rowListItem.add(R.mipmap.s_30);
                rowListItem.add(R.mipmap.s_31);
                rowListItem.add(R.mipmap.s_32);
                rowListItem.add(R.mipmap.s_33);
                rowListItem.add(R.mipmap.s_34);
                rowListItem.add(R.mipmap.s_35);
                rowListItem.add(R.mipmap.s_36);
                rowListItem.add(R.mipmap.s_37);
                rowListItem.add(R.mipmap.s_38);
                rowListItem.add(R.mipmap.s_39);
                rowListItem.add(R.mipmap.s_40);
                break;
            case BANNERS:
                rowListItem.add(R.mipmap.st_03);
                rowListItem.add(R.mipmap.st_06);
                rowListItem.add(R.mipmap.st_06);
                rowListItem.add(R.mipmap.st_07);
                rowListItem.add(R.mipmap.st_08);
                rowListItem.add(R.mipmap.st_09);
                rowListItem.add(R.mipmap.st_10);
                rowListItem.add(R.mipmap.st_12);
                rowListItem.add(R.mipmap.st_13);
                rowListItem.add(R.mipmap.st_14);
                rowListItem.add(R.mipmap.st_16);
                rowListItem.add(R.mipmap.st_17);
                rowListItem.add(R.mipmap.st_18);
                rowListItem.add(R.mipmap.st_23);
                rowListItem.add(R.mipmap.st_24);
                rowListItem.add(R.mipmap.st_25);
                rowListItem.add(R.mipmap.st_32);
                rowListItem.add(R.mipmap.st_34);
                rowListItem.add(R.mipmap.st_35);
                rowListItem.add(R.mipmap.st_36);
                rowListItem.add(R.mipmap.st_37);
                rowListItem.add(R.mipmap.st_38);
                rowListItem.add(R.mipmap.st_39);
                rowListItem.add(R.mipmap.st_40);
                break;
            case CAPS:
                rowListItem.add(R.mipmap.g1);
                rowListItem.add(R.mipmap.g2);
                rowListItem.add(R.mipmap.g3);
                rowListItem.add(R.mipmap.g4);
                rowListItem.add(R.mipmap.g5);
                rowListItem.add(R.mipmap.g6);
                rowListItem.add(R.mipmap.g7);
                rowListItem.add(R.mipmap.g8);
                rowListItem.add(R.mipmap.g9);
                rowListItem.add(R.mipmap.g10);
                rowListItem.add(R.mipmap.g11);
                rowListItem.add(R.mipmap.g12);
                rowListItem.add(R.mipmap.g13);
                rowListItem.add(R.mipmap.g14);
                rowListItem.add(R.mipmap.g15);
                rowListItem.add(R.mipmap.g16);
                break;
            case STICKERS:
                rowListItem.add(R.mipmap.s1);
                rowListItem.add(R.mipmap.s2);
                rowListItem.add(R.mipmap.s3);
                rowListItem.add(R.mipmap.s4);
                rowListItem.add(R.mipmap.s5);
                rowListItem.add(R.mipmap.s6);
                rowListItem.add(R.mipmap.s7);
                rowListItem.add(R.mipmap.s8);
                rowListItem.add(R.mipmap.s10);
                rowListItem.add(R.mipmap.s11);
                rowListItem.add(R.mipmap.s12);
                rowListItem.add(R.mipmap.s13);
                rowListItem.add(R.mipmap.s14);
                rowListItem.add(R.mipmap.s15);
                break;
            case GLASSES:
                rowListItem.add(R.mipmap.cap1);
                rowListItem.add(R.mipmap.cap2);
                rowListItem.add(R.mipmap.cap3);
                rowListItem.add(R.mipmap.cap5);
                rowListItem.add(R.mipmap.cap6);
                rowListItem.add(R.mipmap.cap7);
                rowListItem.add(R.mipmap.cap8);
                rowListItem.add(R.mipmap.cap9);
                rowListItem.add(R.mipmap.cap10);
                break;


        }

        return rowListItem;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer, since unboxing throws on null or any other type. The
        // following cast also needs ImageSelectActivity as the host activity.
        int resID = (int) v.getTag();
        ((ImageSelectActivity) getActivity()).setImage(resID);
    }
}
