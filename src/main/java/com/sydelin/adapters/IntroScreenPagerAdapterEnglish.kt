/*
 * Extends the intro pager adapter so that, after the base class builds each page, the first
 * uppercase 'O' in that page's title is drawn as the logo image instead of as a letter.
 */
package com.sydelin.adapters

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sydelin.R

import kotlin.text.indexOf

class IntroScreenPagerAdapterEnglish(private val context: Context, imageArray: IntArray) : IntroScreenPagerAdapter(context, imageArray) {

    @Override
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class must return the page's View, because the cast on the next line fails for
        // any other type.
        val view = super.instantiateItem(container, position)
        replaceCharacterWithLogo(view as View)
        return view
    }

    private fun replaceCharacterWithLogo(view: View) {
        val textView = view.findViewById<TextView>(R.id.tv_title)!!
        val replaceText = textView.text

        val spannableString = SpannableString(replaceText)

        val imageDrawable = ContextCompat.getDrawable(context, R.drawable.logo_blank_circle)
        // COMPLEX_UNIT_PX returns its input unchanged, since getDimension already gives pixels; a
        // value such as 24.6 becomes 24 after toInt.
        val pixelDimen = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.title_logo_size), context.resources
                .displayMetrics
        ).toInt()

        imageDrawable!!.setBounds(0, 0, pixelDimen, pixelDimen)
        val imageSpan = ImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE)

        // The span covers just the first 'O'. A title with no 'O' gives indexOf -1, and setSpan
        // rejects that start index.
        spannableString.setSpan(imageSpan, replaceText.indexOf(REPLACE_CHARACTER),
                replaceText.indexOf(REPLACE_CHARACTER) + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        textView.text = spannableString
    }

    companion object {

        /**
         * The match is case-sensitive, so a lowercase 'o' is never replaced.
         */
        private val REPLACE_CHARACTER = 'O'
    }

}
