/*
 * Creates WebViewImageCache objects from an OkHttpClient and an Android Context, both supplied
 * through providers. The create method and the constructor only store the providers. Each get call
 * resolves the client first, then the context, and passes them to newInstance, which calls the
 * WebViewImageCache constructor. Because newInstance always uses new, repeated get calls return
 * separate cache objects.
 */
package ae.gov.bririnia.salahtimingapp.presentation.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WebViewImageCache_Factory implements Factory<WebViewImageCache> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public WebViewImageCache_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebViewImageCache get() {
    return newInstance(okHttpClientProvider.get(), contextProvider.get());
  }

  public static WebViewImageCache_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider) {
    return new WebViewImageCache_Factory(okHttpClientProvider, contextProvider);
  }

  public static WebViewImageCache newInstance(OkHttpClient okHttpClient, Context context) {
    return new WebViewImageCache(okHttpClient, context);
  }
}
