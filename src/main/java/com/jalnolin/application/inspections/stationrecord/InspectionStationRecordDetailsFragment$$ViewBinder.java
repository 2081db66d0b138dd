/*
 * Binds the views of an inspection station record details fragment to its fields and click
 * handlers, and later releases them. The bind method only creates an InnerUnbinder, whose
 * constructor does all the work. It looks up each view in the source, assigns it to a field on the
 * target fragment, and attaches a debounced click listener that calls a handler method on that
 * target. Views with listeners are also kept in fields of the unbinder. This lets unbind null the
 * fragment's fields, detach every listener and clear the target. The unbinder must receive exactly
 * one unbind call after a successful bind.
 */
package com.jalnolin.application.inspections.stationrecord;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.DefectListView;
import com.jalnolin.common.widget.IGridView;
import com.jalnolin.common.widget.ScrollViewListener;
import com.jalnolin.common.widget.TextItemViewLeft;
import com.jalnolin.common.widget.checkindetailsitem.CheckInDetailsItem;
import com.jalnolin.common.widget.docview.DocView;
import com.jalnolin.common.widget.listView.FullListView;

/**
 * The binder keeps no state of its own. Each bind call returns a fresh unbinder, and that unbinder
 * is the only handle that can undo the bindings it made.
 */
