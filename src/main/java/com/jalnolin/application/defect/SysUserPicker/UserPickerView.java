/*
 * The picker's loading, content and error view contract, with the user list as content.
 */
package com.jalnolin.application.defect.SysUserPicker;

import com.jalnolin.common.model.SysUser;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

interface UserPickerView extends MvpLceView<List<SysUser>> {
}
