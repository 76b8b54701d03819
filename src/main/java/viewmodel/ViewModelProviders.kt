package viewmodel

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * ViewModelProviders.of(...) in the old lifecycle-extensions form, on androidx's ViewModelProvider.
 * An Application gets one store for the whole process, so its view models are shared app-wide.
 */
object ViewModelProviders {

    private val appStore by lazy { ViewModelStore() }

    @JvmStatic
    fun of(activity: FragmentActivity): ViewModelProvider = ViewModelProvider(activity)

    @JvmStatic
    fun of(fragment: Fragment): ViewModelProvider = ViewModelProvider(fragment)

    @JvmStatic
    fun of(application: Application): ViewModelProvider =
        ViewModelProvider(appStore, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
}
