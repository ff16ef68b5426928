/*
 * Wraps one payment-option view and restyles it for a PayState. The constructor sets the title
 * text once and hides the second and third icon views when their pairs are null. bindState then
 * sets text colour, text style, opacity, background and every present icon to match the state, and
 * records the state in buttonStatus. Each icon pair holds two drawable ids: first is shown when
 * selected, second otherwise. buttonStatus starts as Unselected, but the view is not styled until
 * bindState is first called.
 */
package com.mitavik.ad.s1.presentation.view.summary.specialist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.shouldMakeGone

class ButtonViewHolder(
    val view: View,
    val text: Int,
    val icon: Pair<Int, Int>,
    val iconSecond: Pair<Int, Int>? = null,
    val iconThird: Pair<Int, Int>? = null,
    var buttonStatus: PayState = PayState.Unselected
) {
    /**
     * Runs once, so the title never changes after construction. Absent optional icons start gone.
     */
    init {
        view.findViewById<TextView>(R.id.title).text = view.resources.getString(text)
        view.findViewById<ImageView>(R.id.iconSecondImage).shouldMakeGone(iconSecond == null)
        view.findViewById<ImageView>(R.id.radio).shouldMakeGone(iconThird == null)
    }

    fun bindState(payState: PayState) {
        view.findViewById<TextView>(R.id.title).setTextColor(
            ContextCompat.getColor(
                view.context,
                if (payState == PayState.Selected) R.color.colorPrimary
                else R.color.textDark
            )
        )

        view.findViewById<TextView>(R.id.title).setTextAppearance(
            if (payState == PayState.Selected) R.style.Text_SemiBold
            else R.style.Text_Regular

        )
        // Disable dims the whole view to 25% opacity. In every other respect it is styled like
        // Unselected: textDark colour, regular text and the plain background.
        view.alpha = if (payState == PayState.Disable) 0.25f else 1f

        view.setBackgroundResource(
            if (payState == PayState.Selected) R.drawable.bg_payment_selected
            else R.drawable.bg_payment
        )


        setIcon(
            view.findViewById(R.id.iconImage),
            icon,
            payState == PayState.Selected
        )

        // Only present icons are updated, and they are made visible again in case an earlier state
        // or init had hidden them.
        iconSecond?.let {
            setIcon(
                view.findViewById(R.id.iconSecondImage),
                iconSecond,
                payState == PayState.Selected
            )
            view.findViewById<ImageView>(R.id.iconSecondImage).visibility = View.VISIBLE
        }

        iconThird?.let {
            setIcon(
                view.findViewById(R.id.radio),
                iconThird,
                payState == PayState.Selected
            )
            view.findViewById<ImageView>(R.id.radio).visibility = View.VISIBLE
        }

        // Recorded only after styling, so buttonStatus always reflects the state last passed to
        // bindState.
        buttonStatus = payState

        // Keeps the second icon view gone when no pair was supplied, whatever state is bound.
        if (iconSecond == null)
            view.findViewById<ImageView>(R.id.iconSecondImage).visibility = View.GONE
    }

    /**
     * For a pair (a, b), selected shows a and both Unselected and Disable show b.
     */
    private fun setIcon(iconImage: ImageView, icons: Pair<Int, Int>, selected: Boolean) {
        iconImage.setImageResource(
            if (selected) icons.first
            else icons.second
        )
    }
}
