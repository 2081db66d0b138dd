/*
 * LCE view that takes the cell list, plus a separate list of user names.
 */
package com.jalnolin.schedule.temporary.time.content;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface TimeContentView extends MvpLceView<List<TimeContentMode>> {

    void setNameData(List<String> list);
}
