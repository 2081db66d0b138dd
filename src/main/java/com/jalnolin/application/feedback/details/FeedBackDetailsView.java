/*
 * LCE view contract whose content model is FeedBack; it adds no methods.
 */
package com.jalnolin.application.feedback.details;

import com.jalnolin.common.model.FeedBack;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface FeedBackDetailsView extends MvpLceView<FeedBack> {
}
