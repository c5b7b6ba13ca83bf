/*
 * Builds the app's HTTP stack for Hilt. One OkHttpClient is shared by three Retrofit instances:
 * one for the old prayer API, one for the new prayer API and one for the Adhkaar host. Qualifier
 * annotations tell these three instances apart. Each API service interface is created from the
 * Retrofit of its host, so a service's base URL depends only on which qualifier its provider asks
 * for.
 */
package ae.gov.bririnia.salahtimingapp.di

import ae.gov.bririnia.salahtimingapp.BuildConfig
import ae.gov.bririnia.salahtimingapp.core.config.ApiSource
import ae.gov.bririnia.salahtimingapp.data.remote.api.AdhkaarApiService
import ae.gov.bririnia.salahtimingapp.data.remote.api.LocationApiService
import ae.gov.bririnia.salahtimingapp.data.remote.api.PrayerTimesApiService
import ae.gov.bririnia.salahtimingapp.data.remote.api.PrayerTimesApiServiceV2
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provides the shared OkHttpClient, one Retrofit per host and the API services, all as
 * singletons.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Request logging is added only when BuildConfig.ENABLE_LOGGING is set.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // At BODY level, full headers and bodies of every request and response are written to
        // logcat.
        if (BuildConfig.ENABLE_LOGGING) {
            builder.addInterceptor(
                HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
            )
        }
        return builder.build()
    }

    /**
     * The qualifiers are what keep these three Retrofit singletons of the same type apart; without
     * them Hilt would report duplicate bindings for Retrofit.
     */
    @Provides
    @Singleton
    @OldApiRetrofit
    fun provideOldRetrofit(client: OkHttpClient): Retrofit = retrofit(ApiSource.OldApi.baseUrl, client)

    @Provides
    @Singleton
    @NewApiRetrofit
    fun provideNewRetrofit(client: OkHttpClient): Retrofit = retrofit(ApiSource.NewApi.baseUrl, client)

    /**
     * Retrofit rejects a base URL that does not end in "/", so BuildConfig.ADHKAAR_BASE_URL must
     * end with one, or building this singleton throws.
     */
    @Provides
    @Singleton
    @AdhkaarRetrofit
    fun provideAdhkaarRetrofit(client: OkHttpClient): Retrofit = retrofit(BuildConfig.ADHKAAR_BASE_URL, client)

    /**
     * create returns a proxy whose relative endpoint paths resolve against the old API's base URL.
     */
    @Provides
    @Singleton
    fun providePrayerTimesApiService(@OldApiRetrofit retrofit: Retrofit): PrayerTimesApiService =
        retrofit.create(PrayerTimesApiService::class.java)

    @Provides
    @Singleton
    fun providePrayerTimesApiServiceV2(@NewApiRetrofit retrofit: Retrofit): PrayerTimesApiServiceV2 =
        retrofit.create(PrayerTimesApiServiceV2::class.java)

    /**
     * The locations API lives on the new API's host.
     */
    @Provides
    @Singleton
    fun provideLocationApiService(@NewApiRetrofit retrofit: Retrofit): LocationApiService =
        retrofit.create(LocationApiService::class.java)

    @Provides
    @Singleton
    fun provideAdhkaarApiService(@AdhkaarRetrofit retrofit: Retrofit): AdhkaarApiService =
        retrofit.create(AdhkaarApiService::class.java)

    /** The three hosts differ only in their base URL: Gson replies over the shared client. */
    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
