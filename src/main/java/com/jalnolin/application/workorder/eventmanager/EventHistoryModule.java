package com.jalnolin.application.workorder.eventmanager;

import dagger.Module;

/**
 * 事件历史汇总UI依赖
 */
@Module
public class EventHistoryModule {

}
