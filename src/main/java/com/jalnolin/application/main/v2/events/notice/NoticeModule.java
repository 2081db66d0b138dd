/*
 * Empty Dagger module; it adds no bindings to NoticeComponent.
 */
package com.jalnolin.application.main.v2.events.notice;

@dagger.Module
public class NoticeModule {
}
