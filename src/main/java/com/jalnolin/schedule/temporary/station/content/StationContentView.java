/*
 * Loading, content and error view contract whose content is a StationContentItem.
 */
package com.jalnolin.schedule.temporary.station.content;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface StationContentView extends MvpLceView<StationContentItem> {
}
