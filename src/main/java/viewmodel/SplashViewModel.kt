/*
 * An empty ViewModel that adds no state or behaviour of its own.
 */
package viewmodel

import androidx.lifecycle.ViewModel

class SplashViewModel : ViewModel()
