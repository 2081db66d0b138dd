/*
 * Declares one no-argument cancel method for implementers to provide.
 */
package com.jalnolin.common.utils;

public interface Cancellable {

    void cancel();
}
