/*
 * Presenter callbacks, made on the main thread after successful loads.
 */
package com.jalnolin.application.main.v2.events;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface EventManagerView extends MvpView{
    void loadAdapter();
    void notifyChild(boolean freshWarn);
}
