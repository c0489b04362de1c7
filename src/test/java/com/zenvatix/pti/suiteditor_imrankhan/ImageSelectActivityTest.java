/*
 * Drives ImageSelectActivity under Robolectric. The tests check each category button's sticker
 * list and which button is disabled, and that tapping a sticker finishes with its drawable id.
 * They also check how often the interstitial ad is shown and reloaded.
 */
package com.zenvatix.pti.suiteditor_imrankhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test starts from a freshly created
     * activity.
     */
    private final ImageSelectActivity activity = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();

    private RecyclerView grid() {
        // Runs pending main-thread work so the grid is laid out and its view holders exist before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) activity.findViewById(R.id.rvGoogle);
    }

    /** Asserts the grid shows count stickers starting with first, and only button is disabled. */
    private void assertTab(int button, int count, int first) {
        RecyclerView grid = grid();
        assertEquals(count, grid.getAdapter().getItemCount());
        // Cells carry their drawable id as tag; first is boxed to Integer for the comparison.
        assertEquals(first, grid.findViewHolderForAdapterPosition(0).itemView.getTag());
        for (int id : new int[]{R.id.btnstickers, R.id.btnshirts, R.id.btnCap, R.id.btnGlasses, R.id.btnBanners}) {
            // Exactly the tab's own button is disabled, and all four others stay enabled.
            assertEquals(id != button, activity.findViewById(id).isEnabled());
        }
    }

    @Test
    public void picksAStickerFromTheOpeningTab() {
        assertTab(R.id.btnstickers, 40, R.mipmap.s_01);
        assertEquals(4, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        // Position 2 is the third sticker, so the result must be s_03.
        grid().findViewHolderForAdapterPosition(2).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(R.mipmap.s_03, shadowOf(activity).getResultIntent()
                .getIntExtra(ImageSelectActivity.EXTRA_IMG_ID, 0));
    }

    @Test
    public void eachButtonShowsItsListAndIsTheOneDisabled() {
        // Each row is button, sticker count and first drawable; stickers comes last to show the
        // opening tab can be selected again.
        int[][] tabs = {{R.id.btnshirts, 14, R.mipmap.s1}, {R.id.btnCap, 9, R.mipmap.cap1},
                {R.id.btnGlasses, 16, R.mipmap.g1}, {R.id.btnBanners, 24, R.mipmap.st_03},
                {R.id.btnstickers, 40, R.mipmap.s_01}};
        for (int[] tab : tabs) {
            activity.findViewById(tab[0]).performClick();
            assertTab(tab[0], tab[1], tab[2]);
        }
    }

    @Test
    public void shirtsAndBannersShowTheLoadedInterstitialAndLoadANewOne() {
        // The spy replaces the activity's ad so that calls on it are counted.
        InterstitialAd ad = spy(activity.mInterstitialAd);
        activity.mInterstitialAd = ad;
        // Cap shows no ad, while shirts and banners each show it once and load a new one: two
        // shows, two loads, and the ad ends up loaded.
        activity.findViewById(R.id.btnCap).performClick();
        activity.findViewById(R.id.btnshirts).performClick();
        activity.findViewById(R.id.btnBanners).performClick();

        verify(ad, times(2)).show();
        verify(ad, times(2)).loadAd(any());
        assertTrue(ad.isLoaded());
    }
}
