/*
 * Network manager contract; adds nothing beyond the lifecycle interface.
 */
package com.jalnolin.common.app.service.core;

import com.jalnolin.common.utils.IServiceLifecycle;

public interface INetworkManager extends IServiceLifecycle {
    
}
