/*
 * Lists Doc items in a RecyclerView and, in edit mode, drives each item's upload through
 * QiniuService, with progress plus a pause, retry or delete button chosen by upload state. Binding
 * a LOADDING row starts an upload unless the uploading set already holds that Doc. Upload
 * callbacks update the Doc, then redraw its row by looking it up again in data. Pausing only
 * switches the Doc to PAUSE, which the callback's isCancelled reports to the service. getData
 * hands back only uploaded docs, and HAS_CHANGE records user adds and deletes until setChanged
 * clears it.
 */
package com.jalnolin.common.widget.docview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.widget.docview.Doc.UPLOADSTATUS;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DocRecyleAdapter extends RecyclerView.Adapter<DocRecyleAdapter.DocHolder> {

    private final Context mContext;
    private final QiniuService mQiniuService;
    private List<Doc> data = new ArrayList<>();
    private final Fragment fragment;
    /**
     * Set by setIsEdit and read only while binding, so a switch shows only after the rows are
     * rebound.
     */
    private boolean isEdit = false;
    /**
     * Docs with an upload in flight, so a row that is rebound does not upload the same Doc twice.
     * Entries leave on every end-of-upload callback and on retry clicks.
     */
    private final Set<Doc> uploading = new HashSet<>();
    /**
     * Set by addData and by a delete click; only setChanged clears it.
     */
    private boolean HAS_CHANGE = false;
    private DocView.ClickDocItemListener clickDocItemListener;

    /**
     * The fragment's context is kept for inflating rows, colors and toasts, so the fragment must
     * be attached at this point; preview intents are started from the fragment itself.
     */
    public DocRecyleAdapter(Fragment context, QiniuService qiniuService) {
        this.fragment = context;
        this.mContext = fragment.getContext();
        this.mQiniuService=qiniuService;
    }

    @Override
    public DocHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       // Inflated with no parent, so the row's root does not get layout params from its XML.
       View view= View.inflate(mContext, R.layout.defect_doc_item_layout,null);

        return new DocHolder(view);
    }

    @Override
    public void onBindViewHolder(final DocHolder holder, final int position) {
        // Listeners capture this Doc instead of the position, because positions shift as docs are
        // added at the top or deleted.
        final Doc item = data.get(position);

        holder.doc_name.setText(item.name);

        // Read-only rows only open a preview (after telling the item listener, if set), whatever the
        // upload state.
        if (!isEdit) {
            holder.doc_name.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.doc_delete.setVisibility(View.GONE);

            holder.linear_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickDocItemListener != null) clickDocItemListener.clickDocItemView(item);
                    DocView.skipToPreView(fragment, item);
                }
            });

        } else {
            holder.doc_delete.setVisibility(View.VISIBLE);
            // The stored progress is drawn first, so a row that is rebound shows how far its
            // upload had got.
            holder.progressBar.setProgress(item.progress);
            holder.doc_name.setTextColor(ContextCompat.getColor(mContext,R.color.basic_text));

            holder.progressBar.setVisibility(View.VISIBLE);
            // Clears any preview click left over from reuse, so in edit mode only SUCCESS rows
            // open a preview.
            holder.linear_layout.setOnClickListener(null);
            // A bind in LOADDING starts an upload only if none is already running for the item.
            switch (item.uploadstatus) {
                case LOADDING:

                    holder.doc_delete.setBackgroundResource(R.drawable.ic_pause);

                    holder.doc_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row is not redrawn here. The upload stops when the service next
                            // checks isCancelled, and onCanceled then redraws the row with the
                            // re-upload icon.
                            item.uploadstatus =  UPLOADSTATUS.PAUSE;
                        }
                    });

                    if (uploading.add(item)) mQiniuService.upload(item.file, new QiniuService.CompleteWithUrl() {


                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(File file, double percent) {
                            // Hold at 99% until onComplete reports the upload finished
                            percent=percent==1.0?0.99:percent;
                            // Example: percent 0.456 gives 45.6, truncated by the int cast to 45,
                            // which is both stored and shown.
                            holder.progressBar.setProgress(item.progress= (int) (percent * 100));
                        }

                        @Override
                        public boolean isCancelled() {
                            // FAIL counts as cancelled too, so an upload whose Doc is already
                            // marked failed stops at its next check.
                            return item.uploadstatus ==  UPLOADSTATUS.PAUSE ||item.uploadstatus ==  UPLOADSTATUS.FAIL ;
                        }

                        @Override
                        public void onComplete(File file, String key, String url) {
                            // Dropping the entry lets a later retry start a fresh upload for this
                            // Doc.
                            uploading.remove(item);
                            item.key = key;
                            item.url = url;
                            item.uploadstatus = UPLOADSTATUS.SUCCESS;
                            item.progress = 100;
                            // Looks up the item's current position, since rows may have been
                            // inserted or removed since bind.
                            refresh(item);
                        }

                        @Override
                        public void onNetworkBroken() {
                            uploading.remove(item);
                            item.uploadstatus = UPLOADSTATUS.FAIL;
                            // Refreshes every row; LOADDING rows already uploading are not
                            // started again.
                            notifyDataSetChanged();
                            Toast.makeText(mContext, R.string.network_broken, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onTokenBroken() {
                            uploading.remove(item);
                            item.uploadstatus = UPLOADSTATUS.FAIL;
                            refresh(item);
                            Toast.makeText(mContext, R.string.token_broken, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError() {
                            uploading.remove(item);
                            Toast.makeText(mContext, R.string.upload_failed, Toast.LENGTH_SHORT).show();
                            item.uploadstatus =  UPLOADSTATUS.FAIL;
                            refresh(item);
                        }

                        @Override
                        public void onCanceled() {
                            uploading.remove(item);
                            // A cancel reported by the service lands in PAUSE, so the row offers
                            // re-upload and keeps its progress.
                            item.uploadstatus = UPLOADSTATUS.PAUSE;
                            refresh(item);
                            Toast.makeText(mContext, R.string.upload_canceled, Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;

                case PAUSE:
                    holder.doc_delete.setBackgroundResource(R.drawable.ic_reupload);

                    holder.doc_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resuming keeps the stored progress, so the bar shows the old value
                            // until onProgress reports; the FAIL retry below resets it to 0
                            // instead.
                            item.uploadstatus = UPLOADSTATUS.LOADDING;
                            // Clearing the entry lets the LOADDING rebind that refresh triggers
                            // start a new upload.
                            uploading.remove(item);
                            refresh(item);
                        }
                    });
                    break;

                case FAIL:

                    holder.doc_delete.setBackgroundResource(R.drawable.ic_reupload);

                    holder.doc_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.uploadstatus = UPLOADSTATUS.LOADDING;
                            item.progress = 0;
                            uploading.remove(item);
                            refresh(item);
                        }
                    });
                    break;

                case SUCCESS:
                    holder.doc_name.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                    holder.progressBar.setProgress(100);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.ll_tv.invalidate();
                    holder.doc_delete.setBackgroundResource(R.drawable.ic_delete_station);
                    holder.doc_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the holder's current position, not the one from bind, since
                            // earlier rows may have been added or removed. NO_POSITION means the
                            // row is leaving the list, so the click is ignored.
                            int adapterPosition = holder.getAdapterPosition();
                            if (adapterPosition == RecyclerView.NO_POSITION) return;
                            // Only drops the Doc from the list and marks the list changed; nothing
                            // here touches the uploaded copy.
                            data.remove(adapterPosition);
                            HAS_CHANGE=true;
                            notifyItemRemoved(adapterPosition);
                        }
                    });

                    holder.linear_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickDocItemListener != null) clickDocItemListener.clickDocItemView(item);
                            DocView.skipToPreView(fragment, item);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * indexOf uses equals, which Doc does not override, so this is an identity search. A deleted
     * Doc gives -1 and nothing is redrawn.
     */
    private void refresh(Doc item) {
        int position = data.indexOf(item);
        if (position >= 0) notifyItemChanged(position);
    }

    /**
     * Copies the docs into the adapter's own list, so later changes to the passed list do not
     * reach it. It also marks every passed Doc SUCCESS, changing the caller's objects, so loaded
     * docs show as finished and never start an upload. HAS_CHANGE is not touched.
     */
    public void setData(List<Doc> data) {
        this.data.clear();
        for (Doc item : data) {
            item.uploadstatus = UPLOADSTATUS.SUCCESS;
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(Doc doc) {
        // Inserted at the top in its initial LOADDING state, so the upload starts when this row is
        // bound in edit mode.
        data.add(0, doc);
        notifyItemInserted(0);
        HAS_CHANGE=true;
    }

    public List<Doc> getData() {
        // A new list holding only SUCCESS docs, so loading, paused and failed ones are left out of
        // what callers read.
        List<Doc> resultE=new ArrayList<>();
        for (Doc item : data) {
            if (item.uploadstatus== UPLOADSTATUS.SUCCESS){
                resultE.add(item);
            }
        }
        return resultE;
    }

    public boolean getChanged(){
        return HAS_CHANGE;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setClickDocItemListener(DocView.ClickDocItemListener clickDocItemListener) {
        this.clickDocItemListener = clickDocItemListener;
    }

    /**
     * Returns true for an empty list.
     */
    public boolean isAllComplete() {
        for (Doc item : data) {
            if (item.uploadstatus != UPLOADSTATUS.SUCCESS) return false;
        }
        return true;
    }
    /**
     * Looks up the row's views once, so later binds reuse them.
     */
    class DocHolder extends RecyclerView.ViewHolder {

        TextView doc_name;
        ImageView doc_delete;
        RelativeLayout linear_layout;
        ProgressBar progressBar;
        LinearLayout ll_tv;

        DocHolder(View itemView) {

            super(itemView);

            doc_name = (TextView) itemView.findViewById(R.id.iv_doc_name);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            doc_delete = (ImageView) itemView.findViewById(R.id.iv_doc_delete);
            linear_layout = (RelativeLayout)itemView.findViewById(R.id.linear_layout);
            ll_tv = (LinearLayout) itemView.findViewById(R.id.ll_tv);

        }
    }

    /**
     * The only way to clear HAS_CHANGE once an add or delete has set it.
     */
    public void setChanged(boolean changed) {
        HAS_CHANGE = changed;
    }
}
