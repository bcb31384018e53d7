package snap

import androidx.recyclerview.widget.PagerSnapHelper

/**
 * Snaps the template list one page at a time. Open so a screen can give its own scroller through
 * createScroller.
 */
open class TemplateSnapHelper : PagerSnapHelper()
