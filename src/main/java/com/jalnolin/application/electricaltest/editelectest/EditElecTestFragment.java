/*
 * Shows, edits or creates one electrical test record. onViewCreated reads the mode, station and
 * test from the intent into the presenter's Container, keeping a clone of the test beside it. The
 * date pickers and the document upload write straight into container.elecTest, and showRecord
 * redraws every field from it. Which menu actions appear depends on the mode and on the
 * container's edit and delete flags, which is why the menu is invalidated after each mode change
 * and each load. Save and delete both go through finishWith, which runs the presenter's observable
 * on the io thread, reports on the main thread and closes the screen on success.
 */
package com.jalnolin.application.electricaltest.editelectest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.common.model.ElecTest;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.WorkOrderRecord;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.ProcessListView;
import com.jalnolin.common.widget.docview.DocView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One electrical test record of a station (activity extras view_mode, station, electest): shown
 * (CHECK) with its work order's history, edited (EDIT) or recorded anew (SUBMIT) with its dates
 * and document. Saving or deleting answers with the result extra "has_changed".
 */
public class EditElecTestFragment extends MvpLceFragment<ScrollView, Container, EditElecTestView, EditElecTestPresenter>
        implements EditElecTestView {

    /**
     * Request code for the document chooser, matched in onActivityResult.
     */
    private static final int REQUEST_PICK_DOC = 10065;
    private final Logger mLogger = Logger.getLogger(getClass());
    /**
     * Record dates are stored in seconds. This format shows them as year.month.day in the device's
     * default time zone.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.US);

    /**
     * Stays CHECK when the view_mode extra is missing or matches no ViewMode value.
     */
    private EditElecTestActivity.ViewMode mMode = EditElecTestActivity.ViewMode.CHECK;
    private TextView mTvStation;
    private TextView mTvStart;
    private TextView mTvEnd;
    private TextView mTvWorkOrder;
    private TextView mTvAddDoc;
    private LinearLayout mDocLayout;
    private ProcessListView mRecords;

    public static EditElecTestFragment newInstance() {
        return new EditElecTestFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu early so onCreateOptionsMenu runs for this fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_elec_test, container, false);
    }

    @Override
    public EditElecTestPresenter createPresenter() {
        return ((EditElecTestActivity) getActivity()).getComponent().presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvStation = (TextView) view.findViewById(R.id.tv_elec_test_station);
        mTvStart = (TextView) view.findViewById(R.id.tv_elec_test_start);
        mTvEnd = (TextView) view.findViewById(R.id.tv_elec_test_end);
        mTvWorkOrder = (TextView) view.findViewById(R.id.tv_elec_test_work_order);
        mTvAddDoc = (TextView) view.findViewById(R.id.tv_elec_test_add_doc);
        mDocLayout = (LinearLayout) view.findViewById(R.id.layout_elec_test_doc);
        mRecords = (ProcessListView) view.findViewById(R.id.lv_elec_test_records);

        Intent intent = getActivity().getIntent();
        int mode = intent.getIntExtra("view_mode", EditElecTestActivity.ViewMode.CHECK.getValue());
        // Matches the intent's int against each ViewMode value. An unknown number leaves the
        // default CHECK in place.
        for (EditElecTestActivity.ViewMode viewMode : EditElecTestActivity.ViewMode.values()) {
            if (viewMode.getValue() == mode) {
                mMode = viewMode;
            }
        }
        Container container = presenter.getContainer();
        container.station = intent.getParcelableExtra("station");
        ElecTest elecTest = intent.getParcelableExtra("electest");
        // Without an electest extra, a blank ElecTest is used, with zero dates and null fields.
        // This is the starting state for SUBMIT.
        container.elecTest = elecTest == null ? new ElecTest() : elecTest;
        try {
            // The working copy elecTest is what edits change, while elecTestColone holds a clone
            // taken at load time. If cloning fails, it is only logged.
            container.elecTestColone = container.elecTest.clone();
        } catch (CloneNotSupportedException e) {
            mLogger.error(e);
        }

        mTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(true);
            }
        });
        mTvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(false);
            }
        });
        mTvAddDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("*/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(pick, getString(R.string.elec_test_add_doc)), REQUEST_PICK_DOC);
            }
        });
        // Applies the mode before loading, so the title, the enabled state of the date fields and
        // the add-document button are correct before data arrives.
        showMode();
        loadData(false);
    }

    private boolean editable() {
        return mMode != EditElecTestActivity.ViewMode.CHECK;
    }

    private void showMode() {
        int titleRes = mMode == EditElecTestActivity.ViewMode.SUBMIT ? R.string.elec_test_add_title
                : mMode == EditElecTestActivity.ViewMode.EDIT ? R.string.elec_test_edit_title : R.string.elec_test_check_title;
        getActivity().setTitle(titleRes);
        mTvStart.setEnabled(editable());
        mTvEnd.setEnabled(editable());
        mTvAddDoc.setVisibility(editable() ? View.VISIBLE : View.GONE);
        // Rebuilds the menu so that the save, edit and delete items follow the new mode.
        getActivity().invalidateOptionsMenu();
    }

    private void showRecord() {
        Container container = presenter.getContainer();
        ElecTest elecTest = container.elecTest;
        mTvStation.setText(container.station == null ? "" : container.station.name);
        // A date of zero or less means unset and shows as blank. Otherwise, seconds are turned
        // into milliseconds as a long. For example, 86400 becomes 86,400,000 ms, one day after the
        // epoch.
        mTvStart.setText(elecTest.start_date > 0 ? mDateFormat.format(elecTest.start_date * 1000L) : "");
        mTvEnd.setText(elecTest.end_date > 0 ? mDateFormat.format(elecTest.end_date * 1000L) : "");
        mTvWorkOrder.setText(elecTest.work_order_code == null ? "" : elecTest.work_order_code);
        DocView.setDoc(getActivity(), presenter.getQiniuService(), elecTest.doc_name, elecTest.doc_url, mDocLayout);
    }

    private void pickDate(final boolean start) {
        final ElecTest elecTest = presenter.getContainer().elecTest;
        // The stored seconds are an int, so 1000L forces long multiplication. In int arithmetic,
        // 1,600,000,000 × 1000 would overflow. An unset date opens the picker on today.
        int seconds = start ? elecTest.start_date : elecTest.end_date;
        Calendar calendar = Calendar.getInstance();
        if (seconds > 0) {
            calendar.setTimeInMillis(seconds * 1000L);
        }
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // Sets local midnight of the picked day. The milliseconds field keeps the current
                // instant's value, but dividing by 1000 drops it, so the stored seconds are still
                // exact midnight.
                picked.set(year, month, dayOfMonth, 0, 0, 0);
                int value = (int) (picked.getTimeInMillis() / 1000L);
                if (start) {
                    elecTest.start_date = value;
                } else {
                    elecTest.end_date = value;
                }
                // Redraws every field from the container, not only the date that changed.
                showRecord();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only this fragment's own document request, and only when it succeeded with a
        // content Uri.
        if (requestCode == REQUEST_PICK_DOC && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            final String name = displayName(data.getData());
            File file;
            try {
                // The content is copied into the cache directory under its display name. A later
                // pick with the same name overwrites the earlier copy.
                file = copyToCache(data.getData(), name);
            } catch (IOException e) {
                mLogger.error(e);
                Toast.makeText(getContext(), R.string.elec_test_doc_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            // Once the upload completes, the original display name and the returned key are stored
            // as the record's document. The key goes into doc_url, not a full address.
            presenter.getQiniuService().upload(file, getChildFragmentManager(), new QiniuService.CompleteHandler() {
                @Override
                public void onComplete(File uploaded, String key) {
                    ElecTest elecTest = presenter.getContainer().elecTest;
                    elecTest.doc_name = name;
                    elecTest.doc_url = key;
                    showRecord();
                }
            });
        }
    }

    private String displayName(Uri uri) {
        String name = null;
        // The provider query may return null, in which case the Uri's path is used as the name
        // instead. The finally block closes the cursor either way.
        Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.moveToFirst()) {
                    name = cursor.getString(index);
                }
            } finally {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        // new File(name).getName() keeps only the part after the last separator, so the cache file
        // lands directly in the cache directory. An empty name becomes "document".
        return TextUtils.isEmpty(name) ? "document" : new File(name).getName();
    }

    private File copyToCache(Uri uri, String name) throws IOException {
        File file = new File(getContext().getCacheDir(), name);
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        // openInputStream may return null, and that case is turned into an IOException so the
        // caller shows its failure toast.
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            // Copies in 8 KB chunks until read returns -1. Only the bytes read in each pass are
            // written, so the final partial chunk is copied exactly.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_edit_elec_test, menu);
        // The menu can be built before the presenter exists. A null container hides the edit and
        // delete items until a later invalidation.
        Container container = presenter == null ? null : presenter.getContainer();
        boolean check = mMode == EditElecTestActivity.ViewMode.CHECK;
        menu.findItem(R.id.action_save).setVisible(!check);
        menu.findItem(R.id.action_edit).setVisible(check && container != null && container.canEditElecTestRecord);
        // Delete is never offered while creating a new record. Otherwise it depends on the
        // container's delete flag, in both CHECK and EDIT.
        menu.findItem(R.id.action_delete).setVisible(mMode != EditElecTestActivity.ViewMode.SUBMIT
                && container != null && container.canDeleteElecTestRecord);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Switches to editing in place. showMode enables the date fields, shows
                // add-document and rebuilds the menu so that save replaces edit.
                mMode = EditElecTestActivity.ViewMode.EDIT;
                showMode();
                return true;
            case R.id.action_save:
                save();
                return true;
            case R.id.action_delete:
                Rx.confirmationDialog(getFragmentManager(), getString(R.string.elec_test_delete_confirm))
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean yes) {
                                // Runs the delete only when the dialog is confirmed. A refusal
                                // does nothing.
                                if (yes) {
                                    finishWith(presenter.deleteElecTest(), R.string.delete_success_text, R.string.delete_failed_text);
                                }
                            }
                        });
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        Container container = presenter.getContainer();
        ElecTest elecTest = container.elecTest;
        // A start date is required, and zero or less counts as missing.
        if (elecTest.start_date <= 0) {
            Toast.makeText(getContext(), R.string.elec_test_no_start, Toast.LENGTH_SHORT).show();
            return;
        }
        // The end date is optional, but if it is set it must not be earlier than the start. Equal
        // dates pass. For example, start 100 and end 50 is rejected.
        if (elecTest.end_date > 0 && elecTest.end_date < elecTest.start_date) {
            Toast.makeText(getContext(), R.string.elec_test_end_before_start, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mMode == EditElecTestActivity.ViewMode.SUBMIT) {
            // A station is required only for a new record. Edits keep the record's existing
            // station.
            if (container.station == null) {
                Toast.makeText(getContext(), R.string.elec_test_no_station, Toast.LENGTH_SHORT).show();
                return;
            }
            finishWith(presenter.addData(), R.string.save_success_text, R.string.save_failed);
        } else {
            finishWith(presenter.saveData(), R.string.save_success_text, R.string.save_failed);
        }
    }

    /**
     * Runs the save or delete; on success the screen closes telling the records list to reload.
     */
    private void finishWith(Observable<Boolean> action, final int okRes, final int failRes) {
        // The presenter's work runs on the io thread, and the callbacks run on the main thread,
        // where touching views and showing toasts is allowed.
        action.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean success) {
                        // The result can arrive after the user has left the screen. Once the
                        // fragment is detached, getContext and getActivity would be null.
                        if (!isAdded()) {
                            return;
                        }
                        // A null result counts as failure, so only an explicit true closes the
                        // screen.
                        boolean ok = success != null && success;
                        Toast.makeText(getContext(), ok ? okRes : failRes, Toast.LENGTH_SHORT).show();
                        if (ok) {
                            // The launching intent is reused as the result, so the caller gets its
                            // original extras back with has_changed added.
                            Intent intent = getActivity().getIntent();
                            intent.putExtra("has_changed", true);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first; the failure toast is shown
                        // only while the fragment is still attached.
                        super.onError(e);
                        if (isAdded()) {
                            Toast.makeText(getContext(), failRes, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(Container data) {
        // The fields are drawn from the presenter's container. The data passed in supplies only
        // the work order records for the process list.
        showRecord();
        new ProcessListView.Builder<WorkOrderRecord>(this)
                .setData(data.workOrderRecords)
                .build(mRecords);
        // Loading may change the container's edit and delete flags, so the menu is rebuilt to show
        // or hide those items.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(pullToRefresh);
    }
}
