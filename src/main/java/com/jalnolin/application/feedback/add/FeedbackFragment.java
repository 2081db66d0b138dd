/*
 * Shows the feedback form: a description field, a grid of attached photos with an add cell, a
 * submit button and a menu entry that opens FeedBackListActivity. Adding a photo runs pick, then
 * crop, then upload through the presenter, which hands an image key back to addImageKey. Tapping a
 * photo opens a browser that can delete images and returns the remaining keys. The photos list of
 * keys is the state shared by the grid adapter and by submit, which joins it. The presenter comes
 * from the host activity's component and reports back through the FeedbackView callbacks.
 */
package com.jalnolin.application.feedback.add;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.feedback.list.FeedBackListActivity;
import com.jalnolin.common.app.imageselector.ImageConfig;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.app.imageselector.PicassoLoader;
import com.jalnolin.common.utils.ActivityUtils;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.IGridView;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class FeedbackFragment extends MvpFragment<FeedbackView, FeedbackPresenter> implements FeedbackView {
    public static final Logger mLogger = Logger.getLogger(FeedbackFragment.class);
    @BindView(R.id.feedback_describe)
    EditText feedback_describe;
    @BindView(R.id.feedback_photos)
    IGridView feedback_photos;
    @BindView(R.id.feedback_submit)
    TextView feedback_submit;

    private File tempFile;

    private PhotosAdapter adapter;

    /**
     * Image keys returned by uploads, in display order. The adapter reads this field directly, so
     * replacing the list takes effect on the next refresh.
     */
    List<String> photos = new ArrayList<>();

    @Override
    public FeedbackPresenter createPresenter() {
        // Requires the host activity to have built its component already, which onCreateImpl does
        // for a started session.
        FeedbackActivity activity = (FeedbackActivity) getActivity();
        return activity.component.FeedbackPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

        adapter = new PhotosAdapter();
        feedback_photos.setAdapter(adapter);
        feedback_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A "camera" tag marks the add cell set up in getView; any other cell opens the
                // image browser.
                if ("camera".equals(view.getTag().toString())) {
                    // With eight or more keys, adding is refused and a snackbar is shown.
                    if (photos.size() >= 8) {
                        Snackbar.make(feedback_submit, "最多选择8张图片", Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    startChooseCoverImage();
                } else {
                    Intent intent = new Intent(getContext(), ImageDetailsActivity.class);
                    // The browser starts at the tapped index and may delete images. It returns its
                    // final list under IMAGE_FINAL_KEYS_LIST, which onActivityResult handles.
                    intent.putExtra("IMAGE_CURR_PAGE", position);
                    intent.putExtra("IMAGE_SHOW_DELETE", true);
                    intent.putStringArrayListExtra("IMAGE_KEYS_LIST", (ArrayList<String>) photos);
                    startActivityForResult(intent, RequestCodes.IMAGE_BROWSING);
                }
            }
        });

        // Starts the lookup that decides whether the record menu entry is shown.
        presenter.start();
    }

    @Override
    public void showSnackbar(int res_id) {
        Snackbar.make(feedback_submit, getString(res_id), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void addImageKey(String fileKey) {
        // An empty key is dropped. Otherwise the grid is refreshed and resized, since its height
        // is computed from its cells.
        if (!TextUtils.isEmpty(fileKey)) {
            photos.add(fileKey);
            adapter.notifyDataSetChanged();
            setGridViewHeightBasedOnChildren(feedback_photos);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.feedback_add,menu);
        MenuItem item = menu.findItem(R.id.feedback_record);
        // Stays hidden until the presenter's start receives a result and calls updataMenu, which
        // rebuilds the menu with the new value.
        item.setVisible(presenter.showRecord());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.feedback_record) {
            Intent intent = new Intent(getActivity(), FeedBackListActivity.class);
            startActivity(intent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public FragmentManager getFragmanger() {
        // Child manager of this fragment, which the presenter passes to the upload service.
        return getChildFragmentManager();
    }

    @Override
    public void createSucc(Boolean succ) {
        if (succ) {
            // On success the result screen goes into the activity's content container. False,
            // including from a failed request, shows an error instead.
            ActivityUtils.addFragmentToActivity(
                    getFragmentManager(), new FeedbackResultFragment(), android.R.id.content);
        } else {
            showSnackbar(R.string.toast_feedback_error);
        }
    }

    @Override
    public void updataMenu() {
        // Makes onCreateOptionsMenu run again so it reads the updated showRecord value.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Gives the grid a fixed height: the sum of every cell's measured height plus the spacing
     * between cells. For example, three 100 px cells with 10 px spacing give 300 + 2 × 10 = 320
     * px. Margins of 10 are then set on all sides.
     */
    public void setGridViewHeightBasedOnChildren(GridView gridView) {
        BaseAdapter listAdapter = (BaseAdapter) gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            // measure(0, 0) passes UNSPECIFIED specs, so each cell reports its natural size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight
                + (gridView.getVerticalSpacing() * (listAdapter.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        gridView.setLayoutParams(params);
    }

    public void startChooseCoverImage() {
        // The picker opens only after storage read permission is granted; a refusal does nothing.
        RxPermissions.getInstance(getContext())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            ImageConfig imageConfig
                                    = new ImageConfig.Builder(
                                    new PicassoLoader())
                                    .titleBgColor(getResources().getColor(R.color.colorPrimary))
                                    .titleSubmitTextColor(getResources().getColor(R.color.colorPrimary))
                                    .titleTextColor(getResources().getColor(R.color.white))
                                    .singleSelect()
                                    .showCamera()
                                    .build();
                            ImageSelector.open(FeedbackFragment.this, imageConfig);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three results are handled. A finished crop goes to the presenter for upload, a picked
        // image goes on to cropping, and a browser result replaces the photo keys.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    presenter.handleCropResult(data);
                } catch (IOException e) {
                    mLogger.error("", e);
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
                mLogger.error("", cropError);
                Toast.makeText(getContext(), "不支持的文件类型", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == RequestCodes.IMAGE_REQUEST_CODE && resultCode == FragmentActivity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            // Falls back to a file Uri built from the raw path when pathToUri returns null.
            Uri mUri = Utils.pathToUri(getActivity(), pathList.get(0));
            if (mUri == null) {
                mUri = Uri.fromFile(new File(pathList.get(0)));
            }
            startCropActivity(mUri);
        } else if (requestCode == RequestCodes.IMAGE_BROWSING && resultCode == Activity.RESULT_OK) {
            ArrayList<String> keys = data.getStringArrayListExtra("IMAGE_FINAL_KEYS_LIST");
            if (photos != null) {
                // The browser's list replaces the current one, so deletions made there are kept.
                photos = keys;
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void submit(){
        // validate
        String describe = feedback_describe.getText().toString();
        if (TextUtils.isEmpty(describe)) {
            showSnackbar(R.string.toast_feedback_describe_error);
            return;
        }
        // Keys are joined with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c". No
        // photos give an empty string.
        StringBuffer imgs = new StringBuffer();
        for (int i = 0; i < photos.size(); i++) {
            if (i == photos.size() - 1) {
                imgs.append(photos.get(i));
                break;
            }
            imgs.append(photos.get(i));
            imgs.append(",");
        }
        presenter.createFeedback(describe, imgs.toString());
    }

    private void startCropActivity(@NonNull Uri uri) {
        // Every crop writes to the same cache file, capped at 600 by 800 pixels. The result comes
        // back to this fragment under UCrop.REQUEST_CROP.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getContext().getCacheDir(), ".png")));
        uCrop.withMaxResultSize(600, 800);
        uCrop.start(getContext(), FeedbackFragment.this);
    }

    @OnClick(R.id.feedback_submit)
    void setFeedback_submit(){
        submit();
    }

    /**
     * Grid adapter showing one cell per photo key, followed by an add cell.
     */
    class PhotosAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;

        public PhotosAdapter() {
            mLayoutInflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            // Adds one extra cell for adding a photo, e.g. 2 keys give 3 cells. At exactly four
            // keys the count stays four, so there is no add cell.
            if (photos.size() != 4) {
                return photos.size() + 1;
            }
            return 4;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new view and ignores convertView.
            View adapterView = mLayoutInflater.inflate(R.layout.adapter_defect_image, parent, false);
            ViewHolder viewHolder = new ViewHolder(adapterView);
            // The position just past the last key is the add cell; it is hidden when it would be
            // the fifth cell.
            if (position == photos.size()) {
                viewHolder.photo_image.setTag("camera");
                viewHolder.photo_image.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.add_pic));
                if (position == 4) {
                    viewHolder.photo_image.setVisibility(View.GONE);
                } else {
                    viewHolder.photo_image.setVisibility(View.VISIBLE);
                }
            } else {
                // Photo cells carry their key as the tag and load the image at 200 by 200 through
                // the presenter's image service.
                viewHolder.photo_image.setTag(photos.get(position));
                String fileKey = photos.get(position);
                presenter.qiniuService().loadImage(fileKey, viewHolder.photo_image, 200, 200, R.color.gray,R.color.gray);
            }
            return adapterView;
        }

        /**
         * Holds the cell's image view and stores itself as the cell's tag.
         */
        class ViewHolder {
            ImageView photo_image;

            ViewHolder(View itemView) {
                photo_image = (ImageView) itemView.findViewById(R.id.photo_image);
                // Associate viewholder with view
                itemView.setTag(this);
            }

        }
    }
}
