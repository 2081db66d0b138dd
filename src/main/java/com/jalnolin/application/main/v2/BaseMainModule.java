/*
 * An empty generic base for main modules, tied to a MainContainer type.
 */
package com.jalnolin.application.main.v2;

public abstract class BaseMainModule<T extends MainContainer> {
}
