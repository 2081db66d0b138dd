/*
 * Per-user child graph that injects a CoreService and exposes the network manager built from
 * CoreServiceModule.
 */
package com.jalnolin.common.app.service.core;

import com.jalnolin.common.app.service.CoreService;
import com.jalnolin.common.dagger.scopes.PerUser;

import dagger.Subcomponent;

@PerUser
@Subcomponent(modules = {CoreServiceModule.class})
public interface CoreServiceComponent {

    void inject(CoreService coreService);

    INetworkManager networkManager();

}
