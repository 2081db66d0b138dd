/*
 * Shows one defect's details: the station name, a property list, a process history with linked
 * work orders, and a photo grid. It also sends the user on to the handling, editing or checking
 * screens. onCreateView takes the component from the hosting activity, injects it and binds views.
 * onViewCreated builds adapters over the presenter's lists (strinfo, list, imageKeys) and asks the
 * presenter to load; the presenter answers through loadData, notifyListAdapter, notifyList2Adapter
 * or deleteView, and the adapters are then only notified, never given new lists. When a child
 * screen reports a change, the fragment reloads and sets change, which OnBack hands back to its
 * caller. A DefectUpdataEvent on the RxBus also triggers a reload until onDestroy unsubscribes.
 */
package com.jalnolin.application.defect.defectdetails;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.add.DefectAddActivity;
import com.jalnolin.application.defect.add.DefectAddFragment;
import com.jalnolin.application.defect.defectcheck.DefectCheckActivity;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsActivity;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.event.DefectQueryRefresh;
import com.jalnolin.common.event.DefectUpdataEvent;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.DefectRecord;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.jalnolin.common.widget.PhotoGridView;
import com.jalnolin.common.widget.ProcessListView;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jakewharton.rxbinding.view.RxView;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DefectDetailsFragment extends MvpLceFragment<RelativeLayout,Object, DefectDetailsView, DefectDetailsPresenter> implements DefectDetailsView, BaseActivity.BackPressedCallback{
    private static final Logger mLogger  = Logger.getLogger(DefectDetailsFragment.class);
    /**
     * Argument-bundle key under which newInstance stores the defect id as a long.
     */
    public static final String DEFECT_ID = "defect_id";  //缺陷ID
    /**
     * Read from the hosting activity's intent when a history row's work order is clicked, and
     * compared with the two values below.
     */
    public static final String COME_FROM = "come_from";//来自于哪里的缺陷
    public static final String COME_FROM_WORKORDER_DISPOSE = "come_from_workorder_dispose";//来自工单处理的缺陷ID
    public static final String COME_FROM_WORKORDERBUILDER = "come_from_workorderbuilder";//来自其他工单处理页的缺陷ID
    /**
     * Long extra compared with a clicked record's work_order; -1 is used when the extra is absent.
     */
    public static final String WORK_ORDER = "work_order";  //关联的新建工单ID
    /**
     * Boolean extra on the activity intent; when it is absent or false, the edit menu item stays
     * hidden whatever the defect's status.
     */
    public static final String NEED_EDIT = "need_edit";//是否可以编辑
    /**
     * When this extra is true on the activity intent, every onResume reloads the defect, in
     * addition to the first load in onViewCreated.
     */
    public static final String CHANGE_SOVE_CODE = "change_sove_code";
    @BindView(R.id.toolbar1)
    Toolbar toolbar1;
    @BindView(R.id.tl)
    AppBarLayout tl;
    @BindView(R.id.station_name)
    TextView stationName;
    @BindView(R.id.lv_defecthistory)
    ProcessListView lvDefecthistory;
    @BindView(R.id.lv_info)
    FullListView lv_info;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.dispose)
    TextView dispose;
    @BindView(R.id.tv_detele)
    TextView tvDelete;
    @BindView(R.id.defect_photos)
    PhotoGridView image_grid;
    private DefectPhotosAdapter photosAdapter;
    /**
     * Assigned in onCreateView and read by createPresenter, so it has to be set before the
     * presenter is created.
     */
    DefectDetailsComponent defectUpdataComponent;
    private CommonAdapter commonAdapter;

    /**
     * Set to true when any child screen reports a change and never reset. OnBack returns it as the
     * "change" extra.
     */
    private boolean change = false;
    @Inject
    RxBus rxBus;
    /**
     * Held so that onDestroy can end the RxBus subscription.
     */
    Subscription subscribe;
    private boolean defectBeen;
    @Inject
    DataDictRepository mDataDictRepository;


    public static DefectDetailsFragment newInstance(long defect_id) {
        DefectDetailsFragment defectUpdataFragment = new DefectDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(DefectDetailsFragment.DEFECT_ID, defect_id);
        defectUpdataFragment.setArguments(bundle);
        return defectUpdataFragment;
    }
    @Override
    public DefectDetailsPresenter createPresenter() {

        // A null component here would throw, which is why onCreateView fills it before anything
        // else.
        return defectUpdataComponent.Presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast means only DefectDetatilsActivity can host this fragment; any other host throws
        // ClassCastException. Injection fills rxBus and mDataDictRepository, which
        // registerEventBus in initView needs.
        defectUpdataComponent = ((DefectDetatilsActivity) (getActivity())).getComponent();
        defectUpdataComponent.inject(this);
        View view = inflater.inflate(R.layout.defect_details, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The delete text starts hidden; the options-menu item offers the same edit and check
        // routing as detele.
        tvDelete.setVisibility(View.GONE);
        // initView must run before setData because it creates the adapters that the presenter's
        // callbacks notify.
        initView();
        setData(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The extra comes from the activity's intent, so once it is set every resume repeats the
        // load.
        if (getActivity().getIntent().getBooleanExtra(CHANGE_SOVE_CODE,false)) {
            setData(null);
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The error text is the exception's localized message, which may be null.
        return e.getLocalizedMessage();
    }

    @OnClick(R.id.dispose)
    void dispose() {
        // The result returns under REQUEST_CODE_DEFECT_DETATILS_NEED_LOAD. There, a "change" or
        // "workorder_builder" extra causes a reload.
        Intent intent = new Intent(getContext(), DefectCheckActivity.class);
        intent.putExtra("defectbean",presenter.getDefectJs());
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_DEFECT_DETATILS_NEED_LOAD);
    }

    void registerEventBus() {
        // Any DefectUpdataEvent triggers a full reload, whatever its contents. observeOn starts
        // that reload and its view updates on the main thread.
        subscribe = rxBus.toObservable(DefectUpdataEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DefectUpdataEvent>() {
                    @Override
                    public void call(DefectUpdataEvent de) {
                            presenter.getData(DefectDetailsFragment.this);
                    }
                });
    }

    public void unregisterFromEventBus() {
        // The guard lets this run more than once, or before registerEventBus ever ran, without
        // error.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

    @Override
    public void initView() {
        // The fragment starts in the loading state with the error view hidden; loadData later
        // switches it to content.
        errorView.setVisibility(View.GONE);
        showLoading(true);
        toolbar1.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnBack();
            }
        });
        ((DefectDetatilsActivity) getActivity()).setSupportActionBar(toolbar1);
        photosAdapter = new DefectPhotosAdapter();
        image_grid.getGridView().setAdapter(photosAdapter);
        // A tap opens the image browser at the tapped index and hands it the full key list, so the
        // browser can page through every photo.
        image_grid.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ImageDetailsActivity.class);
                intent.putExtra("IMAGE_CURR_PAGE", position);
                intent.putStringArrayListExtra("IMAGE_KEYS_LIST", presenter.imageKeys);
                startActivity(intent);
            }
        });
        lv_info.setAdapter(commonAdapter = new CommonAdapter<DefectDetailsPresenter.TempBean>(getActivity(), R.layout.defect_up_list_items, presenter.strinfo) {
            @Override
            protected void convert(ViewHolder viewHolder, DefectDetailsPresenter.TempBean item, int position) {
                // Each row shows one TempBean, with its text value and its property name.
                viewHolder.setText(R.id.text, item.text);
                viewHolder.setText(R.id.tv_property_name, item.property);
            }
        });
        new ProcessListView.Builder<DefectRecord>(this)
                .setShowArrowOrder(true)//是否显示关联的工单
                .setData(presenter.list)//数据
                .setOnClickWorkOrderListener(new ProcessListView.OnClickWorkOrderListener<DefectRecord>() {
                    @Override
                    public void onClickWorkOrder(DefectRecord item) {
                        Intent intent = getActivity().getIntent();
                        // There are three cases. Opened from a work-order handling page, the click
                        // does nothing. Opened from the work-order builder, clicking the same work
                        // order it came from just finishes: with WORK_ORDER 42 and item.work_order
                        // 42 the activity closes, while 43 opens details. Any other origin opens
                        // the work order's details.
                        if (intent != null && COME_FROM_WORKORDER_DISPOSE.equals(intent.getStringExtra(COME_FROM))) {
                            // 来自工单处理页时不再打开工单
                        } else if (intent != null && COME_FROM_WORKORDERBUILDER.equals(intent.getStringExtra(COME_FROM))
                                && item.work_order == intent.getLongExtra(WORK_ORDER, -1)) {
                            getActivity().finish();
                        } else {
                            Intent intentDetails = new Intent(getActivity(), WorkOrderDetatilsActivity.class);
                            intentDetails.putExtra("id", (long) item.work_order);
                            intentDetails.putExtra("task_type", WorkOrder.TaskType.DEFECT);
                            // onActivityResult reloads when this result carries a true "need_load"
                            // extra.
                            startActivityForResult(intentDetails, RequestCodes.REQUEST_CODE_WORKORDER_DETAILS);
                        }
                    }
                }).build(lvDefecthistory);
        registerEventBus();


    }

    /**
     * Returns RESULT_OK with the activity's own intent plus the "change" flag, so the caller
     * learns whether anything was edited here. Both the toolbar navigation and onBackPressed use
     * it.
     */
    public void OnBack() {
        Intent intent = getActivity().getIntent();
        intent.putExtra("change", change);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void deleteView() {
        // Posts DefectQueryRefresh so subscribers can refresh their lists, then leaves through the
        // activity's back handling.
        rxBus.post(new DefectQueryRefresh());
        getActivity().onBackPressed();
    }

    @Override
    public void notifyList2Adapter(DefectBean defect) {
        lvDefecthistory.notifyDataSetChanged();
        // This only hides the button. loadData shows it again for status 0 when the user has check
        // permission.
        if (defect.status == 1) {   //处理按钮消失
            this.dispose.setVisibility(View.GONE);
        }

    }

    @Override
    public void notifyListAdapter(DefectBean defect) {
        // Refreshes all three views after the presenter has updated the lists they read.
        commonAdapter.notifyDataSetChanged();
        lvDefecthistory.notifyDataSetChanged();
        photosAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterFromEventBus();
    }

    @OnClick(R.id.tv_detele)
    void detele(View view) {
        //添加
        if (presenter.getDefectJs().status == 0) {
            Intent intent = new Intent(getActivity(), DefectAddActivity.class);
            intent.putExtra("defectbean", presenter.getDefectJs());
            intent.putExtra("MODEL_DEFECT", DefectAddFragment.MODEL_DEFECT_EDIT);
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_DEFECT_EDIT);
        } else if (presenter.getDefectJs().status == 1) {
            Intent intent = new Intent(getActivity(), DefectCheckActivity.class);
            intent.putExtra("defectbean", presenter.getDefectJs());
            intent.putExtra("MODEL_DEFECT", DefectAddFragment.MODEL_DEFECT_EDIT);
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_DEFECT_EDIT_CHECK);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.defect_detatils, menu);
        MenuItem item = menu.findItem(R.id.menu_defect_delete);

        // The item is visible only when a defect is loaded, its status is 0 or 1, NEED_EDIT is
        // true, and the permission matches the status: 0 needs getCanEditDefect and 1 needs
        // getCanCheck. For example, status 1 with NEED_EDIT true but no check permission stays
        // hidden. loadData invalidates the menu after each load, so this check runs again.
        if (presenter.defect != null && presenter.defect.status < 2 && getActivity().getIntent().getBooleanExtra(NEED_EDIT, false)) {
            if (presenter.defect.status == 0 && presenter.getCanEditDefect())
                item.setVisible(true);
            else if (presenter.defect.status == 1 && presenter.getCanCheck())
                item.setVisible(true);
            else
                item.setVisible(false);
        } else {
            item.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            // Runs the same status routing as detele and always reports the event as consumed.
            case R.id.menu_defect_delete:
                if (presenter.getDefectJs().status == 0) {
                    Intent intent = new Intent(getActivity(), DefectAddActivity.class);
                    intent.putExtra("defectbean", presenter.getDefectJs());
                    intent.putExtra("MODEL_DEFECT", DefectAddFragment.MODEL_DEFECT_EDIT);
                    startActivityForResult(intent, RequestCodes.REQUEST_CODE_DEFECT_EDIT);
                } else if (presenter.getDefectJs().status == 1) {
                    Intent intent = new Intent(getActivity(), DefectCheckActivity.class);
                    intent.putExtra("defectbean", presenter.getDefectJs());
                    intent.putExtra("MODEL_DEFECT", DefectAddFragment.MODEL_DEFECT_EDIT);
                    startActivityForResult(intent, RequestCodes.REQUEST_CODE_DEFECT_EDIT_CHECK);
                }

                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);

        }
        return b;
    }

    @Override
    public void setData(Object data) {
        // The argument is ignored; each call asks the presenter to reload, and the result comes
        // back through callbacks such as loadData.
        presenter.getData(this);
    }

    @Override
    public void showErrorView() {
        // Hides the content, then shows a dialog that cannot be cancelled; its single item and its
        // positive button both finish the activity.
        contentView.setVisibility(View.GONE);
        // Passing the emission through observeOn builds the dialog on the main thread, even when
        // this method is called from another thread.
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<String>(mLogger) {
            @Override
            public void onNext(String s) {
                new AlertDialog.Builder(getContext(),R.style.Theme_AppCompat_DayNight_Dialog_Alert)
                        .setItems(new String[]{getString(R.string.defect_had_deleted)}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                getActivity().finish();
                            }
                        })
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                getActivity().finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        });

    }


    @Override
    public void loadData(boolean pullToRefresh) {
        // The LCE state switches to content first. A null defect is then treated as deleted and
        // leads to the error dialog.
        showContent();
        contentView.setVisibility(View.VISIBLE);
        if (presenter.defect == null) {   //缺陷被删除了
            showErrorView();
        } else {
            // Rebuilds the menu so that onCreateOptionsMenu checks the edit item again against the
            // new status.
            getActivity().invalidateOptionsMenu();

            // The handle button shows only for status 0 with check permission; every other case
            // hides it.
            if (presenter.defect.status == 0 && presenter.getCanCheck()) {
                this.dispose.setVisibility(View.VISIBLE);
            } else
                this.dispose.setVisibility(View.GONE);
            stationName.setText(presenter.defect.station_name);

            lvDefecthistory.notifyDataSetChanged();
            commonAdapter.notifyDataSetChanged();
            photosAdapter.notifyDataSetChanged();
        }
    }


    public DefectBean getDefectBeen() {
        return presenter.getDefectJs();
    }


    @Override
    public boolean onBackPressed() {
        OnBack();
        // OnBack has already set the result and finished the activity before false is returned.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. The edit screen reloads on "change"; the
        // edit-check and need-load screens reload on "change" or "workorder_builder"; work-order
        // details reload on "need_load". For example, an edit-check result with change false and
        // workorder_builder true still sets change and reloads.
        if (resultCode == Activity.RESULT_OK) {
            // 更新后,不返回去；更新后点击返回(变更事件),刷新；
            if (requestCode == RequestCodes.REQUEST_CODE_DEFECT_EDIT) {
                if (data.getBooleanExtra("change", false)) {
                    change = true;
                    setData(null);
                }

            } else if (requestCode == RequestCodes.REQUEST_CODE_DEFECT_EDIT_CHECK) {//确认处理成功后刷新信息
                if (data.getBooleanExtra("change", false)) {
                    change = true;
                    setData(null);
                } else if (data.getBooleanExtra("workorder_builder", false)) {  //工单创建页面需要刷新
                    change = true;
                    setData(null);
                }
            } else if (requestCode == RequestCodes.REQUEST_CODE_DEFECT_DETATILS_NEED_LOAD) {
                if (data.getBooleanExtra("change", false)) {
                    change = true;
                    setData(null);
                } else if (data.getBooleanExtra("workorder_builder", false)) {  //工单创建页面需要刷新
                    change = true;
                    setData(null);
                }
            } else if (requestCode == RequestCodes.REQUEST_CODE_WORKORDER_DETAILS) {  //是否相关缺陷刷新了
                if (data.getBooleanExtra("need_load", false)) {
                    change = true;
                    setData(null);
                }
            }
        }
    }

    //重新布局GridView的高度
    public void setGridViewHeightBasedOnChildren(GridView listView) {
        // 获取listview的adapter
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        // Without an adapter the grid keeps its current height.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0; // 总列高
        // 循环所有项，并获取总列高
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes an UNSPECIFIED spec for both dimensions, so each item reports
            // the size it wants.
            listItem.measure(0, 0); // 计算子项的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, three items 100 px tall with 8 px vertical spacing give 300 + 8 * 2 = 316
        // px.
        params.height = totalHeight + (listView.getVerticalSpacing() * (listAdapter.getCount() - 1));
        // 设置margin，默认也算不准
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        listView.setLayoutParams(params);
    }

    /**
     * Reads presenter.imageKeys on every call, so the count and the images follow that list, and
     * notifying the adapter refreshes the grid.
     */
    class DefectPhotosAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());

        public DefectPhotosAdapter() {
        }

        @Override
        public int getCount() {
            return presenter.imageKeys.size();
        }

        @Override
        public Object getItem(int position) {
            return (position == 0) ? null : presenter.imageKeys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New views get a holder, which stores itself in the view's tag; recycled views take
            // their holder back from that tag.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.adapter_defect_image, parent, false);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String fileKey = presenter.imageKeys.get(position);
            // Loads the image for this key into a 65 dp square, converted to pixels for this
            // screen, with gray resources passed as the last two arguments.
            presenter.qiniuService().loadImage(fileKey, holder.photo_image, (int)Utils.convertDpToPixel(65, getContext()), (int)Utils.convertDpToPixel(65, getContext()), R.color.gray, R.color.gray);
            // A click on the photo opens the image browser at this position with all keys, just
            // like the grid's item-click listener.
            RxView.clicks(holder.photo_image).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    Intent intent = new Intent(getContext(), ImageDetailsActivity.class);
                    intent.putExtra("IMAGE_CURR_PAGE", position);
                    intent.putStringArrayListExtra("IMAGE_KEYS_LIST", presenter.imageKeys);
                    getContext().startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView photo_image;

            ViewHolder(View itemView) {
                photo_image = (ImageView) itemView.findViewById(R.id.photo_image);
                itemView.setTag(this);
            }
        }
    }
}
