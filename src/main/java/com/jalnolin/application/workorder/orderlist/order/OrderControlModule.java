/*
 * Dagger module with no bindings; the presenter comes from its own @Inject constructor.
 */
package com.jalnolin.application.workorder.orderlist.order;

import dagger.Module;

@Module
public class OrderControlModule {
}
