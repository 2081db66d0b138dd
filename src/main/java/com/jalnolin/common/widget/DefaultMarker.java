/*
 * A chart marker popup that shows a title and formatted values for the highlighted x position of a
 * combined bar-and-line chart. The constructor lays the texts out in rows of two TextViews and
 * keeps each second-column view in dataTvs. setChartDatas must run before the first
 * refreshContent, which reads the name list, bar data and line data by the entry's integer x.
 * Second-column texts act as format strings: the first takes the bar value, the rest take each
 * line set's value in order.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.chart.chartdatas.ChartDatas;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;

public class DefaultMarker extends MarkerView {
    /**
     * Views per row: even text indexes go to column one, odd ones to column two.
     */
    private final int colNumber = 2;
    private TextView markerTitleView;
    private ArrayList<TextView> dataTvs = new ArrayList<>();
    private ChartDatas chartDatas;
    private BarData barData;
    private LineData lineData;
    private String[] texts;
    private int y;
    private int x;
    private String markerTitle;

    public DefaultMarker(Context context, String[] color, String[] texts) {
        super(context, R.layout.marker_view_layout);
        this.texts = texts;
        LinearLayout markerContent = (LinearLayout) findViewById(R.id.marker_content);
        markerTitleView = (TextView) markerContent.findViewById(R.id.default_marker_title);
        LinearLayout ll = null;
        // With six texts this builds three rows and keeps the views for texts 1, 3 and 5 in
        // dataTvs; color needs at least as many entries as texts.
        for (int i = 0; i < texts.length; i++) {
            if (i % colNumber == 0) {
                ll = (LinearLayout) View.inflate(context, R.layout.default_marker_line, null);
                markerContent.addView(ll);
            }
            TextView tv = (TextView) ll.findViewById(i % colNumber == 0 ? R.id.marker_tv_col1 : R.id.marker_tv_col2);
            tv.setText(texts[i]);
            tv.setTextColor(Color.parseColor(color[i]));
            //取出非标题文本
            if (i % colNumber != 0) {
                dataTvs.add(tv);
            }
        }


    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry && e != null) {
            CandleEntry ce = (CandleEntry) e;
            // Coordinates are truncated to int; x then serves as the index into the name list and
            // every data set.
            y = (int) (ce.getY());
            x = (int) (ce.getX());
        } else {
            y = (int) (e.getY());
            x = (int) (e.getX());
        }
        //标题
        markerTitleView.setText(chartDatas.getNameList().get(x));

        // A non-empty marker title replaces the name-list title and is formatted with x.
        if (!TextUtils.isEmpty(getMarkerTitle())) {
            markerTitleView.setText(String.format(getMarkerTitle(), x));
        }

        // Uses the first bar data set's entry at index x.
        BarEntry barEntry = barData.getDataSetByIndex(0).getEntryForIndex(x);
        //柱状图
        dataTvs.get(0).setText(String.format(texts[1], (int) barEntry.getY()));
        //折线图
        for (int i = 0; i < lineData.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) lineData.getDataSetByIndex(i);
            Entry entry = set.getEntryForIndex(x);
            // For line set i the format string is texts[2i+3]; set 0 uses texts[3], which is the
            // text of dataTvs.get(1), so each value lands in its own label's view.
            dataTvs.get(i + 1).setText(String.format(texts[(i * colNumber) + colNumber + 1], (int) entry.getY()));
        }
    }

    @Override
    public int getXOffset(float xpos) {
        // For x below 6 the marker sits 10% of its width to the right of the point, otherwise 110%
        // to the left; a 200-pixel marker shifts +20 or -220.
        if (x < 6)
            return (int) (getWidth() * 0.1);
        else
            return (int) (-getWidth() * 1.1);
    }

    @Override
    public int getYOffset(float ypos) {
        // Places the marker's bottom edge at the touched point, so it draws above it.
        return -getHeight();
    }

    public ChartDatas getChartDatas() {
        return chartDatas;
    }

    public void setChartDatas(ChartDatas chartDatas) {
        this.chartDatas = chartDatas;
        // A null argument stores null but leaves the previous bar and line data in place.
        if (chartDatas != null) {
            barData = ((CombinedData) chartDatas.getChartDatas()).getBarData();
            lineData = ((CombinedData) chartDatas.getChartDatas()).getLineData();
        }
    }

    public String getMarkerTitle() {
        return markerTitle;
    }

    public void setMarkerTitle(String markerTitle) {
        this.markerTitle = markerTitle;
    }
}
