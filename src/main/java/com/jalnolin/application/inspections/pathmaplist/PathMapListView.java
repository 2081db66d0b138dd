/*
 * Contract for the path map list screen: loading, content and error states, with the shared
 * Container as the content.
 */
package com.jalnolin.application.inspections.pathmaplist;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface PathMapListView extends MvpLceView<Container> {
}
