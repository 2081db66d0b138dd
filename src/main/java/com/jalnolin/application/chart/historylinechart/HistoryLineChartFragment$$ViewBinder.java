/*
 * Connects a HistoryLineChartFragment to the views of its layout. bind hands the fragment, a
 * Finder and a source to a new InnerUnbinder, whose constructor looks up each view by its R.id,
 * casts it and stores it in a matching fragment field. Seventeen of these views also get a click
 * listener that forwards to the fragment's single onClick, and each of those views is also kept in
 * a private field. The returned Unbinder undoes all of this: unbind nulls every fragment field it
 * filled, detaches every listener it set, and works only once per binding.
 */
package com.jalnolin.application.chart.historylinechart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * The type bound lets the same binder serve HistoryLineChartFragment and any subclass, because
 * target is used only through members reachable from HistoryLineChartFragment.
 */
public class HistoryLineChartFragment$$ViewBinder<T extends HistoryLineChartFragment> implements ViewBinder<T> {
  /**
   * All lookups happen inside the InnerUnbinder constructor, so a missing or mistyped view fails
   * at bind time rather than at first use. The caller must keep the returned Unbinder to release
   * the views later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the clickable views from bind until unbind. Being static, it holds no
   * reference to the outer binder.
   */
  protected static class InnerUnbinder<T extends HistoryLineChartFragment> implements Unbinder {
    /**
     * unbind sets this to null, and that null is what marks the binding as cleared.
     */
    protected T target;

    /**
     * This field and the sixteen like it below each keep a view that gets a click listener in the
     * constructor, only so that unbind can remove that listener later.
     */
    private View view2131296618;

    private View view2131296626;

    private View view2131296620;

    private View view2131296627;

    private View view2131296615;

    private View view2131296624;

    private View view2131296920;

    private View view2131296919;

    private View view2131297815;

    private View view2131297816;

    private View view2131297817;

    private View view2131297818;

    private View view2131298269;

    private View view2131298270;

    private View view2131298271;

    private View view2131297179;

    private View view2131297185;

