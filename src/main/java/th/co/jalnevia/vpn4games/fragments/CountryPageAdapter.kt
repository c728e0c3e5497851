/*
 * Supplies pages to a FragmentPagerAdapter: every position gets a new CountryFragment, and the tab
 * titles are read from string resources once, at construction.
 */
package th.co.jalnevia.vpn4games.fragments

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import th.co.jalnevia.vpn4games.R

class CountryPageAdapter(context: Context, fm: FragmentManager, behavior:Int) : FragmentPagerAdapter(fm, behavior) {

    private val tabCount = 1
    private var titleRecommend = context.getString(R.string.tab_recommend)
    private var titleAll = context.getString(R.string.tab_all)

    override fun getItem(position: Int): Fragment {
        return CountryFragment()
    }

    /**
     * Position 0 gets the recommend title and 1 the all title; any other position has no title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when(position) {
            0 -> titleRecommend
            1 -> titleAll
            else -> null
        }
    }

    override fun getCount(): Int {
        return tabCount
    }
}
