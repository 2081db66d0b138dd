/*
 * Deprecated view contract that receives its presenter, typed by T, through setPresenter.
 */
package com.jalnolin.common.mvp;

@Deprecated
public interface BaseView<T> {

    void setPresenter(T presenter);

}
