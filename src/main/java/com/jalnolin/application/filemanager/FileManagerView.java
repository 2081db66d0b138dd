/*
 * Load-content-error view contract for the file manager, with a FileBean list as its content.
 */
package com.jalnolin.application.filemanager;

import com.jalnolin.common.model.FileBean;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface FileManagerView extends MvpLceView<List<FileBean>> {
}
