/*
 * View contract for the follow-up builder, bound to FollowBuilderContainer, adding nothing.
 */
package com.jalnolin.application.workorder.workorderbuilder.follow;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderView;

public interface FollowBuilderOrderView extends WorkOrderBuilderView<FollowBuilderContainer> {
}
