/*
 * Shows PrescriptionData rows in a RecyclerView, one item_prescription view per entry, using the
 * same holder pattern as the invoice summary list. Each holder finds its three TextViews once, and
 * bind fills them from the row.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.capitalizeWords

class PrescriptionListAdapter(
    private val list: List<PrescriptionData>
) : RecyclerView.Adapter<PrescriptionListAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tvName)
        private val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        private val tvInfo: TextView = itemView.findViewById(R.id.tvInfo)

        fun bind(prescriptionData: PrescriptionData) {
            tvTitle.text = prescriptionData.drugName
            tvPrice.text = prescriptionData.price
            // Joins the frequency, the period, the dose, and the refills label with its count,
            // separated by middle dots. The frequency is capitalized and the period goes through
            // capitalizeWords. Empty fields still keep their separators, so an empty freq gives a
            // line that starts with " · ".
            tvInfo.text =
                "${prescriptionData.freq.capitalize()} · ${prescriptionData.period.capitalizeWords()} · ${prescriptionData.dose} · ${tvInfo.context.getString(R.string.refills)}: ${prescriptionData.refill}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_prescription, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int = list.size
    private fun getItem(position: Int) = list[position]
}
