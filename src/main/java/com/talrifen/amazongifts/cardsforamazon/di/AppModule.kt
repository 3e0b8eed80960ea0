/*
 * Supplies a new PreferencesManager over the module's context on each injection, since the
 * provider is unscoped.
 */
package com.talrifen.amazongifts.cardsforamazon.di

import android.content.Context
import com.talrifen.amazongifts.cardsforamazon.core.utils.PreferencesManager
import dagger.Module
import dagger.Provides

@Module
class AppModule(private val context: Context) {

    @Provides
    fun providePreferencesManager() = PreferencesManager(context)
}
