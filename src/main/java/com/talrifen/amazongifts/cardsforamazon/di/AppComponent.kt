/*
 * Declares the Dagger component that injects ClaimService with what AppModule provides. builder()
 * forwards to the generated DaggerAppComponent, whose build() requires both the module and the
 * dependency object to be set first.
 */
package com.talrifen.amazongifts.cardsforamazon.di

import com.talrifen.amazongifts.cardsforamazon.core.services.ClaimService
import dagger.Component

// Dagger refuses the component's own type as a dependency, hence Any.
@Component(modules = [AppModule::class], dependencies = [Any::class])
interface AppComponent {

    fun inject(service: ClaimService)

    @Component.Builder
    interface Builder {
        fun appModule(appModule: AppModule): Builder

        fun dependency(dependency: Any): Builder

        fun build(): AppComponent
    }

    companion object {
        fun builder(): Builder = DaggerAppComponent.builder()
    }
}
