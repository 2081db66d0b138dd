/*
 * Empty Dagger module, since the presenter comes from its @Inject constructor.
 */
package com.jalnolin.schedule.temporary.time.content;

import dagger.Module;

@Module
public class TimeContentModule {
}
