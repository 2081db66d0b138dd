/*
 * Package-private MVP view contract whose loading/content/error model is SchedulePersonalMode. It
 * adds its own loading toggles, title and year-month display, and hooks to refresh duties and
 * notify child views.
 */
package com.jalnolin.schedule.temporary.personal;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

interface SchedulePersonalView extends MvpLceView<SchedulePersonalMode> {

   void  closeLoading();

   void  showLoading();

   void  setTitle(String name,String id);

   void  setDateText(int year, int month);

   void reFreshDuty();

   void notifyChild();

}
