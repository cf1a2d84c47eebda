/*
 * Backs a two-page ViewPager. init builds a NewsListFragment configured through its arguments,
 * then an OnDemandFragment. Pages are served by index from baseFragments, while the page count and
 * titles come from tabList.
 */
package com.drabetro.cloud.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drabetro.cloud.base.BaseFragment
import com.drabetro.cloud.fragments.NewsListFragment
import com.drabetro.cloud.fragments.OnDemandFragment

/**
 * fm!! throws at construction if no FragmentManager is given.
 */
class BroadcastMainAdapter(fm: FragmentManager?, var tabList: ArrayList<String>) : FragmentPagerAdapter(fm!!) {

    var baseFragments = ArrayList<BaseFragment>()

    init {
        initFragments()
    }

    private fun initFragments() {
        val newsListFragment = NewsListFragment()
        val args = Bundle()
        args.putBoolean("newType", true)
        args.putBoolean("isTV", false)
        args.putInt("currentTab", 2)
        newsListFragment.arguments = args
        baseFragments.add(newsListFragment)
        baseFragments.add(OnDemandFragment())
    }

    /**
     * tabList may hold at most two titles, because getItem indexes the two-element baseFragments
     * directly.
     */
    override fun getCount(): Int {
        return tabList.count()
    }

    override fun getItem(position: Int): Fragment {
        return baseFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabList[position]
    }
}
