package com.sydelin.factories

import android.content.Context

import androidx.viewpager.widget.PagerAdapter

import com.sydelin.adapters.IntroScreenPagerAdapter
import com.sydelin.adapters.IntroScreenPagerAdapterEnglish
import com.sydelin.utils.GenericMethods

/**
 * Picks the intro pager adapter for the app language: the English one draws the logo into the
 * page titles.
 */
object IntroScreenPagerAdapterFactory {

    fun getInstance(context: Context, layoutArray: IntArray): PagerAdapter {
        // Exact, case-sensitive match; "English" or a null language gets the non-English adapter.
        return if (GenericMethods.getLanguage() == "english") {
            IntroScreenPagerAdapterEnglish(context, layoutArray)
        } else {
            IntroScreenPagerAdapter(context, layoutArray)
        }
    }
}
