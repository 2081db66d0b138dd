/*
 * Wires the check-in fragment's layout views into its fields and click handlers. bind returns an
 * InnerUnbinder whose constructor does all the work at once: it looks up each required view in
 * source, casts it to the field's type and stores it on target. Five views also get click
 * listeners that forward to handler methods on the fragment. The unbinder keeps those five views
 * so unbind can detach their listeners, and unbind nulls every field it set; it can run only once
 * per binding.
 */
package com.jalnolin.application.tourchekin.v2.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.baidu.mapapi.map.TextureMapView;
import com.jalnolin.application.R;
import com.jalnolin.common.widget.DigitalClock;
import com.jalnolin.common.widget.MarqueeTextView;

public class CheckInAddFragment$$ViewBinder<T extends CheckInAddFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens eagerly in the InnerUnbinder constructor, so a missing or wrongly typed
    // required view fails here, when the view is bound, rather than later on a click.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckInAddFragment> implements Unbinder {
    /**
     * These five fields hold the views that got click listeners. Unbind needs them to remove those
     * listeners; plain bound views carry no listener, so they are not kept here.
     */
    private View view2131298279;

    private View view2131296391;

    private View view2131296397;

    private View view2131296392;

    private View view2131296393;

    protected T target;

    /**
     * target is final so the anonymous listeners below can capture it. They call the fragment
     * through this captured reference, not through this.target, which unbind later clears.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is absent from source or the view is not of the
      // given class; the quoted text only names the field in that error message.
      target.mTvUsername = finder.findRequiredViewAsType(source, R.id.username, "field 'mTvUsername'", TextView.class);
      target.mTvSignInCount = finder.findRequiredViewAsType(source, R.id.sign_in_count, "field 'mTvSignInCount'", TextView.class);
      target.mMapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
      target.mTvDate = finder.findRequiredViewAsType(source, R.id.text_view_date, "field 'mTvDate'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.text_view_time, "field 'mTvTime'", TextView.class);
      // A view that is both a field and a click target is looked up once with findRequiredView and
      // then cast with castView to the field's declared type. The local variable view is reused
      // for each of these five views.
      view = finder.findRequiredView(source, R.id.text_view_address, "field 'mTvAddress' and method 'onMyLocationClick'");
      target.mTvAddress = finder.castView(view, R.id.text_view_address, "field 'mTvAddress'");
      view2131298279 = view;
      // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the first click's
      // deferred reset has run on the main thread, so a fast double tap reaches the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // onMyLocationClick takes no arguments, so the clicked view p0 is dropped. The other
          // four handlers receive p0.
          target.onMyLocationClick();
        }
      });
      view = finder.findRequiredView(source, R.id.action_submit, "field 'mBtnSubmit' and method 'clickBtnSubmit'");
      target.mBtnSubmit = finder.castView(view, R.id.action_submit, "field 'mBtnSubmit'");
      view2131296391 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickBtnSubmit(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.action_track, "field 'mBtnTrack' and method 'clickBtnTrack'");
      target.mBtnTrack = finder.castView(view, R.id.action_track, "field 'mBtnTrack'");
      view2131296397 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickBtnTrack(p0);
        }
      });
      target.avatarImageView = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImageView'", AvatarImageView.class);
      target.tvCheckTrack = finder.findRequiredViewAsType(source, R.id.tv_check_track, "field 'tvCheckTrack'", TextView.class);
      target.tvCheckWork = finder.findRequiredViewAsType(source, R.id.tv_check_work, "field 'tvCheckWork'", TextView.class);
      target.company_name = finder.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
      target.text_station_name = finder.findRequiredViewAsType(source, R.id.text_station_name, "field 'text_station_name'", TextView.class);
      target.digitalClock = finder.findRequiredViewAsType(source, R.id.digitalClock, "field 'digitalClock'", DigitalClock.class);
      target.digitalClock_track = finder.findRequiredViewAsType(source, R.id.digitalClock_track, "field 'digitalClock_track'", DigitalClock.class);
      target.tvCheckWorkList = finder.findRequiredViewAsType(source, R.id.tv_check_work_list, "field 'tvCheckWorkList'", TextView.class);
      target.digitalClockList = finder.findRequiredViewAsType(source, R.id.digitalClock_list, "field 'digitalClockList'", DigitalClock.class);
      view = finder.findRequiredView(source, R.id.action_submit_list, "field 'actionSubmitList' and method 'onClickSubmitList'");
      target.actionSubmitList = finder.castView(view, R.id.action_submit_list, "field 'actionSubmitList'");
      view2131296392 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickSubmitList(p0);
        }
      });
      target.tvCheckWorkScheduling = finder.findRequiredViewAsType(source, R.id.tv_check_work_scheduling, "field 'tvCheckWorkScheduling'", TextView.class);
      target.digitalClockSchedule = finder.findRequiredViewAsType(source, R.id.digitalClock_schedule, "field 'digitalClockSchedule'", DigitalClock.class);
      target.tvStation = finder.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
      target.tvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
      view = finder.findRequiredView(source, R.id.action_submit_schedule, "field 'actionSubmitSchedule' and method 'actionSubmitSchedule'");
      target.actionSubmitSchedule = finder.castView(view, R.id.action_submit_schedule, "field 'actionSubmitSchedule'");
      view2131296393 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.actionSubmitSchedule(p0);
        }
      });
      target.rlCheckList = finder.findRequiredViewAsType(source, R.id.rl_check_list, "field 'rlCheckList'", RelativeLayout.class);
      target.rlCheckSchedule = finder.findRequiredViewAsType(source, R.id.rl_check_schedule, "field 'rlCheckSchedule'", RelativeLayout.class);
      target.rlCheck = finder.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
      target.linearBtnSchedule = finder.findRequiredViewAsType(source, R.id.linear_btn_schedule, "field 'linearBtnSchedule'", LinearLayout.class);
      target.rlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
      target.rlMap = finder.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
      target.linearCheckSchedule = finder.findRequiredViewAsType(source, R.id.linear_check_schedule, "field 'linearCheckSchedule'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind throws here because the last step of the first call cleared
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field assigned in the constructor is cleared, so the fragment no longer points at
      // views from its destroyed layout.
      target.mTvUsername = null;
      target.mTvSignInCount = null;
      target.mMapView = null;
      target.mTvDate = null;
      target.mTvTime = null;
      target.mTvAddress = null;
      target.mBtnSubmit = null;
      target.mBtnTrack = null;
      target.avatarImageView = null;
      target.tvCheckTrack = null;
      target.tvCheckWork = null;
      target.company_name = null;
      target.text_station_name = null;
      target.digitalClock = null;
      target.digitalClock_track = null;
      target.tvCheckWorkList = null;
      target.digitalClockList = null;
      target.actionSubmitList = null;
      target.tvCheckWorkScheduling = null;
      target.digitalClockSchedule = null;
      target.tvStation = null;
      target.tvDistance = null;
      target.actionSubmitSchedule = null;
      target.rlCheckList = null;
      target.rlCheckSchedule = null;
      target.rlCheck = null;
      target.linearBtnSchedule = null;
      target.rlRoot = null;
      target.rlMap = null;
      target.linearCheckSchedule = null;

      // Each listener is detached before its view reference is dropped. Otherwise the view would
      // keep a listener that still captures the fragment.
      view2131298279.setOnClickListener(null);
      view2131298279 = null;
      view2131296391.setOnClickListener(null);
      view2131296391 = null;
      view2131296397.setOnClickListener(null);
      view2131296397 = null;
      view2131296392.setOnClickListener(null);
      view2131296392 = null;
      view2131296393.setOnClickListener(null);
      view2131296393 = null;

      // Clearing target last is what makes a repeated unbind hit the IllegalStateException above.
      this.target = null;
    }
  }
}
