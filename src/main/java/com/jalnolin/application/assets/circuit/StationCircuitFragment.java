/*
 * Shows one station's device tree in a TreeView, switching between loading, content and error
 * states as a Mosby LCE fragment. The station id starts from a saved preference, then follows
 * Station events on an RxBus or explicit loadData(long) calls, and each change asks the presenter
 * to reload. The presenter answers through setData and addHeadStation. Tapping a tree item opens
 * DeviceInfoActivity for that device. The component is obtained in onCreateView, and
 * createPresenter depends on it being set.
 */
package com.jalnolin.application.assets.circuit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.application.assets.AssetsManagerActivity;
import com.jalnolin.application.assets.StationAssetsFragment;
import com.jalnolin.application.device.v2.DeviceInfoActivity;
import com.jalnolin.common.model.Device;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.widget.treeview.TreeNodeData;
import com.jalnolin.common.widget.treeview.TreeView;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Subscription;
import rx.functions.Action1;

public class StationCircuitFragment extends MvpLceFragment<TreeView, List<Device>, StationCircuitView, StationCircuitPresenter>
  implements StationCircuitView {

  @Inject
  RxBus mRxBus;

  private Logger mLogger = Logger.getLogger(getClass());

  /**
   * A value of -1 means no station is chosen yet; onViewCreated starts a load only when the id is
   * positive.
   */
  long mStationId = -1;

  private Subscription mSubscription;

  private StationCircuitComponent mStationCircuitComponent;
  public static final String STATION_ID = "station_id";

  public StationCircuitFragment() {
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Requires the host activity to be an AssetsManagerActivity, or the cast fails. The component
    // is kept in a field so that createPresenter can use it later.
    mStationCircuitComponent = ((AssetsManagerActivity) getActivity()).stationAssetsComponent().stationCircuitComponent();
    mStationCircuitComponent.inject(this);
    return inflater.inflate(R.layout.fragment_station_circuit, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    contentView.setTreeViewItemClickListener(new TreeView.TreeViewItemClickListener() {
      @Override
      public void onTreeItemClick(TreeNodeData item) {
        Intent intent = new Intent(getContext(), DeviceInfoActivity.class);
        // Passes the tapped node's type, id and name, plus the current station id, to the device
        // screen.
        intent.putExtra("dev_type", item.type());
        intent.putExtra("dev_id", item.id());
        intent.putExtra("dev_name", item.name());
        intent.putExtra(STATION_ID, mStationId);
        startActivity(intent);
      }
    });
    // Loading is shown before the id is known. With no stored id (-1), the spinner stays up until
    // a Station event or a loadData(long) call arrives.
    showLoading(false);
    // The preference is read as an Integer, narrowed with intValue, then widened to the long
    // field.
    mStationId = SharePreferenceUtil.getInteger(getContext(), "ASSETS_DEFAULT_STATION_ID", -1).intValue();
    if (mStationId > 0) loadData(false);
    registerToEventBus();
  }

  public void registerToEventBus() {
    // Drops any earlier subscription first, so repeated calls never leave two listeners that each
    // trigger a reload.
    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
      mSubscription.unsubscribe();
    }
    mSubscription = mRxBus.toObservable(Station.class)
      .subscribe(new Action1<Station>() {
        @Override
        public void call(Station station) {
          // Skips events for the station already shown; for example, id 7 arriving while
          // mStationId is 7 sends no request.
          if (station.id != mStationId) {
            mStationId = station.id;
            loadData(false);
          }
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          mLogger.error("", throwable);
        }
      });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unsubscribing here stops bus events from calling loadData once the fragment is destroyed.
    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
      mSubscription.unsubscribe();
    }
  }

  @Override
  protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
    // This text is shown in the LCE error state; the presenter always passes a fixed message.
    return e.getLocalizedMessage();
  }

  @NonNull
  @Override
  public StationCircuitPresenter createPresenter() {
    return mStationCircuitComponent.presenter();
  }

  /**
   * Reloads only when the id actually changes; passing the current id does nothing.
   */
  public void loadData(long stationId) {
    if (stationId != mStationId) {
      mStationId = stationId;
      loadData(false);
    }
  }

  @Override
  public void loadData(boolean pullToRefresh) {
    // pullToRefresh is ignored, and the reload always uses the current mStationId.
    presenter.loadData(mStationId);
  }

  @Override
  public void setData(List<Device> data) {
    // The second argument, 1, is passed to TreeView.setData unchanged.
    contentView.setData(data, 1);
  }

  public static Fragment newInstance() {
    return new StationCircuitFragment();
  }

  @Override
  public void addHeadStation(Device station) {
    // Requires the parent fragment to be a StationAssetsFragment. The blank Device from the
    // presenter gets the parent's station id and name and type 1, then becomes the tree's station
    // header.
    StationAssetsFragment parentFragment = (StationAssetsFragment) getParentFragment();
    station.id = parentFragment.getStationId();
    station.name = parentFragment.getStationName();
    station.type = 1;
    contentView.addStationHeader(station);
  }
}
