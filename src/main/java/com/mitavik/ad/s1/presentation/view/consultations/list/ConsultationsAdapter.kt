/*
 * Shows a list of consultations as RecyclerView rows and sends taps back through three callbacks
 * passed in by the caller. The caller assigns the items list, and each row is bound from its
 * Consultation in ViewHolder.render. A tap on the row goes to onConsultationClick, while a tap on
 * the rating area goes to either updateRating or onRatingsClick, depending on whether the
 * consultation already has a review. The status badge appears only for the CANCELLED and CHARGING
 * statuses, and its text, colour and background come from three matching helper methods.
 */
package com.mitavik.ad.s1.presentation.view.consultations.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.mikhaellopez.circularimageview.CircularImageView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.Consultation
import com.mitavik.ad.s1.domain.models.appointment.ConsultationStatusType
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.util.getAvatar
import com.mitavik.ad.s1.util.getString

import java.util.Locale

class ConsultationsAdapter(
    private val onConsultationClick: ((Consultation) -> Unit),
    private val onRatingsClick: ((Consultation) -> Unit),
    private val updateRating: ((Consultation) -> Unit)
) : RecyclerView.Adapter<ConsultationsAdapter.ViewHolder>() {

    var appId = -1

    /**
     * The list is read-only, so the rows refresh only when a new list is assigned here; the setter
     * then calls notifyDataSetChanged, which rebinds every visible row.
     */
    var items: List<Consultation> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_consultation, parent, false)
            .let(::ViewHolder)

        return holder
    }

    override fun getItemCount() = items.count()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.render(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) while the layout is
                // changing; getOrNull then returns null and the tap is ignored rather than
                // throwing.
                items.getOrNull(adapterPosition)?.let { onConsultationClick.invoke(it) }
            }
        }

        fun render(item: Consultation) {
            itemView.findViewById<TextView>(R.id.title).text =
                item.provider?.getFullName() ?: getString(R.string.no_data)

            itemView.findViewById<TextView>(R.id.subTitle).text =
                item.provider?.getSpecialtyLine() ?: getString(R.string.no_data)

            // shouldMakeGone receives the inverse of hasConsultationData, so the dot is tied to
            // whether the consultation carries data.
            itemView.findViewById<ImageView>(R.id.iconDot).shouldMakeGone(!item.hasConsultationData)

            // This runs after the text has been set, so a null provider or a blank specialty hides
            // the subtitle even though its text is no_data.
            itemView.findViewById<TextView>(R.id.subTitle).isVisible =
                item.provider?.getSpecialtyLine().isNullOrBlank().not()

            val imageUrl: String = item.provider?.picture ?: ""
            val imageView = itemView.findViewById<CircularImageView>(R.id.photo)
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
            request.allowHardware(false)
            // Placeholder and error use the same getAvatar result, so the row shows one avatar
            // both while the picture loads and when loading fails.
            request.placeholder(getAvatar(item.provider))
            request.error(getAvatar(item.provider))
            imageLoader.enqueue(request.build())

            val review = item.review
            // The border colour follows the rating value: a rating of 3 gives yellowA700, a rating
            // of 0 gives grey, and a missing review is drawn as 0 with grey.
            if (review != null) {
                itemView.findViewById<SimpleRatingBar>(R.id.ratingBar).rating = review.rating.toFloat()
                if (review.rating.toFloat() > 0f) {
                    itemView.findViewById<SimpleRatingBar>(R.id.ratingBar)
                        .setBorderColor(itemView.context.getColor(R.color.yellowA700))
                } else {
                    itemView.findViewById<SimpleRatingBar>(R.id.ratingBar)
                        .setBorderColor(itemView.context.getColor(R.color.grey))
                }
            } else {
                itemView.findViewById<SimpleRatingBar>(R.id.ratingBar).rating = 0f
                itemView.findViewById<SimpleRatingBar>(R.id.ratingBar)
                    .setBorderColor(itemView.context.getColor(R.color.grey))

            }

            // The listener is set again on every bind, so a recycled row always acts on the item
            // it currently shows. When allowReview is false the tap does nothing, and the area is
            // also hidden below.
            itemView.findViewById<ConstraintLayout>(R.id.clRating).setOnClickListener {
                if (item.allowReview)
                    if (item.review != null)   //Already have a review
                        updateRating.invoke(item)
                    else    //No rated yet
                        onRatingsClick.invoke(item)
            }

            itemView.findViewById<TextView>(R.id.subTitle2).text =
                item.getBeautifulDate(itemView.context)

            itemView.findViewById<ConstraintLayout>(R.id.clRating)
                .shouldMakeGone(item.allowReview.not())

            // Status UI;
            val tvStatus = itemView.findViewById<TextView>(R.id.statusTitle)
            val tvDivider =
                itemView.findViewById<FrameLayout>(R.id.status_divider)

            // The three status helpers are called only inside this branch, so they only ever see
            // CANCELLED or CHARGING.
            if (shouldShowStatus(item)) {
                tvStatus.shouldMakeGone(false)
                tvStatus.text = getStatusText(item)
                tvStatus.setTextColor(tvStatus.context.getColor(getStatusTextColor(item)))
                tvStatus.background =
                    ContextCompat.getDrawable(
                        tvStatus.context,
                        getStatusBackGround(item)
                    )

                // Divider
                tvDivider.shouldMakeGone(false)

            } else {
                // Both views are hidden explicitly, because a recycled row may still show the
                // badge from the consultation it displayed before.
                tvStatus.shouldMakeGone(true)
                tvDivider.shouldMakeGone(true)
            }
        }

        private fun shouldShowStatus(item: Consultation) =
            item.status == ConsultationStatusType.CANCELLED || item.status == ConsultationStatusType.CHARGING

        @ColorRes
        private fun getStatusTextColor(item: Consultation): Int = when (item.status) {
            ConsultationStatusType.CHARGING ->
                R.color.status_unpaidColor

            ConsultationStatusType.CANCELLED ->
                R.color.status_cancelledColor
            else -> TODO("Other statuses not implemented")
        }

        @DrawableRes
        private fun getStatusBackGround(item: Consultation): Int = when (item.status) {
            ConsultationStatusType.CHARGING ->
                R.drawable.bg_rounded_corners_8_grey
            ConsultationStatusType.CANCELLED ->
                R.drawable.bg_rounded_corners_8_orange
            else -> TODO("Other statuses not implemented")
        }


        /**
         * The label is upper-cased with the device's default locale, so the casing rules follow
         * the user's language setting.
         */
        private fun getStatusText(item: Consultation): String = when (item.status) {
            ConsultationStatusType.CHARGING ->
                getString(R.string.status_unpaid).uppercase(Locale.getDefault())
            ConsultationStatusType.CANCELLED ->
                getString(R.string.status_cancelled).uppercase(Locale.getDefault())
            else -> TODO("Other statuses not implemented")
        }

    }

}
