/*
 * Single-constant enum factory: FeedbackLocalDataSource takes no inputs, so create returns the
 * shared INSTANCE while each get builds a new source.
 */
package com.jalnolin.common.data.feedback.local;

import dagger.internal.Factory;

public enum FeedbackLocalDataSource_Factory implements Factory<FeedbackLocalDataSource> {
  INSTANCE;

  @Override
  public FeedbackLocalDataSource get() {
    return new FeedbackLocalDataSource();
  }

  public static Factory<FeedbackLocalDataSource> create() {
    return INSTANCE;
  }
}
