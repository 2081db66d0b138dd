/*
 * Binds the statistics fragment's views for ButterKnife. bind creates an InnerUnbinder, and its
 * constructor looks up each required view in source, stores it in the fragment's fields and hooks
 * both date buttons to the fragment's offset method. unbind later reverses all of this. The
 * unbinder keeps its own references to the two clickable views, so it can detach their listeners
 * after the fragment fields are nulled. Each unbinder serves one bind/unbind cycle, because
 * unbinding it a second time throws.
 */
package com.jalnolin.application.statisticsreport.operationstatistic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class StatisticsFragment$$ViewBinder<T extends com.jalnolin.application.statisticsreport.operationstatistic.StatisticsFragment>
  implements ViewBinder<T> {
  /**
   * source is the object the finder searches, such as the fragment's root view. The returned
   * unbinder is the only handle for undoing the binding.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.statisticsreport.operationstatistic.StatisticsFragment>
      implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.start_date_button so that unbind can clear the click listener without
     * reading the fragment's field.
     */
    private View startDateButtonView;

    private View endDateButtonView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.table_recyclerView = finder.findRequiredViewAsType(source, R.id.table_recyclerView, "field 'table_recyclerView'", RecyclerView.class);
      target.team_spinner = finder.findRequiredViewAsType(source, R.id.team_spinner, "field 'team_spinner'", Spinner.class);
      target.day = finder.findRequiredViewAsType(source, R.id.day, "field 'day'", RadioButton.class);
      target.month = finder.findRequiredViewAsType(source, R.id.month, "field 'month'", RadioButton.class);
      target.year = finder.findRequiredViewAsType(source, R.id.year, "field 'year'", RadioButton.class);
      target.data_group = finder.findRequiredViewAsType(source, R.id.data_group, "field 'data_group'", RadioGroup.class);
      View view;
      // findRequiredView throws an exception naming the field and method if the id is absent, so a
      // layout without this button fails at bind time rather than later with a null.
      view = finder.findRequiredView(source, R.id.start_date_button, "field 'start_date_button' and method 'offset'");
      target.start_date_button = finder.castView(view, R.id.start_date_button, "field 'start_date_button'");
      startDateButtonView = view;
      // The debouncing listener filters out repeated clicks that arrive too close together, so a
      // quick double tap does not step the period twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.offset(p0);
        }
      });
      target.start_date_text = finder.findRequiredViewAsType(source, R.id.start_date_text, "field 'start_date_text'", TextView.class);
      target.end_date_text = finder.findRequiredViewAsType(source, R.id.end_date_text, "field 'end_date_text'", TextView.class);
      view = finder.findRequiredView(source, R.id.end_date_button, "field 'end_date_button' and method 'offset'");
      target.end_date_button = finder.castView(view, R.id.end_date_button, "field 'end_date_button'");
      endDateButtonView = view;
      // Both buttons call the same offset method, which tells them apart by the id of the view it
      // receives.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.offset(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here before touching any
      // view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.table_recyclerView = null;
      target.team_spinner = null;
      target.day = null;
      target.month = null;
      target.year = null;
      target.data_group = null;
      target.start_date_button = null;
      target.start_date_text = null;
      target.end_date_text = null;
      target.end_date_button = null;

      // Removing the listeners stops the views from holding the anonymous listeners, which
      // reference the fragment.
      startDateButtonView.setOnClickListener(null);
      startDateButtonView = null;
      endDateButtonView.setOnClickListener(null);
      endDateButtonView = null;

      this.target = null;
    }
  }
}
