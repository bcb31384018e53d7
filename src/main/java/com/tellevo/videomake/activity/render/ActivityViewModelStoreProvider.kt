/*
 * Returns the activity's ViewModelStore on every call, so the store can be passed wherever a
 * store-supplying function is expected.
 */
package com.tellevo.videomake.activity.render

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
