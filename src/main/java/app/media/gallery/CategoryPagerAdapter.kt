package app.media.gallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import mediapicker.MediaGridFragment

class CategoryPagerAdapter(
    private var fragments: MutableList<MediaGridFragment>,
    private var categoryTitles: MutableList<String>,
    private var fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Page count follows categoryTitles, so fragments must hold at least as many entries or getItem
     * throws.
     */
    override fun getCount(): Int {
        return categoryTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return categoryTitles[position];
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
