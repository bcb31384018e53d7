/*
 * Hands out the activity's default ViewModel factory each time it is invoked, so the factory can
 * be supplied as a plain function.
 */
package com.tellevo.videomake.activity.render

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
