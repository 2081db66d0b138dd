package com.jalnolin.application.tourchekin.v2.statistic.team;

import com.jalnolin.common.model.TourCheckInDetails;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * The loaded content type is Container, the same object the presenter hands out and the adapter
 * checks to decide between map mode and opening details.
 */
public interface TourStatisticTeamView extends MvpLceView<Container> {


    /**
     * 设置 头部的数据
     *
     * @param container
     */
    void setCheckInDataByDate(Container container);


    /**
     * 设置在  某天地图效果  将轨迹显示在地图上
     */
    void setCheckInByTeam();


    /**
     * 设置人员在 某天的效果
     */
    void setCheckInByUser();

    /**
     * 将选中的打卡点 标注在地图上，并设置选中的效果，取消标注需要 改变选中效果
     *
     * @param flag
     * @param item
     */
    void locationMarker(boolean flag, TourCheckInDetails item);
}
