/*
 * Keeps a list of image files from the app's folder on external storage and shows it in a
 * three-column grid, with this one activity acting as click listener for the add button, the
 * delete button and each gallery image. The list is filled only once both storage permissions are
 * held, either straight from onCreate or later from the permission callback. Adding goes through
 * ImageSelectActivity for a result: the returned drawable id is written as a new PNG and appended
 * to the list. Delete works in two steps through the adapter's delete mode, and Back leaves that
 * mode before it closes the screen.
 */
package com.zenvatix.pti.suiteditor_imrankhan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvatix.pti.suiteditor_imrankhan.adapter.GalleryRvAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home screen: the gallery of saved stickers, adding one from ImageSelectActivity, sharing and
 * deleting them.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the picker; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * The app's own folder at the root of external storage, named after the app.
     */
    private File galleryDir;
    /**
     * Passed to the adapter in onCreate; loadGallery and saveImage append here and then notify the
     * adapter so the grid redraws.
     */
    private List<File> files = new ArrayList<>();
    private GalleryRvAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The folder may not exist yet: listing it then adds nothing, and saveImage creates it
        // before its first write.
        galleryDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        mAdapter = new GalleryRvAdapter(this, files).setOnClickListener(this);
        RecyclerView rView = (RecyclerView) findViewById(R.id.rvGallery);
        rView.setLayoutManager(new GridLayoutManager(this, 3));
        rView.setAdapter(mAdapter);
        findViewById(R.id.btnAdd).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);
        // Both read and write must already be held; otherwise the gallery stays empty until
        // onRequestPermissionsResult loads it.
        if (DangerousPermissions.isRWPermissionsGranted(this)) {
            loadGallery();
        } else {
            DangerousPermissions.requestRWPermission(this);
        }
    }

    private void loadGallery() {
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // as it was.
        File[] list = galleryDir.listFiles();
        if (list != null) {
            files.addAll(Arrays.asList(list));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the permissions actually held instead of reading grantResults, so holding write
        // alone still loads nothing.
        if (requestCode == DangerousPermissions.CALLBACK_RW_PERMISSION
                && DangerousPermissions.isRWPermissionsGranted(this)) {
            loadGallery();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAdd:
                startActivityForResult(new Intent(this, ImageSelectActivity.class), REQUEST_IMAGE);
                break;
            case R.id.btnDelete:
                // The first tap only enters delete mode; a tap while in it deletes whatever is
                // ticked.
                if (mAdapter.isDeleteMode()) {
                    mAdapter.deleteSelected();
                } else {
                    mAdapter.setDeleteMode(true);
                }
                break;
            default:
                // A gallery image, whose tag is its File.
                share((File) v.getTag());
        }
    }

    private void share(File file) {
        // The authority must match a FileProvider declared for this package, and the file must lie
        // under a path that provider exposes, or this call throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The read grant lets the chosen app open the content URI; a null title leaves the chooser
        // its default heading.
        startActivity(Intent.createChooser(intent, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, and data is read only when the result is OK.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            saveImage(data.getIntExtra(ImageSelectActivity.EXTRA_IMG_ID, 0));
        }
    }

    /**
     * Writes the chosen drawable as a PNG file into the gallery folder and shows it at once.
     */
    private void saveImage(int resId) {
        galleryDir.mkdirs();
        try {
            // createTempFile puts a random part between prefix and suffix, so each pick gets its
            // own file; two picks of one sticker give two files.
            File file = File.createTempFile("sticker", ".png", galleryDir);
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect.
            BitmapFactory.decodeResource(getResources(), resId).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            files.add(file);
            mAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back in delete mode leaves delete mode instead of closing the screen.
        if (mAdapter.isDeleteMode()) {
            mAdapter.clearList();
        } else {
            super.onBackPressed();
        }
    }
}
