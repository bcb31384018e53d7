package util

import com.flyco.tablayout.listener.CustomTabEntity

/** A tab of a FlycoTabLayout tab bar: its title and its selected and unselected icons (0 for none). */
class TabItem(
    private val title: String,
    private val selectedIcon: Int,
    private val unselectedIcon: Int
) : CustomTabEntity {
    override fun getTabTitle(): String = title
    override fun getTabSelectedIcon(): Int = selectedIcon
    override fun getTabUnselectedIcon(): Int = unselectedIcon
}
