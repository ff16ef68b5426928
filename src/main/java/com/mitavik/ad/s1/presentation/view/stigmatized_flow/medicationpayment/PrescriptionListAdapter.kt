/*
 * Shows a fixed list of prescriptions in a RecyclerView, one inflated summary row per entry. The
 * list is taken once in the constructor and is read only by position. onCreateViewHolder inflates
 * a row, and its ViewHolder looks up the three text views once. onBindViewHolder then copies one
 * entry into those cached views, so recycled rows are refilled rather than searched again.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.medicationpayment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.capitalizeWords

class PrescriptionListAdapter(private val list:List<PrescriptionData>):
    RecyclerView.Adapter<PrescriptionListAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val tvTitle = itemView.findViewById<TextView>(R.id.tvName)
        private val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
        private val tvInfo = itemView.findViewById<TextView>(R.id.tvInfo)
        fun bind(prescriptionData: PrescriptionData){
            tvTitle.text =prescriptionData.drugName
            tvPrice.text =prescriptionData.price
            // With dose "10 mg" and refill "2", the row reads "10 mg / <freq> · <period> ·
            // <refills label>: 2". The label comes from string resources, so it follows the device
            // locale.
            tvInfo.text =(prescriptionData.dose+" / "+prescriptionData.freq.capitalize()+" · "+
            prescriptionData.period.capitalizeWords()+" · "+ tvInfo.context.getString(R.string.refills)+": "+prescriptionData.refill)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false so that the RecyclerView adds the row itself, while parent still
        // supplies the row's layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stigmatized_summary_mediciation, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException, and bounds follow getItemCount.
     */
    private fun getItem(position: Int) =list[position]

}
