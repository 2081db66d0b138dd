/*
 * Dagger module handed to the calendar component; it provides nothing itself.
 */
package com.jalnolin.application.inspections.plancalendar

import dagger.Module

@Module
class InspectionCalendarModule
