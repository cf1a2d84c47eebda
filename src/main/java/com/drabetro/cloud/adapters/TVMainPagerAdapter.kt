/*
 * Supplies the two pages of a TV tab pager. The constructor stores tabList, then builds a
 * NewsListFragment with currentTab 1 and an OnDemandFragment flagged with isTV. getItem returns
 * these by index, while getCount and getPageTitle read tabList.
 */
package com.drabetro.cloud.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drabetro.cloud.base.BaseFragment
import com.drabetro.cloud.fragments.NewsListFragment
import com.drabetro.cloud.fragments.OnDemandFragment

class TVMainPagerAdapter : FragmentPagerAdapter {

    var tabList: ArrayList<String>
    var baseFragments = ArrayList<BaseFragment>()

    constructor(fm: FragmentManager?, tabList: ArrayList<String>) : super(fm!!) {
        // Kotlin requires tabList, which has no initializer, to be assigned in the constructor. It
        // must hold at most two titles, because getItem indexes the two-element baseFragments.
        this.tabList = tabList
        initFragments()
    }

    private fun initFragments() {
        val newsListFragment = NewsListFragment()
        val args = Bundle()
        args.putBoolean("newType", true)
        // Unlike BroadcastMainAdapter, no isTV flag goes to the news page here; the flag is set on
        // the on-demand page instead.
        args.putInt("currentTab", 1)
        newsListFragment.arguments = args
        baseFragments.add(newsListFragment)
        val onDemandFragment = OnDemandFragment()
        val demandBundle = Bundle()
        demandBundle.putBoolean("isTV", true)
        onDemandFragment.arguments = demandBundle
        baseFragments.add(onDemandFragment)
    }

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
