/*
 * Answers per-company permission questions for one injected user as RxJava Observables of Boolean.
 * Most checks go through hasPermission(company, code): it asks the repository for the user's
 * company relations, merges and deduplicates the codes of the relations for that company, and
 * tests for one code from Permissions. Ownership checks read a relation's isowner value instead,
 * and canManageCompany also accepts the system-manager code, so many team and member checks
 * delegate to it. A few checks emit a fixed true or false with no query. The class keeps no
 * results; each check builds a new query chain through the repository.
 */
package com.jalnolin.common.permission;

import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.dagger.scopes.PerUser;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.model.UserCompanyRel;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

@PerUser
public class PermissionsControllerImpl implements PermissionsController {

    /**
     * Source of the user's company relations; every check that is not a fixed answer calls
     * queryRoles on it.
     */
    private final MainRepository mMainRepository;

    /**
     * Fixed at construction, so an instance only ever answers for this one user.
     */
    private final long mUserId;

    @Inject
    PermissionsControllerImpl(MainRepository MainRepository,
                              @UserId long userId) {
        this.mMainRepository = MainRepository;
        this.mUserId = userId;
    }

    /**
     * Maps the user's relations to the merged permission codes for one company. Every matching
     * relation contributes, not just the first, and null or empty permission lists are skipped.
     * The HashSet pass removes duplicates but loses order, which does not matter because callers
     * only test membership. For example, relations for company 7 holding [33, 81] and [81, 96]
     * give 33, 81 and 96 once each.
     */
    private Observable<List<Integer>> queryPermissions(final long company) {
        return mMainRepository.queryRoles(mUserId)
                .map(new Func1<List<UserCompanyRel>, List<Integer>>() {
                    @Override
                    public List<Integer> call(List<UserCompanyRel> userCompanyRels) {
                        List<Integer> integers;
                        if (userCompanyRels == null || userCompanyRels.size() == 0) {
                            // Immutable empty list, returned as it is, so callers must not add to
                            // the result.
                            integers = Collections.emptyList();
                        } else {
                            integers = new LinkedList<>();
                            for (UserCompanyRel relation : userCompanyRels) {
                                if (relation.company == company) {
                                    if (relation.permissions != null && relation.permissions.size() != 0) {
                                        integers.addAll(relation.permissions);
                                    }
                                }
                            }
                            Set<Integer> set = new HashSet<>(integers);
                            integers.clear();
                            integers.addAll(set);
                        }
                        return integers;
                    }
                });
    }


    /**
     * Emits one Boolean for each list the roles query emits; an error from the repository passes
     * through map unchanged.
     */
    private Observable<Boolean> hasPermission(long company, final int permission) {
        return queryPermissions(company)
                .map(new Func1<List<Integer>, Boolean>() {
                    @Override
                    public Boolean call(List<Integer> perms) {
                        return hasPermission(permission, perms);
                    }
                });
    }


    /**
     * The int is boxed to Integer for contains, so matching uses Integer.equals; a null list
     * counts as no permission.
     */
    private Boolean hasPermission(int permission, List<Integer> perms) {
        if (perms != null && perms.contains(permission)) {
            return true;
        }
        return false;
    }


