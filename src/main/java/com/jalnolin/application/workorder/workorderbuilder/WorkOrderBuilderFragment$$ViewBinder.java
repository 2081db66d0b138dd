/*
 * Connects a WorkOrderBuilderFragment to its inflated layout and later disconnects it. bind
 * creates an InnerUnbinder, and its constructor looks up each view the fragment needs in source,
 * stores it on the fragment's public fields, and attaches click listeners that forward to the
 * fragment's handler methods. The views that carry listeners are also kept in private fields so
 * unbind can detach those listeners. unbind is meant to follow bind once: it clears the fragment's
 * view fields, removes the listeners and drops the target, so a second call throws.
 */
package com.jalnolin.application.workorder.workorderbuilder;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.TextInputView2;
import com.jalnolin.common.widget.TextItemViewLeft;
import com.jalnolin.common.widget.docview.DocView;
import com.jalnolin.common.widget.listView.FullListView;

/**
 * T is bounded by WorkOrderBuilderFragment because every field and handler touched here is
 * declared there, so an instance of any subclass can be bound through this one class.
 */
public class WorkOrderBuilderFragment$$ViewBinder<T extends WorkOrderBuilderFragment> implements ViewBinder<T> {
  /**
   * All binding happens inside the InnerUnbinder constructor; the returned object is the only
   * handle that can undo it later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the listener-bearing views from bind until unbind, so its lifetime
   * matches one inflated view hierarchy of the fragment.
   */
  public static class InnerUnbinder<T extends WorkOrderBuilderFragment> implements Unbinder {
    /**
     * Set in the constructor and nulled as the last step of unbind; a null here is how unbind
     * recognises a repeated call.
     */
    protected T target;

    /**
     * Each view-prefixed field keeps one view that was given a click listener, so unbind can
     * remove that listener; views bound without a listener are not kept.
     */
    private View view2131298492;

    private View view2131298516;

    private View view2131298429;

    private View view2131298680;

    private View view2131298415;

    private View view2131298515;

    private View view2131298621;

    private View view2131298620;

    private View view2131298618;

    private View view2131298617;

    private View view2131298203;

    private View view2131298452;

    private View view2131298647;

    private View view2131298481;

