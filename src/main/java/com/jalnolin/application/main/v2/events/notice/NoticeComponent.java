/*
 * Dagger subcomponent that combines the NoticeModule and ActivityModule bindings, injects a
 * NoticeFragment and hands out a NoticePresenter.
 */
package com.jalnolin.application.main.v2.events.notice;

import com.jalnolin.common.dagger.ActivityModule;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                NoticeModule.class, ActivityModule.class
        }
)
public interface NoticeComponent {
    void inject(NoticeFragment fragment);

    NoticePresenter noticePresenter();
}
