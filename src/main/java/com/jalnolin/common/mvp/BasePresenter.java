/*
 * Deprecated presenter contract with a single no-argument start method.
 */
package com.jalnolin.common.mvp;

@Deprecated
public interface BasePresenter {

    void start();

}
