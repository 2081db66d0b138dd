/*
 * Binds the work-order details fragment's layout views to its fields and sends clicks on three
 * views to its handler methods; unbind undoes all of it. bind returns an InnerUnbinder, and its
 * constructor does every lookup through the Finder against the given source. Each required lookup
 * fails at bind time if the id is missing from the layout or the view has the wrong type. The
 * three clickable views are also kept in this unbinder's own fields so that unbind can remove
 * their listeners. Unbind can run only once: it clears the target, and a second call throws.
 */
package com.jalnolin.application.workorder.workorderdetails;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.ProcessListView;
import com.jalnolin.common.widget.listView.FullListView;

/**
 * Returns the unbinder that owns every binding made for this target; the caller must keep it to
 * release the views later.
 */
public class WorkOrderDetatilsFragment$$ViewBinder<T extends com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between construction and unbind, together with the clickable views whose
   * listeners it must later remove.
   */
  protected static class InnerUnbinder<T extends com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsFragment> implements Unbinder {
    /**
     * Also serves as the cleared flag: unbind sets it to null and checks it on entry.
     */
    protected T target;

    /**
     * The tv_redeploy view, kept only so unbind can remove its click listener.
     */
    private View view2131298634;

    /**
     * The tv_refuse view, kept only so unbind can remove its click listener.
     */
    private View view2131298635;

    /**
     * The tv_dispose view. It has no field on the target, so this reference is the only thing that
     * lets unbind reach it.
     */
    private View view2131298491;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for the three views that get a listener, so the same instance is
      // stored in a field and given the listener.
      View view;
      // The description string names the field and is used in the error raised when the view is
      // missing or has the wrong type.
      target.workPhotoGrid = finder.findRequiredViewAsType(source, R.id.work_photo_grid, "field 'workPhotoGrid'", GridView.class);
      target.workPhotoText = finder.findRequiredViewAsType(source, R.id.work_photo_text, "field 'workPhotoText'", TextView.class);
      target.listOrderDatails = finder.findRequiredViewAsType(source, R.id.list_order_datails, "field 'listOrderDatails'", FullListView.class);
      target.tvDefectRecord = finder.findRequiredViewAsType(source, R.id.tv_defect_record, "field 'tvDefectRecord'", TextView.class);
      target.tvAddDefect = finder.findRequiredViewAsType(source, R.id.tv_add_defect, "field 'tvAddDefect'", TextView.class);
      target.listDefectRecord = finder.findRequiredViewAsType(source, R.id.list_defect_record, "field 'listDefectRecord'", FullListView.class);
      target.imgStatus = finder.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
      target.tvOrderSubtitle = finder.findRequiredViewAsType(source, R.id.tv_order_subtitle, "field 'tvOrderSubtitle'", TextView.class);
      target.tvDisposeSubTitle = finder.findRequiredViewAsType(source, R.id.tv_dispose_subtitle, "field 'tvDisposeSubTitle'", TextView.class);
      target.listOrderDispose = finder.findRequiredViewAsType(source, R.id.list_order_dispose, "field 'listOrderDispose'", FullListView.class);
      target.llGrid = finder.findRequiredViewAsType(source, R.id.ll_grid, "field 'llGrid'", LinearLayout.class);
      target.linearLayoutFoot = finder.findRequiredViewAsType(source, R.id.ll_dispose, "field 'linearLayoutFoot'", LinearLayout.class);
      target.doc_layout = finder.findRequiredViewAsType(source, R.id.doc_layout, "field 'doc_layout'", LinearLayout.class);
      target.linear_layout_record = finder.findRequiredViewAsType(source, R.id.linear_layout_record, "field 'linear_layout_record'", LinearLayout.class);
      target.linear_layout_list = finder.findRequiredViewAsType(source, R.id.linear_layout_list, "field 'linear_layout_list'", LinearLayout.class);
      target.tvNotFinish = finder.findRequiredViewAsType(source, R.id.tv_not_finish, "field 'tvNotFinish'", TextView.class);
      target.linearLayoutNotFinish = finder.findRequiredViewAsType(source, R.id.linear_layout_not_finish, "field 'linearLayoutNotFinish'", LinearLayout.class);
      target.tvFinish = finder.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
      target.listFinishRecord = finder.findRequiredViewAsType(source, R.id.list_finish_record, "field 'listFinishRecord'", FullListView.class);
      target.linearLayoutFinish = finder.findRequiredViewAsType(source, R.id.linear_layout_finish, "field 'linearLayoutFinish'", LinearLayout.class);
      target.doc_layout_finish = finder.findRequiredViewAsType(source, R.id.doc_layout_finish, "field 'doc_layout_finish'", LinearLayout.class);
      target.ll_doc_layout_finish = finder.findRequiredViewAsType(source, R.id.ll_doc_layout_finish, "field 'll_doc_layout_finish'", LinearLayout.class);
      target.linear_layout_top = finder.findRequiredViewAsType(source, R.id.linear_layout_top, "field 'linear_layout_top'", LinearLayout.class);
      target.lv_history = finder.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", ProcessListView.class);
      // Clickable views are looked up in two steps. The view is found as a plain View and then
      // cast into the target field, so the exact instance that gets the listener is the one
      // stored.
      view = finder.findRequiredView(source, R.id.tv_redeploy, "field 'tv_redeploy' and method 'redeployView'");
      target.tv_redeploy = finder.castView(view, R.id.tv_redeploy, "field 'tv_redeploy'");
      view2131298634 = view;
      // The debouncing listener drops repeated clicks that arrive in quick succession before it
      // forwards the click to the fragment's handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.redeployView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tv_refuse' and method 'refuseView'");
      target.tv_refuse = finder.castView(view, R.id.tv_refuse, "field 'tv_refuse'");
      view2131298635 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.refuseView(p0);
        }
      });
      target.list_inspection_station_status = finder.findRequiredViewAsType(source, R.id.list_inspection_station_status, "field 'list_inspection_station_status'", FullListView.class);
      target.linear_layout_inspection_station = finder.findRequiredViewAsType(source, R.id.linear_layout_inspection_station, "field 'linear_layout_inspection_station'", LinearLayout.class);
      target.list_inspection_station = finder.findRequiredViewAsType(source, R.id.list_inspection_station, "field 'list_inspection_station'", FullListView.class);
      // Only a click handler is bound here; the fragment has no field for this view.
      view = finder.findRequiredView(source, R.id.tv_dispose, "method 'onClick'");
      view2131298491 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind ends here with an exception instead of failing on the null listener fields
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field drops the fragment's references to views of a layout that may be gone.
      target.workPhotoGrid = null;
      target.workPhotoText = null;
      target.listOrderDatails = null;
      target.tvDefectRecord = null;
      target.tvAddDefect = null;
      target.listDefectRecord = null;
      target.imgStatus = null;
      target.tvOrderSubtitle = null;
      target.tvDisposeSubTitle = null;
      target.listOrderDispose = null;
      target.llGrid = null;
      target.linearLayoutFoot = null;
      target.doc_layout = null;
      target.linear_layout_record = null;
      target.linear_layout_list = null;
      target.tvNotFinish = null;
      target.linearLayoutNotFinish = null;
      target.tvFinish = null;
      target.listFinishRecord = null;
      target.linearLayoutFinish = null;
      target.doc_layout_finish = null;
      target.ll_doc_layout_finish = null;
      target.linear_layout_top = null;
      target.lv_history = null;
      target.tv_redeploy = null;
      target.tv_refuse = null;
      target.list_inspection_station_status = null;
      target.linear_layout_inspection_station = null;
      target.list_inspection_station = null;

      // The listeners capture the target, so they are removed before the stored views are
      // released.
      view2131298634.setOnClickListener(null);
      view2131298634 = null;
      view2131298635.setOnClickListener(null);
      view2131298635 = null;
      view2131298491.setOnClickListener(null);
      view2131298491 = null;

      // Cleared last, after all cleanup has run, so that any later call is rejected.
      this.target = null;
    }
  }
}
