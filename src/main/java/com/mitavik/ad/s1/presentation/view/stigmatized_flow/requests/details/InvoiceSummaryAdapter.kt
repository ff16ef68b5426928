/*
 * Shows a fixed list of InvoiceSummary rows in a RecyclerView, each as a label and a value
 * followed by the currency given at construction. onCreateViewHolder inflates invoice_item and
 * looks up its two TextViews once per holder, and onBindViewHolder fetches the item by position
 * and hands it to bind.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.InvoiceSummary

class InvoiceSummaryAdapter(
    private val list: List<InvoiceSummary>,
    val invoiceCurrency: String
) : RecyclerView.Adapter<InvoiceSummaryAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvLabelName: TextView = itemView.findViewById(R.id.tvLabelName)
        private val tvValue: TextView = itemView.findViewById(R.id.tvValue)

        fun bind(prescriptionData: InvoiceSummary) {
            tvLabelName.text = prescriptionData.display_text
            // The value and currency are joined with one space, so a value of 12.5 with currency
            // USD shows as "12.5 USD".
            tvValue.text = "${prescriptionData.value} $invoiceCurrency"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.invoice_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int = list.size
    private fun getItem(position: Int) = list[position]
}
