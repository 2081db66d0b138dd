/*
 * Lets the user pick stations from a loaded list, in single or multiple mode, with a pinyin index
 * bar, optional history, favourite and "all" header rows, area filtering and text search.
 * onViewCreated reads the intent extras on an io thread, then on the main thread builds either the
 * single or the multiple adapter chain (a CommonAdapter wrapped by
 * HeaderRecyclerAndFooterWrapperAdapter) and asks the presenter to load. The loaded list arrives
 * through setData(stations, key), which copies it into allStations and mAllStations, shows or
 * filters it, and rebuilds the header rows. performFiltering narrows allStations by area id and
 * search text and pushes the result through setData(list). mPickedStations is shared by every
 * adapter and chip, and it becomes the result handed back to the calling activity.
 */
package com.jalnolin.application.station.picker2;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.station.picker2.utils.CommonAdapter;
import com.jalnolin.application.station.picker2.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.jalnolin.application.station.picker2.utils.ViewHolder;
import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.Favorite;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationOfTeam;
import com.jalnolin.common.utils.AreaFilterUtils;
import com.jalnolin.common.utils.IMMUtils;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.AreaPicker.AddressProvider;
import com.jalnolin.common.widget.AreaPicker.BottomDialog;
import com.jalnolin.common.widget.AreaPicker.OnAddressSelectedListener;
import com.jalnolin.common.widget.AreaPicker.StationAddressProvider;
import com.jalnolin.common.widget.LoadingDialogView;
import com.jalnolin.common.widget.RepairLayoutManager;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StationPickerFragment2 extends MvpLceFragment<LinearLayout, List<? extends Station>, StationPickerView2,
    StationPickerPresenter2> implements StationPickerView2 ,OnAddressSelectedListener{

  private Logger mLogger = Logger.getLogger(getClass().getName());

  /**
   * Sentinel meaning "no area"; removeHistoryHeader also reads it as "clear every header" because
   * it is negative.
   */
  public static final int STATION_NO_FILTER = -1;

  @BindView(R.id.picker_index_bar_hint) TextView picker_index_bar_hint;
  @BindView(R.id.picker_index_bar) IndexBar picker_index_bar;
  @BindView(R.id.picker_recyclerView) RecyclerView picker_recyclerView;

  @BindView(R.id.multiple_check_layout) RelativeLayout multiple_check_layout;
  @BindView(R.id.footer_bar_spacer) View footer_bar_spacer;
  @BindView(R.id.checked_area) TextView checked_area;
  @BindView(R.id.checked_station_num) TextView checked_station_num;
  @BindView(R.id.checked_done) TextView checked_done;

  @BindView(R.id.checked_list_cover_layout) LinearLayout checked_list_cover_layout;
  @BindView(R.id.checked_list) RecyclerView checked_list;

  /**
   * Built on the first click on checked_area and reused after that.
   */
  BottomDialog mAreaDialog;

  //多选多需要的参数
  private StationCheckedAdapter mCheckedAdapter;
  /**
   * Whether "check all" is on; it sets the title and icon of the check-all menu item both when the
   * menu is built and when the item is tapped.
   */
  boolean mCheckedAll = false;

  //单选参数的缓存
  private List<Station> allStations = new ArrayList<>();

  /**
   * mAllStations is the datas list given to the station adapters; allStations is what
   * performFiltering reads, and when persist is true it is replaced by the filtered list.
   */
  private List<Station> mAllStations = new ArrayList<>();
  private List<Station> mFilterStations;
  /**
   * Stays null until buildHeaderViews first reads history from preferences; once set it is never
   * read again from storage.
   */
  private List<Station> mHisStations = null;
  /**
   * Picks in the order they were made; contains, indexOf and remove all go through Station.equals.
   */
  private ArrayList<Station> mPickedStations = new ArrayList<>();
  /**
   * Station id to station from allStations; buildHeaderViews uses it to turn a favourite's rel_id
   * into a listed station.
   */
  LongSparseArray<Station> idMap = new LongSparseArray<>();
  /**
   * Station id to Favorite, filled only for stations found in idMap; StationAdapter reads it for
   * the star state and the delete actions read it.
   */
  LongSparseArray<Favorite> idFavMap = new LongSparseArray<>();
  private List<Favorite> favorites;
  List<Station> favoriteStations = new ArrayList<>();
  /**
   * Index entries for the index bar and the suspension decoration: the optional "all" header
   * followed by the sorted stations.
   */
  private List<BaseIndexPinyinBean> mSourceDatas = new ArrayList<>();

  //显示的adapter
  private CommonAdapter mStationAdapter;

  private HeaderRecyclerAndFooterWrapperAdapter mWrapperAdapter;
  private SearchItemDecoration mSuspensionDecoration;
  private StationPickerHeader mHistoryStationHeader;
  private StationPickerHeader mFavoriteStationHeader;
  private StationAllHeader mAllStationHeader;
  /**
   * Header slots assigned by buildHeaderViews in the order history, favourites, all; each stays -1
   * until assigned and is static, so every instance shares it.
   */
  public static int HEADER_POS_All = -1;
  public static int HEADER_POS_HIS = -1;
  public static int HEADER_POS_FAV = -1;
  /**
   * Starts true, so showHistoryHeader does nothing until removeHistoryHeader has hidden the
   * history row.
   */
  private boolean mHistoryHeaderShowing = true;
  /**
   * Current search text, null when empty; onQueryTextSubmit compares against it to skip repeated
   * searches.
   */
  private String mSearchText = null;
  /**
   * Area id used by the next performFiltering run; set from the intent area or from the area
   * dialog.
   */
  private int mFilterArea = STATION_NO_FILTER;

  //数据加载dialog
  private LoadingDialogView mLoadView;

  private boolean allStationEnable = false;
  private boolean multipleEnable = false;
  /**
   * The defaults from here on are overwritten by intent extras in onViewCreated.
   */
  private int pickMode = StationPickActivity2.DEFAULT_PICK_MODE;
  private String stationFields = "id, name, workspace";
  private long teamId = -1;
  private String areaName = "未筛选区域";
  /**
   * Area from the intent; any value other than STATION_NO_FILTER makes the first load filter by it
   * and keep only that result.
   */
  private int area = STATION_NO_FILTER;
  private int stationOfTeamType = -1;
  /**
   * Next free header slot, reset to 0 at the start of each buildHeaderViews.
   */
  private int headerPos = 0;
  private boolean includeSub = false;



  /**
   * Sets up multiple mode: shows the bottom bar, prepares the checked list, and creates the
   * adapters on the shared mPickedStations and mAllStations lists. It must run before setData,
   * which uses mStationAdapter and mWrapperAdapter. Only the history header layout gets content
   * here; other header layouts are left unbound.
   */
  private void initMultiplePicker() {
    multiple_check_layout.setVisibility(View.VISIBLE);
    footer_bar_spacer.setVisibility(View.VISIBLE);
    LinearLayoutManager layoutManager = new RepairLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    checked_list.setLayoutManager(layoutManager);
    checked_list.setLayoutManager(new RepairLayoutManager(getContext()));
    checked_list.addItemDecoration(new SimpleLinearLayoutItemDecoration(getContext(),
        LinearLayoutManager.VERTICAL,Color.parseColor("#F1F1F1"),2));

    // Stations passed in the intent are already in mPickedStations here, because the intent is
    // read before this method runs.
    checked_station_num.setText(String.valueOf(mPickedStations.size()));
    if (pickMode == StationPickActivity2.PICK_SETTING_STATION_OF_TEAM){
      checked_done.setText(R.string.setting);
    }

    mCheckedAdapter = new StationCheckedAdapter(getContext(),
        R.layout.item_station_subtract, mPickedStations);

    mStationAdapter = new StationCheckAdapter(getContext(),
        R.layout.adapter_station_check_item, mAllStations);
    mWrapperAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mStationAdapter){
      @Override
      protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
        // Header holders are kept out of recycling, so a holder with its chips is not reused for a
        // station row.
        holder.setIsRecyclable(false);
        switch (layoutId){
          case R.layout.view_staion_picker_header:
            onMultiFlowView(R.id.history_flow_layout, o, holder);
            break;
        }
      }
    };
  }

  /**
   * Fills a header's flow layout with check-box chips. The station list is stored as the layout's
   * tag and compared by reference, so binding the same list instance again returns early and a new
   * instance rebuilds the chips. A chip tap toggles that station in mPickedStations and refreshes
   * the counter and all three adapters.
   */
  private void onMultiFlowView(int history_flow_layout, final Object o, final ViewHolder holder) {
    List<? extends Station> stations = ((StationPickerHeader)o).getStations();
    View flowLayout = holder.getView(history_flow_layout);
    if (flowLayout.getTag() != stations){
      flowLayout.setTag(stations);
    }else {
      return;
    }
    holder.removeAllViews(history_flow_layout);
    holder.setOnClickListener(R.id.clean_history, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clearHistory();
      }
    });
    if (stations != null) {
      ViewGroup.MarginLayoutParams lp =
          new ViewGroup.MarginLayoutParams(
              new ViewGroup.LayoutParams(
                  ViewGroup.LayoutParams.WRAP_CONTENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT));
      lp.leftMargin = 5;
      lp.rightMargin = 5;
      lp.topMargin = 5;
      lp.bottomMargin = 5;
      for (int i = 0 ; i < stations.size(); i++) {
        final Station station = stations.get(i);
        // The chip is inflated without a parent; its layout params come from lp when it is added.
        final CheckBox view =  (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_station_picker_textview, null);
        view.setText(station.name);
        view.setTag(station);
        if (mPickedStations.contains((Station) view.getTag())){
          view.setChecked(true);
        }else {
          view.setChecked(false);
        }
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Station station = (Station) v.getTag();
            if (station == null) {
              Toast.makeText(getContext(), "选择电站出错！", Toast.LENGTH_SHORT).show();
            } else {
              if (mPickedStations.contains(station)) {
                mPickedStations.remove(station);
                view.setChecked(false);
              } else {
                mPickedStations.add(station);
                view.setChecked(true);
              }
              // All three adapters are refreshed so the checkboxes in the main list and the rows
              // of the checked list match the new picks.
              mCheckedAdapter.notifyDataSetChanged();
              mStationAdapter.notifyDataSetChanged();
              mWrapperAdapter.notifyDataSetChanged();
              checked_station_num.setText(String.valueOf(mPickedStations.size()));
            }
          }
        });

        holder.addView(history_flow_layout, view, lp);
      }
    }
  }

  /**
   * Sets up single mode, where a tap returns one station at once. Headers are bound by layout: the
   * history chips, a fixed "all" row, and the favourite chips.
   */
  private void initSinglePicker() {
    mStationAdapter = new StationAdapter(getContext(),
        R.layout.single_pick_station, mAllStations);
    mWrapperAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mStationAdapter){
      @Override
      protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
        holder.setIsRecyclable(false);
        switch (layoutId){
          case R.layout.view_staion_picker_header:
            onBindFlowView(R.id.history_flow_layout, o, holder, mHisStations);
            break;
          case R.layout.view_station_picker_textview_all_station:
            holder.setText(R.id.text, "全部");
            holder.setOnClickListener(R.id.text, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Choosing "all" returns a station built here with id -1 under SELECTED_STATION
                // and closes the activity.
                Station station = new Station();
                station.name = "全部";
                station.id = -1;
                final Intent mIntent = new Intent();
                mIntent.putExtra("SELECTED_STATION", station);
                getActivity().setResult(Activity.RESULT_OK, mIntent);
                getActivity().finish();
              }
            });
            break;
          case R.layout.station_picker_header_favourite:
           onBindFlowView(R.id.favourite_flow_layout, o,holder, favoriteStations);
            break;
        }
      }

    };
  }

  /**
   * Fills a flow layout with chips for one station list in single mode. It returns early when the
   * layout is missing or already tagged with this list instance. The tag is set before the null
   * check, so a null list is also remembered and leaves the layout empty with no clean button
   * wired. Tapping a chip returns that station; a long press on a favourite chip deletes that
   * favourite.
   */
  private void onBindFlowView(final int history_flow_layout, final Object o, final ViewHolder holder, List<Station> stations) {
    View flowLayout = holder.getView(history_flow_layout);
    if (flowLayout == null || flowLayout.getTag() == stations){
      return;
    }
    holder.removeAllViews(history_flow_layout);
    flowLayout.setTag(stations);

    if (stations == null){
      return;
    }
    // The clean button behaves by which layout is bound: history clears the saved history, and
    // favourites deletes every favourite in idFavMap.
    holder.setOnClickListener(R.id.clean_history, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switch (history_flow_layout){
          case R.id.history_flow_layout:
            clearHistory();
            break;
          case R.id.favourite_flow_layout:
            final LoadingDialogView loadView =
                new LoadingDialogView.Builder(getContext()).builderLoadingView(
                    R.string.loading_delete);
            // Collects every Favorite in idFavMap in key order for one delete request.
            int size = idFavMap.size();
            List<Favorite> delFav = new ArrayList<>();
            for (int iF = 0; iF < size; iF++) {
              idFavMap.keyAt(iF);
              delFav.add(idFavMap.get(idFavMap.keyAt(iF)));
            }

            // Deletes every favourite shown in this picker. On success the
            // local favourite maps are emptied and the header is re-evaluated, which drops it when
            // nothing is left.
            presenter.deleteFavouriteStation(delFav).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                  @Override
                  public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                      loadView.dismissMsg(R.string.delete_success);
                      idFavMap.clear();
                      favoriteStations.clear();
                      mWrapperAdapter.notifyDataSetChanged();
                      headerViewsChanged();
                    }else {
                      loadView.dismissMsg(R.string.delete_failed);
                    }
                  }
                });
            break;
        }

      }
    });
    ViewGroup.MarginLayoutParams lp =
        new ViewGroup.MarginLayoutParams(
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    lp.leftMargin = 5;
    lp.rightMargin = 5;
    lp.topMargin = 5;
    lp.bottomMargin = 5;
    for (int i = 0 ; i < stations.size(); i++) {
      final Station station = stations.get(i);
      final TextView view =  (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_station_picker_textview, null);
      view.setText(station.name);
      view.setTag(station);
      // On a history chip a long press is consumed and does nothing; on a favourite chip it
      // deletes that one favourite and, on success, drops it from the maps and re-checks the
      // headers.
      view.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          switch (history_flow_layout){
            case R.id.history_flow_layout:
              return true;
            case R.id.favourite_flow_layout:
              List<Favorite> list = new ArrayList<>();
              list.add(idFavMap.get(station.id));
              presenter.deleteFavouriteStation(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                      if (aBoolean) {
                        idFavMap.remove(station.id);
                        favoriteStations.remove(station);
                        mWrapperAdapter.notifyDataSetChanged();
                        headerViewsChanged();
                      }
                    }
                  });
            return true;
          }
          return false;
        }
      });
      // A tap saves the station to search history, returns it under SELECTED_STATION and closes
      // the activity.
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Station station = (Station) v.getTag();
          if (station == null){
            Toast.makeText(getContext(), "选择电站出错！", Toast.LENGTH_SHORT).show();
          } else {
            presenter.saveSearchHistory(getContext(), station);
            final Intent mIntent = new Intent();
            mIntent.putExtra("SELECTED_STATION", station);
            getActivity().setResult(Activity.RESULT_OK, mIntent);
            getActivity().finish();
          }
        }
      });

      holder.addView(history_flow_layout, view, lp);
    }
  }

  /**
   * ButterKnife.bind must come first, since every later step uses the bound views. Reading the
   * intent runs on an io thread; the adapter and list setup that depends on multipleEnable waits
   * for that step and runs on the main thread, ending with loadData.
   */
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    setHasOptionsMenu(true);
    showLoading(false);
    mLoadView = new LoadingDialogView.Builder(getContext()).builderLoadingView(R.string.common_loadding);

    // Observable.just("") only carries the work across threads; its value is ignored.
    Observable.just("").subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
        .map(new Func1<String, Object>() {
          @Override
          public Object call(String s) {
            Intent intent = getActivity().getIntent();
            if (intent != null){
              allStationEnable = intent.getBooleanExtra("All_STATION_ENABLE", false);
              multipleEnable = intent.getBooleanExtra("STATION_MULTIPLE", false);
              pickMode = intent.getIntExtra("PICK_MODE", StationPickActivity2.DEFAULT_PICK_MODE);
              ArrayList<Station> stationArrayList = intent.getParcelableArrayListExtra("MULTIPLE_STATION_STATIONS");
              if (stationArrayList != null) {
                mPickedStations.addAll(stationArrayList);
              }
              stationFields = intent.getStringExtra("STATION_FIELDS");
              teamId = intent.getLongExtra("TEAM_ID", -1);
              stationOfTeamType = intent.getIntExtra("station_of_team_type", -1);
              includeSub = intent.getBooleanExtra("include_sub", false);
              // A missing or empty field list falls back to the default "id, name, workspace".
              if (stationFields == null || stationFields.isEmpty()) {
                stationFields = "id, name, workspace";
              }

              area = intent.getIntExtra("area", STATION_NO_FILTER);
              String areaName = getActivity().getIntent().getStringExtra("area_name");
              if (areaName != null && !areaName.isEmpty()){
                StationPickerFragment2.this.areaName = areaName;
              }
            }
            return "";
          }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SimpleSubscriber<Object>(mLogger) {
          @Override
          public void onNext(Object o) {
            // 初始化
            if (multipleEnable){
              // Multiple mode never shows the "all" header, whatever the intent says.
              allStationEnable = false;
              initMultiplePicker(); // 多选初始化
            }else {
              initSinglePicker(); // 单选初始化
            }
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int titleGbColor = getResources().getColor(R.color.suspension_bar_gray);
            int titleFontColor = getResources().getColor(R.color.black);
            // Converts 35dp and 16sp to pixels for this display; at density 2.0, for example, dp35
            // is 35 × 2 = 70 pixels.
            int dp35 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, dm);
            int sp16 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm);
            mSuspensionDecoration = new SearchItemDecoration(getContext(), mSourceDatas)
                .setColorTitleBg(titleGbColor)
                .setColorTitleFont(titleFontColor)
                .setmTitleHeight(dp35)
                .setTitleFontSize(sp16);

            LinearLayoutManager layoutManager = new RepairLayoutManager(getContext());
            picker_recyclerView.setLayoutManager(layoutManager);

            picker_recyclerView.setAdapter(mWrapperAdapter);
            picker_recyclerView .addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

            // The index bar shows the pressed letter in the hint view and scrolls through the same
            // layout manager as the list.
            picker_index_bar.setmPressedShowTextView(picker_index_bar_hint)//设置HintTextView
                .setmLayoutManager(layoutManager)//设置RecyclerView的LayoutManager
                .setNeedRealIndex(true);//设置需要真实的索引

            loadData(false);
          }
        });

  }

  @Override
  public void loadData(boolean pullToRefresh) {
    presenter.setPickMode(pickMode);
    presenter.setIntent(getActivity().getIntent());
    presenter.loadData(teamId, stationFields, STATION_NO_FILTER);
  }

  @Override
  public void showContent() {
    // Also closes the loading dialog created in onViewCreated.
    super.showContent();
    mLoadView.dismissMsgFast(R.string.share_create_done);
  }

  @Override
  public void showError(Throwable e, boolean pullToRefresh) {
    mLoadView.dismiss();
    super.showError(e, pullToRefresh);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.fragment_station_picker2, menu);
    MenuItem item = menu.findItem(R.id.station_check_all);
    item.setVisible(multipleEnable);

    MenuItem setting_team_of_station = menu.findItem(R.id.setting_station_of_team);
    setting_team_of_station.setVisible(pickMode == StationPickActivity2.PICK_RELATE_STATION_OF_TEAM);

    final MenuItem check_all = menu.findItem(R.id.station_check_all);
    item.setTitle(mCheckedAll ? R.string.uncheck_all : R.string.check_all);
    item.setIcon(mCheckedAll ? R.drawable.ic_uncheck_all : R.drawable.ic_check_all);

    SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
    MenuItem searchMenuItem = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) searchMenuItem.getActionView();
    searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String newText) {
        IMMUtils.toggleSoftInput(getContext());
        // An empty submission counts as null. Submitting the same text again, or an empty box when
        // no search is active, returns without filtering; submitting "ab" after "a" filters again.
        String newFilter = !TextUtils.isEmpty(newText) ? newText : null;
        if (mSearchText == null && newFilter == null || (mSearchText != null && mSearchText.equals(newFilter))) {
          return true;
        }
        mSearchText = newFilter;
        performFiltering(false);
        return true;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        // Clearing the box during an active search resets the filter at once; any other edit waits
        // for a submit.
        if (mSearchText != null && newText.isEmpty()) {
          mSearchText = null;
          performFiltering(false);
          return true;
        }
        return false;
      }
    });
  }


  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    int actionId = item.getItemId();
    // 返回
    if (actionId == android.R.id.home) {
      getActivity().finish();
      return super.onOptionsItemSelected(item);
    }

    // 多选全选或者反全选
    if (actionId == R.id.station_check_all) {
      // Check-all copies allStations, which after a persisted area filter holds only that area,
      // into the picks; unchecking empties the picks.
      mCheckedAll = !mCheckedAll;
      item.setTitle(mCheckedAll ? R.string.uncheck_all : R.string.check_all);
      item.setIcon(mCheckedAll ? R.drawable.ic_uncheck_all : R.drawable.ic_check_all);

      if (mCheckedAll) {
        mPickedStations.clear();
        mPickedStations.addAll(allStations);
      } else {
        mPickedStations.clear();
      }
      checked_station_num.setText(String.valueOf(mPickedStations.size()));
      mCheckedAdapter.notifyDataSetChanged();
      mWrapperAdapter.notifyDataSetChanged();
      return true;
    }

    if (actionId == R.id.setting_station_of_team){
      // Reopens the picker in team-setting mode for the same team and closes this one.
      StationPickActivity2.skipToPickStationByCompany(getActivity(), false, StationPickActivity2.PICK_SETTING_STATION_OF_TEAM, teamId);
      getActivity().finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_station_picker2, container, false);
  }

  public static StationPickerFragment2 newInstance() {
    return new StationPickerFragment2();
  }

  @Override
  protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
    return e.getLocalizedMessage();
  }

  @NonNull
  @Override
  public StationPickerPresenter2 createPresenter() {
    // Depends on the host being StationPickActivity2; any other activity makes this cast fail.
    return ((StationPickActivity2) getActivity()).mStationPickerComponent.presenter();
  }


  /**
   * Sorts by pinyin index on the main thread and rebuilds the index source. The "all" header is
   * put first so the index bar lines up with the header row.
   */
  @Override
  public void setData(final List<? extends Station> stations) {
    Observable.just(stations)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new Func1<List<? extends Station>, List<? extends Station>>() {
      @Override
      public List<? extends Station> call(List<? extends Station> stations) {
        // The list is ordered for the index bar before the adapter gets it, so adapter rows and
        // index entries share one order; setSourceDatasAlreadySorted(true) below relies on this.
        picker_index_bar.getDataHelper().sortSourceDatas(stations);
        mStationAdapter.setDatas(stations);
        mSourceDatas.clear();
        if (allStationEnable){
          mSourceDatas.add(mAllStationHeader);
        }
        mSourceDatas.addAll(stations);
        return stations;
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<? extends Station>>(mLogger) {
      @Override
      public void onNext(List<? extends Station> stations) {
        try {
          mWrapperAdapter.notifyDataSetChanged();
          // The count is the size of the list passed in, so after filtering it shows the filtered
          // count.
          checked_area.setText(String.format(Locale.US,"%s (%d)", areaName, stations.size()));
          picker_index_bar.setNeedRealIndex(true)
              .setSourceDatasAlreadySorted(true)
              .setmSourceDatas(mSourceDatas)
              .invalidate();
        }catch (Exception e){
          mLogger.debug(e);
        }
      }
    });
  }

  @Override
  public void setData(List<? extends Station> stations, String key) {

    Observable.just("").subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SimpleSubscriber<String>(mLogger) {
          @Override
          public void onNext(String s) {
            mAllStations.clear();
            allStations.clear();
            allStations.addAll(stations);
            mAllStations.addAll(stations);
            if (area == STATION_NO_FILTER){
              Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<String>(mLogger) {
                @Override
                public void onNext(String s) {
                  try {
                    setData(mAllStations);
                  }catch (Exception e){
                    mLogger.debug(e);
                  }
                }
              });
            }else {
              mFilterArea = area;
              performFiltering(true);
            }

            buildHeaderViews(stations, key);
          }
        });
    // Runs right away, before the posted copy runs, so the count may still show the
    // previous list size.
    checked_area.setText(String.format(Locale.US,"%s (%d)", areaName, mAllStations.size()));
    // Locks the area button when the intent area is not a multiple of 100 and has a name: area
    // 320102 gives 320102 % 100 = 2 and locks it, while 320100 or STATION_NO_FILTER leaves it
    // enabled.
    if (
        !(area % 100 == 0 || area == STATION_NO_FILTER)
            && areaName != null
            && !areaName.isEmpty()) {
      checked_area.setEnabled(false);
    }
  }


  @Override
  public long getTeamId() {
    return teamId;
  }

  @Override
  public void setRelevanceStation(List<? extends Station> stations, final boolean checked) {
    if (stations != null) {
      mPickedStations.addAll(stations);
      checked_station_num.post(new Runnable() {
        @Override
        public void run() {
          if (checked) {
            mCheckedAll = true;
            getActivity().invalidateOptionsMenu();
          }
          checked_station_num.setText(String.valueOf(mPickedStations.size()));
          mCheckedAdapter.notifyDataSetChanged();
        }
      });
    }
  }

  @Override
  public void showRelevateStation(Boolean aBoolean) {
    if (aBoolean){
      Toast.makeText(getContext(), R.string.revelate_station_success, Toast.LENGTH_SHORT).show();
      Rx.confirmationDialog(getFragmentManager(), getString(R.string.into_setting_link_station_of_team),
          getString(R.string.common_dismiss), getString(R.string.confirm))
          .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(getClass()){
        @Override
        public void onNext(Boolean sureSet) {
          if (sureSet){
            StationPickActivity2.skipToPickStationByCompany(getActivity(), false, StationPickActivity2.PICK_SETTING_STATION_OF_TEAM, teamId);
            getActivity().finish();
          }else {
            if (getActivity() != null){
              getActivity().finish();
            }
          }
        }
      });
    }else {
      checked_done.setEnabled(true);
      Toast.makeText(getContext(), R.string.revelate_station_failed, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public int getDuty() {
    return stationOfTeamType;
  }

  @Override
  public void setFavourite(List<Favorite> favorites) {
    this.favorites = favorites;
  }

  @Override
  public boolean getIncludeSub() {
    return includeSub;
  }

  /**
   * Adds the favourite header only when there are favourites; the header object is created once
   * and given the current list on later calls.
   */
  public void setFavoriteHeader(int position) {
    if (favoriteStations != null && !favoriteStations.isEmpty()) {
      if (mFavoriteStationHeader == null) {
        mFavoriteStationHeader = new StationPickerHeader(mHisStations);
      } else{
        mFavoriteStationHeader.setStations(favoriteStations);
      }
      mWrapperAdapter.setHeaderView(position, R.layout.station_picker_header_favourite, mFavoriteStationHeader);
    }
  }

  /**
   * Rebuilds all headers in order: history, favourites, then "all". It runs on the main thread
   * and then syncs the decoration and index bar with the new header count.
   */
  private void buildHeaderViews(final List<? extends Station> stations ,final String key) {
    Observable.just("").subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).map(new Func1<String, Object>() {
      @Override
      public Object call(String s) {
        // All headers are dropped and the slot counter reset, so the slots are reassigned from 0
        // in a fixed order.
        headerPos = 0;
        mWrapperAdapter.clearHeaderView();
        // History is read from preferences once, only in single mode and only when a key is given;
        // later rebuilds reuse mHisStations.
        if (mHisStations == null && !multipleEnable && key != null && !key.isEmpty()){
          String stationsJson = SharePreferenceUtil.getHisStationsString(getContext(), key);
          if (stationsJson != null && !stationsJson.isEmpty()){
            TypeToken<List<Station>> typeToken = new TypeToken<List<Station>>(){};
            List<Station> hisStations = new Gson().fromJson(stationsJson, typeToken.getType());
            // History entries are kept only when their id is in the loaded list, in history order:
            // loaded ids {3, 7} and history [7, 9, 3] give [7, 3].
            if (hisStations != null && !hisStations.isEmpty() && stations != null && !stations.isEmpty()) {
              mHisStations = new ArrayList<>();
              SparseBooleanArray stationIds = new SparseBooleanArray();
              for (Station station : stations) {
                stationIds.put((int) station.id, true);
              }

              for (Station st :hisStations){
                if (stationIds.get((int)st.id, false)){
                  mHisStations.add(st);
                }
              }
            }
          }
        }

        int size = allStations.size();
        for (Station item : allStations) {
          idMap.put(item.id, item);
        }
        favoriteStations.clear();
        // Favourites whose rel_id is not among the loaded stations are skipped, so
        // favoriteStations and idFavMap hold only listed stations.
        if (favorites != null && favorites.size() > 0){
          for (Favorite item : favorites) {
            Station station = idMap.get(item.rel_id, null);
            if (station != null) {
              favoriteStations.add(station);
              idFavMap.put(item.rel_id, item);
            }
          }
        }

        //构建显示列表的header
        if (mHisStations != null && !mHisStations.isEmpty()) {
          if (mHistoryStationHeader == null) {
            mHistoryStationHeader = new StationPickerHeader(mHisStations);
          }
          HEADER_POS_HIS = headerPos++;
          mWrapperAdapter.setHeaderView(HEADER_POS_HIS, R.layout.view_staion_picker_header, mHistoryStationHeader);
        }

        // A favourite slot is always reserved even if setFavoriteHeader adds nothing: with history
        // and "all" the slots are 0, 1 and 2; without history they are 0 and 1.
        HEADER_POS_FAV = headerPos++;
        setFavoriteHeader(HEADER_POS_FAV);

        if (allStationEnable){
          if (mAllStationHeader == null) {
            mAllStationHeader = new StationAllHeader("  ☆","☆");
          }
          HEADER_POS_All = headerPos++;
          mWrapperAdapter.setHeaderView(HEADER_POS_All, R.layout.view_station_picker_textview_all_station, mAllStationHeader);
        }


        return "";
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>(mLogger) {
      @Override
      public void onNext(Object o) {

        // The "all" header is left out of the count because mSourceDatas already holds it as an
        // index entry; three headers with "all" enabled give a count of 2.
        int headerCount = mWrapperAdapter.getHeaderViewCount();
        if (allStationEnable){
          headerCount--;
        }

        // The decoration is removed and added again so the list redraws with the new header count.
        picker_recyclerView.removeItemDecoration(mSuspensionDecoration);
        mSuspensionDecoration.setHeaderViewCount(headerCount);
        picker_recyclerView.addItemDecoration(mSuspensionDecoration);
        picker_index_bar.setHeaderViewCount(headerCount);

        mWrapperAdapter.notifyDataSetChanged();
        mStationAdapter.notifyDataSetChanged();
      }
    });
  }

  /**
   * Rebuilds the headers only when history was hidden. The null key means history is not read
   * again, and the stations passed in are the current filter result.
   */
  private void showHistoryHeader(List<Station> stations) {
    if (!mHistoryHeaderShowing) {
      mHistoryHeaderShowing = true;
      buildHeaderViews(stations, null);
    }
  }

  /**
   * A slot of 0 or more removes just that header and moves the favourite slot down by one. A
   * negative slot, as performFiltering passes, drops every header and puts back only the "all"
   * header at its old slot.
   */
  private void removeHistoryHeader(int headerPos) {
    if (mHistoryHeaderShowing) {
      mHistoryHeaderShowing = false;
      if (headerPos >= 0){
        mWrapperAdapter.clearHeaderView(headerPos);
        HEADER_POS_FAV--;
      }else {
        mWrapperAdapter.clearHeaderView();
        if(allStationEnable){
          mWrapperAdapter.setHeaderView(HEADER_POS_All, R.layout.view_station_picker_textview_all_station, mAllStationHeader);
        }
      }
      headerViewsChanged();
    }
  }

  /**
   * Drops the favourite header when no favourites remain, then gives the decoration and index bar
   * the new header count and refreshes both adapters.
   */
  void headerViewsChanged(){
    clearFavoriteHeader();
    int headerCount = mWrapperAdapter.getHeaderViewCount();
    if (allStationEnable){
      headerCount--;
    }
    picker_recyclerView.removeItemDecoration(mSuspensionDecoration);
    mSuspensionDecoration.setHeaderViewCount(headerCount);
    picker_recyclerView.addItemDecoration(mSuspensionDecoration);
    picker_index_bar.setHeaderViewCount(headerCount);
    mWrapperAdapter.notifyDataSetChanged();
    mStationAdapter.notifyDataSetChanged();
  }

  private void clearFavoriteHeader(){
    int size = favoriteStations.size();
    if (size == 0){
      mWrapperAdapter.clearHeaderView(HEADER_POS_FAV);
    }
  }
  /**
   * Hides the history header, then has the presenter delete the saved history.
   */
  void clearHistory(){
    removeHistoryHeader(HEADER_POS_HIS);
    mWrapperAdapter.notifyDataSetChanged();
    presenter.deleteSearchHistory(getContext());
  }

  @Override
  public void onAddressSelected(Area province, Area city, Area county, boolean dismiss) {
    if (county == null) {
      if (city == null) {
        if (province == null) {
          mFilterArea = area;
        } else {
          mFilterArea = province.id;
        }
      } else {
        mFilterArea = city.id;
      }
    } else {
      mFilterArea = county.id;
    }
    performFiltering(false);
    // 电站个数应该是在过滤完成后才能获取到电站个数的但是这里拿到了个数，为什么？？？？
    if (province == null){
      checked_area.setText(String.format(Locale.US, "%s (%d)", areaName, mAllStations.size()));
    } else{
      areaName = province.name + " "
          + (city == null ? "" : city.name) + " "
          + (county == null? "" : county.name);
      checked_area.setText(String.format(Locale.US, "%s (%d)", areaName, mAllStations.size()));
    }
    // dismiss is false while the user is still choosing, so the dialog stays open.
    if (dismiss) {
      mAreaDialog.dismiss();
    }
  }

  protected void performFiltering(final boolean persist) {
    // The area and lowercased search text are copied before moving to another thread, so a change
    // during the run does not affect it.
    showLoading(false);
    final int filterAreaId = mFilterArea;
    final String searchText = mSearchText == null ? null : mSearchText.toLowerCase();
    Observable.just(true).subscribeOn(rx.schedulers.Schedulers.newThread()).map(new Func1<Boolean, List<Station>>() {
      @Override
      public List<Station> call(Boolean temp) {
        List<Station> mFilterList = new ArrayList<>();
        // With no area and no search the result is allStations itself, not a copy.
        if (filterAreaId == STATION_NO_FILTER && (searchText == null || searchText.isEmpty())) {
          mFilterList = allStations;
        } else {
          // Area level comes from divisibility: 320000 counts as province and city, 320100 as city
          // only, 320102 as neither.
          boolean isCity = mFilterArea % 100 == 0;
          boolean isProvince = mFilterArea % 10000 == 0;
          for (Station station : allStations) {
            if (AreaFilterUtils.filterSearchText(station, searchText) &&
                AreaFilterUtils.filterArea(station.area, filterAreaId, isProvince, isCity)) {
              mFilterList.add(station);
            }
          }
        }
        return mFilterList;
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Station>>() {
      @Override
      public void call(final List<Station> stations) {
        // showContent also closes the loading dialog; an empty result switches to the error view
        // after setData.
        showContent();
        mFilterStations = stations;
        // With persist, the filtered list becomes allStations, so later searches and check-all
        // only see this area.
        if (persist) { // 根据区域过滤
          allStations = mFilterStations;
        }
        // The history header stays only when nothing was filtered out; any narrower result removes
        // every header except "all".
        if (mFilterStations.size() == allStations.size()) {
          showHistoryHeader(stations);
        } else {
          removeHistoryHeader(STATION_NO_FILTER);
        }
        setData(mFilterStations);
        if (mFilterStations.size() == 0) {
          showError(new Exception("无筛选结果"), false);
        }
      }
    });
  }


  @OnClick(R.id.checked_area)
  void setChecked_area() {
    if (mAreaDialog == null) {
      AddressProvider addressProvider = new StationAddressProvider(getActivity(), mAllStations);
      mAreaDialog = BottomDialog.build(getActivity(), addressProvider, this);
      if (area >= 0) {
        mAreaDialog.setSelectorArea(area);
      }
    }
    mAreaDialog.show();
  }

  @OnClick(R.id.checked_station_num)
  void setChecked_station_num() {
    if (mPickedStations.size() == 0) {
      Toast.makeText(getContext(), "未选择任何电站", Toast.LENGTH_SHORT).show();
    } else {
      checked_list_cover_layout.setVisibility(checked_list_cover_layout.getVisibility() == View.VISIBLE ? View.GONE: View.VISIBLE);
      checked_list.setAdapter(mCheckedAdapter);
      mCheckedAdapter.notifyDataSetChanged();
    }
  }

  @OnClick(R.id.checked_done)
  void setChecked_done() {
    checked_done.setEnabled(false);
    if (pickMode == StationPickActivity2.PICK_SETTING_STATION_OF_TEAM) {
      presenter.getStationOfTeamSetting().observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<DialogItem>, Observable<? extends DialogItem>>() {
        @Override
        public Observable<? extends DialogItem> call(List<DialogItem> dialogItems) {
          return Rx.listDialogCancle(getContext(), getString(R.string.setting_link_station_of_team), dialogItems);
        }
      }).flatMap(new Func1<DialogItem, Observable<Boolean>>() {
        @Override
        public Observable<Boolean> call(DialogItem dialogItem) {
          return presenter.stationOfTeamSetting((int) dialogItem.id, mPickedStations, teamId).subscribeOn(Schedulers.io());
        }
      }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(getClass()) {
        @Override
        public void onNext(Boolean aBoolean) {
          if (aBoolean) {
            Toast.makeText(getContext(), getString(R.string.setting_success), Toast.LENGTH_SHORT).show();
            mPickedStations.clear();
            mCheckedAdapter.notifyDataSetChanged();
            loadData(false);
          } else {
            Toast.makeText(getContext(), getString(R.string.setting_fail), Toast.LENGTH_SHORT).show();
          }

          // Re-enabled after either outcome; onError below does the same when the request fails.
          checked_done.setEnabled(true);
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          checked_done.setEnabled(true);
        }
      });
    }else if (pickMode == StationPickActivity2.PICK_RELATE_STATION_OF_TEAM){
      presenter.linkStationToTeam(mPickedStations, teamId);
    }else{
      if(errorView.getVisibility() == View.VISIBLE){
        Toast.makeText(getContext(), "没有选择电站！", Toast.LENGTH_SHORT).show();
        checked_done.setEnabled(true);
      }else{
        final Intent mIntent = new Intent();
        mIntent.putParcelableArrayListExtra("SELECTED_STATION", mPickedStations);
        getActivity().setResult(Activity.RESULT_OK, mIntent);
        getActivity().finish();
      }
    }
  }

  @OnClick(R.id.checked_list_cover_layout)
  void setchecked_list_cover_layout() {
    checked_list_cover_layout.setVisibility(View.GONE);
  }

  /**
   * Lists the current picks with a remove button; removing one refreshes every list and the
   * counter, and closes the overlay when none are left.
   */
  public class StationCheckedAdapter extends CommonAdapter<Station> {

    public StationCheckedAdapter(Context context, int layoutId, List<Station> datas) {
      super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final Station station) {
      holder.setText(R.id.station_name, station.name);
      holder.setTag(R.id.station_name, station);
      holder.setOnClickListener(R.id.station_subtract, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mPickedStations.remove(station);
          mCheckedAdapter.notifyDataSetChanged();
          mStationAdapter.notifyDataSetChanged();
          mWrapperAdapter.notifyDataSetChanged();
          StationCheckedAdapter.this.notifyDataSetChanged();
          checked_station_num.setText(String.valueOf(mPickedStations.size()));
          if (mPickedStations.size() == 0) {
            checked_list_cover_layout.setVisibility(View.GONE);
          }

        }
      });
    }
  }

  /**
   * Multiple-mode row with a checkbox that toggles the station in the picks. Its state comes from
   * mPickedStations at bind time.
   */
  public class StationCheckAdapter extends CommonAdapter<Station> implements View.OnClickListener{
    public StationCheckAdapter(Context context, int layoutId, List<Station> datas) {
      super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, Station station) {
      holder.setText(R.id.roles_checkbox,station.name);
      holder.setTag(R.id.roles_checkbox, station);
      holder.setTag(R.id.roles_checkbox, station);
      // The picked instance is found by indexOf and used for the duty tag, so a duty carried by a
      // passed-in pick shows even when the row's own station has none.
      int mPickIteam = mPickedStations.indexOf(station);
      if (mPickIteam >= 0){
        holder.setChecked(R.id.roles_checkbox, true);
        setTvDuty(holder,mPickedStations.get(mPickIteam));
      }else {
        holder.setChecked(R.id.roles_checkbox, false);
        holder.setVisible(R.id.tv_duty, false);
      }
      holder.setOnClickListener(R.id.roles_checkbox, StationCheckAdapter.this);
      // In setting mode the row's own station decides the duty tag, overriding the picked one.
      if (pickMode == StationPickActivity2.PICK_SETTING_STATION_OF_TEAM){
        setTvDuty(holder,station);
      }
    }

    /**
     * Shows the duty tag only for StationOfTeam, with text from the presenter's duty map; duty 0,
     * 1 and 2 each get their own border and colour, and any other value gets the green border.
     */
    private void setTvDuty(ViewHolder holder, Station stationOfTeam) {
      if (stationOfTeam instanceof StationOfTeam){
        holder.setVisible(R.id.tv_duty, true);
        int teamDuty = ((StationOfTeam) stationOfTeam).team_duty;
        holder.setText(R.id.tv_duty, presenter.getDutyMap().get(teamDuty));
        switch (teamDuty){
          case 0:
            holder.setBackgroundRes(R.id.tv_duty, R.drawable.bg_buttom_border_gray);
            holder.setTextColor(R.id.tv_duty, ContextCompat.getColor(getContext(),R.color.text_color_gray));
            break;
          case 1:
            holder.setBackgroundRes(R.id.tv_duty, R.drawable.bg_buttom_border_yellow);
            holder.setTextColor(R.id.tv_duty, ContextCompat.getColor(getContext(),R.color.bg_orange));
            break;
          case 2:
            holder.setBackgroundRes(R.id.tv_duty, R.drawable.bg_buttom_border_blue);
            holder.setTextColor(R.id.tv_duty, ContextCompat.getColor(getContext(),R.color.colorPrimary));
            break;
          default:
            holder.setBackgroundRes(R.id.tv_duty, R.drawable.bg_buttom_border_green);
            holder.setTextColor(R.id.tv_duty, ContextCompat.getColor(getContext(),R.color.purple_progress));
            break;
        }
      }else{
        holder.setVisible(R.id.tv_duty, false);
      }
    }

    @Override
    public void onClick(View v) {
      final Station bean = (Station) v.getTag();
      if (mPickedStations.contains(bean)) {
        mPickedStations.remove(bean);
      } else {
        mPickedStations.add(bean);
      }
      checked_station_num.setText(String.valueOf(mPickedStations.size()));

    }
  }

  /**
   * Single-mode row: tapping the name returns the station, and the star adds or removes a
   * favourite. The star is hidden until setFavourite has supplied a list.
   */
  public class StationAdapter extends CommonAdapter<Station> {

    public StationAdapter(Context context, int layoutId, List<Station> datas) {
      super(context, layoutId, datas);
    }

    @Override
    public void convert(final ViewHolder holder, final Station station) {
      if (favorites == null){
        holder.setVisible(R.id.iv_fav, false);
      }else{
        holder.setVisible(R.id.iv_fav, true);
        // Favourite state is captured when the row is bound, so each star tap acts on that state
        // until the row is bound again.
        final Favorite contains = idFavMap.get(station.id, null);
        holder.setSelected(R.id.iv_fav, contains != null);
        holder.setOnClickListener(R.id.iv_fav, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            final List<Favorite> list = new ArrayList<>();
            if (contains != null) {
              list.add(contains);
              presenter.deleteFavouriteStation(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                      if (aBoolean) {
                        idFavMap.remove(station.id);
                        favoriteStations.remove(station);
                        holder.setSelected(R.id.iv_fav, contains == null);
                        notifyDataSetChanged();
                        headerViewsChanged();
                      }
                    }
                  });
            } else {
              // The presenter builds the new Favorite; it is stored in idFavMap only after the
              // server confirms.
              list.add(presenter.getFavoriteItem(station));
              presenter.addFavouriteStation(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                      if (aBoolean) {
                        idFavMap.put(station.id, list.get(0));
                        favoriteStations.add(station);
                        // The first favourite creates the favourite header in the slot
                        // buildHeaderViews reserved.
                        if (favoriteStations.size() == 1) {
                          setFavoriteHeader(HEADER_POS_FAV);
                        }
                        holder.setSelected(R.id.iv_fav, contains == null);
                        notifyDataSetChanged();
                        headerViewsChanged();
                      }
                    }
                  });
            }
          }
        });

      }

      holder.setText(R.id.text1,station.name);
      holder.setTag(R.id.text1, station);
      // Tapping the name saves the station to search history, returns it under SELECTED_STATION
      // and closes the activity.
      holder.setOnClickListener(R.id.text1, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Station station = (Station) v.getTag();
          if (station == null){
            Toast.makeText(getContext(), "选择电站出错！", Toast.LENGTH_SHORT).show();
          } else {
            presenter.saveSearchHistory(getContext(), station);
            final Intent mIntent = new Intent();
            mIntent.putExtra("SELECTED_STATION", station);
            getActivity().setResult(Activity.RESULT_OK, mIntent);
            getActivity().finish();
          }
        }
      });
    }
  }
}
