package com.jalnolin.common.permission;

import java.util.List;

import rx.Observable;

/**
 * Permission checks scoped to one company, for the current user. Each check emits a Boolean, so
 * callers subscribe to it rather than reading the result directly. The Chinese comments name the
 * feature that each check gates.
 */
public interface PermissionsController {

    /**
     * 创建电站
     *
     * @param company
     * @return
     */

    Observable<Boolean> canCreateStation(long company);

    /**
     * 修改电站信息
     *
     * @param company
     * @return
     */
    Observable<Boolean> canModifyStation(long company);

    /**
     * 删除电站
     *
     * @param company
     * @return
     */
    Observable<Boolean> canDeleteStation(long company);

    /**
     * 请求用户打卡位置
     *
     * @param company
     * @return
     */
    Observable<Boolean> canCheckIn(long company);

    /**
     * 创建班组/部门
     *
     * @param company
     * @return
     */
    Observable<Boolean> canCreateTeam(long company);

    /**
     * 修改班组/部门
     *
     * @param company
     * @return
     */
    Observable<Boolean> canModifyTeam(long company);

    /**
     * 删除班组
     *
     * @param company
     * @return
     */
    Observable<Boolean> canDeleteTeam(long company);

    /**
     * 给成员分配角色
     *
     * @param company
     * @return
     */
    Observable<Boolean> canManagerRoles(long company);

    /**
     * 关联电站
     *
     * @param company
     * @return
     */
    Observable<Boolean> canLinkStations(long company);

    /**
     * 创建单位或单位信息修改
     *
     * @return
     */
    Observable<Boolean> canCreateCompany();


    /**
     * 删除单位
     *
     * @param company
     * @return
     */

    Observable<Boolean> canDeleteCompany(long company);

    /**
     * 修改单位信息
     *
     * @param company
     * @return
     */
    Observable<Boolean> canModifyCompany(long company);

    /**
     * 添加成员到单位
     *
     * @param company
     * @return
     */
    Observable<Boolean> canAddToCompany(long company);

    /**
     * 添加成员到班组
     *
     * @param company
     * @return
     */
    Observable<Boolean> canAddToTeam(long company);

    /**
     * 编辑成员
     *
     * @param company
     * @return
     */
    Observable<Boolean> canEditMember(long company);


    /**
     * 从单位删除成员
     *
     * @param company
     * @return
     */
    Observable<Boolean> canDelMemberFromCompany(long company);

    /**
     * 从班组删除成员
     *
     * @param company
     * @return
     */
    Observable<Boolean> canDelMemberFromTeam(long company);

    /**
     * 与管理公司关联的角色
     *
     * @param company
     * @return
     */
    Observable<Boolean> canManageCompany(long company);


    /**
     * 单位内用户管理部门
     *
     * @param user
     * @param team
     */
    Observable<Boolean> canManageTeam(long user, long team);


    /**
     * Takes no company, because this check does not depend on the user's roles.
     */
    Observable<Boolean> canCallMember();



    /***********************************运维*********************************************/

    /**
     * 资产
     *
     * @param company
     */
    Observable<Boolean> canCheckAsset(long company);

    /**
     * POC报表查看
     *
     * @param company
     */
    Observable<Boolean> canCheckPoc(long company);


    /**
     * 运行统计
     *
     * @param company
     */
    Observable<Boolean> camCheckStatistics(long company);

    /**
     * 车辆管理
     *
     * @param company
     */

    Observable<Boolean> canCheckVehicle(long company);


    /**
     * 工器具检查
     *
     * @param company
     */
    Observable<Boolean> canCheckToolsInspection(long company);


    /**
     * 电气试验
     *
     * @param company
     */
    Observable<Boolean> canCheckElectricalTest(long company);

    /**
     * 缺陷管理查看
     *
     * @param company
     */
    Observable<Boolean> canCheckDefectManager(long company);

    /**
     * 工单管理查看
     *
     * @param company
     */
    Observable<Boolean> canCheckWorkOrderManager(long company);

    /**
     * 排班管理查看
     *
     * @param company
     */
    Observable<Boolean> canCheckScheduleManager(long company);

    /**
     * 巡查签到查看
     *
     * @param company
     */
    Observable<Boolean> canCheckTourCheckInManager(long company);

    /**
     * 巡检管理查看
     *
     * @param company
     */
    Observable<Boolean> canCheckInspectionManager(long company);

    /***********************************运维*********************************************/

    /**
     * 原始定位数据上报
     *
     * @param company
     */
    Observable<Boolean> canUploadLocation(long company);

    /**
     * 系统管理员
     *
     * @param company
     */
    Observable<Boolean> isSysManager(long company);

    /**
     * Synchronous form of the check. It works on a permission list the caller already has, and
     * returns false for a null list.
     */
    Boolean isSysManager(List<Integer> permissions);


    /**
     * 上传虚拟节点的数据
     *
     * @param company
     * @return
     */
    Observable<Boolean> canUpdateNodeData(long company);

    /**
     * 编辑需电预测
     *
     * @param company
     * @return
     */
    Observable<Boolean> canEditDemandStation(long company);


