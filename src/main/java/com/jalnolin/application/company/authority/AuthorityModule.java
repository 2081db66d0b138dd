/*
 * Dagger module without bindings, installed in AuthorityComponent.
 */
package com.jalnolin.application.company.authority;

import dagger.Module;

@Module
public class AuthorityModule {
}
