/*
 * View contract that receives the flattened schedule rows, plus the page's station names and date
 * values.
 */
package com.jalnolin.schedule.temporary.team.content;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface TeamContentView extends MvpLceView<List<ContentIteam>> {
    void setData(List<String> userStation, List<Long> YMD);

}