public class InspectionStationRecordDetailsFragment$$ViewBinder<T extends InspectionStationRecordDetailsFragment>
    implements ViewBinder<T> {
  /**
   * The source is whatever the Finder searches for views, and every lookup goes through it. The
   * caller must keep the returned Unbinder and call unbind on it once, when the views are
   * discarded.
   */
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Tracks the bound fragment and each view that received a click listener, so the bindings can be
   * reversed.
   */
  protected static class InnerUnbinder<T extends InspectionStationRecordDetailsFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared only by unbind. A null value means the bindings have
     * already been released, and unbind uses it to reject a second call.
     */
    protected T target;

    /**
     * Each field of this kind holds one view that got a click listener in the constructor. It
     * exists only so unbind can remove that listener, and three of these views have no field on
     * the target.
     */
    private View view2131298205;

    private View view2131298844;

    private View view2131298204;

    private View view2131298843;

    private View view2131298515;

    private View view2131298516;

    private View view2131298441;

    private View view2131298479;

    private View view2131297683;

    private View view2131297675;

    private View view2131297682;

    private View view2131297674;

    private View view2131297932;

    private View view2131296853;

    private View view2131296843;

    private View view2131296850;

    private View view2131297256;

    private View view2131296842;

    private View view2131296841;

    private View view2131296847;

    /**
     * Every lookup here is required: if a view is missing or has the wrong type, the Finder throws
     * and the quoted description ends up in the error message. If that happens partway through,
     * fields assigned earlier stay set on the target, and no unbinder is returned to undo them.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // This call finds the view and casts it to the given class in one step. The target fields
      // are assigned directly, so they must be visible from this package.
      target.imgStation = finder.findRequiredViewAsType(source, R.id.img_station, "field 'imgStation'", ImageView.class);
      target.listCustomer = finder.findRequiredViewAsType(source, R.id.list_customer, "field 'listCustomer'", FullListView.class);
      target.workInfoText = finder.findRequiredViewAsType(source, R.id.work_info_text, "field 'workInfoText'", TextView.class);
      target.workInfoEdit = finder.findRequiredViewAsType(source, R.id.work_info_edit, "field 'workInfoEdit'", EditText.class);
      target.docView = finder.findRequiredViewAsType(source, R.id.doc_view, "field 'docView'", DocView.class);
      target.workPhotoText = finder.findRequiredViewAsType(source, R.id.work_photo_text, "field 'workPhotoText'", TextView.class);
      target.workPhotoGrid = finder.findRequiredViewAsType(source, R.id.work_photo_grid, "field 'workPhotoGrid'", IGridView.class);
      target.work_photo = finder.findRequiredViewAsType(source, R.id.work_photo, "field 'work_photo'", IGridView.class);
      target.lineGridPhone = finder.findRequiredViewAsType(source, R.id.line_grid_phone, "field 'lineGridPhone'", LinearLayout.class);
      target.workTimeText = finder.findRequiredViewAsType(source, R.id.work_time_text, "field 'workTimeText'", TextView.class);
      target.workTimeText2 = finder.findRequiredViewAsType(source, R.id.work_time_text2, "field 'workTimeText2'", TextView.class);
      // Views that need both a field and a handler are fetched untyped first, because the same
      // View object must be kept for the listener. castView then casts it to the type of the field
      // being assigned.
      View view = finder.findRequiredView(source, R.id.tc_start_time, "field 'tcStartTime' and method 'clickStartTimeView'");
      target.tcStartTime = finder.castView(view, R.id.tc_start_time, "field 'tcStartTime'");
      view2131298205 = view;
      // The listener calls the constructor's target parameter, not this.target, which is why that
      // parameter is final. Setting this.target to null therefore does not stop the listener on
      // its own. The debouncing base class drops clicks that arrive before it re-enables itself,
      // so quick double taps call the handler only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickStartTimeView(p0);
        }
      });
      // This view shares the clickStartTimeView handler with tc_start_time. The handler receives
      // the clicked view as its argument, which is the only way it can tell the two apart.
      view = finder.findRequiredView(source, R.id.work_time_start, "field 'workTimeStart' and method 'clickStartTimeView'");
      target.workTimeStart = finder.castView(view, R.id.work_time_start, "field 'workTimeStart'");
      view2131298844 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickStartTimeView(p0);
        }
      });
      // The end-time views follow the same pattern: tc_end_time and work_time_end both lead to
      // clickEndTimeView.
      view = finder.findRequiredView(source, R.id.tc_end_time, "field 'tcEndTime' and method 'clickEndTimeView'");
      target.tcEndTime = finder.castView(view, R.id.tc_end_time, "field 'tcEndTime'");
      view2131298204 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickEndTimeView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.work_time_end, "field 'workTimeEnd' and method 'clickEndTimeView'");
      target.workTimeEnd = finder.castView(view, R.id.work_time_end, "field 'workTimeEnd'");
      view2131298843 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickEndTimeView(p0);
        }
      });
      target.linearLayoutEnd = finder.findRequiredViewAsType(source, R.id.linear_layout_end, "field 'linearLayoutEnd'", LinearLayout.class);
      // Team and user selection, check-in and defect record views each map to their own handler,
      // one listener per view.
      view = finder.findRequiredView(source, R.id.tv_execute_team, "field 'tvExecuteTeam' and method 'changeTeam'");
      target.tvExecuteTeam = finder.castView(view, R.id.tv_execute_team, "field 'tvExecuteTeam'");
      view2131298515 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.changeTeam(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_execute_user, "field 'tvExecuteUser' and method 'clickExeUser'");
      target.tvExecuteUser = finder.castView(view, R.id.tv_execute_user, "field 'tvExecuteUser'");
      view2131298516 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickExeUser(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_checkin, "field 'tvCheckin' and method 'clickCheckIn'");
      target.tvCheckin = finder.castView(view, R.id.tv_checkin, "field 'tvCheckin'");
      view2131298441 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickCheckIn(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_defect_record, "field 'tvDefectRecord' and method 'clickDefectView'");
      target.tvDefectRecord = finder.castView(view, R.id.tv_defect_record, "field 'tvDefectRecord'");
      view2131298479 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickDefectView(p0);
        }
      });
      // From here, plain fields that need no listener are mixed in with the ones that do. Their
      // order only matters for which missing view is reported first.
      target.list_order_dispose = finder.findRequiredViewAsType(source, R.id.list_order_dispose, "field 'list_order_dispose'", FullListView.class);
      target.doc_layout_finish = finder.findRequiredViewAsType(source, R.id.doc_layout_finish, "field 'doc_layout_finish'", LinearLayout.class);
      // The four order action views bind start, finish, save and delete to separate handlers. Each
      // is kept in its own unbinder field for cleanup.
      view = finder.findRequiredView(source, R.id.order_start_btn, "field 'order_start_btn' and method 'clickStart'");
      target.order_start_btn = finder.castView(view, R.id.order_start_btn, "field 'order_start_btn'");
      view2131297683 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickStart(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.order_end_btn, "field 'order_end_btn' and method 'clickFinishView'");
      target.order_end_btn = finder.castView(view, R.id.order_end_btn, "field 'order_end_btn'");
      view2131297675 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickFinishView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.order_save, "field 'order_save' and method 'saveOrderView'");
      target.order_save = finder.castView(view, R.id.order_save, "field 'order_save'");
      view2131297682 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.saveOrderView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.order_delete, "field 'order_delete' and method 'clickDeleteView'");
      target.order_delete = finder.castView(view, R.id.order_delete, "field 'order_delete'");
      view2131297674 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickDeleteView(p0);
        }
      });
      target.footer_layout = finder.findRequiredViewAsType(source, R.id.footer_layout, "field 'footer_layout'", LinearLayout.class);
      target.liner_edit = finder.findRequiredViewAsType(source, R.id.liner_edit, "field 'liner_edit'", LinearLayout.class);
      target.linear_finish = finder.findRequiredViewAsType(source, R.id.linear_finish, "field 'linear_finish'", LinearLayout.class);
      target.ll_grid = finder.findRequiredViewAsType(source, R.id.ll_grid, "field 'll_grid'", LinearLayout.class);
      target.ll_doc_layout_finish = finder.findRequiredViewAsType(source, R.id.ll_doc_layout_finish, "field 'll_doc_layout_finish'", LinearLayout.class);
      // The scroll container is bound as ScrollViewListener rather than a platform scroll view, so
      // the layout must declare that exact widget type.
      target.scroll_view = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollViewListener.class);
      target.frame_layout = finder.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
      // InspectionStationRecordExpandleView comes from this same package, which is why it needs no
      // import.
      target.expandleView = finder.findRequiredViewAsType(source, R.id.expandleView, "field 'expandleView'", InspectionStationRecordExpandleView.class);
      target.floating_bar = finder.findRequiredViewAsType(source, R.id.floating_bar, "field 'floating_bar'", ImageView.class);
      target.rlBar = finder.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
      target.linear_proc_user = finder.findRequiredViewAsType(source, R.id.linear_proc_user, "field 'linear_proc_user'", LinearLayout.class);
      target.itemCheck = finder.findRequiredViewAsType(source, R.id.item_check, "field 'itemCheck'", CheckInDetailsItem.class);
      target.listDefect = finder.findRequiredViewAsType(source, R.id.list_defect, "field 'listDefect'", DefectListView.class);
      target.tv_check_record_title = finder.findRequiredViewAsType(source, R.id.tv_check_record_title, "field 'tv_check_record_title'", TextView.class);
      target.tv_defect_record_title = finder.findRequiredViewAsType(source, R.id.tv_defect_record_title, "field 'tv_defect_record_title'", TextView.class);
      // rlSearch gets both a field and the clickSearchView handler, while linearSearch just below
      // is bound as a plain field only.
      view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'clickSearchView'");
      target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
      view2131297932 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickSearchView(p0);
        }
      });
      target.linearSearch = finder.findRequiredViewAsType(source, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
      // Each of the three device views (voltage, breaker, other) has a field on the target as well
      // as its own handler.
      view = finder.findRequiredView(source, R.id.device_voltage, "field 'deviceVoltage' and method 'clickVoltage'");
      target.deviceVoltage = finder.castView(view, R.id.device_voltage, "field 'deviceVoltage'");
      view2131296853 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickVoltage(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.device_breaker, "field 'deviceBreaker' and method 'clickBreaker'");
      target.deviceBreaker = finder.castView(view, R.id.device_breaker, "field 'deviceBreaker'");
      view2131296843 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickBreaker(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.device_other, "field 'deviceOther' and method 'clickOther'");
      target.deviceOther = finder.castView(view, R.id.device_other, "field 'deviceOther'");
      view2131296850 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickOther(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_fold, "field 'ivFold' and method 'clickIvFold'");
      target.ivFold = finder.castView(view, R.id.iv_fold, "field 'ivFold'");
      view2131297256 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickIvFold(p0);
        }
      });
      // The device_ana, device_acc and device_dig views are only wired to handlers and have no
      // field on the target. That is why the description names only the method, and why unbind has
      // nothing to null on the target for them.
      view = finder.findRequiredView(source, R.id.device_ana, "method 'clickDeviceANA'");
      view2131296842 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickDeviceANA(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.device_acc, "method 'clickDeviceACC'");
      view2131296841 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickDeviceACC(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.device_dig, "method 'clickDeviceDIG'");
      view2131296847 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickDeviceDIG(p0);
        }
      });
    }

    /**
     * This releases the bindings in three steps: it nulls the fragment's view fields, removes each
     * click listener, and then clears the target. Calling it a second time throws instead of doing
     * nothing.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // The null target is the marker that unbind already ran. Without this check, a second call
      // would fail later with a NullPointerException on the first cleared view field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only fields assigned in the constructor are cleared here, so the fragment stops
      // referencing views that belong to a discarded layout.
      target.imgStation = null;
      target.listCustomer = null;
      target.workInfoText = null;
      target.workInfoEdit = null;
      target.docView = null;
      target.workPhotoText = null;
      target.workPhotoGrid = null;
      target.work_photo = null;
      target.lineGridPhone = null;
      target.workTimeText = null;
      target.workTimeText2 = null;
      target.tcStartTime = null;
      target.workTimeStart = null;
      target.tcEndTime = null;
      target.workTimeEnd = null;
      target.linearLayoutEnd = null;
      target.tvExecuteTeam = null;
      target.tvExecuteUser = null;
      target.tvCheckin = null;
      target.tvDefectRecord = null;
      target.list_order_dispose = null;
      target.doc_layout_finish = null;
      target.order_start_btn = null;
      target.order_end_btn = null;
      target.order_save = null;
      target.order_delete = null;
      target.footer_layout = null;
      target.liner_edit = null;
      target.linear_finish = null;
      target.ll_grid = null;
      target.ll_doc_layout_finish = null;
      target.scroll_view = null;
      target.frame_layout = null;
      target.expandleView = null;
      target.floating_bar = null;
      target.rlBar = null;
      target.linear_proc_user = null;
      target.itemCheck = null;
      target.listDefect = null;
      target.tv_check_record_title = null;
      target.tv_defect_record_title = null;
      target.rlSearch = null;
      target.linearSearch = null;
      target.deviceVoltage = null;
      target.deviceBreaker = null;
      target.deviceOther = null;
      target.ivFold = null;

      // Each listener holds the target directly, so a view that outlives this call could still
      // invoke fragment handlers. Setting the listener to null breaks that link, and then the
      // stored view reference is dropped too.
      view2131298205.setOnClickListener(null);
      view2131298205 = null;
      view2131298844.setOnClickListener(null);
      view2131298844 = null;
      view2131298204.setOnClickListener(null);
      view2131298204 = null;
      view2131298843.setOnClickListener(null);
      view2131298843 = null;
      view2131298515.setOnClickListener(null);
      view2131298515 = null;
      view2131298516.setOnClickListener(null);
      view2131298516 = null;
      view2131298441.setOnClickListener(null);
      view2131298441 = null;
      view2131298479.setOnClickListener(null);
      view2131298479 = null;
      view2131297683.setOnClickListener(null);
      view2131297683 = null;
      view2131297675.setOnClickListener(null);
      view2131297675 = null;
      view2131297682.setOnClickListener(null);
      view2131297682 = null;
      view2131297674.setOnClickListener(null);
      view2131297674 = null;
      view2131297932.setOnClickListener(null);
      view2131297932 = null;
      view2131296853.setOnClickListener(null);
      view2131296853 = null;
      view2131296843.setOnClickListener(null);
      view2131296843 = null;
      view2131296850.setOnClickListener(null);
      view2131296850 = null;
      view2131297256.setOnClickListener(null);
      view2131297256 = null;
      // These three views have no target field, but their listeners still captured the target, so
      // they need the same cleanup as the others.
      view2131296842.setOnClickListener(null);
      view2131296842 = null;
      view2131296841.setOnClickListener(null);
      view2131296841 = null;
      view2131296847.setOnClickListener(null);
      view2131296847 = null;

      // Clearing the target last means a failure in the steps above leaves it set, so unbind would
      // not report the bindings as already cleared.
      this.target = null;
    }
  }
}
