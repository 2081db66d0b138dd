/*
 * Module with no bindings, passed in when the activity creates its list subcomponent.
 */
package com.jalnolin.application.workorder.orderlist.orderlistscreen;

import dagger.Module;

@Module
public class WorkOrderScreenListModule {

}
