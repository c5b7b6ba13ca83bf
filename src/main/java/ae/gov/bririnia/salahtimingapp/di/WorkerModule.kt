package ae.gov.bririnia.salahtimingapp.di

import ae.gov.bririnia.salahtimingapp.framework.workers.WorkManagerScheduler
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Worker Module — Dagger Module for WorkManager Integration
 *
 * Provides WorkManagerScheduler as a singleton.
 */
@Module
@InstallIn(SingletonComponent::class)
object WorkerModule {

    /**
     * Provide WorkManagerScheduler instance
     */
    @Provides
    @Singleton
    fun provideWorkManagerScheduler(
        @ApplicationContext context: Context,
    ): WorkManagerScheduler = WorkManagerScheduler(context)
}
