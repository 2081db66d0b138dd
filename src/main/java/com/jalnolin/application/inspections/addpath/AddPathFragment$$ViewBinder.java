/*
 * Connects AddPathFragment to the views of its route form. bind creates an InnerUnbinder, whose
 * constructor looks up each view, writes it into the matching fragment field, and attaches
 * debounced click listeners to eight of them. Seven of those listeners call the fragment's
 * onClick, and one calls changeTime. unbind undoes all of this and can run only once per binding.
 */
package com.jalnolin.application.inspections.addpath;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.TextInputView2;
import com.jalnolin.common.widget.TextItemViewLeft;
import com.jalnolin.common.widget.listView.FullListView;

/**
 * Binds the route form's views and routes its clickable items to onClick, and the placeholder time
 * view to changeTime.
 */
public class AddPathFragment$$ViewBinder<T extends AddPathFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor; the returned Unbinder must be kept so
    // unbind can be called when the fragment's view goes away.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddPathFragment> implements Unbinder {
    /**
     * The fragment being bound; it becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Each of these eight fields keeps a view that got a click listener, so unbind can remove the
     * listener after the fragment's own fields have been cleared.
     */
    private View tvPathAreaView;

    private View tvPollingStationView;

    private View tvCreaterView;

    private View tvSaveView;

    private View tvDeleteView;

    private View tvCancleView;

    private View tvCreateTimeView;

    private View tcCreateTimeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Every lookup is required; an id missing from inspections_add_path_fragment throws here.
      target.inputPathName = finder.findRequiredViewAsType(source, R.id.input_path_name, "field 'inputPathName'", TextInputView2.class);
      // Views that fill a field and also get a listener are found once as plain views and then
      // cast; the description string only names the field and method in the error raised if the id
      // is missing.
      view = finder.findRequiredView(source, R.id.tv_path_area, "field 'tvPathArea' and method 'onClick'");
      // castView turns the plain view into the field's type, so a view of another type in the
      // layout fails here.
      target.tvPathArea = finder.castView(view, R.id.tv_path_area, "field 'tvPathArea'");
      tvPathAreaView = view;
      // The debouncing listener ignores rapid repeat taps before forwarding to the handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view is passed on so onClick can tell the seven views apart by their ids.
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_polling_station, "field 'tvPollingStation' and method 'onClick'");
      target.tvPollingStation = finder.castView(view, R.id.tv_polling_station, "field 'tvPollingStation'");
      tvPollingStationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_creater, "field 'tvCreater' and method 'onClick'");
      target.tvCreater = finder.castView(view, R.id.tv_creater, "field 'tvCreater'");
      tvCreaterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These views only fill fields and get no listener.
      target.list_polling_station = finder.findRequiredViewAsType(source, R.id.list_polling_station, "field 'list_polling_station'", FullListView.class);
      target.linearLayoutFoot = finder.findRequiredViewAsType(source, R.id.linear_layout_foot, "field 'linearLayoutFoot'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
      target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
      tvSaveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvPollingStationList = finder.findRequiredViewAsType(source, R.id.tv_polling_station_list, "field 'tvPollingStationList'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
      target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
      tvDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.linear_layout_inspections_station = finder.findRequiredViewAsType(source, R.id.linear_layout_inspections_station, "field 'linear_layout_inspections_station'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
      target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
      tvCancleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime' and method 'onClick'");
      target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
      tvCreateTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This view calls changeTime instead of onClick, so onClick never receives a tap on it.
      view = finder.findRequiredView(source, R.id.tc_create_time, "field 'tc_create_time' and method 'changeTime'");
      target.tc_create_time = finder.castView(view, R.id.tc_create_time, "field 'tc_create_time'");
      tcCreateTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.changeTime(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same binding throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The fragment's view fields are cleared so it does not hold on to views after its view
      // hierarchy is gone.
      target.inputPathName = null;
      target.tvPathArea = null;
      target.tvPollingStation = null;
      target.tvCreater = null;
      target.list_polling_station = null;
      target.linearLayoutFoot = null;
      target.tvSave = null;
      target.tvPollingStationList = null;
      target.tvDelete = null;
      target.linear_layout_inspections_station = null;
      target.tvCancle = null;
      target.tvCreateTime = null;
      target.tc_create_time = null;

      // Listeners are removed because each one captures target.
      tvPathAreaView.setOnClickListener(null);
      tvPathAreaView = null;
      tvPollingStationView.setOnClickListener(null);
      tvPollingStationView = null;
      tvCreaterView.setOnClickListener(null);
      tvCreaterView = null;
      tvSaveView.setOnClickListener(null);
      tvSaveView = null;
      tvDeleteView.setOnClickListener(null);
      tvDeleteView = null;
      tvCancleView.setOnClickListener(null);
      tvCancleView = null;
      tvCreateTimeView.setOnClickListener(null);
      tvCreateTimeView = null;
      tcCreateTimeView.setOnClickListener(null);
      tcCreateTimeView = null;

      // Clearing target marks the binding as released for the check at the top of unbind.
      this.target = null;
    }
  }
}
