/*
 * Binds the history bar chart fragment to its layout. bind creates an InnerUnbinder, whose
 * constructor finds each required view by id in source, casts it and stores it in the matching
 * fragment field. Views that react to clicks also get a DebouncingOnClickListener that forwards to
 * the fragment's single onClick. Each of those views is kept in a private field so unbind can
 * detach its listener later. unbind reverses both steps and then drops the target, so it can run
 * once per bind; a second call throws.
 */
package com.jalnolin.application.chart.historybarcharts;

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
import com.github.mikephil.charting.charts.BarChart;

/**
 * The type parameter is the fragment or a subclass, so the constructor can write the fragment's
 * package-private view fields directly; this class has to stay in the fragment's package for that
 * access to compile.
 */
public class HistoryBarChartFragment$$ViewBinder<T extends HistoryBarChartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding happens in the returned unbinder's constructor; the caller keeps the Unbinder to
    // clear the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target plus every view that received a click listener, because unbind needs
   * those views to clear their listeners after the target's fields are already null.
   */
  protected static class InnerUnbinder<T extends HistoryBarChartFragment> implements  Unbinder {

    /**
     * One field per view given a click listener; only unbind reads them, to call
     * setOnClickListener(null) before dropping the reference.
     */
    private View buttonHourView;
    private View buttonWeekView;
    private View buttonMonthView;
    private View buttonYearView;
    private View buttonCustomView;
    private View buttonSureView;
    private View editTimeStartView;
    private View editTimeEndView;
    private View radioTimeDensity1View;
    private View radioTimeDensity2View;
    private View radioTimeDensity3View;
    private View radioTimeDensity4View;
    private View textCircle1View;
    private View textCircle2View;
    private View textCircle3View;
    private View imgLastView;
    private View imgNextView;

    /**
     * Non-null from construction until unbind; unbind treats a null value as a repeated call.
     */
    protected T target;

      /**
       * Binds in a fixed order that follows the fragment's fields. The description strings are
       * what the finder reports when an id is missing from the layout or the view has an
       * unexpected type, so they should name the right field and method.
       */
      protected InnerUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        View view;
        // findRequiredView is used instead of findRequiredViewAsType when the view also needs a
        // listener: the untyped reference is kept for the listener and unbind, and castView
        // produces the typed one for the field.
        view = finder.findRequiredView(source, R.id.button_hour, "field 'buttonHour' and method 'onClick'");
        target.buttonHour = finder.castView(view, R.id.button_hour, "field 'buttonHour'");
        buttonHourView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // finished dispatching, so a quick double tap runs target.onClick once; target here is the
        // final constructor parameter, not the field that unbind clears.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        // Views without a listener are found and cast in one step and need no entry in the private
        // fields.
        target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.button_week, "field 'buttonWeek' and method 'onClick'");
        target.buttonWeek = finder.castView(view, R.id.button_week, "field 'buttonWeek'");
        buttonWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        view = finder.findRequiredView(source, R.id.button_month, "field 'buttonMonth' and method 'onClick'");
        target.buttonMonth = finder.castView(view, R.id.button_month, "field 'buttonMonth'");
        buttonMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        view = finder.findRequiredView(source, R.id.button_year, "field 'buttonYear' and method 'onClick'");
        target.buttonYear = finder.castView(view, R.id.button_year, "field 'buttonYear'");
        buttonYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        view = finder.findRequiredView(source, R.id.button_custom, "field 'buttonCustom' and method 'onClick'");
        target.buttonCustom = finder.castView(view, R.id.button_custom, "field 'buttonCustom'");
        buttonCustomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        view = finder.findRequiredView(source, R.id.button_sure, "field 'buttonSure' and method 'onClick'");
        target.buttonSure = finder.castView(view, R.id.button_sure, "field 'buttonSure'");
        buttonSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        // The start and end date texts are bound as clickable; onClick opens the date range picker
        // for both.
        view = finder.findRequiredView(source, R.id.edit_time_start, "field 'editTimeStart' and method 'onClick'");
        target.editTimeStart = finder.castView(view, R.id.edit_time_start, "field 'editTimeStart'");
        editTimeStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        target.textviewTagTime = finder.findRequiredViewAsType(source, R.id.textview_tag_time, "field 'textviewTagTime'", TextView.class);
        view = finder.findRequiredView(source, R.id.edit_time_end, "field 'editTimeEnd' and method 'onClick'");
        target.editTimeEnd = finder.castView(view, R.id.edit_time_end, "field 'editTimeEnd'");
        editTimeEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        target.relativeTimeSelect = finder.findRequiredViewAsType(source, R.id.relative_time_select, "field 'relativeTimeSelect'", RelativeLayout.class);
        // The density radios get click listeners too, so onClick runs on every tap even when the
        // radio is already checked, which the fragment relies on when it calls performClick to
        // reload data.
        view = finder.findRequiredView(source, R.id.radio_time_density1, "field 'radioTimeDensity1' and method 'onClick'");
        target.radioTimeDensity1 = finder.castView(view, R.id.radio_time_density1, "field 'radioTimeDensity1'");
        radioTimeDensity1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        view = finder.findRequiredView(source, R.id.radio_time_density2, "field 'radioTimeDensity2' and method 'onClick'");
        target.radioTimeDensity2 = finder.castView(view, R.id.radio_time_density2, "field 'radioTimeDensity2'");
        radioTimeDensity2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        view = finder.findRequiredView(source, R.id.radio_time_density3, "field 'radioTimeDensity3' and method 'onClick'");
        target.radioTimeDensity3 = finder.castView(view, R.id.radio_time_density3, "field 'radioTimeDensity3'");
        radioTimeDensity3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        view = finder.findRequiredView(source, R.id.radio_time_density4, "field 'radioTimeDensity4' and method 'onClick'");
        target.radioTimeDensity4 = finder.castView(view, R.id.radio_time_density4, "field 'radioTimeDensity4'");
        radioTimeDensity4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        target.textShowTimeStart = finder.findRequiredViewAsType(source, R.id.text_show_time_start, "field 'textShowTimeStart'", TextView.class);
        target.textShowTimeEnd = finder.findRequiredViewAsType(source, R.id.text_show_time_end, "field 'textShowTimeEnd'", TextView.class);
        view = finder.findRequiredView(source, R.id.text_circle1, "field 'textCircle1' and method 'onClick'");
        target.textCircle1 = finder.castView(view, R.id.text_circle1, "field 'textCircle1'");
        textCircle1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        view = finder.findRequiredView(source, R.id.text_circle2, "field 'textCircle2' and method 'onClick'");
        target.textCircle2 = finder.castView(view, R.id.text_circle2, "field 'textCircle2'");
        textCircle2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        view = finder.findRequiredView(source, R.id.text_circle3, "field 'textCircle3' and method 'onClick'");
        target.textCircle3 = finder.castView(view, R.id.text_circle3, "field 'textCircle3'");
        textCircle3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        target.text_unit = finder.findRequiredViewAsType(source, R.id.text_unit, "field 'text_unit'", TextView.class);
        target.activityHistoryLineChart = finder.findRequiredViewAsType(source, R.id.activity_history_line_chart, "field 'activityHistoryLineChart'", FrameLayout.class);
        target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        // Typed as the MPAndroidChart BarChart; any other view class under this id fails the type
        // check at bind time.
        target.contentViewChart = finder.findRequiredViewAsType(source, R.id.contentViewChart, "field 'contentViewChart'", BarChart.class);
        // The previous and next arrows are ImageViews bound as clickable; onClick pages the shown
        // time window backward or forward with them.
        view = finder.findRequiredView(source, R.id.img_last, "field 'imgLast' and method 'onClick'");
        target.imgLast = finder.castView(view, R.id.img_last, "field 'imgLast'");
        imgLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        view = finder.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onClick'");
        target.imgNext = finder.castView(view, R.id.img_next, "field 'imgNext'");
        imgNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0
            );
          }
        });
        // The total text, the value-type group and its two radios are bound without listeners; the
        // fragment installs its own checked-change listener on the group.
        target.tvAccValue = finder.findRequiredViewAsType(source, R.id.tv_acc_value, "field 'tvAccValue'", TextView.class);
        target.linear_layout = finder.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", LinearLayout.class);
        target.rgValueType = finder.findRequiredViewAsType(source, R.id.rg_value_type, "field 'rgValueType'", RadioGroup.class);
        target.rbSum = finder.findRequiredViewAsType(source, R.id.rb_sum, "field 'rbSum'", RadioButton.class);
        target.rbSize = finder.findRequiredViewAsType(source, R.id.rb_size, "field 'rbSize'", RadioButton.class);
      }

      /**
       * Nulls the fragment's view fields first, then detaches each kept view's listener and drops
       * the view, and finally drops the target.
       */
      @Override
      public void unbind() {
        T target = this.target;
        // After the first unbind target is null, so a second call fails here instead of touching
        // views whose references were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
          target.buttonHour = null;
        target.textTitle = null;
        target.buttonWeek = null;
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
        target.contentViewChart = null;
        target.imgLast = null;
        target.imgNext = null;
        target.tvAccValue = null;
        target.linear_layout = null;
        target.rgValueType = null;
        target.rbSum = null;
        target.rbSize = null;

        // Clearing each listener removes its reference to the captured fragment, so a view that
        // outlives the fragment does not keep it reachable.
        buttonHourView.setOnClickListener(null);
        buttonHourView = null;
        buttonWeekView.setOnClickListener(null);
        buttonWeekView = null;
        buttonMonthView.setOnClickListener(null);
        buttonMonthView = null;
        buttonYearView.setOnClickListener(null);
        buttonYearView = null;
        buttonCustomView.setOnClickListener(null);
        buttonCustomView = null;
        buttonSureView.setOnClickListener(null);
        buttonSureView = null;
        editTimeStartView.setOnClickListener(null);
        editTimeStartView = null;
        editTimeEndView.setOnClickListener(null);
        editTimeEndView = null;
        radioTimeDensity1View.setOnClickListener(null);
        radioTimeDensity1View = null;
        radioTimeDensity2View.setOnClickListener(null);
        radioTimeDensity2View = null;
        radioTimeDensity3View.setOnClickListener(null);
        radioTimeDensity3View = null;
        radioTimeDensity4View.setOnClickListener(null);
        radioTimeDensity4View = null;
        textCircle1View.setOnClickListener(null);
        textCircle1View = null;
        textCircle2View.setOnClickListener(null);
        textCircle2View = null;
        textCircle3View.setOnClickListener(null);
        textCircle3View = null;
        imgLastView.setOnClickListener(null);
        imgLastView = null;
        imgNextView.setOnClickListener(null);
        imgNextView = null;

        // Set last, so the null check above marks the unbinder as used only after every step has
        // run.
        this.target = null;
    }

  }


}
