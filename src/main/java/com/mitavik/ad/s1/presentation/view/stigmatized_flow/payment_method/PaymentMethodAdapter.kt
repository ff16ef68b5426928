/*
 * Shows a list of payment methods with single selection: each row binds a name, an optional logo
 * loaded with Coil, and a radio icon drawn from the item's isSelected flag. A tap clears the flag
 * on the row stored in lastSelectedPosition, marks the tapped row, refreshes both rows and reports
 * the tapped position to clickListener. Selection lives in the list items themselves, so the
 * caller's list reflects the current choice.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.PaymentMethodInfo
import com.mitavik.ad.s1.util.getAvatar

class PaymentMethodAdapter(var list: ArrayList<PaymentMethodInfo>, val clickListener:(Int)->Unit): RecyclerView.Adapter<PaymentMethodAdapter.MyViewHolder>() {
    /**
     * Null until the first tap; on a later tap, only the row stored here is cleared.
     */
    var lastSelectedPosition : Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodAdapter.MyViewHolder {
        val context = parent.context
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.payment_method_item, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PaymentMethodAdapter.MyViewHolder, position: Int) {
        holder.tvName.text = list[position].name
        // Logo loading is skipped when imageUrl is null or the literal text "null", and the
        // ImageView is then left as it is.
        if (list[position].imageUrl != "null" && list[position].imageUrl!= null){
            val ivLogo = holder.ivLogo
            val imageLoader = Coil.imageLoader(ivLogo.context)
            val request = ImageRequest.Builder(ivLogo.context)
                .data(list[position].imageUrl)
                .target(ivLogo)
                .placeholder(getAvatar(list[position].imageUrl))
                .error(getAvatar(list[position].imageUrl))
                .build()
            imageLoader.enqueue(request)
        }
        if (list[position].isSelected) holder.ivRadioButton.setImageResource(R.drawable.ic_checked)
        else holder.ivRadioButton.setImageResource(R.drawable.ic_unchecked)
        holder.itemView.setOnClickListener {
            // This checks the position captured when the row was bound, so that index is the one
            // marked and reported.
            if (position != RecyclerView.NO_POSITION) {
                if (lastSelectedPosition != null) {
                    list[lastSelectedPosition!!].isSelected = false
                    notifyItemChanged(lastSelectedPosition!!)
                }
                lastSelectedPosition = position
                list[position].isSelected = true
                notifyItemChanged(position)
                clickListener(position)
            }
        }
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivLogo: ImageView = itemView.findViewById(R.id.ivLogo)
        var ivRadioButton: ImageView = itemView.findViewById(R.id.ivRadioButton)
        var tvName: TextView = itemView.findViewById(R.id.tvName)

    }
}
