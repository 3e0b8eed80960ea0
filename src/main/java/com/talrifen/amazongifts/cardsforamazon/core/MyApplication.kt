/*
 * Builds the app's dependency graph once, lazily on first request, passing this application as
 * both module context and dependency.
 */
package com.talrifen.amazongifts.cardsforamazon.core

import android.app.Application
import com.talrifen.amazongifts.cardsforamazon.di.AppComponent
import com.talrifen.amazongifts.cardsforamazon.di.AppModule

class MyApplication : Application() {

    private val component by lazy { AppComponent.builder().appModule(AppModule(this)).dependency(this).build() }

    fun getAppComponent() = component
}
