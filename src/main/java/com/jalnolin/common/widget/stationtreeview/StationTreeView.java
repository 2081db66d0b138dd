/*
 * Builds a collapsible tree of areas and stations inside a scroll view, in four levels: province,
 * city, area and station. setStations walks the station list once. It derives province and city
 * IDs from each station's area number, counts stations, and files areas and stations into
 * SparseArray indexes keyed by the parent's ID. It then creates only the province rows. Deeper
 * rows are created the first time a row is tapped, and later taps only show or hide them. setAreas
 * or setData must supply the area map before setStations runs, because the indexing reads it. Taps
 * on station rows are passed to the registered TreeViewItemClickListener.
 */
package com.jalnolin.common.widget.stationtreeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalnolin.application.R;
import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.Station;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
* 自定义树形控件
* 按 省 -> 市 -> 区 -> 电站 分级显示
*/
public class StationTreeView extends LinearLayout {

	/**
	 * The list last passed to setStations, held by reference.
	 */
	private List<Station> mStations = new ArrayList<>();
	/**
	 * Maps an area ID to its Area and resolves province, city and area IDs. It must be set before
	 * setStations whenever any station has a positive area.
	 */
	private Map<Integer, Area> mAreaMap;
	/**
	 * Rolled-up totals. Each station adds one to its own area ID, and also to its city and
	 * province IDs when those differ from it.
	 */
	private SparseIntArray mStationsCount = new SparseIntArray();
	/**
	 * Totals for the exact area ID only; these are shown on third-level rows.
	 */
	private SparseIntArray mAreasCount = new SparseIntArray();

	LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
	/**
	 * Province rows in first-seen order. Entry 0 is expanded when the tree is built.
	 */
	List<Area> mProvince = new ArrayList<>();
	/**
	 * City lists keyed by province ID.
	 */
	SparseArray<List<Area>> mCity = new SparseArray<>();
	/**
	 * Area lists keyed by city ID.
	 */
	SparseArray<List<Area>> mArea = new SparseArray<>();
	/**
	 * Station lists keyed by the exact area ID.
	 */
	SparseArray<List<Station>> mStationMap = new SparseArray<>();


