package com.jalnolin.application.station.smartnode;

import com.jalnolin.common.data.realdata.RealData;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * Loading, content and error view whose content is SmartNodeBean, plus a hook for a realtime node
 * record.
 */
public interface SmartNodeView extends MvpLceView<SmartNodeBean> {
    void notifyPhyNode(RealData realData);
}
