/*
 * Binds the fragment's widgets by resource id into its fields and wires the video_1 and video_3
 * views to the fragment's onClick through debouncing listeners. bind builds an InnerUnbinder, and
 * its constructor does every lookup at once. The two clickable views are kept so that unbind can
 * detach their listeners after the fragment's fields are cleared. After one unbind the unbinder
 * holds no target, so a second call throws.
 */
package com.jalnolin.application.station.v2.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.common.view.MyRelativeLayout;
import com.jalnolin.application.R;

public class StationVideoFragment$$ViewBinder<T extends StationVideoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside the unbinder's constructor, so the fragment's fields are filled by
    // the time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StationVideoFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value marks the bindings as
     * already released.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it installs.
     */
    private View videoOneView;
    private View videoThreeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup gets a quoted description that names the bound member, so a missing
      // view can be reported by field name.
      target.mContentView = finder.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", LinearLayout.class);
      target.btn_play = finder.findRequiredViewAsType(source, R.id.btn_play, "field 'btn_play'", TextView.class);
      target.playinclude = finder.findRequiredView(source, R.id.playinclude, "field 'playinclude'");
      target.replayinclude = finder.findRequiredView(source, R.id.replayinclude, "field 'replayinclude'");
      target.btn_replay = finder.findRequiredViewAsType(source, R.id.btn_replay, "field 'btn_replay'", TextView.class);
      target.video_pre = finder.findRequiredViewAsType(source, R.id.video_pre, "field 'video_pre'", TextView.class);
      target.video_next = finder.findRequiredViewAsType(source, R.id.video_next, "field 'video_next'", TextView.class);
      target.channal_pre = finder.findRequiredViewAsType(source, R.id.channal_pre, "field 'channal_pre'", TextView.class);
      target.channal_num = finder.findRequiredViewAsType(source, R.id.channal_num, "field 'channal_num'", TextView.class);
      target.channal_seekbar = finder.findRequiredViewAsType(source, R.id.channal_seekbar, "field 'channal_seekbar'", SeekBar.class);
      target.channal_next = finder.findRequiredViewAsType(source, R.id.channal_next, "field 'channal_next'", TextView.class);
      target.startselect = finder.findRequiredViewAsType(source, R.id.startselect, "field 'startselect'", TextView.class);
      target.endselect = finder.findRequiredViewAsType(source, R.id.endselect, "field 'endselect'", TextView.class);
      target.videoreplay = finder.findRequiredViewAsType(source, R.id.videoreplay, "field 'videoreplay'", TextView.class);
      target.mLiveView = finder.findRequiredViewAsType(source, R.id.fg_vedio_sqcto, "field 'mLiveView'", MyRelativeLayout.class);
      target.iv_sqcto_ptz = finder.findRequiredViewAsType(source, R.id.iv_sqcto_ptz, "field 'iv_sqcto_ptz'", ImageView.class);
      target.iv_sqcto_replay = finder.findRequiredViewAsType(source, R.id.iv_sqcto_replay, "field 'iv_sqcto_replay'", ImageView.class);
      target.iv_sqcto_talk = finder.findRequiredViewAsType(source, R.id.iv_sqcto_talk, "field 'iv_sqcto_talk'", ImageView.class);
      target.iv_sqcto_download = finder.findRequiredViewAsType(source, R.id.iv_sqcto_download, "field 'iv_sqcto_download'", ImageView.class);
      target.tableRow11 = finder.findRequiredViewAsType(source, R.id.tableRow11, "field 'tableRow11'", LinearLayout.class);
      // The description says "method 'onClick'" because this lookup exists to attach the click
      // handler, not to fill a field.
      View view = finder.findRequiredView(source, R.id.video_1, "method 'onClick'");
      videoOneView = view;
      // Debouncing listener: rapid repeated taps are filtered before target.onClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.video_3, "method 'onClick'");
      videoThreeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // video_1 and video_3 are looked up again here, so the same views also appear in videos at
      // indexes 0 and 2, with video_2 in the middle.
      target.videos = Utils.arrayOf(
          (TextView) finder.findRequiredView(source, R.id.video_1, "field 'videos'"), 
          (TextView) finder.findRequiredView(source, R.id.video_2, "field 'videos'"), 
          (TextView) finder.findRequiredView(source, R.id.video_3, "field 'videos'"));
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice: the first call nulls target at the end, so any later call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mContentView = null;
      target.btn_play = null;
      target.playinclude = null;
      target.replayinclude = null;
      target.btn_replay = null;
      target.video_pre = null;
      target.video_next = null;
      target.channal_pre = null;
      target.channal_num = null;
      target.channal_seekbar = null;
      target.channal_next = null;
      target.startselect = null;
      target.endselect = null;
      target.videoreplay = null;
      target.mLiveView = null;
      target.iv_sqcto_ptz = null;
      target.iv_sqcto_replay = null;
      target.iv_sqcto_talk = null;
      target.iv_sqcto_download = null;
      target.tableRow11 = null;
      target.videos = null;

      // Listeners are removed before the view references are dropped, so the anonymous listeners
      // no longer keep the fragment reachable.
      videoOneView.setOnClickListener(null);
      videoOneView = null;
      videoThreeView.setOnClickListener(null);
      videoThreeView = null;

      // Cleared last so that the guard above rejects any further unbind.
      this.target = null;
    }
  }
}
