/*
 * Shows one trouble record: its station name, info rows, photo grid and history list. It also
 * offers editing, deleting and creating a work order from the record. In onViewCreated the
 * fragment takes the shared Container from the presenter and stores the trouble id from the
 * activity intent. It then wires adapters that read the Container's lists and asks the presenter
 * to load. setData then refreshes the adapters, button visibility and menu. Screens opened from
 * here report back through onActivityResult, which reloads the details and sets HAS_CHANGE so that
 * leaving goes through the trouble manager.
 */
package com.jalnolin.application.trouble.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.application.trouble.TroubleManagerActivity;
import com.jalnolin.application.trouble.add.AddTroubleActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsActivity;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.model.TroubleRecord;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.jalnolin.common.widget.PhotoGridView;
import com.jalnolin.common.widget.ProcessListView;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jakewharton.rxbinding.view.RxView;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 故障详情界面
 */
public class TroubleDetailsFragment extends MvpLceFragment<RelativeLayout, Container, TroubleDetailsView, TroubleDetailsPresenter> implements TroubleDetailsView,BaseActivity.BackPressedCallback {

    @BindView(R.id.dispose)
    TextView dispose;
    @BindView(R.id.station_name)
    TextView stationName;
    @BindView(R.id.tv_detele)
    TextView tvDetele;
    @BindView(R.id.lv_info)
    FullListView lvInfo;
    @BindView(R.id.grid_photos)
    PhotoGridView gridPhotos;
    @BindView(R.id.lv_defecthistory)
    ProcessListView lvHistory;
    @BindView(R.id.sv_content)
    ScrollView svContent;

    private final Logger mLogger = Logger.getLogger(TroubleDetailsFragment.class);

    /**
     * Intent extra keys. NEED_EDIT, TROUBLE_ID, COME_FROM and WORK_ORDER are read from this
     * activity's intent; NEED_FRESH is read from the edit screen's result.
     */
    public static final String NEED_EDIT = "need_edit";
    public static final String NEED_FRESH = "need_fresh";
    public static final String TROUBLE_ID = "trouble_id";
    public static final String WORK_ORDER = "work_order";
    public static final String COME_FROM = "come_from";
    public static final String COME_FROM_WORKORDERBUILDER = "come_from_workorderbuilder";
    public static final String CHANGE_SOVE_CODE = "change_sove_code";
    public static final String TB_TROUBLE_UPDATE_CODE = "tb_trouble_update_code";
    public static final String COME_FROM_WORKORDER_DISPOSE = "come_from_workorder_dispose";

