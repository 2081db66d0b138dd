/*
 * A single shared Action1 for Rx onError slots; because it is an object, every subscription that
 * uses it shares one instance.
 */
package com.jalnolin.application.inspections.stationrecord

import rx.functions.Action1

/**
 * Error handler that swallows the Throwable. The stream ends without any log or user feedback.
 */
internal object IgnoreImagePathErrorAction : Action1<Throwable> {
  override fun call(t: Throwable) {
    // errors are ignored
  }
}
