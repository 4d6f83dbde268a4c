/*
 * Lists the Koin modules the app registers. Its one module builds a new ReferrerTracker for each
 * request.
 */
package di

import app.game.ReferrerTracker
import app.view.PreloaderNavigator
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    object Registry {
        private val trackingModule = module {
            // The navigator comes as an injection parameter from each caller, and the context is
            // Koin's Android context, which must be set when Koin starts.
            factory { (view: PreloaderNavigator) -> ReferrerTracker(view, androidContext()) }
        }

        @JvmStatic
        fun getAll(): List<Module> = listOf(trackingModule)
    }
}
