/*
 * An Rx error callback that writes only the Throwable's localized message to the fragment's
 * logger. The bundle and the fragment are fixed when the object is built, and the message can be
 * null.
 */
package com.jalnolin.application.inspections.stationrecord

import android.os.Bundle

import rx.functions.Action1

/**
 * Logs the error message at debug level only. The bundle is stored but not read here.
 */
internal class SaveStateErrorAction(
    private val bundle: Bundle,
    private val fragment: InspectionRecordDetailsFragmentKt) : Action1<Throwable> {

  override fun call(it: Throwable) {
    fragment.mLogger.debug(it.localizedMessage)
  }

}
