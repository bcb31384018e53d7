package app.workmodel

import androidx.lifecycle.ViewModel

/**
 * The works page's own view model. The lists and the selection state live in the activity's
 * HomeViewModel, which the page shares with its host.
 */
class WorksViewModel : ViewModel()
