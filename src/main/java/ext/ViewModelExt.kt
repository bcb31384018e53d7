package ext

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import com.tellevo.videomake.activity.render.ActivityViewModelFactoryProvider
import com.tellevo.videomake.activity.render.ActivityViewModelStoreProvider

/** The view model of type [T] kept in [activity]'s store, created by its default factory. */
inline fun <reified T : ViewModel> getShareViewModel(activity: ComponentActivity): T =
    ViewModelLazy(T::class, ActivityViewModelStoreProvider(activity), ActivityViewModelFactoryProvider(activity)).value
