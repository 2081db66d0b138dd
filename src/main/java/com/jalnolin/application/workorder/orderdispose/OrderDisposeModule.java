/*
 * Empty Dagger module that OrderDisposeCommponent lists as its module.
 */
package com.jalnolin.application.workorder.orderdispose;

import dagger.Module;

@Module
public class OrderDisposeModule {
}