    @Override
    public Observable<Boolean> canCreateStation(long company) {
        // Fixed false without touching the repository, whatever the company.
        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> canModifyStation(long company) {
        // Station.MODIFY is code 3.
        return hasPermission(company, Permissions.Station.MODIFY);
    }

    @Override
    public Observable<Boolean> canDeleteStation(long company) {
        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> canCheckIn(long company) {
        return hasPermission(company, Permissions.Tour.CHECK_IN);
    }

    @Override
    public Observable<Boolean> canCreateTeam(long company) {
        // Team management is gated on company management, not on a team-specific code.
        return canManageCompany(company);
    }

    @Override
    public Observable<Boolean> canModifyTeam(long company) {
        return canManageCompany(company);
    }

    @Override
    public Observable<Boolean> canDeleteTeam(long company) {
        return canManageCompany(company);
    }


    @Override
    public Observable<Boolean> canManagerRoles(long company) {
        return canManageCompany(company);
    }

    @Override
    public Observable<Boolean> canLinkStations(long company) {
        return canManageCompany(company);
    }

    @Override
    public Observable<Boolean> canCallMember() {
        // Fixed true for every user; no query is made.
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> canEditSchedule(long company) {
        return hasPermission(company, Permissions.Scheduling.EDIT);
    }

    @Override
    public Observable<Boolean> canCreateCompany() {
        // Fixed true with no query and no company argument.
        return Observable.just(true);
    }

    /**
     * Ownership only: the first relation whose company matches decides, giving true when its
     * isowner is above 0, so 1 gives true and 0 false. Unlike canManageCompany, the system-manager
     * code does not grant this, and later relations for the same company are not consulted.
     */
    @Override
    public Observable<Boolean> canDeleteCompany(final long company) {
        return mMainRepository.queryRoles(mUserId)
                .map(new Func1<List<UserCompanyRel>, Boolean>() {
                    @Override
                    public Boolean call(List<UserCompanyRel> userCompanyRels) {
                        if (userCompanyRels != null && userCompanyRels.size() != 0) {
                            for (UserCompanyRel relation : userCompanyRels) {
                                if (relation.company == company) {
                                    //单位所有者才能删除单位
                                    return relation.isowner > 0;
                                }
                            }
                        }
                        // Also reached when no relation names the company.
                        return false;
                    }
                });
    }

    @Override
    public Observable<Boolean> canModifyCompany(long company) {
        return canManageCompany(company);
    }

    @Override
    public Observable<Boolean> canAddToCompany(long company) {
        return canManageCompany(company);
    }

    @Override
    public Observable<Boolean> canAddToTeam(long company) {
        return canManageCompany(company);
    }

    @Override
    public Observable<Boolean> canEditMember(long company) {
        return canManageCompany(company);
    }

    @Override
    public Observable<Boolean> canDelMemberFromCompany(long company) {
        return canManageCompany(company);
    }

    @Override
    public Observable<Boolean> canDelMemberFromTeam(long company) {
        return canManageCompany(company);
    }

    /**
     * Pairs the roles list with the system-manager check, which runs its own roles query, so two
     * repository queries run per subscription. Holding the system-manager code for this company
     * wins outright; otherwise the first relation for the company decides by isowner > 0. The
     * team, member, role, station-link and company-modify checks all delegate here, so changing
     * this rule changes all of them.
     */
    @Override
    public Observable<Boolean> canManageCompany(final long company) {
        final Observable<Boolean> isSysManager = isSysManager(company);
        // zipWith emits only once both sources have emitted, pairing their items in order; if
        // either completes without emitting, nothing is emitted.
        return mMainRepository.queryRoles(mUserId)
                .zipWith(isSysManager,
                        new Func2<List<UserCompanyRel>, Boolean, Boolean>() {
                            @Override
                            public Boolean call(List<UserCompanyRel> userCompanyRels, Boolean isSysManager) {
                                // Unboxing here cannot fail, because hasPermission(int, List)
                                // always returns a non-null Boolean.
                                if (isSysManager) {
                                    return true;
                                }

                                if (userCompanyRels == null || userCompanyRels.size() == 0) {
                                    return false;
                                }

                                for (UserCompanyRel relation : userCompanyRels) {
                                    if (relation.company == company) {
                                        return relation.isowner > 0;
                                    }
                                }
                                return false;

                            }
                        });

    }

    @Override
    public Observable<Boolean> canManageTeam(long user, long team) {
        // Fixed true whatever the user and team ids.
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> canCheckAsset(long company) {
        return hasPermission(company, Permissions.Operation.ASSET);
    }

    @Override
    public Observable<Boolean> canCheckPoc(long company) {
        return hasPermission(company, Permissions.Operation.POC);
    }

    @Override
    public Observable<Boolean> camCheckStatistics(long company) {
        return hasPermission(company, Permissions.Operation.STATISTICS);
    }

    @Override
    public Observable<Boolean> canCheckVehicle(long company) {
        return hasPermission(company, Permissions.Operation.VEHICLE);
    }

    @Override
    public Observable<Boolean> canCheckToolsInspection(long company) {
        return hasPermission(company, Permissions.Operation.TOOLS_INSPECTION);
    }

    @Override
    public Observable<Boolean> canCheckElectricalTest(long company) {
        return hasPermission(company, Permissions.Operation.ELECTRICAL_TEST);
    }

    @Override
    public Observable<Boolean> canCheckDefectManager(long company) {
        return hasPermission(company, Permissions.Operation.DEFECT_MANAGER);
    }

    public Observable<Boolean> canCheckDemandManager(long company) {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> canCheckWorkOrderManager(long company) {
        return hasPermission(company, Permissions.Operation.WORK_ORDER_MANAGER);
    }

    @Override
    public Observable<Boolean> canCheckScheduleManager(long company) {
        return hasPermission(company, Permissions.Operation.SCHEDULE_MANAGER);
    }

    @Override
    public Observable<Boolean> canCheckTourCheckInManager(long company) {
        return hasPermission(company, Permissions.Operation.CHECK_IN_MANAGER);
    }

    @Override
    public Observable<Boolean> canCheckInspectionManager(long company) {
        return hasPermission(company, Permissions.Operation.INSPECTION_MANAGER);
    }

    @Override
    public Observable<Boolean> canUploadLocation(long company) {
        return hasPermission(company, Permissions.Location.UPLOAD_LOCATION);
    }

    /**
     * Checks code 33 for the given company only: a system manager of one company is not treated as
     * one for another.
     */
    @Override
    public Observable<Boolean> isSysManager(long company) {
        return hasPermission(company, Permissions.Org.SYS_MANAGER);
    }

    /**
     * Synchronous variant for callers that already hold a permission list; a null list gives
     * false.
     */
    @Override
    public Boolean isSysManager(List<Integer> perms) {
        return hasPermission(Permissions.Org.SYS_MANAGER, perms);
    }

    @Override
    public Observable<Boolean> canUpdateNodeData(long company) {
        return hasPermission(company, Permissions.UpdateNodeData.UPDATE_NODE_DATA);
    }

    @Override
    public Observable<Boolean> canEditDemandStation(long company) {
        return hasPermission(company, Permissions.DemandStation.EDIT_DEMAND);
    }

    @Override
    public Observable<Boolean> accelerateData(long company) {
        return hasPermission(company, Permissions.UpdateNodeData.DATA_ACCELERATE);
    }

    @Override
    public Observable<Boolean> canEditDefect(long company) {
        return hasPermission(company, Permissions.Defect.MODIFY);
    }

    @Override
    public Observable<Boolean> canAuditDefect(long company) {
        return hasPermission(company, Permissions.Defect.AUDIT);
    }

    @Override
    public Observable<Boolean> canRegisterDefect(long company) {
        return hasPermission(company, Permissions.Defect.REG);
    }

    @Override
    public Observable<Boolean> canCreateWorkOrder(long company) {
        return hasPermission(company, Permissions.WorkOrder.CREATE);
    }

    @Override
    public Observable<Boolean> canEditWorkOrder(long company) {
        return hasPermission(company, Permissions.WorkOrder.MODIFY);
    }

    @Override
    public Observable<Boolean> canSendWorkOrder(long company) {
        return hasPermission(company, Permissions.WorkOrder.SEND);
    }

    @Override
    public Observable<Boolean> canReplyWorkOrder(long company) {
        return hasPermission(company, Permissions.WorkOrder.REPLY);
    }

    @Override
    public Observable<Boolean> canAddVideo(long company) {
        return hasPermission(company, Permissions.UpdateNodeData.STATION_VIDEO_BINDING);
    }

    /**
     * This check and canModifyAccOfHour both test code 124, so granting one grants the other.
     */
    @Override
    public Observable<Boolean> canModifyAnaRealVal(long company) {
        return hasPermission(company, Permissions.UpdateNodeData.MODIFY_HIS_DATA_VAL);
    }

    @Override
    public Observable<Boolean> canModifyAccOfHour(long company) {
        return hasPermission(company, Permissions.UpdateNodeData.MODIFY_HIS_DATA_VAL);
    }

    @Override
    public Observable<Boolean> showFeedBackRecord(long company) {
        return hasPermission(company, Permissions.Mine.SHOW_FEEDBC_KRECORD);
    }

    @Override
    public Observable<Boolean> showPhyNodeIp(long company) {
        return hasPermission(company, Permissions.UpdateNodeData.PHYNODE_IP);
    }

    /**
     * Tests the same code, 92, as canCheckInspectionManager.
     */
    @Override
    public Observable<Boolean> canCheckInspection(long company) {
        return hasPermission(company, Permissions.Operation.INSPECTION_MANAGER);
    }

    @Override
    public Observable<Boolean> canAddInspection(long company) {
        return hasPermission(company, Permissions.Inspection.ADD_INSPECTION);
    }

    @Override
    public Observable<Boolean> canEditInspection(long company) {
        return hasPermission(company, Permissions.Inspection.EDIT_INSPECTION);
    }

    @Override
    public Observable<Boolean> canInspection(long company) {
        // Fixed true with no query, whatever the company.
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> showDeviceUploadTime(long company) {
        return hasPermission(company, Permissions.UpdateNodeData.DEVICE_UPDATA_TIME);
    }

    @Override
    public Observable<Boolean> shareMonthReport(long company) {
        return hasPermission(company, Permissions.Statistics.MONTH_REPORT);
    }

    @Override
    public Observable<Boolean> showReleaseNotes(long company) {
        return hasPermission(company, Permissions.Mine.SHOW_RELEASE_NOTES);
    }

    @Override
    public Observable<Boolean> canAddTrouble(long company) {
        return hasPermission(company, Permissions.Trouble.ADD_TROUBLE);
    }

    @Override
    public Observable<Boolean> canEditTrouble(long company) {
        return hasPermission(company, Permissions.Trouble.EDIT_TROUBLE);
    }

    @Override
    public Observable<Boolean> canCheckTrouble(long company) {
        return hasPermission(company, Permissions.Operation.TROUBLE_MANAGER);
    }

    @Override
    public Observable<Boolean> canCheckHistoryEvent(long company) {
        return hasPermission(company, Permissions.Operation.HISEVENT_MANAGER);
    }

    @Override
    public Observable<Boolean> canEditElecTestPeriod(long company) {
        return hasPermission(company, Permissions.ElectTest.EDIT_TEST_PERIOD);
    }

    @Override
    public Observable<Boolean> canAddElecTestRecord(long company) {
        return hasPermission(company, Permissions.ElectTest.ADD_ELEC_TEST);
    }

    @Override
    public Observable<Boolean> canUpdElecTestRecord(long company) {
        return hasPermission(company, Permissions.ElectTest.UPD_ELEC_TEST);
    }

    @Override
    public Observable<Boolean> canDelElecTestRecord(long company) {
        return hasPermission(company, Permissions.ElectTest.DEL_ELEC_TEST);
    }

    @Override
    public Observable<Boolean> canSeeTourTrack(long company) {
        return hasPermission(company, Permissions.Tour.CAN_SEE_TRACK);
    }

    @Override
    public Observable<Boolean> canConfirmEvent(long company) {
        return hasPermission(company, Permissions.Event.CONFIRM_OR_FREE);
    }

    @Override
    public Observable<Boolean> canAddInspectionStation(long company) {
        return hasPermission(company, Permissions.InspectionStationRecord.ADD_INSPECTION_STATION_RECORD);
    }

    @Override
    public Observable<Boolean> canEditInspectionStation(long company) {
        return hasPermission(company, Permissions.InspectionStationRecord.EDIT_INSPECTION_STATION_RECORD);
    }

    @Override
    public Observable<Boolean> canSeeInspectionStation(long company) {
        // Gated by the Operation block code 95, not by the InspectionStationRecord block that the
        // add and edit checks use.
        return hasPermission(company, Permissions.Operation.INSPECTION_STATION_RECORD_MANAGER);
    }

    @Override
    public Observable<Boolean> canYunXinLogion(Long company) {
        // The Long is unboxed when passed to hasPermission, so a null company throws
        // NullPointerException at this call instead of emitting; the same holds for the next two
        // methods.
        return hasPermission(company, Permissions.Operation.YUNXIN_LOGIN);
    }

    @Override
    public Observable<Boolean> GraphV2Look(Long company) {
        return hasPermission(company, Permissions.Graph.UseGraphV2);
    }

    @Override
    public Observable<Boolean> stationListShowOnline(Long company) {
        return hasPermission(company, Permissions.UpdateNodeData.STATION_LIST_SHOW_ONLINE);
    }
}
