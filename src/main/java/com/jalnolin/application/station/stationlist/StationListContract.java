/*
 * Pairs the station list view with its presenter. The view shows stations, refresh progress and
 * toast text. The presenter is also a SwipeRefreshLayout listener, so it can be registered
 * directly to receive pull-to-refresh calls.
 */
package com.jalnolin.application.station.stationlist;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;

import com.jalnolin.common.model.Station;
import com.jalnolin.common.mvp.BasePresenter;
import com.jalnolin.common.mvp.BaseView;

import java.util.List;

public class StationListContract {

  interface View extends BaseView<Presenter> {

    void setRefreshing(boolean refreshing);

    void setStations(List<Station> stations);

    void toast(String text);
  }

  interface Presenter extends BasePresenter, SwipeRefreshLayout.OnRefreshListener {

    void loadImageInto(Context context, String imgurl, ImageView view);

  }
}
