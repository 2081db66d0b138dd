/*
 * Activity-scoped Dagger subcomponent for the tour check-in screens, built from
 * TourCheckInPresenterModule and ActivityModule. It injects the activity and fragment, exposes the
 * two presenters, and opens child subcomponents for statistics and for adding entries, which
 * inherit its bindings. TourCheckInPresenter carries no scope annotation, so each presenter() call
 * returns a new instance.
 */
package com.jalnolin.application.tourchekin.v2;

import com.jalnolin.application.tourchekin.v2.add.CheckInAddComponent;
import com.jalnolin.application.tourchekin.v2.statistic.TourStatisticManagerComponent;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;
import com.jalnolin.schedule.temporary.ScheduleCheckInPresenter;

import dagger.Subcomponent;

import org.jetbrains.annotations.NotNull;

@PerActivity
@Subcomponent(
    modules = {
        TourCheckInPresenterModule.class,
        ActivityModule.class
    }
)
public interface TourCheckInComponent {

    void inject(TourCheckInActivity activity);

    void inject(TourCheckInFragment fragment);


    /**
     * 巡更签到
     * @return 签到管理
     */
    TourCheckInPresenter presenter();

    /**
     * 日程签到
     * @return 日程签到
     */
    @NotNull
    ScheduleCheckInPresenter scheduleCheckPresenter();


    /**
     * 统计
     * @return 统计
     */
    TourStatisticManagerComponent tourStatisticManagerComponent();

    /**
     * 添加巡更
     * @return 添加
     */
    CheckInAddComponent checkInAddComponent();


}
