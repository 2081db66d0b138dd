/*
 * Creates a new FileManagerPresenter on every get call through its no-argument constructor, then
 * runs member injection on it. create is the static way to build the factory.
 */
package com.jalnolin.application.filemanager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FileManagerPresenter_Factory implements Factory<FileManagerPresenter> {
  private final MembersInjector<FileManagerPresenter> fileManagerPresenterMembersInjector;

  public FileManagerPresenter_Factory(
      MembersInjector<FileManagerPresenter> fileManagerPresenterMembersInjector) {
    // This null check applies only when Java assertions are enabled.
    assert fileManagerPresenterMembersInjector != null;
    this.fileManagerPresenterMembersInjector = fileManagerPresenterMembersInjector;
  }

  @Override
  public FileManagerPresenter get() {
    return MembersInjectors.injectMembers(
        fileManagerPresenterMembersInjector, new FileManagerPresenter());
  }

  public static Factory<FileManagerPresenter> create(
      MembersInjector<FileManagerPresenter> fileManagerPresenterMembersInjector) {
    return new FileManagerPresenter_Factory(fileManagerPresenterMembersInjector);
  }
}
