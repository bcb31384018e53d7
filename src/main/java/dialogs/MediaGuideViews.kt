package dialogs

import android.view.View

/** The guide view's child with [id]; it must be there. */
fun <T : View> View.findMediaGuideTypedView(id: Int): T = findViewById<T>(id)!!
