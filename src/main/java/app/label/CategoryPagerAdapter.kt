/*
 * Builds one CategoryTemplateFragment per category into the caller's list at construction and
 * serves pages from it by position.
 */
package app.label

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.templates.CategoryTemplateFragment
import app.ui.template.TemplateType
import com.tellevo.videomake.models.CategoryModel

/** One page of templates per category, created into [fragments] as the pager asks for them. */
class CategoryPagerAdapter(
    private val type: TemplateType,
    private val fragments: ArrayList<CategoryTemplateFragment>,
    private val categories: List<CategoryModel>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Appends rather than replaces: fragments must start empty, or page positions and categories
     * no longer line up.
     */
    init {
        categories.forEach { fragments.add(CategoryTemplateFragment(type, it)) }
    }

    override fun getCount(): Int = categories.size

    /**
     * A null cname gives an empty tab title.
     */
    override fun getPageTitle(position: Int): CharSequence = categories[position].cname ?: ""

    override fun getItem(position: Int): Fragment = fragments[position]
}
