/*
 * Runs StartActivity under Robolectric against real files in the gallery folder. It covers the
 * splash hand-off, saving picks, two-step delete with Back, sharing through the file provider and
 * the permission gate. The helpers grant permissions before the activity is built and idle the
 * main looper before reading the grid. They also run the picker in place of the system and hand
 * its result back.
 */
package com.zenvatix.pti.suiteditor_imrankhan;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvatix.pti.suiteditor_imrankhan.adapter.GalleryRvHolders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Must be the folder StartActivity lists, which it names after the app; the assertions count
     * files here directly.
     */
    private final File galleryDir = new File(Environment.getExternalStorageDirectory(), "Sticker Gallery");
    private StartActivity activity;

    @Before
    public void setUp() throws Exception {
        // Created before each test so galleryFile can write into it.
        galleryDir.mkdirs();
    }

    private File galleryFile(String name) throws Exception {
        File file = new File(galleryDir, name);
        // Each file holds its own name as bytes, so the share test can compare contents.
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    private void start(String... granted) {
        // Granted before building, so the check in onCreate already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private RecyclerView gallery() {
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) activity.findViewById(R.id.rvGallery);
    }

    private GalleryRvHolders cell(int position) {
        return (GalleryRvHolders) gallery().findViewHolderForAdapterPosition(position);
    }

    /** Taps btnAdd, runs the picker it opens and hands its answer back as the system does. */
    private void pick(int position) {
        activity.findViewById(R.id.btnAdd).performClick();
        // Takes the intent btnAdd started for a result; the picker is then built from it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) picker.findViewById(R.id.rvGoogle)).findViewHolderForAdapterPosition(position)
                .itemView.performClick();
        // Delivers the picker's code and intent to onActivityResult, as the system would once the
        // picker finishes.
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void splashOpensStartActivity() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        Intent next = null;
        // Polls up to 100 times at 100 ms, about ten seconds, for the splash to start its next
        // activity.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savesPickedStickersAndIgnoresACancelledPick() {
        start(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        pick(0);
        pick(1);
        activity.findViewById(R.id.btnAdd).performClick();
        // A cancelled pick with null data must add no file.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);

        // Two saved picks give two files on disk and two grid cells.
        assertEquals(2, galleryDir.listFiles().length);
        assertEquals(2, gallery().getAdapter().getItemCount());
    }

    @Test
    public void deletesTickedFilesAndBackClearsTheTicks() throws Exception {
        File kept = galleryFile("a.png");
        File ticked = galleryFile("b.png");
        start(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        View delete = activity.findViewById(R.id.btnDelete);
        delete.performClick();
        // listFiles order is not fixed, so this finds which cell shows the file to tick.
        int position = cell(0).ivGallery.getTag().equals(ticked) ? 0 : 1;
        assertEquals(View.VISIBLE, cell(position).acCheckBoxDelete.getVisibility());
        cell(position).acCheckBoxDelete.performClick();
        // The second tap, made while in delete mode, deletes the ticked file.
        delete.performClick();

        assertFalse(ticked.exists());
        assertTrue(kept.exists());
        assertEquals(1, gallery().getAdapter().getItemCount());
        assertEquals(kept, cell(0).ivGallery.getTag());

        // Enters delete mode again and ticks the remaining file; Back must then hide the boxes,
        // keep the screen open and drop the tick.
        delete.performClick();
        cell(0).acCheckBoxDelete.performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, cell(0).acCheckBoxDelete.getVisibility());
        assertFalse(activity.isFinishing());
        delete.performClick();
        assertFalse(cell(0).acCheckBoxDelete.isChecked());
    }

    @Test
    public void sharesTheTappedFileThroughTheProvider() throws Exception {
        File file = galleryFile("a.png");
        start(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Tapping an image starts a chooser, which holds the send intent under EXTRA_INTENT.
        cell(0).ivGallery.performClick();

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Reading through the content resolver shows the URI resolves to the same file.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void loadsTheGalleryOnlyOnceReadAndWriteAreGranted() throws Exception {
        galleryFile("a.png");
        // With write alone, onCreate requests both permissions and loads nothing.
        start(WRITE_EXTERNAL_STORAGE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(DangerousPermissions.CALLBACK_RW_PERMISSION, request.requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(0, gallery().getAdapter().getItemCount());

        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        // The callback rechecks the permissions actually held, so a refused read keeps the grid
        // empty.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        assertEquals(0, gallery().getAdapter().getItemCount());

        // Only once read is actually held does the same callback load the one file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        assertEquals(1, gallery().getAdapter().getItemCount());
    }
}
