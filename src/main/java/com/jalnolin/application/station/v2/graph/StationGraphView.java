/*
 * Callbacks the graph presenter drives, on top of the loading, content and error view holding a
 * list of Graph items.
 */
package com.jalnolin.application.station.v2.graph;

import com.jalnolin.common.model.Graph;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface StationGraphView extends MvpLceView<List<Graph>> {
    void updateOptionsMenu();

    void loadUrl(String url);

    void onGraphSelected(int graph_picture_id);

    void showContextMenu(int canSetting);
}
