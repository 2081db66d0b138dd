/*
 * Dagger module with no provider methods; the presenter comes from its @Inject constructor.
 */
package com.jalnolin.application.device.v2.properties;

@dagger.Module
public class DevicePropertiesModule {

}
