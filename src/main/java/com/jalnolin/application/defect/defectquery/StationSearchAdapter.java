/*
 * Supplies station suggestion rows to a list, either as the caller's station list with a leading
 * 全部 row or as a history list followed by one clear-history row. setData picks the mode and fills
 * mFilterData, the list actually shown. getCount, getItem and getView read mFilterData, adding the
 * extra trailing row when hasHistory is true. The Filter built by getFilter scans data, the full
 * list, and on publish replaces mFilterData without touching hasHistory, so in history mode the
 * filtered rows are still followed by the clear-history row.
 */
package com.jalnolin.application.defect.defectquery;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.CharacterParser;

import java.util.ArrayList;
import java.util.List;

public class StationSearchAdapter extends BaseAdapter implements Filterable {
    private LayoutInflater inflater;
    private final Context context;
    private RelativeLayout.LayoutParams params;
    private RelativeLayout.LayoutParams params1;
    /**
     * The rows shown; in no-history mode it is the same list object as data, so a change to one
     * shows in the other.
     */
    private List<Station> mFilterData;

    public StationSearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A non-empty constraint keeps each station whose lower-cased name contains the
                // lower-cased constraint, or whose name after CharacterParser.getSelling contains
                // the constraint after the same conversion. A null or empty constraint hands back
                // data unfiltered, with a count of 0 when data is null.
                FilterResults filterResults = new FilterResults();
                if (!TextUtils.isEmpty(constraint)) {
                    List<Station> searchData = new ArrayList<Station>();
                    for (Station station : data) {
                        // 判断一，按电站名检索
                        // 规则是，当搜索框内包含文字时，并且可以通过电站的名字或者是电站拼音搜索出
                        if (station.name.toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                CharacterParser.getInstance().getSelling(station.name.toLowerCase())
                                        .contains(CharacterParser.getInstance().getSelling(constraint.toString().toLowerCase()))) {
                            searchData.add(station);
                        }
                    }

                    filterResults.values = searchData;
                    filterResults.count = searchData.size();
                } else {
                    filterResults.values = data;
                    filterResults.count = data == null ? 0 : data.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Null values leave the shown rows as they were and skip the redraw.
                if (results.values != null) {
                    mFilterData = (ArrayList<Station>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Selects the layout: true means mFilterData holds history and one extra clear-history row
     * follows it.
     */
    private boolean hasHistory = false;

    /**
     * A null or empty history counts as no history. In that case the
     * station list is shown with an "all" row (id -1) inserted at index 0 of the caller's own
     * list.
     */
    public void setData(List<Station> mData, List<Station> hisData) {
        this.data = mData;
        if (hisData == null || hisData.isEmpty()) {
            mFilterData = data;
            Station tempStation = new Station();
            tempStation.id = -1L;
            tempStation.name = "全部";
            // With a null station list the method returns before notifyDataSetChanged and leaves
            // hasHistory as it was; getCount then reports 0 because mFilterData is null.
            if(mFilterData==null){
                return;
            }
            // Because mFilterData is data, the 全部 row also enters the list the filter scans;
            // passing the same list again inserts a second one.
            mFilterData.add(0, tempStation);
            hasHistory = false;
        } else {//历史搜索的数据
            mFilterData = hisData;
            hasHistory = true;
        }

        notifyDataSetChanged();
    }

    private List<Station> data;

    public List<Station> getData() {
        return mFilterData;
    }

    @Override
    public int getCount() {
        if (mFilterData == null) {
            return 0;
        }
        // In history mode the last position is the clear-history row: three history stations give
        // a count of 4, and position 3 is that row.
        return hasHistory ? mFilterData.size() + 1 : mFilterData.size();
    }

    @Override
    public Object getItem(int position) {
        if (hasHistory) {
            // Indexes into mFilterData, the rows shown. The trailing clear-history row gives "".
            return position < mFilterData.size() ? mFilterData.get(position) : "";
        }
        // Without history each position maps straight to mFilterData, with the 全部 row at 0 right
        // after setData.
        return mFilterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionsViewHolder viewHolder;
        // Recycled rows are reused through the holder stored as the view's tag. A recycled row may
        // have been either kind, so every branch below resets text, size, colour, icon visibility
        // and layout params.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.suggest_item, parent,false);
            viewHolder = new SuggestionsViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SuggestionsViewHolder) convertView.getTag();
        }

        if (hasHistory) {
            if (position != getCount() - 1) {//显示历史搜索的数据
                // The two LayoutParams objects are built once and shared by every row that uses
                // them.
                createParams1();
                viewHolder.textView.setLayoutParams(params1);
                String currentListData = mFilterData.get(position).name;
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.achart_1_text));
                viewHolder.textView.setText(currentListData);
                viewHolder.textView.setTextSize(18);
            } else {//显示清空历史记录
                createParams();
                viewHolder.textView.setLayoutParams(params);//居中显示
                viewHolder.textView.setText(context.getString(R.string.search_data_clear));
                viewHolder.textView.setTextSize(14);
                viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.energy_total_text_false));
                viewHolder.imageView.setVisibility(View.GONE);
            }
        } else {//do not have history
            createParams1();
            viewHolder.imageView.setVisibility(View.VISIBLE);
            String currentListData = mFilterData.get(position).name;
            viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.achart_1_text));
            viewHolder.textView.setText(currentListData);
            viewHolder.textView.setLayoutParams(params1);
            viewHolder.textView.setTextSize(18);
        }
        return convertView;
    }

    /**
     * Caches the row's text and icon views so getView does not look them up again on each reuse.
     */
    private class SuggestionsViewHolder {

        TextView textView;
        ImageView imageView;

        SuggestionsViewHolder(View convertView) {
            this.textView = (TextView) convertView.findViewById(R.id.suggestion_text);
            this.imageView = (ImageView) convertView.findViewById(R.id.suggestion_icon);
        }
    }

    /**
     * Lazily builds the centred params used only by the clear-history row.
     */
    private void createParams() {
        if (params == null) {
            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
    }

    /**
     * Lazily builds the params used by every station row, aligned left and centred vertically.
     */
    private void createParams1() {
        if (params1 == null) {
            params1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_LEFT);
            params1.addRule(RelativeLayout.CENTER_VERTICAL);
        }
    }
}
