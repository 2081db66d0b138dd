/*
 * Screen contract that the order list presenter drives. Loading, content and error states, plus
 * setData for a WorkOrderResponse, come from MvpLceView; the extra methods deliver the filtered
 * list, the filter panel options and the create-menu flag.
 */
package com.jalnolin.application.workorder.orderlist;

import com.jalnolin.application.defect.defectquery.TemBeans;
import com.jalnolin.common.data.workorder.WorkOrderResponse;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.WorkOrder;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface OrderListView extends MvpLceView<WorkOrderResponse> {


    void setScreenData(List<WorkOrder> beans);

    /**
     * When called from the presenter, user_team_data begins with the -1 catch-all entry, and both
     * dates are in milliseconds.
     */
    void setDropViewData(
            List<DialogItem> user_team_data,
            long start_data,
            long end_data,
            List<TemBeans> task_data,
            List<TemBeans> status_data,
            List<TemBeans> overDue_data,
            List<TemBeans> updateCode_data);

    void freshMenu(boolean aBoolean);
}
