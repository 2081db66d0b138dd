/*
 * Backs a station search list in which row 0 always means "all" and the following rows show
 * stations, with an optional trailing "clear" row when a history list is being shown. setData
 * supplies the full station list plus an optional history list; a non-empty history list is
 * displayed first and switches on the extra row. The Filter built by getFilter searches the full
 * list and publishes its result into the displayed list, which always leaves history mode.
 * getCount, getItem and getView all apply the same offset of one for the "all" row.
 */
package com.jalnolin.application.defect.defectchart;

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

public class DefectStationSearchAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private LayoutInflater inflater;
    /**
     * Full station list, used only as the source that filtering searches; the displayed rows come
     * from mFilterData.
     */
    private List<Station> data;
    /**
     * List behind the visible station rows: the history list, the full list, or the most recent
     * filter result.
     */
    private List<Station> mFilterData;
    /**
     * True only while a non-empty history list is shown; it adds the trailing "clear" row to the
     * count and to getView.
     */
    private boolean hasHistory = false;

    public DefectStationSearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // An empty or null constraint publishes the full list, and values stay null when
                // no data has been set, so publishResults then leaves the rows unchanged.
                if (!TextUtils.isEmpty(constraint)) {
                    List<Station> searchData = new ArrayList<>();
                    for (Station s : data) {
                        // A station matches when its lower-cased name contains the lower-cased
                        // query (for example "bei" matches "Beijing South"), or when the
                        // getSelling form of the name contains the getSelling form of the query.
                        if (s.name.toLowerCase().contains(constraint.toString().toLowerCase())
                                || CharacterParser.getInstance().getSelling(s.name.toLowerCase()).
                                contains(CharacterParser.getInstance().getSelling(constraint.toString().toLowerCase()))){
                            searchData.add(s);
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
                if (results.values != null) {
                    mFilterData = (ArrayList<Station>) results.values;
                    // Any published result replaces the history view, so the "clear" row
                    // disappears once the user filters.
                    hasHistory = false;
                    notifyDataSetChanged();
                }
            }
        };
    }

    public void setData(List<Station> mData, List<Station> hisData) {
        this.data = mData;
        // A null or empty history list means the full list is shown with no "clear" row; otherwise
        // the history list is shown first.
        if (hisData == null || hisData.size() == 0) {
            mFilterData = data;
            hasHistory = false;
        } else {
            mFilterData = hisData;
            hasHistory = true;
        }
        notifyDataSetChanged();
    }

    public List<Station> getData() {
        return mFilterData;
    }

    @Override
    public int getCount() {
        if (mFilterData == null) return 0;
        // Adds the "all" row, and also the "clear" row in history mode; for example, 3 stations
        // give 5 rows with history and 4 without.
        return hasHistory ? mFilterData.size() + 2 : mFilterData.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 maps to an empty string; other positions index mFilterData, shifted
        // by one for the "all" row.
        return position == 0 ? "" : hasHistory ? (
                position <= mFilterData.size()
                        ? mFilterData.get(position - 1) : "") : mFilterData.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionsViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.suggest_item, parent, false);
            holder = new SuggestionsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionsViewHolder) convertView.getTag();
        }
        // Every branch sets visibility, colour, size and layout params again because recycled
        // views can come from either kind of row.
        if (hasHistory) {
            // In history mode only the last position is the "clear" row; position 0 is "all" and
            // position p shows station p - 1.
            if (position != getCount() - 1) {
                createParams1();
                holder.textView.setLayoutParams(params1);
                String currentListData = position == 0 ?
                        context.getString(R.string.search_data_all)
                        : mFilterData.get(position - 1).name;
                holder.imageView.setVisibility(View.VISIBLE);
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.achart_1_text));
                holder.textView.setText(currentListData);
                holder.textView.setTextSize(18);

            } else {
                // The "clear" row is centred, uses smaller 14sp text in a different colour, and
                // hides the icon.
                createParams();
                holder.textView.setLayoutParams(params);
                holder.textView.setText(context.getString(R.string.search_data_clear));
                holder.textView.setTextSize(14);
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.energy_total_text_false));
                holder.imageView.setVisibility(View.GONE);
            }

        } else {
            createParams1();
            holder.imageView.setVisibility(View.VISIBLE);
            String currentListData = position == 0 ?
                    context.getString(R.string.search_data_all)
                    : mFilterData.get(position - 1).name;
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.achart_1_text));
            holder.textView.setText(currentListData);
            holder.textView.setLayoutParams(params1);
            holder.textView.setTextSize(18);
        }
        return convertView;
    }

    /**
     * Both sets of layout params are created lazily, once per adapter, and the same instance is
     * then set on every row that uses it.
     */
    private RelativeLayout.LayoutParams params;
    private RelativeLayout.LayoutParams params1;

    private void createParams() {
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
    }

    private void createParams1() {
        if (params1 == null) {
            params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_LEFT);
            params1.addRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    private class SuggestionsViewHolder {
        TextView textView;
        ImageView imageView;

        SuggestionsViewHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.suggestion_text);
            imageView = (ImageView) convertView.findViewById(R.id.suggestion_icon);
        }
    }
}
