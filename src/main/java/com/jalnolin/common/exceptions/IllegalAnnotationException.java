package com.jalnolin.common.exceptions;

/**
 * Thrown when an annotation is invalid.
 */
public final class IllegalAnnotationException extends Exception {

    /**
     * A checked exception, so callers must handle or declare it.
     */
    public IllegalAnnotationException(final String detailMessage) {
        super(detailMessage);
    }
}