    /**
     * Every lookup searches source, so the views must already exist there when this runs. The
     * order of the lookups only decides which error is thrown first when several views are
     * missing.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for each clickable view: the view is looked up once, cast into the
      // fragment field, stored, and then given its listener.
      View view;
      // findRequiredView throws if the id is absent from source. The description string appears in
      // that error and names both the field and the method bound to this view.
      view = finder.findRequiredView(source, R.id.button_hour, "field 'buttonHour' and method 'onClick'");
      // castView checks the view against the field's declared type, so changing a widget type in
      // the layout without changing the field fails here.
      target.buttonHour = finder.castView(view, R.id.button_hour, "field 'buttonHour'");
      view2131296618 = view;
      // DebouncingOnClickListener drops a click that follows right after another one, so a quick
      // double tap does not run onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every clickable view calls the same onClick with itself as the argument, so the
          // fragment has to tell the views apart by the view passed in.
          target.onClick(p0);
        }
      });
      // Views without a click handler use findRequiredViewAsType, which does the lookup and the
      // type check in one call. No local or stored view is needed, because there is no listener to
      // remove later.
      target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.button_week1, "field 'buttonWeek1' and method 'onClick'");
      target.buttonWeek1 = finder.castView(view, R.id.button_week1, "field 'buttonWeek1'");
      view2131296626 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.button_month, "field 'buttonMonth' and method 'onClick'");
      target.buttonMonth = finder.castView(view, R.id.button_month, "field 'buttonMonth'");
      view2131296620 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.button_year, "field 'buttonYear' and method 'onClick'");
      target.buttonYear = finder.castView(view, R.id.button_year, "field 'buttonYear'");
      view2131296627 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.button_custom, "field 'buttonCustom' and method 'onClick'");
      target.buttonCustom = finder.castView(view, R.id.button_custom, "field 'buttonCustom'");
      view2131296615 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.button_sure, "field 'buttonSure' and method 'onClick'");
      target.buttonSure = finder.castView(view, R.id.button_sure, "field 'buttonSure'");
      view2131296624 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.edit_time_start, "field 'editTimeStart' and method 'onClick'");
      target.editTimeStart = finder.castView(view, R.id.edit_time_start, "field 'editTimeStart'");
      view2131296920 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.textviewTagTime = finder.findRequiredViewAsType(source, R.id.textview_tag_time, "field 'textviewTagTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.edit_time_end, "field 'editTimeEnd' and method 'onClick'");
      target.editTimeEnd = finder.castView(view, R.id.edit_time_end, "field 'editTimeEnd'");
      view2131296919 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.relativeTimeSelect = finder.findRequiredViewAsType(source, R.id.relative_time_select, "field 'relativeTimeSelect'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.radio_time_density1, "field 'radioTimeDensity1' and method 'onClick'");
      target.radioTimeDensity1 = finder.castView(view, R.id.radio_time_density1, "field 'radioTimeDensity1'");
      view2131297815 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.radio_time_density2, "field 'radioTimeDensity2' and method 'onClick'");
      target.radioTimeDensity2 = finder.castView(view, R.id.radio_time_density2, "field 'radioTimeDensity2'");
      view2131297816 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.radio_time_density3, "field 'radioTimeDensity3' and method 'onClick'");
      target.radioTimeDensity3 = finder.castView(view, R.id.radio_time_density3, "field 'radioTimeDensity3'");
      view2131297817 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.radio_time_density4, "field 'radioTimeDensity4' and method 'onClick'");
      target.radioTimeDensity4 = finder.castView(view, R.id.radio_time_density4, "field 'radioTimeDensity4'");
      view2131297818 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.textShowTimeStart = finder.findRequiredViewAsType(source, R.id.text_show_time_start, "field 'textShowTimeStart'", TextView.class);
      target.textShowTimeEnd = finder.findRequiredViewAsType(source, R.id.text_show_time_end, "field 'textShowTimeEnd'", TextView.class);
      view = finder.findRequiredView(source, R.id.text_circle1, "field 'textCircle1' and method 'onClick'");
      target.textCircle1 = finder.castView(view, R.id.text_circle1, "field 'textCircle1'");
      view2131298269 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_circle2, "field 'textCircle2' and method 'onClick'");
      target.textCircle2 = finder.castView(view, R.id.text_circle2, "field 'textCircle2'");
      view2131298270 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_circle3, "field 'textCircle3' and method 'onClick'");
      target.textCircle3 = finder.castView(view, R.id.text_circle3, "field 'textCircle3'");
      view2131298271 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The unit label, the chart, the radio group and the layout containers are bound only as
      // fields with no listener, so unbind just nulls them.
      target.text_unit = finder.findRequiredViewAsType(source, R.id.text_unit, "field 'text_unit'", TextView.class);
      target.activityHistoryLineChart = finder.findRequiredViewAsType(source, R.id.activity_history_line_chart, "field 'activityHistoryLineChart'", FrameLayout.class);
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
      target.contentViewCart1 = finder.findRequiredViewAsType(source, R.id.contentViewChart1, "field 'contentViewCart1'", LineChart.class);
      view = finder.findRequiredView(source, R.id.img_last, "field 'imgLast' and method 'onClick'");
      target.imgLast = finder.castView(view, R.id.img_last, "field 'imgLast'");
      view2131297179 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onClick'");
      target.imgNext = finder.castView(view, R.id.img_next, "field 'imgNext'");
      view2131297185 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This is the last lookup. Adding a view here also needs a matching null in unbind, plus a
      // stored view and a listener removal if the view gets a click handler.
      target.linear_layout = finder.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", LinearLayout.class);
    }

    /**
     * Call this once, when the fragment's views go away, so the fragment holds no stale views and
     * no view keeps a listener that refers back to the fragment.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of touching views that were
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The fragment fields are cleared first, so any later access to them in the fragment sees
      // null rather than a detached view.
      target.buttonHour = null;
      target.textTitle = null;
      target.buttonWeek1 = null;
      target.buttonMonth = null;
      target.buttonYear = null;
      target.buttonCustom = null;
      target.buttonSure = null;
      target.editTimeStart = null;
      target.textviewTagTime = null;
      target.editTimeEnd = null;
      target.relativeTimeSelect = null;
      target.radioTimeDensity1 = null;
      target.radioTimeDensity2 = null;
      target.radioTimeDensity3 = null;
      target.radioTimeDensity4 = null;
      target.textShowTimeStart = null;
      target.textShowTimeEnd = null;
      target.textCircle1 = null;
      target.textCircle2 = null;
      target.textCircle3 = null;
      target.text_unit = null;
      target.activityHistoryLineChart = null;
      target.radioGroup = null;
      target.contentViewCart1 = null;
      target.imgLast = null;
      target.imgNext = null;
      target.linear_layout = null;

      // Setting the listener to null releases the anonymous listener that captured target, and
      // then this binder's own reference to the view is dropped.
      view2131296618.setOnClickListener(null);
      view2131296618 = null;
      view2131296626.setOnClickListener(null);
      view2131296626 = null;
      view2131296620.setOnClickListener(null);
      view2131296620 = null;
      view2131296627.setOnClickListener(null);
      view2131296627 = null;
      view2131296615.setOnClickListener(null);
      view2131296615 = null;
      view2131296624.setOnClickListener(null);
      view2131296624 = null;
      view2131296920.setOnClickListener(null);
      view2131296920 = null;
      view2131296919.setOnClickListener(null);
      view2131296919 = null;
      view2131297815.setOnClickListener(null);
      view2131297815 = null;
      view2131297816.setOnClickListener(null);
      view2131297816 = null;
      view2131297817.setOnClickListener(null);
      view2131297817 = null;
      view2131297818.setOnClickListener(null);
      view2131297818 = null;
      view2131298269.setOnClickListener(null);
      view2131298269 = null;
      view2131298270.setOnClickListener(null);
      view2131298270 = null;
      view2131298271.setOnClickListener(null);
      view2131298271 = null;
      view2131297179.setOnClickListener(null);
      view2131297179 = null;
      view2131297185.setOnClickListener(null);
      view2131297185 = null;

      // target is cleared last, which is what makes a later unbind call fail the check above.
      this.target = null;
    }
  }
}