    /**
     * 数据涌头打开权限
     *
     * @param company
     * @return
     */
    Observable<Boolean> accelerateData(long company);

    /**
     * 编辑缺陷
     *
     * @param company
     * @return
     */
    Observable<Boolean> canEditDefect(long company);

    /**
     * 审核缺陷
     *
     * @param company
     * @return
     */
    Observable<Boolean> canAuditDefect(long company);


    /**
     * 缺陷登记
     *
     * @param company
     * @return
     */
    Observable<Boolean> canRegisterDefect(long company);


    /**
     * 创建工单
     *
     * @param company
     * @return
     */
    Observable<Boolean> canCreateWorkOrder(long company);


    /**
     * 修改工单
     *
     * @param company
     * @return
     */
    Observable<Boolean> canEditWorkOrder(long company);

    /**
     * 发送工单
     *
     * @param company
     * @return
     */
    Observable<Boolean> canSendWorkOrder(long company);


    /**
     * 回复工单
     *
     * @param company
     * @return
     */
    Observable<Boolean> canReplyWorkOrder(long company);

    /**
     * 虚拟节点添加视频
     *
     * @param company
     * @return
     */
    Observable<Boolean> canAddVideo(long company);

    /**
     * 修改测点模拟量实时数据
     *
     * @param company
     * @return
     */
    Observable<Boolean> canModifyAnaRealVal(long company);

    /**
     * 修改有功总/按周期模拟量历史数据
     *
     * @param company
     * @return
     */
    Observable<Boolean> canModifyAccOfHour(long company);

    /**
     * 更多界面查看反馈入口
     *
     * @param company
     * @return
     */
    Observable<Boolean> showFeedBackRecord(long company);

    /**
     * 更多界面查看发布说明入口
     *
     * @param company
     * @return
     */
    Observable<Boolean> showReleaseNotes(long company);

    /**
     * 查看设备IP地址入口
     *
     * @param company
     * @return
     */
    Observable<Boolean> showPhyNodeIp(long company);

    /**
     * 检查巡检查询权限
     *
     * @param company
     * @return
     */
    Observable<Boolean> canCheckInspection(long company);

    /**
     * 添加巡检
     *
     * @param company
     * @return
     */
    Observable<Boolean> canAddInspection(long company);

    /**
     * 编辑和删除巡检
     *
     * @param company
     * @return
     */
    Observable<Boolean> canEditInspection(long company);

    /**
     * 执行巡检
     *
     * @param company
     * @return
     */
    Observable<Boolean> canInspection(long company);


    /**
     * 查看设备更新的时间
     *
     * @param company
     * @return
     */
    Observable<Boolean> showDeviceUploadTime(long company);


    /**
     * 分享月报的按钮
     *
     * @param company
     * @return
     */
    Observable<Boolean> shareMonthReport(long company);

    /**
     * 告警页面; 增加事故状态2
     *
     * @param company
     * @return
     */
    Observable<Boolean> canAddTrouble(long company);

    /**
     * 告警页面; 处理事故状态2
     *
     * @param company
     * @return
     */
    Observable<Boolean> canEditTrouble(long company);

    /**
     * 查看  故障/告警
     *
     * @param company
     * @return
     */
    Observable<Boolean> canCheckTrouble(long company);


    /**
     * 查看  历史事件
     *
     * @param company
     * @return
     */
    Observable<Boolean> canCheckHistoryEvent(long company);


    /**
     * 修改电气试验周期
     *
     * @param company
     * @return
     */
    Observable<Boolean> canEditElecTestPeriod(long company);

    /**
     * 添加电气试验
     *
     * @param company
     * @return
     */
    Observable<Boolean> canAddElecTestRecord(long company);


    /**
     * 修改电气试验
     *
     * @param company
     * @return
     */
    Observable<Boolean> canUpdElecTestRecord(long company);

    /**
     * 删除电气试验
     *
     * @param company
     * @return
     */
    Observable<Boolean> canDelElecTestRecord(long company);

    /**
     * 巡查签到查看轨迹
     *
     * @param company
     * @return
     */
    Observable<Boolean> canSeeTourTrack(long company);

    /**
     * 确认事件（影响全局事件栏）
     *
     * @param company
     * @return
     */

    Observable<Boolean> canConfirmEvent(long company);

    /**
     * 添加巡视记录
     *
     * @param company
     * @return
     */

    Observable<Boolean> canAddInspectionStation(long company);

    /**
     * 编辑巡视记录
     *
     * @param company
     * @return
     */

    Observable<Boolean> canEditInspectionStation(long company);

    /**
     * 查看巡视记列表
     *
     * @param company
     * @return
     */

    Observable<Boolean> canSeeInspectionStation(long company);
    /**
     * 云信登录
     * @param company 公司ID
     * @return Boolean
     */
    Observable<Boolean> canYunXinLogion(Long company);

    /**
     * gev2版本
     *
     * @return
     */
    Observable<Boolean> GraphV2Look(Long company);

    /**
     * 电站列表显示在线离线入口
     *
     * @param company key
     */
    Observable<Boolean> stationListShowOnline(Long company);

    /**
     * 编辑排班
     *
     * @param company key
     */
    Observable<Boolean> canEditSchedule(long company);
}
