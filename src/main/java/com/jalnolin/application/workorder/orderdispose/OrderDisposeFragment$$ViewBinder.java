/*
 * Binds OrderDisposeFragment's view fields and click handlers to views found by resource id, and
 * undoes all of it on unbind. bind returns an InnerUnbinder whose constructor looks up each view
 * and casts it into the matching fragment field. For clickable views it also keeps a private
 * reference and installs a debouncing listener that calls a fragment method. unbind nulls the
 * fragment fields, detaches those listeners and clears its target, so one bind allows one unbind
 * and a second call throws IllegalStateException.
 */
package com.jalnolin.application.workorder.orderdispose;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.TextItemViewLeft;
import com.jalnolin.common.widget.docview.DocView;
import com.jalnolin.common.widget.listView.FullListView;

/**
 * The bound type is T rather than the fragment class itself, so fragment subclasses can use this
 * binder too. The fields are assigned directly on target, which is why they cannot be private in
 * the fragment.
 */
public class OrderDisposeFragment$$ViewBinder<T extends com.jalnolin.application.workorder.orderdispose.OrderDisposeFragment>
    implements ViewBinder<T> {
  /**
   * All lookups happen eagerly inside the InnerUnbinder constructor, so a missing or mistyped
   * required view fails here instead of at the first click.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind, plus one View reference for every view that received a click
   * listener.
   */
  protected static class InnerUnbinder<T extends com.jalnolin.application.workorder.orderdispose.OrderDisposeFragment> implements Unbinder {
    protected T target;

    /**
     * These private references exist only for views with click handlers, so unbind can detach each
     * listener. Views bound without a handler get no such field.
     */
    private View workTimeStartView;

    private View workTimeEndView;

    private View workAcceptPersonView;

    private View workAcceptDateView;

    private View orderStartBtnView;

    private View orderEndBtnView;

    private View tcStartTimeView;

    private View tcEndTimeView;

    private View workAcceptTimeView;

    private View workAcceptHintView;

    private View workAcceptPersonHintView;

    private View tvDisposeProcessView;

    private View orderDeleteView;

    private View tvRealProUserView;

    private View orderCancleView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType looks up and casts in one step. The quoted string only describes
      // the binding in the error raised when the view is absent or of the wrong type.
      target.status_img = finder.findRequiredViewAsType(source, R.id.img_status, "field 'status_img'", ImageView.class);
      target.work_info_edit = finder.findRequiredViewAsType(source, R.id.work_info_edit, "field 'work_info_edit'", EditText.class);
      // view is reused for every clickable binding, always in the same order: look it up untyped,
      // cast it into the field, remember it, then attach the listener.
      View view;
      view = finder.findRequiredView(source, R.id.work_time_start, "field 'work_time_start' and method 'clickStartTimeView'");
      // castView takes its target type from the field it is assigned to. If the layout holds a
      // different view type under this id, binding fails here.
      target.work_time_start = finder.castView(view, R.id.work_time_start, "field 'work_time_start'");
      workTimeStartView = view;
      // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot
      // run a handler such as orderStart twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // clickStartTimeView is also wired to tc_start_time below, so the view argument is how
          // the fragment can tell which of the two was tapped.
          target.clickStartTimeView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.work_time_end, "field 'work_time_end' and method 'clickEndTimeView'");
      target.work_time_end = finder.castView(view, R.id.work_time_end, "field 'work_time_end'");
      workTimeEndView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Shares its handler with tc_end_time in the same way clickStartTimeView is shared.
          target.clickEndTimeView(p0);
        }
      });
      target.work_photo_grid = finder.findRequiredViewAsType(source, R.id.work_photo_grid, "field 'work_photo_grid'", GridView.class);
      target.work_accept_edit = finder.findRequiredViewAsType(source, R.id.work_accept_edit, "field 'work_accept_edit'", EditText.class);
      view = finder.findRequiredView(source, R.id.work_accept_person, "field 'work_accept_person' and method 'setWorkAcceptPerson'");
      target.work_accept_person = finder.castView(view, R.id.work_accept_person, "field 'work_accept_person'");
      workAcceptPersonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // setWorkAcceptPerson takes no argument, and work_accept_person_hint calls it too, so
          // both views act the same.
          target.setWorkAcceptPerson();
        }
      });
      view = finder.findRequiredView(source, R.id.work_accept_date, "field 'work_accept_date' and method 'datePick'");
      target.work_accept_date = finder.castView(view, R.id.work_accept_date, "field 'work_accept_date'");
      workAcceptDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // datePick is also the handler for work_accept_hint, so tapping the hint or the date
          // view opens the same action.
          target.datePick();
        }
      });
      view = finder.findRequiredView(source, R.id.order_start_btn, "field 'order_start_btn' and method 'orderStart'");
      target.order_start_btn = finder.castView(view, R.id.order_start_btn, "field 'order_start_btn'");
      orderStartBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // orderStart and orderEnd each have exactly one trigger view in this binder.
          target.orderStart();
        }
      });
      view = finder.findRequiredView(source, R.id.order_end_btn, "field 'order_end_btn' and method 'orderEnd'");
      target.order_end_btn = finder.castView(view, R.id.order_end_btn, "field 'order_end_btn'");
      orderEndBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.orderEnd();
        }
      });
      // A second view routed to clickStartTimeView; see the work_time_start binding.
      view = finder.findRequiredView(source, R.id.tc_start_time, "field 'tc_start_time' and method 'clickStartTimeView'");
      target.tc_start_time = finder.castView(view, R.id.tc_start_time, "field 'tc_start_time'");
      tcStartTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickStartTimeView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tc_end_time, "field 'tc_end_time' and method 'clickEndTimeView'");
      target.tc_end_time = finder.castView(view, R.id.tc_end_time, "field 'tc_end_time'");
      tcEndTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickEndTimeView(p0);
        }
      });
      // The field name linearLayout differs from the layout id linear_layout_end, so search by the
      // id when tracing this view.
      target.linearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout_end, "field 'linearLayout'", LinearLayout.class);
      target.linear_layout_accept_time = finder.findRequiredViewAsType(source, R.id.linear_layout_accept_time, "field 'linear_layout_accept_time'", LinearLayout.class);
      // timePick is reached only from work_accept_time, unlike datePick, which has two trigger
      // views.
      view = finder.findRequiredView(source, R.id.work_accept_time, "field 'work_accept_time' and method 'timePick'");
      target.work_accept_time = finder.castView(view, R.id.work_accept_time, "field 'work_accept_time'");
      workAcceptTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.timePick();
        }
      });
      // Same handler as work_accept_date, which is why this hint is bound as clickable and not
      // just as a field.
      view = finder.findRequiredView(source, R.id.work_accept_hint, "field 'work_accept_hint' and method 'datePick'");
      target.work_accept_hint = finder.castView(view, R.id.work_accept_hint, "field 'work_accept_hint'");
      workAcceptHintView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.datePick();
        }
      });
      view = finder.findRequiredView(source, R.id.work_accept_person_hint, "field 'work_accept_person_hint' and method 'setWorkAcceptPerson'");
      target.work_accept_person_hint = finder.castView(view, R.id.work_accept_person_hint, "field 'work_accept_person_hint'");
      workAcceptPersonHintView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setWorkAcceptPerson();
        }
      });
      target.list_view = finder.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", FullListView.class);
      // changeDisposeProcess receives the clicked view, just as the time handlers do.
      view = finder.findRequiredView(source, R.id.tv_dispose_process, "field 'tv_dispose_process' and method 'changeDisposeProcess'");
      target.tv_dispose_process = finder.castView(view, R.id.tv_dispose_process, "field 'tv_dispose_process'");
      tvDisposeProcessView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.changeDisposeProcess(p0);
        }
      });
      target.tv_list_title = finder.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tv_list_title'", TextView.class);
      target.linear_layout_checklist = finder.findRequiredViewAsType(source, R.id.linear_layout_checklist, "field 'linear_layout_checklist'", LinearLayout.class);
      // Bound as a CheckBox; a layout view of any other type under this id fails the cast.
      target.tvCheckAll = finder.findRequiredViewAsType(source, R.id.tv_check_all, "field 'tvCheckAll'", CheckBox.class);
      target.docView = finder.findRequiredViewAsType(source, R.id.doc_view, "field 'docView'", DocView.class);
      // deleteView receives the clicked view.
      view = finder.findRequiredView(source, R.id.order_delete, "field 'order_delete' and method 'deleteView'");
      target.order_delete = finder.castView(view, R.id.order_delete, "field 'order_delete'");
      orderDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deleteView(p0);
        }
      });
      target.linear_layout_inspection_station = finder.findRequiredViewAsType(source, R.id.linear_layout_inspection_station, "field 'linear_layout_inspection_station'", LinearLayout.class);
      target.list_inspection_station = finder.findRequiredViewAsType(source, R.id.list_inspection_station, "field 'list_inspection_station'", FullListView.class);
      target.line_work_info = finder.findRequiredViewAsType(source, R.id.line_work_info, "field 'line_work_info'", LinearLayout.class);
      target.line_grid_phone = finder.findRequiredViewAsType(source, R.id.line_grid_phone, "field 'line_grid_phone'", LinearLayout.class);
      target.linear_layout_root = finder.findRequiredViewAsType(source, R.id.linear_layout_root, "field 'linear_layout_root'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_real_pro_user, "field 'tv_real_pro_user' and method 'clickRealProUser'");
      target.tv_real_pro_user = finder.castView(view, R.id.tv_real_pro_user, "field 'tv_real_pro_user'");
      tvRealProUserView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickRealProUser(p0);
        }
      });
      // Last binding; onclickCancle receives the clicked view.
      view = finder.findRequiredView(source, R.id.order_cancle, "field 'order_cancle' and method 'onclickCancle'");
      target.order_cancle = finder.castView(view, R.id.order_cancle, "field 'order_cancle'");
      orderCancleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclickCancle(p0);
        }
      });
    }

    /**
     * Reads target into a local and throws if it is already null, so a repeated unbind fails
     * loudly instead of touching views that were cleared.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      // Clearing the fragment's fields drops its hold on these views; any fragment code that uses
      // them after unbind sees null.
      target.status_img = null;
      target.work_info_edit = null;
      target.work_time_start = null;
      target.work_time_end = null;
      target.work_photo_grid = null;
      target.work_accept_edit = null;
      target.work_accept_person = null;
      target.work_accept_date = null;
      target.order_start_btn = null;
      target.order_end_btn = null;
      target.tc_start_time = null;
      target.tc_end_time = null;
      target.linearLayout = null;
      target.linear_layout_accept_time = null;
      target.work_accept_time = null;
      target.work_accept_hint = null;
      target.work_accept_person_hint = null;
      target.list_view = null;
      target.tv_dispose_process = null;
      target.tv_list_title = null;
      target.linear_layout_checklist = null;
      target.tvCheckAll = null;
      target.docView = null;
      target.order_delete = null;
      target.linear_layout_inspection_station = null;
      target.list_inspection_station = null;
      target.line_work_info = null;
      target.line_grid_phone = null;
      target.linear_layout_root = null;
      target.tv_real_pro_user = null;
      target.order_cancle = null;

      // Listeners are removed through the private references, not through the fragment fields just
      // nulled, which is why those references are kept. Each listener captures target, so a
      // listener left attached would keep the fragment reachable from its view.
      workTimeStartView.setOnClickListener(null);
      workTimeStartView = null;
      workTimeEndView.setOnClickListener(null);
      workTimeEndView = null;
      workAcceptPersonView.setOnClickListener(null);
      workAcceptPersonView = null;
      workAcceptDateView.setOnClickListener(null);
      workAcceptDateView = null;
      orderStartBtnView.setOnClickListener(null);
      orderStartBtnView = null;
      orderEndBtnView.setOnClickListener(null);
      orderEndBtnView = null;
      tcStartTimeView.setOnClickListener(null);
      tcStartTimeView = null;
      tcEndTimeView.setOnClickListener(null);
      tcEndTimeView = null;
      workAcceptTimeView.setOnClickListener(null);
      workAcceptTimeView = null;
      workAcceptHintView.setOnClickListener(null);
      workAcceptHintView = null;
      workAcceptPersonHintView.setOnClickListener(null);
      workAcceptPersonHintView = null;
      // Every listener installed in the constructor is detached here, one pair of lines per
      // clickable view.
      tvDisposeProcessView.setOnClickListener(null);
      tvDisposeProcessView = null;
      orderDeleteView.setOnClickListener(null);
      orderDeleteView = null;
      tvRealProUserView.setOnClickListener(null);
      tvRealProUserView = null;
      orderCancleView.setOnClickListener(null);
      orderCancleView = null;

      // Marks the bindings as cleared, which makes the check at the start of unbind throw on a
      // later call.
      this.target = null;
    }
  }
}
