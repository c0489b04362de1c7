/*
 * Lets the user pick a sticker image and returns its resource id to the calling activity. Five
 * category buttons each swap a GogglesFragment grid for one StickerType into R.id.content. The
 * fragment then calls setImage, which puts the id under EXTRA_IMG_ID in a RESULT_OK intent and
 * finishes. A banner ad loads on create. An interstitial, reloaded after each close, is shown when
 * btnshirts or btnBanners is tapped. The button for the category on screen stays disabled.
 */
package com.zenvatix.pti.suiteditor_imrankhan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zenvatix.pti.suiteditor_imrankhan.fragments.GogglesFragment;

public class ImageSelectActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra key under which setImage returns the chosen drawable resource id.
     */
    public final static String EXTRA_IMG_ID = "extra_img_id";
    /**
     * Button of the category now shown. onClick re-enables it before disabling the newly tapped
     * one, so exactly one button is disabled at a time.
     */
    private Button lastDisabled;
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
        MobileAds.initialize(this, getString(R.string.app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        findViewById(R.id.btnBanners).setOnClickListener(this);
        findViewById(R.id.btnGlasses).setOnClickListener(this);
        findViewById(R.id.btnCap).setOnClickListener(this);
        findViewById(R.id.btnstickers).setOnClickListener(this);
        findViewById(R.id.btnshirts).setOnClickListener(this);
        // Starts on SHIRTS, the type onClick loads for btnstickers, so that button is the one
        // disabled.
        addFragment(StickerType.SHIRTS);
        lastDisabled = (Button) findViewById(R.id.btnstickers);
        lastDisabled.setEnabled(false);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // Loads a fresh interstitial each time one is closed, so the next showAd call has one
        // ready.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    private void showAd() {
        // If no interstitial has finished loading, nothing is shown, but the tap still switches
        // category.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        lastDisabled.setEnabled(true);
        // The case bodies set which StickerType each button loads, e.g. btnCap loads GLASSES and
        // btnGlasses loads CAPS. Only btnshirts and btnBanners also call showAd.
        switch (v.getId()) {
            case R.id.btnstickers:
                addFragment(StickerType.SHIRTS);
                break;
            case R.id.btnshirts:
                addFragment(StickerType.STICKERS);
                showAd();
                break;
            case R.id.btnCap:
                addFragment(StickerType.GLASSES);
                break;
            case R.id.btnGlasses:
                addFragment(StickerType.CAPS);
                break;
            case R.id.btnBanners:
                addFragment(StickerType.BANNERS);
                showAd();
                break;

        }
        lastDisabled = (Button) v;
        lastDisabled.setEnabled(false);
    }

    public void addFragment(StickerType stickerType) {
        // replace removes the previous category's fragment, so R.id.content holds one grid at a
        // time.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, GogglesFragment.newInstance(stickerType)).commit();
    }

    public void setImage(int resId) {

        // The caller reads the id from EXTRA_IMG_ID in its activity result, which finish delivers.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IMG_ID, resId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
