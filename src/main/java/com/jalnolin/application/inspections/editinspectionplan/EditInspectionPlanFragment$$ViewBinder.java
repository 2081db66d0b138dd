/*
 * Binds the views of an EditInspectionPlanFragment's layout to its fields and wires nine of them
 * to its click handlers, then undoes this on unbind. bind only creates an InnerUnbinder; its
 * constructor does every lookup through the Finder and throws, naming the description string, when
 * a required view is missing or has the wrong type. The unbinder keeps its own reference to each
 * view that got a listener, so unbind can detach them after the fragment's fields are cleared.
 * unbind works once: a second call throws IllegalStateException because the target has already
 * been set to null.
 */
package com.jalnolin.application.inspections.editinspectionplan;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.TextItemViewLeft;
import com.jalnolin.common.widget.listView.FullListView;

public class EditInspectionPlanFragment$$ViewBinder<T extends EditInspectionPlanFragment> implements ViewBinder<T> {
  /**
   * All lookups and listener wiring happen in the InnerUnbinder constructor; the caller keeps the
   * returned Unbinder to release them later.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Lives from bind to unbind, holding the target and the clickable views; it is generic in T so
   * subclasses of the fragment reuse the same bindings.
   */
  protected static class InnerUnbinder<T extends EditInspectionPlanFragment> implements Unbinder {
    protected T target;

    /**
     * Each view-typed field here holds one view that received a click listener, so unbind can
     * remove that listener even though the target's matching field has already been set to null.
     */
    private View view2131298604;

    private View view2131298513;

    private View view2131298514;

    private View view2131298453;

    private View view2131298451;

    private View view2131298454;

    private View view2131298481;

    private View view2131298647;

    private View view2131298203;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the handler, so a missing view reports both uses;
      // castView then checks the found view against the field's type.
      view = finder.findRequiredView(source, R.id.tv_path_name, "field 'tvPathName' and method 'changePath'");
      target.tvPathName = finder.castView(view, R.id.tv_path_name, "field 'tvPathName'");
      view2131298604 = view;
      // DebouncingOnClickListener ignores clicks that arrive before its reset has run on the main
      // thread, so a fast double tap reaches the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.changePath(p0);
        }
      });
      // Views with no click handler are found and type-checked in a single call, and no reference
      // to them is kept here.
      target.tvPathArea = finder.findRequiredViewAsType(source, R.id.tv_path_area, "field 'tvPathArea'", TextItemViewLeft.class);
      target.linearPathCreaterEidt = finder.findRequiredViewAsType(source, R.id.linear_path_creater_eidt, "field 'linearPathCreaterEidt'", LinearLayout.class);
      target.fragmentPathDetails = finder.findRequiredViewAsType(source, R.id.fragment_path_details, "field 'fragmentPathDetails'", FrameLayout.class);
      target.fragmentMap = finder.findRequiredViewAsType(source, R.id.fragment_map, "field 'fragmentMap'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.tv_exe_team, "field 'tvExeTeam' and method 'selectTeam'");
      target.tvExeTeam = finder.castView(view, R.id.tv_exe_team, "field 'tvExeTeam'");
      view2131298513 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectTeam(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_exe_user, "field 'tvExeUser' and method 'selectProUser'");
      target.tvExeUser = finder.castView(view, R.id.tv_exe_user, "field 'tvExeUser'");
      view2131298514 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectProUser(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_create_user, "field 'tvCreateUser' and method 'clickCreater'");
      target.tvCreateUser = finder.castView(view, R.id.tv_create_user, "field 'tvCreateUser'");
      view2131298453 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickCreater(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_create_date, "field 'tvCreateDate' and method 'clickCreateDate'");
      target.tvCreateDate = finder.castView(view, R.id.tv_create_date, "field 'tvCreateDate'");
      view2131298451 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickCreateDate(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_create_work_order, "field 'tvCreateWorkOrder' and method 'clickCreateWorkOrder'");
      target.tvCreateWorkOrder = finder.castView(view, R.id.tv_create_work_order, "field 'tvCreateWorkOrder'");
      view2131298454 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickCreateWorkOrder(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'clickDelete'");
      target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
      view2131298481 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickDelete(p0);
        }
      });
      target.tvCancle = finder.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
      // Only the save view gets a handler in the footer; the cancel view above is bound as a plain
      // field with no listener.
      view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'saveButton'");
      target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
      view2131298647 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.saveButton(p0);
        }
      });
      target.linearLayoutFoot = finder.findRequiredViewAsType(source, R.id.linear_layout_foot, "field 'linearLayoutFoot'", LinearLayout.class);
      target.errorView = finder.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
      target.loadingView = finder.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressBar.class);
      target.listPathCreaterInfo = finder.findRequiredViewAsType(source, R.id.list_path_creater_info, "field 'listPathCreaterInfo'", FullListView.class);
      // A second view also calls clickCreateDate, matching the fragment's two-id @OnClick, and
      // gets its own stored reference so both listeners are removed in unbind.
      view = finder.findRequiredView(source, R.id.tc_create_time, "field 'tcCreateTime' and method 'clickCreateDate'");
      target.tcCreateTime = finder.castView(view, R.id.tc_create_time, "field 'tcCreateTime'");
      view2131298203 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickCreateDate(p0);
        }
      });
      target.tvPathStation = finder.findRequiredViewAsType(source, R.id.tv_path_station, "field 'tvPathStation'", TextItemViewLeft.class);
      target.fragmentDatePlan = finder.findRequiredViewAsType(source, R.id.fragment_date_plan, "field 'fragmentDatePlan'", FrameLayout.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; throwing here stops the code below from calling
      // setOnClickListener on view fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fragment's fields drops its references to the view hierarchy being torn down.
      target.tvPathName = null;
      target.tvPathArea = null;
      target.linearPathCreaterEidt = null;
      target.fragmentPathDetails = null;
      target.fragmentMap = null;
      target.tvExeTeam = null;
      target.tvExeUser = null;
      target.tvCreateUser = null;
      target.tvCreateDate = null;
      target.tvCreateWorkOrder = null;
      target.tvDelete = null;
      target.tvCancle = null;
      target.tvSave = null;
      target.linearLayoutFoot = null;
      target.errorView = null;
      target.loadingView = null;
      target.listPathCreaterInfo = null;
      target.tcCreateTime = null;
      target.tvPathStation = null;
      target.fragmentDatePlan = null;
      target.toolbar = null;

      // Each anonymous listener holds the target, so it is detached from its view before the
      // reference is dropped; otherwise the view would keep the fragment reachable.
      view2131298604.setOnClickListener(null);
      view2131298604 = null;
      view2131298513.setOnClickListener(null);
      view2131298513 = null;
      view2131298514.setOnClickListener(null);
      view2131298514 = null;
      view2131298453.setOnClickListener(null);
      view2131298453 = null;
      view2131298451.setOnClickListener(null);
      view2131298451 = null;
      view2131298454.setOnClickListener(null);
      view2131298454 = null;
      view2131298481.setOnClickListener(null);
      view2131298481 = null;
      view2131298647.setOnClickListener(null);
      view2131298647 = null;
      view2131298203.setOnClickListener(null);
      view2131298203 = null;

      // Clearing target last is what makes the check at the top of unbind reject a second call.
      this.target = null;
    }
  }
}
