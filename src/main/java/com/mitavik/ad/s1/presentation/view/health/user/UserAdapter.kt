/*
 * Shows users as RecyclerView rows, each with a capitalized name (falling back to a "me" text), a
 * gender and age subtitle, a selection mark, an avatar loaded by Coil and a dot for the shown
 * user. Assigning items rebinds every row through ViewHolder.render. A tap looks up the user at
 * the holder's current position and passes it to onUserClick.
 */
package com.mitavik.ad.s1.presentation.view.health.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.mikhaellopez.circularimageview.CircularImageView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.extensions.capitalizeWords
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.util.getAvatar
import com.mitavik.ad.s1.util.getString

import kotlin.properties.Delegates.observable

class UserAdapter(
    private val onUserClick: (User) -> Unit,
    val selected: User? = null,
    val shownUserId: Int?
) : RecyclerView.Adapter<UserAdapter.ViewHolder>() {
    /**
     * The observer ignores old and new values, so any assignment, even of an equal list, redraws
     * all rows.
     */
    var items: List<User> by observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_user, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.render(items[position])
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // adapterPosition can be -1 while rows are being replaced; getOrNull then gives
                // null and the tap is dropped instead of throwing.
                items.getOrNull(adapterPosition)?.let { onUserClick(it) }
            }
        }

        /**
         * Every view in the row is set on each bind, so a recycled row keeps nothing from the user
         * it showed before.
         */
        fun render(item: User) {
            itemView.findViewById<TextView>(
                R.id.title
            ).text = getString(
                R.string.concatenated_name, item.firstName, item.secondName.orEmpty(), item.lastName
            ).capitalizeWords().takeIf { it.isNotBlank() } ?: getString(R.string.me_text)
            // Unknown gender codes are shown as given; "N" and missing values show nothing
            val gender = when (item.gender?.uppercase()) {
                "F" -> getString(R.string.gender_female)
                "M" -> getString(R.string.gender_male)
                "N", "", null -> ""
                else -> item.gender
            }
            var age = ""
            item.age?.let {
                age = itemView.resources.getQuantityString(R.plurals.age, it, it)
            }
            // With no gender the subtitle is only the age text, which may be empty; for example,
            // gender "N" with age 30 shows just the plural age string for 30.
            itemView.findViewById<TextView>(R.id.subTitle).text =
                if (gender.isNullOrBlank()) {
                    age
                } else {
                    getString(R.string.gender_age, gender, age)
                }
            itemView.findViewById<TextView>(R.id.selected).shouldMakeGone(
                item.id != selected?.id
            )
            val view = itemView.findViewById<CircularImageView>(R.id.photo)
            val request = ImageRequest.Builder(view.context)
                .data(item.avatarUrl)
                .target(view)
                .placeholder(getAvatar(item))
                .error(getAvatar(item))
                .build()
            // The request is enqueued rather than run, so the photo arrives after render returns;
            // placeholder and error both show the getAvatar result.
            Coil.imageLoader(view.context).enqueue(request)
            itemView.findViewById<ImageView>(
                R.id.iconDot
            ).shouldMakeGone(
                shownUserId != item.id
            )
        }
    }
}