    public StationTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
	}

	public StationTreeView(Context context) {
		this(context, null);
	}

	public void setData(Map<Integer, Area> areas, List<Station> stations){
		setAreas(areas);
		setStations(stations);
	}

	public void setAreas(Map<Integer, Area> areas){
		mAreaMap = areas;
	}

	/*通过station 数据构建树结构*/
	public void setStations(List<Station> stations){
		// Every view and index is cleared first, so repeated calls rebuild the tree from scratch
		// and expansion state is not kept.
		this.removeAllViews();
		mStations = stations;
		mStationMap.clear();
		mProvince.clear();
		mCity.clear();
		mArea.clear();
		mAreasCount.clear();
		mStationsCount.clear();

		for (int i = 0; i< mStations.size(); i++){
			Station station = mStations.get(i);
			int areaId = station.area;
			// Stations with an area of zero or less are skipped entirely: they are neither counted
			// nor shown.
			if (areaId > 0){
				// Integer division truncates. For area 12345678, cityId becomes 12340000 and
				// provinceId becomes 12000000.
				int cityId = areaId / 10000 * 10000;
				int provinceId = areaId / 1000000 * 1000000;

				int count = mAreasCount.get(areaId);
				mAreasCount.put(areaId, count + 1);

				// Counting happens before the province lookup, so a station whose province is
				// missing from mAreaMap still adds to the totals but gets no row.
				count = mStationsCount.get(areaId);
				mStationsCount.put(areaId, count + 1);

				// These checks prevent double counting when the area ID already equals its city or
				// province ID. For example, area 12000000 is counted only once.
				if (cityId != areaId){
					count = mStationsCount.get(cityId);
					mStationsCount.put(cityId, count + 1);
				}
				if (provinceId != areaId){
					count = mStationsCount.get(provinceId);
					mStationsCount.put(provinceId, count + 1);
				}

				Area pro = mAreaMap.get(provinceId);

				if (pro != null){
					// contains keeps each province once, as judged by Area equals.
					if (!mProvince.contains(mAreaMap.get(provinceId))) {//省
						mProvince.add(mAreaMap.get(provinceId));
					}

					List<Area> mCityList = mCity.get(provinceId);
					// The first station seen in a province creates that province's city list. A
					// city absent from mAreaMap is left out here and in the else branch.
					if (mCityList == null){
						mCityList = new ArrayList<>();
						// The city looked up here may be null if cityId has no entry in mAreaMap.
						// Such a null is not added, since buildCity reads child.id.
						if (mAreaMap.get(cityId) != null) {
							mCityList.add(mAreaMap.get(cityId));
						}
						mCity.put(provinceId, mCityList);
					}else if (mAreaMap.get(cityId) != null && !mCityList.contains(mAreaMap.get(cityId))){
						mCityList.add(mAreaMap.get(cityId));
					}

					// An area whose ID already ends in four zeros equals its cityId, so it is
					// filed under its own ID.
					List<Area> mAreaList = mArea.get(cityId);
					if (mAreaList == null){
						List<Area> mAreaList1 = new ArrayList<>();
						if (mAreaMap.get(areaId) != null) {
							mAreaList1.add(mAreaMap.get(areaId));
						}
						mArea.put(cityId, mAreaList1);
					}else if (mAreaMap.get(areaId) != null && !mAreaList.contains(mAreaMap.get(areaId))){
						mAreaList.add(mAreaMap.get(areaId));
					}

					List<Station> mStationList = mStationMap.get(areaId);
					if (mStationList == null){
						List<Station> mStationList1 = new ArrayList<>();
						mStationList1.add(station);
						mStationMap.put(areaId, mStationList1);
					}else if (!mStationList.contains(station)){
						mStationList.add(station);
					}

				}
			}
		}

		ScrollView scrollView = new ScrollView(getContext());
		scrollView.setLayoutParams(rootLayoutParams);
		scrollView.setBackgroundColor(Color.parseColor("#f5f5f5"));

        LinearLayout rootLinearLayout = new LinearLayout(getContext());
        rootLinearLayout.setOrientation(LinearLayout.VERTICAL);
        rootLinearLayout.setLayoutParams(rootLayoutParams);

        for (int i = 0; i < mProvince.size(); i++){
            buildProvince(rootLinearLayout, mProvince.get(i), 0, i);
        }
        // Each row puts its divider above itself, so this adds a closing divider after the last
        // province.
        rootLinearLayout.addView(getDivider());

		 scrollView.addView(rootLinearLayout);

		 this.addView(scrollView);
	}

    /**
     * Wraps one province row in a vertical container. That container later also receives the city
     * rows, so they appear directly beneath the row.
     */
    private void buildProvince(ViewGroup rootLayout, Area area, int level, int i) {
        LinearLayout contentView = new LinearLayout(this.getContext());
        contentView.setOrientation(LinearLayout.VERTICAL);

        TreeNodeView treeNode = new TreeNodeView(this.getContext());
        treeNode.setBackgroundColor(Color.WHITE);
        treeNode.setArrowVisible(true);
        treeNode.setIconVisible(false);
        treeNode.setLevel(level);
        treeNode.setValue(area);
        // The tag holds the area ID boxed as an Integer; buildCity casts it back to look up mCity.
        treeNode.setTag(area.id);
        treeNode.setCount(getCountOfStations(area.id));
        treeNode.setParentView(contentView);

        contentView.addView(treeNode);
        // Inserting at index 0 places the divider above the row.
        contentView.addView(this.getDivider(), 0);

        // 第一个省默认展开
        if(level == 0 && i == 0) {
            // Building eagerly sets childrenView, so the first tap on this row collapses it rather
            // than building it.
            buildCity(treeNode);
        }

        rootLayout.addView(contentView);
        setOnbuildProvinceListener(treeNode);
    }

    /**
     * Looks up the cities for the province ID in the row's tag, adds their container under the
     * province's wrapper and points the arrow down. With no cities nothing is attached and
     * childrenView stays null, so every later tap retries the build.
     */
    private void buildCity(TreeNodeView item) {
        List<Area> children = null;
        children = mCity.get((int)item.getTag());
        boolean hasChildren = children != null && children.size() > 0;
        if(hasChildren) {
            LinearLayout contentView = new LinearLayout(this.getContext());
            contentView.setOrientation(LinearLayout.VERTICAL);

            item.setExpanded(true);
            item.setChildrenView(contentView);
            item.getParentView().addView(contentView);

            for(Area child : children) {
                TreeNodeView childNode = new TreeNodeView(this.getContext());
                childNode.setBackgroundColor(Color.WHITE);
                childNode.setArrowVisible(true);
                childNode.setIntentVisible(false);
                childNode.setIconVisible(false);
                childNode.setValue(child);
                childNode.setLevel(item.getLevel() + 1);
                childNode.setTag(child.id);
                // City rows show the rolled-up total from mStationsCount.
                childNode.setCount(getCountOfStations(child.id));
                setOnbuildCityListener(childNode);

                LinearLayout childContentView = new LinearLayout(this.getContext());
                childContentView.setOrientation(LinearLayout.VERTICAL);
                childNode.setParentView(childContentView);

                childContentView.addView(childNode);
                childContentView.addView(this.getDivider(), 0);

                contentView.addView(childContentView);
            }
        }
    }

    /**
     * Works like buildCity one level down, reading mArea by city ID. Its rows show getCountInArea,
     * the exact-area count, rather than the rolled-up total.
     */
    private void buildArea(TreeNodeView item) {
        List<Area> children = null;
        children = mArea.get((int)item.getTag());
        boolean hasChildren = children != null && children.size() > 0;
        if(hasChildren) {
            LinearLayout contentView = new LinearLayout(this.getContext());
            contentView.setOrientation(LinearLayout.VERTICAL);

            item.setExpanded(true);
            item.setChildrenView(contentView);
            item.getParentView().addView(contentView);

            for(Area child : children) {
                TreeNodeView childNode = new TreeNodeView(this.getContext());
                childNode.setBackgroundColor(Color.WHITE);
                childNode.setArrowVisible(true);
                childNode.setIntentVisible(false);
                childNode.setIconVisible(false);
                childNode.setValue(child);
                childNode.setLevel(item.getLevel() + 1);
                childNode.setTag(child.id);
                childNode.setCount(getCountInArea(child.id));
                setOnbuildAreaListener(childNode);

                LinearLayout childContentView = new LinearLayout(this.getContext());
                childContentView.setOrientation(LinearLayout.VERTICAL);
                childNode.setParentView(childContentView);

                childContentView.addView(childNode);
                childContentView.addView(this.getDivider(), 0);

                contentView.addView(childContentView);
            }
        }
    }

    /**
     * Creates leaf rows for the stations filed under an area ID. Levels run 0 for province, 1 for
     * city, 2 for area and 3 for station.
     */
    private void buildStation(TreeNodeView item) {
        List<Station> children = null;
        children = mStationMap.get((int)item.getTag());
        boolean hasChildren = children != null && children.size() > 0;
        if(hasChildren) {
            LinearLayout contentView = new LinearLayout(this.getContext());
            contentView.setOrientation(LinearLayout.VERTICAL);

            item.setExpanded(true);
            item.setChildrenView(contentView);
            item.getParentView().addView(contentView);

            for(Station child : children) {
                TreeNodeStationView childNode = new TreeNodeStationView(this.getContext());
                childNode.setBackgroundColor(Color.WHITE);
                childNode.setArrowVisible(false);
                childNode.setIntentVisible(false);
                childNode.setIconVisible(false);
                childNode.setValue(child);
                childNode.setLevel(item.getLevel() + 1);
                // The leaf tag holds the Station itself rather than an ID, since no deeper lookup
                // follows.
                childNode.setTag(child);
                setTreeLeafListener(childNode);

                LinearLayout childContentView = new LinearLayout(this.getContext());
                childContentView.setOrientation(LinearLayout.VERTICAL);
                childNode.setParentView(childContentView);

                childContentView.addView(childNode);
                childContentView.addView(this.getDivider(), 0);

                contentView.addView(childContentView);
            }
        }
    }

    /**
     * The first tap builds the cities. Later taps flip the children container between VISIBLE and
     * GONE and set the arrow to match, so each subtree is built once and kept.
     */
    private void setOnbuildProvinceListener(TreeNodeView item) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup childrenView = item.getChildrenView();
                if (childrenView == null) {
                    buildCity(item);
                } else {
                    final int visibility = childrenView.getVisibility();
                    childrenView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                    // The arrow points down when the container was hidden before this tap.
                    item.setExpanded(!(visibility == View.VISIBLE));
                }
            }
        });
    }

    /**
     * Same build-once-then-toggle pattern, building area rows.
     */
    private void setOnbuildCityListener(TreeNodeView item) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup childrenView = item.getChildrenView();
                if (childrenView == null) {
                    buildArea(item);
                } else {
                    final int visibility = childrenView.getVisibility();
                    childrenView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                    item.setExpanded(!(visibility == View.VISIBLE));
                }
            }
        });
    }

    /**
     * Same pattern, building station leaf rows.
     */
    private void setOnbuildAreaListener(TreeNodeView item) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup childrenView = item.getChildrenView();
                if (childrenView == null) {
                    buildStation(item);
                } else {
                    final int visibility = childrenView.getVisibility();
                    childrenView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                    item.setExpanded(!(visibility == View.VISIBLE));
                }
            }
        });
    }

    /**
     * Leaf taps forward the row's Station to mListener; nothing happens if no listener is set.
     */
    private void setTreeLeafListener(final TreeNodeStationView item) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onTreeItemClick(item.getValue());
                }

            }
        });
    }

    private TreeViewItemClickListener mListener;
	public void setTreeViewItemClickListener(TreeViewItemClickListener listener){
		mListener = listener;
	}

	/**
	 * Receives the Station of a tapped leaf row.
	 */
	public interface TreeViewItemClickListener{
		void onTreeItemClick(Station station);
	}

	private TreeViewItemStyle mStyle;

	public void setTreeViewItemStyle() {
	}

	public interface TreeViewItemStyle {
		void treeViewItemStyle();
	}

    // style
    public View getDivider() {
        // A new one-pixel-high, full-width view is made on each call because a View can have only
        // one parent.
        View divider = new View(this.getContext());
        divider.setLayoutParams(dividerLayoutParams);
        divider.setBackgroundColor(this.getResources().getColor(R.color.separation));
        return divider;
    }

    public int getCountInArea(int areaId){
		// Returns 0 for IDs never counted, since SparseIntArray.get defaults to 0.
		return mAreasCount.get(areaId);
	}

	public int getCountOfStations(int areaId){
		 // The rolled-up count, which is also 0 for unknown IDs.
		 return mStationsCount.get(areaId);
	}
}
