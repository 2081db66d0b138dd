/*
 * View contract for the company-structure screen: besides the loading, content and error states of
 * a list of adapter beans, it takes user, station and role data and switches the edit, add-team,
 * add-member, member, linked-station and permission controls on or off.
 */
package com.jalnolin.application.company.companyStructure;

import android.util.SparseArray;

import com.jalnolin.common.model.CompanyStructure;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.SysUser;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface CompanyStructureView extends MvpLceView<List<CompanyStructure.AdapterBean>> {

	/**
	 * The role map is keyed by an integer role id.
	 */
	void setData(List<CompanyStructure.AdapterBean> data, int companyType, SparseArray<String> sysRolesMap);//设置站点或者公司数据

	void setAllUserOfCompany(List<SysUser> users, int companyType);

	void setIntent(long position, List<Station> stations);//设置数据传递Intent

	void loadData(long position);//重新刷新列表

	void showEditCompany(boolean show);//显示编辑按钮
	void showAddTeam(boolean show);//显示添加团队按钮
	void showAddMember(boolean show);//显示添加成员按钮

	void showMember(boolean show, String userImg);//根据参数显示成员信息
	void showLinkStations(boolean show);//显示关联站点
	void showManagerRole(boolean show);//显示设置权限
	void showMessage(String msg);
}
