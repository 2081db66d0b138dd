/*
 * Finds the views of a StationPickerFragment2 by id through a Finder, stores them in the
 * fragment's fields, and makes four of them call the fragment's click handlers through debouncing
 * listeners. bind only creates an InnerUnbinder, and that constructor does every lookup and
 * listener setup. The returned Unbinder keeps the target and the four clicked views so that unbind
 * can null the fields and detach the listeners. A second unbind throws, because the first call
 * clears the target.
 */
package com.jalnolin.application.station.picker2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class StationPickerFragment2$$ViewBinder<T extends com.jalnolin.application.station.picker2.StationPickerFragment2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the clicked views from construction until unbind. None of the
   * target's view fields is usable before this constructor has finished.
   */
  protected static class InnerUnbinder<T extends com.jalnolin.application.station.picker2.StationPickerFragment2> implements Unbinder {
    protected T target;

    /**
     * Each of these four fields keeps one clicked view so unbind can detach its listener:
     * checked_area, checked_station_num, checked_done and checked_list_cover_layout, in order of
     * assignment below.
     */
    private View view2131296686;

    private View view2131296690;

    private View view2131296687;

    private View view2131296689;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing id or a view of another type makes the lookup fail, and the quoted description
      // names the field in that failure.
      target.picker_index_bar_hint = finder.findRequiredViewAsType(source, R.id.picker_index_bar_hint, "field 'picker_index_bar_hint'", TextView.class);
      target.picker_index_bar = finder.findRequiredViewAsType(source, R.id.picker_index_bar, "field 'picker_index_bar'", IndexBar.class);
      target.picker_recyclerView = finder.findRequiredViewAsType(source, R.id.picker_recyclerView, "field 'picker_recyclerView'", RecyclerView.class);
      target.multiple_check_layout = finder.findRequiredViewAsType(source, R.id.multiple_check_layout, "field 'multiple_check_layout'", RelativeLayout.class);
      target.footer_bar_spacer = finder.findRequiredView(source, R.id.footer_bar_spacer, "field 'footer_bar_spacer'");
      // This view is both a field and a click target, so it is looked up once, cast into the
      // field, and kept in a binder field for unbind.
      view = finder.findRequiredView(source, R.id.checked_area, "field 'checked_area' and method 'setChecked_area'");
      target.checked_area = finder.castView(view, R.id.checked_area, "field 'checked_area'");
      view2131296686 = view;
      // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
      // double tap normally reaches setChecked_area once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setChecked_area();
        }
      });
      view = finder.findRequiredView(source, R.id.checked_station_num, "field 'checked_station_num' and method 'setChecked_station_num'");
      target.checked_station_num = finder.castView(view, R.id.checked_station_num, "field 'checked_station_num'");
      view2131296690 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setChecked_station_num();
        }
      });
      view = finder.findRequiredView(source, R.id.checked_done, "field 'checked_done' and method 'setChecked_done'");
      target.checked_done = finder.castView(view, R.id.checked_done, "field 'checked_done'");
      view2131296687 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setChecked_done();
        }
      });
      view = finder.findRequiredView(source, R.id.checked_list_cover_layout, "field 'checked_list_cover_layout' and method 'setchecked_list_cover_layout'");
      target.checked_list_cover_layout = finder.castView(view, R.id.checked_list_cover_layout, "field 'checked_list_cover_layout'");
      view2131296689 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setchecked_list_cover_layout();
        }
      });
      target.checked_list = finder.findRequiredViewAsType(source, R.id.checked_list, "field 'checked_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call, or any call after the target was cleared, fails here instead of touching
      // null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.picker_index_bar_hint = null;
      target.picker_index_bar = null;
      target.picker_recyclerView = null;
      target.multiple_check_layout = null;
      target.footer_bar_spacer = null;
      target.checked_area = null;
      target.checked_station_num = null;
      target.checked_done = null;
      target.checked_list_cover_layout = null;
      target.checked_list = null;

      // The anonymous listeners capture the target, so removing them stops the views from keeping
      // the fragment reachable.
      view2131296686.setOnClickListener(null);
      view2131296686 = null;
      view2131296690.setOnClickListener(null);
      view2131296690 = null;
      view2131296687.setOnClickListener(null);
      view2131296687 = null;
      view2131296689.setOnClickListener(null);
      view2131296689 = null;

      // Clearing the target last is what makes the check above reject a repeated unbind.
      this.target = null;
    }
  }
}
