/*
 * Contract for the path-details screen: the standard loading, content and error states, with a
 * PathDetaisBean as the content.
 */
package com.jalnolin.application.inspections.pathdetails;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface PathDetailsView extends MvpLceView<PathDetaisBean> {
}
