package com.jalnolin.schedule.temporary.personal.content;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * 个人排班 - 数据View
 */
public interface PersonalContentView extends MvpLceView<PersonalContentItem> {
}
