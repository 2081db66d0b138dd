/*
 * Empty Dagger module passed to each parent's date plan component when the presenter is built.
 */
package com.jalnolin.application.inspections.dateplan;

@dagger.Module
public class DatePlanModule {
}
