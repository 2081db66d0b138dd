/*
 * Connects a StationBasicFragment's layout to its view fields and click handlers through
 * Butterknife's ViewBinder contract. bind creates an InnerUnbinder, and that constructor does all
 * of the work. It finds each required view in the source, casts it into the matching fragment
 * field, and attaches a DebouncingOnClickListener that forwards taps to a fragment method. Every
 * view that receives a listener is also kept in one of the unbinder's view fields so the listener
 * can be detached later. unbind must follow a successful bind and may run only once: it nulls the
 * fragment's view fields, removes every listener, then clears target, so a second call throws.
 */
package com.jalnolin.application.station.v2.basic;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fangxu.allangleexpandablebutton.AllAngleExpandableButton;
import com.jalnolin.application.R;
import com.jalnolin.common.widget.TextItemView;
import com.github.mikephil.charting.charts.CombinedChart;

/**
 * The type parameter lets this binder serve StationBasicFragment or any subclass of it. Because
 * every field and handler is set or called directly from this class, each one must be visible from
 * this package.
 */
public class StationBasicFragment$$ViewBinder<T extends StationBasicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen inside the constructor, so the returned Unbinder always has every binding
    // in place. If a required view is missing, the lookup throws and the caller gets no Unbinder
    // at all.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Being a static nested class, it holds no reference to the enclosing binder. Its only links to
   * the fragment are target and the copy of target captured by each anonymous listener.
   */
  protected static class InnerUnbinder<T extends StationBasicFragment> implements Unbinder {
    /**
     * target doubles as the "still bound" flag: unbind checks it for null at the start and sets it
     * to null at the end.
     */
    protected T target;

    /**
     * Each view field holds one view that was given a click listener in the constructor, kept only
     * so unbind can reset that listener. There are 26 of these fields and 26 setOnClickListener
     * calls, one per field.
     */
    private View view2131298728;

    private View view2131297399;

    private View view2131297398;

    private View view2131298350;

    private View view2131296776;

    private View view2131296400;

    private View view2131296401;

    private View view2131297812;

    private View view2131297814;

    private View view2131297813;

    private View view2131298485;

    private View view2131298484;

    private View view2131296593;

    private View view2131297840;

    private View view2131297837;

    private View view2131297244;

    private View view2131297243;

    private View view2131298673;

    private View view2131298659;

    private View view2131297291;

    private View view2131298344;

    private View view2131298538;

    private View view2131298540;

    /**
     * This field and the two after it belong to views the fragment has no field for. Without them,
     * unbind would have no handle on those three listeners.
     */
    private View view2131298537;

    private View view2131298730;

    private View view2131296360;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // Stored before any lookup, because unbind relies on a non-null target to know the bindings
      // are live.
      this.target = target;

      // findRequiredViewAsType finds the view by id in source and casts it to the given class in
      // one step. The quoted text describes the field so that the error raised for a missing or
      // wrongly typed view can name it.
      target.mImageView = finder.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
      target.mTvSafeDay = finder.findRequiredViewAsType(source, R.id.tv_safe_day, "field 'mTvSafeDay'", TextView.class);
      // A view that is both a field and a click target is fetched once without a type. castView
      // then converts it to the field's type, which is inferred from the assignment. The
      // description names the field and the method together, so a failed lookup reports both.
      View view = finder.findRequiredView(source, R.id.tv_wire_test_date, "field 'mTvWireTestDate' and method 'testTime'");
      target.mTvWireTestDate = finder.castView(view, R.id.tv_wire_test_date, "field 'mTvWireTestDate'");
      // The local variable view is reused for every later lookup, so this field is the only
      // lasting reference that lets unbind reach the listener set next.
      view2131298728 = view;
      // Butterknife's DebouncingOnClickListener lets through only the first of several clicks that
      // arrive in quick succession. A double tap therefore does not run the fragment handler
      // twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view p0 is forwarded here, while some handlers below take no argument.
          // Each handler's signature decides whether the view is passed on.
          target.testTime(p0);
        }
      });
      target.mTvCountUnthreadReport = finder.findRequiredViewAsType(source, R.id.tv_count_unthread_report, "field 'mTvCountUnthreadReport'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_unthreaded_report, "field 'mLinearUnthreadedReport' and method 'toAlarmActivity'");
      target.mLinearUnthreadedReport = finder.castView(view, R.id.linear_unthreaded_report, "field 'mLinearUnthreadedReport'");
      view2131297399 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // toAlarmActivity takes no arguments, so the clicked view is dropped.
          target.toAlarmActivity();
        }
      });
      // Looked up and cast only, with no listener, so unbind just nulls this field.
      target.mTvCountUntreadedDefect = finder.findRequiredViewAsType(source, R.id.tv_count_untreaded_defect, "field 'mTvCountUntreadedDefect'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_unthreaded_defect, "field 'mLinearUnthreadedDefect' and method 'linearUnthreadedDefect'");
      target.mLinearUnthreadedDefect = finder.castView(view, R.id.linear_unthreaded_defect, "field 'mLinearUnthreadedDefect'");
      view2131297398 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.linearUnthreadedDefect(p0);
        }
      });
      // These twelve text views, for this month, last month, this year and last year, are
      // display-only. They get no listener and have no entry among the view fields, so unbind only
      // nulls them on the fragment.
      target.mTvNowmonthElectricQuantity = finder.findRequiredViewAsType(source, R.id.tv_nowmonth_electric_quantity, "field 'mTvNowmonthElectricQuantity'", TextView.class);
      target.mTvNowmonthMaxload = finder.findRequiredViewAsType(source, R.id.tv_nowmonth_maxload, "field 'mTvNowmonthMaxload'", TextView.class);
      target.mTvNowmonthMaxloadTime = finder.findRequiredViewAsType(source, R.id.tv_nowmonth_maxload_time, "field 'mTvNowmonthMaxloadTime'", TextView.class);
      target.mTvLastmonthElectricQuantity = finder.findRequiredViewAsType(source, R.id.tv_lastmonth_electric_quantity, "field 'mTvLastmonthElectricQuantity'", TextView.class);
      target.mTvLastmonthMaxload = finder.findRequiredViewAsType(source, R.id.tv_lastmonth_maxload, "field 'mTvLastmonthMaxload'", TextView.class);
      target.mTvLastmonthMaxloadTime = finder.findRequiredViewAsType(source, R.id.tv_lastmonth_maxload_time, "field 'mTvLastmonthMaxloadTime'", TextView.class);
      target.mTvNowyearElectricQuantity = finder.findRequiredViewAsType(source, R.id.tv_nowyear_electric_quantity, "field 'mTvNowyearElectricQuantity'", TextView.class);
      target.mTvNowyearMaxload = finder.findRequiredViewAsType(source, R.id.tv_nowyear_maxload, "field 'mTvNowyearMaxload'", TextView.class);
      target.mTvNowyearMaxloadTime = finder.findRequiredViewAsType(source, R.id.tv_nowyear_maxload_time, "field 'mTvNowyearMaxloadTime'", TextView.class);
      target.mTvLastyearElectricQuantity = finder.findRequiredViewAsType(source, R.id.tv_lastyear_electric_quantity, "field 'mTvLastyearElectricQuantity'", TextView.class);
      target.mTvLastyearMaxload = finder.findRequiredViewAsType(source, R.id.tv_lastyear_maxload, "field 'mTvLastyearMaxload'", TextView.class);
      target.mTvLastyearMaxloadTime = finder.findRequiredViewAsType(source, R.id.tv_lastyear_maxload_time, "field 'mTvLastyearMaxloadTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.tiv_station_maintain_log, "field 'mTivStationMaintainLog' and method 'openStationMaintainLog'");
      target.mTivStationMaintainLog = finder.castView(view, R.id.tiv_station_maintain_log, "field 'mTivStationMaintainLog'");
      // Kept so unbind can remove the listener that calls openStationMaintainLog.
      view2131298350 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openStationMaintainLog();
        }
      });
      // TextItemView is a custom widget class. The cast checks against it, so if the layout
      // element with this id were a different widget type, binding would fail when the fragment
      // binds.
      target.mTivMainRoom = finder.findRequiredViewAsType(source, R.id.tiv_main_room, "field 'mTivMainRoom'", TextItemView.class);
      target.mTivVoltageLevel = finder.findRequiredViewAsType(source, R.id.tiv_voltage_level, "field 'mTivVoltageLevel'", TextItemView.class);
      view = finder.findRequiredView(source, R.id.customers_info, "field 'mCustomersInfo' and method 'onShowCustomersInfo'");
      target.mCustomersInfo = finder.castView(view, R.id.customers_info, "field 'mCustomersInfo'");
      view2131296776 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // onShowCustomersInfo receives no view, so this element has a handler of its own rather
          // than sharing one.
          target.onShowCustomersInfo();
        }
      });
      target.mTivMiddleOrLowLevel = finder.findRequiredViewAsType(source, R.id.tiv_middle_or_low_level, "field 'mTivMiddleOrLowLevel'", TextItemView.class);
      target.mTivLowLevel = finder.findRequiredViewAsType(source, R.id.tiv_low_level, "field 'mTivLowLevel'", TextItemView.class);
      target.mTivStationAddress = finder.findRequiredViewAsType(source, R.id.tiv_station_address, "field 'mTivStationAddress'", TextItemView.class);
      target.mMapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", ImageView.class);
      // mMapMask is the one field fetched with findRequiredView and no cast. Any View type in the
      // layout satisfies it.
      target.mMapMask = finder.findRequiredView(source, R.id.map_mask, "field 'mMapMask'");
      // The zoom-in and zoom-out controls each have their own argument-free handler, so neither
      // handler needs to inspect which view was tapped.
      view = finder.findRequiredView(source, R.id.action_zoom_in, "field 'mActionZoomIn' and method 'zoomIn'");
      target.mActionZoomIn = finder.castView(view, R.id.action_zoom_in, "field 'mActionZoomIn'");
      view2131296400 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.zoomIn();
        }
      });
      view = finder.findRequiredView(source, R.id.action_zoom_out, "field 'mActionZoomOut' and method 'zoomOut'");
      target.mActionZoomOut = finder.castView(view, R.id.action_zoom_out, "field 'mActionZoomOut'");
      view2131296401 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.zoomOut();
        }
      });
      target.mTvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
      // The three radio views below all forward to the same onClick(View). The view passed in is
      // the only way onClick can tell which one was tapped.
      view = finder.findRequiredView(source, R.id.radio_electricity_acc, "field 'radioElectricityAcc' and method 'onClick'");
      target.radioElectricityAcc = finder.castView(view, R.id.radio_electricity_acc, "field 'radioElectricityAcc'");
      view2131297812 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Same handler as the view above; only p0 differs.
      view = finder.findRequiredView(source, R.id.radio_electricity_load, "field 'radioElectricityLoad' and method 'onClick'");
      target.radioElectricityLoad = finder.castView(view, R.id.radio_electricity_load, "field 'radioElectricityLoad'");
      view2131297814 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.radio_electricity_demand, "field 'radioElectricityDemand' and method 'onClick'");
      target.radioElectricityDemand = finder.castView(view, R.id.radio_electricity_demand, "field 'radioElectricityDemand'");
      view2131297813 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // mRecyleView, mChartError and mTvUnit are plain lookups with no click handling.
      target.mRecyleView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyleView'", RecyclerView.class);
      target.mChartError = finder.findRequiredViewAsType(source, R.id.chart_error, "field 'mChartError'", TextView.class);
      target.mTvUnit = finder.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
      // showLine is shared by the now-month and last-month detail views. The forwarded view is
      // what separates the two cases.
      view = finder.findRequiredView(source, R.id.tv_detal_now_month, "field 'mTvDetalNowMonth' and method 'showLine'");
      target.mTvDetalNowMonth = finder.castView(view, R.id.tv_detal_now_month, "field 'mTvDetalNowMonth'");
      view2131298485 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showLine(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_detal_last_month, "field 'mTvDetalLastMonth' and method 'showLine'");
      target.mTvDetalLastMonth = finder.castView(view, R.id.tv_detal_last_month, "field 'mTvDetalLastMonth'");
      view2131298484 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showLine(p0);
        }
      });
      // The field btnUpdataNode is bound to btn_updata_node_data, and taps go to updataNodeData
      // with the view.
      view = finder.findRequiredView(source, R.id.btn_updata_node_data, "field 'btnUpdataNode' and method 'updataNodeData'");
      target.btnUpdataNode = finder.castView(view, R.id.btn_updata_node_data, "field 'btnUpdataNode'");
      view2131296593 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.updataNodeData(p0);
        }
      });
      // The field names cbAve and cbMax do not follow the ids rb_timer and rb_real_time. Binding
      // goes purely by the id given here. Both views forward to switchTimerMode with the clicked
      // view.
      view = finder.findRequiredView(source, R.id.rb_timer, "field 'cbAve' and method 'switchTimerMode'");
      target.cbAve = finder.castView(view, R.id.rb_timer, "field 'cbAve'");
      view2131297840 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTimerMode(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_real_time, "field 'cbMax' and method 'switchTimerMode'");
      target.cbMax = finder.castView(view, R.id.rb_real_time, "field 'cbMax'");
      view2131297837 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTimerMode(p0);
        }
      });
      // These five views are looked up and cast only, so unbind merely nulls them.
      target.tvBreaker = finder.findRequiredViewAsType(source, R.id.tv_breaker, "field 'tvBreaker'", TextView.class);
      target.llSwitchBreaker = finder.findRequiredViewAsType(source, R.id.ll_switch_breaker, "field 'llSwitchBreaker'", LinearLayout.class);
      target.rgTimer = finder.findRequiredViewAsType(source, R.id.rg_timer, "field 'rgTimer'", RadioGroup.class);
      target.recyleFragment = finder.findRequiredViewAsType(source, R.id.recycler_fragment, "field 'recyleFragment'", FrameLayout.class);
      target.combinedChart = finder.findRequiredViewAsType(source, R.id.combinedChart, "field 'combinedChart'", CombinedChart.class);
      // switchBreker receives whichever of iv_breaker_next or iv_breaker_last was tapped. Any
      // difference in direction has to come from that view.
      view = finder.findRequiredView(source, R.id.iv_breaker_next, "field 'iv_breaker_next' and method 'switchBreker'");
      target.iv_breaker_next = finder.castView(view, R.id.iv_breaker_next, "field 'iv_breaker_next'");
      view2131297244 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchBreker(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_breaker_last, "field 'iv_breaker_last' and method 'switchBreker'");
      target.iv_breaker_last = finder.castView(view, R.id.iv_breaker_last, "field 'iv_breaker_last'");
      view2131297243 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchBreker(p0);
        }
      });
      // progressBar is bound to the id progress_combine. Only the id matters for the lookup.
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_combine, "field 'progressBar'", ProgressBar.class);
      // Taps on the history-event view go to toHiseventActivity with the view.
      view = finder.findRequiredView(source, R.id.tv_station_hisevent, "field 'tv_station_hisevent' and method 'toHiseventActivity'");
      target.tv_station_hisevent = finder.castView(view, R.id.tv_station_hisevent, "field 'tv_station_hisevent'");
      view2131298673 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toHiseventActivity(p0);
        }
      });
      // tv_smart_node and iv_smart_arrow below both call toSmartNodeControl. Tapping the label or
      // the arrow takes the same path unless the handler inspects the view.
      view = finder.findRequiredView(source, R.id.tv_smart_node, "field 'tv_station_smart_node' and method 'toSmartNodeControl'");
      target.tv_station_smart_node = finder.castView(view, R.id.tv_smart_node, "field 'tv_station_smart_node'");
      view2131298659 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toSmartNodeControl(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_smart_arrow, "field 'iv_smart_arrow' and method 'toSmartNodeControl'");
      target.iv_smart_arrow = finder.castView(view, R.id.iv_smart_arrow, "field 'iv_smart_arrow'");
      view2131297291 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toSmartNodeControl(p0);
        }
      });
      // These five views are display-only lookups, cast to TextView, TextItemView or LinearLayout
      // as declared.
      target.tv_smart_title = finder.findRequiredViewAsType(source, R.id.tv_smart_title, "field 'tv_smart_title'", TextView.class);
      target.tivStationArea = finder.findRequiredViewAsType(source, R.id.tiv_station_area, "field 'tivStationArea'", TextItemView.class);
      target.tivStationCompany = finder.findRequiredViewAsType(source, R.id.tiv_station_company, "field 'tivStationCompany'", TextItemView.class);
      target.linear_layout_content = finder.findRequiredViewAsType(source, R.id.linear_layout_content, "field 'linear_layout_content'", LinearLayout.class);
      target.linear_layout_safe = finder.findRequiredViewAsType(source, R.id.linear_layout_safe, "field 'linear_layout_safe'", LinearLayout.class);
      // Each of the next three views has its own handler, and each handler receives the view.
      view = finder.findRequiredView(source, R.id.tiv_properties_more, "field 'tiv_properties_more' and method 'clickPropertiesMore'");
      target.tiv_properties_more = finder.castView(view, R.id.tiv_properties_more, "field 'tiv_properties_more'");
      view2131298344 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickPropertiesMore(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_inspection_record, "field 'tv_inspection_record' and method 'clickTvInspectionRecord'");
      target.tv_inspection_record = finder.castView(view, R.id.tv_inspection_record, "field 'tv_inspection_record'");
      view2131298538 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickTvInspectionRecord(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_inspection_trouble, "field 'tv_inspection_trouble' and method 'clickTroubleRecord'");
      target.tv_inspection_trouble = finder.castView(view, R.id.tv_inspection_trouble, "field 'tv_inspection_trouble'");
      view2131298540 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickTroubleRecord(p0);
        }
      });
      // tv_inspection is cast to AllAngleExpandableButton. The class argument, not the field name,
      // decides the expected type.
      target.tv_inspection = finder.findRequiredViewAsType(source, R.id.tv_inspection, "field 'tv_inspection'", AllAngleExpandableButton.class);
      // The app_bar id is read from com.jalnolin.application.huayun.R rather than the R imported
      // at the top, so the lookup depends on that id being defined there.
      target.app_bar = finder.findRequiredViewAsType(source, com.jalnolin.application.huayun.R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
      target.tool_bar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
      // mToolbarTitle is cast to Button, so the layout element with toolbar_title must be a Button
      // or a subclass of it.
      target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", Button.class);
      // The last three views are bound only for clicks: the description names just a method and no
      // fragment field is set. The stored reference is the sole handle unbind has on each of them.
      view = finder.findRequiredView(source, R.id.tv_inspection_elect, "method 'clickElectRecord'");
      view2131298537 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickElectRecord(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_work_order_record, "method 'clickWorkOrderRecord'");
      view2131298730 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickWorkOrderRecord(p0);
        }
      });
      // location takes no arguments.
      view = finder.findRequiredView(source, R.id.action_location, "method 'location'");
      view2131296360 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.location();
        }
      });
    }

    @Override
    public void unbind() {
      // The local copy makes one null check cover every fragment field assignment below.
      T target = this.target;
      // A second unbind, or one made after the bindings were cleared, throws IllegalStateException
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fragment's fields lets it drop its references to these views. Any fragment
      // code that touches them after unbind sees null.
      target.mImageView = null;
      target.mTvSafeDay = null;
      target.mTvWireTestDate = null;
      target.mTvCountUnthreadReport = null;
      target.mLinearUnthreadedReport = null;
      target.mTvCountUntreadedDefect = null;
      target.mLinearUnthreadedDefect = null;
      target.mTvNowmonthElectricQuantity = null;
      target.mTvNowmonthMaxload = null;
      target.mTvNowmonthMaxloadTime = null;
      target.mTvLastmonthElectricQuantity = null;
      target.mTvLastmonthMaxload = null;
      target.mTvLastmonthMaxloadTime = null;
      target.mTvNowyearElectricQuantity = null;
      target.mTvNowyearMaxload = null;
      target.mTvNowyearMaxloadTime = null;
      target.mTvLastyearElectricQuantity = null;
      target.mTvLastyearMaxload = null;
      target.mTvLastyearMaxloadTime = null;
      target.mTivStationMaintainLog = null;
      target.mTivMainRoom = null;
      target.mTivVoltageLevel = null;
      target.mCustomersInfo = null;
      target.mTivMiddleOrLowLevel = null;
      target.mTivLowLevel = null;
      target.mTivStationAddress = null;
      target.mMapView = null;
      target.mMapMask = null;
      target.mActionZoomIn = null;
      target.mActionZoomOut = null;
      target.mTvEmpty = null;
      target.radioElectricityAcc = null;
      target.radioElectricityLoad = null;
      target.radioElectricityDemand = null;
      target.mRecyleView = null;
      target.mChartError = null;
      target.mTvUnit = null;
      target.mTvDetalNowMonth = null;
      target.mTvDetalLastMonth = null;
      target.btnUpdataNode = null;
      // cbAve and cbMax are cleared like the rest, even though their listeners are detached
      // separately further down.
      target.cbAve = null;
      target.cbMax = null;
      target.tvBreaker = null;
      target.llSwitchBreaker = null;
      target.rgTimer = null;
      target.recyleFragment = null;
      target.combinedChart = null;
      target.iv_breaker_next = null;
      target.iv_breaker_last = null;
      target.progressBar = null;
      target.tv_station_hisevent = null;
      target.tv_station_smart_node = null;
      target.iv_smart_arrow = null;
      target.tv_smart_title = null;
      target.tivStationArea = null;
      target.tivStationCompany = null;
      target.linear_layout_content = null;
      target.linear_layout_safe = null;
      target.tiv_properties_more = null;
      target.tv_inspection_record = null;
      target.tv_inspection_trouble = null;
      // tv_inspection had no listener set here, so clearing the field is all it needs.
      target.tv_inspection = null;
      target.app_bar = null;
      target.tool_bar = null;
      target.mToolbarTitle = null;

      // Each listener is removed before its reference is dropped. The anonymous listeners capture
      // target, so a view that outlives this binding would otherwise keep calling into the
      // fragment and keep it reachable. These fields are all non-null here because the constructor
      // set all 26 before returning.
      view2131298728.setOnClickListener(null);
      view2131298728 = null;
      view2131297399.setOnClickListener(null);
      view2131297399 = null;
      view2131297398.setOnClickListener(null);
      view2131297398 = null;
      view2131298350.setOnClickListener(null);
      view2131298350 = null;
      view2131296776.setOnClickListener(null);
      view2131296776 = null;
      view2131296400.setOnClickListener(null);
      view2131296400 = null;
      view2131296401.setOnClickListener(null);
      view2131296401 = null;
      view2131297812.setOnClickListener(null);
      view2131297812 = null;
      view2131297814.setOnClickListener(null);
      view2131297814 = null;
      view2131297813.setOnClickListener(null);
      view2131297813 = null;
      view2131298485.setOnClickListener(null);
      view2131298485 = null;
      view2131298484.setOnClickListener(null);
      view2131298484 = null;
      view2131296593.setOnClickListener(null);
      view2131296593 = null;
      view2131297840.setOnClickListener(null);
      view2131297840 = null;
      view2131297837.setOnClickListener(null);
      view2131297837 = null;
      view2131297244.setOnClickListener(null);
      view2131297244 = null;
      view2131297243.setOnClickListener(null);
      view2131297243 = null;
      view2131298673.setOnClickListener(null);
      view2131298673 = null;
      view2131298659.setOnClickListener(null);
      view2131298659 = null;
      view2131297291.setOnClickListener(null);
      view2131297291 = null;
      view2131298344.setOnClickListener(null);
      view2131298344 = null;
      view2131298538.setOnClickListener(null);
      view2131298538 = null;
      view2131298540.setOnClickListener(null);
      view2131298540 = null;
      // These three views had no fragment field, so resetting their listeners through the stored
      // references is the only cleanup they get.
      view2131298537.setOnClickListener(null);
      view2131298537 = null;
      view2131298730.setOnClickListener(null);
      view2131298730 = null;
      view2131296360.setOnClickListener(null);
      view2131296360 = null;

      // Cleared last, so the null check at the top of unbind rejects any later call.
      this.target = null;
    }
  }
}
