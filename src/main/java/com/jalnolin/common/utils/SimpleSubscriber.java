/*
 * Base RxJava subscriber whose completion does nothing and whose errors are logged, so a subclass
 * only needs to supply onNext. A null logger passed to the constructor turns error logging off.
 */
package com.jalnolin.common.utils;

import org.apache.log4j.Logger;

import rx.Subscriber;

public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    protected final Logger mLogger;

    public SimpleSubscriber(Class clazz) {
        mLogger = Logger.getLogger(clazz);
    }

    public SimpleSubscriber(Logger logger) {
        mLogger = logger;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (mLogger != null) {
            mLogger.error("", e);
        }
    }
}
