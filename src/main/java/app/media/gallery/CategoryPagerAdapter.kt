package app.media.gallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.r_2
import mediapicker.MediaGridFragment

class CategoryPagerAdapter(
    private var fragments: MutableList<MediaGridFragment>,
    private var categoryTitles: MutableList<String>,
    private var fragmentManager: FragmentManager
) : r_2(fragmentManager) {

    /**
     * Page count follows categoryTitles, so fragments must hold at least as many entries or v
     * throws.
     */
    override fun e(): Int {
        return categoryTitles.size
    }

    override fun g(position: Int): CharSequence {
        return categoryTitles[position];
    }

    override fun v(position: Int): Fragment {
        return fragments[position]
    }
}
