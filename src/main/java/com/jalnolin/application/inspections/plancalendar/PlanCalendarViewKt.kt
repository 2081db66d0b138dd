/*
 * Plan calendar view contract: a Mosby LCE view whose content is a list of PlanVoMore.
 */
package com.jalnolin.application.inspections.plancalendar

import com.jalnolin.common.model.PlanVoMore
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface PlanCalendarViewKt:MvpLceView<List<PlanVoMore>> {
}
