/*
 * Binds each annotated view field of UseEnergyFragment to its view in the inflated layout,
 * attaches the click handlers, and can later undo all of it. bind creates an InnerUnbinder whose
 * constructor does every lookup in layout order. Each lookup is required, so a missing id makes
 * binding fail at once. Views that get a click listener are also kept in private fields, so that
 * unbind can detach their listeners after it clears the fragment's fields. The returned Unbinder
 * supports one unbind call; a second one throws.
 */
package com.jalnolin.application.main.v2.energy.useenergy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.github.mikephil.charting.charts.CombinedChart;

/**
 * Binder for UseEnergyFragment; the bound on T lets the same binder serve subclasses of the
 * fragment.
 */
public class UseEnergyFragment$$ViewBinder<T extends UseEnergyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All the work happens in the InnerUnbinder constructor, so binding and getting the handle
    // that undoes it are one step; source is the root the Finder searches.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment and the views that carry listeners; target is non-null from
   * construction until unbind, and a null target is what marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends UseEnergyFragment> implements Unbinder {
    protected T target;

    /**
     * One field for each view that got a click listener, twelve in all. They are kept as plain
     * View so unbind can still remove the listeners after the fragment's typed fields have been
     * nulled.
     */
    private View rbDayView;
	private View rbWeekView;
	private View rbMonthView;
	private View rbYearView;
	private View tvSureView;
	private View imgLastView;
	private View textShowTimeStartView;
	private View textShowTimeEndView;
	private View imgNextView;
	private View energyEquipmentView;
	private View energyAreaView;
	private View energyRankView;

    /**
     * Views are looked up in the order written here; if one lookup throws, the fragment fields
     * assigned before it stay set and no unbinder reaches the caller.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType both finds the view and checks its class; the quoted description
      // only feeds the error message when the id is missing or the type does not match.
      target.topIv = finder.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", ImageView.class);
      target.tagTopElec = finder.findRequiredViewAsType(source, R.id.tag_top_elec, "field 'tagTopElec'", TextView.class);
      target.tvElecToday = finder.findRequiredViewAsType(source, R.id.tv_elec_today, "field 'tvElecToday'", TextView.class);
      target.tagTopMoney = finder.findRequiredViewAsType(source, R.id.tag_top_money, "field 'tagTopMoney'", TextView.class);
      target.tvMoneyToday = finder.findRequiredViewAsType(source, R.id.tv_money_today, "field 'tvMoneyToday'", TextView.class);
      target.tagTopC = finder.findRequiredViewAsType(source, R.id.tag_top_c, "field 'tagTopC'", TextView.class);
      target.tvCarbonToday = finder.findRequiredViewAsType(source, R.id.tv_carbon_today, "field 'tvCarbonToday'", TextView.class);
      // Clickable views take two steps: findRequiredView returns the raw View, which is cast for
      // the fragment field and also kept in a local field so its listener can be cleared later.
      view = finder.findRequiredView(source, R.id.rb_day, "field 'rbDay' and method 'onClick'");
      // castView takes its target type from the field being assigned, here the fragment's
      // RadioButton.
      target.rbDay = finder.castView(view, R.id.rb_day, "field 'rbDay'");
      rbDayView = view;
      // Every listener forwards to the one target.onClick, which switches on the view id. The
      // debouncing base class drops further clicks on any debounced view until the re-enable
      // message posted by the first click has run on the main thread.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_week, "field 'rbWeek' and method 'onClick'");
      target.rbWeek = finder.castView(view, R.id.rb_week, "field 'rbWeek'");
      rbWeekView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_month, "field 'rbMonth' and method 'onClick'");
      target.rbMonth = finder.castView(view, R.id.rb_month, "field 'rbMonth'");
      rbMonthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_year, "field 'rbYear' and method 'onClick'");
      target.rbYear = finder.castView(view, R.id.rb_year, "field 'rbYear'");
      rbYearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // rbCustom is bound without a listener; the fragment only shows, hides and checks it.
      target.rbCustom = finder.findRequiredViewAsType(source, R.id.rb_custom, "field 'rbCustom'", RadioButton.class);
      // The confirm view gets a listener even though the fragment keeps it invisible, because the
      // fragment triggers it with performClick after a date range is picked.
      view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
      target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
      tvSureView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.img_last, "field 'imgLast' and method 'onClick'");
      target.imgLast = finder.castView(view, R.id.img_last, "field 'imgLast'");
      imgLastView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_show_time_start, "field 'textShowTimeStart' and method 'onClick'");
      target.textShowTimeStart = finder.castView(view, R.id.text_show_time_start, "field 'textShowTimeStart'");
      textShowTimeStartView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_show_time_end, "field 'textShowTimeEnd' and method 'onClick'");
      target.textShowTimeEnd = finder.castView(view, R.id.text_show_time_end, "field 'textShowTimeEnd'");
      textShowTimeEndView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onClick'");
      target.imgNext = finder.castView(view, R.id.img_next, "field 'imgNext'");
      imgNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The chart field is typed CombinedChart, so a layout view of another type under this id
      // fails here.
      target.contentView = finder.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", CombinedChart.class);
      target.energyLoad = finder.findRequiredViewAsType(source, R.id.energy_load, "field 'energyLoad'", TextView.class);
      target.tag01 = finder.findRequiredViewAsType(source, R.id.tag_01, "field 'tag01'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvOrderLongth = finder.findRequiredViewAsType(source, R.id.tv_order_longth, "field 'tvOrderLongth'", TextView.class);
      target.tagUseElecToday = finder.findRequiredViewAsType(source, R.id.tag_use_elec_today, "field 'tagUseElecToday'", TextView.class);
      target.tvUseElec = finder.findRequiredViewAsType(source, R.id.tv_use_elec, "field 'tvUseElec'", TextView.class);
      target.tagUseElecYesterday = finder.findRequiredViewAsType(source, R.id.tag_use_elec_yesterday, "field 'tagUseElecYesterday'", TextView.class);
      target.tvUseElecYesterday = finder.findRequiredViewAsType(source, R.id.tv_use_elec_yesterday, "field 'tvUseElecYesterday'", TextView.class);
      target.imgMiddleLeft = finder.findRequiredViewAsType(source, R.id.img_middle_left, "field 'imgMiddleLeft'", ImageView.class);
      target.tagSaveMoney = finder.findRequiredViewAsType(source, R.id.tag_save_money, "field 'tagSaveMoney'", TextView.class);
      target.tvSaveMoney = finder.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tvSaveMoney'", TextView.class);
      target.imgMiddleRight = finder.findRequiredViewAsType(source, R.id.img_middle_right, "field 'imgMiddleRight'", ImageView.class);
      target.tagSaveC = finder.findRequiredViewAsType(source, R.id.tag_save_c, "field 'tagSaveC'", TextView.class);
      target.tvSaveC = finder.findRequiredViewAsType(source, R.id.tv_save_c, "field 'tvSaveC'", TextView.class);
      // The three analysis entry views are FrameLayout fields in the fragment; castView casts them
      // to that type.
      view = finder.findRequiredView(source, R.id.energy_equipment, "field 'energyEquipment' and method 'onClick'");
      target.energyEquipment = finder.castView(view, R.id.energy_equipment, "field 'energyEquipment'");
      energyEquipmentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.energy_area, "field 'energyArea' and method 'onClick'");
      target.energyArea = finder.castView(view, R.id.energy_area, "field 'energyArea'");
      energyAreaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.energy_rank, "field 'energyRank' and method 'onClick'");
      target.energyRank = finder.castView(view, R.id.energy_rank, "field 'energyRank'");
      energyRankView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // From here on any fragment code that reads a bound field sees null.
      target.topIv = null;
      target.tagTopElec = null;
      target.tvElecToday = null;
      target.tagTopMoney = null;
      target.tvMoneyToday = null;
      target.tagTopC = null;
      target.tvCarbonToday = null;
      target.rbDay = null;
      target.rbWeek = null;
      target.rbMonth = null;
      target.rbYear = null;
      target.rbCustom = null;
      target.tvSure = null;
      target.imgLast = null;
      target.textShowTimeStart = null;
      target.textShowTimeEnd = null;
      target.imgNext = null;
      target.contentView = null;
      target.energyLoad = null;
      target.tag01 = null;
      target.tvOrder = null;
      target.tvOrderLongth = null;
      target.tagUseElecToday = null;
      target.tvUseElec = null;
      target.tagUseElecYesterday = null;
      target.tvUseElecYesterday = null;
      target.imgMiddleLeft = null;
      target.tagSaveMoney = null;
      target.tvSaveMoney = null;
      target.imgMiddleRight = null;
      target.tagSaveC = null;
      target.tvSaveC = null;
      target.energyEquipment = null;
      target.energyArea = null;
      target.energyRank = null;
      target.tvEmpty = null;

      // Setting the listener to null drops the anonymous listener, which refers to the fragment
      // through target.
      rbDayView.setOnClickListener(null);
      rbDayView = null;
      rbWeekView.setOnClickListener(null);
      rbWeekView = null;
      rbMonthView.setOnClickListener(null);
      rbMonthView = null;
      rbYearView.setOnClickListener(null);
      rbYearView = null;
      tvSureView.setOnClickListener(null);
      tvSureView = null;
      imgLastView.setOnClickListener(null);
      imgLastView = null;
      textShowTimeStartView.setOnClickListener(null);
      textShowTimeStartView = null;
      textShowTimeEndView.setOnClickListener(null);
      textShowTimeEndView = null;
      imgNextView.setOnClickListener(null);
      imgNextView = null;
      energyEquipmentView.setOnClickListener(null);
      energyEquipmentView = null;
      energyAreaView.setOnClickListener(null);
      energyAreaView = null;
      energyRankView.setOnClickListener(null);
      energyRankView = null;

      // Nulling target last marks this unbinder as used up.
      this.target = null;
    }
  }
}