    /**
     * The same instance the presenter works on. The info and history adapters are handed its list
     * objects at setup, so new rows appear only if those same lists are filled and then notified.
     */
    private Container mContainer;
    private CommonAdapter<TempBean> commonAdapter;
    private PhotosAdapter photosAdapter;
    /**
     * Set after a successful delete or when a launched screen reports a change. It makes back
     * navigation call TroubleManagerActivity.backManager.
     */
    private boolean HAS_CHANGE = false;
    public static Fragment newInstance() {
        return new TroubleDetailsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trouble_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound, and mContainer set, before initView, because the adapters take the
        // Container's lists and the views at that point.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        mContainer = presenter.getContainer();
        // Defaults to -1 when the intent carries no trouble id.
        mContainer.id = getActivity().getIntent().getLongExtra(TROUBLE_ID, -1);
        initView();
        loadData(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragmet_trouble_details, menu);
        MenuItem edit = menu.findItem(R.id.action_edit);
        MenuItem delete = menu.findItem(R.id.action_delete);
        // Edit and delete require both the EDITTROUBLE flag and the caller's NEED_EDIT extra. Edit
        // appears only while status is below 1 and no work order is linked. Delete appears only
        // when work_order is above 0, so the two are never visible together. Example: status 0
        // with work_order 5 shows delete only.
        boolean needEdit = getActivity().getIntent().getBooleanExtra(NEED_EDIT, false);
        if (mContainer.EDITTROUBLE && needEdit) {
            edit.setVisible(mContainer.troubleDetails.status < 1 && mContainer.troubleDetails.work_order < 1);
            delete.setVisible(mContainer.troubleDetails.work_order > 0);
        } else {
            edit.setVisible(false);
            delete.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            Intent intent = new Intent(getActivity(), AddTroubleActivity.class);
            // The edit screen receives the whole display object, and its result returns under
            // TROUBLE_DETAILS_EDIT.
            intent.putExtra("trouble_details", mContainer.troubleDetails);
            startActivityForResult(intent, RequestCodes.TROUBLE_DETAILS_EDIT);
        } else if (item.getItemId() == R.id.action_delete) {
            // Deletes only if the confirmation dialog emits true; a false emission does nothing.
            Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.confirm_delete)).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        delete();
                    }
                }
            });
        } else return super.onOptionsItemSelected(item);
        // Both handled items count as consumed; any other item goes to the superclass.
        return true;
    }

    private void delete() {
        // Runs the delete on the io scheduler and handles the result on the main thread, where the
        // Toast and the navigation have to run.
        presenter.delete().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Toast.makeText(getContext(), R.string.delete_success, Toast.LENGTH_SHORT) .show();
                    HAS_CHANGE = true;
                    TroubleManagerActivity.backManager(getActivity());
                } else {
                    Toast.makeText(getContext(), R.string.delete_failed,Toast.LENGTH_SHORT) .show();
                }
            }
        });
    }

    private void initView() {

        dispose.setText(getString(R.string.workorder_builder_title));
        photosAdapter = new PhotosAdapter();
        gridPhotos.getGridView().setAdapter(photosAdapter);

        // Each info row shows one TempBean from the Container's strinfo, with the property name
        // and its text.
        lvInfo.setAdapter(commonAdapter=new CommonAdapter<TempBean>(getActivity(), R.layout.defect_up_list_items, mContainer.strinfo) {
            @Override
            protected void convert(com.jalnolin.common.widget.listView.ViewHolder viewHolder, TempBean item, int position) {
                viewHolder.setText(R.id.text, item.text);
                viewHolder.setText(R.id.tv_property_name, item.property);
            }
        });
        // History rows come from hisList and are drawn with arrows. Tapping a record's work order
        // normally opens its details, but two caller cases are checked first.
        new ProcessListView.Builder<>(TroubleDetailsFragment.this)
                .setShowArrowOrder(true)
                .setData(presenter.getContainer().hisList)
                .setOnClickWorkOrderListener(new ProcessListView.OnClickWorkOrderListener<TroubleRecord>() {
                    @Override
                    public void onClickWorkOrder(final TroubleRecord item) {
                        Intent intent1=getActivity().getIntent();
                        // When this screen was opened from the work order dispose flow, taps on
                        // work orders are ignored.
                        if (intent1!=null&&COME_FROM_WORKORDER_DISPOSE.equals(intent1.getStringExtra(COME_FROM))){
                            return;
                        }
                        // When the caller is the work order builder and the tapped record has the
                        // same work order id it passed, this activity finishes instead of opening
                        // that work order again.
                        if (intent1 != null && COME_FROM_WORKORDERBUILDER.equals(intent1.getStringExtra(COME_FROM)) && item.work_order == intent1.getLongExtra(WORK_ORDER, -1)) {
                            getActivity().finish();
                        } else {
                            Intent intent = new Intent(getActivity(), WorkOrderDetatilsActivity.class);
                            // The cast selects the long overload of putExtra.
                            intent.putExtra("id", (long) item.work_order);
                            intent.putExtra("task_type", WorkOrder.TaskType.REPAIR);
                            startActivityForResult(intent, RequestCodes.REQUEST_CODE_WORKORDER_DETAILS);
                        }
                    }
                })
                .build(lvHistory);
    }


    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public TroubleDetailsPresenter createPresenter() {
        // The presenter comes from the activity's component, so it shares that scope's single
        // Container.
        return ((TroubleDetailsActivity) getActivity()).getComponent().presenter();
    }

    @Override
    public void setData(Container data) {
        // The create-work-order button shows only when CREATE_WORKORDER, status below 3, the
        // caller's NEED_EDIT and no linked work order all hold. Example: status 2 with work_order
        // 0 shows it, while status 3 hides it.
        if (mContainer.CREATE_WORKORDER) {
            dispose.setVisibility((mContainer.troubleDetails.status < 3 && getActivity().getIntent().getBooleanExtra(NEED_EDIT, false) && mContainer.troubleDetails.work_order < 1) ? View.VISIBLE : View.GONE);
        } else {
            dispose.setVisibility(View.GONE);
        }
        if(mContainer.EDITTROUBLE){
            // Rebuilds the menu so onCreateOptionsMenu rereads the now loaded troubleDetails and
            // flags.
            getActivity().invalidateOptionsMenu();
        }
        // The adapters read from mContainer directly, so here they are only notified.
        commonAdapter.notifyDataSetChanged();
        photosAdapter.notifyDataSetChanged();
        lvHistory.notifyDataSetChanged();
        stationName.setText(data.troubleDetails.station_name);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loaddata(pullToRefresh);
    }

    @OnClick(R.id.dispose)
    public void onClick() {
        // Opens the work order builder prefilled from this trouble. Its result returns under
        // REQUEST_CODE_WORKORDER_BUILDER.
        Intent intent = new Intent(getActivity(), WorkOrderBuilderActivity.class);
        intent.putExtra("order_data", mContainer.troubleDetails);
        intent.putExtra("create_mode", WorkOrderBuilderFragment.MODE_TROUBLE_WITH_DATA);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_WORKORDER_BUILDER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so other results are ignored. Each request code checks its own
        // boolean extra before reloading the details and setting HAS_CHANGE.
        if (-1 == resultCode) {
            if (requestCode == RequestCodes.REQUEST_CODE_WORKORDER_BUILDER) {
                if (data.getBooleanExtra("workorder_builder", false)) {
                    HAS_CHANGE = true;
                    presenter.getDetailsData();
                }
            } else if (requestCode == RequestCodes.TROUBLE_DETAILS_EDIT) {
                if (data.getBooleanExtra(NEED_FRESH, false)) {
                    HAS_CHANGE =true;
                    presenter.getDetailsData();
                }
            }else if (requestCode==RequestCodes.REQUEST_CODE_WORKORDER_DETAILS){
                if (data.getBooleanExtra("need_load",false)){
                    HAS_CHANGE=true;
                    presenter.getDetailsData();
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // After a change, leaving also calls TroubleManagerActivity.backManager. The return value
        // is false either way.
        if (HAS_CHANGE){
            TroubleManagerActivity.backManager(getActivity());
        }
        return false;
    }

    /**
     * Grid adapter over the Container's imageKeys. Each cell loads its key through the presenter's
     * qiniuService at 200 by 200 with gray color resources. A tap opens ImageDetailsActivity at
     * that position with the full key list.
     */
    class PhotosAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());

        public PhotosAdapter() {
        }

        @Override
        public int getCount() {
            return mContainer.imageKeys.size();
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : mContainer.imageKeys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled cell gets its ViewHolder back from the view tag set in the ViewHolder
            // constructor.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.adapter_defect_image, parent, false);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // getView reads the key list directly, so it relies on getCount coming from the same
            // list.
            final String fileKey = mContainer.imageKeys.get(position);
            presenter.qiniuService().loadImage(fileKey, holder.photo_image, 200, 200, R.color.gray, R.color.gray);
            RxView.clicks(holder.photo_image)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Intent intent = new Intent(getContext(), ImageDetailsActivity.class);
                            intent.putExtra("IMAGE_CURR_PAGE", position);
                            intent.putStringArrayListExtra("IMAGE_KEYS_LIST", mContainer.imageKeys);
                            getContext().startActivity(intent);
                        }
                    });
            return convertView;
        }

        class ViewHolder {
            ImageView photo_image;

            ViewHolder(View itemView) {
                photo_image = (ImageView) itemView.findViewById(R.id.photo_image);
                // Stored as the tag so getView can recover the holder when the view is reused.
                itemView.setTag(this);
            }
        }
    }
}
