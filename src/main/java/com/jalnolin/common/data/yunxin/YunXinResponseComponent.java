/*
 * Dagger subcomponent with @PerApp scope that installs YunXinResponseModule's bindings.
 */
package com.jalnolin.common.data.yunxin;

import com.jalnolin.common.dagger.scopes.PerApp;

import dagger.Subcomponent;

@Subcomponent(modules = YunXinResponseModule.class)
@PerApp
public interface YunXinResponseComponent {
}
