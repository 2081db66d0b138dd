/*
 * Completes an OperationPresenter after it is built by calling its setupListeners method.
 * injectMembers throws NullPointerException on a null instance, and the static
 * injectSetupListeners makes the same call without that check.
 */
package com.jalnolin.application.main.v2.operation;

import dagger.MembersInjector;

/**
 * OperationPresenter's only member injection is the call to setupListeners.
 */
public final class OperationPresenter_MembersInjector implements MembersInjector<OperationPresenter> {
  public static MembersInjector<OperationPresenter> create() {
    return new OperationPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(OperationPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }

  public static void injectSetupListeners(OperationPresenter instance) {
    instance.setupListeners();
  }
}
