/*
 * A single shared Action1 for Rx onNext slots, used by subscriptions that need no result handling.
 */
package com.jalnolin.application.inspections.stationrecord

import rx.functions.Action1

/**
 * Success handler that ignores the Boolean result.
 */
internal object IgnoreSaveResultAction : Action1<Boolean> {
  override fun call(t: Boolean) {
    // result is ignored
  }
}
