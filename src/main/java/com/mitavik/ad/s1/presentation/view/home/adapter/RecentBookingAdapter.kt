/*
 * Lists recent consultations in a RecyclerView. Each row shows the patient's first name, the
 * symptom, the provider's name and specialty, and a provider photo loaded with Coil. updateItems
 * replaces the list and redraws all rows, and onBindViewHolder fetches the item by position and
 * calls ViewHolder.bind. The rebook and view-details buttons report only the tapped index to the
 * two constructor callbacks, so the caller must look the item up itself.
 */
package com.mitavik.ad.s1.presentation.view.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.mikhaellopez.circularimageview.CircularImageView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.RecentConsultation
import com.mitavik.ad.s1.util.getAvatar

class RecentBookingAdapter(
    private val showDetailListener: (position: Int) -> Unit,
    private val rebookListener: (position: Int) -> Unit
) : RecyclerView.Adapter<RecentBookingAdapter.ViewHolder>() {

    /**
     * getItemCount and getItem read this list, and updateItems changes the same object in place.
     */
    var list: MutableList<RecentConsultation> = mutableListOf()

    /**
     * Null clears the list to zero rows, and notifyDataSetChanged then rebinds every visible row.
     */
    fun updateItems(items: List<RecentConsultation>?) {
        list.clear()
        items?.let { list.addAll(it) }

        notifyDataSetChanged()
    }


    /**
     * The parameter order here is rebook first, then show-details, which is the reverse of the
     * adapter's constructor; onCreateViewHolder must pass the lambdas in this order or the buttons
     * swap actions.
     */
    class ViewHolder(
        itemView: View,
        val rebookListener: (Int) -> Unit,
        val showDetailListener: (Int) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up with findViewById on every bind rather than kept in fields.
         */
        fun bind(model: RecentConsultation) {
            // Joins the resource text, one space and first_name; a resource text T and first name
            // N give "T N".
            itemView.findViewById<TextView>(R.id.consultationForTextV).text =
                itemView.resources.getString(R.string.home_recent_booking_consultation_for) + " " + model.patient.first_name
            itemView.findViewById<TextView>(R.id.patientSymptom).text = model.symptom.name
            itemView.findViewById<TextView>(R.id.doctorTitleTextV).text = model.provider.name
            // specialty is nullable, and a null specialty sets null text, which the TextView shows
            // as empty.
            itemView.findViewById<TextView>(R.id.doctorSpecialityTextV).text =
                model.provider.specialty?.name

            val doctorPhotoView: CircularImageView = itemView.findViewById(R.id.doctorPhoto)
            val imageLoader = Coil.imageLoader(doctorPhotoView.context)
            // The drawable that getAvatar returns for the provider's gender shows while the
            // picture loads and stays if loading fails.
            val request = ImageRequest.Builder(doctorPhotoView.context)
                .data(model.provider.picture)
                .target(doctorPhotoView)
                .placeholder(
                    getAvatar(model.provider.gender)
                )
                .error(
                    getAvatar(model.provider.gender)
                )
                .build()

            imageLoader.enqueue(request)

            // Both listeners are set again on every bind and read adapterPosition at click time,
            // so a recycled holder reports its current row; taps while the position is NO_POSITION
            // are ignored.
            itemView.findViewById<AppCompatButton>(R.id.rebookBtn).setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) rebookListener(adapterPosition)
            }
            itemView.findViewById<AppCompatButton>(R.id.viewDetailsBtn).setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) showDetailListener(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The callbacks are passed as rebook, then show-details, to match the ViewHolder's
        // parameter order.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_recent_booking, parent, false)
        ,rebookListener,showDetailListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private fun getItem(position: Int): RecentConsultation {
        return list[position]
    }
}
