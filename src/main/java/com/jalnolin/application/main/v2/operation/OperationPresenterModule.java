package com.jalnolin.application.main.v2.operation;

import dagger.Module;

/**
 * 主页
 */
@Module
public class OperationPresenterModule {

}
