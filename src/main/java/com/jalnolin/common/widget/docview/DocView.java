/*
 * A titled panel for attaching documents. It hosts a DocRecyleAdapter list and an upload button
 * shown only in edit mode, and passes edit mode, data and listeners on to the adapter. initAdapter
 * must run before addData, setChanged and getChanged, which use the adapter without a null check;
 * the other setters skip the adapter while it is absent. Static helpers cover the surrounding
 * steps: opening a file picker, turning its result into a new Doc, joining uploaded docs into
 * comma-separated names and keys, and rebuilding Docs or plain preview rows from those strings
 * through QiniuService.buildUrl.
 */
package com.jalnolin.common.widget.docview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.filemanager.preview.FilePreviewActivity;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.decorator.ExpandedLinearLayoutManager;
import com.jalnolin.common.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DocView extends FrameLayout {
    private final static Logger mLogger = Logger.getLogger(DocView.class);
    /**
     * Keys of the SparseArray returned by getDocString.
     */
    public static final int DOC_KEY=1;
    public static final int DOC_NAME=2;

    QiniuService mQinniuService;
    private TextView mTvTitle;
    private TextView mTvUpload;
    private RecyclerView mDocListView;
    private TextView mEmptyName;
    /**
     * Also controls the upload button, which stays hidden until setEdit(true).
     */
    boolean isEdit=false;
    private ClickDocItemListener mClickDocItemListener;
    private ClickUploadListener  mClickUploadListener;
    private DocRecyleAdapter recyleAdapter;
    private boolean changed;

    public interface  ClickUploadListener{
        public void clikUploadView();
    }

    public interface  ClickDocItemListener{
        public void clickDocItemView(Doc doc);
    }

    public DocView(@NonNull Context context) {
        this(context, null);
    }

    public DocView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the returned view is this FrameLayout, and the lookups below
        // search the inflated children.
        View view=LayoutInflater.from(context).inflate(R.layout.doc_view,this,true);
        mTvTitle = ((TextView) view.findViewById(R.id.tv_title));
        mTvUpload = ((TextView) view.findViewById(R.id.tv_upload));
        mDocListView= (RecyclerView) view.findViewById(R.id.doc_listview);
        mEmptyName= (TextView) view.findViewById(R.id.iv_empty_name);

        mTvUpload.setVisibility(isEdit?VISIBLE:GONE);

        mTvUpload.setOnClickListener(new OnClickListener()  {
            @Override
            public void onClick(View v) {
                if(mClickUploadListener!=null){
                    mClickUploadListener.clikUploadView();
                }
            }
        });

    }

    public boolean isAllComplete() {
        return recyleAdapter==null? true :recyleAdapter.isAllComplete();
    }

    /**
     * Each call builds a new adapter with an empty list. An edit mode chosen earlier is not copied
     * to it; only a later setEdit reaches it. A doc click listener set earlier is copied.
     */
    public DocView initAdapter(final Fragment fragment, QiniuService mQinniuService) {

        this.recyleAdapter = new DocRecyleAdapter(fragment,mQinniuService);
        recyleAdapter.setClickDocItemListener(mClickDocItemListener);
        mDocListView.setLayoutManager(new ExpandedLinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false));
        mDocListView.setAdapter(recyleAdapter);
        return this;
    }

    public DocView setTitle(String title) {
        if(title != null) {
            mTvTitle.setText(title);
        }
        return this;
    }

    public DocView setTitleColor(int color) {
        mTvTitle.setTextColor(color);
        return this;
    }

    public DocView setEdit(boolean edit) {

        this.isEdit=edit;
        mTvUpload.setVisibility(isEdit?VISIBLE:GONE);
        if(recyleAdapter != null) {
            recyleAdapter.setIsEdit(edit);
            // Full rebind so every row switches between the read-only and edit layouts.
            recyleAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Ignored until initAdapter has run.
     */
    public DocView setData(List<Doc> data) {
        if(recyleAdapter != null) {
            recyleAdapter.setData(data);
        }
        return this;
    }

    public void setOnClickUpLoadListener(ClickUploadListener  clickUploadListener){
            mClickUploadListener=clickUploadListener;
    }

    /**
     * Throws NullPointerException if initAdapter has not run.
     */
    public DocView addData(Doc docs1) {
        recyleAdapter.addData(docs1);
        return this;
    }

    public List<Doc> getData() {
        // Before initAdapter this gives an empty, unmodifiable list.
        return recyleAdapter==null? Collections.<Doc>emptyList() :recyleAdapter.getData();
    }

    public void setChanged(boolean b) {
        recyleAdapter.setChanged(b);
    }

    public void setOnClickDocItemListener(ClickDocItemListener clickDocItemListener) {
        mClickDocItemListener=clickDocItemListener;
        if(recyleAdapter != null) {
            recyleAdapter.setClickDocItemListener(clickDocItemListener);
        }
    }

    public static void skipToChooseFile(Fragment activity){

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, RequestCodes.CHOOSE_FILE);
    }

    public static void skipToPreView(Fragment activity, Doc item){
        // The preview gets the doc's url and name; for a doc not yet uploaded the url is still
        // null.
        Intent intent = new Intent(activity.getActivity(), FilePreviewActivity.class);
        intent.putExtra("FILE_URL", item.url);
        intent.putExtra("FILE_NAME", item.name);
        activity.startActivity(intent);
    }

    /**
     * For CHOOSE_FILE the data Intent must be non-null. Other request codes are ignored. The
     * picked file becomes a Doc with no key or url in LOADDING, so it starts uploading once bound
     * in edit mode.
     */
    public static  void onResultData(int requestCode,Intent data, QiniuService mQiniuService,Fragment activity, DocView mDocView){
        if (requestCode == RequestCodes.CHOOSE_FILE) {
            Uri uri = data.getData();
            File file = FileUtils.getFile(activity.getContext(), uri);

            if (file != null && file.exists()) {
                mDocView.addData(new Doc(file, file.getName(), null,null));

            } else {
                Toast.makeText(activity.getContext(), "文件无效", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only uploaded docs take part, through getData. Example: docs a.pdf with key k1 and b.doc
     * with key k2 give names "a.pdf,b.doc" and keys "k1,k2"; no uploaded docs gives two empty
     * strings.
     */
    public static SparseArray<String> getDocString(DocView mDocView){
        List<Doc> docList=mDocView.getData();
        StringBuilder docNamesBulider=new StringBuilder();
        StringBuilder docKeysBulider=new StringBuilder();
        for(int i =0;i<docList.size() ;i++){
            Doc _doc=docList.get(i);
            docNamesBulider.append(_doc.name);
            docKeysBulider.append(_doc.key);
            if(i!=docList.size()-1){
                docNamesBulider.append(",");
                docKeysBulider.append(",");
            }
        }
        SparseArray<String> result=new SparseArray<>();
        result.put(DOC_KEY,docKeysBulider.toString());
        result.put(DOC_NAME,docNamesBulider.toString());

        return result;
    }

    public boolean getChanged() {
        return recyleAdapter.getChanged();
    }

    public static Observable<List<Doc>> dissuDoc(QiniuService mQiniuService,String docKeys,String docNames){
        List<Doc> listE=new ArrayList<>();
        Observable<List<Doc>> observable;

        // Both strings must be non-empty; otherwise an empty list is emitted at once.
        if (docKeys != null&&docNames!=null && !docKeys.isEmpty() && !docNames.isEmpty()) {
            final String[] nameArray=docNames.split(",");
            final String[] keyArray=docKeys.split(",");

            // buildUrl runs on a new thread and its result arrives on the main thread. Names, urls
            // and keys are then paired by index, so the two strings must hold the same number of
            // entries.
            observable= mQiniuService.buildUrl(keyArray, QiniuService.UrlType.FILE)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<List<String>, Observable<List<Doc>>>() {
                        @Override
                        public Observable<List<Doc>> call(List<String> stringList) {
                            List<Doc> listE = new ArrayList<Doc>();

                            for(int i=0;i<nameArray.length;i++){
                                String doc_name =nameArray[i];
                                String doc_url =stringList.get(i);
                                String doc_key =keyArray[i];
                                // Rebuilt docs have no local file and stay LOADDING until
                                // DocView.setData marks them SUCCESS.
                                Doc doc=new Doc(null,doc_name,doc_key,doc_url);
                                listE.add(doc);
                            }
                            return Observable.just(listE);
                        }
                    });
        } else {
            observable = Observable.just(listE);
        }

        return observable;

    }

    /**
     * Rebuilds doc_layout as one tappable row per name. The doc_url values go through buildUrl,
     * and each row previews the url at its own index.
     */
    public static void setDoc(final Activity m, QiniuService mQiniuService, String doc_name,String doc_url,LinearLayout doc_layout) {

        // Cleared first so a new call leaves no old rows behind, even when it returns early.
        doc_layout.removeAllViews();

        if (TextUtils.isEmpty(doc_name) && TextUtils.isEmpty(doc_url)) return;

        final String[] nameArray=doc_name.split(",");
        String[] urlArray=doc_url.split(",");

        mQiniuService.buildUrl(urlArray, QiniuService.UrlType.FILE)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<String>>(mLogger) {
                    @Override
                    public void onNext(List<String> stringList) {

                        for(int i=0;i<nameArray.length;i++){
                            final String name = nameArray[i];
                            final String url=stringList.get(i);

                            // Each row is inflated with no parent and appended in name order. The
                            // layout is made visible once a row is added.
                            View view=LayoutInflater.from(m).inflate(R.layout.layout_item_doc,null);
                            TextView docText= (TextView) view.findViewById(R.id.iv_doc_name);
                            docText.setText(name);
                            docText.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(m, FilePreviewActivity.class);
                                    intent.putExtra("FILE_URL", url);
                                    intent.putExtra("FILE_NAME", name);
                                    m.startActivity(intent);
                                }
                            });
                            doc_layout.addView(view);
                            doc_layout.setVisibility(VISIBLE);

                        }

                    }
                });

    }

}
