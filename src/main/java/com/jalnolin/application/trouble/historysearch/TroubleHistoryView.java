/*
 * Loading, content and error view over a Container, plus the add-trouble permission.
 */
package com.jalnolin.application.trouble.historysearch;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface TroubleHistoryView extends MvpLceView<Container> {

    void setCanAddTrouble(boolean permission);
}
