/*
 * Dagger subcomponent with @PerApp scope; it installs DefectRepositoryModule and declares no
 * methods.
 */
package com.jalnolin.common.data.defect;

import com.jalnolin.common.dagger.scopes.PerApp;

import dagger.Subcomponent;

@Subcomponent(modules = {
        DefectRepositoryModule.class
})
@PerApp
public interface DefectRepositoryComponent {
}
