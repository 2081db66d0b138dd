/*
 * Loading, content and error screen contract whose content is a list of
 * CompanyStructure.AdapterBean rows.
 */
package com.jalnolin.application.company.ownerTeam;

import com.jalnolin.common.model.CompanyStructure;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface OwnerTeamView extends MvpLceView<List<CompanyStructure.AdapterBean>> {
}
