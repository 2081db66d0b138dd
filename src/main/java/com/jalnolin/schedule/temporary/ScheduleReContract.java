/*
 * Pairs the schedule screen's view and presenter interfaces. The presenter loads the company and
 * its teams and saves edits. It drives the view through loading, permission, manager and save
 * callbacks, while the view hands over its activity for dialogs and edit state.
 */
package com.jalnolin.schedule.temporary;

import com.jalnolin.common.model.Team;
import com.jalnolin.common.mvp.BasePresenter;
import com.jalnolin.common.mvp.BaseView;

import java.util.List;
import java.util.Map;

public class ScheduleReContract {
    interface  View extends BaseView<Presenter>{
        void disMissLoading();

        void initView();

        void onSaveSuccess(Boolean success);

        void onSaveDutySuccess(Boolean success);

        ScheduleReActivity getContext();

        void notifyChild();

        void setCanChange(Boolean canChange);

        void setIsManager(boolean isManager);

        void showLoading();
    }

    interface  Presenter extends BasePresenter {
        String[] getTeamItems();

        List<Team> getTeams();

        long getCompany();

        long getTeam();

        void saveData();

        Map<Long, Team> getTeamMap();
    }
}
