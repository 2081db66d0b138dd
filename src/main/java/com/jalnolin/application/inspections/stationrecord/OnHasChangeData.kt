/*
 * Callback for reporting whether data has changed, as a true or false flag.
 */
package com.jalnolin.application.inspections.stationrecord

interface OnHasChangeData {
    fun setOnHasChangeData(change: Boolean)
}
