package com.jalnolin.application.app;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.jalnolin.application.StartupActivity;
import com.jalnolin.application.StartupActivity_MembersInjector;
import com.jalnolin.application.assets.StationAssetsComponent;
import com.jalnolin.application.assets.StationAssetsFragment_MembersInjector;
import com.jalnolin.application.assets.StationAssetsModule;
import com.jalnolin.application.assets.circuit.StationCircuitFragment;
import com.jalnolin.application.assets.circuit.StationCircuitFragment_MembersInjector;
import com.jalnolin.application.assets.mcu.StationMcuFragment;
import com.jalnolin.application.assets.mcu.StationMcuFragment_MembersInjector;
import com.jalnolin.application.authenticator.AuthenticatorActivityV2;
import com.jalnolin.application.authenticator.AuthenticatorComponent;
import com.jalnolin.application.authenticator.AuthenticatorModule;
import com.jalnolin.application.authenticator.forgetpass.ForgetPassComponent;
import com.jalnolin.application.authenticator.forgetpass.ForgetPassPresenter;
import com.jalnolin.application.authenticator.forgetpass.ForgetPassPresenter_Factory;
import com.jalnolin.application.authenticator.login.LoginComponent;
import com.jalnolin.application.authenticator.login.LoginPresenter;
import com.jalnolin.application.authenticator.login.LoginPresenter_Factory;
import com.jalnolin.application.authenticator.tryout.TryOutComponent;
import com.jalnolin.application.authenticator.tryout.TryOutPresenter;
import com.jalnolin.application.authenticator.tryout.TryOutPresenter_Factory;
import com.jalnolin.application.chart.editdata.EditChartComponent;
import com.jalnolin.application.chart.editdata.EditChartModule;
import com.jalnolin.application.chart.editdata.EditChartPresenter;
import com.jalnolin.application.chart.editdata.EditChartPresenter_Factory;
import com.jalnolin.application.chart.historybarcharts.HistoryBarCharPresenter;
import com.jalnolin.application.chart.historybarcharts.HistoryBarCharPresenter_Factory;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartComponent;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartModule;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartModule_ProvideDasfIdFactory;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartModule_ProvideWorkSpaceFactory;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartModule_ProvidesAccFactory;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartComponent;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartModule;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartModule_ProvideDasTypeFactory;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartModule_ProvideIDFactory;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartModule_ProvideWorkSpaceFactory;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartPresenter;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartPresenter_Factory;
import com.jalnolin.application.company.addTeam.AddTeamActivity;
import com.jalnolin.application.company.addTeam.AddTeamActivity_MembersInjector;
import com.jalnolin.application.company.addTeam.AddTeamComponent;
import com.jalnolin.application.company.addTeam.AddTeamFragment;
import com.jalnolin.application.company.addTeam.AddTeamModule;
import com.jalnolin.application.company.addTeam.AddTeamPresenter;
import com.jalnolin.application.company.addTeam.AddTeamPresenter_Factory;
import com.jalnolin.application.company.addcompany.AddCompanyActivity;
import com.jalnolin.application.company.addcompany.AddCompanyActivity_MembersInjector;
import com.jalnolin.application.company.addcompany.AddCompanyComponent;
import com.jalnolin.application.company.addcompany.AddCompanyFragment;
import com.jalnolin.application.company.addcompany.AddCompanyModule;
import com.jalnolin.application.company.addcompany.AddCompanyPresenter;
import com.jalnolin.application.company.addcompany.AddCompanyPresenter_Factory;
import com.jalnolin.application.company.applyconfig.ApplySystemConfigComponent;
import com.jalnolin.application.company.applyconfig.ApplySystemConfigModule;
import com.jalnolin.application.company.applyconfig.ApplySystemConfigPresenter;
import com.jalnolin.application.company.applyconfig.ApplySystemConfigPresenter_Factory;
import com.jalnolin.application.company.authority.AuthorityActivity;
import com.jalnolin.application.company.authority.AuthorityActivity_MembersInjector;
import com.jalnolin.application.company.authority.AuthorityComponent;
import com.jalnolin.application.company.authority.AuthorityFragment;
import com.jalnolin.application.company.authority.AuthorityModule;
import com.jalnolin.application.company.authority.AuthorityPresenter;
import com.jalnolin.application.company.authority.AuthorityPresenter_Factory;
import com.jalnolin.application.company.companyMemberList.AddMemberByHandActivity;
import com.jalnolin.application.company.companyMemberList.CompanyMemberManagerActivity;
import com.jalnolin.application.company.companyMemberList.CompanyMemberManagerActivity_MembersInjector;
import com.jalnolin.application.company.companyMemberList.CompanyMemberManagerComponent;
import com.jalnolin.application.company.companyMemberList.CompanyMemberManagerModule;
import com.jalnolin.application.company.companyMemberList.CompanyMemberManagerPresenter;
import com.jalnolin.application.company.companyMemberList.CompanyMemberManagerPresenter_Factory;
import com.jalnolin.application.company.companyMemberList.CompanyMemberMemberManagerFragment;
import com.jalnolin.application.company.companyStructure.CompanyStructureActivity;
import com.jalnolin.application.company.companyStructure.CompanyStructureActivity_MembersInjector;
import com.jalnolin.application.company.companyStructure.CompanyStructureComponent;
import com.jalnolin.application.company.companyStructure.CompanyStructureFragment;
import com.jalnolin.application.company.companyStructure.CompanyStructureModule;
import com.jalnolin.application.company.companyStructure.CompanyStructureModule_ProvideCompanyIdFactory;
import com.jalnolin.application.company.companyStructure.CompanyStructurePresenter;
import com.jalnolin.application.company.companyStructure.CompanyStructurePresenter_Factory;
import com.jalnolin.application.company.editemployee.EditEmployeeActivity;
import com.jalnolin.application.company.editemployee.EditEmployeeActivity_MembersInjector;
import com.jalnolin.application.company.editemployee.EditEmployeeComponent;
import com.jalnolin.application.company.editemployee.EditEmployeeContract;
import com.jalnolin.application.company.editemployee.EditEmployeeFragment;
import com.jalnolin.application.company.editemployee.EditEmployeePresenter;
import com.jalnolin.application.company.editemployee.EditEmployeePresenterModule;
import com.jalnolin.application.company.editemployee.EditEmployeePresenterModule_ProvideEditContractViewFactory;
import com.jalnolin.application.company.editemployee.EditEmployeePresenterModule_ProvideStationIdFactory;
import com.jalnolin.application.company.editemployee.EditEmployeePresenter_Factory;
import com.jalnolin.application.company.evt.RoleTreeEventEditPresenter;
import com.jalnolin.application.company.evt.RoleTreeEventEditPresenter_Factory;
import com.jalnolin.application.company.ownerTeam.OwnerTeamActivity;
import com.jalnolin.application.company.ownerTeam.OwnerTeamActivity_MembersInjector;
import com.jalnolin.application.company.ownerTeam.OwnerTeamComponent;
import com.jalnolin.application.company.ownerTeam.OwnerTeamFragment;
import com.jalnolin.application.company.ownerTeam.OwnerTeamModule;
import com.jalnolin.application.company.ownerTeam.OwnerTeamPresenter;
import com.jalnolin.application.company.ownerTeam.OwnerTeamPresenter_Factory;
import com.jalnolin.application.company.role.RoleActivity;
import com.jalnolin.application.company.role.RoleActivity_MembersInjector;
import com.jalnolin.application.company.role.RoleComponent;
import com.jalnolin.application.company.role.RoleFragment;
import com.jalnolin.application.company.role.RoleModule;
import com.jalnolin.application.company.role.RolePresenter;
import com.jalnolin.application.company.role.RolePresenter_Factory;
import com.jalnolin.application.company.role.RoleTreePermissionPresenter;
import com.jalnolin.application.company.role.RoleTreePermissionPresenter_Factory;
import com.jalnolin.application.company.role.createRole.RoleCreateActivity;
import com.jalnolin.application.company.role.createRole.RoleCreateActivity_MembersInjector;
import com.jalnolin.application.company.role.createRole.RoleCreateComponent;
import com.jalnolin.application.company.role.createRole.RoleCreateFragment;
import com.jalnolin.application.company.role.createRole.RoleCreateModule;
import com.jalnolin.application.company.role.createRole.RoleCreatePresenter;
import com.jalnolin.application.company.role.createRole.RoleCreatePresenter_Factory;
import com.jalnolin.application.company.roleEdit.RoleEditActivity;
import com.jalnolin.application.company.roleEdit.RoleEditActivity_MembersInjector;
import com.jalnolin.application.company.roleEdit.RoleEditSubComponent;
import com.jalnolin.application.company.roleEdit.RoleEditSubFragment;
import com.jalnolin.application.company.roleEdit.RoleEditSubFragment_MembersInjector;
import com.jalnolin.application.company.roleEdit.RoleEditSubModule;
import com.jalnolin.application.company.roleEdit.RoleEditSubModule_ProvideIsSysFactory;
import com.jalnolin.application.company.roleEdit.RoleEditSubModule_ProvideRoleIdFactory;
import com.jalnolin.application.company.roleEdit.RoleEditSubModule_ProvideRoleNameFactory;
import com.jalnolin.application.company.roleEdit.RoleEditSubModule_ProvideRolePermissionFactory;
import com.jalnolin.application.company.roleEdit.RoleEditSubModule_ProvideRolePushevtFactory;
import com.jalnolin.application.company.roleEdit.RoleEditSubPresenter;
import com.jalnolin.application.company.roleEdit.RoleEditSubPresenter_Factory;
import com.jalnolin.application.company.roleEdit.eventAuthority.PushevtAdapter;
import com.jalnolin.application.company.roleEdit.eventAuthority.PushevtAdapter_MembersInjector;
import com.jalnolin.application.company.roleEdit.eventAuthority.RoleEventAuthorityComponent;
import com.jalnolin.application.company.roleEdit.eventAuthority.RoleEventAuthorityFragment;
import com.jalnolin.application.company.roleEdit.eventAuthority.RoleEventAuthorityFragment_MembersInjector;
import com.jalnolin.application.company.roleEdit.eventAuthority.RoleEventAuthorityPresenter;
import com.jalnolin.application.company.roleEdit.eventAuthority.RoleEventAuthorityPresenter_Factory;
import com.jalnolin.application.company.roleEdit.operationAuthority.AuthorityAdapter;
import com.jalnolin.application.company.roleEdit.operationAuthority.AuthorityAdapter_MembersInjector;
import com.jalnolin.application.company.roleEdit.operationAuthority.RoleOperationAuthorityComponent;
import com.jalnolin.application.company.roleEdit.operationAuthority.RoleOperationAuthorityFragment;
import com.jalnolin.application.company.roleEdit.operationAuthority.RoleOperationAuthorityFragment_MembersInjector;
import com.jalnolin.application.company.roleEdit.operationAuthority.RoleOperationAuthorityPresenter;
import com.jalnolin.application.company.roleEdit.operationAuthority.RoleOperationAuthorityPresenter_Factory;
import com.jalnolin.application.defect.DefectManagerActivity;
import com.jalnolin.application.defect.DefectManagerActivity_MembersInjector;
import com.jalnolin.application.defect.DefectManagerComponent;
import com.jalnolin.application.defect.DefectManagerModule;
import com.jalnolin.application.defect.DefectManagerModule_ProvideDefectChartBeanFactory;
import com.jalnolin.application.defect.SysUserPicker.UserByHandActivity;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity_MembersInjector;
import com.jalnolin.application.defect.SysUserPicker.UserPickerComponent;
import com.jalnolin.application.defect.SysUserPicker.UserPickerModule;
import com.jalnolin.application.defect.SysUserPicker.UserPickerMultipleFragment;
import com.jalnolin.application.defect.SysUserPicker.UserPickerPresenter;
import com.jalnolin.application.defect.SysUserPicker.UserPickerPresenter_Factory;
import com.jalnolin.application.defect.add.DefectAddActivity;
import com.jalnolin.application.defect.add.DefectAddActivity_MembersInjector;
import com.jalnolin.application.defect.add.DefectAddComponent;
import com.jalnolin.application.defect.add.DefectAddFragment;
import com.jalnolin.application.defect.add.DefectAddModule;
import com.jalnolin.application.defect.add.DefectAddPresenter;
import com.jalnolin.application.defect.add.DefectAddPresenter_Factory;
import com.jalnolin.application.defect.defectchart.DefectChartBean;
import com.jalnolin.application.defect.defectchart.DefectChartComponent;
import com.jalnolin.application.defect.defectchart.DefectChartPresenter;
import com.jalnolin.application.defect.defectchart.DefectChartPresenter_Factory;
import com.jalnolin.application.defect.defectcheck.DefectCheckBean;
import com.jalnolin.application.defect.defectcheck.DefectCheckComponent;
import com.jalnolin.application.defect.defectcheck.DefectCheckModule;
import com.jalnolin.application.defect.defectcheck.DefectCheckModule_ProidesDefectJsFactory;
import com.jalnolin.application.defect.defectcheck.DefectCheckModule_ProvidesDefectChectBeanFactory;
import com.jalnolin.application.defect.defectcheck.DefectCheckPresenter;
import com.jalnolin.application.defect.defectcheck.DefectCheckPresenter_Factory;
import com.jalnolin.application.defect.defectdetails.DefectDetailsComponent;
import com.jalnolin.application.defect.defectdetails.DefectDetailsFragment;
import com.jalnolin.application.defect.defectdetails.DefectDetailsFragment_MembersInjector;
import com.jalnolin.application.defect.defectdetails.DefectDetailsModule;
import com.jalnolin.application.defect.defectdetails.DefectDetailsPresenter;
import com.jalnolin.application.defect.defectdetails.DefectDetailsPresenter_Factory;
import com.jalnolin.application.defect.defectlist.DefectListComponent;
import com.jalnolin.application.defect.defectlist.DefectListModule;
import com.jalnolin.application.defect.defectlist.DefectListModule_ProvideBeanFactory;
import com.jalnolin.application.defect.defectlist.DefectListModule_ProvideStaionFactory;
import com.jalnolin.application.defect.defectlist.DefectListPresenter;
import com.jalnolin.application.defect.defectlist.DefectListPresenter_Factory;
import com.jalnolin.application.defect.defectquery.DefectQueryComponent;
import com.jalnolin.application.defect.defectquery.DefectQueryFragment;
import com.jalnolin.application.defect.defectquery.DefectQueryFragment_MembersInjector;
import com.jalnolin.application.defect.defectquery.DefectQueryModule;
import com.jalnolin.application.defect.defectquery.DefectQueryPresenter;
import com.jalnolin.application.defect.defectquery.DefectQueryPresenter_Factory;
import com.jalnolin.application.device.v2.DeviceInfoComponent;
import com.jalnolin.application.device.v2.DeviceInfoModule;
import com.jalnolin.application.device.v2.DeviceInfoModule_ProvideDevIdFactory;
import com.jalnolin.application.device.v2.DeviceInfoModule_ProvideDevTypeFactory;
import com.jalnolin.application.device.v2.DeviceInfoModule_ProvideWorkspaceFactory;
import com.jalnolin.application.device.v2.DeviceInfoModule_ProvidesStationIdFactory;
import com.jalnolin.application.device.v2.business.DeviceBusinessComponent;
import com.jalnolin.application.device.v2.business.DeviceBusinessPresenter;
import com.jalnolin.application.device.v2.business.DeviceBusinessPresenter_Factory;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceComponent;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceModule;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceModule_GetDevIDFactory;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceModule_GetDevTypeFactory;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceModule_ProvidesStationIdFactory;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenancePresenter;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenancePresenter_Factory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordComponent;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordModule;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordModule_ProvidesDevIdFactory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordModule_ProvidesStationFactory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordPresenter;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordPresenter_Factory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.DeviceMaintenanceItemActivity;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.DeviceMaintenanceItemActivity_MembersInjector;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddComponent;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddModule;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddModule_ProvidesDevIDFactory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddModule_ProvidesDevTypeFactory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddModule_ProvidesStationIdFactory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddModule_ProvidesTypeIdFactory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddModule_ProvidesTypeNameFactory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddPresenter;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddPresenter_Factory;
import com.jalnolin.application.device.v2.properties.DevicePropertiesComponent;
import com.jalnolin.application.device.v2.properties.DevicePropertiesPresenter;
import com.jalnolin.application.device.v2.properties.DevicePropertiesPresenter_Factory;
import com.jalnolin.application.device.v2.realdata.DeviceRealDataComponent;
import com.jalnolin.application.device.v2.realdata.DeviceRealDataPresenter;
import com.jalnolin.application.device.v2.realdata.DeviceRealDataPresenter_Factory;
import com.jalnolin.application.electricaltest.ElectricalTestComponent;
import com.jalnolin.application.electricaltest.ElectricalTestModule;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsComponent;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsModule;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsModule_ProvidesContainerFactory;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsPresenter;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsPresenter_Factory;
import com.jalnolin.application.electricaltest.editelectest.EditElecTestComponent;
import com.jalnolin.application.electricaltest.editelectest.EditElecTestModule;
import com.jalnolin.application.electricaltest.editelectest.EditElecTestModule_ProvidesContainerFactory;
import com.jalnolin.application.electricaltest.editelectest.EditElecTestPresenter;
import com.jalnolin.application.electricaltest.editelectest.EditElecTestPresenter_Factory;
import com.jalnolin.application.electricaltest.testrecord.TestRecordComponent;
import com.jalnolin.application.electricaltest.testrecord.TestRecordModule;
import com.jalnolin.application.electricaltest.testrecord.TestRecordModule_ProvidesContainerFactory;
import com.jalnolin.application.electricaltest.testrecord.TestRecordPresenter;
import com.jalnolin.application.electricaltest.testrecord.TestRecordPresenter_Factory;
import com.jalnolin.application.electricaltest.testremind.TestRemindComponent;
import com.jalnolin.application.electricaltest.testremind.TestRemindModule;
import com.jalnolin.application.electricaltest.testremind.TestRemindModule_ProvidesContainerFactory;
import com.jalnolin.application.electricaltest.testremind.TestRemindPresenter;
import com.jalnolin.application.electricaltest.testremind.TestRemindPresenter_Factory;
import com.jalnolin.application.feedback.add.FeedbackActivity;
import com.jalnolin.application.feedback.add.FeedbackActivity_MembersInjector;
import com.jalnolin.application.feedback.add.FeedbackComponent;
import com.jalnolin.application.feedback.add.FeedbackFragment;
import com.jalnolin.application.feedback.add.FeedbackModule;
import com.jalnolin.application.feedback.add.FeedbackPresenter;
import com.jalnolin.application.feedback.add.FeedbackPresenter_Factory;
import com.jalnolin.application.feedback.details.FeedBackDetailsComponent;
import com.jalnolin.application.feedback.details.FeedBackDetailsModule;
import com.jalnolin.application.feedback.details.FeedBackDetailsPresenter;
import com.jalnolin.application.feedback.details.FeedBackDetailsPresenter_Factory;
import com.jalnolin.application.feedback.list.FeedBackListComponent;
import com.jalnolin.application.feedback.list.FeedBackListModule;
import com.jalnolin.application.feedback.list.FeedBackListPresenter;
import com.jalnolin.application.feedback.list.FeedBackListPresenter_Factory;
import com.jalnolin.application.filemanager.FileManagerActivity;
import com.jalnolin.application.filemanager.FileManagerActivity_MembersInjector;
import com.jalnolin.application.filemanager.FileManagerComponent;
import com.jalnolin.application.filemanager.FileManagerFragment;
import com.jalnolin.application.filemanager.FileManagerModule;
import com.jalnolin.application.filemanager.FileManagerPresenter;
import com.jalnolin.application.filemanager.FileManagerPresenter_Factory;
import com.jalnolin.application.filemanager.preview.FilePreviewActivity;
import com.jalnolin.application.filemanager.preview.FilePreviewActivity_MembersInjector;
import com.jalnolin.application.filemanager.service.DownloadService;
import com.jalnolin.application.filemanager.service.DownloadService_MembersInjector;
import com.jalnolin.application.inspections.addpath.AddPathComponent;
import com.jalnolin.application.inspections.addpath.AddPathModule;
import com.jalnolin.application.inspections.addpath.AddPathModule_ProvidesAddPathBeanFactory;
import com.jalnolin.application.inspections.addpath.AddPathPresenter;
import com.jalnolin.application.inspections.addpath.AddPathPresenter_Factory;
import com.jalnolin.application.inspections.dateplan.DatePlanComponent;
import com.jalnolin.application.inspections.dateplan.DatePlanModule;
import com.jalnolin.application.inspections.dateplan.DatePlanPresenter;
import com.jalnolin.application.inspections.dateplan.DatePlanPresenter_Factory;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanBean;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanComponent;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanModule;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanModule_ProvidesEditInspectionPlanBeanFactory;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanPresenter;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanPresenter_Factory;
import com.jalnolin.application.inspections.editinspectionstation.EditInspectionStationComponent;
import com.jalnolin.application.inspections.editinspectionstation.EditInspectionStationModule;
import com.jalnolin.application.inspections.editinspectionstation.EditInspectionStationPresenter;
import com.jalnolin.application.inspections.editinspectionstation.EditInspectionStationPresenter_Factory;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerComponent;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerModule;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager_MembersInjector;
import com.jalnolin.application.inspections.inspectionsplan.path.PathComponent;
import com.jalnolin.application.inspections.inspectionsplan.path.PathModule;
import com.jalnolin.application.inspections.inspectionsplan.path.PathModule_ProvideBeanFactory;
import com.jalnolin.application.inspections.inspectionsplan.path.PathPresenter;
import com.jalnolin.application.inspections.inspectionsplan.path.PathPresenter_Factory;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanBean;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanComponent;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanModule;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanModule_ProvidesPlanBeanFactory;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanPresenter;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanPresenter_Factory;
import com.jalnolin.application.inspections.manager.InspectionManagerPresenterKt;
import com.jalnolin.application.inspections.manager.InspectionManagerPresenterKt_Factory;
import com.jalnolin.application.inspections.pathdetails.PathDetailsComponent;
import com.jalnolin.application.inspections.pathdetails.PathDetailsModule;
import com.jalnolin.application.inspections.pathdetails.PathDetailsModule_ProvidesPathDetaisBeanFactory;
import com.jalnolin.application.inspections.pathdetails.PathDetailsPresenter;
import com.jalnolin.application.inspections.pathdetails.PathDetailsPresenter_Factory;
import com.jalnolin.application.inspections.pathdetails.PathDetaisBean;
import com.jalnolin.application.inspections.pathmaplist.PathMapListComponent;
import com.jalnolin.application.inspections.pathmaplist.PathMapListModule;
import com.jalnolin.application.inspections.pathmaplist.PathMapListModule_ProvidesContainerFactory;
import com.jalnolin.application.inspections.pathmaplist.PathMapListPresenter;
import com.jalnolin.application.inspections.pathmaplist.PathMapListPresenter_Factory;
import com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationComponent;
import com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationModule;
import com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationPresenter;
import com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationPresenter_Factory;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayComponent;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayPresenter;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayPresenter_Factory;
import com.jalnolin.application.inspections.planbymonth.InspectionByMonthPresenterKt;
import com.jalnolin.application.inspections.planbymonth.InspectionByMonthPresenterKt_Factory;
import com.jalnolin.application.inspections.plancalendar.InspectionCalendarModule;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderActivity;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderActivity_MembersInjector;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderComponent;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderFragmentKt;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderPresenterKt;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderPresenterKt_Factory;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsBean;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsComponent;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsModule;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsModule_ProvidesInspectionPlanBeanFactory;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsPresenter;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsPresenter_Factory;
import com.jalnolin.application.inspections.planmap.PlanMapComponent;
import com.jalnolin.application.inspections.planmap.PlanMapPresenterKt;
import com.jalnolin.application.inspections.planmap.PlanMapPresenterKt_Factory;
import com.jalnolin.application.inspections.planresult.PlanResultComponent;
import com.jalnolin.application.inspections.planresult.PlanResultPresenterKt;
import com.jalnolin.application.inspections.planresult.PlanResultPresenterKt_Factory;
import com.jalnolin.application.inspections.planuser.PlanUserActivity;
import com.jalnolin.application.inspections.planuser.PlanUserActivity_MembersInjector;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListComponent;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListModule;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListPresenter;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListPresenter_Factory;
import com.jalnolin.application.inspections.routemap.InspectionMapFragment;
import com.jalnolin.application.inspections.routemap.InspectionMapFragment_MembersInjector;
import com.jalnolin.application.inspections.routestationlist.InspectionListFragment;
import com.jalnolin.application.inspections.routestationlist.InspectionListFragment_MembersInjector;
import com.jalnolin.application.inspections.stationrecord.InspectionRecordDetailsPresenterKt;
import com.jalnolin.application.inspections.stationrecord.InspectionRecordDetailsPresenterKt_Factory;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsComponent;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsModule;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsPresenter;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsPresenter_Factory;
import com.jalnolin.application.inspections.statistic.InspectionStatisticPresenterKt;
import com.jalnolin.application.inspections.statistic.InspectionStatisticPresenterKt_Factory;
import com.jalnolin.application.main.v2.MainComponent;
import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.application.main.v2.MainFragment;
import com.jalnolin.application.main.v2.MainModule;
import com.jalnolin.application.main.v2.MainModule_ProvidesMainContainerFactory;
import com.jalnolin.application.main.v2.MainPresenter;
import com.jalnolin.application.main.v2.MainPresenter_Factory;
import com.jalnolin.application.main.v2.energy.EnergyControlComponent;
import com.jalnolin.application.main.v2.energy.EnergyControlModule;
import com.jalnolin.application.main.v2.energy.EnergyControlModule_ProvideUseEnergyDataFactory;
import com.jalnolin.application.main.v2.energy.EnergyControlPresenter;
import com.jalnolin.application.main.v2.energy.EnergyControlPresenter_Factory;
import com.jalnolin.application.main.v2.energy.EnergyControlPresenter_MembersInjector;
import com.jalnolin.application.main.v2.energy.demandmanage.DemandManageComponent;
import com.jalnolin.application.main.v2.energy.demandmanage.DemandManagePresenter;
import com.jalnolin.application.main.v2.energy.demandmanage.DemandManagePresenter_Factory;
import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyComponent;
import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyData;
import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyPresenter;
import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyPresenter_Factory;
import com.jalnolin.application.main.v2.energy.wasteanalyse.WasteAnalyseComponent;
import com.jalnolin.application.main.v2.energy.wasteanalyse.WasteAnalysePresenter;
import com.jalnolin.application.main.v2.energy.wasteanalyse.WasteAnalysePresenter_Factory;
import com.jalnolin.application.main.v2.events.EventContainer;
import com.jalnolin.application.main.v2.events.EventManagerComponent;
import com.jalnolin.application.main.v2.events.EventManagerModule;
import com.jalnolin.application.main.v2.events.EventManagerModule_ProvidesEventContainerFactory;
import com.jalnolin.application.main.v2.events.EventManagerPresenter;
import com.jalnolin.application.main.v2.events.EventManagerPresenter_Factory;
import com.jalnolin.application.main.v2.events.EventsSubFragment;
import com.jalnolin.application.main.v2.events.EventsSubFragment_MembersInjector;
import com.jalnolin.application.main.v2.events.detail.EventDetailsBean;
import com.jalnolin.application.main.v2.events.detail.EventDetailsPresenter;
import com.jalnolin.application.main.v2.events.detail.EventDetailsPresenter_Factory;
import com.jalnolin.application.main.v2.events.detail.EventsDetailComponent;
import com.jalnolin.application.main.v2.events.detail.EventsDetailModule;
import com.jalnolin.application.main.v2.events.detail.EventsDetailModule_ProvidesEventDetailsBeanFactory;
import com.jalnolin.application.main.v2.events.evt.EventsComponent;
import com.jalnolin.application.main.v2.events.evt.EventsFragment;
import com.jalnolin.application.main.v2.events.evt.EventsFragment_MembersInjector;
import com.jalnolin.application.main.v2.events.evt.EventsModule;
import com.jalnolin.application.main.v2.events.evt.EventsPresenter;
import com.jalnolin.application.main.v2.events.evt.EventsPresenter_Factory;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListComponent;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListModule;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListModule_ProvidesArrayListBeanFactory;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListPresenter;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListPresenter_Factory;
import com.jalnolin.application.main.v2.events.notice.NoticeComponent;
import com.jalnolin.application.main.v2.events.notice.NoticeFragment;
import com.jalnolin.application.main.v2.events.notice.NoticeFragment_MembersInjector;
import com.jalnolin.application.main.v2.events.notice.NoticeModule;
import com.jalnolin.application.main.v2.events.notice.NoticePresenter;
import com.jalnolin.application.main.v2.events.notice.NoticePresenter_Factory;
import com.jalnolin.application.main.v2.mine.MineComponent;
import com.jalnolin.application.main.v2.mine.MinePresenter;
import com.jalnolin.application.main.v2.mine.MinePresenter_Factory;
import com.jalnolin.application.main.v2.mine.MinePresenter_MembersInjector;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlComponent;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlModule;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlModule_ProvideStationsFactory;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlPresenter;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlPresenter_Factory;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlPresenter_MembersInjector;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationarealist.GroupStationAreaComponent;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationarealist.GroupStationAreaPresenter;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationarealist.GroupStationAreaPresenter_Factory;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationlist.GroupStationListComponent;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationlist.GroupStationListPresenter;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationlist.GroupStationListPresenter_Factory;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationlist.GroupStationListPresenter_MembersInjector;
import com.jalnolin.application.main.v2.monitorcontrol.map.MapComponent;
import com.jalnolin.application.main.v2.monitorcontrol.map.MapPresenter;
import com.jalnolin.application.main.v2.monitorcontrol.map.MapPresenter_Factory;
import com.jalnolin.application.main.v2.monitorcontrol.map.MapPresenter_MembersInjector;
import com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListPresenter_MembersInjector;
import com.jalnolin.application.main.v2.operation.LocalInspectionListView;
import com.jalnolin.application.main.v2.operation.OperationComponent;
import com.jalnolin.application.main.v2.operation.OperationPresenter;
import com.jalnolin.application.main.v2.operation.OperationPresenter_Factory;
import com.jalnolin.application.main.v2.operation.OperationPresenter_MembersInjector;
import com.jalnolin.application.mcu.v2.McuInfoComponent;
import com.jalnolin.application.mcu.v2.McuInfoModule;
import com.jalnolin.application.mcu.v2.McuInfoModule_ProvideMcuInfoIdFactory;
import com.jalnolin.application.mcu.v2.McuInfoModule_ProvideWorkspaceFactory;
import com.jalnolin.application.mcu.v2.McuInfoModule_ProvidesStationIdFactory;
import com.jalnolin.application.mcu.v2.business.McuBusinessComponent;
import com.jalnolin.application.mcu.v2.business.McuBusinessPresenter;
import com.jalnolin.application.mcu.v2.business.McuBusinessPresenter_Factory;
import com.jalnolin.application.mcu.v2.properties.McuPropertiesComponent;
import com.jalnolin.application.mcu.v2.properties.McuPropertiesPresenter;
import com.jalnolin.application.mcu.v2.properties.McuPropertiesPresenter_Factory;
import com.jalnolin.application.mcu.v2.realdata.McuRealDataComponent;
import com.jalnolin.application.mcu.v2.realdata.McuRealDataPresenter;
import com.jalnolin.application.mcu.v2.realdata.McuRealDataPresenter_Factory;
import com.jalnolin.application.registration.RegistrationActivity;
import com.jalnolin.application.registration.RegistrationActivity_MembersInjector;
import com.jalnolin.application.registration.RegistrationComponent;
import com.jalnolin.application.registration.RegistrationContract;
import com.jalnolin.application.registration.RegistrationPresenter;
import com.jalnolin.application.registration.RegistrationPresenterModule;
import com.jalnolin.application.registration.RegistrationPresenterModule_ProvideModeFactory;
import com.jalnolin.application.registration.RegistrationPresenterModule_ProvidePasswordFactory;
import com.jalnolin.application.registration.RegistrationPresenterModule_ProvideRegistrationContractViewFactory;
import com.jalnolin.application.registration.RegistrationPresenterModule_ProvideUserNameFactory;
import com.jalnolin.application.registration.RegistrationPresenter_Factory;
import com.jalnolin.application.registration.RegistrationPresenter_MembersInjector;
import com.jalnolin.application.settings.SettingsActivity;
import com.jalnolin.application.settings.SettingsActivity_MembersInjector;
import com.jalnolin.application.settings.about.AboutActivity;
import com.jalnolin.application.settings.about.AboutActivity_MembersInjector;
import com.jalnolin.application.settings.about.WebViewActivity;
import com.jalnolin.application.settings.about.WebViewActivity_MembersInjector;
import com.jalnolin.application.settings.profile.ProfileActivity;
import com.jalnolin.application.settings.profile.ProfileActivity_MembersInjector;
import com.jalnolin.application.settings.profile.ProfileComponent;
import com.jalnolin.application.settings.profile.ProfileNameActivity;
import com.jalnolin.application.settings.profile.ProfileNameActivity_MembersInjector;
import com.jalnolin.application.settings.profile.ProfilePresenterModule;
import com.jalnolin.application.settings.profile.ProfilePresenterModule_ProvideProfileContractViewFactory;
import com.jalnolin.application.settings.profile.ProfilePresenter_Factory;
import com.jalnolin.application.settings.profile.ProfilePresenter_MembersInjector;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerActivity;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerActivity_MembersInjector;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerComponent;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerFragment;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerPresenter;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerPresenterModule;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerPresenterModule_ProvideAddEditCustomerContractViewFactory;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerPresenterModule_ProvideStationIdFactory;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerPresenter_Factory;
import com.jalnolin.application.station.addeditstation.AddEditStationActivity;
import com.jalnolin.application.station.addeditstation.AddEditStationActivity_MembersInjector;
import com.jalnolin.application.station.addeditstation.AddEditStationComponent;
import com.jalnolin.application.station.addeditstation.AddEditStationContract;
import com.jalnolin.application.station.addeditstation.AddEditStationFragment;
import com.jalnolin.application.station.addeditstation.AddEditStationPresenter;
import com.jalnolin.application.station.addeditstation.AddEditStationPresenterModule;
import com.jalnolin.application.station.addeditstation.AddEditStationPresenterModule_ProvideAddEditStationContractViewFactory;
import com.jalnolin.application.station.addeditstation.AddEditStationPresenterModule_ProvideStationIdFactory;
import com.jalnolin.application.station.addeditstation.AddEditStationPresenter_Factory;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListActivity;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListActivity_MembersInjector;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListComponent;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListContract;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListFragment;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListFragment_MembersInjector;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListPresenter;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListPresenterModule;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListPresenterModule_CustomerInfoListContractFactory;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListPresenterModule_ProvideStationIdFactory;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListPresenter_Factory;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListPresenter_MembersInjector;
import com.jalnolin.application.station.customer.customers.CustomerInfosActivity;
import com.jalnolin.application.station.customer.customers.CustomerInfosActivity_MembersInjector;
import com.jalnolin.application.station.customer.customers.CustomerInfosComponent;
import com.jalnolin.application.station.customer.customers.CustomerInfosContract;
import com.jalnolin.application.station.customer.customers.CustomerInfosFragment;
import com.jalnolin.application.station.customer.customers.CustomerInfosFragment_MembersInjector;
import com.jalnolin.application.station.customer.customers.CustomerInfosPresenter;
import com.jalnolin.application.station.customer.customers.CustomerInfosPresenterModule;
import com.jalnolin.application.station.customer.customers.CustomerInfosPresenterModule_ProvideCustomerInfotViewFactory;
import com.jalnolin.application.station.customer.customers.CustomerInfosPresenterModule_ProvideStationIdFactory;
import com.jalnolin.application.station.customer.customers.CustomerInfosPresenter_Factory;
import com.jalnolin.application.station.picker.StationPickerComponent;
import com.jalnolin.application.station.picker.StationPickerModule;
import com.jalnolin.application.station.picker.StationPickerModule_ProvideCheckedStationsFactory;
import com.jalnolin.application.station.picker.StationPickerModule_ProvideCompanyIdFactory;
import com.jalnolin.application.station.picker.StationPickerPresenter;
import com.jalnolin.application.station.picker.StationPickerPresenter_Factory;
import com.jalnolin.application.station.picker2.StationPickerComponent2;
import com.jalnolin.application.station.picker2.StationPickerModule2;
import com.jalnolin.application.station.picker2.StationPickerPresenter2;
import com.jalnolin.application.station.picker2.StationPickerPresenter2_Factory;
import com.jalnolin.application.station.smartnode.SmartNodeBean;
import com.jalnolin.application.station.smartnode.SmartNodeModule;
import com.jalnolin.application.station.smartnode.SmartNodeModule_ProvidesSmartNodeBeanFactory;
import com.jalnolin.application.station.smartnode.SmartNodePresenter;
import com.jalnolin.application.station.smartnode.SmartNodePresenter_Factory;
import com.jalnolin.application.station.smartnode.SmartNodeStateComponent;
import com.jalnolin.application.station.stationlist.StationListActivity;
import com.jalnolin.application.station.stationlist.StationListActivity_MembersInjector;
import com.jalnolin.application.station.stationlist.StationListComponent;
import com.jalnolin.application.station.stationlist.StationListPresenter;
import com.jalnolin.application.station.stationlist.StationListPresenterModule;
import com.jalnolin.application.station.stationlist.StationListPresenterModule_ProvideStationListContractViewFactory;
import com.jalnolin.application.station.stationlist.StationListPresenter_Factory;
import com.jalnolin.application.station.v2.StationComponentV2;
import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideElementIdFactory;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideGraphIdFactory;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideStationBasicContainerFactory;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideStationIdFactory;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideWorkspaceFactory;
import com.jalnolin.application.station.v2.assets.StationAssetsFragment;
import com.jalnolin.application.station.v2.assets.StationAssetsPresenter;
import com.jalnolin.application.station.v2.assets.StationAssetsPresenter_Factory;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitComponent;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitPresenter;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitPresenter_Factory;
import com.jalnolin.application.station.v2.assets.mcu.StationMcuComponent;
import com.jalnolin.application.station.v2.assets.mcu.StationMcuPresenter;
import com.jalnolin.application.station.v2.assets.mcu.StationMcuPresenter_Factory;
import com.jalnolin.application.station.v2.basic.StationBasicComponent;
import com.jalnolin.application.station.v2.basic.StationBasicContainer;
import com.jalnolin.application.station.v2.basic.StationBasicFragment;
import com.jalnolin.application.station.v2.basic.StationBasicPresenter;
import com.jalnolin.application.station.v2.basic.StationBasicPresenter_Factory;
import com.jalnolin.application.station.v2.basic.alarm.AlarmComponent;
import com.jalnolin.application.station.v2.basic.alarm.AlarmModule;
import com.jalnolin.application.station.v2.basic.alarm.AlarmModule_ProvideStationIdFactory;
import com.jalnolin.application.station.v2.basic.alarm.AlarmPresenter;
import com.jalnolin.application.station.v2.basic.alarm.AlarmPresenter_Factory;
import com.jalnolin.application.station.v2.graph.StationGraphComponent;
import com.jalnolin.application.station.v2.graph.StationGraphFragment;
import com.jalnolin.application.station.v2.graph.StationGraphPresenter;
import com.jalnolin.application.station.v2.graph.StationGraphPresenter_Factory;
import com.jalnolin.application.station.v2.video.StationVideoComponent;
import com.jalnolin.application.station.v2.video.StationVideoFragment;
import com.jalnolin.application.station.v2.video.StationVideoPresenter;
import com.jalnolin.application.station.v2.video.StationVideoPresenter_Factory;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyComponent;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyPresenter;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyPresenter_Factory;
import com.jalnolin.application.statisticsreport.MonthReportManagerActivity;
import com.jalnolin.application.statisticsreport.MonthReportManagerActivity_MembersInjector;
import com.jalnolin.application.statisticsreport.MonthReportManagerComponent;
import com.jalnolin.application.statisticsreport.MonthReportManagerModule;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordComponent;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordPresenter;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordPresenter_Factory;
import com.jalnolin.application.statisticsreport.monthreport.MonthReportComponent;
import com.jalnolin.application.statisticsreport.monthreport.MonthReportPresenter;
import com.jalnolin.application.statisticsreport.monthreport.MonthReportPresenter_Factory;
import com.jalnolin.application.statisticsreport.monthreportdetails.MonthReportDetailsComponent;
import com.jalnolin.application.statisticsreport.monthreportdetails.MonthReportDetailsModule;
import com.jalnolin.application.statisticsreport.monthreportdetails.MonthReportDetailsPresenter;
import com.jalnolin.application.statisticsreport.monthreportdetails.MonthReportDetailsPresenter_Factory;
import com.jalnolin.application.statisticsreport.monthreports.MonthReportsPresenter;
import com.jalnolin.application.statisticsreport.monthreports.MonthReportsPresenter_Factory;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsComponent;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsModuel;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsPresenter;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsPresenter_Factory;
import com.jalnolin.application.toolinspection.ToolInspectionComponent;
import com.jalnolin.application.toolinspection.ToolInspectionFragment;
import com.jalnolin.application.toolinspection.ToolInspectionModule;
import com.jalnolin.application.toolinspection.ToolInspectionPresenter;
import com.jalnolin.application.toolinspection.ToolInspectionPresenter_Factory;
import com.jalnolin.application.toolinspection.ToolsInspectionActivity;
import com.jalnolin.application.toolinspection.ToolsInspectionActivity_MembersInjector;
import com.jalnolin.application.toolinspection.detail.ToolsInspectionDetailActivity;
import com.jalnolin.application.tourchekin.v2.CheckInListActivity;
import com.jalnolin.application.tourchekin.v2.CheckInListActivity_MembersInjector;
import com.jalnolin.application.tourchekin.v2.TourCheckInActivity;
import com.jalnolin.application.tourchekin.v2.TourCheckInActivity_MembersInjector;
import com.jalnolin.application.tourchekin.v2.TourCheckInComponent;
import com.jalnolin.application.tourchekin.v2.TourCheckInFragment;
import com.jalnolin.application.tourchekin.v2.TourCheckInPresenter;
import com.jalnolin.application.tourchekin.v2.TourCheckInPresenterModule;
import com.jalnolin.application.tourchekin.v2.TourCheckInPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.TrackService;
import com.jalnolin.application.tourchekin.v2.TrackService_MembersInjector;
import com.jalnolin.application.tourchekin.v2.add.CheckInAddComponent;
import com.jalnolin.application.tourchekin.v2.add.CheckInAddFragment;
import com.jalnolin.application.tourchekin.v2.add.CheckInAddPresenter;
import com.jalnolin.application.tourchekin.v2.add.CheckInAddPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailComponent;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailFragment;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailModule;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailPresenter;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity_MembersInjector;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailComponent;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailFragment;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailModule;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailPresenter;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistActivity;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistActivity_MembersInjector;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistComponent;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistFragment;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistPresenter;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInModule;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckActivity;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckActivity_MembersInjector;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckInComponent;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckInFragment;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckInModule;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckInPresenter;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckInPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackActivity;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackActivity_MembersInjector;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackComponent;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackFragment;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackModule;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackPresenter;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInTrackAdapter;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInTrackAdapter_MembersInjector;
import com.jalnolin.application.tourchekin.v2.statistic.TourStatisticManagerComponent;
import com.jalnolin.application.tourchekin.v2.statistic.TourStatisticManagerFragment;
import com.jalnolin.application.tourchekin.v2.statistic.checkinlist.CheckInListComponent;
import com.jalnolin.application.tourchekin.v2.statistic.checkinlist.CheckInListModule;
import com.jalnolin.application.tourchekin.v2.statistic.checkinlist.CheckInListPresenter;
import com.jalnolin.application.tourchekin.v2.statistic.checkinlist.CheckInListPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.statistic.station.TourStatisticStationComponent;
import com.jalnolin.application.tourchekin.v2.statistic.station.TourStatisticStationModule;
import com.jalnolin.application.tourchekin.v2.statistic.station.TourStatisticStationModule_ProvidesContainerFactory;
import com.jalnolin.application.tourchekin.v2.statistic.station.TourStatisticStationPresenter;
import com.jalnolin.application.tourchekin.v2.statistic.station.TourStatisticStationPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.statistic.team.TourStatisticTeamComponent;
import com.jalnolin.application.tourchekin.v2.statistic.team.TourStatisticTeamModule;
import com.jalnolin.application.tourchekin.v2.statistic.team.TourStatisticTeamModule_ProvidesContainerFactory;
import com.jalnolin.application.tourchekin.v2.statistic.team.TourStatisticTeamPresenter;
import com.jalnolin.application.tourchekin.v2.statistic.team.TourStatisticTeamPresenter_Factory;
import com.jalnolin.application.trouble.TroubleManagerComponent;
import com.jalnolin.application.trouble.TroubleManagerModule;
import com.jalnolin.application.trouble.add.AddTroubleComponent;
import com.jalnolin.application.trouble.add.AddTroubleModule;
import com.jalnolin.application.trouble.add.AddTroubleModule_ProvideContainerFactory;
import com.jalnolin.application.trouble.add.AddTroublePresenter;
import com.jalnolin.application.trouble.add.AddTroublePresenter_Factory;
import com.jalnolin.application.trouble.details.TroubleDetailsComponent;
import com.jalnolin.application.trouble.details.TroubleDetailsModule;
import com.jalnolin.application.trouble.details.TroubleDetailsModule_ProvidesContainerFactory;
import com.jalnolin.application.trouble.details.TroubleDetailsPresenter;
import com.jalnolin.application.trouble.details.TroubleDetailsPresenter_Factory;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryComponent;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryModule;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryModule_ProvidesContainerFactory;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryPresenter;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryPresenter_Factory;
import com.jalnolin.application.trouble.statistic.TroubleStatisticComponent;
import com.jalnolin.application.trouble.statistic.TroubleStatisticModule;
import com.jalnolin.application.trouble.statistic.TroubleStatisticModule_ProvidesContainerFactory;
import com.jalnolin.application.trouble.statistic.TroubleStatisticPresenter;
import com.jalnolin.application.trouble.statistic.TroubleStatisticPresenter_Factory;
import com.jalnolin.application.vehicle.VehicleSchedulingComponent;
import com.jalnolin.application.vehicle.VehicleSchedulingFragment;
import com.jalnolin.application.vehicle.VehicleSchedulingModule;
import com.jalnolin.application.vehicle.VehicleSchedulingPresenter;
import com.jalnolin.application.vehicle.VehicleSchedulingPresenter_Factory;
import com.jalnolin.application.workorder.defectselect.DefectSelectBean;
import com.jalnolin.application.workorder.defectselect.DefectSelectComponent;
import com.jalnolin.application.workorder.defectselect.DefectSelectModule;
import com.jalnolin.application.workorder.defectselect.DefectSelectModule_ProvidesBeanFactory;
import com.jalnolin.application.workorder.defectselect.DefectSelectPresenter;
import com.jalnolin.application.workorder.defectselect.DefectSelectPresenter_Factory;
import com.jalnolin.application.workorder.eventmanager.EventHistoryActivity;
import com.jalnolin.application.workorder.eventmanager.EventHistoryActivity_MembersInjector;
import com.jalnolin.application.workorder.eventmanager.EventHistoryComponent;
import com.jalnolin.application.workorder.eventmanager.EventHistoryModule;
import com.jalnolin.application.workorder.eventmanager.EventSelectBean;
import com.jalnolin.application.workorder.eventmanager.EventSelectComponent;
import com.jalnolin.application.workorder.eventmanager.EventSelectModule;
import com.jalnolin.application.workorder.eventmanager.EventSelectModule_ProvidesEventSelectBeanFactory;
import com.jalnolin.application.workorder.eventmanager.EventSelectPresenter;
import com.jalnolin.application.workorder.eventmanager.EventSelectPresenter_Factory;
import com.jalnolin.application.workorder.eventmanager.EventStatBean_Factory;
import com.jalnolin.application.workorder.eventmanager.EventStatComponent;
import com.jalnolin.application.workorder.eventmanager.EventStatModule;
import com.jalnolin.application.workorder.eventmanager.EventStatPresenter;
import com.jalnolin.application.workorder.eventmanager.EventStatPresenter_Factory;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeActivity;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeActivity_MembersInjector;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeCommponent;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeFragment;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeModule;
import com.jalnolin.application.workorder.orderdispose.OrderDisposePresenter;
import com.jalnolin.application.workorder.orderdispose.OrderDisposePresenter_Factory;
import com.jalnolin.application.workorder.orderlist.OrderListComponent;
import com.jalnolin.application.workorder.orderlist.OrderListPresenter;
import com.jalnolin.application.workorder.orderlist.OrderListPresenter_Factory;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity_MembersInjector;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerComponent;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerModule;
import com.jalnolin.application.workorder.orderlist.order.OrderControlComponent;
import com.jalnolin.application.workorder.orderlist.order.OrderControlPresenter;
import com.jalnolin.application.workorder.orderlist.order.OrderControlPresenter_Factory;
import com.jalnolin.application.workorder.orderlist.orderlistscreen.WorkOrderScreenListComponent;
import com.jalnolin.application.workorder.orderlist.orderlistscreen.WorkOrderScreenListModule;
import com.jalnolin.application.workorder.orderlist.orderlistscreen.WorkOrderScreenListPresenter;
import com.jalnolin.application.workorder.orderlist.orderlistscreen.WorkOrderScreenListPresenter_Factory;
import com.jalnolin.application.workorder.orderlist.workorderstatistics.WorkOrderStatisticsComponent;
import com.jalnolin.application.workorder.orderlist.workorderstatistics.WorkOrderStatisticsModule;
import com.jalnolin.application.workorder.orderlist.workorderstatistics.WorkOrderStatisticsModule_ProvidesBeanFactory;
import com.jalnolin.application.workorder.orderlist.workorderstatistics.WorkOrderStatisticsPresenter;
import com.jalnolin.application.workorder.orderlist.workorderstatistics.WorkOrderStatisticsPresenter_Factory;
import com.jalnolin.application.workorder.redeploy.RedeployComponent;
import com.jalnolin.application.workorder.redeploy.RedeployModule;
import com.jalnolin.application.workorder.redeploy.RedeployPresenter;
import com.jalnolin.application.workorder.redeploy.RedeployPresenter_Factory;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectComponent;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectModule;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectModule_ProvidesContainerFactory;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectPresenter;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectPresenter_Factory;
import com.jalnolin.application.workorder.vehiclepicker.VehiclePickerComponent;
import com.jalnolin.application.workorder.vehiclepicker.VehiclePickerModule;
import com.jalnolin.application.workorder.vehiclepicker.VehiclePickerPresenter;
import com.jalnolin.application.workorder.vehiclepicker.VehiclePickerPresenter_Factory;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderComponent;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule_ProvidesDefectBuildContainerFactory;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule_ProvidesElecTestBuilderContainerFactory;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule_ProvidesEventBuilderContainerFactory;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule_ProvidesFollowBuilderContainerFactory;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule_ProvidesInspectionBuilderContainerFactory;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule_ProvidesTroubleBuilderContainerFactory;
import com.jalnolin.application.workorder.workorderbuilder.defect.DefectBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.defect.DefectBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.defect.DefectBuilderOrderPresenter_Factory;
import com.jalnolin.application.workorder.workorderbuilder.electest.ElecTestBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.electest.ElecTestBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.electest.ElecTestBuilderOrderPresenter_Factory;
import com.jalnolin.application.workorder.workorderbuilder.event.EventBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.event.EventBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.event.EventBuilderOrderPresenter_Factory;
import com.jalnolin.application.workorder.workorderbuilder.follow.FollowBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.follow.FollowBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.follow.FollowBuilderOrderPresenter_Factory;
import com.jalnolin.application.workorder.workorderbuilder.inspection.InspectionBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.inspection.InspectionBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.inspection.InspectionBuilderOrderPresenter_Factory;
import com.jalnolin.application.workorder.workorderbuilder.trouble.TroubleBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.trouble.TroubleBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.trouble.TroubleBuilderOrderPresenter_Factory;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsComponent;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsModule;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsModule_ProvidesDetatilsBeanFactory;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsPresenter;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsPresenter_Factory;
import com.jalnolin.application.yunxin.YunXinLoginActivity;
import com.jalnolin.application.yunxin.YunXinLoginActivity_MembersInjector;
import com.jalnolin.common.accounts.Authenticator;
import com.jalnolin.common.accounts.AuthenticatorActivity;
import com.jalnolin.common.accounts.AuthenticatorActivity_MembersInjector;
import com.jalnolin.common.accounts.Authenticator_Factory;
import com.jalnolin.common.app.AppComponent;
import com.jalnolin.common.app.AppConfig;
import com.jalnolin.common.app.service.AuthenticatorService;
import com.jalnolin.common.app.service.AuthenticatorService_MembersInjector;
import com.jalnolin.common.app.service.CoreService;
import com.jalnolin.common.app.service.CoreService_MembersInjector;
import com.jalnolin.common.app.service.core.CoreServiceComponent;
import com.jalnolin.common.app.service.core.CoreServiceModule;
import com.jalnolin.common.app.service.core.CoreServiceModule_ProvideNetworkManagerFactory;
import com.jalnolin.common.app.service.core.INetworkManager;
import com.jalnolin.common.app.service.core.NetworkManager;
import com.jalnolin.common.app.service.core.NetworkManager_Factory;
import com.jalnolin.common.app.service.core.message.MessageDelegate;
import com.jalnolin.common.app.service.core.message.MessageDelegate_Factory;
import com.jalnolin.common.app.service.core.message.MessageManager;
import com.jalnolin.common.app.service.core.message.MessageManager_Factory;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.ActivityModule_ProvideActivityFactory;
import com.jalnolin.common.dagger.ActivityModule_ProvideAppCompatActivityFactory;
import com.jalnolin.common.dagger.ActivityModule_ProvideSupportFragmentManagerFactory;
import com.jalnolin.common.data.RepositoriesModule;
import com.jalnolin.common.data.auth.AuthDataSource;
import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.data.auth.AuthRepositoryModule;
import com.jalnolin.common.data.auth.AuthRepositoryModule_ProvideDevicesLocalDataSourceFactory;
import com.jalnolin.common.data.auth.AuthRepositoryModule_ProvideDevicesRemoteDataSourceFactory;
import com.jalnolin.common.data.auth.AuthRepository_Factory;
import com.jalnolin.common.data.auth.local.AuthLocalDataSource;
import com.jalnolin.common.data.auth.local.AuthLocalDataSource_Factory;
import com.jalnolin.common.data.auth.remote.AuthRemoteDataSource;
import com.jalnolin.common.data.auth.remote.AuthRemoteDataSource_Factory;
import com.jalnolin.common.data.datadictionary.DataDictDataSource;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.datadictionary.DataDictRepositoryModule;
import com.jalnolin.common.data.datadictionary.DataDictRepositoryModule_ProvideDataDictLocalDataSourceFactory;
import com.jalnolin.common.data.datadictionary.DataDictRepositoryModule_ProvideDataDictRemoteDataSourceFactory;
import com.jalnolin.common.data.datadictionary.DataDictRepository_Factory;
import com.jalnolin.common.data.datadictionary.local.DataDictLocalDataSource;
import com.jalnolin.common.data.datadictionary.local.DataDictLocalDataSource_Factory;
import com.jalnolin.common.data.datadictionary.remote.DataDictRemoteDataSource;
import com.jalnolin.common.data.datadictionary.remote.DataDictRemoteDataSource_Factory;
import com.jalnolin.common.data.defect.DefectDataSource;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.defect.DefectRepositoryModule;
import com.jalnolin.common.data.defect.DefectRepositoryModule_DefectrepositoryLocalDataSourceFactory;
import com.jalnolin.common.data.defect.DefectRepositoryModule_DefectrepositoryRemoteDataSourceFactory;
import com.jalnolin.common.data.defect.DefectRepository_Factory;
import com.jalnolin.common.data.defect.local.DefectLocalDataSource_Factory;
import com.jalnolin.common.data.defect.remote.DefectRemoteDataSource;
import com.jalnolin.common.data.defect.remote.DefectRemoteDataSource_Factory;
import com.jalnolin.common.data.demand.DemandRepository;
import com.jalnolin.common.data.demand.DemandRepository_Factory;
import com.jalnolin.common.data.device.DevicesDataSource;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.device.DevicesRepositoryModule;
import com.jalnolin.common.data.device.DevicesRepositoryModule_ProvideDevicesLocalDataSourceFactory;
import com.jalnolin.common.data.device.DevicesRepositoryModule_ProvideDevicesRemoteDataSourceFactory;
import com.jalnolin.common.data.device.DevicesRepository_Factory;
import com.jalnolin.common.data.device.local.DevicesLocalDataSource;
import com.jalnolin.common.data.device.local.DevicesLocalDataSource_Factory;
import com.jalnolin.common.data.device.remote.DevicesRemoteDataSource;
import com.jalnolin.common.data.device.remote.DevicesRemoteDataSource_Factory;
import com.jalnolin.common.data.event.EventsDataSource;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.event.EventsRepositoryModule;
import com.jalnolin.common.data.event.EventsRepositoryModule_ProvideEventsLocalDataSourceFactory;
import com.jalnolin.common.data.event.EventsRepositoryModule_ProvideEventsRemoteDataSourceFactory;
import com.jalnolin.common.data.event.EventsRepository_Factory;
import com.jalnolin.common.data.event.local.EventsLocalDataSource;
import com.jalnolin.common.data.event.local.EventsLocalDataSource_Factory;
import com.jalnolin.common.data.event.remote.EventsRemoteDataSource;
import com.jalnolin.common.data.event.remote.EventsRemoteDataSource_Factory;
import com.jalnolin.common.data.feedback.FeedbackDataSource;
import com.jalnolin.common.data.feedback.FeedbackRepository;
import com.jalnolin.common.data.feedback.FeedbackRepositoryModule;
import com.jalnolin.common.data.feedback.FeedbackRepositoryModule_ProvideFeedbackLocalDataSourceFactory;
import com.jalnolin.common.data.feedback.FeedbackRepositoryModule_ProvideFeedbackRemoteDataSourceFactory;
import com.jalnolin.common.data.feedback.FeedbackRepository_Factory;
import com.jalnolin.common.data.feedback.local.FeedbackLocalDataSource_Factory;
import com.jalnolin.common.data.feedback.remote.FeedbackRemoteDataSource;
import com.jalnolin.common.data.feedback.remote.FeedbackRemoteDataSource_Factory;
import com.jalnolin.common.data.graph.GraphDataSource;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.data.graph.GraphRepositoryModule;
import com.jalnolin.common.data.graph.GraphRepositoryModule_ProvideGraphLocalDataSourceFactory;
import com.jalnolin.common.data.graph.GraphRepositoryModule_ProvideGraphRemoteDataSourceFactory;
import com.jalnolin.common.data.graph.GraphRepository_Factory;
import com.jalnolin.common.data.graph.remote.GraphRemoteDataSource;
import com.jalnolin.common.data.graph.remote.GraphRemoteDataSource_Factory;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository_Factory;
import com.jalnolin.common.data.inspection.InspectionModule;
import com.jalnolin.common.data.inspection.InspectionModule_ProvidesInspectionLocalDataSourceFactory;
import com.jalnolin.common.data.inspection.InspectionModule_ProvidesInspetionRemoteDataSourceFactory;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.inspection.InspectionRepository_Factory;
import com.jalnolin.common.data.inspection.local.InspectionLocalDataSource;
import com.jalnolin.common.data.inspection.local.InspectionLocalDataSource_Factory;
import com.jalnolin.common.data.inspection.remote.InspectionRemoteDataSource;
import com.jalnolin.common.data.inspection.remote.InspectionRemoteDataSource_Factory;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.main.MainDataSource;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.main.MainRepositoryModule;
import com.jalnolin.common.data.main.MainRepositoryModule_ProvideMainRemoteDataSourceFactory;
import com.jalnolin.common.data.main.MainRepository_Factory;
import com.jalnolin.common.data.main.remote.MainRemoteDataSource;
import com.jalnolin.common.data.main.remote.MainRemoteDataSource_Factory;
import com.jalnolin.common.data.meas.MeasRepository;
import com.jalnolin.common.data.meas.MeasRepository_Factory;
import com.jalnolin.common.data.objectmodel.ObjectModelModule;
import com.jalnolin.common.data.objectmodel.ObjectModelModule_ProvidesObjectModeLocalFactory;
import com.jalnolin.common.data.objectmodel.ObjectModelModule_ProvidesObjectModeRemoteFactory;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository_Factory;
import com.jalnolin.common.data.objectmodel.local.ObjectModeLocalDataSource;
import com.jalnolin.common.data.objectmodel.local.ObjectModeLocalDataSource_Factory;
import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource;
import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource_Factory;
import com.jalnolin.common.data.phynode.PhyNodeRepository;
import com.jalnolin.common.data.phynode.PhyNodeRepository_Factory;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.realdata.RealDataRepository_Factory;
import com.jalnolin.common.data.report.MonthReportRepository;
import com.jalnolin.common.data.report.MonthReportRepositoryModule;
import com.jalnolin.common.data.report.MonthReportRepositoryModule_ProvidesMonthLocalDataFactory;
import com.jalnolin.common.data.report.MonthReportRepositoryModule_ProvidesMonthRemoteDataFactory;
import com.jalnolin.common.data.report.MonthReportRepository_Factory;
import com.jalnolin.common.data.report.local.MonthReportLocalDataSource;
import com.jalnolin.common.data.report.local.MonthReportLocalDataSource_Factory;
import com.jalnolin.common.data.report.remote.MonthReportRemoteDataSource;
import com.jalnolin.common.data.report.remote.MonthReportRemoteDataSource_Factory;
import com.jalnolin.common.data.schedule.ScheduleDataSource;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.schedule.ScheduleRepositoryModule;
import com.jalnolin.common.data.schedule.ScheduleRepositoryModule_ProvideScheduleLocalDataSourceFactory;
import com.jalnolin.common.data.schedule.ScheduleRepositoryModule_ProvideScheduleRemoteDataSourceFactory;
import com.jalnolin.common.data.schedule.ScheduleRepository_Factory;
import com.jalnolin.common.data.schedule.remote.ScheduleRemoteDataSource;
import com.jalnolin.common.data.schedule.remote.ScheduleRemoteDataSource_Factory;
import com.jalnolin.common.data.station.StationsDataSource;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.station.StationsRepositoryModule;
import com.jalnolin.common.data.station.StationsRepositoryModule_ProvideLocalStationsDataSourceFactory;
import com.jalnolin.common.data.station.StationsRepositoryModule_ProvideRemoteStationsDataSourceFactory;
import com.jalnolin.common.data.station.StationsRepository_Factory;
import com.jalnolin.common.data.station.local.StationsLocalDataSource;
import com.jalnolin.common.data.station.local.StationsLocalDataSource_Factory;
import com.jalnolin.common.data.station.remote.StationsRemoteDataSource;
import com.jalnolin.common.data.station.remote.StationsRemoteDataSource_Factory;
import com.jalnolin.common.data.sysman.SysManDataSource;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.sysman.SysManRepositoryModule;
import com.jalnolin.common.data.sysman.SysManRepositoryModule_ProvideSysManRemoteDataSourceFactory;
import com.jalnolin.common.data.sysman.SysManRepository_Factory;
import com.jalnolin.common.data.sysman.remote.SysManRemoteDataSource;
import com.jalnolin.common.data.sysman.remote.SysManRemoteDataSource_Factory;
import com.jalnolin.common.data.tourcheckin.TourCheckInDataSource;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepositoryModule;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepositoryModule_ProvideTourCheckInLocalDataSourceFactory;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepositoryModule_ProvideTourCheckInRemoteDataSourceFactory;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository_Factory;
import com.jalnolin.common.data.tourcheckin.local.TourCheckInLocalDataSource;
import com.jalnolin.common.data.tourcheckin.local.TourCheckInLocalDataSource_Factory;
import com.jalnolin.common.data.tourcheckin.remote.TourCheckInRemoteDataSource;
import com.jalnolin.common.data.tourcheckin.remote.TourCheckInRemoteDataSource_Factory;
import com.jalnolin.common.data.trouble.TroubleRepository;
import com.jalnolin.common.data.trouble.TroubleRepositoryModule;
import com.jalnolin.common.data.trouble.TroubleRepositoryModule_ProvidesTroubleLocalDataSourceFactory;
import com.jalnolin.common.data.trouble.TroubleRepositoryModule_ProvidsTroubleRemoteDataSourceFactory;
import com.jalnolin.common.data.trouble.TroubleRepository_Factory;
import com.jalnolin.common.data.trouble.local.TroubleLocalDataSource;
import com.jalnolin.common.data.trouble.local.TroubleLocalDataSource_Factory;
import com.jalnolin.common.data.trouble.remote.TroubleRemoteDataSource;
import com.jalnolin.common.data.trouble.remote.TroubleRemoteDataSource_Factory;
import com.jalnolin.common.data.vehicle.VehicleDataSource;
import com.jalnolin.common.data.vehicle.VehicleRepository;
import com.jalnolin.common.data.vehicle.VehicleRepositoryModule;
import com.jalnolin.common.data.vehicle.VehicleRepositoryModule_ProvideVehicleLocalDataSourceFactory;
import com.jalnolin.common.data.vehicle.VehicleRepositoryModule_ProvideVehicleRemoteDataSourceFactory;
import com.jalnolin.common.data.vehicle.VehicleRepository_Factory;
import com.jalnolin.common.data.vehicle.remote.VehicleRemoteDataSource;
import com.jalnolin.common.data.vehicle.remote.VehicleRemoteDataSource_Factory;
import com.jalnolin.common.data.videos.VideoResponse;
import com.jalnolin.common.data.videos.VideoResponse_Factory;
import com.jalnolin.common.data.workorder.WorkOrderDataSource;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepositoryModule;
import com.jalnolin.common.data.workorder.WorkOrderRepositoryModule_WorkOrderRepositoryLocalDataSourceFactory;
import com.jalnolin.common.data.workorder.WorkOrderRepositoryModule_WorkOrderRepositoryRemoteDataSourceFactory;
import com.jalnolin.common.data.workorder.WorkOrderRepository_Factory;
import com.jalnolin.common.data.workorder.local.WorkOrderLocalDataSource;
import com.jalnolin.common.data.workorder.local.WorkOrderLocalDataSource_Factory;
import com.jalnolin.common.data.workorder.remote.WorkOrderRemoteDataSource;
import com.jalnolin.common.data.workorder.remote.WorkOrderRemoteDataSource_Factory;
import com.jalnolin.common.data.yunxin.remote.YunXinRemoteDataSource;
import com.jalnolin.common.data.yunxin.remote.YunXinRemoteDataSource_Factory;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.permission.PermissionsControllerImpl;
import com.jalnolin.common.permission.PermissionsControllerImpl_Factory;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.LogoutManager;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserCompanyManagerImpl;
import com.jalnolin.common.user.UserCompanyManagerImpl_Factory;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.common.user.UserModule;
import com.jalnolin.common.user.UserModule_ProvideCompanyManagerFactory;
import com.jalnolin.common.user.UserModule_ProvideDatabaseHelperFactory;
import com.jalnolin.common.user.UserModule_ProvideLogoutManagerFactory;
import com.jalnolin.common.user.UserModule_ProvidePermissionsControllerFactory;
import com.jalnolin.common.user.UserModule_ProvideUserContextFactory;
import com.jalnolin.common.user.UserModule_ProvideUserFactory;
import com.jalnolin.common.user.UserModule_ProvideUserIdFactory;
import com.jalnolin.common.user.UserModule_ProvidesBadgeNumberManagerFactory;
import com.jalnolin.common.widget.AreaPicker.DefaultAddressProvider;
import com.jalnolin.common.widget.AreaPicker.DefaultAddressProvider_MembersInjector;
import com.jalnolin.common.widget.CommToolbar;
import com.jalnolin.common.widget.CommToolbar_MembersInjector;
import com.jalnolin.common.widget.DefectListView;
import com.jalnolin.common.widget.DefectListView_MembersInjector;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity_MembersInjector;
import com.jalnolin.common.widget.checkindetailsitem.CheckInDetailsItem;
import com.jalnolin.common.widget.checkindetailsitem.CheckInDetailsItem_MembersInjector;
import com.jalnolin.schedule.temporary.ScheduleCheckInPresenter;
import com.jalnolin.schedule.temporary.ScheduleCheckInPresenter_Factory;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.temporary.ScheduleReActivity_MembersInjector;
import com.jalnolin.schedule.temporary.ScheduleReComponent;
import com.jalnolin.schedule.temporary.ScheduleRePresenter;
import com.jalnolin.schedule.temporary.ScheduleRePresenterModule;
import com.jalnolin.schedule.temporary.ScheduleRePresenterModule_ProvidesViewFactory;
import com.jalnolin.schedule.temporary.ScheduleRePresenter_Factory;
import com.jalnolin.schedule.temporary.addmode.AddEditScheduleDutyModeComponent;
import com.jalnolin.schedule.temporary.addmode.AddEditScheduleModeModule;
import com.jalnolin.schedule.temporary.addmode.AddEditScheduleModeModule_ProvideTeamIdFactory;
import com.jalnolin.schedule.temporary.addmode.AddEditScheduleModePresenter;
import com.jalnolin.schedule.temporary.addmode.AddEditScheduleModePresenter_Factory;
import com.jalnolin.schedule.temporary.edit.ScheduleEditComponent;
import com.jalnolin.schedule.temporary.edit.ScheduleEditPresenter;
import com.jalnolin.schedule.temporary.edit.ScheduleEditPresenter_Factory;
import com.jalnolin.schedule.temporary.edit.content.EditContentComponent;
import com.jalnolin.schedule.temporary.edit.content.EditContentPresenter;
import com.jalnolin.schedule.temporary.edit.content.EditContentPresenter_Factory;
import com.jalnolin.schedule.temporary.personal.SchedulePersonalComponent;
import com.jalnolin.schedule.temporary.personal.SchedulePersonalPresenter;
import com.jalnolin.schedule.temporary.personal.SchedulePersonalPresenter_Factory;
import com.jalnolin.schedule.temporary.personal.content.PersonalContentComponent;
import com.jalnolin.schedule.temporary.personal.content.PersonalContentPresenter;
import com.jalnolin.schedule.temporary.personal.content.PersonalContentPresenter_Factory;
import com.jalnolin.schedule.temporary.station.ScheduleStationComponent;
import com.jalnolin.schedule.temporary.station.ScheduleStationPresenter;
import com.jalnolin.schedule.temporary.station.ScheduleStationPresenter_Factory;
import com.jalnolin.schedule.temporary.station.content.StationContentComponent;
import com.jalnolin.schedule.temporary.station.content.StationContentPresenter;
import com.jalnolin.schedule.temporary.station.content.StationContentPresenter_Factory;
import com.jalnolin.schedule.temporary.team.ScheduleTeamComponent;
import com.jalnolin.schedule.temporary.team.ScheduleTeamPresenter;
import com.jalnolin.schedule.temporary.team.ScheduleTeamPresenter_Factory;
import com.jalnolin.schedule.temporary.team.content.TeamContentComponent;
import com.jalnolin.schedule.temporary.team.content.TeamContentPresenter;
import com.jalnolin.schedule.temporary.team.content.TeamContentPresenter_Factory;
import com.jalnolin.schedule.temporary.time.ScheduleTimeComponent;
import com.jalnolin.schedule.temporary.time.ScheduleTimePresenter;
import com.jalnolin.schedule.temporary.time.ScheduleTimePresenter_Factory;
import com.jalnolin.schedule.temporary.time.content.TimeContentComponent;
import com.jalnolin.schedule.temporary.time.content.TimeContentPresenter;
import com.jalnolin.schedule.temporary.time.content.TimeContentPresenter_Factory;
import com.squareup.picasso.Picasso;
import com.velbetix.update.UpdateChecker;
import com.velbetix.update.UpdateChecker_MembersInjector;
import com.zxing.activity.ScannerActivity;
import com.zxing.activity.ScannerActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
/*
 * Nested component implementations that wire presenters and their dependencies
 * for the order, feedback, company and device maintenance screens.
 */
/*
 * Dagger component that wires the application-wide providers and the nested
 * user, main screen and authenticator subcomponents.
 */
/**
 * Wires up the main application's dependencies.
 *
 * Dagger component for the application scope; it supplies the bindings it gets from the parent
 * AppComponent and the ones built from its own modules. Each provider wrapped in DoubleCheck gives
 * one shared instance for the life of this component. Each bare Factory or _Factory.create result
 * builds a new instance on every get().
 *
 * Application-level component. It exposes app-wide objects such as the context, Retrofit, the app
 * database, preferences and the user manager, and it injects activities, services and fragments
 * that do not need a signed-in user. Objects tied to one user live in UserComponentImpl, which is
 * reached through userComponentBuilder.
 *
 * Dagger component for the application scope. Its providers outlive any signed-in user. The nested
 * UserComponentImpl reads these fields directly, so they must be assigned before a user component
 * is built.
 *
 * Dagger-style root component: owns application-wide bindings such as the app database helper and
 * creates one UserComponentImpl per logged-in user scope; everything below is wiring, so changes
 * belong in the component interfaces and modules rather than here.
 *
 * Root Dagger component. Its providers are fields that each scoped subcomponent reads directly, so
 * a subcomponent only works after the root has assigned them; a subcomponent built before that
 * would wrap null providers and fail when a presenter is first requested.
 *
 * Generated main application component. The user-scoped component and its subcomponents
 * build the presenters for the plan, redeploy, check-in, path map, chart, electrical test,
 * trouble select and vehicle picker screens.
 *
 * Provider fields and nested component implementations that wire up the main
 * application's dependency graph for trouble, statistics, month reports and
 * feedback screens.
 *
 * Dagger-style component that holds application-wide providers; the nested UserComponentImpl reads
 * these fields directly through DaggerMainApplicationComponent.this, so any provider a
 * subcomponent references must be assigned before that subcomponent's initialize() runs, or the
 * factory captures null.
 *
 * Dagger-generated implementation of MainApplicationComponent. Fields hold providers for
 * application-wide bindings, and nested subcomponents read them directly through
 * DaggerMainApplicationComponent.this.
 *
 * Root component holding the application-wide providers. Inner component classes read these fields
 * directly, so they must be assigned before any inner component is constructed.
 *
 * Root object graph. Its Provider fields are shared by every nested component below, which reads
 * them through DaggerMainApplicationComponent.this. Any subcomponent built later sees the same
 * provider instances, so a singleton held here is shared app-wide.
 *
 * Root of the object graph. Each nested component is an inner class, so it reads the outer
 * instance's providers directly and lives no longer than the outer instance that created it.
 *
 * Dagger component for the application graph. Each nested Impl class is a subcomponent that reads
 * the providers of its enclosing instances, so a subcomponent sees the same provider objects as
 * the component that created it.
 *
 * Root of the injection graph. Application-wide providers live here; user, station and device
 * subgraphs are inner classes so they can read the enclosing providers directly through the
 * qualified "this" references.
 *
 * Root object graph for the application. Every provider field below is filled once and then shared
 * by all nested components. A nested class reads it either by unqualified name, when no closer
 * field shadows it, or through DaggerMainApplicationComponent.this.
 *
 * Dagger component for the application scope. Each nested *ComponentImpl is a subcomponent that
 * reaches the application-level providers through the enclosing instance, so a subcomponent can
 * only exist while its parent instance is alive.
 *
 * Component implementation that holds the application-wide providers. Nested component classes are
 * inner classes, so they read these fields directly instead of receiving them as arguments; each
 * nested component therefore lives inside one outer instance and shares its bindings.
 *
 * Root component; every nested component below is an inner class, so it reads the providers of
 * each enclosing level directly instead of receiving them as arguments. Providers held here live
 * as long as this object.
 *
 * Wires the application-level providers and creates child components for the login and
 * registration screens. Those child components read the fields below directly.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  /**
   * Fields are non-final because they are assigned in initialize rather than in the constructor;
   * they are written once there and only read afterwards.
   */
  private MembersInjector<BaseUserActivity> baseUserActivityMembersInjector;

  /**
   * A single Retrofit provider backs the remote data sources, so changing how it is built affects
   * every remote data source that depends on it.
   */
  private Provider<Retrofit> retrofitProvider;

  private MembersInjector<ImageDetailsActivity> imageDetailsActivityMembersInjector;

  private MembersInjector<FileManagerActivity> fileManagerActivityMembersInjector;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

  private MembersInjector<InspectionCalenderActivity> inspectionCalenderActivityMembersInjector;

  private MembersInjector<InspectionListFragment> inspectionListFragmentMembersInjector;

  private MembersInjector<InspectionMapFragment> inspectionMapFragmentMembersInjector;

  private MembersInjector<FilePreviewActivity> filePreviewActivityMembersInjector;

  private MembersInjector<AuthenticatorActivity> authenticatorActivityMembersInjector;

  /**
   * Authenticator, AccountManager and AuthenticatorService are wired together here, so the account
   * type they use must match wherever it is configured.
   */
  private Provider<Authenticator> authenticatorProvider;

  private Provider<AuthLocalDataSource> authLocalDataSourceProvider;

  private Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

  /**
   * Several bindings share one interface type, for example two DataDictDataSource providers, one
   * local and one remote; the field name is what tells them apart, so swapping the two when wiring
   * a repository would silently exchange local and remote storage.
   */
  private Provider<DataDictDataSource> provideDataDictLocalDataSourceProvider;

  private Provider<DataDictDataSource> provideDataDictRemoteDataSourceProvider;

  /**
   * These application-level providers are read by every nested subcomponent when it initializes.
   * Any of them still null at that point is passed into a factory as null, so they must be
   * assigned before the first subcomponent is built.
   */
  private Provider<QiniuService> qiniuServiceProvider;

  /**
   * Application-level injector for CoreService. CoreServiceComponentImpl declares its own field
   * with the same name, which shadows this one inside that class.
   */
  private MembersInjector<CoreService> coreServiceMembersInjector;

  /**
   * TroubleLocalDataSource and TroubleRemoteDataSource are exposed under their concrete types,
   * with two separate remote providers, so more than one remote instance can exist unless the
   * binding is scoped.
   */
  private Provider<TroubleLocalDataSource> providesTroubleLocalDataSourceProvider;

  /**
   * Despite the Devices part of its name, this provider yields an AuthDataSource; it goes with
   * provideDevicesLocalDataSourceProvider2 and is distinct from the DevicesDataSource provider of
   * the same base name.
   */
  private Provider<AuthDataSource> provideDevicesRemoteDataSourceProvider2;

  /**
   * Paired with providesTroubleLocalDataSourceProvider in TroubleRepository_Factory.create; the
   * local source goes first and the remote second, matching the factory's parameter order.
   */
  private Provider<TroubleRemoteDataSource> providsTroubleRemoteDataSourceProvider;

  private Provider<WorkOrderLocalDataSource> workOrderLocalDataSourceProvider;

  private Provider<WorkOrderRemoteDataSource> workOrderRemoteDataSourceProvider;

  private Provider<DefectRemoteDataSource> defectRemoteDataSourceProvider;

  private Provider<FeedbackRemoteDataSource> feedbackRemoteDataSourceProvider;

  private Provider<DataDictLocalDataSource> dataDictLocalDataSourceProvider;

  private Provider<DataDictRemoteDataSource> dataDictRemoteDataSourceProvider;

  private Provider<TourCheckInRemoteDataSource> tourCheckInRemoteDataSourceProvider;

  private Provider<TourCheckInLocalDataSource> tourCheckInLocalDataSourceProvider;

  private Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider;

  private Provider<DevicesRemoteDataSource> devicesRemoteDataSourceProvider;

  private Provider<DevicesLocalDataSource> devicesLocalDataSourceProvider;

  private Provider<DevicesRepository> devicesRepositoryProvider;

  private Provider<FeedbackRepository> feedbackRepositoryProvider;

  /**
   * Two providers share the WorkOrderDataSource type, so they are told apart by field only;
   * swapping them in WorkOrderRepository_Factory.create would compile but give the repository the
   * local and remote sources the wrong way round.
   */
  private Provider<WorkOrderDataSource> workOrderRepositoryRemoteDataSourceProvider;

  private Provider<DefectDataSource> defectrepositoryRemoteDataSourceProvider;

  private Provider<DefectDataSource> defectrepositoryLocalDataSourceProvider;

  private Provider<FeedbackDataSource> provideFeedbackRemoteDataSourceProvider;

  private Provider<DataDictRepository> dataDictRepositoryProvider;

  private Provider<TourCheckInRepository> tourCheckInRepositoryProvider;

  private Provider<GraphRemoteDataSource> graphRemoteDataSourceProvider;

  private Provider<GraphDataSource> provideGraphLocalDataSourceProvider;

  private Provider<GraphDataSource> provideGraphRemoteDataSourceProvider;

  private Provider<GraphRepository> graphRepositoryProvider;

  private Provider<RealDataRepository> realDataRepositoryProvider;

  private Provider<MeasRepository> measRepositoryProvider;

  private Provider<ScheduleDataSource> provideScheduleRemoteDataSourceProvider;

  private Provider<ScheduleDataSource> provideScheduleLocalDataSourceProvider;

  private Provider<DevicesDataSource> provideDevicesRemoteDataSourceProvider;

  private Provider<TroubleRemoteDataSource> troubleRemoteDataSourceProvider;

  private Provider<SysManRemoteDataSource> sysManRemoteDataSourceProvider;

  private Provider<ObjectModeLocalDataSource> providesObjectModeLocalProvider;

  private Provider<WorkOrderDataSource> workOrderRepositoryLocalDataSourceProvider;

  private Provider<DevicesDataSource> provideDevicesLocalDataSourceProvider;

  private Provider<TourCheckInDataSource>
      provideTourCheckInRemoteDataSourceProvider;

  private Provider<SysManDataSource> provideSysManRemoteDataSourceProvider;

  private Provider<MainRemoteDataSource> mainRemoteDataSourceProvider;

  private Provider<TourCheckInDataSource> provideTourCheckInLocalDataSourceProvider;

  private Provider<FeedbackDataSource> provideFeedbackLocalDataSourceProvider;

  private Provider<AuthDataSource> provideDevicesLocalDataSourceProvider2;

  private Provider<SysManRepository> sysManRepositoryProvider;

  private Provider<MonthReportLocalDataSource> providesMonthLocalDataProvider;

  private Provider<MainRepository> mainRepositoryProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<ScheduleRepository> scheduleRepositoryProvider;

  /**
   * The application id, resource URL, source-app string and message server URL are bare Integer
   * and String bindings; with several String bindings in one graph, each must carry its own
   * qualifier or Dagger cannot tell them apart.
   *
   * These are application-wide providers. Nested components read them through
   * DaggerMainApplicationComponent.this when they are built, so they must be assigned first.
   */
  private Provider<Integer> provideAppIdProvider;

  private Provider<String> provideResUrlProvider;

  private Provider<String> provideFromAppProvider;

  private Provider<String> provideMsgServerUrlProvider;

  /**
   * AppConfig and Application are roots that other providers read from, so they have to be set up
   * before anything that depends on them.
   */
  private Provider<AppConfig> applicationConfigProvider;

  /**
   * Shared by several subcomponents (event select, test record, inspection details, trouble
   * history), so changing its binding affects every presenter that takes the Application.
   *
   * Fields of the outer component are read by the nested components through
   * DaggerMainApplicationComponent.this, so each one must be assigned before any nested component
   * runs its initialize(). If it is not, the nested factory captures a null provider and fails
   * only when a presenter is requested.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<MainDataSource> provideMainRemoteDataSourceProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  private Provider<DemandRepository> demandRepositoryProvider;

  private Provider<ObjectModeRemoteDataSource> objectModeRemoteDataSourceProvider;

  private Provider<YunXinRemoteDataSource> yunXinRemoteDataSourceProvider;

  private Provider<HisDataRepository> hisDataRepositoryProvider;

  private Provider<Logger> loggerProvider;

  private MembersInjector<DownloadService> downloadServiceMembersInjector;

  private Provider<PhyNodeRepository> phyNodeRepositoryProvider;

  /**
   * Every provider that UserComponentImpl reads from here must hold a value before initialize
   * runs, or the user graph captures null providers.
   */
  private Provider<Context> contextProvider;

  private Provider<RxBus> rxBusProvider;

  /**
   * There are two providers for ObjectModeRemoteDataSource and two for
   * MonthReportRemoteDataSource, one a constructor binding and one from a module method; callers
   * receive whichever the requesting binding names.
   */
  private Provider<ObjectModeRemoteDataSource> providesObjectModeRemoteProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private MembersInjector<AuthenticatorService> authenticatorServiceMembersInjector;

  private MembersInjector<DefaultAddressProvider> defaultAddressProviderMembersInjector;

  private Provider<SmsService> smsServiceProvider;

  private MembersInjector<StartupActivity> startupActivityMembersInjector;

  private Provider<MonthReportRemoteDataSource> monthReportRemoteDataSourceProvider;

  private Provider<MonthReportRemoteDataSource> providesMonthRemoteDataProvider;

  private Provider<VideoResponse> videoResponseProvider;

  /**
   * App-level database helper provider; distinct from the same-named field inside
   * UserComponentImpl, which shadows it there and yields a UserDatabaseHelper instead.
   */
  private Provider<AppDatabaseHelper> provideDatabaseHelperProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<UserDataStore> provideUserDataStoreProvider;

  private Provider<Picasso> providePicassoProvider;

  /**
   * The user-scoped subcomponent is created through this builder provider, so user-level objects
   * live as long as the UserComponent built from it and not as long as this application component.
   *
   * Each component method reads from one of these providers or member injectors. A method called
   * before its field is assigned fails with a NullPointerException.
   */
  private Provider<UserComponent.Builder> userComponentBuilderProvider;

  private Provider<ActivityManager> provideActivityManagerProvider;

  /**
   * UserManager depends on the user component builder and the user data store, so it has to be
   * created after both of them in initialize.
   */
  private Provider<UserManager> provideUserManagerProvider;

  /**
   * The constructor is private, so instances come only through the nested Builder returned by
   * builder(); every provider and injector field is null until initialize(builder) has run.
   */
  private DaggerMainApplicationComponent(Builder builder) {
    // This check only runs when the JVM has assertions enabled, which Android release builds
    // normally do not, so a null builder is not reliably rejected here.
    assert builder != null;
    // All fields are filled in this single call, so nothing may read a provider or injector before
    // it returns; any dependency a provider needs must be assigned earlier inside initialize, or
    // the provider would capture a null.
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder, and each build from it produces a separate component with
   * its own providers, so scoped instances are not shared between components built this way.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Wires the application-scoped providers and members injectors from the builder's modules
  // and the parent AppComponent.
  private void initialize(final Builder builder) {
    // This delegates to the parent AppComponent on every call and holds no value of its own. The
    // parent must not return null: checkNotNull throws NullPointerException with the given
    // message, so a null shows up on first use and not when the component is built.
    contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(appComponent.context(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The DoubleCheck wrapper caches the first result for later calls. Removing it would give each
    // injection site its own instance.
    provideApplicationProvider = DoubleCheck.provider(MainApplicationModule_ProvideApplicationFactory.create(builder.mainApplicationModule));
    retrofitProvider = new Factory<Retrofit>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(appComponent.retrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The database helper is scoped, so every data source that takes provideDatabaseHelperProvider
    // shares one helper instance.
    provideDatabaseHelperProvider = DoubleCheck.provider(MainApplicationModule_ProvideDatabaseHelperFactory.create(builder.mainApplicationModule,
        contextProvider));
    sharedPreferencesProvider = new Factory<SharedPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNull(appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Every get() returns a new UserComponentBuilder, and nothing is cached. The user manager can
    // therefore build a fresh user-scoped component each time it needs one.
    userComponentBuilderProvider = new Factory<UserComponent.Builder>() {
      @Override
      public UserComponent.Builder get() {
        return new UserComponentBuilder();
      }
    };
    provideAccountManagerProvider = DoubleCheck.provider(MainApplicationModule_ProvideAccountManagerFactory.create(builder.mainApplicationModule));
    rxBusProvider = new Factory<RxBus>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxBus get() {
        return Preconditions.checkNotNull(appComponent.rxBus(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // These three dependencies must be assigned before this line. The factory stores the provider
    // references it is given, so a field still null at this point would stay null inside the
    // factory.
    provideUserDataStoreProvider = DoubleCheck.provider(MainApplicationModule_ProvideUserDataStoreFactory.create(builder.mainApplicationModule,
        provideAccountManagerProvider, rxBusProvider, sharedPreferencesProvider));
    provideAppIdProvider = DoubleCheck.provider(MainApplicationModule_ProvideAppIdFactory.create(builder.mainApplicationModule));
    loggerProvider = new Factory<Logger>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Logger get() {
        return Preconditions.checkNotNull(appComponent.logger(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The remote source is not scoped. Only the module-wrapped provider below is DoubleCheck'd, so
    // the repository sees one instance even though this factory makes a new one per call.
    mainRemoteDataSourceProvider = MainRemoteDataSource_Factory.create(retrofitProvider, provideAppIdProvider,
        loggerProvider);
    provideMainRemoteDataSourceProvider = DoubleCheck.provider(MainRepositoryModule_ProvideMainRemoteDataSourceFactory.create(builder.mainRepositoryModule,
        mainRemoteDataSourceProvider));
    mainRepositoryProvider = DoubleCheck.provider(MainRepository_Factory.create(provideMainRemoteDataSourceProvider));
    // The user manager depends on the user component builder, the user data store and the main
    // repository, so all three must be initialized above this line. Many members injectors below
    // capture this provider, so it has to be set before them.
    provideUserManagerProvider = DoubleCheck.provider(MainApplicationModule_ProvideUserManagerFactory.create(builder.mainApplicationModule,
        userComponentBuilderProvider, provideUserDataStoreProvider, mainRepositoryProvider));
    // A members injector captures its providers when create is called. Building it earlier than
    // the providers it uses would pass nulls into it.
    startupActivityMembersInjector = StartupActivity_MembersInjector.create(loggerProvider,
        provideAccountManagerProvider, mainRepositoryProvider, provideUserManagerProvider);
    authenticatorActivityMembersInjector = AuthenticatorActivity_MembersInjector.create(provideUserDataStoreProvider,
        mainRepositoryProvider, provideAccountManagerProvider);
    baseUserActivityMembersInjector = BaseUserActivity_MembersInjector.create(provideUserManagerProvider);
    coreServiceMembersInjector = CoreService_MembersInjector.create(rxBusProvider, provideUserManagerProvider,
        sharedPreferencesProvider);
    // MembersInjectors.noOp() means the Authenticator has no fields or methods to inject after
    // construction; everything it needs arrives through the constructor.
    authenticatorProvider = Authenticator_Factory.create(MembersInjectors.noOp(), contextProvider,
        mainRepositoryProvider, provideAccountManagerProvider);
    authenticatorServiceMembersInjector = AuthenticatorService_MembersInjector.create(authenticatorProvider);
    inspectionCalenderActivityMembersInjector = InspectionCalenderActivity_MembersInjector.create(provideUserManagerProvider);
    // The application config comes from the parent component and is read again on each get(). The
    // scoped URL providers below read it once and then keep their first result.
    applicationConfigProvider = new Factory<AppConfig>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppConfig get() {
        return Preconditions.checkNotNull(appComponent.applicationConfig(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The resource URL is computed once from the config and then cached. Config changes made after
    // the first read do not reach WebViewActivity.
    provideResUrlProvider = DoubleCheck.provider(MainApplicationModule_ProvideResUrlFactory.create(builder.mainApplicationModule,
        applicationConfigProvider));
    webViewActivityMembersInjector = WebViewActivity_MembersInjector.create(provideResUrlProvider);
    qiniuServiceProvider = new Factory<QiniuService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public QiniuService get() {
        return Preconditions.checkNotNull(appComponent.qiniuService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    imageDetailsActivityMembersInjector = ImageDetailsActivity_MembersInjector.create(qiniuServiceProvider);
    // The local and remote sources both share the scoped database helper. The module methods wrap
    // each source into a single DataDictDataSource, and those wrapped providers are scoped.
    dataDictLocalDataSourceProvider = DataDictLocalDataSource_Factory.create(provideDatabaseHelperProvider,
        contextProvider);
    provideDataDictLocalDataSourceProvider = DoubleCheck.provider(DataDictRepositoryModule_ProvideDataDictLocalDataSourceFactory.create(builder.dataDictRepositoryModule,
        dataDictLocalDataSourceProvider));
    dataDictRemoteDataSourceProvider = DataDictRemoteDataSource_Factory.create(provideDatabaseHelperProvider,
        retrofitProvider);
    provideDataDictRemoteDataSourceProvider = DoubleCheck.provider(DataDictRepositoryModule_ProvideDataDictRemoteDataSourceFactory.create(builder.dataDictRepositoryModule,
        dataDictRemoteDataSourceProvider));
    // The repository is scoped and receives the already scoped local and remote sources, so there
    // is one data-dictionary stack per component.
    dataDictRepositoryProvider = DoubleCheck.provider(DataDictRepository_Factory.create(provideDataDictLocalDataSourceProvider,
        provideDataDictRemoteDataSourceProvider));
    defaultAddressProviderMembersInjector = DefaultAddressProvider_MembersInjector.create(dataDictRepositoryProvider);
    fileManagerActivityMembersInjector = FileManagerActivity_MembersInjector.create(provideUserManagerProvider);
    filePreviewActivityMembersInjector = FilePreviewActivity_MembersInjector.create(rxBusProvider);
    downloadServiceMembersInjector = DownloadService_MembersInjector.create(rxBusProvider);
    inspectionListFragmentMembersInjector = InspectionListFragment_MembersInjector.create(rxBusProvider);
    inspectionMapFragmentMembersInjector = InspectionMapFragment_MembersInjector.create(rxBusProvider);
    settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(provideUserManagerProvider);
    smsServiceProvider = new Factory<SmsService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SmsService get() {
        return Preconditions.checkNotNull(appComponent.smsService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The SysMan remote source is DoubleCheck'd both here and at the module binding, which is a
    // second layer of caching over the same instance.
    sysManRemoteDataSourceProvider = DoubleCheck.provider(SysManRemoteDataSource_Factory.create(retrofitProvider,
        provideAppIdProvider));
    provideSysManRemoteDataSourceProvider = DoubleCheck.provider(SysManRepositoryModule_ProvideSysManRemoteDataSourceFactory.create(builder.sysManRepositoryModule,
        sysManRemoteDataSourceProvider));
    sysManRepositoryProvider = DoubleCheck.provider(SysManRepository_Factory.create(provideSysManRemoteDataSourceProvider));
    provideLocationRepositoryProvider = DoubleCheck.provider(MainApplicationModule_ProvideLocationRepositoryFactory.create(builder.mainApplicationModule));
    monthReportRemoteDataSourceProvider = MonthReportRemoteDataSource_Factory.create(retrofitProvider);
    providesMonthRemoteDataProvider = DoubleCheck.provider(MonthReportRepositoryModule_ProvidesMonthRemoteDataFactory.create(builder.monthReportRepositoryModule,
        monthReportRemoteDataSourceProvider));
    // MonthReportLocalDataSource_Factory.create() takes no arguments, so the local source has no
    // injected dependencies.
    providesMonthLocalDataProvider = DoubleCheck.provider(MonthReportRepositoryModule_ProvidesMonthLocalDataFactory.create(builder.monthReportRepositoryModule,
        MonthReportLocalDataSource_Factory.create()));
    provideActivityManagerProvider = DoubleCheck.provider(MainApplicationModule_ProvideActivityManagerFactory.create(builder.mainApplicationModule));
    tourCheckInRemoteDataSourceProvider = TourCheckInRemoteDataSource_Factory.create(retrofitProvider);
    provideTourCheckInRemoteDataSourceProvider = DoubleCheck.provider(TourCheckInRepositoryModule_ProvideTourCheckInRemoteDataSourceFactory.create(builder.tourCheckInRepositoryModule,
        tourCheckInRemoteDataSourceProvider));
    // The check-in local source shares the database helper with the data-dictionary sources.
    tourCheckInLocalDataSourceProvider = TourCheckInLocalDataSource_Factory.create(provideDatabaseHelperProvider,
        loggerProvider);
    provideTourCheckInLocalDataSourceProvider = DoubleCheck.provider(TourCheckInRepositoryModule_ProvideTourCheckInLocalDataSourceFactory.create(builder.tourCheckInRepositoryModule,
        tourCheckInLocalDataSourceProvider));
    tourCheckInRepositoryProvider = DoubleCheck.provider(TourCheckInRepository_Factory.create(provideTourCheckInRemoteDataSourceProvider,
        provideTourCheckInLocalDataSourceProvider));
    yunXinRemoteDataSourceProvider = DoubleCheck.provider(YunXinRemoteDataSource_Factory.create(retrofitProvider,
        loggerProvider));
    devicesLocalDataSourceProvider = DevicesLocalDataSource_Factory.create(contextProvider, loggerProvider);
    provideDevicesLocalDataSourceProvider = DoubleCheck.provider(DevicesRepositoryModule_ProvideDevicesLocalDataSourceFactory.create(builder.devicesRepositoryModule,
        devicesLocalDataSourceProvider));
    devicesRemoteDataSourceProvider = DevicesRemoteDataSource_Factory.create(retrofitProvider);
    provideDevicesRemoteDataSourceProvider = DoubleCheck.provider(DevicesRepositoryModule_ProvideDevicesRemoteDataSourceFactory.create(builder.devicesRepositoryModule,
        devicesRemoteDataSourceProvider));
    devicesRepositoryProvider = DoubleCheck.provider(DevicesRepository_Factory.create(provideDevicesLocalDataSourceProvider,
        provideDevicesRemoteDataSourceProvider));
    hisDataRepositoryProvider = DoubleCheck.provider(HisDataRepository_Factory.create(retrofitProvider,
        loggerProvider));
    workOrderLocalDataSourceProvider = WorkOrderLocalDataSource_Factory.create(loggerProvider);
    workOrderRepositoryLocalDataSourceProvider = DoubleCheck.provider(WorkOrderRepositoryModule_WorkOrderRepositoryLocalDataSourceFactory.create(builder.workOrderRepositoryModule,
        workOrderLocalDataSourceProvider));
    workOrderRemoteDataSourceProvider = WorkOrderRemoteDataSource_Factory.create(retrofitProvider, loggerProvider);
    workOrderRepositoryRemoteDataSourceProvider = DoubleCheck.provider(WorkOrderRepositoryModule_WorkOrderRepositoryRemoteDataSourceFactory.create(builder.workOrderRepositoryModule,
        workOrderRemoteDataSourceProvider));
    realDataRepositoryProvider = DoubleCheck.provider(RealDataRepository_Factory.create(retrofitProvider,
        loggerProvider));
    phyNodeRepositoryProvider = DoubleCheck.provider(PhyNodeRepository_Factory.create(retrofitProvider,
        loggerProvider));
    authRemoteDataSourceProvider = AuthRemoteDataSource_Factory.create(retrofitProvider);
    // The AuthRepositoryModule methods carry "Devices" in their names, which is why these fields
    // end in a 2 suffix. They still bind AuthDataSource, not DevicesDataSource.
    provideDevicesRemoteDataSourceProvider2 = DoubleCheck.provider(AuthRepositoryModule_ProvideDevicesRemoteDataSourceFactory.create(builder.authRepositoryModule,
        authRemoteDataSourceProvider));
    authLocalDataSourceProvider = AuthLocalDataSource_Factory.create(contextProvider, loggerProvider);
    provideDevicesLocalDataSourceProvider2 = DoubleCheck.provider(AuthRepositoryModule_ProvideDevicesLocalDataSourceFactory.create(builder.authRepositoryModule,
        authLocalDataSourceProvider));
    // The remote source is passed before the local one here, the reverse of the order used for
    // DevicesRepository. The argument order follows each repository's constructor, so swapping the
    // providers would mix up which source plays which role.
    authRepositoryProvider = DoubleCheck.provider(AuthRepository_Factory.create(provideDevicesRemoteDataSourceProvider2,
        provideDevicesLocalDataSourceProvider2));
    providePicassoProvider = DoubleCheck.provider(MainApplicationModule_ProvidePicassoFactory.create(builder.mainApplicationModule,
        contextProvider));
    demandRepositoryProvider = DoubleCheck.provider(DemandRepository_Factory.create(retrofitProvider,
        loggerProvider));
    defectRemoteDataSourceProvider = DefectRemoteDataSource_Factory.create(retrofitProvider, loggerProvider);
    defectrepositoryRemoteDataSourceProvider = DoubleCheck.provider(DefectRepositoryModule_DefectrepositoryRemoteDataSourceFactory.create(builder.defectRepositoryModule,
        defectRemoteDataSourceProvider));
    // The defect local source is built with no dependencies. Only the remote source gets Retrofit
    // and the logger.
    defectrepositoryLocalDataSourceProvider = DoubleCheck.provider(DefectRepositoryModule_DefectrepositoryLocalDataSourceFactory.create(builder.defectRepositoryModule,
        DefectLocalDataSource_Factory.create()));
    provideFromAppProvider = DoubleCheck.provider(MainApplicationModule_ProvideFromAppFactory.create(builder.mainApplicationModule,
        contextProvider));
    // The graph local binding takes only the module, so the module method builds it with no
    // injected inputs.
    provideGraphLocalDataSourceProvider = DoubleCheck.provider(GraphRepositoryModule_ProvideGraphLocalDataSourceFactory.create(builder.graphRepositoryModule));
    graphRemoteDataSourceProvider = GraphRemoteDataSource_Factory.create(retrofitProvider);
    provideGraphRemoteDataSourceProvider = DoubleCheck.provider(GraphRepositoryModule_ProvideGraphRemoteDataSourceFactory.create(builder.graphRepositoryModule,
        graphRemoteDataSourceProvider));
    graphRepositoryProvider = DoubleCheck.provider(GraphRepository_Factory.create(provideGraphLocalDataSourceProvider,
        provideGraphRemoteDataSourceProvider));
    scheduleRemoteDataSourceProvider = ScheduleRemoteDataSource_Factory.create(retrofitProvider);
    provideScheduleRemoteDataSourceProvider = DoubleCheck.provider(ScheduleRepositoryModule_ProvideScheduleRemoteDataSourceFactory.create(builder.scheduleRepositoryModule,
        scheduleRemoteDataSourceProvider));
    provideScheduleLocalDataSourceProvider = DoubleCheck.provider(ScheduleRepositoryModule_ProvideScheduleLocalDataSourceFactory.create(builder.scheduleRepositoryModule));
    // The remote source comes before the local one, matching ScheduleRepository's constructor
    // order.
    scheduleRepositoryProvider = DoubleCheck.provider(ScheduleRepository_Factory.create(provideScheduleRemoteDataSourceProvider,
        provideScheduleLocalDataSourceProvider));
    provideMsgServerUrlProvider = DoubleCheck.provider(MainApplicationModule_ProvideMsgServerUrlFactory.create(builder.mainApplicationModule,
        applicationConfigProvider));
    videoResponseProvider = DoubleCheck.provider(VideoResponse_Factory.create(retrofitProvider, loggerProvider));
    providesObjectModeLocalProvider = DoubleCheck.provider(ObjectModelModule_ProvidesObjectModeLocalFactory.create(builder.objectModelModule,
        ObjectModeLocalDataSource_Factory.create()));
    objectModeRemoteDataSourceProvider = ObjectModeRemoteDataSource_Factory.create(retrofitProvider);
    providesObjectModeRemoteProvider = DoubleCheck.provider(ObjectModelModule_ProvidesObjectModeRemoteFactory.create(builder.objectModelModule,
        objectModeRemoteDataSourceProvider));
    provideFeedbackLocalDataSourceProvider = DoubleCheck.provider(FeedbackRepositoryModule_ProvideFeedbackLocalDataSourceFactory.create(builder.feedbackRepositoryModule,
        FeedbackLocalDataSource_Factory.create()));
    feedbackRemoteDataSourceProvider = FeedbackRemoteDataSource_Factory.create(retrofitProvider, loggerProvider);
    provideFeedbackRemoteDataSourceProvider = DoubleCheck.provider(FeedbackRepositoryModule_ProvideFeedbackRemoteDataSourceFactory.create(builder.feedbackRepositoryModule,
        feedbackRemoteDataSourceProvider));
    // FeedbackRepository takes the local source first, then the remote one.
    feedbackRepositoryProvider = DoubleCheck.provider(FeedbackRepository_Factory.create(provideFeedbackLocalDataSourceProvider,
        provideFeedbackRemoteDataSourceProvider));
    measRepositoryProvider = DoubleCheck.provider(MeasRepository_Factory.create(retrofitProvider));
    // The trouble providers are set, but no trouble repository is assembled in this method.
    providesTroubleLocalDataSourceProvider = DoubleCheck.provider(TroubleRepositoryModule_ProvidesTroubleLocalDataSourceFactory.create(builder.troubleRepositoryModule,
        TroubleLocalDataSource_Factory.create()));
    troubleRemoteDataSourceProvider = TroubleRemoteDataSource_Factory.create(retrofitProvider);
    providsTroubleRemoteDataSourceProvider = DoubleCheck.provider(TroubleRepositoryModule_ProvidsTroubleRemoteDataSourceFactory.create(builder.troubleRepositoryModule,
        troubleRemoteDataSourceProvider));
  }

  /**
   * Each accessor calls get() on every request. Whether repeated calls return the same instance
   * depends on how the provider was bound, not on this method.
   */
  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    return retrofitProvider.get();
  }

  @Override
  public AppDatabaseHelper appDatabaseHelper() {
    return provideDatabaseHelperProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return sharedPreferencesProvider.get();
  }

  @Override
  public UserManager userManager() {
    return provideUserManagerProvider.get();
  }

  /**
   * Each inject overload hands the target to its member injector, which fills the target's
   * injected fields. The target must be non-null.
   */
  @Override
  public void inject(StartupActivity activity) {
    startupActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AuthenticatorActivity activity) {
    authenticatorActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AuthenticatorActivityV2 activity) {
    // AuthenticatorActivityV2 gets a no-op injector, so this call sets no fields on it. Any
    // injected fields added to that class stay null until a real injector is wired here.
    MembersInjectors.<AuthenticatorActivityV2>noOp().injectMembers(activity);
  }

  @Override
  public void inject(BaseUserActivity activity) {
    baseUserActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CoreService service) {
    coreServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(AuthenticatorService service) {
    authenticatorServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(ToolsInspectionDetailActivity activity) {
    // This is a no-op as well, so ToolsInspectionDetailActivity receives nothing from this
    // component even though it calls inject.
    MembersInjectors.<ToolsInspectionDetailActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(InspectionCalenderActivity activity) {
    inspectionCalenderActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddMemberByHandActivity activity) {
    // This is a no-op, so AddMemberByHandActivity gets no members from this call.
    MembersInjectors.<AddMemberByHandActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(UserByHandActivity activity) {
    // This is a no-op, so UserByHandActivity gets no members from this call.
    MembersInjectors.<UserByHandActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(WebViewActivity activity) {
    webViewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ImageDetailsActivity activity) {
    imageDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DefaultAddressProvider provider) {
    defaultAddressProviderMembersInjector.injectMembers(provider);
  }

  @Override
  public void inject(FileManagerActivity activity) {
    fileManagerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FilePreviewActivity activity) {
    filePreviewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DownloadService service) {
    downloadServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(InspectionListFragment fragment) {
    inspectionListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InspectionMapFragment fragment) {
    inspectionMapFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * A new call to get() runs on every request. Callers that need the same builder should keep the
   * one they receive.
   */
  @Override
  public UserComponent.Builder userComponentBuilder() {
    return userComponentBuilderProvider.get();
  }

  /**
   * Every call builds a new RegistrationComponentImpl from the modules passed in. Nothing is
   * cached, so each screen that calls this gets its own subcomponent.
   */
  @Override
  public RegistrationComponent registrationComponent(
      RegistrationPresenterModule registrationPresenterModule, ActivityModule activityModule) {
    return new RegistrationComponentImpl(registrationPresenterModule, activityModule);
  }

  /**
   * As with registration, every call returns a new AuthenticatorComponentImpl tied to the given
   * modules.
   */
  @Override
  public AuthenticatorComponent authenticatorComponent(
      AuthenticatorModule authenticatorModule, ActivityModule activityModule) {
    return new AuthenticatorComponentImpl(authenticatorModule, activityModule);
  }

  /**
   * Per-user subcomponent built through a UserComponent.Builder. It holds the user's database
   * helper, user id, SysUser, UserContext, repositories and managers. Its providers can also use
   * the application-level ones in the outer class, because this is an inner class.
   *
   * Per-user subgraph. Bindings wrapped in DoubleCheck are single instances for the life of one
   * UserComponentImpl, which means one per user component built, not one per application. Bindings
   * that are not wrapped produce a fresh object on every get().
   *
   * Per-user scope. Every provider and members injector here is a field, so all of them must be
   * assigned before any accessor, inject method or subcomponent factory is called, or the call
   * fails with a NullPointerException on the field.
   *
   * User-scoped component. The nested presenter components read its user id, company manager,
   * permissions and user providers, so they only exist inside a UserComponentImpl instance.
   *
   * This holds the user-level providers shared by all of the screen components nested below it.
   * Those components reach them through UserComponentImpl.this, so each one is tied to the user
   * component that created it.
   *
   * Subcomponent scoped to a signed-in user: it adds user-bound providers (company manager, user,
   * user id, permissions, badge counts, inspection and station repositories) on top of the
   * application-level ones, and every feature component below is an inner class so it can reach
   * both sets.
   *
   * User-scoped subcomponent. Its providers for user id, company manager, permissions and
   * repositories are reached by inner components through UserComponentImpl.this, so those
   * components must not outlive the user component they belong to.
   *
   * Per-user component. Nested components pull user-bound values such as the user, user id,
   * permissions and company manager from here, so they share this component's lifetime.
   *
   * Per-user scope. Providers declared here, such as the user id, stations repository and company
   * manager, are handed by reference to each subcomponent's factories. A subcomponent therefore
   * gets values belonging to the user whose UserComponentImpl created it.
   *
   * Holds the providers tied to one user. Every nested component built from it shares these
   * provider instances, so anything they cache is shared across all screens of that user.
   *
   * This component holds the providers for the logged-in user: the user id, the company manager
   * and permissions. Every nested component reads them, so they must be set before any nested
   * component is created.
   *
   * Per-user subcomponent. Its providers for user id, company manager, permissions, badge numbers,
   * stations and events are shared by every nested component created from this instance.
   *
   * Subgraph per user. Its user id, permissions, station repository and company manager providers
   * are shared by every station and device subgraph it creates.
   *
   * Graph for one signed-in user. It adds the user id, user context, permissions, per-user
   * database, badges and company manager on top of the application providers. Nested components
   * reach these fields by unqualified name.
   *
   * Subcomponent that holds the providers for the signed-in user. Every feature component below is
   * an inner class of it and reads these fields through UserComponentImpl.this, so a feature
   * component always sees the user bindings of the instance that created it.
   *
   * User-level subcomponent. Its providers sit alongside the application ones, and the inner
   * components below may mix both levels in one factory call, for example the user id next to
   * the application context.
   *
   * User-level component. Its providers (user id, company manager, permissions, stations) are
   * shared by every main and station component created under it.
   *
   * This holds user-scoped providers, such as the user id, company manager and permissions. Its
   * nested screen components read these fields together with the outer application-wide ones.
   */
  @SuppressWarnings("unused")
  private final class UserComponentImpl implements UserComponent {
    /**
     * This field shadows the outer provideDatabaseHelperProvider. It yields a UserDatabaseHelper,
     * not the app-wide AppDatabaseHelper, so inside this class the name refers to the per-user
     * database.
     *
     * This field has the same name as the outer provideDatabaseHelperProvider but a different
     * type, UserDatabaseHelper versus AppDatabaseHelper. Inside this class the bare name means
     * this field, and the outer one has to be reached through DaggerMainApplicationComponent.this.
     *
     * Shadows the outer provideDatabaseHelperProvider; inside this class the name always
     * refers to the user-level helper, so code here cannot reach the app-level one by this
     * name.
     *
     * This name also exists on the outer component, where it is typed AppDatabaseHelper. Inside
     * UserComponentImpl and its nested classes, an unqualified reference resolves to this
     * UserDatabaseHelper provider instead.
     *
     * This field has the same name as the application-level field above. Inside this class and
     * its inner classes the unqualified name always means this user-level helper, so code here
     * never reaches the outer one by that name.
     *
     * This field shares its name with the outer AppDatabaseHelper provider and hides it inside
     * nested classes. Code that needs the application helper must write
     * DaggerMainApplicationComponent.this.
     */
    private Provider<UserDatabaseHelper> provideDatabaseHelperProvider;

    /**
     * Boxed Long provider; userId() unboxes it, so a provider that yields null makes userId()
     * throw rather than return zero.
     *
     * Boxed Long because Dagger providers cannot yield primitives; the station graph, event
     * select, record list and order list presenters all take this same user id.
     *
     * Supplies the user id as a boxed Long. Factories that take it receive a Provider and not a
     * value, so the id is read each time a presenter is built.
     *
     * The current user's id is exposed as a Provider<Long>, so consumers receive a boxed value.
     */
    private Provider<Long> provideUserIdProvider;

    private Provider<SysUser> provideUserProvider;

    /**
     * Backs userContext(); each call goes through get(), so whether callers share one instance
     * depends on how this provider was built, not on this accessor.
     */
    private Provider<UserContext> provideUserContextProvider;

    private Provider<InspectionRepository> inspectionRepositoryProvider;

    /**
     * Both InspectionLocalDataSource providers, and both InspectionRemoteDataSource providers
     * below, are separate fields. Changing one does not change what the other supplies.
     *
     * Two providers per data source. The raw _Factory creates a new instance each call, and the
     * module-wrapped DoubleCheck version is what the repositories receive. Consumers should use
     * the provides* field so they share one instance per user component.
     */
    private Provider<InspectionLocalDataSource> providesInspectionLocalDataSourceProvider;

    private Provider<InspectionLocalDataSource> inspectionLocalDataSourceProvider;

    private Provider<InspectionRemoteDataSource> providesInspetionRemoteDataSourceProvider;

    private Provider<InspectionRemoteDataSource> inspectionRemoteDataSourceProvider;

    private Provider<VehicleRepository> vehicleRepositoryProvider;

    private Provider<VehicleRemoteDataSource> vehicleRemoteDataSourceProvider;

    /**
     * VehicleDataSource, EventsDataSource and StationsDataSource each have a local and a remote
     * provider of the same type. Swapping these two fields would hand a repository the wrong
     * source with no type error.
     */
    private Provider<VehicleDataSource> provideVehicleRemoteDataSourceProvider;

    private Provider<EventsRepository> eventsRepositoryProvider;

    private Provider<EventsRemoteDataSource> eventsRemoteDataSourceProvider;

    private Provider<EventsDataSource> provideEventsRemoteDataSourceProvider;

    private Provider<EventsLocalDataSource> eventsLocalDataSourceProvider;

    private Provider<EventsDataSource> provideEventsLocalDataSourceProvider;

    private Provider<MonthReportRepository> monthReportRepositoryProvider;

    /**
     * The Impl provider builds the concrete class, and the provide...Provider exposes it as the
     * interface. Consumers should depend on the interface field. The same pattern is used for the
     * permissions controller below.
     */
    private Provider<UserCompanyManagerImpl> userCompanyManagerImplProvider;

    private Provider<UserCompanyManager> provideCompanyManagerProvider;

    private Provider<PermissionsControllerImpl> permissionsControllerImplProvider;

    private Provider<PermissionsController> providePermissionsControllerProvider;

    private Provider<StationsRepository> stationsRepositoryProvider;

    private Provider<StationsLocalDataSource> stationsLocalDataSourceProvider;

    private Provider<StationsDataSource> provideLocalStationsDataSourceProvider;

    private Provider<StationsRemoteDataSource> stationsRemoteDataSourceProvider;

    private Provider<StationsDataSource> provideRemoteStationsDataSourceProvider;

    private Provider<VehicleDataSource> provideVehicleLocalDataSourceProvider;

    private Provider<BadgeNumberManager> providesBadgeNumberManagerProvider;

    private Provider<LogoutManager> provideLogoutManagerProvider;

    /**
     * These member injectors serve the per-user targets, such as activities, views, services and
     * UpdateChecker. Their fields can reference user-scoped objects, so they exist only inside a
     * user component.
     */
    private MembersInjector<DeviceMaintenanceItemActivity> deviceMaintenanceItemActivityMembersInjector;

    private MembersInjector<CheckInDetailsItem> checkInDetailsItemMembersInjector;

    private MembersInjector<CheckInListActivity> checkInListActivityMembersInjector;

    private MembersInjector<TrackService> trackServiceMembersInjector;

    private MembersInjector<AboutActivity> aboutActivityMembersInjector;

    private MembersInjector<DefectListView> defectListViewMembersInjector;

    private MembersInjector<MonthReportManagerActivity> monthReportManagerActivityMembersInjector;

    private MembersInjector<CustomerInfoListActivity> customerInfoListActivityMembersInjector;

    private MembersInjector<CustomerInfosActivity> customerInfosActivityMembersInjector;

    private MembersInjector<YunXinLoginActivity> yunXinLoginActivityMembersInjector;

    private MembersInjector<ScannerActivity> scannerActivityMembersInjector;

    private MembersInjector<PlanUserActivity> planUserActivityMembersInjector;

    private MembersInjector<WorkorderManagerActivity> workorderManagerActivityMembersInjector;

    private MembersInjector<UpdateChecker> updateCheckerMembersInjector;

    private UserComponentImpl(UserComponentBuilder builder) {
      // The assert is checked only when Java assertions are enabled. With assertions off, a null
      // builder passes straight into initialize.
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UserComponentBuilder builder) {
      // The logout manager depends on the application-scoped Application, not on anything
      // user-scoped, so it can come first.
      this.provideLogoutManagerProvider = DoubleCheck.provider(UserModule_ProvideLogoutManagerFactory.create(builder.userModule, provideApplicationProvider));
      // User id comes from builder.userModule and is cached once. It feeds the company manager,
      // the permissions controller, the stations remote source and several injectors. Because of
      // that it has to precede all of them.
      this.provideUserIdProvider = DoubleCheck.provider(UserModule_ProvideUserIdFactory.create(builder.userModule));
      // The company manager mixes application-scoped repositories with the user id. DoubleCheck
      // keeps a single instance per user, so every consumer below sees the same company selection.
      this.userCompanyManagerImplProvider = DoubleCheck.provider(UserCompanyManagerImpl_Factory.create(mainRepositoryProvider, provideUserIdProvider, sysManRepositoryProvider, provideUserDataStoreProvider, loggerProvider, provideAppIdProvider));
      // Interface binding that wraps the cached implementation. Both layers are DoubleCheck, so
      // get() on either returns the same underlying object within this component.
      this.provideCompanyManagerProvider = DoubleCheck.provider(UserModule_ProvideCompanyManagerFactory.create(builder.userModule, userCompanyManagerImplProvider));
      this.provideUserContextProvider = DoubleCheck.provider(UserModule_ProvideUserContextFactory.create(builder.userModule));
      // Per-user database helper, built from the application Context. It must be assigned before
      // the badge manager, the inspection local source, the stations local source and the events
      // local source, all of which capture it.
      this.provideDatabaseHelperProvider = DoubleCheck.provider(UserModule_ProvideDatabaseHelperFactory.create(builder.userModule, contextProvider));
      this.providesBadgeNumberManagerProvider = DoubleCheck.provider(UserModule_ProvidesBadgeNumberManagerFactory.create(builder.userModule, loggerProvider, provideDatabaseHelperProvider));
      this.permissionsControllerImplProvider = DoubleCheck.provider(PermissionsControllerImpl_Factory.create(mainRepositoryProvider, provideUserIdProvider));
      this.providePermissionsControllerProvider = DoubleCheck.provider(UserModule_ProvidePermissionsControllerFactory.create(builder.userModule, permissionsControllerImplProvider));
      // MembersInjectors are created here but only applied when an inject method runs. The
      // providers they hold are resolved lazily, at injection time.
      this.scannerActivityMembersInjector = ScannerActivity_MembersInjector.create(provideUserManagerProvider, providePermissionsControllerProvider, provideCompanyManagerProvider);
      // The local inspection source receives the per-user UserDatabaseHelper and the company
      // manager. Because of that it cannot live in the application graph.
      this.inspectionLocalDataSourceProvider = InspectionLocalDataSource_Factory.create(provideDatabaseHelperProvider, provideCompanyManagerProvider, loggerProvider);
      this.providesInspectionLocalDataSourceProvider = DoubleCheck.provider(InspectionModule_ProvidesInspectionLocalDataSourceFactory.create(builder.inspectionModule, inspectionLocalDataSourceProvider));
      this.inspectionRemoteDataSourceProvider = InspectionRemoteDataSource_Factory.create(retrofitProvider, loggerProvider);
      this.providesInspetionRemoteDataSourceProvider = DoubleCheck.provider(InspectionModule_ProvidesInspetionRemoteDataSourceFactory.create(builder.inspectionModule, inspectionRemoteDataSourceProvider));
      // Both data-source arguments are the DoubleCheck-wrapped module providers, not the raw
      // factories. That way the repository and any other consumer share instances.
      this.inspectionRepositoryProvider = DoubleCheck.provider(InspectionRepository_Factory.create(providesInspectionLocalDataSourceProvider, providesInspetionRemoteDataSourceProvider, qiniuServiceProvider, provideApplicationProvider, loggerProvider));
      this.planUserActivityMembersInjector = PlanUserActivity_MembersInjector.create(provideUserManagerProvider, sysManRepositoryProvider, qiniuServiceProvider, provideCompanyManagerProvider, inspectionRepositoryProvider);
      // This repository is not wrapped in DoubleCheck, so each injection of
      // MonthReportManagerActivity gets a new MonthReportRepository. Both of its month data
      // sources come from the application graph.
      this.monthReportRepositoryProvider = MonthReportRepository_Factory.create(providesMonthRemoteDataProvider, providesMonthLocalDataProvider);
      this.monthReportManagerActivityMembersInjector = MonthReportManagerActivity_MembersInjector.create(provideUserManagerProvider, provideCompanyManagerProvider, monthReportRepositoryProvider, provideUserIdProvider, provideAppIdProvider);
      this.aboutActivityMembersInjector = AboutActivity_MembersInjector.create(provideUserManagerProvider, provideActivityManagerProvider, provideCompanyManagerProvider, providePermissionsControllerProvider, providesBadgeNumberManagerProvider, DaggerMainApplicationComponent.this.provideResUrlProvider);
      this.deviceMaintenanceItemActivityMembersInjector = DeviceMaintenanceItemActivity_MembersInjector.create(provideUserManagerProvider, qiniuServiceProvider);
      this.customerInfosActivityMembersInjector = CustomerInfosActivity_MembersInjector.create(provideUserManagerProvider);
      this.customerInfoListActivityMembersInjector = CustomerInfoListActivity_MembersInjector.create(provideUserManagerProvider);
      this.trackServiceMembersInjector = TrackService_MembersInjector.create(provideLocationRepositoryProvider, tourCheckInRepositoryProvider, provideCompanyManagerProvider, provideApplicationProvider, provideUserIdProvider);
      this.updateCheckerMembersInjector = UpdateChecker_MembersInjector.create(provideUserContextProvider, providesBadgeNumberManagerProvider);
      this.workorderManagerActivityMembersInjector = WorkorderManagerActivity_MembersInjector.create(provideUserManagerProvider, providesBadgeNumberManagerProvider);
      // The signed-in SysUser comes from builder.userModule and is cached for this component. It
      // is declared after the earlier injectors because only the YunXin login injector below uses
      // it.
      this.provideUserProvider = DoubleCheck.provider(UserModule_ProvideUserFactory.create(builder.userModule));
      this.yunXinLoginActivityMembersInjector = YunXinLoginActivity_MembersInjector.create(provideUserManagerProvider, yunXinRemoteDataSourceProvider, provideUserProvider);
      this.checkInDetailsItemMembersInjector = CheckInDetailsItem_MembersInjector.create(qiniuServiceProvider);
      this.defectListViewMembersInjector = DefectListView_MembersInjector.create(dataDictRepositoryProvider);
      this.checkInListActivityMembersInjector = CheckInListActivity_MembersInjector.create(provideUserManagerProvider, tourCheckInRepositoryProvider, qiniuServiceProvider);
      // The remote stations source takes app id, user id and company manager alongside Retrofit.
      // This ties it to one user, so it sits in this subgraph.
      this.stationsRemoteDataSourceProvider = StationsRemoteDataSource_Factory.create(retrofitProvider, provideAppIdProvider, provideUserIdProvider, provideCompanyManagerProvider, loggerProvider);
      this.provideRemoteStationsDataSourceProvider = DoubleCheck.provider(StationsRepositoryModule_ProvideRemoteStationsDataSourceFactory.create(builder.stationsRepositoryModule, stationsRemoteDataSourceProvider));
      // The first database argument is the user-scoped helper. The second, qualified with
      // DaggerMainApplicationComponent.this, is the application-wide AppDatabaseHelper. Swapping
      // them would pass the wrong helper type into the factory.
      this.stationsLocalDataSourceProvider = StationsLocalDataSource_Factory.create(loggerProvider, provideDatabaseHelperProvider, DaggerMainApplicationComponent.this.provideDatabaseHelperProvider, provideCompanyManagerProvider);
      this.provideLocalStationsDataSourceProvider = DoubleCheck.provider(StationsRepositoryModule_ProvideLocalStationsDataSourceFactory.create(builder.stationsRepositoryModule, stationsLocalDataSourceProvider));
      // Remote source first, local source second. Both arguments are typed StationsDataSource, so
      // the compiler would not catch a swapped order.
      this.stationsRepositoryProvider = DoubleCheck.provider(StationsRepository_Factory.create(provideRemoteStationsDataSourceProvider, provideLocalStationsDataSourceProvider));
      this.vehicleRemoteDataSourceProvider = VehicleRemoteDataSource_Factory.create(retrofitProvider, provideCompanyManagerProvider);
      this.provideVehicleRemoteDataSourceProvider = DoubleCheck.provider(VehicleRepositoryModule_ProvideVehicleRemoteDataSourceFactory.create(builder.vehicleRepositoryModule, vehicleRemoteDataSourceProvider));
      // The local vehicle source needs no dependencies beyond the module itself. Only the remote
      // source depends on Retrofit and the company manager.
      this.provideVehicleLocalDataSourceProvider = DoubleCheck.provider(VehicleRepositoryModule_ProvideVehicleLocalDataSourceFactory.create(builder.vehicleRepositoryModule));
      // Remote first, local second. Both are VehicleDataSource, so argument order is the only
      // thing telling them apart.
      this.vehicleRepositoryProvider = DoubleCheck.provider(VehicleRepository_Factory.create(provideVehicleRemoteDataSourceProvider, provideVehicleLocalDataSourceProvider));
      // Here the application AppDatabaseHelper comes first and the user helper second. This is the
      // reverse of the stations local source, so each factory's parameter order has to be checked
      // separately.
      this.eventsLocalDataSourceProvider = EventsLocalDataSource_Factory.create(DaggerMainApplicationComponent.this.provideDatabaseHelperProvider, provideDatabaseHelperProvider, loggerProvider);
      this.provideEventsLocalDataSourceProvider = DoubleCheck.provider(EventsRepositoryModule_ProvideEventsLocalDataSourceFactory.create(builder.eventsRepositoryModule, eventsLocalDataSourceProvider));
      // The remote events source takes the application database helper, the from-app string and
      // the app id, but nothing user-scoped. Even so, it is cached per user component.
      this.eventsRemoteDataSourceProvider = EventsRemoteDataSource_Factory.create(DaggerMainApplicationComponent.this.provideDatabaseHelperProvider, retrofitProvider, provideFromAppProvider, provideAppIdProvider, loggerProvider);
      this.provideEventsRemoteDataSourceProvider = DoubleCheck.provider(EventsRepositoryModule_ProvideEventsRemoteDataSourceFactory.create(builder.eventsRepositoryModule, eventsRemoteDataSourceProvider));
      // Local first, remote second. This is the opposite order from the stations and vehicle
      // repositories, and both arguments are EventsDataSource.
      this.eventsRepositoryProvider = DoubleCheck.provider(EventsRepository_Factory.create(provideEventsLocalDataSourceProvider, provideEventsRemoteDataSourceProvider));
    }

    /**
     * Returns the user-scoped helper via the shadowing field, never the application-level
     * AppDatabaseHelper.
     */
    @Override
    public UserDatabaseHelper userDatabaseHelper() {
      return provideDatabaseHelperProvider.get();
    }

    @Override
    public UserCompanyManager userCompanyManager() {
        return provideCompanyManagerProvider.get();
    }

    @Override
    public LogoutManager logoutManager() {
        return provideLogoutManagerProvider.get();
    }

    @Override
    public BadgeNumberManager badgeNumberManager() {
        return providesBadgeNumberManagerProvider.get();
    }

    @Override
    public UserContext userContext() {
        return provideUserContextProvider.get();
    }

    /**
     * The Long from the provider is unboxed to the primitive long the interface declares; a
     * null value throws NullPointerException here instead of reaching the caller.
     */
    @Override
    public long userId() {
        return provideUserIdProvider.get();
    }

    /**
     * Each inject method only forwards to the matching members injector; the target must be
     * non-null and already constructed, and its fields are filled on every call, so calling
     * twice overwrites earlier values.
     */
    @Override
    public void inject(PlanUserActivity planUserActivity) {
      planUserActivityMembersInjector.injectMembers(planUserActivity);
    }

    @Override
    public void inject(MonthReportManagerActivity monthReportManagerActivity) {
      monthReportManagerActivityMembersInjector.injectMembers(monthReportManagerActivity);
    }

    /**
     * Named scannerActivity rather than inject in the interface, but it performs the same member
     * injection as the inject overloads.
     */
    @Override
    public void scannerActivity(ScannerActivity scannerActivity) {
      scannerActivityMembersInjector.injectMembers(scannerActivity);
    }

    @Override
    public void inject(AboutActivity aboutActivity) {
      aboutActivityMembersInjector.injectMembers(aboutActivity);
    }

    @Override
    public void inject(DeviceMaintenanceItemActivity activity) {
      deviceMaintenanceItemActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CustomerInfosActivity activity) {
      customerInfosActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CustomerInfoListActivity activity) {
      customerInfoListActivityMembersInjector.injectMembers(activity);
    }

    /**
     * A Service and, further on, plain widgets (CheckInDetailsItem, DefectListView) and
     * UpdateChecker are injected from the user scope too, so they can only be injected while a
     * user component exists.
     */
    @Override
    public void inject(TrackService trackService) {
      trackServiceMembersInjector.injectMembers(trackService);
    }

    @Override
    public void inject(UpdateChecker updateChecker) {
      updateCheckerMembersInjector.injectMembers(updateChecker);
    }

    @Override
    public void inject(WorkorderManagerActivity workorderManagerActivity) {
      workorderManagerActivityMembersInjector.injectMembers(workorderManagerActivity);
    }

    @Override
    public void inject(YunXinLoginActivity yunXinLoginActivity) {
      yunXinLoginActivityMembersInjector.injectMembers(yunXinLoginActivity);
    }

    @Override
    public void inject(CheckInDetailsItem checkInDetailsItem) {
      checkInDetailsItemMembersInjector.injectMembers(checkInDetailsItem);
    }

    @Override
    public void inject(DefectListView defectListView) {
      defectListViewMembersInjector.injectMembers(defectListView);
    }

    @Override
    public void inject(CheckInListActivity checkInListActivity) {
      checkInListActivityMembersInjector.injectMembers(checkInListActivity);
    }

    /**
     * Each factory method builds a fresh subcomponent instance on every call; nothing is
     * cached here, so callers that need one shared instance must hold on to the result
     * themselves.
     */
    @Override
    public MainComponent mainComponentV2(ActivityModule activityModule) {
        // Takes only an ActivityModule, unlike most factories that pair a feature module with
        // it.
        return new MainComponentImpl(activityModule);
    }

    @Override
    public AddEditStationComponent addEditStationComponent(AddEditStationPresenterModule addEditStationPresenterModule, ActivityModule activityModule) {
        return new AddEditStationComponentImpl(addEditStationPresenterModule, activityModule);
    }

    /**
     * The parameter name does not match its type; the argument is passed through unchanged as
     * the StationAssetsModule.
     */
    @Override
    public StationAssetsComponent addStationAssetsComponent(StationAssetsModule protocolModule) {
        return new application_assets_StationAssetsComponentImpl(protocolModule);
    }

    /**
     * Parameter name differs from its EventsDetailModule type; only the type matters to the
     * wiring.
     */
    @Override
    public EventsDetailComponent addEventsDetailComponent(EventsDetailModule officeModule) {
        return new EventsDetailComponentImpl(officeModule);
    }

    @Override
    public AddEditCustomerComponent addEditCustomerComponent(AddEditCustomerPresenterModule addEditCustomerPresenterModule, ActivityModule activityModule) {
        return new AddEditCustomerComponentImpl(addEditCustomerPresenterModule, activityModule);
    }

    /**
     * Single-module factory: this list screen gets no ActivityModule, so it cannot receive
     * bindings that come only from that module.
     */
    @Override
    public StationListComponent stationListComponent(StationListPresenterModule tabsViewModule) {
        return new station_stationlist_StationListComponentImpl(tabsViewModule);
    }

    @Override
    public TourCheckInComponent tourCheckInComponentV2(TourCheckInPresenterModule tourCheckInPresenterModuleV2, ActivityModule activityModule) {
        return new TourCheckInComponentImpl(tourCheckInPresenterModuleV2, activityModule);
    }

    @Override
    public FileManagerComponent fileManagerComponent(FileManagerModule fileManagerModule, ActivityModule activityModule) {
        return new FileManagerComponentImpl(fileManagerModule, activityModule);
    }

    @Override
    public TourCheckInDetailComponent TourCheckInDetailComponent(TourCheckInDetailModule tourCheckInDetailModule, ActivityModule activityModule) {
        return new TourCheckInDetailComponentImpl(tourCheckInDetailModule, activityModule);
    }

    @Override
    public MyCheckInComponent myCheckInComponent(MyCheckInModule myCheckInModule, ActivityModule activityModule) {
        return new MyCheckInComponentImpl(myCheckInModule, activityModule);
    }

    @Override
    public CheckInDistComponent checkInDistComponent(CheckInModule checkInModule, ActivityModule activityModule) {
        return new CheckInDistComponentImpl(checkInModule, activityModule);
    }

    @Override
    public CheckInDetailComponent checkInDetailComponent(CheckInDetailModule checkInDetailModule, ActivityModule activityModule) {
        return new CheckInDetailComponentImpl(checkInDetailModule, activityModule);
    }

    @Override
    public CheckInStationTrackComponent checkInStationTrackComponent(CheckInStationTrackModule checkInStationTrackModule, ActivityModule activityModule) {
        return new CheckInStationTrackComponentImpl(checkInStationTrackModule, activityModule);
    }

    @Override
    public ProfileComponent profileComponent(ProfilePresenterModule profilePresenterModule, ActivityModule activityModule) {
        return new ProfileComponentImpl(profilePresenterModule, activityModule);
    }

    /**
     * Takes no module at all; everything it provides must come from this user scope or the
     * root component.
     */
    @Override
    public ProfileNameActivity.ProfileNameComponent profileNameComponent() {
        return new ProfileNameComponentImpl();
    }

    @Override
    public CoreServiceComponent coreServiceComponent(CoreServiceModule coreServiceModule) {
        return new CoreServiceComponentImpl(coreServiceModule);
    }

    /**
     * Parameter is named sixPresenterModule but is a ScheduleRePresenterModule, passed through
     * as is.
     */
    @Override
    public ScheduleReComponent scheduleReComponent(ScheduleRePresenterModule sixPresenterModule) {
        return new ScheduleReComponentImpl(sixPresenterModule);
    }

    @Override
    public StationComponentV2 stationComponentV2(StationModuleV2 moduleV2) {
        return new StationComponentV2Impl(moduleV2);
    }

    @Override
    public DeviceInfoComponent deviceInfoComponent(DeviceInfoModule module) {
        return new DeviceInfoComponentImpl(module);
    }

    @Override
    public DefectManagerComponent defectmanagerComponent(DefectManagerModule presenterModule) {
        return new DefectManagerComponentImpl(presenterModule);
    }

    @Override
    public EventHistoryComponent eventHistoryComponent(EventHistoryModule eventHistoryModule) {
        return new EventHistoryComponentImpl(eventHistoryModule);
    }

    @Override
    public McuInfoComponent mcuInfoComponent(McuInfoModule module) {
        return new McuInfoComponentImpl(module);
    }

    @Override
    public WorkorderManagerComponent workorderManagerComponent(WorkorderManagerModule module) {
        return new WorkorderManagerComponentImpl(module);
    }

    @Override
    public DeviceMaintenanceComponent deviceMaintenanceComponent(DeviceMaintenanceModule module) {
        return new DeviceMaintenanceComponentImpl(module);
    }

    /**
     * The second parameter is named modules but is a single ActivityModule, matching the
     * two-module pattern used by other add/edit screens.
     */
    @Override
    public DeviceMaintenanceAddComponent deviceMaintenanceAddComponent(DeviceMaintenanceAddModule module, ActivityModule modules) {
        return new DeviceMaintenanceAddComponentImpl(module, modules);
    }

    @Override
    public DeviceMaintainRecordComponent deviceMaintainRecordComponent(DeviceMaintainRecordModule recordModule) {
        return new DeviceMaintainRecordComponentImpl(recordModule);
    }

    @Override
    public AddCompanyComponent companyAddComponent(AddCompanyModule module, ActivityModule activityModule) {
        return new AddCompanyComponentImpl(module, activityModule);
    }

    @Override
    public FeedbackComponent feedbackComponent(FeedbackModule module) {
        return new FeedbackComponentImpl(module);
    }

    /**
     * Spelling of OrderDisposeCommponent follows the declared type and interface method; both
     * names must stay in step with that interface.
     */
    @Override
    public OrderDisposeCommponent orderDisposeCommponent(OrderDisposeModule module) {
        return new OrderDisposeCommponentImpl(module);
    }

    @Override
    public DefectAddComponent defectAddComponent(DefectAddModule module) {
        return new DefectAddComponentImpl(module);
    }

    @Override
    public ToolInspectionComponent toolInspectionComponent(ToolInspectionModule module, ActivityModule activityModule) {
        return new ToolInspectionComponentImpl(module, activityModule);
    }

    @Override
    public OwnerTeamComponent ownerTeamComponent(OwnerTeamModule module, ActivityModule activityModule) {
        return new OwnerTeamComponentImpl(module, activityModule);
    }

    @Override
    public AddTeamComponent teamAddComponent(AddTeamModule module, ActivityModule activityModule) {
        return new AddTeamComponentImpl(module, activityModule);
    }

    @Override
    public CompanyStructureComponent companyStructureComponent(CompanyStructureModule module) {
        return new CompanyStructureComponentImpl(module);
    }

    @Override
    public AddEditScheduleDutyModeComponent addEditScheduleModeComponent(AddEditScheduleModeModule module) {
        return new AddEditScheduleDutyModeComponentImpl(module);
    }

    @Override
    public CompanyMemberManagerComponent companyMemberManagerComponent(CompanyMemberManagerModule module) {
        return new CompanyMemberManagerComponentImpl(module);
    }

    /**
     * Uppercase method name mirrors the interface declaration, as with
     * TourCheckInDetailComponent and StatisticsComponent.
     */
    @Override
    public UserPickerComponent UserPickerComponent(UserPickerModule module) {
        return new UserPickerComponentImpl(module);
    }

    @Override
    public VehicleSchedulingComponent vehicleSchedulingComponent(VehicleSchedulingModule module) {
        return new VehicleSchedulingComponentImpl(module);
    }

    @Override
    public RoleComponent roleComponent(RoleModule module) {
        return new RoleComponentImpl(module);
    }

    /**
     * StatisticsModuel is the declared module type name; keep the spelling when changing the
     * signature.
     */
    @Override
    public StatisticsComponent StatisticsComponent(StatisticsModuel module) {
        return new StatisticsComponentImpl(module);
    }

    @Override
    public RoleCreateComponent roleCreateComponent(RoleCreateModule module) {
        return new RoleCreateComponentImpl(module);
    }

    @Override
    public AuthorityComponent authorityComponent(AuthorityModule module) {
        return new AuthorityComponentImpl(module);
    }

    /**
     * Interface method name authoritySubComponent returns the role-edit subcomponent; the
     * mapping is decided by the interface, not by the name.
     */
    @Override
    public RoleEditSubComponent authoritySubComponent(RoleEditSubModule module) {
        return new RoleEditSubComponentImpl(module);
    }

    @Override
    public CustomerInfosComponent customerInfosComponent(CustomerInfosPresenterModule module, ActivityModule activityModule) {
        return new CustomerInfosComponentImpl(module, activityModule);
    }

    @Override
    public CustomerInfoListComponent customerInfoListComponent(CustomerInfoListPresenterModule module, ActivityModule activityModule) {
        return new CustomerInfoListComponentImpl(module, activityModule);
    }

    @Override
    public EditEmployeeComponent editEmployeeComponent(EditEmployeePresenterModule module, ActivityModule activityModule) {
        return new EditEmployeeComponentImpl(module, activityModule);
    }

    /**
     * Two separate station picker subcomponents exist, each with its own module type; choose
     * the one whose module the caller builds.
     */
    @Override
    public StationPickerComponent stationPickerComponent(StationPickerModule stationPickerModule) {
        return new StationPickerComponentImpl(stationPickerModule);
    }

    @Override
    public StationPickerComponent2 stationPickerComponent2(StationPickerModule2 module) {
        return new StationPickerComponent2Impl(module);
    }

    @Override
    public HistoryLineChartComponent historyLineChartComponent(HistoryLineChartModule chartModule) {
        return new HistoryLineChartComponentImpl(chartModule);
    }

    /**
     * historyBarCharComponent is spelled as in the interface; the parameter named mode is the
     * HistoryBarChartModule.
     */
    @Override
    public HistoryBarChartComponent historyBarCharComponent(HistoryBarChartModule mode) {
        return new HistoryBarChartComponentImpl(mode);
    }

    @Override
    public AlarmComponent alarmComponent(AlarmModule module) {
      return new AlarmComponentImpl(module);
    }

    @Override
    public DefectListComponent defectListComponent(DefectListModule module) {
      return new DefectListComponentImpl(module);
    }

    @Override
    public DefectDetailsComponent defectDetailsComponent(DefectDetailsModule module) {
      return new DefectDetailsComponentImpl(module);
    }

    @Override
    public DefectCheckComponent defectCheckComponent(DefectCheckModule module) {
      return new DefectCheckComponentImpl(module);
    }

    @Override
    public WorkOrderBuilderComponent workOrderBuilderComponent(WorkOrderBuilderModule mode) {
      return new WorkOrderBuilderComponentImpl(mode);
    }

    @Override
    public DefectSelectComponent defectSelectComponent(DefectSelectModule module) {
      return new DefectSelectComponentImpl(module);
    }

    @Override
    public WorkOrderDetatilsComponent workOrderDetatilsComponent(WorkOrderDetatilsModule module) {
      return new WorkOrderDetatilsComponentImpl(module);
    }

    @Override
    public EventTypeListComponent eventTypeListComponent(EventTypeListModule module) {
      return new EventTypeListComponentImpl(module);
    }

    @Override
    public SmartNodeStateComponent smartNodeStateComponent(SmartNodeModule module) {
      return new SmartNodeStateComponentImpl(module);
    }

    @Override
    public WorkOrderScreenListComponent workOrderScreenListComponent(
        WorkOrderScreenListModule module) {
      return new WorkOrderScreenListComponentImpl(module);
    }

    @Override
    public InspectionsPlanManagerComponent inspectionsPlanManagerComponent(
        InspectionsPlanManagerModule module) {
      return new InspectionsPlanManagerComponentImpl(module);
    }

    @Override
    public AddPathComponent addPathComponent(AddPathModule module) {
      return new AddPathComponentImpl(module);
    }

    @Override
    public PathDetailsComponent pathDetailsComponent(PathDetailsModule module) {
      return new PathDetailsComponentImpl(module);
    }

    @Override
    public EditInspectionPlanComponent editInspectionPlanComponent(EditInspectionPlanModule module) {
      return new EditInspectionPlanComponentImpl(module);
    }

    @Override
    public InspectionPlanDetailsComponent inspectionPlanDetailsComponent(
        InspectionPlanDetailsModule module) {
      return new InspectionPlanDetailsComponentImpl(module);
    }

    @Override
    public EditInspectionStationComponent editInspectionStationComponent(
        EditInspectionStationModule module) {
      return new EditInspectionStationComponentImpl(module);
    }

    @Override
    public FeedBackListComponent feedBackListComponent(FeedBackListModule module) {
      return new FeedBackListComponentImpl(module);
    }

    @Override
    public FeedBackDetailsComponent feedBackDetailsComponent(FeedBackDetailsModule module) {
      return new FeedBackDetailsComponentImpl(module);
    }

    @Override
    public MonthReportManagerComponent monthReportManagerComponent(
        MonthReportManagerModule monthReportManagerModule) {
      return new MonthReportManagerComponentImpl(monthReportManagerModule);
    }

    @Override
    public MonthReportDetailsComponent monthReportDetailsComponent(
        MonthReportDetailsModule module) {
      return new MonthReportDetailsComponentImpl(module);
    }

    @Override
    public TroubleManagerComponent troubleManagerComponent(TroubleManagerModule module) {
      return new TroubleManagerComponentImpl(module);
    }

    @Override
    public AddTroubleComponent addTroubleComponent(AddTroubleModule module) {
      return new AddTroubleComponentImpl(module);
    }

    @Override
    public TroubleDetailsComponent troubleDetailsComponent(
        TroubleDetailsModule troubleDetailsModule) {
      return new TroubleDetailsComponentImpl(troubleDetailsModule);
    }

    @Override
    public TroubleSelectComponent troubleSelectComponent(TroubleSelectModule mode) {
      return new TroubleSelectComponentImpl(mode);
    }

    @Override
    public VehiclePickerComponent vehiclePickerComponent(VehiclePickerModule mode) {
      return new VehiclePickerComponentImpl(mode);
    }

    @Override
    public TestRemindComponent testRemindComponent(TestRemindModule module) {
      return new TestRemindComponentImpl(module);
    }

    @Override
    public ElectricalTestDetailsComponent electricalTestDetailsComponent(
        ElectricalTestDetailsModule module) {
      return new ElectricalTestDetailsComponentImpl(module);
    }

    @Override
    public ElectricalTestComponent electricalTestComponent(ElectricalTestModule module) {
      return new ElectricalTestComponentImpl(module);
    }

    @Override
    public EditElecTestComponent editElecTestComponent(EditElecTestModule module) {
      return new EditElecTestComponentImpl(module);
    }

    @Override
    public EditChartComponent editChartComponent(EditChartModule module) {
      return new EditChartComponentImpl(module);
    }

    @Override
    public PathMapListComponent pathMapListComponent(PathMapListModule module) {
      return new PathMapListComponentImpl(module);
    }

    @Override
    public CheckInListComponent checkInListComponent(CheckInListModule module) {
      return new CheckInListComponentImpl(module);
    }

    @Override
    public ApplySystemConfigComponent applySystemConfigComponent(ApplySystemConfigModule module) {
      return new ApplySystemConfigComponentImpl(module);
    }

    @Override
    public RedeployComponent redeployComponent(RedeployModule module) {
      return new RedeployComponentImpl(module);
    }

    @Override
    public PlanComponent planComponent(PlanModule module) {
      return new PlanComponentImpl(module);
    }

    @Override
    public EventSelectComponent eventSelectComponent(EventSelectModule eventSelectModule) {
      return new EventSelectComponentImpl(eventSelectModule);
    }

    @Override
    public InspectionStationRecordDetailsComponent inspectionStationRecordDetailsComponent(
        InspectionStationRecordDetailsModule module) {
      return new InspectionStationRecordDetailsComponentImpl(module);
    }

    @Override
    public InspectionStationRecordListComponent inspectionStationRecordListComponent(
        InspectionStationRecordListModule module) {
      return new InspectionStationRecordListComponentImpl(module);
    }

    @Override
    public TroubleHistoryComponent troubleHistoryComponent(TroubleHistoryModule module) {
      return new TroubleHistoryComponentImpl(module);
    }

    @Override
    public TestRecordComponent testRecordComponent(TestRecordModule module) {
      return new TestRecordComponentImpl(module);
    }

    @Override
    public InspectionCalenderComponent inspectionCalenderComponent(InspectionCalendarModule module) {
      return new InspectionCalenderComponentImpl(module);
    }

    @Override
    public OrderListComponent orderListComponent() {
      return new OrderListComponentImpl();
    }

    @Override
    public StationGraphComponent stationGraphComponent(StationModuleV2 mode,
                                                       ActivityModule activityModule) {
      return new StationGraphComponentImpl(mode, activityModule);
    }

    @Override
    public StationVideoReadyComponent stationVideoReadyComponent(StationModuleV2 mode) {
      return new StationVideoReadyComponentImpl(mode);
    }

    @Override
    public PlanResultComponent planResultComponent() {
      return new PlanResultComponentImpl();
    }

    @Override
    public PlanMapComponent planMapComponent() {
      return new PlanMapComponentImpl();
    }

    @Override
    public InspectionPlanByDayComponent inspectionPlanByDayComponent() {
      return new InspectionPlanByDayComponentImpl();
    }

    private final class StationGraphComponentImpl implements StationGraphComponent {
      private Provider<Integer> provideGraphIdProvider;

      private Provider<Integer> provideElementIdProvider;

      /**
       * Station id is Long while graph, element and workspace ids are Integer; the factory
       * parameters depend on this distinction, so a value of the wrong width would not bind.
       */
      private Provider<Long> provideStationIdProvider;

      private Provider<Integer> provideWorkspaceProvider;

      private Provider<StationGraphPresenter> stationGraphPresenterProvider;

      private final StationModuleV2 stationModuleV2;

      private final ActivityModule activityModule;

      private StationGraphComponentImpl(
          StationModuleV2 stationModuleV2Param, ActivityModule activityModuleParam) {
        this.stationModuleV2 = Preconditions.checkNotNull(stationModuleV2Param);
        this.activityModule = Preconditions.checkNotNull(activityModuleParam);
        initialize();
      }

      /**
       * The four id providers are cached so the id each one yields is computed once per component
       * instance and reused by every presenter built from it.
       */
      private void initialize() {
        this.provideStationIdProvider =
            DoubleCheck.provider(StationModuleV2_ProvideStationIdFactory.create(stationModuleV2));
        this.provideGraphIdProvider =
            DoubleCheck.provider(StationModuleV2_ProvideGraphIdFactory.create(stationModuleV2));
        this.provideElementIdProvider =
            DoubleCheck.provider(
                StationModuleV2_ProvideElementIdFactory.create(stationModuleV2));
        this.provideWorkspaceProvider =
            DoubleCheck.provider(StationModuleV2_ProvideWorkspaceFactory.create(stationModuleV2));
        // The 12 arguments follow the factory's parameter order, mixing this component's providers
        // with ones from the user and root components. The three adjacent Integer providers
        // (graph, element, workspace) could be swapped without any compiler error.
        this.stationGraphPresenterProvider =
            StationGraphPresenter_Factory.create(
                MembersInjectors.<StationGraphPresenter>noOp(),
                provideStationIdProvider,
                provideGraphIdProvider,
                provideElementIdProvider,
                provideWorkspaceProvider,
                provideResUrlProvider,
                provideUserIdProvider,
                provideAppIdProvider,
                graphRepositoryProvider,
                DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                providePermissionsControllerProvider,
                provideCompanyManagerProvider);
      }

      @Override
      public StationGraphPresenter presenter() {
        return stationGraphPresenterProvider.get();
      }
    }

    private final class StationVideoReadyComponentImpl implements StationVideoReadyComponent {
      private final StationModuleV2 stationModuleV2;

      private Provider<Long> provideStationIdProvider;

      private Provider<StationVideoReadyPresenter> stationVideoReadyPresenterProvider;

      private StationVideoReadyComponentImpl(StationModuleV2 stationModuleV2) {
        this.stationModuleV2 = Preconditions.checkNotNull(stationModuleV2);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideStationIdProvider =
            DoubleCheck.provider(StationModuleV2_ProvideStationIdFactory.create(stationModuleV2));
        this.stationVideoReadyPresenterProvider =
            StationVideoReadyPresenter_Factory.create(
                MembersInjectors.<StationVideoReadyPresenter>noOp(),
                provideStationIdProvider,
                DaggerMainApplicationComponent.this.videoResponseProvider,
                DaggerMainApplicationComponent.this.provideApplicationProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.providePermissionsControllerProvider);
      }

      @Override
      public StationVideoReadyPresenter presenter() {
        return stationVideoReadyPresenterProvider.get();
      }

      @Override
      public StationVideoComponent stationVideoComponent() {
        return new StationVideoComponentImpl();
      }

      private final class StationVideoComponentImpl implements StationVideoComponent {
        private Provider<StationVideoPresenter> stationVideoPresenterProvider;

        private StationVideoComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.stationVideoPresenterProvider =
              StationVideoPresenter_Factory.create(
                  MembersInjectors.<StationVideoPresenter>noOp(),
                  provideStationIdProvider,
                  stationsRepositoryProvider,
                  DaggerMainApplicationComponent.this.videoResponseProvider,
                  provideCompanyManagerProvider,
                  providePermissionsControllerProvider,
                  DaggerMainApplicationComponent.this.provideApplicationProvider);
        }

        @Override
        public StationVideoPresenter presenter() {
          return stationVideoPresenterProvider.get();
        }
      }
    }

    private final class PlanResultComponentImpl implements PlanResultComponent {
      private Provider<PlanResultPresenterKt> planResultPresenterKtProvider;

      private PlanResultComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.planResultPresenterKtProvider =
            PlanResultPresenterKt_Factory.create(
                MembersInjectors.<PlanResultPresenterKt>noOp(), inspectionRepositoryProvider);
      }

      @Override
      public PlanResultPresenterKt presenter() {
        return planResultPresenterKtProvider.get();
      }
    }

    private final class PlanMapComponentImpl implements PlanMapComponent {
      private Provider<PlanMapPresenterKt> planMapPresenterKtProvider;

      private PlanMapComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.planMapPresenterKtProvider =
            PlanMapPresenterKt_Factory.create(
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.provideLocationRepositoryProvider,
                DaggerMainApplicationComponent.this.provideApplicationProvider,
                UserComponentImpl.this.inspectionRepositoryProvider);
      }

      @Override
      public PlanMapPresenterKt presenter() {
        return planMapPresenterKtProvider.get();
      }
    }

    private final class InspectionPlanByDayComponentImpl implements
        InspectionPlanByDayComponent {
      private Provider<InspectionPlanByDayPresenter> inspectionPlanByDayPresenterProvider;

      private InspectionPlanByDayComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.inspectionPlanByDayPresenterProvider =
            InspectionPlanByDayPresenter_Factory.create(
                MembersInjectors.<InspectionPlanByDayPresenter>noOp(),
                UserComponentImpl.this.provideUserProvider,
                UserComponentImpl.this.inspectionRepositoryProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.scheduleRepositoryProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider,
                DaggerMainApplicationComponent.this.provideLocationRepositoryProvider);
      }

      @Override
      public InspectionPlanByDayPresenter inspectionPlanByDayPresenter() {
        return inspectionPlanByDayPresenterProvider.get();
      }
    }

    private final class PlanComponentImpl implements PlanComponent {
      private Provider<PlanBean> providesPlanBeanProvider;

      private Provider<PlanPresenter> planPresenterProvider;

      private final PlanModule planModule;

      private PlanComponentImpl(PlanModule planModuleParam) {
        // checkNotNull makes a null module fail at construction rather than later, when a provider
        // first calls into it.
        this.planModule = Preconditions.checkNotNull(planModuleParam);
        initialize();
      }

      /**
       * Wires this component's providers. The user-scoped and application-scoped providers it
       * reads from the enclosing instances must already be set.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        // DoubleCheck memoizes the bean, so every presenter built by this component gets the same
        // PlanBean. A new PlanComponentImpl gets a fresh one. The first get() runs the module
        // method once under a lock.
        this.providesPlanBeanProvider = DoubleCheck.provider(PlanModule_ProvidesPlanBeanFactory.create(planModule));
        // The factory keeps the provider references it is handed now, not the fields.
        // providesPlanBeanProvider must be assigned on the line above, or the factory would hold
        // null. The presenter provider is unscoped, so each presenter() call builds a new
        // PlanPresenter.
        this.planPresenterProvider = PlanPresenter_Factory.create(MembersInjectors.<PlanPresenter>noOp(), provideApplicationProvider, providesPlanBeanProvider, inspectionRepositoryProvider, provideCompanyManagerProvider, providePermissionsControllerProvider, dataDictRepositoryProvider);
      }

      @Override
      public PlanPresenter presenter() {
        return planPresenterProvider.get();
      }
    }

    private final class EventSelectComponentImpl implements EventSelectComponent {
      private Provider<EventSelectBean> providesEventSelectBeanProvider;

      private Provider<EventSelectPresenter> eventSelectPresenterProvider;

      private final EventSelectModule eventSelectModule;

      private EventSelectComponentImpl(EventSelectModule eventSelectModuleParam) {
        this.eventSelectModule = Preconditions.checkNotNull(eventSelectModuleParam);
        initialize();
      }

      private void initialize() {
        // DoubleCheck caches the bean, so every presenter obtained from this component instance
        // shares one EventSelectBean; the presenter itself is unscoped and is rebuilt on each
        // presenter() call.
        this.providesEventSelectBeanProvider =
            DoubleCheck.provider(
                EventSelectModule_ProvidesEventSelectBeanFactory.create(eventSelectModule));
        // Argument order must match the factory's parameters exactly. Several are provider types
        // that could be confused, such as the user id Long and the Application, and a mismatch
        // here only shows up as a type error.
        this.eventSelectPresenterProvider =
            EventSelectPresenter_Factory.create(
                MembersInjectors.<EventSelectPresenter>noOp(),
                providesEventSelectBeanProvider,
                dataDictRepositoryProvider,
                stationsRepositoryProvider,
                eventsRepositoryProvider,
                provideCompanyManagerProvider,
                provideUserIdProvider,
                provideApplicationProvider);
      }

      @Override
      public EventSelectPresenter presenter() {
        // Returns a new presenter on every call because eventSelectPresenterProvider is not
        // wrapped in DoubleCheck.
        return eventSelectPresenterProvider.get();
      }
    }

    private final class InspectionStationRecordListComponentImpl
        implements InspectionStationRecordListComponent {
      private Provider<InspectionStationRecordListPresenter>
          inspectionStationRecordListPresenterProvider;

      private final InspectionStationRecordListModule inspectionStationRecordListModule;

      private InspectionStationRecordListComponentImpl(
          InspectionStationRecordListModule inspectionStationRecordListModuleParam) {
        this.inspectionStationRecordListModule =
            Preconditions.checkNotNull(inspectionStationRecordListModuleParam);
        initialize();
      }

      /**
       * The stored module is not used by this initialize(); the presenter is built entirely from
       * user- and application-level providers.
       */
      private void initialize() {
        this.inspectionStationRecordListPresenterProvider =
            InspectionStationRecordListPresenter_Factory.create(MembersInjectors.<InspectionStationRecordListPresenter>noOp(),
                provideCompanyManagerProvider, inspectionRepositoryProvider, dataDictRepositoryProvider, provideUserIdProvider, providePermissionsControllerProvider);
      }

      @Override
      public InspectionStationRecordListPresenter presenter() {
        return inspectionStationRecordListPresenterProvider.get();
      }
    }

    private final class InspectionCalenderComponentImpl implements InspectionCalenderComponent {
      private Provider<InspectionCalenderPresenterKt> inspectionCalenderPresenterKtProvider;

      private final InspectionCalendarModule inspectionCalendarModule;

      /**
       * The parameter shadows the field, so the this. qualifier is required; without it the
       * assignment would write the parameter to itself and leave the final field unassigned.
       */
      private InspectionCalenderComponentImpl(InspectionCalendarModule inspectionCalendarModule) {
        this.inspectionCalendarModule = Preconditions.checkNotNull(inspectionCalendarModule);
        initialize();
      }

      private void initialize() {
        this.inspectionCalenderPresenterKtProvider =
            InspectionCalenderPresenterKt_Factory.create(inspectionRepositoryProvider);
      }

      @Override
      public void inject(InspectionCalenderActivity activity) {
        inspectionCalenderActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(InspectionCalenderFragmentKt fragment) {
        // The fragment has no injectable members, so the no-op injector leaves it unchanged; the
        // presenter is fetched through inspectionCalenderPresenter() instead.
        MembersInjectors.<InspectionCalenderFragmentKt>noOp().injectMembers(fragment);
      }

      @Override
      public InspectionCalenderPresenterKt inspectionCalenderPresenter() {
        // Unscoped, so each call builds a new InspectionCalenderPresenterKt over the shared
        // inspection repository.
        return inspectionCalenderPresenterKtProvider.get();
      }
    }

    private final class TestRecordComponentImpl implements TestRecordComponent {
      /**
       * Declared as a raw Provider, so the container type is not checked at this point; it is
       * matched to the presenter factory only by position.
       */
      private Provider providesContainerProvider;

      private Provider<TestRecordPresenter> testRecordPresenterProvider;

      private final TestRecordModule testRecordModule;

      private TestRecordComponentImpl(TestRecordModule testRecordModuleParam) {
        this.testRecordModule = Preconditions.checkNotNull(testRecordModuleParam);
        initialize();
      }

      private void initialize() {
        this.providesContainerProvider =
            DoubleCheck.provider(
                TestRecordModule_ProvidesContainerFactory.create(testRecordModule));
        this.testRecordPresenterProvider =
            TestRecordPresenter_Factory.create(
                MembersInjectors.<TestRecordPresenter>noOp(),
                providesContainerProvider,
                stationsRepositoryProvider,
                provideCompanyManagerProvider,
                provideApplicationProvider,
                qiniuServiceProvider,
                providePermissionsControllerProvider);
      }

      @Override
      public TestRecordPresenter presener() {
        // The method name presener() comes from the TestRecordComponent interface and must stay
        // spelled that way to implement it.
        return testRecordPresenterProvider.get();
      }
    }

    private final class OrderListComponentImpl implements OrderListComponent {
      private Provider<WorkOrderRepository> workOrderRepositoryProvider;

      private Provider<OrderListPresenter> orderListPresenterProvider;

      /**
       * Takes no module, so this component has no per-instance inputs; its graph comes entirely
       * from the enclosing components.
       */
      private OrderListComponentImpl() {
        initialize();
      }

      private void initialize() {
        // Unscoped, so a new WorkOrderRepository is built for each presenter; the local source
        // comes first and the remote second.
        this.workOrderRepositoryProvider =
            WorkOrderRepository_Factory.create(
                workOrderRepositoryLocalDataSourceProvider, workOrderRepositoryRemoteDataSourceProvider);
        this.orderListPresenterProvider =
            OrderListPresenter_Factory.create(
                MembersInjectors.<OrderListPresenter>noOp(),
                workOrderRepositoryProvider,
                dataDictRepositoryProvider,
                provideCompanyManagerProvider,
                provideUserIdProvider,
                providePermissionsControllerProvider,
                sysManRepositoryProvider);
      }

      @Override
      public void inject(WorkorderManagerActivity workorderManagerActivity) {
        workorderManagerActivityMembersInjector.injectMembers(workorderManagerActivity);
      }

      @Override
      public OrderListPresenter providesOrderListPresenter() {
        return orderListPresenterProvider.get();
      }
    }

    private final class InspectionStationRecordDetailsComponentImpl
        implements InspectionStationRecordDetailsComponent {
      private Provider<InspectionRecordDetailsPresenterKt>
          inspectionRecordDetailsPresenterKtProvider;

      private Provider<InspectionStationRecordDetailsPresenter>
          inspectionStationRecordDetailsPresenterProvider;

      private final InspectionStationRecordDetailsModule inspectionStationRecordDetailsModule;

      private InspectionStationRecordDetailsComponentImpl(
          InspectionStationRecordDetailsModule inspectionStationRecordDetailsModuleParam) {
        this.inspectionStationRecordDetailsModule =
            Preconditions.checkNotNull(inspectionStationRecordDetailsModuleParam);
        initialize();
      }

      private void initialize() {
        // The two detail presenters share the same repositories but each takes its own argument
        // order; the Kt factory's thirteen arguments, which add realDataRepositoryProvider, must
        // be kept in its own order rather than copied from the Java one.
        this.inspectionStationRecordDetailsPresenterProvider =
            InspectionStationRecordDetailsPresenter_Factory.create(
                MembersInjectors.<InspectionStationRecordDetailsPresenter>noOp(),
                inspectionRepositoryProvider,
                qiniuServiceProvider,
                provideCompanyManagerProvider,
                sysManRepositoryProvider,
                tourCheckInRepositoryProvider,
                provideLocationRepositoryProvider,
                provideUserProvider,
                provideApplicationProvider,
                providePermissionsControllerProvider, stationsRepositoryProvider, smsServiceProvider, dataDictRepositoryProvider);
        // Built after the other presenter provider, though neither depends on the other, so the
        // order of these two assignments does not matter.
        this.inspectionRecordDetailsPresenterKtProvider =
            InspectionRecordDetailsPresenterKt_Factory.create(
                MembersInjectors.<InspectionRecordDetailsPresenterKt>noOp(),
                inspectionRepositoryProvider, provideCompanyManagerProvider,
                sysManRepositoryProvider, provideUserProvider, smsServiceProvider, provideApplicationProvider, qiniuServiceProvider, stationsRepositoryProvider,
                provideLocationRepositoryProvider, dataDictRepositoryProvider, realDataRepositoryProvider, providePermissionsControllerProvider);
      }

      @Override
      public InspectionStationRecordDetailsPresenter presenter() {
        return inspectionStationRecordDetailsPresenterProvider.get();
      }

      @Override
      public InspectionRecordDetailsPresenterKt presenterInspectionDetailsKt() {
        return inspectionRecordDetailsPresenterKtProvider.get();
      }
    }

    private final class TroubleHistoryComponentImpl implements TroubleHistoryComponent {
      /**
       * Raw Provider like in TestRecordComponentImpl; cached with DoubleCheck so all presenters
       * from one instance get the same container.
       */
      private Provider providesContainerProvider;

      private Provider<TroubleRepository> troubleRepositoryProvider;

      private Provider<ObjectModelRepository> objectModelRepositoryProvider;

      private Provider<TroubleHistoryPresenter> troubleHistoryPresenterProvider;

      private final TroubleHistoryModule troubleHistoryModule;

      private TroubleHistoryComponentImpl(TroubleHistoryModule troubleHistoryModuleParam) {
        this.troubleHistoryModule = Preconditions.checkNotNull(troubleHistoryModuleParam);
        initialize();
      }

      private void initialize() {
        this.providesContainerProvider =
            DoubleCheck.provider(
                TroubleHistoryModule_ProvidesContainerFactory.create(troubleHistoryModule));
        this.troubleRepositoryProvider =
            TroubleRepository_Factory.create(providesTroubleLocalDataSourceProvider, providsTroubleRemoteDataSourceProvider);
        // Built fresh inside this component, so ObjectModelRepository instances are not shared
        // with other trouble-history components; only the data sources beneath come from the root.
        this.objectModelRepositoryProvider =
            ObjectModelRepository_Factory.create(
                DaggerMainApplicationComponent.this.providesObjectModeLocalProvider,
                DaggerMainApplicationComponent.this.providesObjectModeRemoteProvider);
        // Positional order matters. devicesRepositoryProvider comes from the root while the
        // company manager and permissions providers come from the user component.
        this.troubleHistoryPresenterProvider =
            TroubleHistoryPresenter_Factory.create(
                MembersInjectors.<TroubleHistoryPresenter>noOp(),
                providesContainerProvider,
                troubleRepositoryProvider,
                devicesRepositoryProvider, provideCompanyManagerProvider,
                providePermissionsControllerProvider, dataDictRepositoryProvider,
                provideApplicationProvider,
                objectModelRepositoryProvider);
      }

      @Override
      public TroubleHistoryPresenter presenter() {
        return troubleHistoryPresenterProvider.get();
      }
    }

    private final class ApplySystemConfigComponentImpl implements ApplySystemConfigComponent {
      private Provider<ApplySystemConfigPresenter> applySystemConfigPresenterProvider;

      private final ApplySystemConfigModule applySystemConfigModule;

      /**
       * A null module fails fast with a NullPointerException from checkNotNull. initialize() runs
       * only after the module field is set.
       */
      private ApplySystemConfigComponentImpl(ApplySystemConfigModule applySystemConfigModule) {
        this.applySystemConfigModule = Preconditions.checkNotNull(applySystemConfigModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Reads the user id and app id through providers, so their values are fetched when the
        // presenter is built, not when this component is created.
        this.applySystemConfigPresenterProvider = ApplySystemConfigPresenter_Factory.create(sysManRepositoryProvider, mainRepositoryProvider, provideCompanyManagerProvider, provideUserIdProvider, provideAppIdProvider);
      }

      @Override
      public ApplySystemConfigPresenter presenter() {
        return applySystemConfigPresenterProvider.get();
      }
    }

    private final class RedeployComponentImpl implements RedeployComponent {
      private Provider<WorkOrderRepository> workOrderRepositoryProvider;

      private Provider<RedeployPresenter> redeployPresenterProvider;

      private final RedeployModule redeployModule;

      private RedeployComponentImpl(RedeployModule redeployModule) {
        this.redeployModule = Preconditions.checkNotNull(redeployModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // This repository factory is unscoped. Every RedeployPresenter gets its own
        // WorkOrderRepository over the shared local and remote data sources. No repository
        // instance is shared with the electrical-test edit screen.
        this.workOrderRepositoryProvider = WorkOrderRepository_Factory.create(workOrderRepositoryLocalDataSourceProvider, workOrderRepositoryRemoteDataSourceProvider);
        // workOrderRepositoryProvider must be assigned first. The presenter factory captures the
        // reference at create time.
        this.redeployPresenterProvider = RedeployPresenter_Factory.create(sysManRepositoryProvider, provideCompanyManagerProvider, provideUserIdProvider, workOrderRepositoryProvider);
      }

      @Override
      public RedeployPresenter presenter() {
        return redeployPresenterProvider.get();
      }
    }

    private final class CheckInListComponentImpl implements CheckInListComponent {
      private Provider<CheckInListPresenter> checkInListPresenterProvider;

      private final CheckInListModule checkInListModule;

      /**
       * Rejects a null module with a NullPointerException before any wiring happens.
       */
      private CheckInListComponentImpl(CheckInListModule checkInListModule) {
        this.checkInListModule = Preconditions.checkNotNull(checkInListModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // The noOp members injector means only constructor arguments are supplied; no fields of
        // the presenter are injected afterwards.
        this.checkInListPresenterProvider = CheckInListPresenter_Factory.create(MembersInjectors.<CheckInListPresenter>noOp(), qiniuServiceProvider, tourCheckInRepositoryProvider, provideCompanyManagerProvider, provideUserIdProvider);
      }

      @Override
      public CheckInListPresenter presenter() {
        return checkInListPresenterProvider.get();
      }
    }

    private final class PathMapListComponentImpl implements PathMapListComponent {
      /**
       * This field is a raw Provider. Its element type comes from the module method, and the
       * factory call below is the reason for the unchecked suppression.
       */
      private Provider providesContainerProvider;

      private Provider<PathMapListPresenter> pathMapListPresenterProvider;

      private final PathMapListModule pathMapListModule;

      private PathMapListComponentImpl(PathMapListModule pathMapListModule) {
        this.pathMapListModule = Preconditions.checkNotNull(pathMapListModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Unlike the container in the electrical-test components, this one is not wrapped in
        // DoubleCheck. Each presenter built here asks the module for the container again.
        this.providesContainerProvider = PathMapListModule_ProvidesContainerFactory.create(pathMapListModule);
        // Depends on providesContainerProvider from the line above being non-null, so the two
        // assignments must keep this order.
        this.pathMapListPresenterProvider = PathMapListPresenter_Factory.create(MembersInjectors.<PathMapListPresenter>noOp(), providesContainerProvider, dataDictRepositoryProvider, providePermissionsControllerProvider, provideCompanyManagerProvider, inspectionRepositoryProvider);
      }

      @Override
      public PathMapListPresenter presenter() {
        return pathMapListPresenterProvider.get();
      }

      @Override
      public PathStationComponent pathStationComponent(PathStationModule pathStationModule) {
        return new PathStationComponentImpl(pathStationModule);
      }

      /**
       * The nested station component draws only on user-level and application-level providers. It
       * does not use the path map container.
       */
      private final class PathStationComponentImpl implements PathStationComponent {
        private Provider<PathStationPresenter> pathStationPresenterProvider;

        private final PathStationModule pathStationModule;

        private PathStationComponentImpl(PathStationModule pathStationModule) {
          this.pathStationModule = Preconditions.checkNotNull(pathStationModule);
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The presenter provider is unscoped, so every presenter() call yields a new
          // PathStationPresenter.
          this.pathStationPresenterProvider = PathStationPresenter_Factory.create(dataDictRepositoryProvider, provideCompanyManagerProvider, providePermissionsControllerProvider);
        }

        @Override
        public PathStationPresenter presenter() {
          return pathStationPresenterProvider.get();
        }
      }
    }

    private final class EditChartComponentImpl implements EditChartComponent {
      private Provider<EditChartPresenter> editChartPresenterProvider;

      private final EditChartModule editChartModule;

      private EditChartComponentImpl(EditChartModule editChartModule) {
        this.editChartModule = Preconditions.checkNotNull(editChartModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Needs only history data and the user id. The module is held but not read when wiring.
        this.editChartPresenterProvider = EditChartPresenter_Factory.create(hisDataRepositoryProvider, provideUserIdProvider);
      }

      @Override
      public EditChartPresenter presenter() {
        return editChartPresenterProvider.get();
      }
    }

    private final class TroubleSelectComponentImpl implements TroubleSelectComponent {
      private Provider<ObjectModelRepository> objectModelRepositoryProvider;

      private Provider<TroubleRepository> troubleRepositoryProvider;

      private Provider providesContainerProvider;

      private Provider<TroubleSelectPresenter> troubleSelectPresenterProvider;

      private final TroubleSelectModule troubleSelectModule;

      private TroubleSelectComponentImpl(TroubleSelectModule troubleSelectModule) {
        this.troubleSelectModule = Preconditions.checkNotNull(troubleSelectModule);
        initialize();
      }

      private void initialize() {
        // This container provider is not wrapped in DoubleCheck, so the module factory is asked
        // again on each get().
        this.providesContainerProvider =
            TroubleSelectModule_ProvidesContainerFactory.create(troubleSelectModule);
        this.objectModelRepositoryProvider =
            ObjectModelRepository_Factory.create(DaggerMainApplicationComponent.this.providesObjectModeLocalProvider, DaggerMainApplicationComponent.this.providesObjectModeRemoteProvider);
        this.troubleRepositoryProvider =
            TroubleRepository_Factory.create(DaggerMainApplicationComponent.this.providesTroubleLocalDataSourceProvider, DaggerMainApplicationComponent.this.providsTroubleRemoteDataSourceProvider);
        // The object-model repository comes before the trouble repository here, the reverse of the
        // add and history components. The order must match TroubleSelectPresenter_Factory.create.
        this.troubleSelectPresenterProvider =
            TroubleSelectPresenter_Factory.create(MembersInjectors.<TroubleSelectPresenter>noOp(),
                providesContainerProvider,
                this.objectModelRepositoryProvider,
                this.troubleRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                DaggerMainApplicationComponent.this.provideApplicationProvider);
      }

      @Override
      public TroubleSelectPresenter presenter() {
        return troubleSelectPresenterProvider.get();
      }
    }

    private final class ElectricalTestComponentImpl implements ElectricalTestComponent {
      private final ElectricalTestModule electricalTestModule;

      /**
       * This component keeps its module and builds no providers itself. Its child components wire
       * everything from the user-scoped providers plus their own modules.
       */
      private ElectricalTestComponentImpl(ElectricalTestModule electricalTestModule) {
        this.electricalTestModule = Preconditions.checkNotNull(electricalTestModule);
      }

      @Override
      public TestRecordComponent testRecordComponent(TestRecordModule testRecordModule) {
        return new TestRecordComponentImpl(testRecordModule);
      }

      @Override
      public TestRemindComponent testRemindComponent(TestRemindModule testRemindModule) {
        return new TestRemindComponentImpl(testRemindModule);
      }

      private final class TestRecordComponentImpl implements TestRecordComponent {
        private Provider providesContainerProvider;

        private Provider<TestRecordPresenter> testRecordPresenterProvider;

        private final TestRecordModule testRecordModule;

        private TestRecordComponentImpl(TestRecordModule testRecordModule) {
          this.testRecordModule = Preconditions.checkNotNull(testRecordModule);
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // DoubleCheck makes the container a single instance per TestRecordComponentImpl. All
          // presenters from one child component share it.
          this.providesContainerProvider = DoubleCheck.provider(TestRecordModule_ProvidesContainerFactory.create(testRecordModule));
          // Captures the container provider assigned just above. Reordering these two lines would
          // hand the factory null.
          this.testRecordPresenterProvider = TestRecordPresenter_Factory.create(MembersInjectors.<TestRecordPresenter>noOp(), providesContainerProvider, stationsRepositoryProvider, provideCompanyManagerProvider, provideApplicationProvider, qiniuServiceProvider, providePermissionsControllerProvider);
        }

        @Override
        public TestRecordPresenter presener() {
          return testRecordPresenterProvider.get();
        }
      }

      private final class TestRemindComponentImpl implements TestRemindComponent {
        private Provider providesContainerProvider;

        private Provider<TestRemindPresenter> testRemindPresenterProvider;

        private final TestRemindModule testRemindModule;

        private TestRemindComponentImpl(TestRemindModule testRemindModule) {
          this.testRemindModule = Preconditions.checkNotNull(testRemindModule);
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Memoized per child component, so repeated presenter() calls see the same container
          // object.
          this.providesContainerProvider = DoubleCheck.provider(TestRemindModule_ProvidesContainerFactory.create(testRemindModule));
          // The argument order must match the presenter factory's parameter order. Providers of
          // distinct types here cannot be swapped silently, but providers of the same type could.
          this.testRemindPresenterProvider = TestRemindPresenter_Factory.create(MembersInjectors.<TestRemindPresenter>noOp(), providesContainerProvider, stationsRepositoryProvider, dataDictRepositoryProvider, provideCompanyManagerProvider, provideApplicationProvider);
        }

        @Override
        public TestRemindPresenter presenter() {
          return testRemindPresenterProvider.get();
        }
      }
    }

    private final class ElectricalTestDetailsComponentImpl implements ElectricalTestDetailsComponent {
      private Provider providesContainerProvider;

      private Provider<ElectricalTestDetailsPresenter> electricalTestDetailsPresenterProvider;

      private final ElectricalTestDetailsModule electricalTestDetailsModule;

      private ElectricalTestDetailsComponentImpl(ElectricalTestDetailsModule electricalTestDetailsModule) {
        this.electricalTestDetailsModule = Preconditions.checkNotNull(electricalTestDetailsModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // One container per details component, created lazily on the first presenter build and
        // reused after that.
        this.providesContainerProvider = DoubleCheck.provider(ElectricalTestDetailsModule_ProvidesContainerFactory.create(electricalTestDetailsModule));
        // The user data store comes from the application level. The remaining repositories come
        // from the enclosing user component.
        this.electricalTestDetailsPresenterProvider = ElectricalTestDetailsPresenter_Factory.create(MembersInjectors.<ElectricalTestDetailsPresenter>noOp(), providesContainerProvider, stationsRepositoryProvider, provideApplicationProvider, providePermissionsControllerProvider, provideCompanyManagerProvider, provideUserDataStoreProvider);
      }

      @Override
      public ElectricalTestDetailsPresenter presenter() {
        return electricalTestDetailsPresenterProvider.get();
      }
    }

    private final class TestRemindComponentImpl implements TestRemindComponent {
      private Provider providesContainerProvider;

      private Provider<TestRemindPresenter> testRemindPresenterProvider;

      private final TestRemindModule testRemindModule;

      private TestRemindComponentImpl(TestRemindModule testRemindModule) {
        this.testRemindModule = Preconditions.checkNotNull(testRemindModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Same wiring as the TestRemind child under the electrical test component, but reachable
        // directly from the user component. Its container is memoized per instance.
        this.providesContainerProvider = DoubleCheck.provider(TestRemindModule_ProvidesContainerFactory.create(testRemindModule));
        this.testRemindPresenterProvider = TestRemindPresenter_Factory.create(MembersInjectors.<TestRemindPresenter>noOp(), providesContainerProvider, stationsRepositoryProvider, dataDictRepositoryProvider, provideCompanyManagerProvider, provideApplicationProvider);
      }

      @Override
      public TestRemindPresenter presenter() {
        return testRemindPresenterProvider.get();
      }
    }

    private final class EditElecTestComponentImpl implements EditElecTestComponent {
      private Provider providesContainerProvider;

      private Provider<WorkOrderRepository> workOrderRepositoryProvider;

      private Provider<EditElecTestPresenter> editElecTestPresenterProvider;

      private final EditElecTestModule editElecTestModule;

      private EditElecTestComponentImpl(EditElecTestModule editElecTestModule) {
        this.editElecTestModule = Preconditions.checkNotNull(editElecTestModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Memoized container, shared by every presenter this component builds.
        this.providesContainerProvider = DoubleCheck.provider(EditElecTestModule_ProvidesContainerFactory.create(editElecTestModule));
        // An unscoped repository. Each EditElecTestPresenter receives its own WorkOrderRepository
        // instance over the shared data sources.
        this.workOrderRepositoryProvider = WorkOrderRepository_Factory.create(workOrderRepositoryLocalDataSourceProvider, workOrderRepositoryRemoteDataSourceProvider);
        // Both providers above must be assigned before this call, because the factory stores the
        // references it receives.
        this.editElecTestPresenterProvider = EditElecTestPresenter_Factory.create(MembersInjectors.<EditElecTestPresenter>noOp(), providesContainerProvider, qiniuServiceProvider, stationsRepositoryProvider, provideCompanyManagerProvider, providePermissionsControllerProvider, workOrderRepositoryProvider);
      }

      @Override
      public EditElecTestPresenter presenter() {
        return editElecTestPresenterProvider.get();
      }
    }

    private final class VehiclePickerComponentImpl implements VehiclePickerComponent {
      private Provider<VehiclePickerPresenter> vehiclePickerPresenterProvider;

      private final VehiclePickerModule vehiclePickerModule;

      private VehiclePickerComponentImpl(VehiclePickerModule vehiclePickerModule) {
        // Null modules are rejected here. The module is otherwise not used in wiring, since the
        // presenter needs only application-level and user-level providers.
        this.vehiclePickerModule = Preconditions.checkNotNull(vehiclePickerModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // A new VehiclePickerPresenter is created on each presenter() call. The vehicle repository
        // provider is the one held by the enclosing user component.
        this.vehiclePickerPresenterProvider = VehiclePickerPresenter_Factory.create(MembersInjectors.<VehiclePickerPresenter>noOp(), provideApplicationProvider, vehicleRepositoryProvider);
      }

      @Override
      public VehiclePickerPresenter presenter() {
        return vehiclePickerPresenterProvider.get();
      }
    }

    private final class FeedBackListComponentImpl implements FeedBackListComponent {
      private final FeedBackListModule feedBackListModule;

      private Provider<FeedBackListPresenter> feedBackListPresenterProvider;

      private FeedBackListComponentImpl(FeedBackListModule feedBackListModule) {
        // Preconditions.checkNotNull makes a null module fail here, at component creation, and not
        // later at the first get().
        this.feedBackListModule = Preconditions.checkNotNull(feedBackListModule);
        initialize();
      }

      private void initialize() {
        this.feedBackListPresenterProvider =
            FeedBackListPresenter_Factory.create(
                MembersInjectors.<FeedBackListPresenter>noOp(),
                DaggerMainApplicationComponent.this.feedbackRepositoryProvider);
      }

      @Override
      public FeedBackListPresenter presenter() {
        return feedBackListPresenterProvider.get();
      }
    }

    private final class FeedBackDetailsComponentImpl implements FeedBackDetailsComponent {
      private final FeedBackDetailsModule feedBackDetailsModule;

      private Provider<FeedBackDetailsPresenter> feedBackDetailsPresenterProvider;

      private FeedBackDetailsComponentImpl(FeedBackDetailsModule feedBackDetailsModule) {
        this.feedBackDetailsModule = Preconditions.checkNotNull(feedBackDetailsModule);
        initialize();
      }

      private void initialize() {
        // noOp members injector: the presenter gets all of its dependencies through the factory's
        // constructor arguments, and none through field injection.
        this.feedBackDetailsPresenterProvider =
            FeedBackDetailsPresenter_Factory.create(
                MembersInjectors.<FeedBackDetailsPresenter>noOp(),
                DaggerMainApplicationComponent.this.provideApplicationProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider);
      }

      @Override
      public FeedBackDetailsPresenter presenter() {
        // A new presenter is created on every call because this provider is not wrapped in
        // DoubleCheck.
        return feedBackDetailsPresenterProvider.get();
      }
    }

    private final class MonthReportManagerComponentImpl implements MonthReportManagerComponent {
      private final MonthReportManagerModule monthReportManagerModule;

      private Provider<MonthReportsPresenter> monthReportsPresenterProvider;

      private MonthReportManagerComponentImpl(MonthReportManagerModule monthReportManagerModule) {
        this.monthReportManagerModule = Preconditions.checkNotNull(monthReportManagerModule);
        initialize();
      }

      private void initialize() {
        // Both providers come from the enclosing UserComponentImpl, so this component can only be
        // created through a user component. Those providers must already be set when this runs.
        this.monthReportsPresenterProvider =
            MonthReportsPresenter_Factory.create(
                MembersInjectors.<MonthReportsPresenter>noOp(),
                 UserComponentImpl.this.monthReportRepositoryProvider,
                 UserComponentImpl.this.provideCompanyManagerProvider);
      }

      @Override
      public MonthReportsPresenter monthRepostPresenter() {
        return monthReportsPresenterProvider.get();
      }

      @Override
      public MonthReportComponent monthReportComponent() {
        // A new MonthReportComponentImpl is created on each call, so its presenter provider is
        // rebuilt each time.
        return new MonthReportComponentImpl();
      }

      @Override
      public StatisticsComponent statisticsComponent() {
        return new StatisticsComponentImpl();
      }

      @Override
      public InspectionRecordComponent inspectionRecordComponent() {
        return new InspectionRecordComponentImpl();
      }

      private final class MonthReportComponentImpl implements MonthReportComponent {
        private Provider<MonthReportPresenter> monthReportPresenterProvider;

        private MonthReportComponentImpl() {
          initialize();
        }

        private void initialize() {
          // The presenter is built from user-level values (company manager, report repository,
          // user id) and the application-level app id. A new presenter is created on each
          // presenter() call because this provider is not memoized.
          this.monthReportPresenterProvider =
              MonthReportPresenter_Factory.create(
                  MembersInjectors.<MonthReportPresenter>noOp(),
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.monthReportRepositoryProvider,
                  UserComponentImpl.this.provideUserIdProvider,
                  DaggerMainApplicationComponent.this.provideAppIdProvider);
        }

        @Override
        public MonthReportPresenter presenter() {
          return monthReportPresenterProvider.get();
        }
      }

      private final class StatisticsComponentImpl implements StatisticsComponent {
        private Provider<StatisticsPresenter> statisticsPresenterProvider;

        private StatisticsComponentImpl() {
          initialize();
        }

        private void initialize() {
          // This mixes application-level providers (sys-man, tour check-in, app id) with
          // user-level providers (permissions, company manager). The argument order must follow
          // StatisticsPresenter_Factory.create.
          this.statisticsPresenterProvider =
              StatisticsPresenter_Factory.create(MembersInjectors.<StatisticsPresenter>noOp(),
                  DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                  DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider,
                  DaggerMainApplicationComponent.this.provideAppIdProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider);
        }

        @Override
        public StatisticsPresenter statisticsPresenter() {
          return statisticsPresenterProvider.get();
        }
      }

      private final class InspectionRecordComponentImpl implements InspectionRecordComponent {
        private Provider<InspectionRecordPresenter> inspectionRecordPresenterProvider;

        private InspectionRecordComponentImpl() {
          initialize();
        }

        private void initialize() {
          // User id, inspection repository and company manager all come from the enclosing
          // UserComponentImpl.
          this.inspectionRecordPresenterProvider =
              InspectionRecordPresenter_Factory.create(MembersInjectors.<InspectionRecordPresenter>noOp(),
                  UserComponentImpl.this.provideUserIdProvider,
                  UserComponentImpl.this.inspectionRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider);
        }

        @Override
        public InspectionRecordPresenter presenter() {
          return inspectionRecordPresenterProvider.get();
        }
      }
    }

    private final class MonthReportDetailsComponentImpl implements MonthReportDetailsComponent {
      private final MonthReportDetailsModule monthReportDetailsModule;

      private Provider<MonthReportDetailsPresenter> monthReportDetailsPresenterProvider;

      private MonthReportDetailsComponentImpl(MonthReportDetailsModule monthReportDetailsModule) {
        this.monthReportDetailsModule = Preconditions.checkNotNull(monthReportDetailsModule);
        initialize();
      }

      private void initialize() {
        // The module is held and null-checked but no provider reads from it. The presenter depends
        // only on the user-level permissions and company-manager providers.
        this.monthReportDetailsPresenterProvider =
            MonthReportDetailsPresenter_Factory.create(
                MembersInjectors.<MonthReportDetailsPresenter>noOp(),
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
      }

      @Override
      public MonthReportDetailsPresenter presenter() {
        return monthReportDetailsPresenterProvider.get();
      }
    }

    private final class AddTroubleComponentImpl implements AddTroubleComponent {
      private final AddTroubleModule addTroubleModule;

      /**
       * This provider is a raw type because the container type is not named here. It is passed
       * positionally to AddTroublePresenter_Factory, so the argument order must match that
       * factory's parameter order.
       */
      private Provider provideContainerProvider;

      private Provider<TroubleRepository> troubleRepositoryProvider;

      private Provider<ObjectModelRepository> objectModelRepositoryProvider;

      private Provider<AddTroublePresenter> addTroublePresenterProvider;

      private AddTroubleComponentImpl(AddTroubleModule addTroubleModule) {
        this.addTroubleModule = Preconditions.checkNotNull(addTroubleModule);
        initialize();
      }

      private void initialize() {
        // Unlike the details, statistic and history components, this container provider is not
        // wrapped in DoubleCheck. Each call on it goes back to the AddTroubleModule factory.
        this.provideContainerProvider =
            AddTroubleModule_ProvideContainerFactory.create(addTroubleModule);
        // The trouble and object-model repository providers are built here per component instance,
        // from the outer data-source providers. No scoped binding is held at the user or
        // application level.
        this.troubleRepositoryProvider =
            TroubleRepository_Factory.create(DaggerMainApplicationComponent.this.providesTroubleLocalDataSourceProvider, DaggerMainApplicationComponent.this.providsTroubleRemoteDataSourceProvider);
        this.objectModelRepositoryProvider =
            ObjectModelRepository_Factory.create(DaggerMainApplicationComponent.this.providesObjectModeLocalProvider, DaggerMainApplicationComponent.this.providesObjectModeRemoteProvider);
        // The arguments are positional and must follow the order of the
        // AddTroublePresenter_Factory.create parameters. Swapping two providers of the same type,
        // such as two repositories, would still compile but would inject the wrong dependency.
        this.addTroublePresenterProvider =
            AddTroublePresenter_Factory.create(
                MembersInjectors.<AddTroublePresenter>noOp(),
                provideContainerProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider,
                DaggerMainApplicationComponent.this.measRepositoryProvider,
                this.troubleRepositoryProvider,
                this.objectModelRepositoryProvider,
                DaggerMainApplicationComponent.this.smsServiceProvider);
      }

      @Override
      public AddTroublePresenter prensenter() {
        return addTroublePresenterProvider.get();
      }
    }

    private final class TroubleDetailsComponentImpl implements TroubleDetailsComponent {
      private final TroubleDetailsModule troubleDetailsModule;

      private Provider providesContainerProvider;

      private Provider<TroubleRepository> troubleRepositoryProvider;

      private Provider<TroubleDetailsPresenter> troubleDetailsPresenterProvider;

      private TroubleDetailsComponentImpl(TroubleDetailsModule troubleDetailsModule) {
        this.troubleDetailsModule = Preconditions.checkNotNull(troubleDetailsModule);
        initialize();
      }

      private void initialize() {
        // DoubleCheck wraps the module's container factory so one TroubleDetailsComponentImpl
        // hands the same container to every consumer. Without it, each presenter get() would call
        // the module method again.
        this.providesContainerProvider =
            DoubleCheck.provider(TroubleDetailsModule_ProvidesContainerFactory.create(troubleDetailsModule));
        this.troubleRepositoryProvider =
            TroubleRepository_Factory.create(
                DaggerMainApplicationComponent.this.providesTroubleLocalDataSourceProvider,
                DaggerMainApplicationComponent.this.providsTroubleRemoteDataSourceProvider);
        // The container passed here is the DoubleCheck-wrapped provider built above, so all gets
        // within this component share one instance.
        this.troubleDetailsPresenterProvider =
            TroubleDetailsPresenter_Factory.create(
                MembersInjectors.<TroubleDetailsPresenter>noOp(),
                this.providesContainerProvider,
                this.troubleRepositoryProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                DaggerMainApplicationComponent.this.provideApplicationProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
      }

      @Override
      public TroubleDetailsPresenter presenter() {
        return troubleDetailsPresenterProvider.get();
      }
    }

    private final class TroubleManagerComponentImpl implements TroubleManagerComponent {
      private final TroubleManagerModule troubleManagerModule;

      /**
       * This constructor has no initialize(). The component only creates child statistic and
       * history components, each with its own module.
       */
      private TroubleManagerComponentImpl(TroubleManagerModule troubleManagerModule) {
        this.troubleManagerModule = Preconditions.checkNotNull(troubleManagerModule);
      }

      /**
       * A new child component, and so a new memoized container, is created on every call.
       */
      @Override
      public TroubleStatisticComponent troubleStatisticComponent(TroubleStatisticModule troubleStatisticModule) {
        return new TroubleStatisticComponentImpl(troubleStatisticModule);
      }

      @Override
      public TroubleHistoryComponent troubleHistoryComponent(TroubleHistoryModule troubleHistoryModule) {
        return new TroubleHistoryComponentImpl(troubleHistoryModule);
      }

      private final class TroubleStatisticComponentImpl implements TroubleStatisticComponent {
        private final TroubleStatisticModule troubleStatisticModule;

        private Provider providesContainerProvider;

        private Provider<TroubleStatisticPresenter> troubleStatisticPresenterProvider;

        private TroubleStatisticComponentImpl(TroubleStatisticModule troubleStatisticModule) {
          this.troubleStatisticModule = Preconditions.checkNotNull(troubleStatisticModule);
          initialize();
        }

        private void initialize() {
          // The container is memoized per component instance through DoubleCheck. A new
          // TroubleStatisticComponentImpl, built on each troubleStatisticComponent() call, gets
          // its own container.
          this.providesContainerProvider =
              DoubleCheck.provider(TroubleStatisticModule_ProvidesContainerFactory.create(troubleStatisticModule));
          this.troubleStatisticPresenterProvider =
              TroubleStatisticPresenter_Factory.create(
                  MembersInjectors.<TroubleStatisticPresenter>noOp(),
                  providesContainerProvider,
                  TroubleRepository_Factory.create(
                      DaggerMainApplicationComponent.this.providesTroubleLocalDataSourceProvider,
                      DaggerMainApplicationComponent.this.providsTroubleRemoteDataSourceProvider),
                  UserComponentImpl.this.provideCompanyManagerProvider);
        }

        @Override
        public TroubleStatisticPresenter presenter() {
          return troubleStatisticPresenterProvider.get();
        }
      }

      private final class TroubleHistoryComponentImpl implements TroubleHistoryComponent {
        private final TroubleHistoryModule troubleHistoryModule;

        private Provider providesContainerProvider;

        private Provider<TroubleRepository> troubleRepositoryProvider;

        private Provider<ObjectModelRepository> objectModelRepositoryProvider;

        private Provider<TroubleHistoryPresenter> troubleHistoryPresenterProvider;

        private TroubleHistoryComponentImpl(TroubleHistoryModule troubleHistoryModule) {
          this.troubleHistoryModule = Preconditions.checkNotNull(troubleHistoryModule);
          initialize();
        }

        private void initialize() {
          // The container is memoized per TroubleHistoryComponentImpl. The trouble and
          // object-model repositories built below are not wrapped, so they are not memoized in the
          // same way.
          this.providesContainerProvider =
              DoubleCheck.provider(TroubleHistoryModule_ProvidesContainerFactory.create(troubleHistoryModule));
          this.troubleRepositoryProvider =
              TroubleRepository_Factory.create(
                  DaggerMainApplicationComponent.this.providesTroubleLocalDataSourceProvider,
                  DaggerMainApplicationComponent.this.providsTroubleRemoteDataSourceProvider);
          this.objectModelRepositoryProvider =
              ObjectModelRepository_Factory.create(DaggerMainApplicationComponent.this.providesObjectModeLocalProvider, DaggerMainApplicationComponent.this.providesObjectModeRemoteProvider);
          // The arguments are positional in the order of TroubleHistoryPresenter_Factory.create.
          // Several share a Provider type family, so a reorder can compile and still inject
          // wrongly.
          this.troubleHistoryPresenterProvider =
              TroubleHistoryPresenter_Factory.create(
                  MembersInjectors.<TroubleHistoryPresenter>noOp(),
                  providesContainerProvider,
                  troubleRepositoryProvider,
                  DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                  DaggerMainApplicationComponent.this.provideApplicationProvider,
                  this.objectModelRepositoryProvider);
        }

        @Override
        public TroubleHistoryPresenter presenter() {
          return troubleHistoryPresenterProvider.get();
        }
      }
    }

    private final class EditInspectionStationComponentImpl
        implements EditInspectionStationComponent {
      private final EditInspectionStationModule editInspectionStationModule;

      private Provider<EditInspectionStationPresenter> editInspectionStationPresenterProvider;

      /**
       * Preconditions.checkNotNull throws NullPointerException on a null module, so a component is
       * never built without one; initialize() runs last so providers see the stored module.
       */
      private EditInspectionStationComponentImpl(
          EditInspectionStationModule editInspectionStationModule) {
        this.editInspectionStationModule = Preconditions.checkNotNull(editInspectionStationModule);
        initialize();
      }

      /**
       * Only the outer RxBus provider is used; the stored module takes no part in building the
       * presenter.
       */
      private void initialize() {
        this.editInspectionStationPresenterProvider =
            EditInspectionStationPresenter_Factory.create(
                MembersInjectors.<EditInspectionStationPresenter>noOp(),
                DaggerMainApplicationComponent.this.rxBusProvider);
      }

      @Override
      public EditInspectionStationPresenter presenter() {
        return editInspectionStationPresenterProvider.get();
      }
    }

    private final class InspectionPlanDetailsComponentImpl
        implements InspectionPlanDetailsComponent {
      private final InspectionPlanDetailsModule inspectionPlanDetailsModule;

      private Provider<InspectionPlanDetailsBean> providesInspectionPlanBeanProvider;

      private Provider<InspectionPlanDetailsPresenter> inspectionPlanDetailsPresenterProvider;

      /**
       * Rejects a null module before initialize(), which hands the module to the bean factory.
       */
      private InspectionPlanDetailsComponentImpl(
          InspectionPlanDetailsModule inspectionPlanDetailsModule) {
        this.inspectionPlanDetailsModule = Preconditions.checkNotNull(inspectionPlanDetailsModule);
        initialize();
      }

      private void initialize() {
        // DoubleCheck memoises the bean, so every get() within this component returns the same
        // InspectionPlanDetailsBean; the presenter and anything else in this component share one
        // instance while the presenter itself is recreated on each call.
        this.providesInspectionPlanBeanProvider =
            DoubleCheck.provider(
                InspectionPlanDetailsModule_ProvidesInspectionPlanBeanFactory.create(
                    inspectionPlanDetailsModule));
        // Must follow the bean provider assignment because the factory captures
        // providesInspectionPlanBeanProvider by value at this point.
        this.inspectionPlanDetailsPresenterProvider =
            InspectionPlanDetailsPresenter_Factory.create(
                MembersInjectors.<InspectionPlanDetailsPresenter>noOp(),
                providesInspectionPlanBeanProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                UserComponentImpl.this.inspectionRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.providePermissionsControllerProvider);
      }

      @Override
      public InspectionPlanDetailsPresenter presenter() {
        return inspectionPlanDetailsPresenterProvider.get();
      }

      /**
       * Each call builds a new DatePlanComponentImpl, so date-plan presenters obtained from two
       * calls do not share state.
       */
      @Override
      public DatePlanComponent datePlanComponent(DatePlanModule datePlanModule) {
        return new DatePlanComponentImpl(datePlanModule);
      }

      /**
       * Nested inside the plan-details component only for scoping; it uses no plan-details
       * providers, just the application and the user's inspection repository, and is identical to
       * the DatePlanComponentImpl in the edit-plan and path-details components.
       */
      private final class DatePlanComponentImpl implements DatePlanComponent {
        private final DatePlanModule datePlanModule;

        private Provider<DatePlanPresenter> datePlanPresenterProvider;

        /**
         * Rejects a null module; the stored module is not read by initialize().
         */
        private DatePlanComponentImpl(DatePlanModule datePlanModule) {
          this.datePlanModule = Preconditions.checkNotNull(datePlanModule);
          initialize();
        }

        private void initialize() {
          this.datePlanPresenterProvider =
              DatePlanPresenter_Factory.create(
                  DaggerMainApplicationComponent.this.provideApplicationProvider,
                  UserComponentImpl.this.inspectionRepositoryProvider);
        }

        @Override
        public DatePlanPresenter presenter() {
          return datePlanPresenterProvider.get();
        }
      }
    }

    private final class EditInspectionPlanComponentImpl implements EditInspectionPlanComponent {
      private final EditInspectionPlanModule editInspectionPlanModule;

      private Provider<EditInspectionPlanBean> providesEditInspectionPlanBeanProvider;

      private Provider<EditInspectionPlanPresenter> editInspectionPlanPresenterProvider;

      /**
       * Rejects a null module before initialize() passes it to the bean factory.
       */
      private EditInspectionPlanComponentImpl(
          EditInspectionPlanModule editInspectionPlanModule) {
        this.editInspectionPlanModule = Preconditions.checkNotNull(editInspectionPlanModule);
        initialize();
      }

      private void initialize() {
        // Memoised per component instance so the presenter and any later consumers see the same
        // EditInspectionPlanBean.
        this.providesEditInspectionPlanBeanProvider =
            DoubleCheck.provider(
                EditInspectionPlanModule_ProvidesEditInspectionPlanBeanFactory.create(
                    editInspectionPlanModule));
        // Assigned after the bean provider because the factory captures that field's value when
        // created.
        this.editInspectionPlanPresenterProvider =
            EditInspectionPlanPresenter_Factory.create(
                MembersInjectors.<EditInspectionPlanPresenter>noOp(),
                providesEditInspectionPlanBeanProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider,
                UserComponentImpl.this.inspectionRepositoryProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider);
      }

      @Override
      public EditInspectionPlanPresenter presenter() {
        return editInspectionPlanPresenterProvider.get();
      }

      @Override
      public DatePlanComponent datePlanComponent(DatePlanModule datePlanModule) {
        return new DatePlanComponentImpl(datePlanModule);
      }

      private final class DatePlanComponentImpl implements DatePlanComponent {
        private final DatePlanModule datePlanModule;

        private Provider<DatePlanPresenter> datePlanPresenterProvider;

        private DatePlanComponentImpl(DatePlanModule datePlanModule) {
          this.datePlanModule = Preconditions.checkNotNull(datePlanModule);
          initialize();
        }

        private void initialize() {
          this.datePlanPresenterProvider =
              DatePlanPresenter_Factory.create(
                  DaggerMainApplicationComponent.this.provideApplicationProvider,
                  UserComponentImpl.this.inspectionRepositoryProvider);
        }

        @Override
        public DatePlanPresenter presenter() {
          return datePlanPresenterProvider.get();
        }
      }
    }

    private final class PathDetailsComponentImpl implements PathDetailsComponent {
      private final PathDetailsModule pathDetailsModule;

      private Provider<PathDetaisBean> providesPathDetaisBeanProvider;

      private Provider<PathDetailsPresenter> pathDetailsPresenterProvider;

      /**
       * Rejects a null module before initialize() passes it to the bean factory.
       */
      private PathDetailsComponentImpl(PathDetailsModule pathDetailsModule) {
        this.pathDetailsModule = Preconditions.checkNotNull(pathDetailsModule);
        initialize();
      }

      private void initialize() {
        // Memoises the path-details bean for the lifetime of this component.
        this.providesPathDetaisBeanProvider =
            DoubleCheck.provider(
                PathDetailsModule_ProvidesPathDetaisBeanFactory.create(pathDetailsModule));
        // Must come after providesPathDetaisBeanProvider is set, since the factory stores the
        // provider reference it is given.
        this.pathDetailsPresenterProvider =
            PathDetailsPresenter_Factory.create(
                MembersInjectors.<PathDetailsPresenter>noOp(),
                providesPathDetaisBeanProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
      }

      @Override
      public PathDetailsPresenter presenter() {
        return pathDetailsPresenterProvider.get();
      }

      @Override
      public DatePlanComponent datePlanComponent(DatePlanModule datePlanModule) {
        return new DatePlanComponentImpl(datePlanModule);
      }

      private final class DatePlanComponentImpl implements DatePlanComponent {
        private final DatePlanModule datePlanModule;

        private Provider<DatePlanPresenter> datePlanPresenterProvider;

        private DatePlanComponentImpl(DatePlanModule datePlanModule) {
          this.datePlanModule = Preconditions.checkNotNull(datePlanModule);
          initialize();
        }

        private void initialize() {
          this.datePlanPresenterProvider =
              DatePlanPresenter_Factory.create(
                  DaggerMainApplicationComponent.this.provideApplicationProvider,
                  UserComponentImpl.this.inspectionRepositoryProvider);
        }

        @Override
        public DatePlanPresenter presenter() {
          return datePlanPresenterProvider.get();
        }
      }
    }

    private final class AddPathComponentImpl implements AddPathComponent {
      private final AddPathModule addPathModule;

      private Provider providesAddPathBeanProvider;

      private Provider<AddPathPresenter> addPathPresenterProvider;

      /**
       * Rejects a null module before initialize() passes it to the bean factory.
       */
      private AddPathComponentImpl(AddPathModule addPathModule) {
        this.addPathModule = Preconditions.checkNotNull(addPathModule);
        initialize();
      }

      private void initialize() {
        // The raw Provider type drops compile-time checking of the bean type; the presenter
        // factory receives it as is, so a type mismatch would surface only at runtime.
        this.providesAddPathBeanProvider =
            DoubleCheck.provider(AddPathModule_ProvidesAddPathBeanFactory.create(addPathModule));
        this.addPathPresenterProvider =
            AddPathPresenter_Factory.create(
                MembersInjectors.<AddPathPresenter>noOp(),
                providesAddPathBeanProvider,
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider,
                UserComponentImpl.this.inspectionRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
      }

      @Override
      public AddPathPresenter presenter() {
        return addPathPresenterProvider.get();
      }
    }

    /**
     * Holds inspection presenters and creates the path, plan and path-map-list subcomponents. Each
     * call to those factory methods returns a new instance with its own memoized beans.
     */
    private final class InspectionsPlanManagerComponentImpl
        implements InspectionsPlanManagerComponent {
      private final InspectionsPlanManagerModule inspectionsPlanManagerModule;

      private MembersInjector<InspectionsPlanManager> inspectionsPlanManagerMembersInjector;

      private Provider<InspectionManagerPresenterKt> inspectionManagerPresenterKtProvider;

      private Provider<DefectRepository> defectRepositoryProvider;

      private Provider<InspectionStatisticPresenterKt> inspectionStatisticPresenterKtProvider;

      private Provider<InspectionPlanByDayPresenter> inspectionPlanByDayPresenterProvider;

      private Provider<InspectionByMonthPresenterKt> inspectionByMonthPresenterKtProvider;

      private Provider<InspectionStationRecordListPresenter> inspectionStationRecordListPresenterProvider;

      private Provider<InspectionRecordPresenter> inspectionRecordPresenterProvider;

      private Provider<ScheduleCheckInPresenter> scheduleCheckInPresenterProvider;

      /**
       * Rejects a null module; the module itself is not read by initialize(), which draws only on
       * outer providers.
       */
      private InspectionsPlanManagerComponentImpl(
          InspectionsPlanManagerModule inspectionsPlanManagerModule) {
        this.inspectionsPlanManagerModule = Preconditions.checkNotNull(inspectionsPlanManagerModule);
        initialize();
      }

      /**
       * Order matters only where one provider in this component feeds another (the defect
       * repository into the statistic presenter); the rest draw solely on outer-component
       * providers and can be reordered freely.
       */
      private void initialize() {
        // Field injection for InspectionsPlanManager, whose instance is created elsewhere and
        // passed to inject(); only these four user and permission providers are set on it.
        this.inspectionsPlanManagerMembersInjector =
            InspectionsPlanManager_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider,
                UserComponentImpl.this.providesBadgeNumberManagerProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
        // No members injector is passed here, unlike most presenters in this file, so this factory
        // takes only constructor dependencies.
        this.inspectionManagerPresenterKtProvider =
            InspectionManagerPresenterKt_Factory.create(
                UserComponentImpl.this.provideUserProvider,
                DaggerMainApplicationComponent.this.mainRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
        // Unlike the neighbouring assignments, this builds a fresh, unscoped DefectRepository
        // factory per InspectionsPlanManagerComponentImpl, so each get() yields a new repository;
        // it must be assigned before the statistic presenter factory below, which captures the
        // field's current value.
        defectRepositoryProvider = DefectRepository_Factory.create(
            defectrepositoryRemoteDataSourceProvider,defectrepositoryLocalDataSourceProvider);
        // Depends on defectRepositoryProvider, which is why it follows the assignment above;
        // moving it earlier would pass null into the factory.
        inspectionStatisticPresenterKtProvider =
          InspectionStatisticPresenterKt_Factory.create(
            MembersInjectors.<InspectionStatisticPresenterKt>noOp(),
            UserComponentImpl.this.provideCompanyManagerProvider,
            DaggerMainApplicationComponent.this.sysManRepositoryProvider,
            defectRepositoryProvider,
            UserComponentImpl.this.inspectionRepositoryProvider);
        this.inspectionPlanByDayPresenterProvider =
            InspectionPlanByDayPresenter_Factory.create(
                MembersInjectors.<InspectionPlanByDayPresenter>noOp(),
                UserComponentImpl.this.provideUserProvider,
                UserComponentImpl.this.inspectionRepositoryProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.scheduleRepositoryProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider,
                DaggerMainApplicationComponent.this.provideLocationRepositoryProvider);
        this.inspectionByMonthPresenterKtProvider =
            InspectionByMonthPresenterKt_Factory.create(
                MembersInjectors.<InspectionByMonthPresenterKt>noOp(),
                UserComponentImpl.this.inspectionRepositoryProvider,
                UserComponentImpl.this.provideUserProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider);
        this.inspectionStationRecordListPresenterProvider =
            InspectionStationRecordListPresenter_Factory.create(
                MembersInjectors.<InspectionStationRecordListPresenter>noOp(),
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.inspectionRepositoryProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                UserComponentImpl.this.provideUserIdProvider,
                UserComponentImpl.this.providePermissionsControllerProvider);
        this.inspectionRecordPresenterProvider =
            InspectionRecordPresenter_Factory.create(
                MembersInjectors.<InspectionRecordPresenter>noOp(),
                UserComponentImpl.this.provideUserIdProvider,
                UserComponentImpl.this.inspectionRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
        // Shares the schedule, location and check-in repositories with the by-day presenter, but
        // each get() still builds a new presenter since the factory is not wrapped in DoubleCheck.
        this.scheduleCheckInPresenterProvider =
            ScheduleCheckInPresenter_Factory.create(
        UserComponentImpl.this.provideUserProvider,
                DaggerMainApplicationComponent.this.scheduleRepositoryProvider,
        DaggerMainApplicationComponent.this.provideLocationRepositoryProvider,
        DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider,
        UserComponentImpl.this.provideCompanyManagerProvider);
      }

      /**
       * Fills the injected fields of an existing InspectionsPlanManager; calling it again
       * re-assigns them from the providers.
       */
      @Override
      public void inject(InspectionsPlanManager inspectionsPlanManager) {
        inspectionsPlanManagerMembersInjector.injectMembers(inspectionsPlanManager);
      }

      @Override
      public InspectionManagerPresenterKt inspectionManagerPresenter() {
        return inspectionManagerPresenterKtProvider.get();
      }

      @Override
      public InspectionStatisticPresenterKt inspectionStatisticPresenter() {
        return inspectionStatisticPresenterKtProvider.get();
      }

      /**
       * Every call to a presenter accessor delegates to Provider.get(). Whether that yields a new
       * or a shared presenter depends on how the provider was built.
       */
      @Override
      public InspectionPlanByDayPresenter inspectionPlanByDayPresenter() {
        return inspectionPlanByDayPresenterProvider.get();
      }

      @Override
      public InspectionByMonthPresenterKt inspectionByMonthPresenterKt() {
        return inspectionByMonthPresenterKtProvider.get();
      }

      @Override
      public InspectionStationRecordListPresenter inspectionStationRecordListPresenter() {
        return inspectionStationRecordListPresenterProvider.get();
      }

      @Override
      public InspectionRecordPresenter inspectionRecordPpresenter() {
        return inspectionRecordPresenterProvider.get();
      }

      @Override
      public ScheduleCheckInPresenter scheduleCheckPresenter() {
        return scheduleCheckInPresenterProvider.get();
      }

      @Override
      public PathComponent pathComponent() {
        // A new component per call; callers that need the same PathBean across screens must keep
        // the returned component.
        return new PathComponentImpl();
      }

      @Override
      public PlanComponent planComponent() {
        // A new component per call, so the memoized PlanBean does not carry over between calls.
        return new PlanComponentImpl();
      }

      @Override
      public PathMapListComponent pathMapListComponent() {
        // A new component per call, each with a freshly built PathMapListModule.
        return new PathMapListComponentImpl();
      }

      private final class PathMapListComponentImpl
          implements PathMapListComponent {
        private final PathMapListModule pathMapListModule;

        private Provider providesContainerProvider;

        private Provider<PathMapListPresenter> pathMapListPresenterProvider;

        /**
         * The module is created here, not passed in by the caller, so it carries no caller state.
         */
        private PathMapListComponentImpl() {
          this.pathMapListModule = new PathMapListModule();

          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Not wrapped in DoubleCheck, so each PathMapListPresenter gets its own container from
          // the module instead of a shared one.
          this.providesContainerProvider =
              PathMapListModule_ProvidesContainerFactory.create(pathMapListModule);
          // Argument order must match the PathMapListPresenter constructor the factory targets.
          // MembersInjectors.noOp() means no field injection runs after construction.
          this.pathMapListPresenterProvider =
              PathMapListPresenter_Factory.create(
                  MembersInjectors.<PathMapListPresenter>noOp(),
                  providesContainerProvider,
                  DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.inspectionRepositoryProvider);
        }

        /**
         * Returns whatever the unscoped provider gives, typically a new presenter per call.
         */
        @Override
        public PathMapListPresenter presenter() {
          return pathMapListPresenterProvider.get();
        }

        @Override
        public PathStationComponent pathStationComponent(PathStationModule pathStationModule) {
          return new PathStationComponentImpl(pathStationModule);
        }

        private final class PathStationComponentImpl
            implements PathStationComponent {
          private final PathStationModule pathStationModule;

          private Provider<PathStationPresenter> pathStationPresenterProvider;

          /**
           * Preconditions.checkNotNull throws NullPointerException on a null module, so a bad
           * caller fails when the component is created, not later when the presenter is requested.
           */
          private PathStationComponentImpl(PathStationModule pathStationModule) {
            this.pathStationModule = Preconditions.checkNotNull(pathStationModule);

            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            // This factory takes no members injector, unlike the other presenter factories in this
            // class.
            this.pathStationPresenterProvider =
                PathStationPresenter_Factory.create(
                    DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                    UserComponentImpl.this.provideCompanyManagerProvider,
                    UserComponentImpl.this.providePermissionsControllerProvider);
          }

          @Override
          public PathStationPresenter presenter() {
            return pathStationPresenterProvider.get();
          }
        }
      }

      private final class PlanComponentImpl implements PlanComponent {
        private final PlanModule planModule;

        private Provider<PlanBean> providesPlanBeanProvider;

        private Provider<PlanPresenter> planPresenterProvider;

        /**
         * Each PlanComponentImpl builds its own PlanModule, which is why the memoized PlanBean is
         * per component instance.
         */
        private PlanComponentImpl() {
          this.planModule = new PlanModule();

          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // DoubleCheck memoizes the bean, so the presenter and anything else in this
          // PlanComponentImpl instance share one PlanBean. A new component built by
          // planComponent() starts with a fresh bean.
          this.providesPlanBeanProvider =
              DoubleCheck.provider(PlanModule_ProvidesPlanBeanFactory.create(planModule));
          this.planPresenterProvider =
              PlanPresenter_Factory.create(
                  MembersInjectors.<PlanPresenter>noOp(),
                  DaggerMainApplicationComponent.this.provideApplicationProvider,
                  providesPlanBeanProvider,
                  UserComponentImpl.this.inspectionRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
        }

        @Override
        public PlanPresenter presenter() {
          return planPresenterProvider.get();
        }
      }

      private final class PathComponentImpl implements PathComponent {
        private final PathModule pathModule;

        private Provider provideBeanProvider;

        private Provider<PathPresenter> pathPresenterProvider;

        /**
         * Each instance gets its own PathModule and so its own memoized bean.
         */
        private PathComponentImpl() {
          this.pathModule = new PathModule();

          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Wrapped in DoubleCheck, so one bean per PathComponentImpl instance is shared across
          // every PathPresenter this component creates.
          this.provideBeanProvider =
              DoubleCheck.provider(PathModule_ProvideBeanFactory.create(pathModule));
          this.pathPresenterProvider =
              PathPresenter_Factory.create(
                  MembersInjectors.<PathPresenter>noOp(),
                  provideBeanProvider,
                  UserComponentImpl.this.inspectionRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
        }

        @Override
        public PathPresenter presenter() {
          return pathPresenterProvider.get();
        }
      }
    }

    private final class WorkOrderScreenListComponentImpl
        implements WorkOrderScreenListComponent {
      private final WorkOrderScreenListModule workOrderScreenListModule;

      private Provider<WorkOrderRepository> workOrderRepositoryProvider;

      private Provider<WorkOrderScreenListPresenter> workOrderScreenListPresenterProvider;

      /**
       * A null module fails immediately in checkNotNull. The stored module is not read by
       * initialize(), which only builds factories from parent-scope providers.
       */
      private WorkOrderScreenListComponentImpl(
          WorkOrderScreenListModule workOrderScreenListModule) {
        this.workOrderScreenListModule = Preconditions.checkNotNull(workOrderScreenListModule);

        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // No DoubleCheck here, so every presenter() call builds a new WorkOrderRepository from the
        // shared local and remote data sources.
        this.workOrderRepositoryProvider =
            WorkOrderRepository_Factory.create(
                DaggerMainApplicationComponent.this.workOrderRepositoryLocalDataSourceProvider,
                DaggerMainApplicationComponent.this.workOrderRepositoryRemoteDataSourceProvider);
        this.workOrderScreenListPresenterProvider =
            WorkOrderScreenListPresenter_Factory.create(
                MembersInjectors.<WorkOrderScreenListPresenter>noOp(),
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                workOrderRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.provideUserIdProvider);
      }

      @Override
      public WorkOrderScreenListPresenter presenter() {
        return workOrderScreenListPresenterProvider.get();
      }
    }

    private final class SmartNodeStateComponentImpl
        implements SmartNodeStateComponent {
      private final SmartNodeModule smartNodeModule;

      private Provider<SmartNodeBean> providesSmartNodeBeanProvider;

      private Provider<SmartNodePresenter> smartNodePresenterProvider;

      /**
       * The module must not be null; it is the source of the memoized SmartNodeBean.
       */
      private SmartNodeStateComponentImpl(SmartNodeModule smartNodeModule) {
        this.smartNodeModule = Preconditions.checkNotNull(smartNodeModule);

        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // One SmartNodeBean per component instance. Every SmartNodePresenter from this component
        // sees the same bean object, so state written by one presenter is visible to the next.
        this.providesSmartNodeBeanProvider =
            DoubleCheck.provider(
                SmartNodeModule_ProvidesSmartNodeBeanFactory.create(smartNodeModule));
        this.smartNodePresenterProvider =
            SmartNodePresenter_Factory.create(
                MembersInjectors.<SmartNodePresenter>noOp(),
                providesSmartNodeBeanProvider,
                DaggerMainApplicationComponent.this.phyNodeRepositoryProvider,
                DaggerMainApplicationComponent.this.realDataRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.providePermissionsControllerProvider);
      }

      @Override
      public SmartNodePresenter presenter() {
        return smartNodePresenterProvider.get();
      }
    }

    private final class EventTypeListComponentImpl
        implements EventTypeListComponent {
      private final EventTypeListModule eventTypeListModule;

      private Provider<ArrayList<Event>> providesArrayListBeanProvider;

      private Provider<EventTypeListPresenter> eventTypeListPresenterProvider;

      /**
       * The module must not be null; it supplies the ArrayList shared by this component's
       * presenters.
       */
      private EventTypeListComponentImpl(EventTypeListModule eventTypeListModule) {
        this.eventTypeListModule = Preconditions.checkNotNull(eventTypeListModule);

        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // The ArrayList of events is memoized per component, so each presenter from this component
        // gets the same mutable list rather than a fresh one.
        this.providesArrayListBeanProvider =
            DoubleCheck.provider(
                EventTypeListModule_ProvidesArrayListBeanFactory.create(eventTypeListModule));
        // Argument order mirrors the EventTypeListPresenter constructor. It mixes user-scope
        // providers (user id, database helper, stations) with application-scope ones (graph,
        // RxBus, data dictionary).
        this.eventTypeListPresenterProvider =
            EventTypeListPresenter_Factory.create(
                MembersInjectors.<EventTypeListPresenter>noOp(),
                UserComponentImpl.this.eventsRepositoryProvider,
                UserComponentImpl.this.provideDatabaseHelperProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.graphRepositoryProvider,
                DaggerMainApplicationComponent.this.rxBusProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                providesArrayListBeanProvider,
                UserComponentImpl.this.provideUserIdProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.providePermissionsControllerProvider);
      }

      @Override
      public EventTypeListPresenter presenter() {
        return eventTypeListPresenterProvider.get();
      }
    }

    private final class WorkOrderDetatilsComponentImpl
        implements WorkOrderDetatilsComponent {
      private final WorkOrderDetatilsModule workOrderDetatilsModule;

      private Provider providesDetatilsBeanProvider;

      private Provider<WorkOrderDetatilsPresenter> workOrderDetatilsPresenterProvider;

      private Provider<WorkOrderRepository> workOrderRepositoryProvider;

      /**
       * A non-null module is required because the details bean is built from it.
       */
      private WorkOrderDetatilsComponentImpl(
          WorkOrderDetatilsModule workOrderDetatilsModule) {
        this.workOrderDetatilsModule = Preconditions.checkNotNull(workOrderDetatilsModule);

        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Memoized per component instance. Unlike the repository below, it is created once and
        // reused on every presenter() call.
        this.providesDetatilsBeanProvider =
            DoubleCheck.provider(
                WorkOrderDetatilsModule_ProvidesDetatilsBeanFactory.create(
                    workOrderDetatilsModule));
        // This is a separate WorkOrderRepository factory from the one in
        // WorkOrderScreenListComponentImpl. The two components never share repository instances,
        // only the data-source providers beneath them.
        this.workOrderRepositoryProvider =
            WorkOrderRepository_Factory.create(
                DaggerMainApplicationComponent.this.workOrderRepositoryLocalDataSourceProvider,
                DaggerMainApplicationComponent.this.workOrderRepositoryRemoteDataSourceProvider);
        // User data store and Qiniu service come from application scope, while events, permissions
        // and company manager come from the enclosing user component.
        this.workOrderDetatilsPresenterProvider =
            WorkOrderDetatilsPresenter_Factory.create(
                MembersInjectors.<WorkOrderDetatilsPresenter>noOp(),
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider,
                providesDetatilsBeanProvider,
                workOrderRepositoryProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                UserComponentImpl.this.eventsRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
      }

      @Override
      public WorkOrderDetatilsPresenter presenter() {
        return workOrderDetatilsPresenterProvider.get();
      }
    }

    private final class DefectSelectComponentImpl
        implements DefectSelectComponent {
      private final DefectSelectModule defectSelectModule;

      private Provider<DefectSelectBean> providesBeanProvider;

      private Provider<ObjectModelRepository> objectModelRepositoryProvider;

      private Provider<DefectRepository> defectRepositoryProvider;

      private Provider<DefectSelectPresenter> defectSelectPresenterProvider;

      /**
       * A non-null module is required because the memoized DefectSelectBean comes from it.
       */
      private DefectSelectComponentImpl(DefectSelectModule defectSelectModule) {
        this.defectSelectModule = Preconditions.checkNotNull(defectSelectModule);

        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Memoized per component, so every DefectSelectPresenter from this component shares one
        // DefectSelectBean.
        this.providesBeanProvider =
            DoubleCheck.provider(DefectSelectModule_ProvidesBeanFactory.create(defectSelectModule));
        // Unscoped, so a new ObjectModelRepository is built per presenter. Only the local and
        // remote data sources come from the application component.
        this.objectModelRepositoryProvider =
            ObjectModelRepository_Factory.create(
                DaggerMainApplicationComponent.this.providesObjectModeLocalProvider,
                DaggerMainApplicationComponent.this.providesObjectModeRemoteProvider);
        // The remote data source is passed before the local one here, while
        // WorkOrderRepository_Factory takes local first. Argument order follows each factory's
        // constructor, so swapping these would mis-wire the sources.
        this.defectRepositoryProvider =
            DefectRepository_Factory.create(
                DaggerMainApplicationComponent.this.defectrepositoryRemoteDataSourceProvider,
                DaggerMainApplicationComponent.this.defectrepositoryLocalDataSourceProvider);
        this.defectSelectPresenterProvider =
            DefectSelectPresenter_Factory.create(
                MembersInjectors.<DefectSelectPresenter>noOp(),
                providesBeanProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                objectModelRepositoryProvider,
                defectRepositoryProvider);
      }

      @Override
      public DefectSelectPresenter presenter() {
        return defectSelectPresenterProvider.get();
      }
    }

    /**
     * One component serves six work-order builder presenters. Each presenter type has its own
     * container from the module, and each container is cached for this component's lifetime.
     */
    private final class WorkOrderBuilderComponentImpl implements WorkOrderBuilderComponent {
      private Provider<DefectRepository> defectRepositoryProvider;

      private Provider<DefectBuilderOrderPresenter> defectBuilderOrderPresenterProvider;

      private Provider<ElecTestBuilderOrderPresenter> elecTestBuilderOrderPresenterProvider;

      private final WorkOrderBuilderModule workOrderBuilderModule;

      private Provider<DefectBuilderContainer> providesDefectBuildContainerProvider;

      private Provider<WorkOrderRepository> workOrderRepositoryProvider;

      private Provider<TroubleBuilderContainer> providesTroubleBuilderContainerProvider;

      private Provider<TroubleBuilderOrderPresenter> troubleBuilderOrderPresenterProvider;

      private Provider<FollowBuilderContainer> providesFollowBuilderContainerProvider;

      private Provider<FollowBuilderOrderPresenter> followBuilderOrderPresenterProvider;

      private Provider<EventBuilderContainer> providesEventBuilderContainerProvider;

      private Provider<EventBuilderOrderPresenter> eventBuilderOrderPresenterProvider;

      private Provider<ElecTestBuilderContainer> providesElecTestBuilderContainerProvider;

      private Provider<InspectionBuilderContainer> providesInspectionBuilderContainerProvider;

      private Provider<InspectionBuilderOrderPresenter> inspectionBuilderOrderPresenterProvider;

      private WorkOrderBuilderComponentImpl(WorkOrderBuilderModule workOrderBuilderModule) {
          this.workOrderBuilderModule = Preconditions.checkNotNull(workOrderBuilderModule);
          initialize();
      }

      /**
       * One WorkOrderRepository provider and one DefectRepository provider are shared by all
       * six presenters. They are unscoped, so each presenter still receives a new repository
       * instance.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
          // Cached, so repeated defectBuildOrderPresenter() calls share one
          // DefectBuilderContainer. State kept in it survives across presenters from the
          // same component.
          this.providesDefectBuildContainerProvider = DoubleCheck.provider(WorkOrderBuilderModule_ProvidesDefectBuildContainerFactory
                  .create(workOrderBuilderModule));
          // Local before remote, as WorkOrderRepository_Factory expects.
          this.workOrderRepositoryProvider = WorkOrderRepository_Factory.create(
                  workOrderRepositoryLocalDataSourceProvider, workOrderRepositoryRemoteDataSourceProvider);
          this.defectRepositoryProvider = DefectRepository_Factory.create(
                  defectrepositoryRemoteDataSourceProvider, defectrepositoryLocalDataSourceProvider);
          // Only the defect builder receives the DefectRepository. The remaining builders
          // work through the work-order repository alone.
          this.defectBuilderOrderPresenterProvider = DefectBuilderOrderPresenter_Factory.create(
                  MembersInjectors.<DefectBuilderOrderPresenter>noOp(),
                  providesDefectBuildContainerProvider,
                  workOrderRepositoryProvider,
                  qiniuServiceProvider,
                  dataDictRepositoryProvider,
                  defectRepositoryProvider,
                  provideCompanyManagerProvider,
                  sysManRepositoryProvider,
                  provideApplicationProvider,
                  provideUserProvider);
          this.providesTroubleBuilderContainerProvider = DoubleCheck.provider(WorkOrderBuilderModule_ProvidesTroubleBuilderContainerFactory
                  .create(workOrderBuilderModule));
          this.troubleBuilderOrderPresenterProvider = TroubleBuilderOrderPresenter_Factory.create(
                  MembersInjectors.<TroubleBuilderOrderPresenter>noOp(),
                  providesTroubleBuilderContainerProvider,
                  workOrderRepositoryProvider,
                  qiniuServiceProvider,
                  dataDictRepositoryProvider,
                  provideCompanyManagerProvider,
                  sysManRepositoryProvider,
                  provideApplicationProvider,
                  provideUserProvider);
          this.providesFollowBuilderContainerProvider = DoubleCheck.provider(WorkOrderBuilderModule_ProvidesFollowBuilderContainerFactory
                  .create(workOrderBuilderModule));
          this.followBuilderOrderPresenterProvider = FollowBuilderOrderPresenter_Factory.create(
                  MembersInjectors.<FollowBuilderOrderPresenter>noOp(),
                  providesFollowBuilderContainerProvider,
                  workOrderRepositoryProvider,
                  qiniuServiceProvider,
                  dataDictRepositoryProvider,
                  provideCompanyManagerProvider,
                  sysManRepositoryProvider,
                  provideApplicationProvider,
                  provideUserProvider);
          this.providesEventBuilderContainerProvider = DoubleCheck.provider(WorkOrderBuilderModule_ProvidesEventBuilderContainerFactory
                  .create(workOrderBuilderModule));
          this.eventBuilderOrderPresenterProvider = EventBuilderOrderPresenter_Factory.create(
                  MembersInjectors.<EventBuilderOrderPresenter>noOp(),
                  providesEventBuilderContainerProvider,
                  workOrderRepositoryProvider,
                  qiniuServiceProvider,
                  dataDictRepositoryProvider,
                  provideCompanyManagerProvider,
                  sysManRepositoryProvider,
                  provideApplicationProvider,
                  provideUserProvider);
          // The electrical-test builder is the only one given the VehicleRepository, placed
          // before the Application argument.
          this.providesElecTestBuilderContainerProvider = DoubleCheck.provider(WorkOrderBuilderModule_ProvidesElecTestBuilderContainerFactory
                  .create(workOrderBuilderModule));
          // Argument order must match the factory's parameters. Vehicle comes after sysman
          // and before the Application.
          this.elecTestBuilderOrderPresenterProvider = ElecTestBuilderOrderPresenter_Factory.create(
                  MembersInjectors.<ElecTestBuilderOrderPresenter>noOp(),
                  providesElecTestBuilderContainerProvider,
                  workOrderRepositoryProvider,
                  qiniuServiceProvider,
                  dataDictRepositoryProvider,
                  provideCompanyManagerProvider,
                  sysManRepositoryProvider,
                  vehicleRepositoryProvider,
                  provideApplicationProvider,
                  provideUserProvider);
          this.providesInspectionBuilderContainerProvider = DoubleCheck.provider(WorkOrderBuilderModule_ProvidesInspectionBuilderContainerFactory
                  .create(workOrderBuilderModule));
          // The inspection builder takes the user-level InspectionRepository as its last
          // argument. That repository is shared with DatePlanComponentImpl through the
          // enclosing UserComponentImpl.
          this.inspectionBuilderOrderPresenterProvider = InspectionBuilderOrderPresenter_Factory.create(
                  MembersInjectors.<InspectionBuilderOrderPresenter>noOp(),
                  providesInspectionBuilderContainerProvider,
                  workOrderRepositoryProvider,
                  qiniuServiceProvider,
                  dataDictRepositoryProvider,
                  provideCompanyManagerProvider,
                  sysManRepositoryProvider,
                  provideApplicationProvider,
                  provideUserProvider,
                  inspectionRepositoryProvider);
      }

      /**
       * Each accessor returns a new presenter but reuses this component's cached container.
       */
      @Override
      public DefectBuilderOrderPresenter defectBuildOrderPresenter() {
          return defectBuilderOrderPresenterProvider.get();
      }

      @Override
      public TroubleBuilderOrderPresenter troubleBuilderOrderPresenter() {
          return troubleBuilderOrderPresenterProvider.get();
      }

      @Override
      public FollowBuilderOrderPresenter followBuilderOrderPresenter() {
          return followBuilderOrderPresenterProvider.get();
      }

      @Override
      public EventBuilderOrderPresenter eventBuilderOrderPresneter() {
          return eventBuilderOrderPresenterProvider.get();
      }

      @Override
      public ElecTestBuilderOrderPresenter electTestBuilderOrderPresenter() {
          return elecTestBuilderOrderPresenterProvider.get();
      }

      @Override
      public InspectionBuilderOrderPresenter inspectionBuilderOrderPresenter() {
          return inspectionBuilderOrderPresenterProvider.get();
      }

      /**
       * Returns a new child component on each call. No state is kept between calls.
       */
      @Override
      public DatePlanComponent datePlanComponent(DatePlanModule datePlanModule) {
          return new DatePlanComponentImpl(datePlanModule);
      }

      /**
       * Child of the work-order builder component. It reaches the Application and
       * InspectionRepository providers through the enclosing classes.
       */
      private final class DatePlanComponentImpl implements DatePlanComponent {
        private final DatePlanModule datePlanModule;

        private Provider<DatePlanPresenter> datePlanPresenterProvider;

        private DatePlanComponentImpl(DatePlanModule datePlanModule) {
            // A null module throws NullPointerException here.
            this.datePlanModule = Preconditions.checkNotNull(datePlanModule);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Only the Application and InspectionRepository are supplied. The presenter is
            // unscoped, so presenter() creates a new one each time.
            this.datePlanPresenterProvider = DatePlanPresenter_Factory.create(
                    provideApplicationProvider,
                    inspectionRepositoryProvider);
        }

        @Override
        public DatePlanPresenter presenter() {
            return datePlanPresenterProvider.get();
        }
      }
    }

    /**
     * Each instance wraps one DefectCheckModule. The defect bean and check bean it supplies
     * are cached per instance, so each new component starts from fresh values.
     */
    private final class DefectCheckComponentImpl implements DefectCheckComponent {
      private final DefectCheckModule defectCheckModule;

      private Provider<DefectBean> proidesDefectJsProvider;

      private Provider<DefectCheckBean> providesDefectChectBeanProvider;

      private Provider<DefectRepository> defectRepositoryProvider;

      private Provider<WorkOrderRepository> workOrderRepositoryProvider;

      private Provider<DefectCheckPresenter> defectCheckPresenterProvider;

      private DefectCheckComponentImpl(DefectCheckModule defectCheckModule) {
          // A null module throws NullPointerException here, before any provider is built.
          this.defectCheckModule = Preconditions.checkNotNull(defectCheckModule);
          initialize();
      }

      /**
       * Fields are assigned in dependency order. Each create call copies the current field
       * value, so moving a line above the provider it uses would capture null.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
          // DoubleCheck caches the first result. Every presenter from this component sees
          // the same DefectBean instance until the component is dropped.
          this.proidesDefectJsProvider = DoubleCheck.provider(DefectCheckModule_ProidesDefectJsFactory
                  .create(defectCheckModule));
          this.providesDefectChectBeanProvider = DoubleCheck.provider(DefectCheckModule_ProvidesDefectChectBeanFactory
                  .create(defectCheckModule));
          // DefectRepository_Factory takes remote first, then local.
          // WorkOrderRepository_Factory below takes local first. Swapping either pair still
          // compiles because the types match, but it wires the sources backwards.
          this.defectRepositoryProvider = DefectRepository_Factory.create(
                  defectrepositoryRemoteDataSourceProvider, defectrepositoryLocalDataSourceProvider);
          this.workOrderRepositoryProvider = WorkOrderRepository_Factory.create(
                  workOrderRepositoryLocalDataSourceProvider, workOrderRepositoryRemoteDataSourceProvider);
          // The presenter factory is not wrapped in DoubleCheck, so each call to presenter()
          // builds a new presenter. Only the two module values above are shared between
          // them. The no-op injector means nothing is field-injected after construction.
          this.defectCheckPresenterProvider = DefectCheckPresenter_Factory.create(
                  MembersInjectors.<DefectCheckPresenter>noOp(),
                  proidesDefectJsProvider,
                  providesDefectChectBeanProvider,
                  dataDictRepositoryProvider,
                  qiniuServiceProvider,
                  provideUserDataStoreProvider,
                  defectRepositoryProvider,
                  providePermissionsControllerProvider,
                  provideCompanyManagerProvider,
                  sysManRepositoryProvider,
                  workOrderRepositoryProvider);
      }

      /**
       * Returns a new presenter on every call.
       */
      @Override
      public DefectCheckPresenter presenter() {
          return defectCheckPresenterProvider.get();
      }
    }

    /**
     * Holds a DefectListModule for the lifetime of this component. A null module is rejected
     * at construction.
     *
     * Defect list graph. Repositories are built here from application-level data sources rather
     * than taken from a shared scope, so each presenter gets its own repository objects.
     */
    private final class DefectListComponentImpl implements DefectListComponent {
      private final DefectListModule defectListModule;

      private Provider<Long> provideStaionProvider;

      /**
       * Raw Provider type: the element type is unchecked at this point.
       */
      private Provider provideBeanProvider;

      private Provider<DefectRepository> defectRepositoryProvider;

      private Provider<ObjectModelRepository> objectModelRepositoryProvider;

      private Provider<DefectListPresenter> defectListPresenterProvider;

      private DefectListComponentImpl(DefectListModule defectListModule) {
          this.defectListModule = Preconditions.checkNotNull(defectListModule);
          initialize();
      }

      /**
       * The station and bean values are memoized first because the presenter factory below
       * captures their providers.
       */
      private void initialize() {
      this.provideStaionProvider =                 DoubleCheck.provider(
                DefectListModule_ProvideStaionFactory.create(defectListModule));
        this.provideBeanProvider = DoubleCheck.provider(
            DefectListModule_ProvideBeanFactory.create(defectListModule));
        // These repository factories are not memoized. Each presenter creation also creates new
        // ObjectModelRepository and DefectRepository instances over the shared data sources.
        this.objectModelRepositoryProvider =
            ObjectModelRepository_Factory.create(
                DaggerMainApplicationComponent.this
                    .providesObjectModeLocalProvider,
                DaggerMainApplicationComponent.this
                    .providesObjectModeRemoteProvider);
        this.defectRepositoryProvider = DefectRepository_Factory.create(
            DaggerMainApplicationComponent.this
                .defectrepositoryRemoteDataSourceProvider,
            DaggerMainApplicationComponent.this
                .defectrepositoryLocalDataSourceProvider);
        // Must come after both repository providers are assigned. The factory captures those
        // fields as they are at this point.
        this.defectListPresenterProvider = DefectListPresenter_Factory.create(
            MembersInjectors.<DefectListPresenter> noOp(),
            provideStaionProvider,
            provideBeanProvider,
            DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
            UserComponentImpl.this.provideCompanyManagerProvider,
            objectModelRepositoryProvider,
            defectRepositoryProvider);
      }

      @Override
      public DefectListPresenter presenter() {
        return defectListPresenterProvider.get();
      }
    }

    /**
     * Each instance wraps one DefectDetailsModule and supplies both the details presenter and
     * the field injection for DefectDetailsFragment.
     */
    private final class DefectDetailsComponentImpl implements DefectDetailsComponent {
      private final DefectDetailsModule defectDetailsModule;

      private MembersInjector<DefectDetailsFragment> defectDetailsFragmentMembersInjector;

      private Provider<DefectRepository> defectRepositoryProvider;

      private Provider<ObjectModelRepository> objectModelRepositoryProvider;

      private Provider<DefectDetailsPresenter> defectDetailsPresenterProvider;

      private DefectDetailsComponentImpl(DefectDetailsModule defectDetailsModule) {
          this.defectDetailsModule = Preconditions.checkNotNull(defectDetailsModule);
          initialize();
      }

      /**
       * The repositories are unscoped. Each presenter built here gets its own
       * DefectRepository and ObjectModelRepository over the shared data sources.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
          // Remote is passed before local, the same order as in the other components.
          this.defectRepositoryProvider = DefectRepository_Factory.create(
                  defectrepositoryRemoteDataSourceProvider, defectrepositoryLocalDataSourceProvider);
          this.objectModelRepositoryProvider = ObjectModelRepository_Factory.create(
                  providesObjectModeLocalProvider, providesObjectModeRemoteProvider);
          // Unlike the check presenter, this one takes the user id rather than the user data
          // store, and it also takes the Application.
          this.defectDetailsPresenterProvider = DefectDetailsPresenter_Factory.create(
                  MembersInjectors.<DefectDetailsPresenter>noOp(),
                  qiniuServiceProvider,
                  defectRepositoryProvider,
                  dataDictRepositoryProvider,
                  provideUserIdProvider,
                  providePermissionsControllerProvider,
                  provideCompanyManagerProvider,
                  objectModelRepositoryProvider,
                  provideApplicationProvider);
          // Only the RxBus and the data dictionary are set on the fragment. Everything else
          // the fragment needs has to come through the presenter.
          this.defectDetailsFragmentMembersInjector = DefectDetailsFragment_MembersInjector
                  .create(rxBusProvider, dataDictRepositoryProvider);
      }

      /**
       * New presenter per call. The fragment and presenter receive separate instances unless
       * the caller passes one along.
       */
      @Override
      public DefectDetailsPresenter Presenter() {
          return defectDetailsPresenterProvider.get();
      }

      /**
       * Fills the fragment's injectable fields in place. Call it before those fields are
       * read, typically early in the fragment lifecycle.
       */
      @Override
      public void inject(DefectDetailsFragment defectDetailsFragment) {
          defectDetailsFragmentMembersInjector.injectMembers(defectDetailsFragment);
      }
    }

    /**
     * Graph for the customer list screen. Station id and view are bound once per instance of this
     * component, while a new presenter is built on every injection.
     */
    private final class CustomerInfoListComponentImpl
        implements CustomerInfoListComponent {
      private final CustomerInfoListPresenterModule customerInfoListPresenterModule;

      private Provider<Long> provideStationIdProvider;

      private Provider<CustomerInfoListContract.View> CustomerInfoListContractProvider;

      private final ActivityModule activityModule;

      private MembersInjector<CustomerInfoListPresenter>
          customerInfoListPresenterMembersInjector;

      private Provider<CustomerInfoListPresenter> customerInfoListPresenterProvider;

      private MembersInjector<CustomerInfoListFragment>
          customerInfoListFragmentMembersInjector;

      /**
       * Both modules are checked before initialize() runs. The factories created there capture the
       * module references, so a null module would otherwise fail only later, at the first get().
       */
      private CustomerInfoListComponentImpl(
          CustomerInfoListPresenterModule customerInfoListPresenterModuleParam,
          ActivityModule activityModuleParam) {
        this.customerInfoListPresenterModule =
            Preconditions.checkNotNull(customerInfoListPresenterModuleParam);
        this.activityModule = Preconditions.checkNotNull(activityModuleParam);
        initialize();
      }

      /**
       * Order matters here. Each factory captures the provider object it is given at creation
       * time. Moving a line above the assignment of a field it reads would hand the factory a null
       * provider, and the failure would show only when the presenter is requested.
       */
      private void initialize() {
      // The presenter's members injector takes the app id provider. Its fields are filled after
      // construction, on top of the constructor arguments listed below.
      this.customerInfoListPresenterMembersInjector =                 CustomerInfoListPresenter_MembersInjector.create(
            DaggerMainApplicationComponent.this.provideAppIdProvider);
        // DoubleCheck memoizes the value. Every presenter built by this component instance
        // receives the same station id and the same view.
        this.provideStationIdProvider = DoubleCheck.provider(
            CustomerInfoListPresenterModule_ProvideStationIdFactory.create(
                customerInfoListPresenterModule));
        this.CustomerInfoListContractProvider = DoubleCheck.provider(
            CustomerInfoListPresenterModule_CustomerInfoListContractFactory
                .create(customerInfoListPresenterModule));
        // This provider is not wrapped in DoubleCheck, so each get() builds a new
        // CustomerInfoListPresenter. Every fragment injection gets its own presenter.
        this.customerInfoListPresenterProvider =
            CustomerInfoListPresenter_Factory.create(
                customerInfoListPresenterMembersInjector,
                provideStationIdProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                CustomerInfoListContractProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
        this.customerInfoListFragmentMembersInjector =
            CustomerInfoListFragment_MembersInjector.create(
                customerInfoListPresenterProvider);
      }

      /**
       * The activity is injected with the user-level members injector, not one built in this
       * component. Its dependencies come only from UserComponentImpl's graph.
       */
      @Override
      public void inject(CustomerInfoListActivity into) {
        UserComponentImpl.this.customerInfoListActivityMembersInjector
            .injectMembers(into);
      }

      @Override
      public void inject(CustomerInfoListFragment into) {
        customerInfoListFragmentMembersInjector.injectMembers(into);
      }
    }

    /**
     * Graph for the station picker. The presenter is memoized, so repeated presenter() calls on
     * one instance return the same object.
     */
    private final class StationPickerComponentImpl
        implements StationPickerComponent {
      private final StationPickerModule stationPickerModule;

      private Provider<StationPickerPresenter> stationPickerPresenterProvider;

      private Provider<Long> provideCompanyIdProvider;

      private Provider<long[]> provideCheckedStationsProvider;

      private StationPickerComponentImpl(StationPickerModule stationPickerModuleParam) {
        this.stationPickerModule = Preconditions.checkNotNull(stationPickerModuleParam);
        initialize();
      }

      /**
       * The company id and checked-station providers are not memoized. The module is queried again
       * whenever a new presenter would be built, but DoubleCheck below builds only one.
       */
      private void initialize() {
        this.provideCompanyIdProvider =
            StationPickerModule_ProvideCompanyIdFactory.create(
                stationPickerModule);
        this.provideCheckedStationsProvider =
            StationPickerModule_ProvideCheckedStationsFactory.create(
                stationPickerModule);
        // noOp members injector: the presenter gets everything through its constructor and has no
        // injected fields.
        this.stationPickerPresenterProvider = DoubleCheck.provider(
            StationPickerPresenter_Factory.create(
                MembersInjectors.<StationPickerPresenter>noOp(),
                provideCompanyIdProvider,
                provideCheckedStationsProvider,
                UserComponentImpl.this.stationsRepositoryProvider));
      }

      @Override
      public StationPickerPresenter presenter() {
        return stationPickerPresenterProvider.get();
      }
    }

    /**
     * Second picker graph. The module is held but not read in initialize(); every dependency comes
     * from the user or application scope.
     */
    private final class StationPickerComponent2Impl
        implements StationPickerComponent2 {
      private final StationPickerModule2 stationPickerModule2;

      private Provider<StationPickerPresenter2> stationPickerPresenter2Provider;

      private StationPickerComponent2Impl(
          StationPickerModule2 stationPickerModule2Param) {
        this.stationPickerModule2 = Preconditions.checkNotNull(stationPickerModule2Param);
        initialize();
      }

      private void initialize() {
        // Not memoized, so each presenter() call returns a new StationPickerPresenter2. Callers
        // that need one shared instance must keep the returned object themselves.
        this.stationPickerPresenter2Provider =
            StationPickerPresenter2_Factory.create(
                MembersInjectors.<StationPickerPresenter2>noOp(),
                UserComponentImpl.this.stationsRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                UserComponentImpl.this.provideUserIdProvider,
                UserComponentImpl.this.monthReportRepositoryProvider,
                DaggerMainApplicationComponent.this.provideAppIdProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                DaggerMainApplicationComponent.this.provideApplicationProvider);
      }

      @Override
      public StationPickerPresenter2 presenter() {
        return stationPickerPresenter2Provider.get();
      }
    }

    /**
     * Graph for the employee editor. The activity and the presenter it receives share one memoized
     * presenter per component instance.
     */
    private final class EditEmployeeComponentImpl
        implements EditEmployeeComponent {
      private final EditEmployeePresenterModule editEmployeePresenterModule;

      private Provider<EditEmployeeContract.View> provideEditContractViewProvider;

      private Provider<Long> provideStationIdProvider;

      private final ActivityModule activityModule;

      private Provider<FragmentManager> provideSupportFragmentManagerProvider;

      private Provider<EditEmployeePresenter> editEmployeePresenterProvider;

      private MembersInjector<EditEmployeeActivity> editEmployeeActivityMembersInjector;

      private EditEmployeeComponentImpl(
          EditEmployeePresenterModule editEmployeePresenterModuleParam,
          ActivityModule activityModuleParam) {
        this.editEmployeePresenterModule =
            Preconditions.checkNotNull(editEmployeePresenterModuleParam);
        this.activityModule = Preconditions.checkNotNull(activityModuleParam);
        initialize();
      }

      /**
       * The view, station id and fragment manager are each memoized. The single presenter is
       * therefore built against one fixed view and fragment manager for the life of this
       * component.
       */
      private void initialize() {
      this.provideEditContractViewProvider =                 DoubleCheck.provider(
            EditEmployeePresenterModule_ProvideEditContractViewFactory.create(
                editEmployeePresenterModule));
        this.provideStationIdProvider = DoubleCheck.provider(
            EditEmployeePresenterModule_ProvideStationIdFactory.create(
                editEmployeePresenterModule));
        // The fragment manager comes from ActivityModule, so it is tied to the activity the module
        // was built for. Reusing this component across activities would keep the old one.
        this.provideSupportFragmentManagerProvider =
            DoubleCheck.provider(
                ActivityModule_ProvideSupportFragmentManagerFactory.create(
                    activityModule));
        this.editEmployeePresenterProvider = DoubleCheck.provider(
            EditEmployeePresenter_Factory.create(
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                provideEditContractViewProvider,
                provideStationIdProvider,
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider,
                provideSupportFragmentManagerProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.provideAppIdProvider,
                UserComponentImpl.this.provideUserIdProvider,
                UserComponentImpl.this.provideCompanyManagerProvider));
        // Built last because it reads editEmployeePresenterProvider. Placing it earlier would
        // capture a null provider.
        this.editEmployeeActivityMembersInjector =
            EditEmployeeActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider,
                editEmployeePresenterProvider);
      }

      @Override
      public void inject(EditEmployeeActivity into) {
        editEmployeeActivityMembersInjector.injectMembers(into);
      }

      /**
       * The fragment has no injected members, so this call only satisfies the interface.
       */
      @Override
      public void inject(EditEmployeeFragment into) {
        MembersInjectors.<EditEmployeeFragment>noOp().injectMembers(into);
      }
    }

    /**
     * Line chart graph. Nothing here is memoized, so each presenter() call builds a new presenter
     * and reads the id, type and workspace from the module again.
     */
    private final class HistoryLineChartComponentImpl
        implements HistoryLineChartComponent {
      private Provider<Long> provideIDProvider;

      private Provider<Integer> provideDasTypeProvider;

      private Provider<Integer> provideWorkSpaceProvider;

      private Provider<HistoryLineChartPresenter> historyLineChartPresenterProvider;

      private final HistoryLineChartModule historyLineChartModule;

      private HistoryLineChartComponentImpl(
          HistoryLineChartModule historyLineChartModuleParam) {
        this.historyLineChartModule = Preconditions.checkNotNull(historyLineChartModuleParam);
        initialize();
      }

      private void initialize() {
      this.provideIDProvider =                 HistoryLineChartModule_ProvideIDFactory.create(historyLineChartModule);
        this.provideDasTypeProvider =
            HistoryLineChartModule_ProvideDasTypeFactory.create(
                historyLineChartModule);
        this.provideWorkSpaceProvider =
            HistoryLineChartModule_ProvideWorkSpaceFactory.create(
                historyLineChartModule);
        // Argument order follows the presenter constructor's parameters. Several arguments share
        // the Long or Integer type, so swapping two of them would still compile but pass wrong
        // values.
        this.historyLineChartPresenterProvider =
            HistoryLineChartPresenter_Factory.create(
                MembersInjectors.<HistoryLineChartPresenter>noOp(),
                provideIDProvider,
                provideDasTypeProvider,
                UserComponentImpl.this.provideUserIdProvider,
                provideWorkSpaceProvider,
                DaggerMainApplicationComponent.this.hisDataRepositoryProvider,
                DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.measRepositoryProvider);
      }

      @Override
      public HistoryLineChartPresenter presenter() {
        return historyLineChartPresenterProvider.get();
      }
    }

    /**
     * Bar chart graph. It has the same wiring shape as the line chart, with an unmemoized
     * presenter that is rebuilt on each presenter() call.
     */
    private final class HistoryBarChartComponentImpl
        implements HistoryBarChartComponent {
      private Provider<Long> provideDasfIdProvider;

      private Provider<Integer> providesAccProvider;

      private Provider<Integer> provideWorkSpaceProvider;

      private Provider<HistoryBarCharPresenter> historyBarCharPresenterProvider;

      private final HistoryBarChartModule historyBarChartModule;

      private HistoryBarChartComponentImpl(
          HistoryBarChartModule historyBarChartModuleParam) {
        this.historyBarChartModule = Preconditions.checkNotNull(historyBarChartModuleParam);
        initialize();
      }

      private void initialize() {
      this.provideDasfIdProvider =                 HistoryBarChartModule_ProvideDasfIdFactory.create(historyBarChartModule);
        this.providesAccProvider =
            HistoryBarChartModule_ProvidesAccFactory.create(historyBarChartModule);
        this.provideWorkSpaceProvider =
            HistoryBarChartModule_ProvideWorkSpaceFactory.create(historyBarChartModule);
        // The Long and Integer providers are positional. The dasf id, acc and workspace must stay
        // in the order the presenter factory expects, because the compiler cannot catch a swap
        // between same-typed values.
        this.historyBarCharPresenterProvider =
            HistoryBarCharPresenter_Factory.create(
                MembersInjectors.<HistoryBarCharPresenter>noOp(),
                provideDasfIdProvider,
                providesAccProvider,
                UserComponentImpl.this.provideUserIdProvider,
                provideWorkSpaceProvider,
                DaggerMainApplicationComponent.this.hisDataRepositoryProvider,
                DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.measRepositoryProvider);
      }

      @Override
      public HistoryBarCharPresenter presenter() {
        return historyBarCharPresenterProvider.get();
      }
    }

    /**
     * Alarm graph. The station id is memoized, but a new presenter is created on each presenter()
     * call.
     */
    private final class AlarmComponentImpl implements AlarmComponent {
      private final AlarmModule alarmModule;

      private Provider<Long> provideStationIdProvider;

      private Provider<AlarmPresenter> alarmPresenterProvider;

      private AlarmComponentImpl(AlarmModule alarmModuleParam) {
        this.alarmModule = Preconditions.checkNotNull(alarmModuleParam);
        initialize();
      }

      private void initialize() {
      this.provideStationIdProvider =                 DoubleCheck.provider(
                AlarmModule_ProvideStationIdFactory.create(alarmModule));
        // Uses the user-scoped database helper, not the application-level one declared in the root
        // class.
        this.alarmPresenterProvider = AlarmPresenter_Factory.create(
            MembersInjectors.<AlarmPresenter>noOp(),
            provideStationIdProvider,
            UserComponentImpl.this.provideDatabaseHelperProvider,
            DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
            UserComponentImpl.this.eventsRepositoryProvider);
      }

      @Override
      public AlarmPresenter presenter() {
        return alarmPresenterProvider.get();
      }
    }

    /**
     * Builds the customer-info screen graph from its presenter module and activity module. One
     * instance is expected per screen, because the station id and view it caches belong to
     * that instance.
     */
    private final class CustomerInfosComponentImpl implements CustomerInfosComponent {
      private MembersInjector<CustomerInfosFragment> customerInfosFragmentMembersInjector;

      private Provider<CustomerInfosPresenter> customerInfosPresenterProvider;

      private Provider<CustomerInfosContract.View> provideCustomerInfotViewProvider;

      private Provider<Long> provideStationIdProvider;

      private final CustomerInfosPresenterModule customerInfosPresenterModule;

      private final ActivityModule activityModule;

      /**
       * Both modules are required: checkNotNull throws a NullPointerException on a null
       * module, so the failure happens here rather than later inside a provider.
       */
      private CustomerInfosComponentImpl(CustomerInfosPresenterModule customerInfosPresenterModule,
              ActivityModule activityModule) {
          this.customerInfosPresenterModule = Preconditions.checkNotNull(customerInfosPresenterModule);
          this.activityModule = Preconditions.checkNotNull(activityModule);
          initialize();
      }

      /**
       * The order matters. The station id and view providers must be assigned before the
       * presenter factory is created, because the factory keeps the provider references it
       * is given. If they were still null at that point, calling get() on the presenter
       * would fail.
       */
      private void initialize() {
          // DoubleCheck calls the module method at most once per component instance. Every
          // presenter and every fragment injected from this component therefore sees the
          // same station id.
          this.provideStationIdProvider = DoubleCheck.provider(CustomerInfosPresenterModule_ProvideStationIdFactory.create(this.customerInfosPresenterModule));
          // The view is cached the same way. Repeated presenter creations inside one
          // component are all bound to a single view object.
          this.provideCustomerInfotViewProvider = DoubleCheck.provider(CustomerInfosPresenterModule_ProvideCustomerInfotViewFactory.create(this.customerInfosPresenterModule));
          // This provider is not wrapped in DoubleCheck, so each get() builds a new
          // presenter. Only the station id and view it receives are shared between those
          // presenters.
          this.customerInfosPresenterProvider = CustomerInfosPresenter_Factory.create(this.provideStationIdProvider, DaggerMainApplicationComponent.this.qiniuServiceProvider, this.provideCustomerInfotViewProvider, UserComponentImpl.this.stationsRepositoryProvider, DaggerMainApplicationComponent.this.contextProvider);
          // The fragment gets both a presenter and the station id. The id comes from the
          // same cached provider as the presenter's, so the two values always agree within
          // one component.
          this.customerInfosFragmentMembersInjector = CustomerInfosFragment_MembersInjector.create(this.customerInfosPresenterProvider, this.provideStationIdProvider);
      }

      /**
       * The activity injector belongs to the enclosing user component, not to this one.
       * Activity injection is therefore the same for every CustomerInfosComponent instance
       * made from that user.
       */
      public void inject(CustomerInfosActivity infosActivity) {
          UserComponentImpl.this.customerInfosActivityMembersInjector.injectMembers(infosActivity);
      }

      public void inject(CustomerInfosFragment infosFragment) {
          this.customerInfosFragmentMembersInjector.injectMembers(infosFragment);
      }
    }

    private final class AuthorityComponentImpl implements AuthorityComponent {
      private MembersInjector<AuthorityActivity> authorityActivityMembersInjector;

      private Provider<AuthorityPresenter> authorityPresenterProvider;

      private final AuthorityModule authorityModule;

      /**
       * The module is checked for null and stored, but none of the providers here read from
       * it.
       */
      private AuthorityComponentImpl(AuthorityModule authorityModule) {
          this.authorityModule = Preconditions.checkNotNull(authorityModule);
          initialize();
      }

      /**
       * The activity receives only the user manager. The presenter is built separately and
       * handed out through providesAuthorityPresenter().
       */
      private void initialize() {
          this.authorityActivityMembersInjector = AuthorityActivity_MembersInjector.create(DaggerMainApplicationComponent.this.provideUserManagerProvider);
          // The no-op members injector means the factory injects no fields after
          // construction. Everything the presenter needs must be passed as one of these
          // constructor providers.
          this.authorityPresenterProvider = AuthorityPresenter_Factory.create(MembersInjectors.<AuthorityPresenter>noOp(), DaggerMainApplicationComponent.this.authRepositoryProvider, UserComponentImpl.this.provideCompanyManagerProvider, DaggerMainApplicationComponent.this.provideAppIdProvider, UserComponentImpl.this.provideUserIdProvider);
      }

      public void inject(AuthorityActivity activity) {
          this.authorityActivityMembersInjector.injectMembers(activity);
      }

      public void inject(AuthorityFragment fragment) {
          // A no-op injector, so this call leaves the fragment untouched. The fragment has
          // to fetch its presenter from providesAuthorityPresenter() or by some other route.
          MembersInjectors.<AuthorityFragment>noOp().injectMembers(fragment);
      }

      /**
       * This provider has no caching, so each call returns a new presenter. Callers that
       * need one shared presenter must keep the first instance themselves.
       */
      public AuthorityPresenter providesAuthorityPresenter() {
          return this.authorityPresenterProvider.get();
      }
    }

    private final class RoleComponentImpl implements RoleComponent {
      private MembersInjector<RoleActivity> roleActivityMembersInjector;

      private Provider<RolePresenter> rolePresenterProvider;

      private final RoleModule roleModule;

      private RoleComponentImpl(RoleModule roleModule) {
          this.roleModule = Preconditions.checkNotNull(roleModule);
          initialize();
      }

      private void initialize() {
          this.roleActivityMembersInjector = RoleActivity_MembersInjector.create(DaggerMainApplicationComponent.this.provideUserManagerProvider);
          // Unlike the authority and role-create presenters, this one receives no user id.
          // It depends only on the company manager and the app id.
          this.rolePresenterProvider = RolePresenter_Factory.create(MembersInjectors.<RolePresenter>noOp(), DaggerMainApplicationComponent.this.authRepositoryProvider, UserComponentImpl.this.provideCompanyManagerProvider, DaggerMainApplicationComponent.this.provideAppIdProvider);
      }

      public void inject(RoleActivity activity) {
          this.roleActivityMembersInjector.injectMembers(activity);
      }

      public void inject(RoleFragment fragment) {
          // A no-op injector: calling it does not change the fragment.
          MembersInjectors.<RoleFragment>noOp().injectMembers(fragment);
      }

      /**
       * This returns a new presenter on every call.
       */
      public RolePresenter providesRolePresenter() {
          return this.rolePresenterProvider.get();
      }
    }

    private final class RoleCreateComponentImpl implements RoleCreateComponent {
      private MembersInjector<RoleCreateActivity> roleCreateActivityMembersInjector;

      private Provider<RoleCreatePresenter> roleCreatePresenterProvider;

      private final RoleCreateModule roleCreateModule;

      private RoleCreateComponentImpl(RoleCreateModule roleCreateModule) {
          this.roleCreateModule = Preconditions.checkNotNull(roleCreateModule);
          initialize();
      }

      private void initialize() {
          this.roleCreateActivityMembersInjector = RoleCreateActivity_MembersInjector.create(DaggerMainApplicationComponent.this.provideUserManagerProvider);
          // This presenter takes the same providers as AuthorityPresenter, in the same
          // order: auth repository, company manager, app id, then user id.
          this.roleCreatePresenterProvider = RoleCreatePresenter_Factory.create(MembersInjectors.<RoleCreatePresenter>noOp(), DaggerMainApplicationComponent.this.authRepositoryProvider, UserComponentImpl.this.provideCompanyManagerProvider, DaggerMainApplicationComponent.this.provideAppIdProvider, UserComponentImpl.this.provideUserIdProvider);
      }

      public void inject(RoleCreateActivity activity) {
          this.roleCreateActivityMembersInjector.injectMembers(activity);
      }

      public void inject(RoleCreateFragment fragment) {
          // A no-op injector: calling it does not change the fragment.
          MembersInjectors.<RoleCreateFragment>noOp().injectMembers(fragment);
      }

      /**
       * This returns a new presenter on every call.
       */
      public RoleCreatePresenter providesRoleCreatePresenter() {
          return this.roleCreatePresenterProvider.get();
      }
    }

    /**
     * Carries the state of the role being edited: name, permission, pushevt, id and isSys. All
     * of it comes from one RoleEditSubModule instance. A separate component must be built for
     * each role.
     */
    private final class RoleEditSubComponentImpl implements RoleEditSubComponent {
      private Provider<Integer> provideIsSysProvider;

      private Provider<Integer> provideRoleIdProvider;

      private Provider<String> provideRoleNameProvider;

      private Provider<String> provideRolePermissionProvider;

      private Provider<String> provideRolePushevtProvider;

      private MembersInjector<RoleEditActivity> roleEditActivityMembersInjector;

      private MembersInjector<RoleEditSubFragment> roleEditSubFragmentMembersInjector;

      private Provider<RoleEditSubPresenter> roleEditSubPresenterProvider;

      private Provider<RoleTreeEventEditPresenter> roleTreeEventEditPresenterProvider;

      private Provider<RoleTreePermissionPresenter> roleTreePermissionPresenterProvider;

      private final RoleEditSubModule roleEditSubModule;

      private RoleEditSubComponentImpl(RoleEditSubModule roleEditSubModule) {
          this.roleEditSubModule = Preconditions.checkNotNull(roleEditSubModule);
          initialize();
      }

      /**
       * The five role values are cached with DoubleCheck before any presenter factory is
       * created. Each factory captures these provider references, so assigning them after
       * the factories would leave the presenters holding nulls.
       */
      private void initialize() {
          this.roleEditActivityMembersInjector = RoleEditActivity_MembersInjector.create(DaggerMainApplicationComponent.this.provideUserManagerProvider);
          this.roleEditSubFragmentMembersInjector = RoleEditSubFragment_MembersInjector.create(DaggerMainApplicationComponent.this.rxBusProvider);
          // Each module value is read at most once per component. Changing a value
          // afterwards inside the module is not seen by presenters created later from this
          // component.
          this.provideRoleNameProvider = DoubleCheck.provider(RoleEditSubModule_ProvideRoleNameFactory.create(this.roleEditSubModule));
          this.provideRolePermissionProvider = DoubleCheck.provider(RoleEditSubModule_ProvideRolePermissionFactory.create(this.roleEditSubModule));
          this.provideRolePushevtProvider = DoubleCheck.provider(RoleEditSubModule_ProvideRolePushevtFactory.create(this.roleEditSubModule));
          // The role id is shared by four consumers: the sub-presenter, the event-edit
          // presenter and both child components. All of them see one value for the lifetime
          // of this component.
          this.provideRoleIdProvider = DoubleCheck.provider(RoleEditSubModule_ProvideRoleIdFactory.create(this.roleEditSubModule));
          this.provideIsSysProvider = DoubleCheck.provider(RoleEditSubModule_ProvideIsSysFactory.create(this.roleEditSubModule));
          // The factory arguments are positional. They follow the presenter constructor's
          // parameter order: name, permission, pushevt, id, isSys. Swapping the two Integer
          // or three String providers would still compile but would pass the wrong values.
          this.roleEditSubPresenterProvider = RoleEditSubPresenter_Factory.create(MembersInjectors.<RoleEditSubPresenter>noOp(), DaggerMainApplicationComponent.this.authRepositoryProvider, this.provideRoleNameProvider, this.provideRolePermissionProvider, this.provideRolePushevtProvider, this.provideRoleIdProvider, this.provideIsSysProvider);
          this.roleTreePermissionPresenterProvider = RoleTreePermissionPresenter_Factory.create(MembersInjectors.<RoleTreePermissionPresenter>noOp(), DaggerMainApplicationComponent.this.authRepositoryProvider, UserComponentImpl.this.provideCompanyManagerProvider);
          // No members injector is passed here, unlike the other presenter factories in this
          // component.
          this.roleTreeEventEditPresenterProvider = RoleTreeEventEditPresenter_Factory.create(this.provideRoleIdProvider, DaggerMainApplicationComponent.this.authRepositoryProvider, UserComponentImpl.this.eventsRepositoryProvider, DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
      }

      public void inject(RoleEditActivity activity) {
          this.roleEditActivityMembersInjector.injectMembers(activity);
      }

      public void inject(RoleEditSubFragment fragment) {
          this.roleEditSubFragmentMembersInjector.injectMembers(fragment);
      }

      /**
       * Despite the method name, this returns a RoleEditSubPresenter, and it is a new
       * instance on every call.
       */
      public RoleEditSubPresenter providesAuthorityPresenter() {
          return this.roleEditSubPresenterProvider.get();
      }

      public RoleTreePermissionPresenter roleTreePermissionPresenter() {
          return this.roleTreePermissionPresenterProvider.get();
      }

      public RoleTreeEventEditPresenter roleTreeEventEditPresenter() {
          return this.roleTreeEventEditPresenterProvider.get();
      }

      /**
       * Each call creates a new child component with fresh injectors. It still reuses this
       * component's cached role id.
       */
      public RoleEventAuthorityComponent roleEventAuthorityComponent() {
          return new RoleEventAuthorityComponentImpl();
      }

      /**
       * Each call creates a new child component, just as roleEventAuthorityComponent() does.
       */
      public RoleOperationAuthorityComponent roleOperationAuthorityComponent() {
          return new RoleOperationAuthorityComponentImpl();
      }

      /**
       * This child has no module of its own. It takes the role id from the enclosing
       * RoleEditSubComponentImpl and shared services from the outer components.
       */
      private final class RoleEventAuthorityComponentImpl implements RoleEventAuthorityComponent {
        private MembersInjector<PushevtAdapter> pushevtAdapterMembersInjector;

        private MembersInjector<RoleEventAuthorityFragment> roleEventAuthorityFragmentMembersInjector;

        private Provider<RoleEventAuthorityPresenter> roleEventAuthorityPresenterProvider;

        private RoleEventAuthorityComponentImpl() {
            initialize();
        }

        private void initialize() {
            // The fragment and the adapter are both injected from the same
            // application-level RxBus provider, so they share whatever bus that provider
            // returns.
            this.roleEventAuthorityFragmentMembersInjector = RoleEventAuthorityFragment_MembersInjector.create(DaggerMainApplicationComponent.this.rxBusProvider);
            this.pushevtAdapterMembersInjector = PushevtAdapter_MembersInjector.create(DaggerMainApplicationComponent.this.rxBusProvider);
            // This presenter receives the same providers as RoleTreeEventEditPresenter,
            // with role id and auth repository swapped in position and a no-op injector
            // added in front.
            this.roleEventAuthorityPresenterProvider = RoleEventAuthorityPresenter_Factory.create(MembersInjectors.<RoleEventAuthorityPresenter>noOp(), RoleEditSubComponentImpl.this.provideRoleIdProvider, DaggerMainApplicationComponent.this.authRepositoryProvider, UserComponentImpl.this.eventsRepositoryProvider, DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
        }

        public void inject(RoleEventAuthorityFragment fragment) {
            this.roleEventAuthorityFragmentMembersInjector.injectMembers(fragment);
        }

        public void inject(PushevtAdapter adapter) {
            this.pushevtAdapterMembersInjector.injectMembers(adapter);
        }

        public RoleEventAuthorityPresenter providesRoleEventAuthorityPresenter() {
            return this.roleEventAuthorityPresenterProvider.get();
        }
      }

      /**
       * Mirrors RoleEventAuthorityComponentImpl: it has no module and reads the role id from
       * its parent.
       */
      private final class RoleOperationAuthorityComponentImpl implements RoleOperationAuthorityComponent {
        private MembersInjector<AuthorityAdapter> authorityAdapterMembersInjector;

        private MembersInjector<RoleOperationAuthorityFragment> roleOperationAuthorityFragmentMembersInjector;

        private Provider<RoleOperationAuthorityPresenter> roleOperationAuthorityPresenterProvider;

        private RoleOperationAuthorityComponentImpl() {
            initialize();
        }

        private void initialize() {
            this.roleOperationAuthorityFragmentMembersInjector = RoleOperationAuthorityFragment_MembersInjector.create(DaggerMainApplicationComponent.this.rxBusProvider);
            this.authorityAdapterMembersInjector = AuthorityAdapter_MembersInjector.create(DaggerMainApplicationComponent.this.rxBusProvider);
            // Here the role id comes after the auth repository. The order is dictated by
            // this presenter's constructor.
            this.roleOperationAuthorityPresenterProvider = RoleOperationAuthorityPresenter_Factory.create(MembersInjectors.<RoleOperationAuthorityPresenter>noOp(), DaggerMainApplicationComponent.this.authRepositoryProvider, RoleEditSubComponentImpl.this.provideRoleIdProvider);
        }

        public void inject(RoleOperationAuthorityFragment fragment) {
            this.roleOperationAuthorityFragmentMembersInjector.injectMembers(fragment);
        }

        /**
         * Despite the parameter name, the argument is an AuthorityAdapter. It receives
         * only the RxBus.
         */
        public void inject(AuthorityAdapter fragment) {
            this.authorityAdapterMembersInjector.injectMembers(fragment);
        }

        public RoleOperationAuthorityPresenter providesRoleOperationAuthorityPresenter() {
            return this.roleOperationAuthorityPresenterProvider.get();
        }
      }
    }

    /**
     * This is the only component here that takes the permissions controller. The module is
     * checked for null, but no provider reads from it.
     */
    private final class StatisticsComponentImpl implements StatisticsComponent {
      private Provider<StatisticsPresenter> statisticsPresenterProvider;

      private final StatisticsModuel statisticsModuel;

      private StatisticsComponentImpl(StatisticsModuel statisticsModuel) {
          this.statisticsModuel = Preconditions.checkNotNull(statisticsModuel);
          initialize();
      }

      private void initialize() {
          // Arguments are positional: the sys-man and tour check-in repositories, the app
          // id, the permissions controller, then the company manager.
          this.statisticsPresenterProvider = StatisticsPresenter_Factory.create(MembersInjectors.<StatisticsPresenter>noOp(), DaggerMainApplicationComponent.this.sysManRepositoryProvider, DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider, DaggerMainApplicationComponent.this.provideAppIdProvider, UserComponentImpl.this.providePermissionsControllerProvider, UserComponentImpl.this.provideCompanyManagerProvider);
      }

      /**
       * This returns a new presenter on every call because the provider is not cached.
       */
      public StatisticsPresenter statisticsPresenter() {
          return this.statisticsPresenterProvider.get();
      }
    }

    private final class WorkorderManagerComponentImpl implements WorkorderManagerComponent {
      private final WorkorderManagerModule workorderManagerModule;

      private WorkorderManagerComponentImpl(WorkorderManagerModule workorderManagerModule) {
        // A null module fails here with a NullPointerException rather than later, when a provider
        // first needs it.
        this.workorderManagerModule = Preconditions.checkNotNull(workorderManagerModule);
      }

      @Override
      public OrderListComponent orderListComponent() {
        // A new subcomponent is created on every call, so nothing it builds is shared between
        // calls.
        return new OrderListComponentImpl();
      }

      @Override
      public OrderControlComponent orderControlComponent() {
        // A new instance is created per call, with nothing shared between calls.
        return new OrderControlComponentImpl();
      }

      @Override
      public WorkOrderStatisticsComponent WorkOrderStatisticsComponent() {
        // A new instance is created per call, and each one has its own repository provider.
        return new WorkOrderStatisticsComponentImpl();
      }

      /**
       * Its repository and presenter providers are assigned only inside initialize(). Any get()
       * before initialize() runs hits a null field.
       */
      private final class OrderListComponentImpl implements OrderListComponent {
        private Provider<WorkOrderRepository> workOrderRepositoryProvider;

        private Provider<OrderListPresenter> orderListPresenterProvider;

        private OrderListComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Local comes before remote here, the reverse of the order used for
          // DefectRepository_Factory. The order must match WorkOrderRepository's constructor.
          this.workOrderRepositoryProvider =
              WorkOrderRepository_Factory.create(
                  workOrderRepositoryLocalDataSourceProvider,
                  workOrderRepositoryRemoteDataSourceProvider);
          // This must follow the repository assignment, because the factory captures that
          // provider's reference.
          this.orderListPresenterProvider =
              OrderListPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  workOrderRepositoryProvider,
                  dataDictRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.provideUserIdProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  sysManRepositoryProvider);
        }

        @Override
        public void inject(WorkorderManagerActivity activity) {
          // Uses the members injector held by the enclosing UserComponentImpl, not one built in
          // this class.
          workorderManagerActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public OrderListPresenter providesOrderListPresenter() {
          return orderListPresenterProvider.get();
        }
      }

      private final class OrderControlComponentImpl implements OrderControlComponent {
        private Provider<OrderControlPresenter> orderControlPresenterProvider;

        private OrderControlComponentImpl() {
          initialize();
        }

        private void initialize() {
          // The presenter has no constructor dependencies, only a no-op members injector, so each
          // get() returns a new presenter.
          this.orderControlPresenterProvider = OrderControlPresenter_Factory.create(MembersInjectors.<OrderControlPresenter>noOp());
        }

        @Override
        public OrderControlPresenter orderControlPresenter() {
          // The provider is unscoped, so each call builds a fresh presenter.
          return orderControlPresenterProvider.get();
        }
      }

      private final class WorkOrderStatisticsComponentImpl implements WorkOrderStatisticsComponent {
        private final WorkOrderStatisticsModule workOrderStatisticsModule = new WorkOrderStatisticsModule();

        private Provider<WorkOrderRepository> workOrderRepositoryProvider;

        /**
         * This is a raw Provider, so the bean type is not checked when it is passed to the
         * presenter factory.
         */
        private Provider providesBeanProvider;

        private Provider<WorkOrderStatisticsPresenter> workOrderStatisticsPresenterProvider;

        private WorkOrderStatisticsComponentImpl() {
          initialize();
        }

        /**
         * Providers are assigned in dependency order. The presenter factory keeps the provider
         * references it is given, so it must come after the providers it consumes, or it would
         * hold nulls.
         */
        private void initialize() {
          // The repository provider is unscoped and created per component, so each presenter gets
          // its own WorkOrderRepository over the shared local and remote data sources.
          this.workOrderRepositoryProvider = WorkOrderRepository_Factory.create(
              DaggerMainApplicationComponent.this.workOrderRepositoryLocalDataSourceProvider, DaggerMainApplicationComponent.this.workOrderRepositoryRemoteDataSourceProvider);
          this.providesBeanProvider = WorkOrderStatisticsModule_ProvidesBeanFactory.create(workOrderStatisticsModule);
          // Argument order must match the presenter constructor's parameter order. Several
          // arguments share a type, so swapping them still compiles but wires the wrong values.
          this.workOrderStatisticsPresenterProvider = WorkOrderStatisticsPresenter_Factory.create(MembersInjectors.<WorkOrderStatisticsPresenter>noOp(), workOrderRepositoryProvider, providePermissionsControllerProvider, DaggerMainApplicationComponent.this.sysManRepositoryProvider, providesBeanProvider, provideCompanyManagerProvider, DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
        }

        @Override
        public WorkOrderStatisticsPresenter presenter() {
          // The provider is unscoped, so each call builds a fresh presenter and repository.
          return workOrderStatisticsPresenterProvider.get();
        }
      }
    }

    private final class DeviceMaintainRecordComponentImpl implements DeviceMaintainRecordComponent {
      private final DeviceMaintainRecordModule deviceMaintainRecordModule;

      private Provider<Long> providesDevIdProvider;

      private Provider<Long> providesStationProvider;

      private Provider<DeviceMaintainRecordPresenter> deviceMaintainRecordPresenterProvider;

      private DeviceMaintainRecordComponentImpl(
          DeviceMaintainRecordModule deviceMaintainRecordModule) {
        // A null module throws immediately, so no half-built component is returned.
        this.deviceMaintainRecordModule = Preconditions.checkNotNull(deviceMaintainRecordModule);
        initialize();
      }

      /**
       * The id providers must be set before the presenter factory, which captures them when it is
       * created.
       */
      private void initialize() {
        this.providesDevIdProvider = DeviceMaintainRecordModule_ProvidesDevIdFactory.create(deviceMaintainRecordModule);
        this.providesStationProvider = DeviceMaintainRecordModule_ProvidesStationFactory.create(deviceMaintainRecordModule);
        // The dev id and station are both Long, so their order must match the presenter
        // constructor exactly.
        this.deviceMaintainRecordPresenterProvider = DeviceMaintainRecordPresenter_Factory.create(MembersInjectors.<DeviceMaintainRecordPresenter>noOp(), providesDevIdProvider, providesStationProvider, DaggerMainApplicationComponent.this.devicesRepositoryProvider, DaggerMainApplicationComponent.this.dataDictRepositoryProvider, DaggerMainApplicationComponent.this.qiniuServiceProvider);
      }

      @Override
      public DeviceMaintainRecordPresenter preseter() {
        // The provider is unscoped, so each call creates a new presenter.
        return deviceMaintainRecordPresenterProvider.get();
      }
    }

    private final class FeedbackComponentImpl implements FeedbackComponent {
      private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

      private final FeedbackModule feedbackModule;

      private Provider<FeedbackPresenter> feedbackPresenterProvider;

      private FeedbackComponentImpl(FeedbackModule feedbackModule) {
        this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
        initialize();
      }

      private void initialize() {
        // The activity injector depends only on the application-wide UserManager provider.
        this.feedbackActivityMembersInjector = FeedbackActivity_MembersInjector.create(DaggerMainApplicationComponent.this.provideUserManagerProvider);
        // This reads provideUserIdProvider, provideCompanyManagerProvider and
        // providePermissionsControllerProvider from the enclosing UserComponentImpl. They must
        // already be assigned when this component is built, or the factory captures null.
        this.feedbackPresenterProvider = FeedbackPresenter_Factory.create(MembersInjectors.<FeedbackPresenter>noOp(), provideUserIdProvider, DaggerMainApplicationComponent.this.qiniuServiceProvider, DaggerMainApplicationComponent.this.feedbackRepositoryProvider, provideCompanyManagerProvider, providePermissionsControllerProvider);
      }

      @Override
      public void inject(FeedbackFragment feedbackFragment) {
        // The fragment has no injected members, so this call does nothing. Fragments are expected
        // to get their presenter through FeedbackPresenter() instead.
        MembersInjectors.<FeedbackFragment>noOp().injectMembers(feedbackFragment);
      }

      @Override
      public void inject(FeedbackActivity feedbackActivity) {
        // This sets only the UserManager-backed members on the activity. The presenter is not
        // injected here.
        feedbackActivityMembersInjector.injectMembers(feedbackActivity);
      }

      @Override
      public FeedbackPresenter FeedbackPresenter() {
        // The provider is unscoped, so each call creates a new presenter.
        return feedbackPresenterProvider.get();
      }
    }

    private final class DeviceMaintenanceComponentImpl implements DeviceMaintenanceComponent {
      private final DeviceMaintenanceModule deviceMaintenanceModule;

      private Provider<Long> getDevIDProvider;

      private Provider<Integer> getDevTypeProvider;

      private Provider<Long> providesStationIdProvider;

      private Provider<DeviceMaintenancePresenter> deviceMaintenancePresenterProvider;

      private DeviceMaintenanceComponentImpl(DeviceMaintenanceModule deviceMaintenanceModule) {
        // A null module throws here, before initialize() captures it.
        this.deviceMaintenanceModule = Preconditions.checkNotNull(deviceMaintenanceModule);
        initialize();
      }

      /**
       * The same ordering rule applies here: the three module providers come first, then the
       * presenter factory that reads them.
       */
      private void initialize() {
        this.getDevIDProvider = DeviceMaintenanceModule_GetDevIDFactory.create(deviceMaintenanceModule);
        this.getDevTypeProvider = DeviceMaintenanceModule_GetDevTypeFactory.create(deviceMaintenanceModule);
        this.providesStationIdProvider = DeviceMaintenanceModule_ProvidesStationIdFactory.create(deviceMaintenanceModule);
        // The dev ID and station id are both Long, so their order must match the presenter
        // constructor exactly.
        this.deviceMaintenancePresenterProvider = DeviceMaintenancePresenter_Factory.create(MembersInjectors.<DeviceMaintenancePresenter>noOp(), getDevIDProvider, getDevTypeProvider, providesStationIdProvider, DaggerMainApplicationComponent.this.devicesRepositoryProvider, DaggerMainApplicationComponent.this.dataDictRepositoryProvider, DaggerMainApplicationComponent.this.qiniuServiceProvider);
      }

      @Override
      public DeviceMaintenancePresenter presenter() {
        return deviceMaintenancePresenterProvider.get();
      }
    }

    private final class DeviceMaintenanceAddComponentImpl implements DeviceMaintenanceAddComponent {
      private final DeviceMaintenanceAddModule deviceMaintenanceAddModule;

      private final ActivityModule activityModule;

      private Provider<Integer> providesTypeIdProvider;

      private Provider<String> providesTypeNameProvider;

      private Provider<Integer> providesDevTypeProvider;

      private Provider<Long> providesDevIDProvider;

      private Provider<Long> providesStationIdProvider;

      private Provider<DeviceMaintenanceAddPresenter> deviceMaintenanceAddPresenterProvider;

      private DeviceMaintenanceAddComponentImpl(
          DeviceMaintenanceAddModule deviceMaintenanceAddModule, ActivityModule activityModule) {
        // Both modules are null-checked before initialize(), so a null from either one fails
        // construction.
        this.deviceMaintenanceAddModule = Preconditions.checkNotNull(deviceMaintenanceAddModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      /**
       * The five module-backed providers must exist before the presenter factory captures them.
       */
      private void initialize() {
        this.providesTypeIdProvider = DeviceMaintenanceAddModule_ProvidesTypeIdFactory.create(deviceMaintenanceAddModule);
        this.providesTypeNameProvider = DeviceMaintenanceAddModule_ProvidesTypeNameFactory.create(deviceMaintenanceAddModule);
        this.providesDevTypeProvider = DeviceMaintenanceAddModule_ProvidesDevTypeFactory.create(deviceMaintenanceAddModule);
        this.providesDevIDProvider = DeviceMaintenanceAddModule_ProvidesDevIDFactory.create(deviceMaintenanceAddModule);
        this.providesStationIdProvider = DeviceMaintenanceAddModule_ProvidesStationIdFactory.create(deviceMaintenanceAddModule);
        // The order here matters: the type id, type name and dev type come before the repositories
        // and Qiniu service, and the user id comes before the device and station ids. The Long and
        // Integer arguments can be swapped silently.
        this.deviceMaintenanceAddPresenterProvider = DeviceMaintenanceAddPresenter_Factory.create(MembersInjectors.<DeviceMaintenanceAddPresenter>noOp(), providesTypeIdProvider, providesTypeNameProvider, providesDevTypeProvider, DaggerMainApplicationComponent.this.dataDictRepositoryProvider, DaggerMainApplicationComponent.this.devicesRepositoryProvider, DaggerMainApplicationComponent.this.qiniuServiceProvider, provideUserIdProvider, providesDevIDProvider, providesStationIdProvider);
      }

      @Override
      public DeviceMaintenanceAddPresenter presenter() {
        return deviceMaintenanceAddPresenterProvider.get();
      }
    }

    private final class AddCompanyComponentImpl implements AddCompanyComponent {
      private MembersInjector<AddCompanyActivity> addCompanyActivityMembersInjector;

      private final AddCompanyModule addCompanyModule;

      private final ActivityModule activityModule;

      private Provider<FragmentManager> provideSupportFragmentManagerProvider;

      private Provider<AddCompanyPresenter> addCompanyPresenterProvider;

      private AddCompanyComponentImpl(AddCompanyModule addCompanyModule,
          ActivityModule activityModule) {
        // The null checks come before initialize(), which hands activityModule to the
        // fragment-manager factory.
        this.addCompanyModule = Preconditions.checkNotNull(addCompanyModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      private void initialize() {
        this.addCompanyActivityMembersInjector = AddCompanyActivity_MembersInjector.create(DaggerMainApplicationComponent.this.provideUserManagerProvider);
        // DoubleCheck caches the first FragmentManager it gets, so every presenter built by this
        // component instance shares one manager tied to the ActivityModule given at construction.
        // Dropping the wrapper would ask the module again on each get().
        this.provideSupportFragmentManagerProvider = DoubleCheck.provider(ActivityModule_ProvideSupportFragmentManagerFactory.create(activityModule));
        // None of these providers is scoped except the FragmentManager, so each call to
        // providesAddCompanyPresenter() builds a new presenter with its own unscoped dependencies.
        this.addCompanyPresenterProvider = AddCompanyPresenter_Factory.create(MembersInjectors.<AddCompanyPresenter>noOp(), DaggerMainApplicationComponent.this.qiniuServiceProvider, DaggerMainApplicationComponent.this.sysManRepositoryProvider, provideSupportFragmentManagerProvider, providePermissionsControllerProvider, DaggerMainApplicationComponent.this.mainRepositoryProvider, DaggerMainApplicationComponent.this.provideAppIdProvider, provideUserIdProvider, provideCompanyManagerProvider);
      }

      @Override
      public void inject(AddCompanyActivity addCompanyActivity) {
        addCompanyActivityMembersInjector.injectMembers(addCompanyActivity);
      }

      @Override
      public void inject(AddCompanyFragment companyFragment) {
        // This is a no-op injection, because the fragment declares no injected members.
        MembersInjectors.<AddCompanyFragment>noOp().injectMembers(companyFragment);
      }

      @Override
      public AddCompanyPresenter providesAddCompanyPresenter() {
        return addCompanyPresenterProvider.get();
      }
    }

    private final class OrderDisposeCommponentImpl implements OrderDisposeCommponent {
      private MembersInjector<OrderDisposeActivity> orderDisposeActivityMembersInjector;

      private final OrderDisposeModule orderDisposeModule;

      private Provider<WorkOrderRepository> workOrderRepositoryProvider;

      private Provider<OrderDisposePresenter> orderDisposePresenterProvider;

      private OrderDisposeCommponentImpl(OrderDisposeModule orderDisposeModule) {
        this.orderDisposeModule = Preconditions.checkNotNull(orderDisposeModule);
        initialize();
      }

      private void initialize() {
        this.orderDisposeActivityMembersInjector = OrderDisposeActivity_MembersInjector.create(DaggerMainApplicationComponent.this.provideUserManagerProvider);
        // This is a separate repository factory from the statistics component's, so order dispose
        // and statistics never share one repository instance.
        this.workOrderRepositoryProvider = WorkOrderRepository_Factory.create(
                DaggerMainApplicationComponent.this.workOrderRepositoryLocalDataSourceProvider, DaggerMainApplicationComponent.this.workOrderRepositoryRemoteDataSourceProvider);
        this.orderDisposePresenterProvider = OrderDisposePresenter_Factory.create(MembersInjectors.<OrderDisposePresenter>noOp(), workOrderRepositoryProvider, DaggerMainApplicationComponent.this.dataDictRepositoryProvider, DaggerMainApplicationComponent.this.sysManRepositoryProvider, DaggerMainApplicationComponent.this.qiniuServiceProvider, provideUserIdProvider, provideCompanyManagerProvider);
      }

      @Override
      public void inject(OrderDisposeFragment orderDisposeFragment) {
        // This is a no-op injection, because the fragment declares no injected members.
        MembersInjectors.<OrderDisposeFragment>noOp().injectMembers(orderDisposeFragment);
      }

      @Override
      public void inject(OrderDisposeActivity orderDisposeActivity) {
        orderDisposeActivityMembersInjector.injectMembers(orderDisposeActivity);
      }

      @Override
      public OrderDisposePresenter OrderDisposePresenter() {
        return orderDisposePresenterProvider.get();
      }
    }

    private final class EventHistoryComponentImpl implements EventHistoryComponent {
      private final EventHistoryModule eventHistoryModule;

      private MembersInjector<EventHistoryActivity> eventHistoryActivityMembersInjector;

      private EventHistoryComponentImpl(EventHistoryModule eventHistoryModule) {
        // A null module fails right here with an exception, before any provider is built, so a
        // half-built component is never returned.
        this.eventHistoryModule = Preconditions.checkNotNull(eventHistoryModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // The activity gets whatever the application-level user manager and RxBus providers
        // return. Nothing module-specific is injected into it.
        this.eventHistoryActivityMembersInjector =
            EventHistoryActivity_MembersInjector.create(provideUserManagerProvider, rxBusProvider);
      }

      @Override
      public void inject(EventHistoryActivity activity) {
        // Fills the activity's injected fields. Call this before the activity reads any of them.
        eventHistoryActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public EventSelectComponent getEventSelectComponent(EventSelectModule eventSelectModule) {
        // Each call builds a new subcomponent from the module passed in. Its scoped
        // EventSelectBean belongs to that instance alone.
        return new EventSelectComponentImpl(eventSelectModule);
      }

      @Override
      public EventStatComponent getEventStatComponent(EventStatModule eventStatModule) {
        // A new subcomponent per call, so each caller's presenter provider is separate.
        return new EventStatComponentImpl(eventStatModule);
      }

      /**
       * Child of EventHistoryComponentImpl. It reads stations, events, company and user id from
       * the enclosing UserComponentImpl, and the data dictionary and application from the root
       * component.
       */
      private final class EventSelectComponentImpl
          implements EventSelectComponent {
        private final EventSelectModule eventSelectModule;

        private Provider<EventSelectBean> providesEventSelectBeanProvider;

        private Provider<EventSelectPresenter> eventSelectPresenterProvider;

        private EventSelectComponentImpl(
            EventSelectModule eventSelectModule) {
          // Fails with an exception on a null module before initialize() runs.
          this.eventSelectModule = Preconditions.checkNotNull(eventSelectModule);
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // DoubleCheck memoizes the bean, so every presenter from this component instance shares
          // one EventSelectBean. Two separate subcomponent instances hold two separate beans.
          this.providesEventSelectBeanProvider =
              DoubleCheck.provider(
                  EventSelectModule_ProvidesEventSelectBeanFactory.create(eventSelectModule));
          // This must run after the bean provider is assigned. The factory keeps the provider
          // reference it is given, and a null field here would reach the presenter as null.
          this.eventSelectPresenterProvider =
              EventSelectPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  providesEventSelectBeanProvider,
                  dataDictRepositoryProvider,
                  stationsRepositoryProvider,
                  eventsRepositoryProvider,
                  provideCompanyManagerProvider,
                  provideUserIdProvider,
                  provideApplicationProvider);
        }

        @Override
        public EventSelectPresenter presenter() {
          // The presenter factory is not wrapped in DoubleCheck, so every call returns a new
          // presenter. Only the bean behind it is shared.
          return eventSelectPresenterProvider.get();
        }
      }

      private final class EventStatComponentImpl
          implements EventStatComponent {
        private final EventStatModule eventStatModule;

        private Provider<EventStatPresenter> eventStatPresenterProvider;

        /**
         * Fails on a null module. The module is stored but never read in initialize().
         */
        private EventStatComponentImpl(EventStatModule eventStatModule) {
          this.eventStatModule = Preconditions.checkNotNull(eventStatModule);
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.eventStatPresenterProvider =
              EventStatPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  EventStatBean_Factory.create(),
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.stationsRepositoryProvider,
                  UserComponentImpl.this.eventsRepositoryProvider,
                  UserComponentImpl.this.provideUserIdProvider,
                  hisDataRepositoryProvider,
                  contextProvider);
        }

        @Override
        public EventStatPresenter getChartPresenter() {
          // A new presenter on each call. Keep the result if the chart needs to hold state across
          // calls.
          return eventStatPresenterProvider.get();
        }
      }
    }

    /**
     * Subgraph for one device, built from one DeviceInfoModule.
     */
    private final class DeviceInfoComponentImpl implements DeviceInfoComponent {
      private final DeviceInfoModule deviceInfoModule;

      private Provider<Long> provideDevIdProvider;

      private Provider<Integer> provideWorkspaceProvider;

      private Provider<Long> providesStationIdProvider;

      private Provider<Integer> provideDevTypeProvider;

      private DeviceInfoComponentImpl(DeviceInfoModule deviceInfoModule) {
        // A null module throws NullPointerException here.
        this.deviceInfoModule = Preconditions.checkNotNull(deviceInfoModule);
        initialize();
      }

      /**
       * These providers are not wrapped in DoubleCheck, so every get() calls the module method
       * again; values are only stable if the module returns the same value each time.
       */
      private void initialize() {
        this.provideDevTypeProvider =
            DeviceInfoModule_ProvideDevTypeFactory.create(deviceInfoModule);
        this.provideDevIdProvider =
            DeviceInfoModule_ProvideDevIdFactory.create(deviceInfoModule);
        this.provideWorkspaceProvider =
            DeviceInfoModule_ProvideWorkspaceFactory.create(deviceInfoModule);
        this.providesStationIdProvider =
            DeviceInfoModule_ProvidesStationIdFactory.create(deviceInfoModule);
      }

      @Override
      public DevicePropertiesComponent devicePropertiesComponent() {
        return new DevicePropertiesComponentImpl();
      }

      @Override
      public DeviceRealDataComponent deviceRealDataComponent() {
        return new DeviceRealDataComponentImpl();
      }

      @Override
      public DeviceBusinessComponent deviceMaintenanceComponent() {
        return new DeviceBusinessComponentImpl();
      }

      /**
       * Properties screen. Device type is passed before device id.
       */
      private final class DevicePropertiesComponentImpl implements DevicePropertiesComponent {
        private Provider<DevicePropertiesPresenter> devicePropertiesPresenterProvider;

        private DevicePropertiesComponentImpl() {
          initialize();
        }

        private void initialize() {
          // Device type and workspace are Integer, and device id and station id are Long, so
          // swapped arguments of the same type would compile. Keep the constructor order.
          this.devicePropertiesPresenterProvider =
              DevicePropertiesPresenter_Factory.create(
                  MembersInjectors.<DevicePropertiesPresenter>noOp(),
                  provideDevTypeProvider,
                  provideDevIdProvider,
                  devicesRepositoryProvider,
                  dataDictRepositoryProvider,
                  qiniuServiceProvider);
        }

        @Override
        public DevicePropertiesPresenter presenter() {
          return devicePropertiesPresenterProvider.get();
        }
      }

      private final class DeviceRealDataComponentImpl implements DeviceRealDataComponent {
        private Provider<DeviceRealDataPresenter> deviceRealDataPresenterProvider;

        private DeviceRealDataComponentImpl() {
          initialize();
        }

        /**
         * Takes the device's own station id from DeviceInfoModule, not from any station component.
         */
        private void initialize() {
          this.deviceRealDataPresenterProvider =
              DeviceRealDataPresenter_Factory.create(
                  MembersInjectors.<DeviceRealDataPresenter>noOp(),
                  provideDevTypeProvider,
                  provideDevIdProvider,
                  provideWorkspaceProvider,
                  devicesRepositoryProvider,
                  dataDictRepositoryProvider,
                  realDataRepositoryProvider,
                  providesStationIdProvider,
                  providePermissionsControllerProvider,
                  provideCompanyManagerProvider);
        }

        @Override
        public DeviceRealDataPresenter presenter() {
          return deviceRealDataPresenterProvider.get();
        }
      }

      /**
       * Business screen, returned by deviceMaintenanceComponent().
       */
      private final class DeviceBusinessComponentImpl implements DeviceBusinessComponent {
        private Provider<DefectRepository> defectRepositoryProvider;

        private Provider<DeviceBusinessPresenter> deviceBusinessPresenterProvider;

        private DeviceBusinessComponentImpl() {
          initialize();
        }

        private void initialize() {
          // DefectRepository is unscoped, so each business presenter gets its own repository built
          // on the shared remote and local data sources. Remote must come first to match the
          // factory parameters.
          this.defectRepositoryProvider =
              DefectRepository_Factory.create(
                  defectrepositoryRemoteDataSourceProvider,
                  defectrepositoryLocalDataSourceProvider);
          // Here device id comes before device type, the reverse of the properties and real-data
          // presenters.
          this.deviceBusinessPresenterProvider =
              DeviceBusinessPresenter_Factory.create(
                  MembersInjectors.<DeviceBusinessPresenter>noOp(),
                  provideDevIdProvider,
                  provideDevTypeProvider,
                  providesStationIdProvider,
                  devicesRepositoryProvider,
                  dataDictRepositoryProvider,
                  defectRepositoryProvider,
                  provideCompanyManagerProvider);
        }

        @Override
        public DeviceBusinessPresenter presenter() {
          return deviceBusinessPresenterProvider.get();
        }
      }
    }

    /**
     * Subcomponent for a single MCU. The MCU id, workspace and station id all come from the module
     * passed to it.
     */
    private final class McuInfoComponentImpl implements McuInfoComponent {
      private final McuInfoModule mcuInfoModule;

      private Provider<Long> provideMcuInfoIdProvider;

      private Provider<Integer> provideWorkspaceProvider;

      private Provider<Long> providesStationIdProvider;

      private McuInfoComponentImpl(McuInfoModule mcuInfoModule) {
        // A null module fails here, which keeps the three module factories below from ever being
        // built over null.
        this.mcuInfoModule = Preconditions.checkNotNull(mcuInfoModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // These factories are unscoped, so each get() asks the module again. The value stays the
        // same only if the module returns the same value each time.
        this.provideMcuInfoIdProvider =
            McuInfoModule_ProvideMcuInfoIdFactory.create(mcuInfoModule);
        this.provideWorkspaceProvider =
            McuInfoModule_ProvideWorkspaceFactory.create(mcuInfoModule);
        this.providesStationIdProvider =
            McuInfoModule_ProvidesStationIdFactory.create(mcuInfoModule);
      }

      @Override
      public McuRealDataComponent mcuRealDataComponent() {
        // Each call builds a new child, and the child rebuilds its presenter provider. Children of
        // the same McuInfoComponentImpl still share this MCU's id, workspace and station
        // providers.
        return new McuRealDataComponentImpl();
      }

      @Override
      public McuPropertiesComponent mcuPropertiesComponent() {
        return new McuPropertiesComponentImpl();
      }

      @Override
      public McuBusinessComponent mcuBusinessComponent() {
        return new McuBusinessComponentImpl();
      }

      private final class McuRealDataComponentImpl
          implements McuRealDataComponent {
        private Provider<McuRealDataPresenter> mcuRealDataPresenterProvider;

        private McuRealDataComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The order of the arguments must match the presenter's constructor. Swapping two
          // providers of the same type, such as the two Long ids, would still compile but pass the
          // wrong value.
          this.mcuRealDataPresenterProvider =
              McuRealDataPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  provideMcuInfoIdProvider,
                  provideWorkspaceProvider,
                  devicesRepositoryProvider,
                  dataDictRepositoryProvider,
                  realDataRepositoryProvider,
                  providesStationIdProvider,
                  provideCompanyManagerProvider,
                  providePermissionsControllerProvider);
        }

        @Override
        public McuRealDataPresenter presenter() {
          return mcuRealDataPresenterProvider.get();
        }
      }

      private final class McuPropertiesComponentImpl
          implements McuPropertiesComponent {
        private Provider<McuPropertiesPresenter> mcuPropertiesPresenterProvider;

        private McuPropertiesComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Only the MCU id and device repository are needed. Workspace and station id are not
          // used by this presenter.
          this.mcuPropertiesPresenterProvider =
              McuPropertiesPresenter_Factory.create(
                  MembersInjectors.noOp(), provideMcuInfoIdProvider, devicesRepositoryProvider);
        }

        @Override
        public McuPropertiesPresenter presenter() {
          return mcuPropertiesPresenterProvider.get();
        }
      }

      private final class McuBusinessComponentImpl implements McuBusinessComponent {
        private Provider<DefectRepository> defectRepositoryProvider;

        private Provider<McuBusinessPresenter> mcuBusinessPresenterProvider;

        private McuBusinessComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The repository factory is unscoped, so every get() builds a new DefectRepository over
          // the shared data sources. Remote comes before local here, the reverse of the order used
          // in WorkOrderRepository_Factory.
          this.defectRepositoryProvider =
              DefectRepository_Factory.create(
                  defectrepositoryRemoteDataSourceProvider, defectrepositoryLocalDataSourceProvider);
          // The defect repository provider is assigned first because the presenter factory
          // captures its reference right away.
          this.mcuBusinessPresenterProvider =
              McuBusinessPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  provideMcuInfoIdProvider,
                  devicesRepositoryProvider,
                  dataDictRepositoryProvider,
                  defectRepositoryProvider,
                  provideCompanyManagerProvider,
                  qiniuServiceProvider,
                  providesStationIdProvider);
        }

        @Override
        public McuBusinessPresenter presenter() {
          // Every call returns a new presenter with a new DefectRepository.
          return mcuBusinessPresenterProvider.get();
        }
      }
    }

    /**
     * Subcomponent for the defect manager screen. It owns one memoized DefectChartBean, which is
     * shared by every chart presenter created under this instance.
     */
    private final class DefectManagerComponentImpl
        implements DefectManagerComponent {
      private final DefectManagerModule defectManagerModule;

      private MembersInjector<DefectManagerActivity> defectManagerActivityMembersInjector;

      private Provider<DefectChartBean> provideDefectChartBeanProvider;

      private DefectManagerComponentImpl(
          DefectManagerModule defectManagerModule) {
        this.defectManagerModule = Preconditions.checkNotNull(defectManagerModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // The activity gets the user manager, RxBus and the per-user badge manager. That third
        // provider ties this component to its UserComponentImpl.
        this.defectManagerActivityMembersInjector =
            DefectManagerActivity_MembersInjector.create(
                provideUserManagerProvider, rxBusProvider, providesBadgeNumberManagerProvider);
        // DoubleCheck gives one DefectChartBean for the life of this component instance, no matter
        // how many DefectChartComponentImpl children are created.
        this.provideDefectChartBeanProvider =
            DoubleCheck.provider(
                DefectManagerModule_ProvideDefectChartBeanFactory.create(defectManagerModule));
      }

      @Override
      public void inject(DefectManagerActivity activity) {
        defectManagerActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public DefectQueryComponent defectQueryComponent(
          DefectQueryModule defectQueryModule) {
        // Each call builds a new query subcomponent with its own repository providers.
        return new DefectQueryComponentImpl(defectQueryModule);
      }

      @Override
      public DefectChartComponent defectChartComponent() {
        // A new child on each call. Each one still reads the parent's single chart bean.
        return new DefectChartComponentImpl();
      }

      private final class DefectChartComponentImpl
          implements DefectChartComponent {
        private Provider<ObjectModelRepository> objectModelRepositoryProvider;

        private Provider<DefectRepository> defectRepositoryProvider;

        private Provider<DefectChartPresenter> defectChartPresenterProvider;

        private DefectChartComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Both repository providers are unscoped, and they are rebuilt inside each child, so
          // charts and queries never share a repository instance.
          this.defectRepositoryProvider =
              DefectRepository_Factory.create(
                  defectrepositoryRemoteDataSourceProvider, defectrepositoryLocalDataSourceProvider);
          this.objectModelRepositoryProvider =
              ObjectModelRepository_Factory.create(
                  providesObjectModeLocalProvider, providesObjectModeRemoteProvider);
          // Both repository providers must be assigned before this line, because the factory
          // stores the references it receives. The chart bean is taken from the parent, so state
          // written to it is visible to every chart presenter under the same
          // DefectManagerComponentImpl.
          this.defectChartPresenterProvider =
              DefectChartPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  UserComponentImpl.this.stationsRepositoryProvider,
                  defectRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  DefectManagerComponentImpl.this.provideDefectChartBeanProvider,
                  dataDictRepositoryProvider,
                  provideApplicationProvider,
                  provideUserIdProvider,
                  objectModelRepositoryProvider,
                  providePermissionsControllerProvider);
        }

        @Override
        public DefectChartPresenter presenter() {
          // A new presenter on each call. Only the chart bean behind it is shared.
          return defectChartPresenterProvider.get();
        }
      }

      private final class DefectQueryComponentImpl
          implements DefectQueryComponent {
        private final DefectQueryModule defectQueryModule;

        private Provider<ObjectModelRepository> objectModelRepositoryProvider;

        private Provider<DefectRepository> defectRepositoryProvider;

        private Provider<DefectQueryPresenter> defectQueryPresenterProvider;

        private MembersInjector<DefectQueryFragment> defectQueryFragmentMembersInjector;

        private DefectQueryComponentImpl(
            DefectQueryModule defectQueryModule) {
          // Fails on a null module. The stored module is not read in initialize().
          this.defectQueryModule = Preconditions.checkNotNull(defectQueryModule);
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.defectRepositoryProvider =
              DefectRepository_Factory.create(
                  defectrepositoryRemoteDataSourceProvider, defectrepositoryLocalDataSourceProvider);
          this.objectModelRepositoryProvider =
              ObjectModelRepository_Factory.create(
                  providesObjectModeLocalProvider, providesObjectModeRemoteProvider);
          // The argument order must match the presenter constructor. The user-id and company
          // providers come from UserComponentImpl, and the rest come from the root component.
          this.defectQueryPresenterProvider =
              DefectQueryPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  defectRepositoryProvider,
                  UserComponentImpl.this.stationsRepositoryProvider,
                  dataDictRepositoryProvider,
                  provideUserIdProvider,
                  devicesRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  objectModelRepositoryProvider,
                  providePermissionsControllerProvider);
          // The fragment gets only the data dictionary and RxBus. Its presenter is obtained
          // separately through Presenter().
          this.defectQueryFragmentMembersInjector =
              DefectQueryFragment_MembersInjector.create(dataDictRepositoryProvider, rxBusProvider);
        }

        @Override
        public DefectQueryPresenter Presenter() {
          // A new presenter with new repositories on each call.
          return defectQueryPresenterProvider.get();
        }

        @Override
        public void inject(DefectQueryFragment fragment) {
          // Fills the fragment's fields. Call this before the fragment uses the data dictionary or
          // RxBus.
          defectQueryFragmentMembersInjector.injectMembers(fragment);
        }
      }
    }

    /**
     * Subgraph for one station, built from one StationModuleV2. Each screen component it hands out
     * is a fresh instance, so scoped values are cached per returned component, not per station.
     *
     * Holds the station module whose factories supply the station id, the workspace value and the
     * basic container to the nested station components.
     */
    private final class StationComponentV2Impl implements StationComponentV2 {
      private final StationModuleV2 stationModuleV2;

      private Provider<Long> provideStationIdProvider;

      private Provider<Integer> provideWorkspaceProvider;

      /**
       * A null module fails fast here with NullPointerException instead of later inside a factory.
       */
      private StationComponentV2Impl(StationModuleV2 stationModuleV2) {
        this.stationModuleV2 = Preconditions.checkNotNull(stationModuleV2);
        // Providers must be wired before any child component is created, because the children read
        // these fields when they initialize.
        initialize();
      }

      /**
       * DoubleCheck memoizes the first result, so station id and workspace are read from the
       * module once for this component and reused.
       */
      private void initialize() {
        this.provideStationIdProvider =
            DoubleCheck.provider(StationModuleV2_ProvideStationIdFactory.create(stationModuleV2));
        this.provideWorkspaceProvider =
            DoubleCheck.provider(StationModuleV2_ProvideWorkspaceFactory.create(stationModuleV2));
      }

      @Override
      public StationBasicComponent stationBasicComponent() {
        return new StationBasicComponentImpl();
      }

      @Override
      public com.jalnolin.application.station.v2.assets.StationAssetsComponent stationAssetsComponent() {
        return new v2_assets_StationAssetsComponentImpl();
      }

      @Override
      public StationMcuComponent stationMcuComponent() {
        return new v2_assets_mcu_StationMcuComponentImpl();
      }

      @Override
      public StationGraphComponent stationGraphComponent(ActivityModule activityModule) {
        return new StationGraphComponentImpl(activityModule);
      }

      @Override
      public StationVideoComponent stationVideoComponent() {
        return new StationVideoComponentImpl();
      }

      @Override
      public StationCircuitComponent stationCircuitComponent() {
        return new v2_assets_circuit_StationCircuitComponentImpl();
      }

      @Override
      public StationVideoReadyComponent stationVideoReadyComponent() {
        return new StationVideoReadyComponentImpl();
      }

      /**
       * Assets screen. It keeps its own MainModule, so the MainContainer here is separate from
       * those of the sibling circuit and mcu components created by StationComponentV2Impl.
       */
      private final class v2_assets_StationAssetsComponentImpl
          implements com.jalnolin.application.station.v2.assets.StationAssetsComponent {
        /**
         * Created at field initialization, so it exists before any nested circuit component's
         * initialize() reads it.
         */
        private final MainModule mainModule = new MainModule();

        private Provider<Long> provideStationIdProvider;

        private Provider<Integer> provideWorkspaceProvider;

        private Provider<MainContainer> providesMainContainerProvider;

        private Provider<StationAssetsPresenter> stationAssetsPresenterProvider;

        private v2_assets_StationAssetsComponentImpl() {
          initialize();
        }

        /**
         * Station id and workspace are re-wrapped instead of reusing the parent's providers, so
         * this component holds its own memoized copies of the same module values.
         */
        private void initialize() {
          this.provideStationIdProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideStationIdFactory.create(
                      StationComponentV2Impl.this.stationModuleV2));
          this.provideWorkspaceProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideWorkspaceFactory.create(
                      StationComponentV2Impl.this.stationModuleV2));
          this.providesMainContainerProvider =
              DoubleCheck.provider(MainModule_ProvidesMainContainerFactory.create(mainModule));
          // Arguments are positional and must follow the presenter constructor order. Station id,
          // workspace and MainContainer are scoped to this component; the repositories and user
          // values come from the enclosing graphs. The presenter provider itself is unscoped, so
          // every presenter() call builds a new presenter.
          this.stationAssetsPresenterProvider =
              StationAssetsPresenter_Factory.create(
                  MembersInjectors.<StationAssetsPresenter>noOp(),
                  provideStationIdProvider,
                  provideWorkspaceProvider,
                  DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  DaggerMainApplicationComponent.this.realDataRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.stationsRepositoryProvider,
                  providesMainContainerProvider);
        }

        @Override
        public StationAssetsPresenter presenter() {
          return stationAssetsPresenterProvider.get();
        }

        @Override
        public com.jalnolin.application.station.v2.assets.circuit.StationCircuitComponent
            stationCircuitComponent() {
          return new v2_assets_circuit_StationCircuitComponentImpl();
        }

        @Override
        public com.jalnolin.application.station.v2.assets.mcu.StationMcuComponent
            stationMcuComponent() {
          return new v2_assets_mcu_StationMcuComponentImpl();
        }

        /**
         * Mcu screen opened from the assets screen.
         */
        private final class v2_assets_mcu_StationMcuComponentImpl
            implements com.jalnolin.application.station.v2.assets.mcu.StationMcuComponent {
          private Provider<MainContainer> providesMainContainerProvider;

          private Provider<StationMcuPresenter> stationMcuPresenterProvider;

          private v2_assets_mcu_StationMcuComponentImpl() {
            initialize();
          }

          /**
           * Uses the parent's MainModule but wraps a new DoubleCheck, so the MainContainer is
           * cached separately from the parent's.
           */
          private void initialize() {
            this.providesMainContainerProvider =
                DoubleCheck.provider(
                    MainModule_ProvidesMainContainerFactory.create(
                        v2_assets_StationAssetsComponentImpl.this.mainModule));
            // Station id and workspace come from the enclosing assets component, so their values
            // match the assets screen.
            this.stationMcuPresenterProvider =
                StationMcuPresenter_Factory.create(
                    MembersInjectors.<StationMcuPresenter>noOp(),
                    v2_assets_StationAssetsComponentImpl.this.provideStationIdProvider,
                    DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                    v2_assets_StationAssetsComponentImpl.this.provideWorkspaceProvider,
                    providesMainContainerProvider);
          }

          @Override
          public StationMcuPresenter presenter() {
            return stationMcuPresenterProvider.get();
          }
        }

        /**
         * A child of the assets component. It reads the enclosing component's module and its
         * station id and workspace providers through the qualified outer this.
         */
        private final class v2_assets_circuit_StationCircuitComponentImpl
            implements com.jalnolin.application.station.v2.assets.circuit.StationCircuitComponent {
          private Provider<MainContainer> providesMainContainerProvider;

          private Provider<StationCircuitPresenter> stationCircuitPresenterProvider;

          private v2_assets_circuit_StationCircuitComponentImpl() {
            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            // The wrapper is built per circuit component instance over the shared module. Two
            // circuit components from the same assets component therefore hold separate cached
            // MainContainers.
            this.providesMainContainerProvider =
                DoubleCheck.provider(MainModule_ProvidesMainContainerFactory.create(mainModule));
            // The qualified this selects the assets component's station id and workspace fields.
            // This class also declares a providesMainContainerProvider, which is why that argument
            // is left unqualified and resolves to this class's own field.
            this.stationCircuitPresenterProvider =
                StationCircuitPresenter_Factory.create(
                    MembersInjectors.<StationCircuitPresenter>noOp(),
                    v2_assets_StationAssetsComponentImpl.this.provideStationIdProvider,
                    devicesRepositoryProvider,
                    dataDictRepositoryProvider,
                    v2_assets_StationAssetsComponentImpl.this.provideWorkspaceProvider,
                    providesMainContainerProvider);
          }

          @Override
          public StationCircuitPresenter presenter() {
            // The presenter is unscoped, so every call builds a new StationCircuitPresenter
            // sharing this component's cached MainContainer.
            return stationCircuitPresenterProvider.get();
          }
        }
      }

      /**
       * Graph screen. The ActivityModule is kept but not used by any provider wired here.
       */
      private final class StationGraphComponentImpl implements StationGraphComponent {
        private final ActivityModule activityModule;

        private Provider<Long> provideStationIdProvider;

        private Provider<Integer> provideGraphIdProvider;

        private Provider<Integer> provideElementIdProvider;

        private Provider<Integer> provideWorkspaceProvider;

        private Provider<StationGraphPresenter> stationGraphPresenterProvider;

        private StationGraphComponentImpl(ActivityModule activityModule) {
          // A null ActivityModule throws NullPointerException before any provider is built.
          this.activityModule = Preconditions.checkNotNull(activityModule);
          initialize();
        }

        /**
         * Each id is memoized per graph component. Graph id, element id and workspace are all
         * Integer providers, so mixing them up in the factory call below would still compile but
         * feed wrong values.
         */
        private void initialize() {
          this.provideStationIdProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideStationIdFactory.create(
                      StationComponentV2Impl.this.stationModuleV2));
          this.provideGraphIdProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideGraphIdFactory.create(
                      StationComponentV2Impl.this.stationModuleV2));
          this.provideElementIdProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideElementIdFactory.create(
                      StationComponentV2Impl.this.stationModuleV2));
          this.provideWorkspaceProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideWorkspaceFactory.create(
                      StationComponentV2Impl.this.stationModuleV2));
          // Order must match the presenter constructor. Resource URL and app id come from the
          // application graph, user id from the user graph.
          this.stationGraphPresenterProvider =
              StationGraphPresenter_Factory.create(
                  MembersInjectors.<StationGraphPresenter>noOp(),
                  provideStationIdProvider,
                  provideGraphIdProvider,
                  provideElementIdProvider,
                  provideWorkspaceProvider,
                  DaggerMainApplicationComponent.this.provideResUrlProvider,
                  UserComponentImpl.this.provideUserIdProvider,
                  DaggerMainApplicationComponent.this.provideAppIdProvider,
                  DaggerMainApplicationComponent.this.graphRepositoryProvider,
                  DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider);
        }

        @Override
        public StationGraphPresenter presenter() {
          return stationGraphPresenterProvider.get();
        }
      }

      /**
       * Video screen opened directly from the station. It has no providers of its own and reads
       * the station's memoized station id.
       */
      private final class StationVideoComponentImpl implements StationVideoComponent {
        private Provider<StationVideoPresenter> stationVideoPresenterProvider;

        private StationVideoComponentImpl() {
          initialize();
        }

        private void initialize() {
          // The unqualified provider names resolve to the nearest enclosing class that declares
          // them: station id from StationComponentV2Impl, the others from UserComponentImpl.
          this.stationVideoPresenterProvider =
              StationVideoPresenter_Factory.create(
                  MembersInjectors.<StationVideoPresenter>noOp(),
                  provideStationIdProvider,
                  stationsRepositoryProvider,
                  DaggerMainApplicationComponent.this.videoResponseProvider,
                  provideCompanyManagerProvider,
                  providePermissionsControllerProvider,
                  DaggerMainApplicationComponent.this.provideApplicationProvider);
        }

        @Override
        public StationVideoPresenter presenter() {
          return stationVideoPresenterProvider.get();
        }
      }

      /**
       * Ready screen before video. Its station id is memoized separately from the station
       * component's.
       */
      private final class StationVideoReadyComponentImpl implements StationVideoReadyComponent {
        private Provider<Long> provideStationIdProvider;

        private Provider<StationVideoReadyPresenter> stationVideoReadyPresenterProvider;

        private StationVideoReadyComponentImpl() {
          initialize();
        }

        private void initialize() {
          this.provideStationIdProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideStationIdFactory.create(
                      StationComponentV2Impl.this.stationModuleV2));
          // The factory takes application before company manager and permissions, unlike the video
          // presenter, so the order here must not be copied from the video wiring.
          this.stationVideoReadyPresenterProvider =
              StationVideoReadyPresenter_Factory.create(
                  MembersInjectors.<StationVideoReadyPresenter>noOp(),
                  provideStationIdProvider,
                  DaggerMainApplicationComponent.this.videoResponseProvider,
                  DaggerMainApplicationComponent.this.provideApplicationProvider,
                  provideCompanyManagerProvider,
                  providePermissionsControllerProvider);
        }

        @Override
        public StationVideoReadyPresenter presenter() {
          return stationVideoReadyPresenterProvider.get();
        }

        @Override
        public StationVideoComponent stationVideoComponent() {
          return new StationVideoComponentImpl();
        }

        // Video screen opened from the ready screen; uses this component's own station id.
        private final class StationVideoComponentImpl implements StationVideoComponent {
          private Provider<StationVideoPresenter> stationVideoPresenterProvider;

          private StationVideoComponentImpl() {
            initialize();
          }

          /**
           * Same wiring as the sibling video component except for the station id source; every
           * enclosing reference is qualified so it cannot resolve to the wrong outer field.
           */
          private void initialize() {
            this.stationVideoPresenterProvider =
                StationVideoPresenter_Factory.create(
                    MembersInjectors.<StationVideoPresenter>noOp(),
                    StationVideoReadyComponentImpl.this.provideStationIdProvider,
                    UserComponentImpl.this.stationsRepositoryProvider,
                    DaggerMainApplicationComponent.this.videoResponseProvider,
                    UserComponentImpl.this.provideCompanyManagerProvider,
                    UserComponentImpl.this.providePermissionsControllerProvider,
                    DaggerMainApplicationComponent.this.provideApplicationProvider);
          }

          @Override
          public StationVideoPresenter presenter() {
            return stationVideoPresenterProvider.get();
          }
        }
      }

      /**
       * Circuit screen created directly by the station component, with its own MainModule and
       * therefore its own MainContainer.
       */
      private final class v2_assets_circuit_StationCircuitComponentImpl
          implements StationCircuitComponent {
        private final MainModule mainModule = new MainModule();

        private Provider<MainContainer> providesMainContainerProvider;

        private Provider<StationCircuitPresenter> stationCircuitPresenterProvider;

        private v2_assets_circuit_StationCircuitComponentImpl() {
          initialize();
        }

        private void initialize() {
          this.providesMainContainerProvider =
              DoubleCheck.provider(MainModule_ProvidesMainContainerFactory.create(mainModule));
          // Station id and workspace resolve to StationComponentV2Impl's memoized providers.
          this.stationCircuitPresenterProvider =
              StationCircuitPresenter_Factory.create(
                  MembersInjectors.<StationCircuitPresenter>noOp(),
                  provideStationIdProvider,
                  DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                  DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                  provideWorkspaceProvider,
                  providesMainContainerProvider);
        }

        @Override
        public StationCircuitPresenter presenter() {
          return stationCircuitPresenterProvider.get();
        }
      }

      /**
       * Mcu screen created directly by the station component. It is separate from the mcu
       * component nested in the assets component and does not share its MainContainer.
       */
      private final class v2_assets_mcu_StationMcuComponentImpl implements StationMcuComponent {
        private final MainModule mainModule = new MainModule();

        private Provider<MainContainer> providesMainContainerProvider;

        private Provider<StationMcuPresenter> stationMcuPresenterProvider;

        private v2_assets_mcu_StationMcuComponentImpl() {
          initialize();
        }

        private void initialize() {
          this.providesMainContainerProvider =
              DoubleCheck.provider(MainModule_ProvidesMainContainerFactory.create(mainModule));
          this.stationMcuPresenterProvider =
              StationMcuPresenter_Factory.create(
                  MembersInjectors.<StationMcuPresenter>noOp(),
                  provideStationIdProvider,
                  DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                  provideWorkspaceProvider,
                  providesMainContainerProvider);
        }

        @Override
        public StationMcuPresenter presenter() {
          return stationMcuPresenterProvider.get();
        }
      }

      /**
       * Declares its own station id and workspace provider fields. Inside this class, these names
       * refer to the fields below, not to the ones of the enclosing StationComponentV2Impl.
       */
      private final class StationBasicComponentImpl implements StationBasicComponent {
        private Provider<DefectRepository> defectRepositoryProvider;

        private Provider<StationBasicContainer> provideStationBasicContainerProvider;

        private Provider<Long> provideStationIdProvider;

        private Provider<Integer> provideWorkspaceProvider;

        private MainModule mainModule;

        private Provider<MainContainer> providesMainContainerProvider;

        private Provider<StationBasicPresenter> stationBasicPresenterProvider;

        private StationBasicComponentImpl() {
          initialize();
        }

        /**
         * Each instance of this component gets its own DoubleCheck wrappers. So the station id,
         * workspace and containers are cached once per StationBasicComponentImpl, not once per
         * application.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
          // The module must exist before line 494 passes it to its factory. Otherwise the
          // MainContainer factory would capture a null module.
          this.mainModule = new MainModule();
          // DoubleCheck memoizes the first value. Later changes inside the station module are not
          // seen by this component once the id has been read.
          this.provideStationIdProvider =
              DoubleCheck.provider(StationModuleV2_ProvideStationIdFactory.create(stationModuleV2));
          this.provideWorkspaceProvider =
              DoubleCheck.provider(StationModuleV2_ProvideWorkspaceFactory.create(stationModuleV2));
          this.provideStationBasicContainerProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideStationBasicContainerFactory.create(stationModuleV2));
          // This is not wrapped in DoubleCheck, so every presenter built here gets a new
          // DefectRepository over the same remote and local data source providers.
          this.defectRepositoryProvider =
            com.jalnolin.common.data.defect.DefectRepository_Factory.create(
              defectrepositoryRemoteDataSourceProvider,
              defectrepositoryLocalDataSourceProvider);

          // One MainContainer is cached per instance of this component, because the MainModule
          // above is created fresh for each instance.
          this.providesMainContainerProvider =
              DoubleCheck.provider(MainModule_ProvidesMainContainerFactory.create(mainModule));
          // The order of the eighteen arguments must match StationBasicPresenter_Factory.create
          // exactly. Several entries share a type (Long for station and user id, Provider of
          // repositories), so a swap would still compile but inject the wrong value.
          this.stationBasicPresenterProvider =
              StationBasicPresenter_Factory.create(
                  MembersInjectors.<StationBasicPresenter>noOp(),
                  provideStationIdProvider,
                  provideWorkspaceProvider,
                  stationsRepositoryProvider,
                  dataDictRepositoryProvider,
                  hisDataRepositoryProvider,
                  provideCompanyManagerProvider,
                  providePermissionsControllerProvider,
                  providePicassoProvider,
                  provideStationBasicContainerProvider,
                  qiniuServiceProvider,
                  realDataRepositoryProvider,
                  demandRepositoryProvider,
                  defectRepositoryProvider,
                  eventsRepositoryProvider,
                  phyNodeRepositoryProvider,
                  provideUserIdProvider,
                  providesMainContainerProvider);
        }

        /**
         * The no-op injector leaves the fragment's fields untouched. These inject methods do
         * nothing beyond satisfying the interface; fragments must get the presenter through
         * presenter().
         */
        @Override
        public void inject(StationBasicFragment fragmentReplace) {
          MembersInjectors.noOp().injectMembers(fragmentReplace);
        }

        @Override
        public void inject(StationAssetsFragment fragment) {
          MembersInjectors.noOp().injectMembers(fragment);
        }

        @Override
        public void inject(StationGraphFragment fragment) {
          MembersInjectors.noOp().injectMembers(fragment);
        }

        @Override
        public void inject(StationVideoFragment fragment) {
          MembersInjectors.noOp().injectMembers(fragment);
        }

        /**
         * The presenter is unscoped, so each call returns a new StationBasicPresenter. The cached
         * dependencies it receives (station id, workspace, containers) are still shared within
         * this component.
         */
        @Override
        public StationBasicPresenter presenter() {
          return stationBasicPresenterProvider.get();
        }
      }
    }

    /**
     * Declares no providers of its own. It only groups ScheduleTeamComponentImpl so that component
     * can reach user-level and application-level providers through the enclosing instances.
     */
    private final class ScheduleReComponentImpl implements ScheduleReComponent {
      private Provider<ScheduleCheckInPresenter> scheduleCheckInPresenterProvider;

      private MembersInjector<ScheduleReActivity> scheduleReActivityMembersInjector;

      private Provider<ScheduleRePresenter> scheduleRePresenterProvider;

      private final ScheduleRePresenterModule scheduleRePresenterModule;

      private Provider providesViewProvider;

      /**
       * Rejects a null module right away with a NullPointerException, so the failure shows up when
       * the component is built rather than later when the view is first requested.
       */
      private ScheduleReComponentImpl(ScheduleRePresenterModule module) {
        this.scheduleRePresenterModule = Preconditions.checkNotNull(module);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // This must run before the presenter factory is created. The factory keeps the provider
        // reference it is handed at creation time, so if this were assigned afterwards the
        // presenter would be wired to null.
        this.providesViewProvider = ScheduleRePresenterModule_ProvidesViewFactory.create(scheduleRePresenterModule);
        // The argument order has to match the order of the factory's create parameters. The Long
        // user id comes last here, and the factory binds its arguments by position, not by type.
        this.scheduleRePresenterProvider = ScheduleRePresenter_Factory.create(
                providesViewProvider,
                sysManRepositoryProvider,
                provideCompanyManagerProvider,
                scheduleRepositoryProvider,
                providePermissionsControllerProvider,
                provideUserIdProvider
        );
        // Field injection for the activity gets the same presenter provider built above. Every
        // injection therefore builds a fresh ScheduleRePresenter, because that provider is not
        // wrapped in DoubleCheck.
        this.scheduleReActivityMembersInjector = ScheduleReActivity_MembersInjector.create(
                provideUserManagerProvider,
                scheduleRePresenterProvider
        );
        // This presenter is unscoped, so each call to presenter() builds a new
        // ScheduleCheckInPresenter instead of reusing one.
        this.scheduleCheckInPresenterProvider = ScheduleCheckInPresenter_Factory.create(
                provideUserProvider,
                scheduleRepositoryProvider,
                provideLocationRepositoryProvider,
                tourCheckInRepositoryProvider,
                provideCompanyManagerProvider
        );
      }

      @Override
      public void inject(ScheduleReActivity scheduleReActivity) {
        scheduleReActivityMembersInjector.injectMembers(scheduleReActivity);
      }

      @Override
      public ScheduleCheckInPresenter presenter() {
        return scheduleCheckInPresenterProvider.get();
      }

      @Override
      public ScheduleTeamComponent scheduleTeamComponent() {
        // Each call creates a new child component instance. Callers that want one graph across a
        // screen's lifetime must keep the returned component.
        return new ScheduleTeamComponentImpl();
      }

      @Override
      public TeamContentComponent teamContentComponent() {
        return new TeamContentComponentImpl();
      }

      @Override
      public ScheduleEditComponent scheduleEditComponent() {
        return new ScheduleEditComponentImpl();
      }

      @Override
      public EditContentComponent editContentComponent() {
        return new EditContentComponentImpl();
      }

      @Override
      public SchedulePersonalComponent schedulePersonalComponent() {
        return new SchedulePersonalComponentImpl();
      }

      @Override
      public PersonalContentComponent personalContentComponent() {
        return new PersonalContentComponentImpl();
      }

      @Override
      public ScheduleStationComponent scheduleStationComponent() {
        return new ScheduleStationComponentImpl();
      }

      @Override
      public StationContentComponent stationContentComponent() {
        return new StationContentComponentImpl();
      }

      @Override
      public ScheduleTimeComponent scheduleTimeComponent() {
        return new ScheduleTimeComponentImpl();
      }

      @Override
      public TimeContentComponent timeContentComponent() {
        return new TimeContentComponentImpl();
      }

      private final class TeamContentComponentImpl implements TeamContentComponent {
        private Provider<TeamContentPresenter> teamContentPresenterProvider;

        private TeamContentComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The no-op members injector means the presenter gets no field injection after
          // construction. Everything it needs must come through the factory arguments.
          this.teamContentPresenterProvider =
                  TeamContentPresenter_Factory.create(
                          MembersInjectors.<TeamContentPresenter>noOp());
        }

        @Override
        public TeamContentPresenter presenter() {
          return teamContentPresenterProvider.get();
        }
      }

      private final class ScheduleEditComponentImpl implements ScheduleEditComponent {
        private Provider<ScheduleEditPresenter> scheduleEditPresenterProvider;

        private ScheduleEditComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The provider order here (sysMan, stations, schedule, company, permissions) must match
          // the factory's create signature. The sibling components pass the same types in
          // different orders.
          this.scheduleEditPresenterProvider =
                  ScheduleEditPresenter_Factory.create(
                          MembersInjectors.<ScheduleEditPresenter>noOp(),
                          sysManRepositoryProvider,
                          stationsRepositoryProvider,
                          scheduleRepositoryProvider,
                          provideCompanyManagerProvider,
                          providePermissionsControllerProvider);
        }

        @Override
        public ScheduleEditPresenter presenter() {
          return scheduleEditPresenterProvider.get();
        }
      }

      private final class EditContentComponentImpl implements EditContentComponent {
        private Provider<EditContentPresenter> editContentPresenterProvider;

        private EditContentComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.editContentPresenterProvider =
                  EditContentPresenter_Factory.create(
                          MembersInjectors.<EditContentPresenter>noOp(),
                          scheduleRepositoryProvider);
        }

        @Override
        public EditContentPresenter presenter() {
          return editContentPresenterProvider.get();
        }
      }

      private final class SchedulePersonalComponentImpl implements SchedulePersonalComponent {
        private Provider<SchedulePersonalPresenter> schedulePersonalPresenterProvider;

        private SchedulePersonalComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The user id is passed second, ahead of the repositories, matching this factory's
          // parameter order.
          this.schedulePersonalPresenterProvider =
                  SchedulePersonalPresenter_Factory.create(
                          MembersInjectors.<SchedulePersonalPresenter>noOp(),
                          provideUserIdProvider,
                            sysManRepositoryProvider,
                          stationsRepositoryProvider,
                          scheduleRepositoryProvider,
                          provideCompanyManagerProvider,
                          providePermissionsControllerProvider
                            );
        }

        @Override
        public SchedulePersonalPresenter presenter() {
          return schedulePersonalPresenterProvider.get();
        }
      }

      private final class PersonalContentComponentImpl implements PersonalContentComponent {
        private Provider<PersonalContentPresenter> personalContentPresenterProvider;

        private PersonalContentComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Personal content needs the user id and permissions as well as the station and schedule
          // repositories, in exactly this order.
          this.personalContentPresenterProvider =
                  PersonalContentPresenter_Factory.create(
                          MembersInjectors.<PersonalContentPresenter>noOp(),
                          provideUserIdProvider,
                          stationsRepositoryProvider,
                          providePermissionsControllerProvider,
                          scheduleRepositoryProvider);
        }

        @Override
        public PersonalContentPresenter presenter() {
          return personalContentPresenterProvider.get();
        }
      }

      private final class ScheduleStationComponentImpl implements ScheduleStationComponent {
        private Provider<ScheduleStationPresenter> scheduleStationPresenterProvider;

        private ScheduleStationComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.scheduleStationPresenterProvider =
                  ScheduleStationPresenter_Factory.create(
                          MembersInjectors.<ScheduleStationPresenter>noOp(),
                          sysManRepositoryProvider,
                          stationsRepositoryProvider,
                          scheduleRepositoryProvider,
                          provideCompanyManagerProvider,
                          providePermissionsControllerProvider
                          );
        }

        @Override
        public ScheduleStationPresenter presenter() {
          return scheduleStationPresenterProvider.get();
        }
      }

      private final class StationContentComponentImpl implements StationContentComponent {
        private Provider<StationContentPresenter> stationContentPresenterProvider;

        private StationContentComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.stationContentPresenterProvider =
                  StationContentPresenter_Factory.create(
                          MembersInjectors.<StationContentPresenter>noOp(),
                          scheduleRepositoryProvider);
        }

        @Override
        public StationContentPresenter presenter() {
          return stationContentPresenterProvider.get();
        }
      }

      private final class ScheduleTimeComponentImpl implements ScheduleTimeComponent {
        private Provider<ScheduleTimePresenter> scheduleTimePresenterProvider;

        private ScheduleTimeComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The permissions and company providers come first here, unlike in the station and edit
          // components. The order follows this factory's own signature.
          this.scheduleTimePresenterProvider =
                  ScheduleTimePresenter_Factory.create(
                          MembersInjectors.<ScheduleTimePresenter>noOp(),
                          providePermissionsControllerProvider,
                          provideCompanyManagerProvider,
                          stationsRepositoryProvider,
                          scheduleRepositoryProvider,
                          sysManRepositoryProvider
                  );
        }

        @Override
        public ScheduleTimePresenter presenter() {
          return scheduleTimePresenterProvider.get();
        }
      }

      private final class TimeContentComponentImpl implements TimeContentComponent {
        private Provider<TimeContentPresenter> timeContentPresenterProvider;

        private TimeContentComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // This factory takes only the no-op injector, so the presenter is built with no injected
          // dependencies.
          this.timeContentPresenterProvider =
                  TimeContentPresenter_Factory.create(
                          MembersInjectors.<TimeContentPresenter>noOp());
        }

        @Override
        public TimeContentPresenter presenter() {
          return timeContentPresenterProvider.get();
        }
      }

      private final class ScheduleTeamComponentImpl implements ScheduleTeamComponent {
        private Provider<ScheduleTeamPresenter> scheduleTeamPresenterProvider;

        private ScheduleTeamComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The unqualified provider names mix scopes. The stations, permissions, company and
          // user-id providers come from UserComponentImpl. The schedule and sysman repository
          // providers come from the outer component, because UserComponentImpl has no fields with
          // those names.
          this.scheduleTeamPresenterProvider =
              ScheduleTeamPresenter_Factory.create(
                  MembersInjectors.<ScheduleTeamPresenter>noOp(),
                  stationsRepositoryProvider,
                  providePermissionsControllerProvider,
                  scheduleRepositoryProvider,
                  sysManRepositoryProvider,
                  provideCompanyManagerProvider,
                  provideUserIdProvider);
        }

        /**
         * The provider is not wrapped in DoubleCheck, so nothing here caches the presenter between
         * calls.
         */
        @Override
        public ScheduleTeamPresenter presenter() {
          return scheduleTeamPresenterProvider.get();
        }
      }
    }

    /**
     * Built per CoreServiceModule instance. Its own coreServiceMembersInjector field hides the
     * outer one, so inject() always uses the injector built in this class's initialize().
     */
    private final class CoreServiceComponentImpl implements CoreServiceComponent {
      private Provider<MessageDelegate> messageDelegateProvider;

      private Provider<MessageManager> messageManagerProvider;

      private Provider<NetworkManager> networkManagerProvider;

      private Provider<INetworkManager> provideNetworkManagerProvider;

      private MembersInjector<CoreService> coreServiceMembersInjector;

      private final CoreServiceModule coreServiceModule;

      private CoreServiceComponentImpl(CoreServiceModule coreServiceModule) {
        // A null module fails here, before initialize() runs. The module is needed later by the
        // network manager factory.
        this.coreServiceModule = Preconditions.checkNotNull(coreServiceModule);
        initialize();
      }

      /**
       * The assignment order matters. Each create() call receives the current value of the fields
       * it is given. Building a provider before one it depends on would hand it a null.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        // Qualified with DaggerMainApplicationComponent.this so that the outer rxBus, user manager
        // and shared preferences providers are used explicitly.
        this.coreServiceMembersInjector =
            CoreService_MembersInjector.create(
                DaggerMainApplicationComponent.this.rxBusProvider,
                DaggerMainApplicationComponent.this.provideUserManagerProvider,
                DaggerMainApplicationComponent.this.sharedPreferencesProvider);
        // Must be assigned before messageManagerProvider, which takes it as an argument.
        this.messageDelegateProvider =
            MessageDelegate_Factory.create(
                provideApplicationProvider,
                sharedPreferencesProvider,
                rxBusProvider,
                providesBadgeNumberManagerProvider);
        // provideDatabaseHelperProvider here resolves to the per-user UserDatabaseHelper provider,
        // not the outer AppDatabaseHelper one. Renaming either field would silently change which
        // database the message manager receives.
        this.messageManagerProvider =
            MessageManager_Factory.create(
                provideUserIdProvider,
                sharedPreferencesProvider,
                rxBusProvider,
                provideDatabaseHelperProvider,
                dataDictRepositoryProvider,
                messageDelegateProvider);
        // Depends on messageManagerProvider, so it must follow it. The database helper passed here
        // is the per-user one, for the same shadowing reason as above.
        this.networkManagerProvider =
            NetworkManager_Factory.create(
                provideMsgServerUrlProvider,
                provideUserContextProvider,
                provideUserManagerProvider,
                mainRepositoryProvider,
                eventsRepositoryProvider,
                sharedPreferencesProvider,
                messageManagerProvider,
                provideApplicationProvider,
                provideDatabaseHelperProvider,
                rxBusProvider);
        // Exposes the concrete NetworkManager through the module as INetworkManager. It must come
        // last because it wraps networkManagerProvider.
        this.provideNetworkManagerProvider =
            CoreServiceModule_ProvideNetworkManagerFactory.create(
                coreServiceModule, networkManagerProvider);
      }

      /**
       * Fills the service's fields from the rxBus, user manager and shared preferences providers.
       */
      @Override
      public void inject(CoreService service) {
        coreServiceMembersInjector.injectMembers(service);
      }

      @Override
      public INetworkManager networkManager() {
        return provideNetworkManagerProvider.get();
      }
    }

    /**
     * Needs no module. Its injector only draws on the application-level user manager and user data
     * store.
     */
    private final class ProfileNameComponentImpl implements ProfileNameActivity.ProfileNameComponent {
      private MembersInjector<ProfileNameActivity> profileNameActivityMembersInjector;

      private ProfileNameComponentImpl() {
        initialize();
      }

      private void initialize() {
        this.profileNameActivityMembersInjector =
            ProfileNameActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider,
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider);
      }

      @Override
      public void inject(ProfileNameActivity activity) {
        profileNameActivityMembersInjector.injectMembers(activity);
      }
    }

    /**
     * Several fields are raw types, which is why initialize() suppresses unchecked warnings.
     * Values pass through them without compile-time type checks.
     */
    private final class ProfileComponentImpl implements ProfileComponent {
      private MembersInjector profilePresenterMembersInjector;

      private Provider provideProfileContractViewProvider;

      private Provider<FragmentManager> provideSupportFragmentManagerProvider;

      private Provider profilePresenterProvider;

      private MembersInjector<ProfileActivity> profileActivityMembersInjector;

      private final ProfilePresenterModule profilePresenterModule;

      private final ActivityModule activityModule;

      private ProfileComponentImpl(
          ProfilePresenterModule profilePresenterModule, ActivityModule activityModule) {
        // Both modules are null-checked before initialize(), because the contract-view and
        // fragment-manager factories are built from them.
        this.profilePresenterModule = Preconditions.checkNotNull(profilePresenterModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      /**
       * The order is members injector, contract view and fragment manager first, then the
       * presenter, then the activity injector that takes the presenter provider. Swapping any step
       * would pass a null provider.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        this.profilePresenterMembersInjector = ProfilePresenter_MembersInjector.create();
        this.provideProfileContractViewProvider =
            ProfilePresenterModule_ProvideProfileContractViewFactory.create(
                profilePresenterModule);
        // DoubleCheck makes this component hand out a single FragmentManager, created lazily on
        // the first get(). Other Profile providers are not wrapped this way.
        this.provideSupportFragmentManagerProvider =
            DoubleCheck.provider(
                ActivityModule_ProvideSupportFragmentManagerFactory.create(activityModule));
        this.profilePresenterProvider =
            ProfilePresenter_Factory.create(
                profilePresenterMembersInjector,
                provideProfileContractViewProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                provideSupportFragmentManagerProvider,
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider,
                DaggerMainApplicationComponent.this.provideUserManagerProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.mainRepositoryProvider);
        // The activity receives profilePresenterProvider. Any presenter it gets comes from that
        // provider when the injector asks for it.
        this.profileActivityMembersInjector =
            ProfileActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                profilePresenterProvider);
      }

      @Override
      public void inject(ProfileActivity activity) {
        profileActivityMembersInjector.injectMembers(activity);
      }
    }

    /**
     * Shares the user-level providers with the other check-in components. It supplies separate
     * injectors for the activity and the adapter.
     */
    private final class CheckInStationTrackComponentImpl implements CheckInStationTrackComponent {
      private Provider<CheckInStationTrackPresenter> checkInStationTrackPresenterProvider;

      private MembersInjector<CheckInStationTrackActivity>
          checkInStationTrackActivityMembersInjector;

      private MembersInjector<CheckInTrackAdapter> checkInTrackAdapterMembersInjector;

      private final CheckInStationTrackModule checkInStationTrackModule;

      private final ActivityModule activityModule;

      /**
       * A null module throws before any provider is built.
       */
      private CheckInStationTrackComponentImpl(
          CheckInStationTrackModule checkInStationTrackModule, ActivityModule activityModule) {
        this.checkInStationTrackModule = Preconditions.checkNotNull(checkInStationTrackModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      /**
       * Both injectors are independent of the presenter, so only the presenter factory depends on
       * earlier fields being set.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        this.checkInStationTrackActivityMembersInjector =
            CheckInStationTrackActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider);
        this.checkInTrackAdapterMembersInjector =
            CheckInTrackAdapter_MembersInjector.create(
                DaggerMainApplicationComponent.this.qiniuServiceProvider);
        // The noOp injector means no member injection runs on the presenter after construction.
        // Everything it receives goes through the factory arguments listed below.
        this.checkInStationTrackPresenterProvider =
            CheckInStationTrackPresenter_Factory.create(
                MembersInjectors.<CheckInStationTrackPresenter>noOp(),
                provideUserIdProvider,
                DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider,
                stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.provideLocationRepositoryProvider);
      }

      @Override
      public void inject(CheckInStationTrackActivity activity) {
        checkInStationTrackActivityMembersInjector.injectMembers(activity);
      }

      /**
       * The fragment injector is a no-op, so this call leaves the fragment unchanged. Any fragment
       * dependencies must come from elsewhere, such as presenter().
       */
      @Override
      public void inject(CheckInStationTrackFragment fragment) {
        MembersInjectors.<CheckInStationTrackFragment>noOp().injectMembers(fragment);
      }

      @Override
      public void inject(CheckInTrackAdapter adapter) {
        checkInTrackAdapterMembersInjector.injectMembers(adapter);
      }

      @Override
      public CheckInStationTrackPresenter presenter() {
        return checkInStationTrackPresenterProvider.get();
      }
    }

    /**
     * Unlike the other check-in presenters, this one gets no user id or location repository.
     */
    private final class CheckInDetailComponentImpl implements CheckInDetailComponent {
      private Provider<CheckInDetailPresenter> checkInDetailPresenterProvider;

      private MembersInjector<CheckInDetailActivity> checkInDetailActivityMembersInjector;

      private final CheckInDetailModule checkInDetailModule;

      private final ActivityModule activityModule;

      /**
       * Both modules are null-checked and stored before the providers are built.
       */
      private CheckInDetailComponentImpl(
          CheckInDetailModule checkInDetailModule, ActivityModule activityModule) {
        this.checkInDetailModule = Preconditions.checkNotNull(checkInDetailModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.checkInDetailActivityMembersInjector =
            CheckInDetailActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider);
        this.checkInDetailPresenterProvider =
            CheckInDetailPresenter_Factory.create(
                MembersInjectors.<CheckInDetailPresenter>noOp(),
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider);
      }

      @Override
      public void inject(CheckInDetailActivity activity) {
        checkInDetailActivityMembersInjector.injectMembers(activity);
      }

      /**
       * A no-op: the fragment has no injected members here.
       */
      @Override
      public void inject(CheckInDetailFragment fragment) {
        MembersInjectors.<CheckInDetailFragment>noOp().injectMembers(fragment);
      }

      @Override
      public CheckInDetailPresenter presenter() {
        return checkInDetailPresenterProvider.get();
      }
    }

    /**
     * The constructor's first parameter is stored in checkInModule, so CheckInDistComponent is
     * built from a CheckInModule.
     */
    private final class CheckInDistComponentImpl implements CheckInDistComponent {
      private Provider<CheckInDistPresenter> checkInDistPresenterProvider;

      private MembersInjector<CheckInDistActivity> checkInDistActivityMembersInjector;

      private final CheckInModule checkInModule;

      private final ActivityModule activityModule;

      private CheckInDistComponentImpl(
          CheckInModule checkInDistModule, ActivityModule activityModule) {
        this.checkInModule = Preconditions.checkNotNull(checkInDistModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.checkInDistActivityMembersInjector =
            CheckInDistActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider);
        // Takes the same argument list as MyCheckInPresenter_Factory below. Both use the user id,
        // company manager, tour check-in, sysman, Qiniu and location providers.
        this.checkInDistPresenterProvider =
            CheckInDistPresenter_Factory.create(
                MembersInjectors.<CheckInDistPresenter>noOp(),
                provideUserIdProvider,
                provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.provideLocationRepositoryProvider);
      }

      @Override
      public void inject(CheckInDistActivity activity) {
        checkInDistActivityMembersInjector.injectMembers(activity);
      }

      /**
       * A no-op: the fragment has no injected members here.
       */
      @Override
      public void inject(CheckInDistFragment fragment) {
        MembersInjectors.<CheckInDistFragment>noOp().injectMembers(fragment);
      }

      @Override
      public CheckInDistPresenter presenter() {
        return checkInDistPresenterProvider.get();
      }
    }

    /**
     * Mirrors CheckInDistComponentImpl apart from its module type and the presenter it builds.
     */
    private final class MyCheckInComponentImpl implements MyCheckInComponent {
      private Provider<MyCheckInPresenter> myCheckInPresenterProvider;

      private MembersInjector<MyCheckActivity> myCheckActivityMembersInjector;

      private final MyCheckInModule myCheckInModule;

      private final ActivityModule activityModule;

      private MyCheckInComponentImpl(MyCheckInModule myCheckInModule, ActivityModule activityModule) {
        this.myCheckInModule = Preconditions.checkNotNull(myCheckInModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.myCheckActivityMembersInjector =
            MyCheckActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider);
        // The presenter provider is not wrapped in DoubleCheck, so each presenter() call goes
        // straight to the factory.
        this.myCheckInPresenterProvider =
            MyCheckInPresenter_Factory.create(
                MembersInjectors.<MyCheckInPresenter>noOp(),
                provideUserIdProvider,
                provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.provideLocationRepositoryProvider);
      }

      @Override
      public void inject(MyCheckActivity activity) {
        myCheckActivityMembersInjector.injectMembers(activity);
      }

      /**
       * A no-op: the fragment has no injected members here.
       */
      @Override
      public void inject(MyCheckInFragment fragment) {
        MembersInjectors.<MyCheckInFragment>noOp().injectMembers(fragment);
      }

      @Override
      public MyCheckInPresenter presenter() {
        return myCheckInPresenterProvider.get();
      }
    }

    private final class TourCheckInDetailComponentImpl implements TourCheckInDetailComponent {
      private Provider<TourCheckInDetailPresenter> tourCheckInDetailPresenterProvider;

      private final TourCheckInDetailModule tourCheckInDetailModule;

      private final ActivityModule activityModule;

      /**
       * Both modules are null-checked on construction.
       */
      private TourCheckInDetailComponentImpl(TourCheckInDetailModule tourCheckInDetailModule,
                                             ActivityModule activityModule) {
        this.tourCheckInDetailModule = Preconditions.checkNotNull(tourCheckInDetailModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      private void initialize() {
        // Application-level providers (repositories, RxBus, SMS, Application, Qiniu) are mixed
        // with user-level ones (user, company manager). Arguments must stay in the factory's
        // parameter order.
        this.tourCheckInDetailPresenterProvider =
            TourCheckInDetailPresenter_Factory.create(
                MembersInjectors.<TourCheckInDetailPresenter>noOp(),
                tourCheckInRepositoryProvider, rxBusProvider, provideLocationRepositoryProvider,
                UserComponentImpl.this.provideUserProvider,
                UserComponentImpl.this.provideCompanyManagerProvider, smsServiceProvider,
                provideApplicationProvider, qiniuServiceProvider);
      }

      @Override
      public TourCheckInDetailPresenter presenter() {
        return tourCheckInDetailPresenterProvider.get();
      }

      @Override
      public void inject(TourCheckInDetailFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
      }
    }

    private final class station_stationlist_StationListComponentImpl
        implements StationListComponent {
      private final StationListPresenterModule stationListPresenterModule;

      private Provider provideStationListContractViewProvider;

      private Provider<StationListPresenter> stationListPresenterProvider;

      private MembersInjector<StationListActivity> stationListActivityMembersInjector;

      private station_stationlist_StationListComponentImpl(
          StationListPresenterModule stationListPresenterModule) {
        // Fails fast on a null module, so initialize() can rely on stationListPresenterModule
        // being set.
        this.stationListPresenterModule = Preconditions.checkNotNull(stationListPresenterModule);
        initialize();
      }

      /**
       * The order here matters. The contract-view provider must be assigned before the presenter
       * factory captures it, and the presenter provider must be assigned before the activity
       * injector captures it. If they were reordered, null would be captured.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideStationListContractViewProvider =
            StationListPresenterModule_ProvideStationListContractViewFactory.create(
                stationListPresenterModule);
        // This binding is unscoped, with no DoubleCheck, so every get() builds a new
        // StationListPresenter.
        this.stationListPresenterProvider =
            StationListPresenter_Factory.create(
                provideStationListContractViewProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                qiniuServiceProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.provideUserIdProvider);
        // The activity receives the application-level UserManager along with the presenter
        // provider from this component.
        this.stationListActivityMembersInjector =
            StationListActivity_MembersInjector.create(
                provideUserManagerProvider, stationListPresenterProvider);
      }

      @Override
      public void inject(StationListActivity activity) {
        stationListActivityMembersInjector.injectMembers(activity);
      }
    }

    private final class AddEditCustomerComponentImpl implements AddEditCustomerComponent {
      private final ActivityModule activityModule;

      private final AddEditCustomerPresenterModule addEditCustomerPresenterModule;

      private Provider provideAddEditCustomerContractViewProvider;

      private Provider<Long> provideStationIdProvider;

      private Provider<FragmentManager> provideSupportFragmentManagerProvider;

      private Provider<AddEditCustomerPresenter> addEditCustomerPresenterProvider;

      private MembersInjector<AddEditCustomerActivity> addEditCustomerActivityMembersInjector;

      private AddEditCustomerComponentImpl(
          AddEditCustomerPresenterModule addEditCustomerPresenterModule,
          ActivityModule activityModule) {
        // Both modules are checked for null before initialize() runs, because factories created
        // there keep references to them.
        this.addEditCustomerPresenterModule =
            Preconditions.checkNotNull(addEditCustomerPresenterModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideAddEditCustomerContractViewProvider =
            AddEditCustomerPresenterModule_ProvideAddEditCustomerContractViewFactory.create(
                addEditCustomerPresenterModule);
        this.provideStationIdProvider =
            AddEditCustomerPresenterModule_ProvideStationIdFactory.create(
                addEditCustomerPresenterModule);
        // DoubleCheck caches the FragmentManager. Every presenter built from this component
        // instance shares one FragmentManager, which comes from the ActivityModule it was given.
        this.provideSupportFragmentManagerProvider =
            DoubleCheck.provider(
                ActivityModule_ProvideSupportFragmentManagerFactory.create(activityModule));
        // The argument order must match the parameter order of
        // AddEditCustomerPresenter_Factory.create. Two arguments are Provider<Long> (station id
        // and user id), so swapping them would still compile but feed the wrong values.
        this.addEditCustomerPresenterProvider =
            AddEditCustomerPresenter_Factory.create(
                provideAddEditCustomerContractViewProvider,
                provideStationIdProvider,
                qiniuServiceProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                provideSupportFragmentManagerProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideUserIdProvider);
        this.addEditCustomerActivityMembersInjector =
            AddEditCustomerActivity_MembersInjector.create(
                provideUserManagerProvider, addEditCustomerPresenterProvider);
      }

      @Override
      public void inject(AddEditCustomerActivity activity) {
        addEditCustomerActivityMembersInjector.injectMembers(activity);
      }

      /**
       * Nothing is injected into this fragment. The call only satisfies the interface method.
       */
      @Override
      public void inject(AddEditCustomerFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
      }
    }

    private final class FileManagerComponentImpl implements FileManagerComponent {
      private final FileManagerModule fileManagerModule;

      private final ActivityModule activityModule;

      private Provider<FileManagerPresenter> fileManagerPresenterProvider;

      private FileManagerComponentImpl(FileManagerModule fileManagerModule,
                                       ActivityModule activityModule) {
        // activityModule is checked and stored, but initialize() here does not read it.
        this.fileManagerModule = Preconditions.checkNotNull(fileManagerModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // The presenter uses a no-op members injector, so only its constructor arguments are
        // supplied. No fields are injected.
        this.fileManagerPresenterProvider =
                FileManagerPresenter_Factory.create(MembersInjectors.<FileManagerPresenter>noOp());
      }

      @Override
      public void inject(FileManagerActivity activity) {
        // The activity is injected by the injector held by the application-level component, not by
        // one created in this subcomponent. That injector must be assigned before this method is
        // called.
        DaggerMainApplicationComponent.this.fileManagerActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(FileManagerFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
      }

      /**
       * Each call returns a new FileManagerPresenter, because the provider is not wrapped in
       * DoubleCheck.
       */
      @Override
      public FileManagerPresenter presenter() {
        return fileManagerPresenterProvider.get();
      }
    }

    private final class TourCheckInComponentImpl implements TourCheckInComponent {
      private final TourCheckInPresenterModule tourCheckInPresenterModule;

      private final ActivityModule activityModule;

      private Provider<Activity> provideActivityProvider;

      private Provider<ScheduleCheckInPresenter> scheduleCheckInPresenterProvider;

      private Provider<TourCheckInPresenter> tourCheckInPresenterProvider;

      private MembersInjector<TourCheckInActivity> tourCheckInActivityMembersInjector;

      private TourCheckInComponentImpl(TourCheckInPresenterModule tourCheckInPresenterModule,
                                       ActivityModule activityModule) {
        this.tourCheckInPresenterModule = Preconditions.checkNotNull(tourCheckInPresenterModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      private void initialize() {
        // The activity receives only the UserManager. Its presenters are obtained through
        // presenter() and scheduleCheckPresenter(), not through field injection.
        this.tourCheckInActivityMembersInjector =
            TourCheckInActivity_MembersInjector.create(provideUserManagerProvider);
        this.tourCheckInPresenterProvider = TourCheckInPresenter_Factory.create(MembersInjectors.<TourCheckInPresenter>noOp());
        // The schedule presenter combines the current user and company manager with the schedule,
        // location and tour check-in repositories.
        this.scheduleCheckInPresenterProvider = ScheduleCheckInPresenter_Factory.create(
                UserComponentImpl.this.provideUserProvider, scheduleRepositoryProvider, provideLocationRepositoryProvider, tourCheckInRepositoryProvider, UserComponentImpl.this.provideCompanyManagerProvider);
        // The Activity provider is assigned last. It is only read later, when
        // CheckInAddComponentImpl is built, so the order within this method does not matter for
        // it. It must still be set before checkInAddComponent() is called.
        this.provideActivityProvider =
            DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModule));
      }

      @Override
      public void inject(TourCheckInActivity activity) {
        tourCheckInActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(TourCheckInFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
      }

      /**
       * A new child component is created on every call, so its unscoped presenter providers are
       * not shared between calls.
       */
      @Override
      public CheckInAddComponent checkInAddComponent() {
        return new CheckInAddComponentImpl();
      }

      @Override
      public TourStatisticManagerComponent tourStatisticManagerComponent() {
        return new TourStatisticManagerComponentImpl();
      }

      @Override
      public TourCheckInPresenter presenter() {
        return tourCheckInPresenterProvider.get();
      }

      @Override
      public ScheduleCheckInPresenter scheduleCheckPresenter() {
        return scheduleCheckInPresenterProvider.get();
      }

      /**
       * This child has no modules and no state of its own. It only creates the team and station
       * statistic components, and each call creates a new one.
       */
      private final class TourStatisticManagerComponentImpl implements TourStatisticManagerComponent {
        @Override
        public void inject(TourStatisticManagerFragment fragment) {
          MembersInjectors.noOp().injectMembers(fragment);
        }

        @Override
        public TourStatisticTeamComponent tourStatisticTeamComponent() {
          return new TourStatisticTeamComponentImpl();
        }

        @Override
        public TourStatisticStationComponent tourStatisticStationComponent() {
          return new TourStatisticStationComponentImpl();
        }

        private final class TourStatisticStationComponentImpl implements TourStatisticStationComponent {
          /**
           * The module is created inline instead of being passed in, so this component needs no
           * builder arguments.
           */
          private final TourStatisticStationModule tourStatisticStationModule = new TourStatisticStationModule();

          private Provider providesContainerProvider;

          private Provider<TourStatisticStationPresenter> tourStatisticStationPresenterProvider;

          private TourStatisticStationComponentImpl() {
            initialize();
          }

          private void initialize() {
            // DoubleCheck makes the container a single instance per component. Every presenter
            // from this component instance receives the same container.
            this.providesContainerProvider = DoubleCheck.provider(TourStatisticStationModule_ProvidesContainerFactory.create(tourStatisticStationModule));
            // These names refer to the enclosing UserComponentImpl and application-level fields,
            // found through inner-class scoping without an explicit qualifier.
            this.tourStatisticStationPresenterProvider = TourStatisticStationPresenter_Factory.create(MembersInjectors.<TourStatisticStationPresenter>noOp(), providesContainerProvider, stationsRepositoryProvider, tourCheckInRepositoryProvider, provideCompanyManagerProvider, provideUserIdProvider, provideApplicationProvider, providePicassoProvider);
          }

          @Override
          public TourStatisticStationPresenter presenter() {
            return tourStatisticStationPresenterProvider.get();
          }
        }

        private final class TourStatisticTeamComponentImpl implements TourStatisticTeamComponent {
          private final TourStatisticTeamModule tourStatisticTeamModule = new TourStatisticTeamModule();

          private Provider providesContainerProvider;

          private Provider<TourStatisticTeamPresenter> tourStatisticTeamPresenterProvider;

          private TourStatisticTeamComponentImpl() {
            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            // As with the station component, the container is cached once per
            // TourStatisticTeamComponentImpl instance.
            this.providesContainerProvider = DoubleCheck.provider(TourStatisticTeamModule_ProvidesContainerFactory.create(tourStatisticTeamModule));
            // Argument order must follow TourStatisticTeamPresenter_Factory.create. Permissions
            // and user come from the user scope, and the repositories come from the application
            // scope.
            this.tourStatisticTeamPresenterProvider = TourStatisticTeamPresenter_Factory.create(MembersInjectors.<TourStatisticTeamPresenter>noOp(), qiniuServiceProvider, UserComponentImpl.this.provideUserProvider, UserComponentImpl.this.provideCompanyManagerProvider, tourCheckInRepositoryProvider, providesContainerProvider, sysManRepositoryProvider, providePermissionsControllerProvider, provideLocationRepositoryProvider);
          }

          @Override
          public TourStatisticTeamPresenter presenter() {
            return tourStatisticTeamPresenterProvider.get();
          }
        }
      }

      private final class CheckInAddComponentImpl implements CheckInAddComponent {
        private Provider<CheckInAddPresenter> checkInAddPresenterProvider;

        private CheckInAddComponentImpl() {
          initialize();
        }

        private void initialize() {
          // provideActivityProvider belongs to the enclosing TourCheckInComponentImpl, so
          // presenters from this component share that component's cached Activity.
          this.checkInAddPresenterProvider = CheckInAddPresenter_Factory.create(
              MembersInjectors.<CheckInAddPresenter>noOp(),
              provideActivityProvider,
              UserComponentImpl.this.stationsRepositoryProvider,
              UserComponentImpl.this.providePermissionsControllerProvider,
              tourCheckInRepositoryProvider,
              qiniuServiceProvider,
              UserComponentImpl.this.provideUserProvider,
              provideUserDataStoreProvider,
              UserComponentImpl.this.provideCompanyManagerProvider,
              sysManRepositoryProvider,
              provideLocationRepositoryProvider,
              scheduleRepositoryProvider);
        }

        @Override
        public CheckInAddPresenter presenter() {
          return checkInAddPresenterProvider.get();
        }

        @Override
        public void inject(CheckInAddFragment fragment) {
          MembersInjectors.noOp().injectMembers(fragment);
        }
      }
    }

    /**
     * The constructor stores and null-checks the module and then calls initialize(). The two
     * provider fields are filled there.
     *
     * Builds the presenter for event details from one EventsDetailModule, plus user and
     * application providers reached through the enclosing instances.
     */
    private final class EventsDetailComponentImpl implements EventsDetailComponent {
      private final EventsDetailModule eventsDetailModule;

      private Provider<EventDetailsPresenter> eventDetailsPresenterProvider;

      private Provider<EventDetailsBean> providesEventDetailsBeanProvider;

      private EventsDetailComponentImpl(EventsDetailModule eventsDetailModule) {
        // A null module fails here at construction, before initialize could pass it into a
        // factory and fail later on first get().
        this.eventsDetailModule = Preconditions.checkNotNull(eventsDetailModule);
        initialize();
      }

      private void initialize() {
        // Wrapped in DoubleCheck, so the bean is produced once per
        // EventsDetailComponentImpl and every presenter from this component shares it.
        providesEventDetailsBeanProvider = DoubleCheck.provider(EventsDetailModule_ProvidesEventDetailsBeanFactory.create(eventsDetailModule));
        // Not wrapped in DoubleCheck, so each presenterDetails() call creates a new
        // presenter. All of them share the single cached bean from the line above.
        eventDetailsPresenterProvider = EventDetailsPresenter_Factory.create(MembersInjectors.<EventDetailsPresenter>noOp(), providesEventDetailsBeanProvider, dataDictRepositoryProvider,
            stationsRepositoryProvider, eventsRepositoryProvider, graphRepositoryProvider, provideCompanyManagerProvider, providePermissionsControllerProvider,
            provideUserIdProvider, provideApplicationProvider);
      }

      @Override
      public EventDetailsPresenter presenterDetails() {
        // Returns a fresh presenter on every call; callers that need one instance must
        // keep it themselves.
        return eventDetailsPresenterProvider.get();
      }
    }

    /**
     * Station assets component for the application.assets package. Its name is prefixed
     * because a second StationAssetsComponent, in station.v2.assets, is implemented further
     * down, and the two simple names would otherwise clash.
     */
    private final class application_assets_StationAssetsComponentImpl implements StationAssetsComponent {
      private Provider<com.jalnolin.application.assets.StationAssetsPresenter> stationAssetsPresenterProvider;

      private MembersInjector<com.jalnolin.application.assets.StationAssetsFragment> stationAssetsFragmentMembersInjector;

      private final StationAssetsModule stationAssetsModule;

      private application_assets_StationAssetsComponentImpl(StationAssetsModule stationAssetsModule) {
        this.stationAssetsModule = Preconditions.checkNotNull(stationAssetsModule);
        initialize();
      }

      private void initialize() {
        // Unscoped, so presenter() returns a new StationAssetsPresenter on each call.
        stationAssetsPresenterProvider = com.jalnolin.application.assets.StationAssetsPresenter_Factory.create(MembersInjectors.<com.jalnolin.application.assets.StationAssetsPresenter>noOp(),
            stationsRepositoryProvider);
        // The fragment receives only the RxBus from injection; its presenter is obtained
        // separately through presenter().
        stationAssetsFragmentMembersInjector = StationAssetsFragment_MembersInjector.create(rxBusProvider);
      }

      @Override
      public com.jalnolin.application.assets.StationAssetsPresenter presenter() {
        return stationAssetsPresenterProvider.get();
      }

      @Override
      public void inject(com.jalnolin.application.assets.StationAssetsFragment fragment) {
        stationAssetsFragmentMembersInjector.injectMembers(fragment);
      }

      @Override
      public com.jalnolin.application.assets.circuit.StationCircuitComponent stationCircuitComponent() {
        // A new circuit component is created on every call, so nothing is cached across
        // calls; each has its own unscoped presenter factory.
        return new application_assets_circuit_StationCircuitComponentImpl();
      }

      @Override
      public com.jalnolin.application.assets.mcu.StationMcuComponent stationMcuComponent() {
        // As with the circuit component, every call creates an independent instance.
        return new application_assets_mcu_StationMcuComponentImpl();
      }

      private final class application_assets_mcu_StationMcuComponentImpl implements com.jalnolin.application.assets.mcu.StationMcuComponent {
        private Provider<com.jalnolin.application.assets.mcu.StationMcuPresenter> stationMcuPresenterProvider;

        private MembersInjector<StationMcuFragment> stationMcuFragmentMembersInjector;

        private application_assets_mcu_StationMcuComponentImpl() {
          initialize();
        }

        private void initialize() {
          // Needs only the application-level devices repository, so this component has
          // no module of its own.
          stationMcuPresenterProvider = com.jalnolin.application.assets.mcu.StationMcuPresenter_Factory.create(MembersInjectors.<com.jalnolin.application.assets.mcu.StationMcuPresenter>noOp(),
              devicesRepositoryProvider);
          stationMcuFragmentMembersInjector = StationMcuFragment_MembersInjector.create(rxBusProvider);
        }

        @Override
        public com.jalnolin.application.assets.mcu.StationMcuPresenter presenter() {
          return stationMcuPresenterProvider.get();
        }

        @Override
        public void inject(StationMcuFragment fragment) {
          stationMcuFragmentMembersInjector.injectMembers(fragment);
        }
      }

      private final class application_assets_circuit_StationCircuitComponentImpl implements com.jalnolin.application.assets.circuit.StationCircuitComponent {
        private Provider<com.jalnolin.application.assets.circuit.StationCircuitPresenter> stationCircuitPresenterProvider;

        private MembersInjector<StationCircuitFragment> stationCircuitFragmentMembersInjector;

        private application_assets_circuit_StationCircuitComponentImpl() {
          initialize();
        }

        private void initialize() {
          // Takes both the devices and data dictionary repositories from the application
          // level.
          stationCircuitPresenterProvider = com.jalnolin.application.assets.circuit.StationCircuitPresenter_Factory.create(MembersInjectors.<com.jalnolin.application.assets.circuit.StationCircuitPresenter>noOp(),
              devicesRepositoryProvider, dataDictRepositoryProvider);
          stationCircuitFragmentMembersInjector = StationCircuitFragment_MembersInjector.create(rxBusProvider);
        }

        @Override
        public com.jalnolin.application.assets.circuit.StationCircuitPresenter presenter() {
          return stationCircuitPresenterProvider.get();
        }

        @Override
        public void inject(StationCircuitFragment fragment) {
          stationCircuitFragmentMembersInjector.injectMembers(fragment);
        }
      }
    }

    /**
     * Add/edit station subcomponent. The caller supplies both the presenter module and the
     * activity module.
     */
    private final class AddEditStationComponentImpl implements AddEditStationComponent {
      private Provider<FragmentManager> provideSupportFragmentManagerProvider;

      private Provider<Long> provideStationIdProvider;

      private Provider<AddEditStationContract.View> provideAddEditStationContractViewProvider;

      private Provider<AddEditStationPresenter> addEditStationPresenterProvider;

      private MembersInjector<AddEditStationActivity> addEditStationActivityMembersInjector;

      private final ActivityModule activityModule;

      private final AddEditStationPresenterModule addEditStationPresenterModule;

      private AddEditStationComponentImpl(AddEditStationPresenterModule addEditStationPresenterModule, ActivityModule activityModule) {
        // Both modules are checked here so a missing one fails at construction, not when a
        // provider is first used.
        this.addEditStationPresenterModule = Preconditions.checkNotNull(addEditStationPresenterModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      private void initialize() {
        // These three are per-component singletons: the station id, the view and the
        // fragment manager are each produced once and reused by every presenter this
        // component creates.
        provideStationIdProvider = DoubleCheck.provider(AddEditStationPresenterModule_ProvideStationIdFactory.create(addEditStationPresenterModule));
        provideAddEditStationContractViewProvider = DoubleCheck.provider(AddEditStationPresenterModule_ProvideAddEditStationContractViewFactory.create(addEditStationPresenterModule));
        // Must be assigned before the presenter factory on the next line, which captures
        // the provider reference at creation; a null field at that point would be passed
        // through as null.
        provideSupportFragmentManagerProvider = DoubleCheck.provider(ActivityModule_ProvideSupportFragmentManagerFactory.create(activityModule));
        // Unscoped. The same presenter provider goes to the activity injector below, so
        // each injected activity gets its own presenter built from the shared cached id,
        // view and fragment manager.
        addEditStationPresenterProvider = AddEditStationPresenter_Factory.create(provideStationIdProvider, provideAddEditStationContractViewProvider, provideSupportFragmentManagerProvider, qiniuServiceProvider,
            stationsRepositoryProvider, dataDictRepositoryProvider, sysManRepositoryProvider, provideCompanyManagerProvider, contextProvider, provideLocationRepositoryProvider);
        addEditStationActivityMembersInjector = AddEditStationActivity_MembersInjector.create(provideUserManagerProvider, addEditStationPresenterProvider);
      }

      @Override
      public void inject(AddEditStationActivity activity) {
        addEditStationActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(AddEditStationFragment fragment) {
        // Uses a no-op injector, so inject(AddEditStationFragment) leaves the fragment
        // unchanged.
        MembersInjectors.<AddEditStationFragment>noOp().injectMembers(fragment);
      }
    }

    /**
     * Main screen subcomponent. It is created from an ActivityModule alone; MainModule is
     * constructed inside, so callers cannot supply a configured instance.
     *
     * Main-level component. Station, mine, operation and energy components are inner classes of
     * this one and read mainModule and mainPresenterProvider from it.
     */
    private final class MainComponentImpl implements MainComponent {
      private Provider<AppCompatActivity> provideAppCompatActivityProvider;

      private Provider<MainContainer> providesMainContainerProvider;

      private Provider<MainPresenter> mainPresenterProvider;

      private MembersInjector<EventsSubFragment> eventsSubFragmentMembersInjector;

      private final MainModule mainModule;

      private final ActivityModule activityModule;

      private MainComponentImpl(ActivityModule activityModule) {
        this.activityModule = Preconditions.checkNotNull(activityModule);
        // Created here rather than passed in, so its providers always come from a
        // default-constructed MainModule.
        this.mainModule = new MainModule();
        initialize();
      }

      private void initialize() {
        // The activity and main container are cached for the lifetime of this component.
        // They are assigned before the presenter factory because that factory captures
        // these provider references.
        provideAppCompatActivityProvider = DoubleCheck.provider(ActivityModule_ProvideAppCompatActivityFactory.create(activityModule));
        providesMainContainerProvider = DoubleCheck.provider(MainModule_ProvidesMainContainerFactory.create(mainModule));
        // Unlike most presenters here, this one is wrapped in DoubleCheck, so presenter()
        // returns the same MainPresenter for the whole lifetime of this MainComponentImpl.
        mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(MembersInjectors.<MainPresenter>noOp(), rxBusProvider, provideAppCompatActivityProvider, stationsRepositoryProvider,
            providesMainContainerProvider, providesBadgeNumberManagerProvider, provideCompanyManagerProvider));
        eventsSubFragmentMembersInjector = EventsSubFragment_MembersInjector.create(providesBadgeNumberManagerProvider);
      }

      @Override
      public void inject(MainFragment fragment) {
        // Uses a no-op injector, so inject(MainFragment) sets nothing on the fragment.
        MembersInjectors.<MainFragment>noOp().injectMembers(fragment);
      }

      @Override
      public MainPresenter presenter() {
        return mainPresenterProvider.get();
      }

      @Override
      public void inject(EventsSubFragment eventsSubFragment) {
        eventsSubFragmentMembersInjector.injectMembers(eventsSubFragment);
      }

      @Override
      public EnergyControlComponent energyControlComponent(EnergyControlModule energyControlModule) {
        // The components returned by these factory methods are new on each call and see
        // this component's cached activity and main container through the enclosing
        // instance.
        return new EnergyControlComponentImpl(energyControlModule);
      }

      @Override
      public NoticeComponent noticeComponent(NoticeModule noticeModule) {
        return new NoticeComponentImpl(noticeModule);
      }

      @Override
      public MonitorControlComponent monitorControlComponent() {
        return new MonitorControlComponentImpl();
      }

      @Override
      public OperationComponent operationComponent() {
        return new OperationComponentImpl();
      }

      @Override
      public MineComponent mineComponent() {
        return new MineComponentImpl();
      }

      @Override
      public StationBasicComponent stationBasicComponent(StationModuleV2 stationModuleV2) {
        return new StationBasicComponentImpl(stationModuleV2);
      }

      @Override
      public com.jalnolin.application.station.v2.assets.StationAssetsComponent stationAssetsComponent(StationModuleV2 stationModuleV2) {
        return new v2_assets_StationAssetsComponentImpl(stationModuleV2);
      }

      @Override
      public EventManagerComponent eventManagerComponent(EventManagerModule eventManagerModule) {
        return new EventManagerComponentImpl(eventManagerModule);
      }

      /**
       * Event manager component. It caches the event container from its module, and the
       * events components nested in it share that cached container.
       */
      private final class EventManagerComponentImpl implements EventManagerComponent {
        private Provider<EventContainer> providesEventContainerProvider;

        private Provider<EventManagerPresenter> eventManagerPresenterProvider;

        private final EventManagerModule eventManagerModule;

        private EventManagerComponentImpl(EventManagerModule eventManagerModule) {
          this.eventManagerModule = Preconditions.checkNotNull(eventManagerModule);
          initialize();
        }

        private void initialize() {
          // Cached per EventManagerComponentImpl. This same provider is handed to
          // EventsPresenter in the nested component, so the manager's presenters and the
          // events presenters all see one container.
          providesEventContainerProvider = DoubleCheck.provider(EventManagerModule_ProvidesEventContainerFactory.create(eventManagerModule));
          // Uses the user-level database helper, because the unqualified name resolves
          // to the UserComponentImpl field.
          eventManagerPresenterProvider = EventManagerPresenter_Factory.create(providesEventContainerProvider, eventsRepositoryProvider, provideDatabaseHelperProvider,
              provideApplicationProvider, providesBadgeNumberManagerProvider, providePermissionsControllerProvider, provideCompanyManagerProvider);
        }

        @Override
        public EventManagerPresenter presenter() {
          return eventManagerPresenterProvider.get();
        }

        @Override
        public EventsComponent eventsComponent(EventsModule eventsModule) {
          // Each call builds an independent events component over this manager's cached
          // container.
          return new EventsComponentImpl(eventsModule);
        }

        private final class EventsComponentImpl implements EventsComponent {
          private MembersInjector<EventsFragment> eventsFragmentMembersInjector;

          private Provider<EventsPresenter> eventsPresenterProvider;

          /**
           * Stored after the null check but never read by initialize; nothing from this
           * module reaches the factories below.
           */
          private final EventsModule eventsModule;

          private EventsComponentImpl(EventsModule eventsModule) {
            this.eventsModule = Preconditions.checkNotNull(eventsModule);
            initialize();
          }

          private void initialize() {
            // The fragment injector and the presenter factory are built independently;
            // the fragment gets its repositories and RxBus directly rather than
            // through the presenter.
            eventsFragmentMembersInjector = EventsFragment_MembersInjector.create(graphRepositoryProvider, provideDatabaseHelperProvider, dataDictRepositoryProvider,
                stationsRepositoryProvider, eventsRepositoryProvider, rxBusProvider);
            // Unscoped, so each eventsPresenter() call returns a new presenter, while
            // the event container passed to it stays the single cached instance of the
            // enclosing manager.
            eventsPresenterProvider = EventsPresenter_Factory.create(MembersInjectors.<EventsPresenter>noOp(), provideDatabaseHelperProvider, stationsRepositoryProvider,
                provideUserIdProvider, eventsRepositoryProvider, rxBusProvider, mainRepositoryProvider, providesEventContainerProvider,
                providesBadgeNumberManagerProvider, provideApplicationProvider);
          }

          @Override
          public void inject(EventsFragment fragment) {
            eventsFragmentMembersInjector.injectMembers(fragment);
          }

          @Override
          public EventsPresenter eventsPresenter() {
            return eventsPresenterProvider.get();
          }
        }
      }

      /**
       * Assets component for one station. The station id and workspace come from the
       * StationModuleV2 passed in, so each instance is bound to the station that module describes.
       */
      private final class v2_assets_StationAssetsComponentImpl implements com.jalnolin.application.station.v2.assets.StationAssetsComponent {
        private Provider<Integer> provideWorkspaceProvider;

        private Provider<Long> provideStationIdProvider;

        private Provider<MainContainer> providesMainContainerProvider;

        private Provider<StationAssetsPresenter> stationAssetsPresenterProvider;

        private final StationModuleV2 stationModuleV2;

        private v2_assets_StationAssetsComponentImpl(StationModuleV2 stationModuleV2Param) {
          // Fails right away on a null module, rather than later when the first id or workspace is
          // requested.
          this.stationModuleV2 = Preconditions.checkNotNull(stationModuleV2Param);
          initialize();
        }

        /**
         * Order matters here. The factory create calls keep the provider references they are
         * handed, so every provider field must be assigned before it is passed on. Assigning one
         * after the presenter factory is built would leave that factory holding null.
         */
        private void initialize() {
          // DoubleCheck caches the first value, so the station id is read from the module once per
          // component instance and then reused by every presenter it builds.
          this.provideStationIdProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideStationIdFactory.create(stationModuleV2));

          this.provideWorkspaceProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideWorkspaceFactory.create(stationModuleV2));

          // This cache wraps the MainModule factory separately from the enclosing
          // MainComponentImpl. Whether both return the same container depends on what MainModule
          // returns, not on this wrapper.
          this.providesMainContainerProvider =
              DoubleCheck.provider(
                  MainModule_ProvidesMainContainerFactory.create(mainModule));

          // Not wrapped in DoubleCheck, so each presenter() call builds a new
          // StationAssetsPresenter. Callers that need one presenter per screen must keep the
          // returned instance themselves.
          this.stationAssetsPresenterProvider =
              StationAssetsPresenter_Factory.create(
                  MembersInjectors.<StationAssetsPresenter>noOp(),
                  provideStationIdProvider,
                  provideWorkspaceProvider,
                  DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                  providePermissionsControllerProvider,
                  realDataRepositoryProvider,
                  provideCompanyManagerProvider,
                  stationsRepositoryProvider,
                  providesMainContainerProvider);
        }

        @Override
        public StationAssetsPresenter presenter() {
          return stationAssetsPresenterProvider.get();
        }

        /**
         * Returns a new child on every call. The child shares this component's cached station id
         * and workspace, so circuit and assets screens see the same station.
         */
        @Override
        public StationCircuitComponent stationCircuitComponent() {
          return new v2_assets_circuit_StationCircuitComponentImpl();
        }

        @Override
        public StationMcuComponent stationMcuComponent() {
          return new v2_assets_mcu_StationMcuComponentImpl();
        }

        /**
         * Reads provideStationIdProvider and provideWorkspaceProvider from the enclosing assets
         * component. It has no module of its own, so its station is always the parent's.
         */
        private final class v2_assets_mcu_StationMcuComponentImpl
            implements StationMcuComponent {
          private Provider<MainContainer> providesMainContainerProvider;

          private Provider<StationMcuPresenter> stationMcuPresenterProvider;

          private v2_assets_mcu_StationMcuComponentImpl() {
            initialize();
          }

          private void initialize() {
            // Yet another separate cache for the main container, held only by this child
            // component.
            this.providesMainContainerProvider =
                DoubleCheck.provider(
                    MainModule_ProvidesMainContainerFactory.create(mainModule));

            this.stationMcuPresenterProvider =
                StationMcuPresenter_Factory.create(
                    MembersInjectors.<StationMcuPresenter>noOp(),
                    provideStationIdProvider,
                    DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                    provideWorkspaceProvider,
                    providesMainContainerProvider);
          }

          @Override
          public StationMcuPresenter presenter() {
            return stationMcuPresenterProvider.get();
          }
        }

        /**
         * Like the MCU child, it takes station id and workspace from the enclosing assets
         * component. It also needs the data dictionary repository from the root component.
         */
        private final class v2_assets_circuit_StationCircuitComponentImpl
            implements StationCircuitComponent {
          private Provider<MainContainer> providesMainContainerProvider;

          private Provider<StationCircuitPresenter> stationCircuitPresenterProvider;

          private v2_assets_circuit_StationCircuitComponentImpl() {
            initialize();
          }

          private void initialize() {
            this.providesMainContainerProvider =
                DoubleCheck.provider(
                    MainModule_ProvidesMainContainerFactory.create(mainModule));

            this.stationCircuitPresenterProvider =
                StationCircuitPresenter_Factory.create(
                    MembersInjectors.<StationCircuitPresenter>noOp(),
                    provideStationIdProvider,
                    DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                    DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                    provideWorkspaceProvider,
                    providesMainContainerProvider);
          }

          @Override
          public StationCircuitPresenter presenter() {
            return stationCircuitPresenterProvider.get();
          }
        }
      }

      /**
       * Component for a station's basic view. It owns its own copies of the station id and
       * workspace providers, separate from the assets component, even when both are built from the
       * same module.
       */
      private final class StationBasicComponentImpl implements StationBasicComponent {
        private Provider<DefectRepository> defectRepositoryProvider;

        private Provider<StationBasicContainer> provideStationBasicContainerProvider;

        private Provider<Long> provideStationIdProvider;

        private Provider<Integer> provideWorkspaceProvider;

        private Provider<MainContainer> providesMainContainerProvider;

        private Provider<StationBasicPresenter> stationBasicPresenterProvider;

        private final StationModuleV2 stationModuleV2;

        private StationBasicComponentImpl(StationModuleV2 stationModuleV2Param) {
          // Same rule as the assets component: a null module fails here, at construction time.
          this.stationModuleV2 = Preconditions.checkNotNull(stationModuleV2Param);

          initialize();
        }

        private void initialize() {
          this.provideStationIdProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideStationIdFactory.create(stationModuleV2));

          this.provideWorkspaceProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideWorkspaceFactory.create(stationModuleV2));

          // The basic container is cached once per component, so every StationBasicPresenter built
          // here shares one instance.
          this.provideStationBasicContainerProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideStationBasicContainerFactory.create(stationModuleV2));

          // Unscoped: each presenter gets a new DefectRepository wired to the root component's
          // remote and local defect sources. Remote is passed first, and the argument order must
          // match what DefectRepository_Factory expects.
          this.defectRepositoryProvider =
              DefectRepository_Factory.create(
                  defectrepositoryRemoteDataSourceProvider, defectrepositoryLocalDataSourceProvider);

          this.providesMainContainerProvider =
              DoubleCheck.provider(
                  MainModule_ProvidesMainContainerFactory.create(mainModule));

          // The argument order must match StationBasicPresenter_Factory exactly. Several arguments
          // share a type (for example the Long station id and the Long user id), so a swap would
          // still compile but inject the wrong value.
          this.stationBasicPresenterProvider =
              StationBasicPresenter_Factory.create(
                  MembersInjectors.<StationBasicPresenter>noOp(),
                  provideStationIdProvider,
                  provideWorkspaceProvider,
                  stationsRepositoryProvider,
                  DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                  DaggerMainApplicationComponent.this.hisDataRepositoryProvider,
                  provideCompanyManagerProvider,
                  providePermissionsControllerProvider,
                  providePicassoProvider,
                  provideStationBasicContainerProvider,
                  qiniuServiceProvider,
                  DaggerMainApplicationComponent.this.realDataRepositoryProvider,
                  DaggerMainApplicationComponent.this.demandRepositoryProvider,
                  defectRepositoryProvider,
                  eventsRepositoryProvider,
                  DaggerMainApplicationComponent.this.phyNodeRepositoryProvider,
                  provideUserIdProvider,
                  providesMainContainerProvider);
        }

        /**
         * The four fragment inject methods do nothing. These fragments receive no fields from this
         * component, so the calls only satisfy the interface.
         */
        @Override
        public void inject(StationBasicFragment fragment) {
          MembersInjectors.<StationBasicFragment>noOp().injectMembers(fragment);
        }

        @Override
        public void inject(StationAssetsFragment fragment) {
          MembersInjectors.<StationAssetsFragment>noOp().injectMembers(fragment);
        }

        @Override
        public void inject(StationGraphFragment fragment) {
          MembersInjectors.<StationGraphFragment>noOp().injectMembers(fragment);
        }

        @Override
        public void inject(StationVideoFragment fragment) {
          MembersInjectors.<StationVideoFragment>noOp().injectMembers(fragment);
        }

        @Override
        public StationBasicPresenter presenter() {
          return stationBasicPresenterProvider.get();
        }
      }

      /**
       * The mine presenter is cached with DoubleCheck, unlike the other presenters, so
       * minePresenter() returns the same instance for the life of this component.
       */
      private final class MineComponentImpl implements MineComponent {
        private MembersInjector<CommToolbar> commToolbarMembersInjector;

        private MembersInjector<MinePresenter> minePresenterMembersInjector;

        private Provider<MinePresenter> minePresenterProvider;

        private MineComponentImpl() {
          initialize();
        }

        private void initialize() {
          // The members injector is applied to the presenter after construction by the factory. It
          // must be created before the factory that receives it.
          this.minePresenterMembersInjector = MinePresenter_MembersInjector.create();

          // The user id and app id arguments are Long and Integer, so their order cannot be told
          // apart by type alone. The argument order must match MinePresenter_Factory.
          this.minePresenterProvider =
              DoubleCheck.provider(
                  MinePresenter_Factory.create(
                      minePresenterMembersInjector,
                      qiniuServiceProvider,
                      provideUserDataStoreProvider,
                      mainRepositoryProvider,
                      providePermissionsControllerProvider,
                      provideUserManagerProvider,
                      provideCompanyManagerProvider,
                      provideUserIdProvider,
                      DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                      provideAppIdProvider,
                      authRepositoryProvider,
                      rxBusProvider,
                      providesBadgeNumberManagerProvider));

          // The toolbar injector is built the same way in MineComponentImpl and
          // OperationComponentImpl. A toolbar injected through either component gets the same
          // kinds of dependencies, drawn from the current user's providers.
          this.commToolbarMembersInjector =
              CommToolbar_MembersInjector.create(
                  mainRepositoryProvider,
                  provideUserIdProvider,
                  provideCompanyManagerProvider,
                  stationsRepositoryProvider,
                  rxBusProvider);
        }

        @Override
        public MinePresenter minePresenter() {
          return minePresenterProvider.get();
        }

        /**
         * Sets fields on a toolbar that already exists. Call it before the toolbar uses any of its
         * injected repositories.
         */
        @Override
        public void inject(CommToolbar toolbar) {
          commToolbarMembersInjector.injectMembers(toolbar);
        }
      }

      /**
       * The operation presenter is unscoped, so presenter() builds a new one each time. Inspection
       * and events come from the user level, and location comes from the root component.
       */
      private final class OperationComponentImpl implements OperationComponent {
        private MembersInjector<CommToolbar> commToolbarMembersInjector;

        private MembersInjector<OperationPresenter> operationPresenterMembersInjector;

        private Provider<OperationPresenter> operationPresenterProvider;

        private OperationComponentImpl() {
          initialize();
        }

        private void initialize() {
          this.operationPresenterMembersInjector = OperationPresenter_MembersInjector.create();

          this.operationPresenterProvider =
              OperationPresenter_Factory.create(
                  operationPresenterMembersInjector,
                  qiniuServiceProvider,
                  sysManRepositoryProvider,
                  providePermissionsControllerProvider,
                  stationsRepositoryProvider,
                  provideCompanyManagerProvider,
                  provideUserIdProvider,
                  DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                  mainRepositoryProvider,
                  providesBadgeNumberManagerProvider,
                  DaggerMainApplicationComponent.this.provideLocationRepositoryProvider,
                  inspectionRepositoryProvider);

          this.commToolbarMembersInjector =
              CommToolbar_MembersInjector.create(
                  mainRepositoryProvider,
                  provideUserIdProvider,
                  provideCompanyManagerProvider,
                  stationsRepositoryProvider,
                  rxBusProvider);
        }

        @Override
        public OperationPresenter presenter() {
          return operationPresenterProvider.get();
        }

        @Override
        public void inject(CommToolbar toolbar) {
          commToolbarMembersInjector.injectMembers(toolbar);
        }

        /**
         * Does nothing. LocalInspectionListView gets no fields from this component.
         */
        @Override
        public void inject(LocalInspectionListView localInspectionListView) {
          MembersInjectors.<LocalInspectionListView>noOp().injectMembers(localInspectionListView);
        }
      }

      /**
       * Energy component. Its presenter takes the enclosing main presenter and main container
       * providers, so it is tied to the MainComponentImpl that created it.
       */
      private final class EnergyControlComponentImpl implements EnergyControlComponent {
        private MembersInjector<EnergyControlPresenter> energyControlPresenterMembersInjector;

        private Provider<EnergyControlPresenter> energyControlPresenterProvider;

        private Provider<UseEnergyData> provideUseEnergyDataProvider;

        private final EnergyControlModule energyControlModule;

        private EnergyControlComponentImpl(EnergyControlModule energyControlModuleParam) {
          // Fails right away on a null energy module.
          this.energyControlModule = Preconditions.checkNotNull(energyControlModuleParam);

          initialize();
        }

        private void initialize() {
          this.energyControlPresenterMembersInjector =
              EnergyControlPresenter_MembersInjector.create();

          // Unscoped: each presenter() call builds a new presenter. The mainPresenterProvider
          // passed in belongs to the enclosing MainComponentImpl.
          this.energyControlPresenterProvider =
              EnergyControlPresenter_Factory.create(
                  energyControlPresenterMembersInjector,
                  provideCompanyManagerProvider,
                  stationsRepositoryProvider,
                  mainPresenterProvider,
                  sysManRepositoryProvider,
                  rxBusProvider,
                  provideUserIdProvider,
                  providesMainContainerProvider,
                  provideApplicationProvider);

          // UseEnergyData is cached per energy component. It is assigned after the presenter
          // factory, which does not receive it, so this order is harmless.
          this.provideUseEnergyDataProvider =
              DoubleCheck.provider(
                  EnergyControlModule_ProvideUseEnergyDataFactory.create(energyControlModule));
        }

        @Override
        public EnergyControlPresenter presenter() {
          return energyControlPresenterProvider.get();
        }

        /**
         * The three child getters each return a new component on every call. None of them keeps
         * state that the others share.
         */
        @Override
        public UseEnergyComponent useEnergyComponent() {
          return new UseEnergyComponentImpl();
        }

        @Override
        public WasteAnalyseComponent wasteAnalyseComponent() {
          return new WasteAnalyseComponentImpl();
        }

        @Override
        public DemandManageComponent demandManageComponent() {
          return new DemandManageComponentImpl();
        }

        private final class DemandManageComponentImpl implements DemandManageComponent {
          private Provider<DemandManagePresenter> demandManagePresenterProvider;

          private DemandManageComponentImpl() {
            initialize();
          }

          private void initialize() {
            // The only dependency is a no-op members injector, so each call builds a
            // DemandManagePresenter with nothing injected.
            this.demandManagePresenterProvider =
                DemandManagePresenter_Factory.create(MembersInjectors.<DemandManagePresenter>noOp());
          }

          @Override
          public DemandManagePresenter presenter() {
            return demandManagePresenterProvider.get();
          }
        }

        private final class WasteAnalyseComponentImpl implements WasteAnalyseComponent {
          private Provider<WasteAnalysePresenter> wasteAnalysePresenterProvider;

          private WasteAnalyseComponentImpl() {
            initialize();
          }

          private void initialize() {
            this.wasteAnalysePresenterProvider =
                WasteAnalysePresenter_Factory.create(
                    MembersInjectors.<WasteAnalysePresenter>noOp());
          }

          @Override
          public WasteAnalysePresenter presenter() {
            return wasteAnalysePresenterProvider.get();
          }
        }

        private final class UseEnergyComponentImpl implements UseEnergyComponent {
          private Provider<UseEnergyPresenter> useEnergyPresenterProvider;

          private UseEnergyComponentImpl() {
            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            // This combines a provider from EnergyControlComponentImpl, providers from the user
            // scope and an application-wide provider. All of them are read now, so the enclosing
            // components must be fully initialized before this subcomponent is created.
            this.useEnergyPresenterProvider = UseEnergyPresenter_Factory.create(MembersInjectors.<UseEnergyPresenter>noOp(), provideUseEnergyDataProvider, hisDataRepositoryProvider, stationsRepositoryProvider, provideCompanyManagerProvider);
          }

          @Override
          public UseEnergyPresenter presenter() {
            return useEnergyPresenterProvider.get();
          }
        }
      }

      /**
       * This owns the monitor control presenter and the shared station list. The map, station
       * list, group list and group area subcomponents are created from it and reuse its providers.
       */
      private final class MonitorControlComponentImpl implements MonitorControlComponent {
        private MembersInjector<MonitorControlPresenter> monitorControlPresenterMembersInjector;

        private Provider<MonitorControlPresenter> monitorControlPresenterProvider;

        private Provider<List<Station>> provideStationsProvider;

        private MembersInjector<CommToolbar> commToolbarMembersInjector;

        private final MonitorControlModule monitorControlModule = new MonitorControlModule();

        private MonitorControlComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.monitorControlPresenterMembersInjector = MonitorControlPresenter_MembersInjector.create();
          // The presenter is wrapped in DoubleCheck, so every monitorControlPresenter() call on
          // this component instance returns the same presenter. The factory's arguments are read
          // here, not at get() time, so every provider passed in must already be assigned when
          // this runs.
          this.monitorControlPresenterProvider = DoubleCheck.provider(MonitorControlPresenter_Factory.create(monitorControlPresenterMembersInjector, stationsRepositoryProvider, providePermissionsControllerProvider, provideCompanyManagerProvider, sharedPreferencesProvider, DaggerMainApplicationComponent.this.devicesRepositoryProvider, provideUserIdProvider, rxBusProvider, provideDatabaseHelperProvider, DaggerMainApplicationComponent.this.provideDatabaseHelperProvider, DaggerMainApplicationComponent.this.provideLocationRepositoryProvider, mainPresenterProvider));
          this.commToolbarMembersInjector = CommToolbar_MembersInjector.create(DaggerMainApplicationComponent.this.mainRepositoryProvider, provideUserIdProvider, provideCompanyManagerProvider, stationsRepositoryProvider, rxBusProvider);
          // This is assigned after the presenter provider. That order only works because
          // MonitorControlPresenter_Factory does not take provideStationsProvider. The map and
          // station list subcomponents read this field when they are built, which happens after
          // this constructor finishes, so they see it set.
          this.provideStationsProvider = DoubleCheck.provider(MonitorControlModule_ProvideStationsFactory.create(monitorControlModule));
        }

        @Override
        public MonitorControlPresenter monitorControlPresenter() {
          return monitorControlPresenterProvider.get();
        }

        @Override
        public void inject(CommToolbar commToolbar) {
          commToolbarMembersInjector.injectMembers(commToolbar);
        }

        @Override
        public MapComponent mapComponent() {
          // Each call returns a new MapComponentImpl with its own DoubleCheck. A MapPresenter is
          // therefore shared only within one MapComponent, not across calls.
          return new MapComponentImpl();
        }

        @Override
        public com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListComponent stationListComponent() {
          // The simple name StationListComponent is used under more than one package, so the fully
          // qualified interface name and this prefixed class name keep the types apart.
          return new monitorcontrol_stationlist_StationListComponentImpl();
        }

        @Override
        public GroupStationListComponent groupStationListComponent() {
          return new GroupStationListComponentImpl();
        }

        @Override
        public GroupStationAreaComponent groupStationAreaComponent() {
          return new GroupStationAreaComponentImpl();
        }

        private final class GroupStationListComponentImpl implements GroupStationListComponent {
          private MembersInjector<GroupStationListPresenter> groupStationListPresenterMembersInjector;

          private Provider<GroupStationListPresenter> groupStationListPresenterProvider;

          private GroupStationListComponentImpl() {
            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            this.groupStationListPresenterMembersInjector = GroupStationListPresenter_MembersInjector.create();
            // There is no DoubleCheck wrapper, so each presenter() call returns a new
            // GroupStationListPresenter.
            this.groupStationListPresenterProvider = GroupStationListPresenter_Factory.create(groupStationListPresenterMembersInjector, stationsRepositoryProvider, qiniuServiceProvider, rxBusProvider, DaggerMainApplicationComponent.this.sysManRepositoryProvider, provideCompanyManagerProvider);
          }

          @Override
          public GroupStationListPresenter presenter() {
            return groupStationListPresenterProvider.get();
          }
        }

        private final class MapComponentImpl implements MapComponent {
          private MembersInjector<MapPresenter> mapPresenterMembersInjector;

          private Provider<MapPresenter> mapPresenterProvider;

          private Provider<WorkOrderRepository> workOrderRepositoryProvider;

          private MapComponentImpl() {
            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            this.mapPresenterMembersInjector = MapPresenter_MembersInjector.create();
            // This repository is not wrapped in DoubleCheck, so each get() builds a new
            // WorkOrderRepository from the local and remote data sources. The MapPresenter below
            // asks for it only once, because that presenter is memoized.
            this.workOrderRepositoryProvider = WorkOrderRepository_Factory.create(workOrderRepositoryLocalDataSourceProvider, workOrderRepositoryRemoteDataSourceProvider);
            // This passes provideStationsProvider from the enclosing MonitorControlComponentImpl,
            // so the map shares one station list with the station list screen of the same monitor
            // control component.
            this.mapPresenterProvider = DoubleCheck.provider(MapPresenter_Factory.create(mapPresenterMembersInjector, dataDictRepositoryProvider, stationsRepositoryProvider, hisDataRepositoryProvider, rxBusProvider, contextProvider, vehicleRepositoryProvider, provideStationsProvider, provideCompanyManagerProvider, providePermissionsControllerProvider, provideLocationRepositoryProvider, workOrderRepositoryProvider, provideUserIdProvider));
          }

          @Override
          public MapPresenter presenter() {
            return mapPresenterProvider.get();
          }
        }

        private final class monitorcontrol_stationlist_StationListComponentImpl implements com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListComponent {
          private MembersInjector<com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListPresenter> stationListPresenterMembersInjector;

          private Provider<com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListPresenter> stationListPresenterProvider;

          private monitorcontrol_stationlist_StationListComponentImpl() {
            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            this.stationListPresenterMembersInjector = StationListPresenter_MembersInjector.create();
            // The qualified names pick the application-level Application, real data and physical
            // node providers. The station list itself comes from the enclosing
            // MonitorControlComponentImpl.
            this.stationListPresenterProvider = DoubleCheck.provider(com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListPresenter_Factory.create(stationListPresenterMembersInjector, stationsRepositoryProvider, qiniuServiceProvider, rxBusProvider, provideStationsProvider, DaggerMainApplicationComponent.this.provideApplicationProvider, providePermissionsControllerProvider, provideCompanyManagerProvider, DaggerMainApplicationComponent.this.realDataRepositoryProvider, DaggerMainApplicationComponent.this.phyNodeRepositoryProvider));
          }

          @Override
          public com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListPresenter presenter() {
            return stationListPresenterProvider.get();
          }
        }

        private final class GroupStationAreaComponentImpl implements GroupStationAreaComponent {
          private Provider<GroupStationAreaPresenter> groupStationAreaPresenterProvider;

          private GroupStationAreaComponentImpl() {
            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            // This uses a noOp members injector, so the presenter gets no member injection beyond
            // its constructor arguments. Each presenter() call returns a new instance.
            this.groupStationAreaPresenterProvider = GroupStationAreaPresenter_Factory.create(MembersInjectors.<GroupStationAreaPresenter>noOp(), dataDictRepositoryProvider, stationsRepositoryProvider, rxBusProvider);
          }

          @Override
          public GroupStationAreaPresenter presenter() {
            return groupStationAreaPresenterProvider.get();
          }
        }
      }

      private final class NoticeComponentImpl implements NoticeComponent {
        private Provider<NoticePresenter> noticePresenterProvider;

        private MembersInjector<NoticeFragment> noticeFragmentMembersInjector;

        private final NoticeModule noticeModule;

        private NoticeComponentImpl(NoticeModule noticeModule) {
          // A null module throws NullPointerException here, before initialize() runs.
          this.noticeModule = Preconditions.checkNotNull(noticeModule);
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The unqualified provideDatabaseHelperProvider here is the user-level
          // UserDatabaseHelper from UserComponentImpl, not the application-level
          // AppDatabaseHelper.
          this.noticePresenterProvider = NoticePresenter_Factory.create(MembersInjectors.<NoticePresenter>noOp(), provideDatabaseHelperProvider);
          this.noticeFragmentMembersInjector = NoticeFragment_MembersInjector.create(DaggerMainApplicationComponent.this.dataDictRepositoryProvider, rxBusProvider);
        }

        @Override
        public NoticePresenter noticePresenter() {
          return noticePresenterProvider.get();
        }

        @Override
        public void inject(NoticeFragment fragment) {
          noticeFragmentMembersInjector.injectMembers(fragment);
        }
      }
    }
  

    private final class DefectAddComponentImpl implements DefectAddComponent {
      private final DefectAddModule defectAddModule;

      private MembersInjector<DefectAddActivity> defectAddActivityMembersInjector;

      private Provider<ObjectModelRepository> objectModelRepositoryProvider;

      private Provider<DefectRepository> defectRepositoryProvider;

      private Provider<DefectAddPresenter> defectAddPresenterProvider;

      private DefectAddComponentImpl(DefectAddModule defectAddModule) {
        this.defectAddModule = Preconditions.checkNotNull(defectAddModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.defectAddActivityMembersInjector =
            DefectAddActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider);
        this.objectModelRepositoryProvider =
            ObjectModelRepository_Factory.create(
                DaggerMainApplicationComponent.this.providesObjectModeLocalProvider,
                DaggerMainApplicationComponent.this.providesObjectModeRemoteProvider);
        this.defectRepositoryProvider =
            DefectRepository_Factory.create(
                DaggerMainApplicationComponent.this.defectrepositoryRemoteDataSourceProvider,
                DaggerMainApplicationComponent.this.defectrepositoryLocalDataSourceProvider);
        this.defectAddPresenterProvider =
            DefectAddPresenter_Factory.create(
                MembersInjectors.<DefectAddPresenter>noOp(),
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                UserComponentImpl.this.provideUserIdProvider,
                objectModelRepositoryProvider,
                defectRepositoryProvider,
                DaggerMainApplicationComponent.this.rxBusProvider,
                DaggerMainApplicationComponent.this.smsServiceProvider,
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider);
      }

      @Override
      public void inject(DefectAddActivity activity) {
        defectAddActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(DefectAddFragment fragment) {
        MembersInjectors.<DefectAddFragment>noOp().injectMembers(fragment);
      }

      @Override
      public DefectAddPresenter DefectAddPresenter() {
        return defectAddPresenterProvider.get();
      }
    }

    private final class ToolInspectionComponentImpl implements ToolInspectionComponent {
      private final ToolInspectionModule toolInspectionModule;

      private final ActivityModule activityModule;

      private MembersInjector<ToolsInspectionActivity> toolsInspectionActivityMembersInjector;

      private Provider<ToolInspectionPresenter> toolInspectionPresenterProvider;

      private ToolInspectionComponentImpl(ToolInspectionModule toolInspectionModule,
          ActivityModule activityModule) {
        this.toolInspectionModule = Preconditions.checkNotNull(toolInspectionModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.toolsInspectionActivityMembersInjector =
            ToolsInspectionActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider);
        this.toolInspectionPresenterProvider =
            ToolInspectionPresenter_Factory.create(MembersInjectors.<ToolInspectionPresenter>noOp());
      }

      @Override
      public void inject(ToolInspectionFragment fragment) {
        MembersInjectors.<ToolInspectionFragment>noOp().injectMembers(fragment);
      }

      @Override
      public void inject(ToolsInspectionActivity activity) {
        toolsInspectionActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public ToolInspectionPresenter providesToolInspectionPresenter() {
        return toolInspectionPresenterProvider.get();
      }
    }

    private final class OwnerTeamComponentImpl implements OwnerTeamComponent {
      private final OwnerTeamModule ownerTeamModule;

      private final ActivityModule activityModule;

      private MembersInjector<OwnerTeamActivity> ownerTeamActivityMembersInjector;

      private Provider<OwnerTeamPresenter> ownerTeamPresenterProvider;

      private OwnerTeamComponentImpl(OwnerTeamModule ownerTeamModule, ActivityModule activityModule) {
        this.ownerTeamModule = Preconditions.checkNotNull(ownerTeamModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.ownerTeamActivityMembersInjector =
            OwnerTeamActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider);
        this.ownerTeamPresenterProvider =
            OwnerTeamPresenter_Factory.create(
                MembersInjectors.<OwnerTeamPresenter>noOp(),
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
      }

      @Override
      public void inject(OwnerTeamActivity activity) {
        ownerTeamActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(OwnerTeamFragment fragment) {
        MembersInjectors.<OwnerTeamFragment>noOp().injectMembers(fragment);
      }

      @Override
      public OwnerTeamPresenter providesOwnerTeamPresenter() {
        return ownerTeamPresenterProvider.get();
      }
    }

    private final class AddTeamComponentImpl implements AddTeamComponent {
      private final AddTeamModule addTeamModule;

      private final ActivityModule activityModule;

      private MembersInjector<AddTeamActivity> addTeamActivityMembersInjector;

      private Provider<AddTeamPresenter> addTeamPresenterProvider;

      private AddTeamComponentImpl(AddTeamModule addTeamModule, ActivityModule activityModule) {
        this.addTeamModule = Preconditions.checkNotNull(addTeamModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.addTeamActivityMembersInjector =
            AddTeamActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider);
        this.addTeamPresenterProvider =
            AddTeamPresenter_Factory.create(
                MembersInjectors.<AddTeamPresenter>noOp(),
                DaggerMainApplicationComponent.this.sysManRepositoryProvider);
      }

      @Override
      public void inject(AddTeamActivity addTeamActivity) {
        addTeamActivityMembersInjector.injectMembers(addTeamActivity);
      }

      @Override
      public void inject(AddTeamFragment addTeamFragment) {
        MembersInjectors.<AddTeamFragment>noOp().injectMembers(addTeamFragment);
      }

      @Override
      public AddTeamPresenter providesAddTeamPresenter() {
        return addTeamPresenterProvider.get();
      }
    }

    private final class CompanyStructureComponentImpl implements CompanyStructureComponent {
      private final CompanyStructureModule companyStructureModule;

      private Provider<Long> provideCompanyIdProvider;

      private Provider<CompanyStructurePresenter> companyStructurePresenterProvider;

      private MembersInjector<CompanyStructureActivity> companyStructureActivityMembersInjector;

      private CompanyStructureComponentImpl(CompanyStructureModule companyStructureModule) {
        this.companyStructureModule = Preconditions.checkNotNull(companyStructureModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideCompanyIdProvider =
            CompanyStructureModule_ProvideCompanyIdFactory.create(companyStructureModule);
        this.companyStructurePresenterProvider =
            CompanyStructurePresenter_Factory.create(
                MembersInjectors.<CompanyStructurePresenter>noOp(),
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.provideAppIdProvider,
                UserComponentImpl.this.provideUserIdProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                provideCompanyIdProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
        this.companyStructureActivityMembersInjector =
            CompanyStructureActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider,
                companyStructurePresenterProvider);
      }

      @Override
      public CompanyStructurePresenter providesCompanyStructurePresenter() {
        return companyStructurePresenterProvider.get();
      }

      @Override
      public void inject(CompanyStructureActivity activity) {
        companyStructureActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(CompanyStructureFragment fragment) {
        MembersInjectors.<CompanyStructureFragment>noOp().injectMembers(fragment);
      }
    }

    private final class CompanyMemberManagerComponentImpl implements CompanyMemberManagerComponent {
      private final CompanyMemberManagerModule companyMemberManagerModule;

      private MembersInjector<CompanyMemberManagerActivity> companyMemberManagerActivityMembersInjector;

      private Provider<CompanyMemberManagerPresenter> companyMemberManagerPresenterProvider;

      private CompanyMemberManagerComponentImpl(CompanyMemberManagerModule companyMemberManagerModule) {
        this.companyMemberManagerModule = Preconditions.checkNotNull(companyMemberManagerModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.companyMemberManagerActivityMembersInjector =
            CompanyMemberManagerActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider);
        this.companyMemberManagerPresenterProvider =
            CompanyMemberManagerPresenter_Factory.create(
                MembersInjectors.<CompanyMemberManagerPresenter>noOp(),
                DaggerMainApplicationComponent.this.sysManRepositoryProvider);
      }

      @Override
      public CompanyMemberManagerPresenter providesCompanyManagerPresenter() {
        return companyMemberManagerPresenterProvider.get();
      }

      @Override
      public void inject(CompanyMemberManagerActivity activity) {
        companyMemberManagerActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(CompanyMemberMemberManagerFragment fragment) {
        MembersInjectors.<CompanyMemberMemberManagerFragment>noOp().injectMembers(fragment);
      }
    }

    private final class UserPickerComponentImpl implements UserPickerComponent {
      private final UserPickerModule userPickerModule;

      private MembersInjector<UserPickerActivity> userPickerActivityMembersInjector;

      private Provider<UserPickerPresenter> userPickerPresenterProvider;

      private UserPickerComponentImpl(UserPickerModule userPickerModule) {
        this.userPickerModule = Preconditions.checkNotNull(userPickerModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.userPickerActivityMembersInjector =
            UserPickerActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider);
        this.userPickerPresenterProvider =
            UserPickerPresenter_Factory.create(
                MembersInjectors.<UserPickerPresenter>noOp(),
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
      }

      @Override
      public void inject(UserPickerActivity userPickerActivity) {
        userPickerActivityMembersInjector.injectMembers(userPickerActivity);
      }

      @Override
      public void inject(UserPickerMultipleFragment userPickerMultipleFragment) {
        MembersInjectors.<UserPickerMultipleFragment>noOp().injectMembers(userPickerMultipleFragment);
      }

      @Override
      public UserPickerPresenter providesUserPickerPresenter() {
        return userPickerPresenterProvider.get();
      }
    }

    private final class VehicleSchedulingComponentImpl implements VehicleSchedulingComponent {
      private final VehicleSchedulingModule vehicleSchedulingModule;

      private Provider<VehicleSchedulingPresenter> vehicleSchedulingPresenterProvider;

      private VehicleSchedulingComponentImpl(VehicleSchedulingModule vehicleSchedulingModule) {
        this.vehicleSchedulingModule = Preconditions.checkNotNull(vehicleSchedulingModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.vehicleSchedulingPresenterProvider =
            VehicleSchedulingPresenter_Factory.create(
                MembersInjectors.<VehicleSchedulingPresenter>noOp(),
                UserComponentImpl.this.vehicleRepositoryProvider);
      }

      @Override
      public VehicleSchedulingPresenter vehicleSchedulingPresenter() {
        return vehicleSchedulingPresenterProvider.get();
      }

      @Override
      public void inject(VehicleSchedulingFragment fragment) {
        MembersInjectors.<VehicleSchedulingFragment>noOp().injectMembers(fragment);
      }
    }

    private final class AddEditScheduleDutyModeComponentImpl implements AddEditScheduleDutyModeComponent {
      private final AddEditScheduleModeModule addEditScheduleModeModule;

      private Provider<Long> provideTeamIdProvider;

      private Provider<AddEditScheduleModePresenter> addEditScheduleModePresenterProvider;

      private AddEditScheduleDutyModeComponentImpl(AddEditScheduleModeModule addEditScheduleModeModule) {
        this.addEditScheduleModeModule = Preconditions.checkNotNull(addEditScheduleModeModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideTeamIdProvider =
            DoubleCheck.provider(
                AddEditScheduleModeModule_ProvideTeamIdFactory.create(addEditScheduleModeModule));
        this.addEditScheduleModePresenterProvider =
            AddEditScheduleModePresenter_Factory.create(
                MembersInjectors.<AddEditScheduleModePresenter>noOp(),
                provideTeamIdProvider,
                DaggerMainApplicationComponent.this.scheduleRepositoryProvider);
      }

      @Override
      public AddEditScheduleModePresenter presenter() {
        return addEditScheduleModePresenterProvider.get();
      }
    }
  }

  /**
   * This builds a UserComponent. userModule must be set before build(); the other modules fall
   * back to defaults.
   */
  private final class UserComponentBuilder implements UserComponent.Builder {
    private UserModule userModule;

    private InspectionModule inspectionModule;

    private StationsRepositoryModule stationsRepositoryModule;

    private VehicleRepositoryModule vehicleRepositoryModule;

    private EventsRepositoryModule eventsRepositoryModule;

    @Override
    public UserComponent build() {
      // userModule is the only required module. Calling build() without it throws
      // IllegalStateException, and the message names the module's canonical class name.
      if (userModule == null) {
          throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      // Modules that were not supplied are created with their no-argument constructors, so callers
      // only need to set userModule.
      if (inspectionModule == null) {
        this.inspectionModule = new InspectionModule();
      }
      if (stationsRepositoryModule == null) {
        this.stationsRepositoryModule = new StationsRepositoryModule();
      }
      if (vehicleRepositoryModule == null) {
        this.vehicleRepositoryModule = new VehicleRepositoryModule();
      }
      if (eventsRepositoryModule == null) {
        this.eventsRepositoryModule = new EventsRepositoryModule();
      }
      // The builder passes itself to the component, so the module fields must be final by this
      // point. Any module left null would reach UserComponentImpl as null.
      return new UserComponentImpl(this);
    }

    @Override
    public UserComponentBuilder userModule(UserModule userModule) {
      // A null argument throws NullPointerException immediately, rather than surfacing later in
      // build().
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }
  }

  /**
   * This holds the modules for the login, forgot password and try-out flows. Its subcomponents
   * draw only on application-level providers.
   */
  private final class AuthenticatorComponentImpl implements AuthenticatorComponent {
    private final AuthenticatorModule authenticatorModule;

    private final ActivityModule activityModule;

    private AuthenticatorComponentImpl(AuthenticatorModule authenticatorModuleParam, ActivityModule activityModuleParam)  {
      // Both modules are required. A null for either throws NullPointerException when the
      // component is constructed.
      this.authenticatorModule = Preconditions.checkNotNull(authenticatorModuleParam);
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
    }

    @Override
    public LoginComponent loginComponent() {
      // Each call creates a new subcomponent, so presenters are not shared between calls.
      return new LoginComponentImpl();
    }

    @Override
    public ForgetPassComponent forgetPassComponent() {
      return new ForgetPassComponentImpl();
    }

    @Override
    public TryOutComponent tryOutComponent() {
      return new TryOutComponentImpl();
    }

    private final class TryOutComponentImpl implements TryOutComponent {
      private Provider<TryOutPresenter> tryOutPresenterProvider;

      private TryOutComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // All four dependencies come from the application level. This presenter therefore does not
        // need a logged-in user scope.
        this.tryOutPresenterProvider = TryOutPresenter_Factory.create(MembersInjectors.<TryOutPresenter>noOp(), DaggerMainApplicationComponent.this.provideAccountManagerProvider, DaggerMainApplicationComponent.this.smsServiceProvider, DaggerMainApplicationComponent.this.provideUserDataStoreProvider, DaggerMainApplicationComponent.this.mainRepositoryProvider);
      }

      @Override
      public TryOutPresenter tryOutPresenter() {
        return tryOutPresenterProvider.get();
      }
    }

    private final class ForgetPassComponentImpl implements ForgetPassComponent {
      private Provider<ForgetPassPresenter> forgetPassPresenterProvider;

      private ForgetPassComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // There is no DoubleCheck wrapper, so each forgetPassPresenter() call returns a new
        // presenter. The SMS and account manager providers are the same application-wide instances
        // used by the try-out flow.
        this.forgetPassPresenterProvider = ForgetPassPresenter_Factory.create(MembersInjectors.<ForgetPassPresenter>noOp(), DaggerMainApplicationComponent.this.sysManRepositoryProvider, DaggerMainApplicationComponent.this.smsServiceProvider, DaggerMainApplicationComponent.this.provideAccountManagerProvider);
      }

      @Override
      public ForgetPassPresenter forgetPassPresenter() {
        return forgetPassPresenterProvider.get();
      }
    }

    private final class LoginComponentImpl implements LoginComponent {
      private Provider<LoginPresenter> loginPresenterProvider;

      private LoginComponentImpl() {
        initialize();
      }

      private void initialize() {
            // Login presenters draw on the outer component's main repository, user store, account
            // manager and location providers. Those outer fields are read at this moment, not on
            // each get(), so they must already hold their providers.
            this.loginPresenterProvider = LoginPresenter_Factory.create(
        MembersInjectors.<LoginPresenter>noOp(), DaggerMainApplicationComponent.this.mainRepositoryProvider, DaggerMainApplicationComponent.this.provideUserDataStoreProvider, DaggerMainApplicationComponent.this.provideAccountManagerProvider, DaggerMainApplicationComponent.this.provideLocationRepositoryProvider);

      }

      @Override
      public LoginPresenter loginPresenter() {
        // The provider is not wrapped in DoubleCheck, so every call returns a new LoginPresenter.
        return loginPresenterProvider.get();
      }
    }
  }

  private final class RegistrationComponentImpl implements RegistrationComponent {
    private MembersInjector<RegistrationPresenter> registrationPresenterMembersInjector;

    private Provider<RegistrationPresenter> registrationPresenterProvider;

    private MembersInjector<RegistrationActivity> registrationActivityMembersInjector;

    private Provider<String> provideUserNameProvider;

    private Provider<String> providePasswordProvider;

    private Provider<RegistrationContract.View> provideRegistrationContractViewProvider;

    private Provider<Integer> provideModeProvider;

    private Provider<Activity> provideActivityProvider;

    private final RegistrationPresenterModule registrationPresenterModule;

    private final ActivityModule activityModule;

    /**
     * Holds the registration and activity modules for one registration screen. Its providers read
     * the outer component's account manager, SMS and sysman providers, so those must be set before
     * this is built.
     */
    private RegistrationComponentImpl(RegistrationPresenterModule registrationPresenterModuleParam, ActivityModule activityModuleParam) {
      // The modules are null-checked before initialize(), because every factory there captures
      // them. A null module therefore fails here with NullPointerException rather than on the
      // first get().
      this.registrationPresenterModule = Preconditions.checkNotNull(registrationPresenterModuleParam);
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
            // DoubleCheck keeps the first Activity returned by the module, so every activity()
            // call on this component gets the same instance. The other providers here are unscoped
            // and build a new value on each get().
            this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModule));
            this.provideUserNameProvider = RegistrationPresenterModule_ProvideUserNameFactory.create(registrationPresenterModule);
        this.providePasswordProvider = RegistrationPresenterModule_ProvidePasswordFactory.create(registrationPresenterModule);
        // The username and password are set on the presenter after its constructor runs, so the
        // presenter's constructor cannot rely on them being set yet.
        this.registrationPresenterMembersInjector = RegistrationPresenter_MembersInjector.create(provideUserNameProvider, providePasswordProvider);
        this.provideRegistrationContractViewProvider = RegistrationPresenterModule_ProvideRegistrationContractViewFactory.create(registrationPresenterModule);
    this.provideModeProvider = RegistrationPresenterModule_ProvideModeFactory.create(registrationPresenterModule);
    // Order matters here. This factory receives the provider objects themselves, so the view, mode
    // and members-injector providers above must already be assigned. A null field passed at this
    // point would stay null inside the factory.
    this.registrationPresenterProvider = RegistrationPresenter_Factory.create(
        registrationPresenterMembersInjector, provideRegistrationContractViewProvider, provideModeProvider, DaggerMainApplicationComponent.this.provideAccountManagerProvider, DaggerMainApplicationComponent.this.smsServiceProvider, DaggerMainApplicationComponent.this.sysManRepositoryProvider);
    // This is created last because it wraps registrationPresenterProvider. Each injection gets a
    // freshly built RegistrationPresenter.
    this.registrationActivityMembersInjector = RegistrationActivity_MembersInjector.create(registrationPresenterProvider);

      }

    @Override
    public Activity activity() {
      return provideActivityProvider.get();
    }

    @Override
    public void inject(RegistrationActivity registrationActivity) {
      // Fills the activity's injected members. The presenter is built through its provider on each
      // call, so injecting twice gives the activity two different presenters.
      registrationActivityMembersInjector.injectMembers(registrationActivity);
    }
  }

  /**
   * Collects modules and the AppComponent before build(). The constructor is private, so instances
   * come only from this class.
   */
  public static final class Builder {
    private MainApplicationModule mainApplicationModule;

    private ScheduleRepositoryModule scheduleRepositoryModule;

    private TourCheckInRepositoryModule tourCheckInRepositoryModule;

    private DataDictRepositoryModule dataDictRepositoryModule;

    private GraphRepositoryModule graphRepositoryModule;

    private DevicesRepositoryModule devicesRepositoryModule;

    private MainRepositoryModule mainRepositoryModule;

    private SysManRepositoryModule sysManRepositoryModule;

    private AuthRepositoryModule authRepositoryModule;

    private DefectRepositoryModule defectRepositoryModule;

    private FeedbackRepositoryModule feedbackRepositoryModule;

    private WorkOrderRepositoryModule workOrderRepositoryModule;

    private MonthReportRepositoryModule monthReportRepositoryModule;

    private TroubleRepositoryModule troubleRepositoryModule;

    private ObjectModelModule objectModelModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Only mainApplicationModule and appComponent are required, and either one missing throws
     * IllegalStateException. Every repository module left unset falls back to a new instance made
     * with its no-argument constructor. Calling build() twice reuses the same module instances for
     * both components.
     */
    public MainApplicationComponent build() {
      if (mainApplicationModule == null) {
        throw new IllegalStateException(MainApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (scheduleRepositoryModule == null) {
        this.scheduleRepositoryModule = new ScheduleRepositoryModule();
      }
      if (tourCheckInRepositoryModule == null) {
        this.tourCheckInRepositoryModule = new TourCheckInRepositoryModule();
      }
      if (dataDictRepositoryModule == null) {
        this.dataDictRepositoryModule = new DataDictRepositoryModule();
      }
      if (graphRepositoryModule == null) {
        this.graphRepositoryModule = new GraphRepositoryModule();
      }
      if (devicesRepositoryModule == null) {
        this.devicesRepositoryModule = new DevicesRepositoryModule();
      }
      if (mainRepositoryModule == null) {
        this.mainRepositoryModule = new MainRepositoryModule();
      }
      if (sysManRepositoryModule == null) {
        this.sysManRepositoryModule = new SysManRepositoryModule();
      }
      if (authRepositoryModule == null) {
        this.authRepositoryModule = new AuthRepositoryModule();
      }
      if (defectRepositoryModule == null) {
        this.defectRepositoryModule = new DefectRepositoryModule();
      }
      if (feedbackRepositoryModule == null) {
        this.feedbackRepositoryModule = new FeedbackRepositoryModule();
      }
      if (workOrderRepositoryModule == null) {
        this.workOrderRepositoryModule = new WorkOrderRepositoryModule();
      }
      if (monthReportRepositoryModule == null) {
        this.monthReportRepositoryModule = new MonthReportRepositoryModule();
      }
      if (troubleRepositoryModule == null) {
        this.troubleRepositoryModule = new TroubleRepositoryModule();
      }
      if (objectModelModule == null) {
        this.objectModelModule = new ObjectModelModule();
      }
      // This is checked after the defaults are filled in. If it fails, the builder has already
      // been given default modules, and a later successful build() reuses them.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainApplicationComponent(this);
    }

    /**
     * Every setter rejects null with NullPointerException, so a module cannot be cleared once set.
     * Calling a setter again replaces the earlier value, and the last one wins.
     */
    public Builder mainApplicationModule(MainApplicationModule mainApplicationModule) {
      this.mainApplicationModule = Preconditions.checkNotNull(mainApplicationModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      // The argument is still null-checked even though it is then discarded, so passing null fails
      // here.
      Preconditions.checkNotNull(repositoriesModule);
      return this;
    }

    public Builder scheduleRepositoryModule(ScheduleRepositoryModule scheduleRepositoryModule) {
      this.scheduleRepositoryModule = Preconditions.checkNotNull(scheduleRepositoryModule);
      return this;
    }

    public Builder tourCheckInRepositoryModule(TourCheckInRepositoryModule tourCheckInRepositoryModule) {
      this.tourCheckInRepositoryModule = Preconditions.checkNotNull(tourCheckInRepositoryModule);
      return this;
    }

    public Builder dataDictRepositoryModule(DataDictRepositoryModule dataDictRepositoryModule) {
      this.dataDictRepositoryModule = Preconditions.checkNotNull(dataDictRepositoryModule);
      return this;
    }

    public Builder graphRepositoryModule(GraphRepositoryModule graphRepositoryModule) {
      this.graphRepositoryModule = Preconditions.checkNotNull(graphRepositoryModule);
      return this;
    }

    public Builder devicesRepositoryModule(DevicesRepositoryModule devicesRepositoryModule) {
      this.devicesRepositoryModule = Preconditions.checkNotNull(devicesRepositoryModule);
      return this;
    }

    public Builder mainRepositoryModule(MainRepositoryModule mainRepositoryModule) {
      this.mainRepositoryModule = Preconditions.checkNotNull(mainRepositoryModule);
      return this;
    }

    public Builder sysManRepositoryModule(SysManRepositoryModule sysManRepositoryModule) {
      this.sysManRepositoryModule = Preconditions.checkNotNull(sysManRepositoryModule);
      return this;
    }

    public Builder authRepositoryModule(AuthRepositoryModule authRepositoryModule) {
      this.authRepositoryModule = Preconditions.checkNotNull(authRepositoryModule);
      return this;
    }

    public Builder defectRepositoryModule(DefectRepositoryModule defectRepositoryModule) {
      this.defectRepositoryModule = Preconditions.checkNotNull(defectRepositoryModule);
      return this;
    }

    public Builder feedbackRepositoryModule(FeedbackRepositoryModule feedbackRepositoryModule) {
      this.feedbackRepositoryModule = Preconditions.checkNotNull(feedbackRepositoryModule);
      return this;
    }

    public Builder workOrderRepositoryModule(WorkOrderRepositoryModule workOrderRepositoryModule) {
      this.workOrderRepositoryModule = Preconditions.checkNotNull(workOrderRepositoryModule);
      return this;
    }

    public Builder monthReportRepositoryModule(MonthReportRepositoryModule monthReportRepositoryModule) {
      this.monthReportRepositoryModule = Preconditions.checkNotNull(monthReportRepositoryModule);
      return this;
    }

    public Builder troubleRepositoryModule(TroubleRepositoryModule troubleRepositoryModule) {
      this.troubleRepositoryModule = Preconditions.checkNotNull(troubleRepositoryModule);
      return this;
    }

    public Builder objectModelModule(ObjectModelModule objectModelModule) {
      this.objectModelModule = Preconditions.checkNotNull(objectModelModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
