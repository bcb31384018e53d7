/*
 * Feeds a ViewPager2 with one WorksFragment per WorkType. The page count is the size of the given
 * list, and each position builds a fragment for the type at that index.
 */
package app.works

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.workmodel.WorkType
import app.works2.WorksFragment

class WorkTypePagerAdapter(
    activity: FragmentActivity,
    private val types: ArrayList<WorkType>
) : FragmentStateAdapter(activity) {
    override fun getItemCount() = types.size

    override fun createFragment(position: Int): Fragment {
        val type = types[position]
        return WorksFragment(type)
    }
}
