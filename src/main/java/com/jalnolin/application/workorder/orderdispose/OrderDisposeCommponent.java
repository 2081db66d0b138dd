/*
 * Activity-scoped Dagger subcomponent built from OrderDisposeModule. It supplies the presenter and
 * injects the order-dispose activity and fragment.
 */
package com.jalnolin.application.workorder.orderdispose;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = OrderDisposeModule.class
)
public interface OrderDisposeCommponent {
    OrderDisposePresenter OrderDisposePresenter();
    void inject(OrderDisposeActivity activity);
    void inject(OrderDisposeFragment fragment);
}
