/*
 * Connects a StationVideoReadyFragment to the views of an inflated layout, and later disconnects
 * it. bind creates an InnerUnbinder, and its constructor does all the work: it finds each required
 * view in the source through the Finder, stores it in the matching fragment field and, for
 * clickable views, installs a debounced listener that forwards the click to a fragment method. The
 * views that received listeners are kept in private fields so that unbind can detach them. unbind
 * then clears every fragment field and drops the target, so a second call fails.
 */
package com.jalnolin.application.station.v2.video.ready;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.application.station.v2.video.ready.remoteplayback.RemoteFileTimeBar;
import com.videogo.widget.TimeBarHorizontalScrollView;

/**
 * Entry point reached by ButterKnife.bind(this, view) in the fragment; the type parameter lets a
 * subclass of the fragment reuse the same bindings.
 */
public class StationVideoReadyFragment$$ViewBinder<T extends StationVideoReadyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder already holds the wired views, because binding finishes inside its
    // constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target fragment and each view that got a click listener; it is both the result of
   * bind and the only way to undo it.
   */
  protected static class InnerUnbinder<T extends StationVideoReadyFragment> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind, which is how unbind detects a
     * repeated call.
     */
    protected T target;

    /**
     * The btn_play view, kept so unbind can remove the listener that calls location.
     */
    private View view2131296589;

    /**
     * The btn_replay view, whose listener calls rePlay.
     */
    private View view2131296590;

    /**
     * The video_pre view; together with the next two fields it holds the three quality views that
     * all forward to setPlayMode.
     */
    private View view2131298789;

    private View view2131298787;

    private View view2131298788;

    /**
     * The channal_pre view; it and the channal_next view in the next field both forward to
     * onCLickChannal.
     */
    private View view2131296652;

    private View view2131296650;

    /**
     * The surface view; its listener calls clickSurfaceFace.
     */
    private View view2131297850;

    /**
     * The play_stop_start view, which calls stoPlay.
     */
    private View view2131297751;

    /**
     * The remoteplayback_loading_tv text, which calls reLoad.
     */
    private View view2131297897;

    /**
     * The left date arrow; it and the right arrow in the next field both call setReplayByDate.
     */
    private View view2131297236;

    private View view2131297237;

    /**
     * The video_1 view; with video_3 in the next field it calls changeVideo. Both are looked up
     * again later for the videos array.
     */
    private View view2131298781;

    private View view2131298783;

    /**
     * Binds in a fixed sequence. Each findRequired call throws, naming the field, when its id is
     * absent from the source, so binding stops partway: fields bound before the missing id stay
     * set and later ones stay null.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for every view that needs both a field and a listener.
      View view;
      target.mContentView = finder.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", LinearLayout.class);
      // The description string is used only in the error message for a missing id, which is why it
      // names both the field and the click method.
      view = finder.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'location'");
      // castView converts the found View to the field's declared type, so a layout element of
      // another type fails here instead of at first use.
      target.btn_play = finder.castView(view, R.id.btn_play, "field 'btn_play'");
      view2131296589 = view;
      // DebouncingOnClickListener drops a click that arrives before the main thread has finished
      // handling the previous one, so a fast double tap calls location once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.location(clickedView);
        }
      });
      // These two fields are plain View, so they need no cast and get no listener.
      target.playinclude = finder.findRequiredView(source, R.id.playinclude, "field 'playinclude'");
      target.replayinclude = finder.findRequiredView(source, R.id.replayinclude, "field 'replayinclude'");
      view = finder.findRequiredView(source, R.id.btn_replay, "field 'btn_replay' and method 'rePlay'");
      target.btn_replay = finder.castView(view, R.id.btn_replay, "field 'btn_replay'");
      view2131296590 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.rePlay(clickedView);
        }
      });
      // All three quality views share setPlayMode, which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.video_pre, "field 'video_pre' and method 'setPlayMode'");
      target.video_pre = finder.castView(view, R.id.video_pre, "field 'video_pre'");
      view2131298789 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.setPlayMode(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.video_middle, "field 'video_middle' and method 'setPlayMode'");
      target.video_middle = finder.castView(view, R.id.video_middle, "field 'video_middle'");
      view2131298787 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.setPlayMode(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.video_next, "field 'video_next' and method 'setPlayMode'");
      target.video_next = finder.castView(view, R.id.video_next, "field 'video_next'");
      view2131298788 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.setPlayMode(clickedView);
        }
      });
      // channal_pre and channal_next both route to onCLickChannal.
      view = finder.findRequiredView(source, R.id.channal_pre, "field 'channal_pre' and method 'onCLickChannal'");
      target.channal_pre = finder.castView(view, R.id.channal_pre, "field 'channal_pre'");
      view2131296652 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onCLickChannal(clickedView);
        }
      });
      // channal_num is only displayed and has no listener.
      target.channal_num = finder.findRequiredViewAsType(source, R.id.channal_num, "field 'channal_num'", TextView.class);
      view = finder.findRequiredView(source, R.id.channal_next, "field 'channal_next' and method 'onCLickChannal'");
      target.channal_next = finder.castView(view, R.id.channal_next, "field 'channal_next'");
      view2131296650 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onCLickChannal(clickedView);
        }
      });
      target.startselect = finder.findRequiredViewAsType(source, R.id.startselect, "field 'startselect'", TextView.class);
      target.endselect = finder.findRequiredViewAsType(source, R.id.endselect, "field 'endselect'", TextView.class);
      target.videoreplay = finder.findRequiredViewAsType(source, R.id.videoreplay, "field 'videoreplay'", TextView.class);
      target.iv_sqcto_ptz = finder.findRequiredViewAsType(source, R.id.iv_sqcto_ptz, "field 'iv_sqcto_ptz'", ImageView.class);
      target.iv_sqcto_replay = finder.findRequiredViewAsType(source, R.id.iv_sqcto_replay, "field 'iv_sqcto_replay'", ImageView.class);
      target.iv_sqcto_talk = finder.findRequiredViewAsType(source, R.id.iv_sqcto_talk, "field 'iv_sqcto_talk'", ImageView.class);
      target.iv_sqcto_download = finder.findRequiredViewAsType(source, R.id.iv_sqcto_download, "field 'iv_sqcto_download'", ImageView.class);
      // The realplay_sv id fills mSurfaceView, and a tap on the picture calls clickSurfaceFace.
      view = finder.findRequiredView(source, R.id.realplay_sv, "field 'mSurfaceView' and method 'clickSurfaceFace'");
      target.mSurfaceView = finder.castView(view, R.id.realplay_sv, "field 'mSurfaceView'");
      view2131297850 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.clickSurfaceFace(clickedView);
        }
      });
      target.tableRow1 = finder.findRequiredViewAsType(source, R.id.tableRow1, "field 'tableRow1'", LinearLayout.class);
      target.tableRow11 = finder.findRequiredViewAsType(source, R.id.tableRow11, "field 'tableRow11'", LinearLayout.class);
      target.tableRow2 = finder.findRequiredViewAsType(source, R.id.tableRow2, "field 'tableRow2'", LinearLayout.class);
      target.tableRow3 = finder.findRequiredViewAsType(source, R.id.tableRow3, "field 'tableRow3'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.play_stop_start, "field 'play_stop_start' and method 'stoPlay'");
      target.play_stop_start = finder.castView(view, R.id.play_stop_start, "field 'play_stop_start'");
      view2131297751 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.stoPlay(clickedView);
        }
      });
      // The loading text doubles as a retry button through reLoad.
      view = finder.findRequiredView(source, R.id.remoteplayback_loading_tv, "field 'mRemotePlayBackLoadingTv' and method 'reLoad'");
      target.mRemotePlayBackLoadingTv = finder.castView(view, R.id.remoteplayback_loading_tv, "field 'mRemotePlayBackLoadingTv'");
      view2131297897 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.reLoad(clickedView);
        }
      });
      target.tvTimer = finder.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
      target.mRemotePlayBackTimeBarRl = finder.findRequiredViewAsType(source, R.id.remoteplayback_timebar_rl, "field 'mRemotePlayBackTimeBarRl'", RelativeLayout.class);
      target.mRemotePlayBackTimeBar = finder.findRequiredViewAsType(source, R.id.remoteplayback_timebar, "field 'mRemotePlayBackTimeBar'", TimeBarHorizontalScrollView.class);
      target.mRemoteFileTimeBar = finder.findRequiredViewAsType(source, R.id.remoteplayback_file_time_bar, "field 'mRemoteFileTimeBar'", RemoteFileTimeBar.class);
      target.mRemotePlayBackTimeTv = finder.findRequiredViewAsType(source, R.id.remoteplayback_time_tv, "field 'mRemotePlayBackTimeTv'", TextView.class);
      target.loading_View = finder.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_View'", ProgressBar.class);
      target.llDate = finder.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_arrow_left, "field 'ivArrowLeft' and method 'setReplayByDate'");
      target.ivArrowLeft = finder.castView(view, R.id.iv_arrow_left, "field 'ivArrowLeft'");
      view2131297236 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.setReplayByDate(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_arrow_right, "field 'ivArrowRight' and method 'setReplayByDate'");
      target.ivArrowRight = finder.castView(view, R.id.iv_arrow_right, "field 'ivArrowRight'");
      view2131297237 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.setReplayByDate(clickedView);
        }
      });
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      // video_1 has no field of its own here, only a listener, so the message names just the
      // method.
      view = finder.findRequiredView(source, R.id.video_1, "method 'changeVideo'");
      view2131298781 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.changeVideo(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.video_3, "method 'changeVideo'");
      view2131298783 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.changeVideo(clickedView);
        }
      });
      // The array is built in the order video_1, video_2, video_3, so videos[1] is the middle view
      // that changeVideo relabels. video_2 appears only here and gets no listener.
      target.videos = Utils.arrayOf(
          (TextView) finder.findRequiredView(source, R.id.video_1, "field 'videos'"),
          (TextView) finder.findRequiredView(source, R.id.video_2, "field 'videos'"),
          (TextView) finder.findRequiredView(source, R.id.video_3, "field 'videos'"));
    }

    /**
     * Undoes the constructor: it clears the fragment's view fields first, then detaches listeners
     * from the retained views.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A call after an earlier unbind finds target null and throws, rather than detaching
      // listeners twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mContentView = null;
      target.btn_play = null;
      target.playinclude = null;
      target.replayinclude = null;
      target.btn_replay = null;
      target.video_pre = null;
      target.video_middle = null;
      target.video_next = null;
      target.channal_pre = null;
      target.channal_num = null;
      target.channal_next = null;
      target.startselect = null;
      target.endselect = null;
      target.videoreplay = null;
      target.iv_sqcto_ptz = null;
      target.iv_sqcto_replay = null;
      target.iv_sqcto_talk = null;
      target.iv_sqcto_download = null;
      target.mSurfaceView = null;
      target.tableRow1 = null;
      target.tableRow11 = null;
      target.tableRow2 = null;
      target.tableRow3 = null;
      target.play_stop_start = null;
      target.mRemotePlayBackLoadingTv = null;
      target.tvTimer = null;
      target.mRemotePlayBackTimeBarRl = null;
      target.mRemotePlayBackTimeBar = null;
      target.mRemoteFileTimeBar = null;
      target.mRemotePlayBackTimeTv = null;
      target.loading_View = null;
      target.llDate = null;
      target.ivArrowLeft = null;
      target.ivArrowRight = null;
      target.tvDate = null;
      target.videos = null;

      // Removing each listener stops the view from holding the anonymous listener, and with it the
      // captured target fragment.
      view2131296589.setOnClickListener(null);
      view2131296589 = null;
      view2131296590.setOnClickListener(null);
      view2131296590 = null;
      view2131298789.setOnClickListener(null);
      view2131298789 = null;
      view2131298787.setOnClickListener(null);
      view2131298787 = null;
      view2131298788.setOnClickListener(null);
      view2131298788 = null;
      view2131296652.setOnClickListener(null);
      view2131296652 = null;
      view2131296650.setOnClickListener(null);
      view2131296650 = null;
      view2131297850.setOnClickListener(null);
      view2131297850 = null;
      view2131297751.setOnClickListener(null);
      view2131297751 = null;
      view2131297897.setOnClickListener(null);
      view2131297897 = null;
      view2131297236.setOnClickListener(null);
      view2131297236 = null;
      view2131297237.setOnClickListener(null);
      view2131297237 = null;
      view2131298781.setOnClickListener(null);
      view2131298781 = null;
      view2131298783.setOnClickListener(null);
      view2131298783 = null;

      // Clearing target last marks this unbinder as used.
      this.target = null;
    }
  }
}