    /**
     * Runs the lookups in a fixed sequence against source. Each quoted description names the
     * field, and the handler when there is one, so the library can report a missing or mistyped
     * view by that name. The listeners capture the final target parameter, so they always call the
     * fragment that was bound here.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Views with no click handler are found and checked against the given class in a single
      // call, then assigned straight to the fragment.
      target.tv_order_type = finder.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextItemViewLeft.class);
      target.tv_order_number = finder.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextItemViewLeft.class);
      target.tv_check_user = finder.findRequiredViewAsType(source, R.id.tv_check_user, "field 'tv_check_user'", TextItemViewLeft.class);
      // Views with a handler are first found as a plain View and kept in the private field, then
      // castView converts them to the type of the fragment's field, inferred from the assignment.
      view2131298492 = finder.findRequiredView(source, R.id.tv_dispose_idea, "field 'tv_dispose_idea' and method 'tvDisposeIdea'");
      target.tv_dispose_idea = finder.castView(view2131298492, R.id.tv_dispose_idea, "field 'tv_dispose_idea'");
      // DebouncingOnClickListener hands the click to doClick and can drop a click that arrives
      // right after another; doClick passes the view on to the fragment's handler.
      view2131298492.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.tvDisposeIdea(view);
        }
      });
      target.tv_dispose_supplement_idea = finder.findRequiredViewAsType(source, R.id.tv_dispose_supplement_idea, "field 'tv_dispose_supplement_idea'", EditText.class);
      target.tv_plan_solve_start = finder.findRequiredViewAsType(source, R.id.tv_plan_solve_start, "field 'tv_plan_solve_start'", TextView.class);
      target.tv_plan_solve_end = finder.findRequiredViewAsType(source, R.id.tv_plan_solve_end, "field 'tv_plan_solve_end'", TextView.class);
      view2131298516 = finder.findRequiredView(source, R.id.tv_execute_user, "field 'tv_execute_user' and method 'clickExeUser'");
      target.tv_execute_user = finder.castView(view2131298516, R.id.tv_execute_user, "field 'tv_execute_user'");
      view2131298516.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickExeUser(view);
        }
      });
      target.listDefectRecord = finder.findRequiredViewAsType(source, R.id.list_defect_record, "field 'listDefectRecord'", FullListView.class);
      // tv_cancle, tv_submit, tv_save and tv_delete all forward to saveOrCancle, and the fragment
      // tells them apart by the clicked view's id.
      view2131298429 = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'saveOrCancle'");
      target.tvCancle = finder.castView(view2131298429, R.id.tv_cancle, "field 'tvCancle'");
      view2131298429.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.saveOrCancle(view);
        }
      });
      view2131298680 = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'saveOrCancle'");
      target.tvSubmit = finder.castView(view2131298680, R.id.tv_submit, "field 'tvSubmit'");
      view2131298680.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.saveOrCancle(view);
        }
      });
      target.linearLayoutFoot = finder.findRequiredViewAsType(source, R.id.linear_layout_foot, "field 'linearLayoutFoot'", LinearLayout.class);
      view2131298415 = finder.findRequiredView(source, R.id.tv_add_defect, "field 'tvAddDefect' and method 'addNewDefect'");
      target.tvAddDefect = finder.castView(view2131298415, R.id.tv_add_defect, "field 'tvAddDefect'");
      view2131298415.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.addNewDefect(view);
        }
      });
      target.tvDefectRecord = finder.findRequiredViewAsType(source, R.id.tv_defect_record, "field 'tvDefectRecord'", TextView.class);
      target.tvOrderChange = finder.findRequiredViewAsType(source, R.id.tv_order_change, "field 'tvOrderChange'", TextView.class);
      target.tvEmptyView = finder.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
      view2131298515 = finder.findRequiredView(source, R.id.tv_execute_team, "field 'tv_execute_team' and method 'changeTeam'");
      target.tv_execute_team = finder.castView(view2131298515, R.id.tv_execute_team, "field 'tv_execute_team'");
      view2131298515.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.changeTeam(view);
        }
      });
      target.linear_foot = finder.findRequiredViewAsType(source, R.id.linear_foot, "field 'linear_foot'", LinearLayout.class);
      target.linear_layout_record = finder.findRequiredViewAsType(source, R.id.linear_layout_record, "field 'linear_layout_record'", LinearLayout.class);
      target.linear_layout_list = finder.findRequiredViewAsType(source, R.id.linear_layout_list, "field 'linear_layout_list'", LinearLayout.class);
      target.linear_layout_dipose_supplement = finder.findRequiredViewAsType(source, R.id.linear_layout_dipose_supplement, "field 'linear_layout_dipose_supplement'", LinearLayout.class);
      target.input_follow_task = finder.findRequiredViewAsType(source, R.id.input_follow_task, "field 'input_follow_task'", TextInputView2.class);
      target.linear_layout_trouble = finder.findRequiredViewAsType(source, R.id.linear_layout_trouble, "field 'linear_layout_trouble'", LinearLayout.class);
      target.tv_car = finder.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextItemViewLeft.class);
      target.tv_things = finder.findRequiredViewAsType(source, R.id.tv_things, "field 'tv_things'", TextItemViewLeft.class);
      target.linear_layout_trouble_dispose = finder.findRequiredViewAsType(source, R.id.linear_layout_trouble_dispose, "field 'linear_layout_trouble_dispose'", LinearLayout.class);
      target.linear_layout_dispose_common = finder.findRequiredViewAsType(source, R.id.linear_layout_dispose_common, "field 'linear_layout_dispose_common'", LinearLayout.class);
      // The four plan-time views call handlers that take no arguments, so the clicked view is not
      // passed on.
      view2131298621 = finder.findRequiredView(source, R.id.tv_plan_solve_start_ymd, "field 'tv_plan_solve_start_ymd' and method 'set_defect_find_date'");
      target.tv_plan_solve_start_ymd = finder.castView(view2131298621, R.id.tv_plan_solve_start_ymd, "field 'tv_plan_solve_start_ymd'");
      view2131298621.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.set_defect_find_date();
        }
      });
      view2131298620 = finder.findRequiredView(source, R.id.tv_plan_solve_start_hms, "field 'tv_plan_solve_start_hms' and method 'set_defect_find_time'");
      target.tv_plan_solve_start_hms = finder.castView(view2131298620, R.id.tv_plan_solve_start_hms, "field 'tv_plan_solve_start_hms'");
      view2131298620.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.set_defect_find_time();
        }
      });
      view2131298618 = finder.findRequiredView(source, R.id.tv_plan_solve_end_ymd, "field 'tv_plan_solve_end_ymd' and method 'set_reg_date'");
      target.tv_plan_solve_end_ymd = finder.castView(view2131298618, R.id.tv_plan_solve_end_ymd, "field 'tv_plan_solve_end_ymd'");
      view2131298618.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.set_reg_date();
        }
      });
      view2131298617 = finder.findRequiredView(source, R.id.tv_plan_solve_end_hms, "field 'tv_plan_solve_end_hms' and method 'set_reg_time'");
      target.tv_plan_solve_end_hms = finder.castView(view2131298617, R.id.tv_plan_solve_end_hms, "field 'tv_plan_solve_end_hms'");
      view2131298617.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.set_reg_time();
        }
      });
      // The clock and the text view for the creation time both open the same picker through
      // clickCreateData.
      view2131298203 = finder.findRequiredView(source, R.id.tc_create_time, "field 'tc_create_time' and method 'clickCreateData'");
      target.tc_create_time = finder.castView(view2131298203, R.id.tc_create_time, "field 'tc_create_time'");
      view2131298203.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickCreateData(view);
        }
      });
      view2131298452 = finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time' and method 'clickCreateData'");
      target.tv_create_time = finder.castView(view2131298452, R.id.tv_create_time, "field 'tv_create_time'");
      view2131298452.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickCreateData(view);
        }
      });
      view2131298647 = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'saveOrCancle'");
      target.tvSave = finder.castView(view2131298647, R.id.tv_save, "field 'tvSave'");
      view2131298647.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.saveOrCancle(view);
        }
      });
      target.docView = finder.findRequiredViewAsType(source, R.id.doc_view, "field 'docView'", DocView.class);
      target.tv_electtest_task = finder.findRequiredViewAsType(source, R.id.tv_electtest_task, "field 'tv_electtest_task'", TextItemViewLeft.class);
      view2131298481 = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'saveOrCancle'");
      target.tv_delete = finder.castView(view2131298481, R.id.tv_delete, "field 'tv_delete'");
      view2131298481.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.saveOrCancle(view);
        }
      });
      target.frame_date_calendar = finder.findRequiredViewAsType(source, R.id.frame_date_calendar, "field 'frame_date_calendar'", FrameLayout.class);
      target.frame_station_list = finder.findRequiredViewAsType(source, R.id.frame_station_list, "field 'frame_station_list'", FrameLayout.class);
    }

    /**
     * The null check turns a second call into an IllegalStateException with a clear message
     * instead of a failure on the already cleared listener views.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every view field stops the fragment from holding the old view hierarchy once its
      // views are gone; fragment code that reads these fields after unbind sees null.
      target.tv_order_type = null;
      target.tv_order_number = null;
      target.tv_check_user = null;
      target.tv_dispose_idea = null;
      target.tv_dispose_supplement_idea = null;
      target.tv_plan_solve_start = null;
      target.tv_plan_solve_end = null;
      target.tv_execute_user = null;
      target.listDefectRecord = null;
      target.tvCancle = null;
      target.tvSubmit = null;
      target.linearLayoutFoot = null;
      target.tvAddDefect = null;
      target.tvDefectRecord = null;
      target.tvOrderChange = null;
      target.tvEmptyView = null;
      target.tv_execute_team = null;
      target.linear_foot = null;
      target.linear_layout_record = null;
      target.linear_layout_list = null;
      target.linear_layout_dipose_supplement = null;
      target.input_follow_task = null;
      target.linear_layout_trouble = null;
      target.tv_car = null;
      target.tv_things = null;
      target.linear_layout_trouble_dispose = null;
      target.linear_layout_dispose_common = null;
      target.tv_plan_solve_start_ymd = null;
      target.tv_plan_solve_start_hms = null;
      target.tv_plan_solve_end_ymd = null;
      target.tv_plan_solve_end_hms = null;
      target.tc_create_time = null;
      target.tv_create_time = null;
      target.tvSave = null;
      target.docView = null;
      target.tv_electtest_task = null;
      target.tv_delete = null;
      target.frame_date_calendar = null;
      target.frame_station_list = null;

      // Each listener is removed before its reference is dropped, because the anonymous listeners
      // capture target and would otherwise keep the fragment reachable from the views.
      view2131298492.setOnClickListener(null);
      view2131298492 = null;
      view2131298516.setOnClickListener(null);
      view2131298516 = null;
      view2131298429.setOnClickListener(null);
      view2131298429 = null;
      view2131298680.setOnClickListener(null);
      view2131298680 = null;
      view2131298415.setOnClickListener(null);
      view2131298415 = null;
      view2131298515.setOnClickListener(null);
      view2131298515 = null;
      view2131298621.setOnClickListener(null);
      view2131298621 = null;
      view2131298620.setOnClickListener(null);
      view2131298620 = null;
      view2131298618.setOnClickListener(null);
      view2131298618 = null;
      view2131298617.setOnClickListener(null);
      view2131298617 = null;
      view2131298203.setOnClickListener(null);
      view2131298203 = null;
      view2131298452.setOnClickListener(null);
      view2131298452 = null;
      view2131298647.setOnClickListener(null);
      view2131298647 = null;
      view2131298481.setOnClickListener(null);
      view2131298481 = null;
      // Done last, so the check at the top only trips once all the clearing above has completed.
      this.target = null;
    }
  }
}
