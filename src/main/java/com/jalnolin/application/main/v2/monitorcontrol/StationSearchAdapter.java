/*
 * Backs a station search suggestion list: setData supplies the full station list plus an optional
 * history list, and the filter narrows the full list by the typed text. While the query is empty
 * and history is non-empty, the adapter shows the history entries followed by one extra row that
 * renders the search_data_clear string; otherwise it shows the filtered stations with no extra
 * row. hasHistory and mFilterData are the shared state that getCount, getItem and getView all
 * read, so they must change together.
 */
package com.jalnolin.application.main.v2.monitorcontrol;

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
    private final Context context;
    private LayoutInflater inflater;
    private List<Station> data;
    /**
     * Rows currently displayed: the history list, the full list or the filtered list, replaced
     * wholesale by setData and publishResults and held by reference, not copied.
     */
    private List<Station> mFilterData;
    /**
     * True when mFilterData holds history, which adds a trailing non-station row to the count.
     */
    private boolean hasHistory = false;
    private List<Station> hisList;
    private RelativeLayout.LayoutParams params;
    private RelativeLayout.LayoutParams params1;

    public StationSearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built per call; by the Filter contract performFiltering runs off the
        // main thread and reads data directly.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // An empty or null constraint skips matching and hands back the full list;
                // publishResults then decides whether history replaces it.
                if (!TextUtils.isEmpty(constraint)) {
                    List<Station> searchData = new ArrayList<>();
                    for (Station station : data) {
                        // A station matches if its lowercased name contains the lowercased query,
                        // or if CharacterParser.getSelling of the name contains getSelling of the
                        // query; for example, query "AB" matches the name "xaby" by the first
                        // test.
                        if (station.name.toLowerCase().contains(constraint.toString().toLowerCase())
                                || CharacterParser.getInstance().getSelling(station.name.toLowerCase()).contains(CharacterParser.getInstance()
                                .getSelling(constraint.toString().toLowerCase()))) {
                            searchData.add(station);
                        }
                    }
                    filterResults.values = searchData;
                    filterResults.count = searchData.size();
                } else {
                    filterResults.values = data;
                    // The count guards a null data list; values stays null in that case, so
                    // publishResults ignores the result.
                    filterResults.count = data == null ? 0 : data.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Null values arise only from an empty query before setData has run, and the
                // current rows are left untouched.
                if (results.values != null) {
                    // History is recomputed on each publish: typing any text drops it, and
                    // clearing the query brings it back if hisList is non-empty.
                    hasHistory = TextUtils.isEmpty(constraint) && hisList != null && hisList.size() > 0;
                    mFilterData = hasHistory ? hisList : (ArrayList<Station>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Both lists are kept by reference; a non-empty history wins for the initial display, just as
     * it does for an empty query in publishResults.
     */
    public void setData(List<Station> mData, List<Station> hisData) {
        data = mData;
        hisList = hisData;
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
        // With history, one extra row follows the entries: 3 history stations give a count of 4,
        // and position 3 is the extra row.
        return (mFilterData == null) ? 0 : hasHistory ? mFilterData.size() + 1 : mFilterData.size();
    }

    @Override
    public Object getItem(int position) {
        // The extra history row has no station, so getItem returns an empty String there; callers
        // must check the type before casting to Station.
        return hasHistory ? position < mFilterData.size() ? mFilterData.get(position) : "" : mFilterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionsViewHolder viewHolder;
        // Rows are recycled: the holder is stored in the view's tag on first inflate and reused
        // afterwards, so every branch below resets the text, size, color, layout params and icon
        // visibility.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.suggest_item, parent, false);
            viewHolder = new SuggestionsViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SuggestionsViewHolder) convertView.getTag();
        }
        if (hasHistory) {
            // The last position, getCount() - 1, is the extra row added in getCount; it is drawn
            // with the CENTER_IN_PARENT params, size 14 text and no icon.
            if (position != getCount() - 1) {
                createParams1();
                viewHolder.textView.setLayoutParams(params1);
                String currentListData = mFilterData.get(position).name;
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.achart_1_text));
                viewHolder.textView.setText(currentListData);
                viewHolder.textView.setTextSize(18);
            } else {
                createParams();
                viewHolder.textView.setLayoutParams(params);
                viewHolder.textView.setText(context.getString(R.string.search_data_clear));
                viewHolder.textView.setTextSize(14);
                viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.energy_total_text_false));
                viewHolder.imageView.setVisibility(View.GONE);
            }
        } else {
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
     * Both params objects are built once and then shared by every row that uses that layout.
     */
    private void createParams() {
        if (params == null) {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
    }

    private void createParams1() {
        if (params1 == null) {
            params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Station rows get these params, while the extra row uses the CENTER_IN_PARENT params.
            params1.addRule(RelativeLayout.ALIGN_LEFT);
            params1.addRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    /**
     * Caches the suggest_item text and icon views so that recycled rows skip findViewById.
     */
    private class SuggestionsViewHolder {
        TextView textView;
        ImageView imageView;

        SuggestionsViewHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.suggestion_text);
            imageView = (ImageView) convertView.findViewById(R.id.suggestion_icon);
        }
    }
}
