/*
 * Loading, content and error view contract whose content is the list of company members.
 */
package com.jalnolin.application.company.companyMemberList;

import com.jalnolin.common.model.SysUser;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

interface CompanyMemberManagerView extends MvpLceView<List<SysUser>> {

}
