/*
 * onCreate reads the config (or a default one with PicassoLoader), restores the pending camera Uri
 * and the selection, styles the title bar and starts loadImages. The MediaStore query runs on an
 * io thread and its list lands in mImages on the main thread. Grid taps go to takePhoto or
 * onImageClicked, which edit mSelected; every successful exit goes through finishWith, and a taken
 * photo comes back through onActivityResult. With the camera cell shown, grid positions are one
 * ahead of mImages indexes, which ImageAdapter accounts for.
 */
package com.jalnolin.common.app.imageselector;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolin.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The image picker: the device's images (MediaStore), newest first, in a grid; the first cell takes
 * a photo when the config asks for it. A single pick returns at once; a multiple pick returns on
 * the submit button, at most ImageConfig.maxSize images. The result is the list of file paths
 * under ImageSelector.EXTRA_RESULT.
 */
public class ImageSelectorActivity extends AppCompatActivity {

    /**
     * Intent extra key under which ImageSelector passes the ImageConfig.
     */
    static final String EXTRA_CONFIG = "image_config";
    /**
     * Request code of the camera capture, matched in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final String KEY_CAMERA_URI = "camera_uri";
    private static final String KEY_SELECTED = "selected";

    private final Logger mLogger = Logger.getLogger(ImageSelectorActivity.class);
    /**
     * Paths in query order, newest first; replaced only on the main thread by loadImages.
     */
    private final List<String> mImages = new ArrayList<>();
    /**
     * Multiple-selection picks in tap order; an ArrayList so it can go into the saved-state
     * Bundle.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private ImageConfig mConfig;
    private TextView mSubmit;
    private TextView mEmpty;
    private ImageAdapter mAdapter;
    /**
     * Uri of the MediaStore row made for a pending photo; saved across recreation so the camera
     * result can still be matched.
     */
    private Uri mCameraUri;
    /**
     * Kept so onDestroy can stop a query still running.
     */
    private Subscription mLoadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = (ImageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (mConfig == null) {
            // Without a config the picker still works: single select, no camera cell, default
            // colours.
            mConfig = new ImageConfig.Builder(new PicassoLoader()).build();
        }
        // Restored before the views exist, so updateSubmit and the adapter show the saved
        // selection from the start.
        if (savedInstanceState != null) {
            mCameraUri = savedInstanceState.getParcelable(KEY_CAMERA_URI);
            ArrayList<String> selected = savedInstanceState.getStringArrayList(KEY_SELECTED);
            if (selected != null) {
                mSelected.addAll(selected);
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_image_selector);

        View titleBar = findViewById(R.id.image_selector_title_bar);
        titleBar.setBackgroundColor(mConfig.titleBgColor);
        TextView back = (TextView) findViewById(R.id.image_selector_back);
        back.setTextColor(mConfig.titleTextColor);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        ((TextView) findViewById(R.id.image_selector_title)).setTextColor(mConfig.titleTextColor);
        mSubmit = (TextView) findViewById(R.id.image_selector_submit);
        mSubmit.setTextColor(mConfig.titleSubmitTextColor);
        // Only multiple selection has a submit button; single selection returns on the tap.
        mSubmit.setVisibility(mConfig.mutiSelect ? View.VISIBLE : View.GONE);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded here as well as by the disabled state that updateSubmit sets.
                if (!mSelected.isEmpty()) {
                    finishWith(mSelected);
                }
            }
        });
        mEmpty = (TextView) findViewById(R.id.image_selector_empty);

        GridView grid = (GridView) findViewById(R.id.image_selector_grid);
        mAdapter = new ImageAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera cell only when showCamera is set; every other position
                // is mapped to a path by getItem.
                if (mConfig.showCamera && position == 0) {
                    takePhoto();
                } else {
                    onImageClicked(mAdapter.getItem(position));
                }
            }
        });
        // Sets the counter from the restored selection before any image has loaded.
        updateSubmit();
        loadImages();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_CAMERA_URI, mCameraUri);
        outState.putStringArrayList(KEY_SELECTED, mSelected);
    }

    @Override
    protected void onDestroy() {
        // Stops a query still in flight so its callback does not touch the views of a destroyed
        // screen.
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void loadImages() {
        // fromCallable defers queryImages until subscription, which subscribeOn puts on an io
        // thread.
        mLoadSubscription = Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                return queryImages();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> images) {
                        mImages.clear();
                        mImages.addAll(images);
                        // The empty message shows only when there are no images and no camera
                        // cell, since the camera cell alone still gives the user something to tap.
                        mEmpty.setVisibility(images.isEmpty() && !mConfig.showCamera ? View.VISIBLE : View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mLogger.error("query images", throwable);
                        // On a failed query the grid keeps its earlier contents and the empty
                        // message shows.
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    private List<String> queryImages() {
        List<String> images = new ArrayList<>();
        // Only the DATA column (the file path) is read, newest added first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows without a path are skipped, so getItem never returns null.
                    if (path != null) {
                        images.add(path);
                    }
                }
            } finally {
                // Closed even when reading a row throws.
                cursor.close();
            }
        }
        return images;
    }

    private void onImageClicked(String path) {
        // Single select: the tapped path is the whole result.
        if (!mConfig.mutiSelect) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            finishWith(result);
            return;
        }
        // A second tap on a picked path deselects it; a new pick beyond maxSize is refused with a
        // toast and nothing changes. Example: with maxSize 9 and 9 picked, tapping a tenth image
        // only shows the toast, while tapping a picked one drops the count to 8.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mConfig.maxSize) {
            Toast.makeText(this, getString(R.string.image_selector_max, mConfig.maxSize), Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(path);
        }
        // Refreshes the counter and the check marks after any change.
        updateSubmit();
        mAdapter.notifyDataSetChanged();
    }

    private void updateSubmit() {
        mSubmit.setText(getString(R.string.image_selector_submit, mSelected.size(), mConfig.maxSize));
        mSubmit.setEnabled(!mSelected.isEmpty());
    }

    private void takePhoto() {
        // A photo becomes one more pick, so a full multiple selection refuses the camera too.
        if (mConfig.mutiSelect && mSelected.size() >= mConfig.maxSize) {
            Toast.makeText(this, getString(R.string.image_selector_max, mConfig.maxSize), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity is null when no app handles image capture.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, R.string.image_selector_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        // An empty MediaStore row is made first, so the camera writes its picture to a known Uri
        // passed as EXTRA_OUTPUT.
        values.put(MediaStore.Images.Media.TITLE, "IMG_" + System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert can return null; the capture is then not started.
        if (mCameraUri == null) {
            Toast.makeText(this, R.string.image_selector_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a result with no pending Uri, are ignored.
        if (requestCode != REQUEST_CAMERA || mCameraUri == null) {
            return;
        }
        Uri uri = mCameraUri;
        // Cleared at once, so the pending capture ends whether it succeeded or not.
        mCameraUri = null;
        if (resultCode != Activity.RESULT_OK) {
            // The photo was not taken: drop the empty entry made for it.
            getContentResolver().delete(uri, null, null);
            return;
        }
        // Reads the file path MediaStore gave the new row; without one the screen stays open.
        String path = pathOf(uri);
        if (path == null) {
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        // In multiple mode the photo is appended to the earlier picks and returned at once;
        // takePhoto refused when full, so the list holds at most maxSize paths. Example: maxSize 3
        // with 2 picked gives 3 paths.
        if (mConfig.mutiSelect) {
            result.addAll(mSelected);
        }
        result.add(path);
        finishWith(result);
    }

    private String pathOf(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Reads only the first row, the one image the Uri names.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        // A copy, so the result does not share the list the screen still edits.
        data.putStringArrayListExtra(ImageSelector.EXTRA_RESULT, new ArrayList<>(paths));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell at position 0 when showCamera is set.
            return mImages.size() + (mConfig.showCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            // Undoes the camera shift: with showCamera, position 1 is mImages index 0, so position
            // 0 must not be passed then.
            return mImages.get(mConfig.showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled, so each branch below sets the visibility of all three child
            // views.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_selector, parent, false);
            ImageView image = (ImageView) view.findViewById(R.id.image_selector_item_image);
            TextView camera = (TextView) view.findViewById(R.id.image_selector_item_camera);
            View check = view.findViewById(R.id.image_selector_item_check);
            if (mConfig.showCamera && position == 0) {
                camera.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the image's layout space in the cell.
                image.setVisibility(View.INVISIBLE);
                check.setVisibility(View.GONE);
            } else {
                String path = getItem(position);
                camera.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                mConfig.imageLoader.displayImage(ImageSelectorActivity.this, path, image);
                // The check mark shows only in multiple mode and only on picked paths.
                check.setVisibility(mConfig.mutiSelect && mSelected.contains(path) ? View.VISIBLE : View.GONE);
            }
            return view;
        }
    }
}
