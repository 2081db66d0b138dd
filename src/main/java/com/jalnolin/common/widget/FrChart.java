/*
 * Compound view that shows one of three MPAndroidChart-based displays, chosen by the chartType
 * attribute: a combined bar and line chart, a grid table or a pie chart. It can also show a
 * total-count text and either a period or an arrow time selector. The constructor sets defaults
 * and then reads XML attributes. onFinishInflate inflates the layout, looks up the children, shows
 * what the attributes ask for and applies base chart styling, so setDatas, clear and the
 * total-count methods need the view to be inflated first. setDatas routes a ChartDatas to the
 * visible chart, then setStyleAccordingToDatas sets colours, axis range, zoom and legend from the
 * data.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.chart.chartdatas.ChartDatas;
import com.jalnolin.common.chart.chartdatas.GridData;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FrChart extends FrameLayout {

	public static final String CHART_TYPE_COMBINED = "combined";
	public static final String CHART_TYPE_GRID = "grid";
	public static final String CHART_TYPE_PIE = "pie";

	public static final String TIME_SEL_TYPE_ARROW = "arrow";
	public static final String TIME_SEL_TYPE_PERIOD = "period";

	public static final String TIME_PERIOD_TODAY = "today";

	public static final String TIME_PERIOD_YESTERDAY = "yesterday";

	public static final String TIME_PERIOD_THIS_WEEK = "this_week";

	public static final String TIME_PERIOD_THIS_MONTH = "this_month";

	public static final String TIME_PERIOD_THIS_YEAR = "this_year";
	public static final String TIME_PERIOD_DAY = "day";
	public static final String TIME_PERIOD_MONTH = "month";
	public static final String TIME_PERIOD_YEAR = "year";

	// bar count above which the combined chart is zoomed
	private int barNumThreshold;

	private String totalCount;
	private String chartType;
	private boolean showTotalCount;
	private boolean showTimeSel;
	private String timeSelType;
	private OnTimePeriodChanged onTimePeriodChanged;
	private int cols;
	private int rows;
	private boolean needMaker;
	private String timeSelUnit;
	private DefaultMarker combinMarker;

	/**
	 * Receives the view's id and the period type or unit name. For the arrow selector it also
	 * receives the target timestamp as a string (null for the radio group), and only the arrow
	 * selector uses the return value.
	 */
	public interface OnTimePeriodChanged {
		boolean onTimePeriodChanged(int id, String timePeriodType, String time);
	}

	/**
	 * Each entry holds line colour, circle colour and circle hole colour. Line data set j uses
	 * entry j, so a combined chart must have at most five line data sets.
	 */
	private ArrayList<String[]> lineColors = new ArrayList<>();
	/**
	 * Maps the timeSelUnit attribute to the arrow selector's type number.
	 */
	private HashMap<String, Integer> period2TypeMap = new HashMap<>();

	private Legend pieLegend;
	private TextView totalCountText;
	// Time Selector layout
	private RadioGroup timeSelRg;

	private ArrowTimeSelector timeSelArrow;

	private CombinedChart combinedChart;

	private YAxis combinedChartYAxis;

	private XAxis combinedChartXAxis;

	private FrGridChart gridChart;

	private PieChart pieChart;

	private Object currentChart;
	private String[] markerColors;
	private String[] markerTexts;
	private String markerTitle;
	private int gridTextSize = 12;

	private FrGridChart.FrGridChartAdapter frGridChartAdapter;

	public FrChart(Context context) {
		this(context, null);
	}

	public FrChart(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FrChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Defaults must be in place before getAttrs, which overwrites the string settings only
		// when the attribute is non-empty.
		setDefault();
		getAttrs(context, attrs, defStyleAttr);
	}

	private void setDefaultStyle() {

		barNumThreshold = 8;

		combinedChart.setDescription("");
		combinedChart.getLegend().setEnabled(false);
		// Extra bottom space leaves room for the multi-line labels drawn by FrAxisRender.
		combinedChart.setExtraBottomOffset(30);
		combinedChartXAxis = combinedChart.getXAxis();
		combinedChartYAxis = combinedChart.getAxisLeft();
		combinedChartYAxis.setAxisMinValue(0f);
		combinedChart.getAxisRight().setEnabled(false);
		combinedChartXAxis.setDrawGridLines(false);
		combinedChartXAxis.setAxisLineColor(Color.parseColor("#aeaeae"));
		// Bars sit at integer x values, so starting at -0.5 gives the first bar half a slot of
		// margin.
		combinedChartXAxis.setAxisMinValue(-0.5f);
		combinedChartXAxis.setAxisMaxValue(barNumThreshold);
		combinedChartXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

		pieChart.setDescription("");
		pieChart.setDrawEntryLabels(false);
		pieLegend = pieChart.getLegend();
		pieLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
		pieLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART_INSIDE);
	}

	private void getAttrs(Context context, AttributeSet attrs, int defStyleAttr) {

		// Attributes are read by raw index, so each index here must match the attribute order in
		// the FrChart styleable.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FrChart, defStyleAttr, 0);

		totalCount = typedArray.getString(8);
		showTimeSel = typedArray.getBoolean(4, false);
		String selType = typedArray.getString(6);
		if (!TextUtils.isEmpty(selType)) {
			timeSelType = selType;
		}
		String type = typedArray.getString(0);
		if (!TextUtils.isEmpty(type)) {
			chartType = type;

		}
		String selUnit = typedArray.getString(7);
		if (!TextUtils.isEmpty(selUnit)) {
			timeSelUnit = selUnit;
		}
		showTotalCount = typedArray.getBoolean(5, true);
		cols = typedArray.getInt(1, 0);
		rows = typedArray.getInt(2, 0);
		needMaker = typedArray.getBoolean(3, false);
	}

	private void setDefault() {

		timeSelType = TIME_SEL_TYPE_PERIOD;
		chartType = CHART_TYPE_COMBINED;
		period2TypeMap.put(TIME_PERIOD_MONTH, 2);
		period2TypeMap.put(TIME_PERIOD_DAY, 1);
		period2TypeMap.put(TIME_PERIOD_YEAR, 3);
		lineColors.add(new String[] { "#0A9C60", "#0A9C60", "#ffffff" });
		lineColors.add(new String[] { "#E69218", "#E69218", "#ffffff" });
		lineColors.add(new String[] { "#000000", "#000000", "#ffffff" });
		lineColors.add(new String[] { "#ff0000", "#ff0000", "#ffffff" });
		lineColors.add(new String[] { "#999999", "#999999", "#ffffff" });
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only after this inflate, so findViews, initViews and setDefaultStyle must
		// run after it and in this order.
		inflate(getContext(), R.layout.fr_chart_layout, this);
		findViews();
		initViews();
		setDefaultStyle();
	}

	private void findViews() {
		totalCountText = (TextView) findViewById(R.id.total_count_text);
		timeSelRg = (RadioGroup) findViewById(R.id.time_sel_rg);
		timeSelArrow = (ArrowTimeSelector) findViewById(R.id.time_sel_arrow);
		combinedChart = (CombinedChart) findViewById(R.id.combined_chart);
		gridChart = (FrGridChart) findViewById(R.id.grid_chart);
		pieChart = (PieChart) findViewById(R.id.pie_chart);
	}

	private void initViews() {

		if (!TextUtils.isEmpty(totalCount)) {
			totalCountText.setText(totalCount);
		}
		totalCountText.setVisibility(showTotalCount ? VISIBLE : GONE);
		if (!showTotalCount) {
			((ViewGroup) getChildAt(0)).removeView(totalCountText);
		}
		if (showTimeSel) {
			// The view id is captured so one listener can tell several charts apart.
			int id = getId();
			if (timeSelType.equals(TIME_SEL_TYPE_PERIOD)) {
				timeSelRg.setVisibility(VISIBLE);
				timeSelRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
						if (onTimePeriodChanged != null) {
							// The period type passed on is the resource entry name of the checked
							// button, so the button ids in the layout serve as period names.
							onTimePeriodChanged.onTimePeriodChanged(id, getPeriodTypeFromRg(group, checkedId), null);
						}
					}
				});
			} else if (timeSelType.equals(TIME_SEL_TYPE_ARROW)) {
				timeSelArrow.setVisibility(VISIBLE);
				timeSelArrow.setSelectorType(period2TypeMap.get(timeSelUnit));
				timeSelArrow.setOnDateChange(new ArrowTimeSelector.OnDateChange() {
					@Override
					public boolean onDateChange(long dstTimestamp) {
						// Without a listener the date change is accepted by returning true.
						return onTimePeriodChanged != null
								? onTimePeriodChanged.onTimePeriodChanged(id, timeSelUnit, String.valueOf(dstTimestamp)) : true;
					}
				});
			}
		}

		// Only the chart matching chartType is shown; an unrecognised type shows none.
		if (chartType.equals(CHART_TYPE_COMBINED)) {
			combinedChart.setVisibility(VISIBLE);
		} else if (chartType.equals(CHART_TYPE_GRID)) {
			gridChart.setVisibility(VISIBLE);
			// Rows and columns come from attributes; setDatas later overrides the column count
			// with the data's.
			gridChart.setColNum(cols);
			gridChart.setRowNum(rows);
		} else if (chartType.equals(CHART_TYPE_PIE)) {
			pieChart.setVisibility(VISIBLE);
		}
	}

	public void clear() {
		// Clears only the chart matching chartType.
		if (chartType.equals(CHART_TYPE_COMBINED)) {
			combinedChart.clear();
		} else if (chartType.equals(CHART_TYPE_GRID)) {
			gridChart.clear();
		} else if (chartType.equals(CHART_TYPE_PIE)) {
			pieChart.clear();
		}
	}

	private String getPeriodTypeFromRg(RadioGroup group, int checkedId) {
		return group.getResources().getResourceEntryName(checkedId);
	}

	public void setDatas(final ChartDatas chartData) {
		boolean hasData = true;

		// No data means a null argument or a ChartData with no entries; data that is not a
		// ChartData counts as present here. In the no-data case tap highlighting on the combined
		// chart is turned off, whatever the chart type.
		if (chartData == null || (chartData.getChartDatas() instanceof ChartData
				&& ((ChartData) chartData.getChartDatas()).getEntryCount() <= 0)) {
			combinedChart.setHighlightPerTapEnabled(false);
			hasData = false;
		}
		if (chartType.equals(CHART_TYPE_COMBINED)) {
			if (hasData && chartData.getChartDatas() instanceof CombinedData) {
				CombinedData combinedData = (CombinedData) chartData.getChartDatas();
				combinedChart.setHighlightPerTapEnabled(combinedData.getEntryCount() > 0);
				combinedChart.setData(combinedData);
			} else {
				combinedChart.setData(null);
			}

			if (needMaker) {
				// A new marker is built on every call from the current marker colours and texts,
				// so setMarkerColors and setMarkerTexts take effect only at the next setDatas.
				combinMarker = new DefaultMarker(getContext(), markerColors, markerTexts);
				combinMarker.setChartDatas(chartData);
				combinedChart.setMarkerView(combinMarker);
			}
		} else if (chartType.equals(CHART_TYPE_GRID)) {
			if (hasData && chartData.getChartDatas() instanceof GridData) {
				final GridData gridData = (GridData) chartData.getChartDatas();
				gridChart.setColNum(gridData.getColNum());
				// A fresh adapter is built on each call. It captures gridData for cell colours,
				// while cell text and item count come from the adapter's own datas.
				frGridChartAdapter = new FrGridChart.FrGridChartAdapter() {
					@Override
					public int getViewType(int row, int col) {
						// Every cell uses one view type and spans one column.
						return 1;
					}

					@Override
					public int getSpanCount(int row, int col, int viewType) {
						return 1;
					}

					@Override
					public void fillCell(FrGridChart.FrGridChartViewHolder holder, int row, int col) {
						TextView tv = (TextView) holder.getContentView()
								.findViewById(com.jalnolin.common.R.id.text);
						tv.setText(datas.get(row, col));
						// A colour is applied only when the row has a colour array with a non-null
						// entry for this column; otherwise the cell keeps its current text colour.
						if (gridData.getColors().get(row) != null
								&& gridData.getColors().get(row)[col] != null) {
							tv.setTextColor(Color.parseColor(gridData.getColors().get(row)[col]));
						}
						// gridTextSize is read each time a cell is filled and is applied in scaled
						// pixels.
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, gridTextSize);
					}

					@Override
					public View getCell(ViewGroup parent, int viewType) {
						return new FrGridCell(getContext()) {
							@Override
							public View getCell() {
								return View.inflate(getContext(), R.layout.fr_grid_cell, null);
							}
						};
					}

					@Override
					public int getItemCount() {
						return datas.getTotalCount();
					}
				};
				frGridChartAdapter.setData((GridData) chartData.getChartDatas());
			} else {
				if (frGridChartAdapter != null) {
					// Without grid data an existing adapter is emptied rather than replaced.
					frGridChartAdapter.setData(null);
				}
			}
		} else if (chartType.equals(CHART_TYPE_PIE)) {
			if (hasData && chartData.getChartDatas() instanceof PieData) {
				pieChart.setData((PieData) chartData.getChartDatas());
			} else {
				pieChart.setData(null);
			}
		}
		if (hasData) {
			setStyleAccordingToDatas(chartData);
		}
		// The adapter is attached after the type branches; it is non-null only once grid data has
		// been set.
		if (frGridChartAdapter != null) {
			gridChart.setFrGridChartAdapter(frGridChartAdapter);
		}
		// Both charts are redrawn on the next animation frame regardless of chart type.
		ViewCompat.postInvalidateOnAnimation(combinedChart);
		ViewCompat.postInvalidateOnAnimation(pieChart);

	}

	private void setStyleAccordingToDatas(final ChartDatas chartData) {
		if (chartType.equals(CHART_TYPE_COMBINED) && chartData.getChartDatas() instanceof CombinedData) {
			CombinedData combinedData = (CombinedData) (chartData.getChartDatas());
			// The bar data must be non-null here; its entry count sets the axis range and the
			// zoom.
			final int dataSize = combinedData.getBarData().getEntryCount();
			BarData barData = combinedData.getBarData();
			// A bar width of 0.4 of a slot leaves gaps between bars, and every bar data set gets
			// the same colour.
			barData.setValueTextSize(12);
			barData.setBarWidth(0.4f);

			for (int i = 0; i < barData.getDataSetCount(); i++) {
				BarDataSet ds = (BarDataSet) barData.getDataSetByIndex(i);
				ds.setColor(Color.parseColor("#2979ff"));
			}
			LineData lineData;
			lineData = combinedData.getLineData();

			if (lineData != null) {
				for (int j = 0; j < lineData.getDataSetCount(); j++) {
					LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByIndex(j);

					lineDataSet.setColor(Color.parseColor(lineColors.get(j)[0]));
					lineDataSet.setCircleColor(Color.parseColor(lineColors.get(j)[1]));
					lineDataSet.setCircleColorHole(Color.parseColor(lineColors.get(j)[2]));
					lineDataSet.setLineWidth(2);
					lineDataSet.setCircleHoleRadius(1.5f);
					lineDataSet.setCircleRadius(3f);
				}
			}

			float axisMaxValue;
			// Example: with the threshold of 8, five bars give a maximum of 7.5, keeping eight
			// slots from -0.5; twelve bars give 12.5.
			if (dataSize <= barNumThreshold) {
				axisMaxValue = barNumThreshold - 0.5f;

			} else {
				axisMaxValue = dataSize + 0.5f;
			}
			combinedChartXAxis.setAxisMaxValue(axisMaxValue);
			// The label count is the truncated maximum, so 7.5 yields 7 labels and 12.5 yields 12,
			// with granularity 1 keeping them on whole numbers.
			combinedChartXAxis.setLabelCount((int) (axisMaxValue));
			combinedChartXAxis.setGranularity(1f);
			combinedChartXAxis.setTextSize(10f);
			combinedChartXAxis.setValueFormatter(new AxisValueFormatter() {
				@Override
				public String getFormattedValue(float value, AxisBase axis) {

					// Slots without a bar or without a name get an empty label.
					if (value >= 0 && ((int) value) < dataSize && chartData.getNameList().size() > value) {
						return chartData.getNameList().get((int) value);
					} else {
						return "";
					}
				}

				@Override
				public int getDecimalDigits() {
					return 0;
				}
			});

			// A new renderer is installed on each call so the labels are wrapped by FrAxisRender.
			combinedChart.setXAxisRenderer(new FrAxisRender(getContext(), combinedChart.getViewPortHandler(),
					combinedChart.getXAxis(), combinedChart.getTransformer(YAxis.AxisDependency.LEFT), dataSize));
			combinedChart.zoom(0, 0, 0, 0);
			if (dataSize > barNumThreshold) {
				// Example: 16 bars zoom the X axis by 2, so about eight bars show at once and the
				// rest lie outside the visible range.
				combinedChart.zoom(((float) dataSize) / 8, 0, ((float) dataSize) / 8, 0);
			}
			combinedChart.animateY(1200);
		} else if (chartType.equals(CHART_TYPE_PIE) && chartData.getChartDatas() instanceof PieData) {

			// getData returns the PieData that setDatas set just before.
			PieData pieData = pieChart.getData();
			PieDataSet pieDataSet = (PieDataSet) pieData.getDataSet();

			pieData.setDrawValues(false);
			pieData.setValueFormatter(new ValueFormatter() {
				@Override
				public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
					return value + "%";
				}
			});

			List<Integer> colors = new ArrayList<>();

			colors.add(Color.parseColor("#28cc28"));
			colors.add(Color.parseColor("#37cbfd"));
			colors.add(Color.parseColor("#87cffd"));

			colors.add(Color.parseColor("#0092cc"));
			colors.add(Color.parseColor("#c0c0c0"));
			colors.add(Color.parseColor("#fe6869"));
			colors.add(Color.parseColor("#fe8008"));
			pieDataSet.setColors(colors);

			// Entries past the seven preset colours get white, and with fewer entries the list is
			// cut to their count, so the legend gets one colour per label. For example, 3 entries
			// use the first three colours and 9 use all seven plus two white.
			ArrayList<String> labels = new ArrayList<>();
			for (int i = 0; i < pieDataSet.getEntryCount(); i++) {
				if (i >= colors.size()) {
					colors.add(Color.WHITE);
				}
				PieEntry pieEntry = pieDataSet.getEntryForIndex(i);
				// Each legend label is the entry label followed by its value and a percent sign.
				String concatLabel = pieEntry.getLabel() + " " + pieEntry.getValue() + "%";
				labels.add(concatLabel);
			}
			if (pieDataSet.getEntryCount() < colors.size()) {
				colors = colors.subList(0, pieDataSet.getEntryCount());
			}

			pieLegend.setCustom(colors, labels);

			pieChart.animateXY(1200, 1200);
		}

	}

	public void setOnTimePeriodChanged(OnTimePeriodChanged onTimePeriodChanged) {
		this.onTimePeriodChanged = onTimePeriodChanged;
	}

	public TextView getTotalCountText() {
		return totalCountText;
	}

	/**
	 * Also makes the total-count text visible, even if the attribute hid it.
	 */
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
		totalCountText.setText(totalCount);
		showTotalCount();
	}

	public void setMarkerTitle(String markerTitle) {
		this.markerTitle = markerTitle;
	}

	/**
	 * Adds 0.5 before truncating, which rounds to whole pixels: 10dp at density 1.75 gives 17.5 +
	 * 0.5, so 18.
	 */
	private float dp2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public void showTotalCount() {
		totalCountText.setVisibility(VISIBLE);
	}

	public void hideTotalCount() {
		totalCountText.setVisibility(GONE);
	}

	public void setTotalCountText(TextView totalCountText) {
		this.totalCountText = totalCountText;
	}

	public int getGridTextSize() {
		return gridTextSize;
	}

	public void setGridTextSize(int gridTextSize) {
		this.gridTextSize = gridTextSize;
	}

	public String[] getMarkerColors() {
		return markerColors;
	}

	public void setMarkerColors(String[] markerColors) {
		this.markerColors = markerColors;
	}

	public String[] getMarkerTexts() {
		return markerTexts;
	}

	public void setMarkerTexts(String[] markerTexts) {
		this.markerTexts = markerTexts;
	}
}
