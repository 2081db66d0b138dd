/*
 * Sets the resource base string of a WebViewActivity from a provider. It does so either through
 * injectMembers, which throws a NullPointerException for a null activity, or through the static
 * injectMResUrl, which takes the provider as an argument.
 */
package com.jalnolin.application.settings.about;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector
    implements MembersInjector<WebViewActivity> {
  private final Provider<String> mResUrlProvider;

  public WebViewActivity_MembersInjector(Provider<String> mResUrlProvider) {
    assert mResUrlProvider != null;
    this.mResUrlProvider = mResUrlProvider;
  }

  public static MembersInjector<WebViewActivity> create(Provider<String> mResUrlProvider) {
    return new WebViewActivity_MembersInjector(mResUrlProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so each activity receives whatever the provider returns
    // at that moment.
    instance.mResUrl = mResUrlProvider.get();
  }

  public static void injectMResUrl(WebViewActivity instance, Provider<String> mResUrlProvider) {
    instance.mResUrl = mResUrlProvider.get();
  }
}
