/*
 * Shows one feedback entry as a list of labelled rows plus an optional photo grid. The entry
 * arrives as a FeedBackExtend extra on the host activity's intent. onViewCreated installs two
 * adapters over lists owned by the presenter, then calls loadData, which hands the entry to the
 * presenter. Once the presenter has refilled its row and photo lists, it calls setData, which only
 * notifies the adapters and toggles the photo section. The second row carries a phone number that
 * is highlighted and, when tapped, opens a call, copy or share menu.
 */
package com.jalnolin.application.feedback.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.FeedBack;
import com.jalnolin.common.model.FeedBackExtend;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;

/**
 * MvpLceFragment switches between loading, content and error views. The ScrollView bound as
 * contentView is the content part, and the data type is FeedBack.
 */
public class FeedBackDetailsFragment extends MvpLceFragment<ScrollView, FeedBack, FeedBackDetailsView, FeedBackDetailsPresenter>
        implements FeedBackDetailsView {

    /**
     * Intent extra key under which the host activity must supply a FeedBackExtend. Without it
     * feedBack is null, and the presenter's reads of its fields fail.
     */
    public static final String FEEDBACK = "feedback";
    @BindView(R.id.contentView)
    ScrollView contentView;
    @BindView(R.id.list_feedback_details)
    FullListView list_feedback_details;
    @BindView(R.id.photo_text)
    TextView photoText;
    @BindView(R.id.photo_grid)
    GridView photoGrid;
    @BindView(R.id.ll_grid)
    LinearLayout llGrid;
    private CommonAdapter<TempBean> mAdapter;
    private FeedBackExtend feedBack;
    private final Logger mLogger = Logger.getLogger(FeedBackDetailsFragment.class);
    private PhotosAdapter photosAdapter;
    /**
     * Created once per view in onCreateView and reused for every phone-number span.
     */
    private ForegroundColorSpan redSpan;

    public static Fragment newInstance() {
        return new FeedBackDetailsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_details_fragment, container, false);
        ButterKnife.bind(this, view);
        // Resolving the color needs a context, which is available here once the view is being
        // created.
        redSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the extra to be a FeedBackExtend. It is read before loadData so that
        // the presenter receives it.
        feedBack = (FeedBackExtend) getActivity().getIntent().getSerializableExtra(FEEDBACK);
        // The adapter wraps the presenter's own list object. The presenter refills that list in
        // place and setData then calls notifyDataSetChanged, so the rows update without a new
        // adapter.
        list_feedback_details.setAdapter(mAdapter = new CommonAdapter<TempBean>(getContext(),
                R.layout.defect_up_list_items, presenter.getList()) {
            @Override
            protected void convert(com.jalnolin.common.widget.listView.ViewHolder viewHolder, final TempBean item, int position) {
                viewHolder.setText(R.id.tv_property_name, item.property);
                // Position 1 is the person row built by the presenter and the only row given phone
                // styling; all other rows are set as plain text.
                if (1 == position) {
                    // An empty text leaves this row's text view untouched.
                    if (item.text.length()>0){
                        SpannableStringBuilder sp = new SpannableStringBuilder(item.text);
                        // the last 11 characters hold the phone number
                        if (item.text.length()>11){
                            // For a text such as 'ab    12345678901' (17 characters), both spans
                            // cover 6 to 17, coloring the number and sizing it to 15dp. Texts of
                            // 11 characters or fewer get neither the spans nor the click handler.
                            sp.setSpan(redSpan, item.text.length()-11, item.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sp.setSpan(new AbsoluteSizeSpan(15,true), item.text.length()-11, item.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            viewHolder.setTextSpannable(R.id.text,sp);
                            viewHolder.setOnClickListener(R.id.text, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Menu ids 0, 1 and 2 select calling, copying and sharing in
                                    // the switch below.
                                    List<DefectCommBean> dialogList = new ArrayList<>();
                                    dialogList.add(new DefectCommBean(0, "拨打电话  "+item.text.substring(item.text.length() - 11)));
                                    dialogList.add(new DefectCommBean(1, "复制到粘贴板"));
                                    dialogList.add(new DefectCommBean(2, "分享联系人"));
                                    // The selection is delivered on the main thread, where
                                    // starting activities and showing toasts must happen.
                                    Rx.listDialog(getContext(), "操作列表", dialogList)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                                                @Override
                                                public void onNext(DialogItem defectCommBean) {
                                                    switch ((int)defectCommBean.id){
                                                        case 0:
                                                            // The tel: URI uses only the last 11 characters.
                                                            // ACTION_CALL dials directly, so the CALL_PHONE
                                                            // permission is requested first, and nothing happens
                                                            // if it is refused.
                                                            final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.text.substring(item.text.length() - 11)));
                                                            RxPermissions.getInstance(getContext()).request("android.permission.CALL_PHONE").subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                                @Override
                                                                public void onNext(Boolean granted) {
                                                                    if (granted) {
                                                                        startActivity(intent);
                                                                    }
                                                                }
                                                            });
                                                            break;
                                                        case 1:
                                                            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                                            // The clip holds the whole row text, name included,
                                                            // not just the number.
                                                            ClipData clipData = ClipData.newPlainText("手机号", item.text);
                                                            cm.setPrimaryClip(clipData);
                                                            String replace = item.text.replace(" ", "");
                                                            // The toast removes spaces and shows the prefix and
                                                            // the number apart: 'ab    12345678901' becomes 'ab'
                                                            // and '12345678901'.
                                                            Toast.makeText(getContext(), "已复制" + "  " + replace.substring(0, replace.length() - 11) + "  " + replace.substring(replace.length() - 11) + "  " + "到粘贴板", Toast.LENGTH_SHORT).show();
                                                            break;
                                                        case 2:
                                                            // Shares the full row text through a system chooser
                                                            // started from this fragment.
                                                            Intent send = new Intent(Intent.ACTION_SEND);
                                                            send.setType("text/plain");
                                                            send.putExtra(Intent.EXTRA_SUBJECT, "Share");
                                                            send.putExtra(Intent.EXTRA_TEXT, item.text);
                                                            send.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            startActivity(Intent.createChooser(send, "分享联系人"));
                                                            break;
                                                    }
                                                }
                                            });
                                }
                            });
                        }else {
                            viewHolder.setTextSpannable(R.id.text,sp);
                        }
                    }
                }else {
                    SpannableStringBuilder sp = new SpannableStringBuilder(item.text);
                    viewHolder.setTextSpannable(R.id.text,sp);
                }
            }
        });
        photoGrid.setAdapter(photosAdapter = new PhotosAdapter());
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the image viewer at the tapped index with the full key list.
                Intent intent = new Intent(getContext(), ImageDetailsActivity.class);
                intent.putExtra("IMAGE_CURR_PAGE", position);
                // The raw cast succeeds because the presenter's photo list object is an ArrayList.
                intent.putStringArrayListExtra("IMAGE_KEYS_LIST", (ArrayList) presenter.getPhotoList());
                startActivityForResult(intent, RequestCodes.IMAGE_BROWSING);
            }
        });

        // Called only after both adapters exist, since setData notifies them.
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public FeedBackDetailsPresenter createPresenter() {
        // Requires the fragment to be hosted by FeedBackDetailsActivity, whose component supplies
        // the presenter. Any other host causes a ClassCastException.
        return ((FeedBackDetailsActivity)getActivity()).getComponent().presenter();
    }

    @Override
    public void setData(FeedBack data) {
        // The data argument is not read. The rows come from the presenter's list, which is already
        // refilled before this call.
        mAdapter.notifyDataSetChanged();
        // With no photo keys, the whole photo section is hidden and the grid adapter is not
        // notified.
        if (presenter.getPhotoList().isEmpty()){
            llGrid.setVisibility(View.GONE);
        }else {
            llGrid.setVisibility(View.VISIBLE);
            photosAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Passes the entry taken from the intent, so a refresh reloads that same entry.
        presenter.loaddata(feedBack,pullToRefresh);
    }

    /**
     * Grid adapter that reads the presenter's photo key list on every call instead of holding a
     * copy, so it reflects each refill.
     */
    class PhotosAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        public PhotosAdapter() {
            mLayoutInflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            return presenter.getPhotoList().size();
        }

        @Override
        public Object getItem(int position) {
            // Items are not exposed; positions index the presenter's list directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View view = mLayoutInflater.inflate(R.layout.adapter_defect_image, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.photo_image.setTag(presenter.getPhotoList().get(position));
            final String fileKey = presenter.getPhotoList().get(position);
            // Empty keys, such as those produced by doubled commas in the presenter's split, get
            // no image request.
            if (!TextUtils.isEmpty(fileKey)) {
                presenter.qiniuService().loadImage(fileKey,holder.photo_image,200,200,R.color.gray,R.color.gray);
            }
            return view;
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
