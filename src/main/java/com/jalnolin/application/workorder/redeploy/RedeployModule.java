/*
 * Adds no bindings, so the presenter's dependencies must come from elsewhere.
 */
package com.jalnolin.application.workorder.redeploy;

import dagger.Module;

@Module
public class RedeployModule {

}
