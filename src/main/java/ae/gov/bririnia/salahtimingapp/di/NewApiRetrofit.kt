package ae.gov.bririnia.salahtimingapp.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier for the New API Retrofit instance.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class NewApiRetrofit
