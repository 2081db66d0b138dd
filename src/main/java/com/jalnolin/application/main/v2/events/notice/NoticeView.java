/*
 * MVP view for the notice list; it adds a single-row refresh to the loading, content and error
 * states.
 */
package com.jalnolin.application.main.v2.events.notice;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface NoticeView extends MvpLceView<List> {

    void notifyDataSetChanged(int Position);
}
