/*
 * Shows stigmatized requests in a RecyclerView, one row per request with its symptom name, a
 * formatted date and an optional status label. The adapter keeps its own list, and updateItems
 * replaces that list's contents in full. Each ViewHolder reports a click as an adapter position,
 * and the lambda given to it in onCreateViewHolder turns that position back into the list item
 * before calling clickListener.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedRequest
import com.mitavik.ad.s1.extensions.shouldMakeGone

class RequestsAdapter(private val clickListener: (StigmatizedRequest) -> Unit) :
    RecyclerView.Adapter<RequestsAdapter.ViewHolder>() {

    /**
     * Backing store read by getItemCount, onBindViewHolder and the click lambda; updateItems is
     * the path that also tells the RecyclerView to redraw.
     */
    var list: MutableList<StigmatizedRequest> = mutableListOf()

    /**
     * Clears and refills the same list, then redraws every row, since there is no diffing; a null
     * argument leaves the list empty.
     */
    fun updateItems(items: List<StigmatizedRequest>?) {
        list.clear()
        items?.let { list.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * The item is looked up when the click happens, not when the holder is created, so a recycled
     * holder reports whatever item is now at its position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_stigmatized_request, parent, false)
        ) { clickListener(list[it]) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int = list.size

    private fun getItem(position: Int): StigmatizedRequest {
        return list[position]
    }

    class ViewHolder(itemView: View, listener: (Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        private val tvSymptomName: TextView =
            itemView.findViewById(tsvb.mitavik.android.R.id.tvSymptomName)
        private val tvDate: TextView = itemView.findViewById(tsvb.mitavik.android.R.id.tvDate)
        private val tvStatus: TextView = itemView.findViewById(tsvb.mitavik.android.R.id.tvStatus)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or an update is
                // pending; the check keeps list[-1] from being read.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) listener(position)
            }
        }

        fun bind(request: StigmatizedRequest) {
            tvSymptomName.text = request.symptomName
            tvDate.text = request.getBeautifulDate(tvDate.context)

            // With a status, the label gets a string resource and a colour resource from
            // getDisplayTextAndColor; without one, shouldMakeGone(true) is applied to it.
            if (request.status != null) {
                tvStatus.shouldMakeGone(false)
                val (text, color) =
                    request.status.getDisplayTextAndColor()
                tvStatus.text = tvStatus.context.getString(text)
                tvStatus.setBackgroundColor(ContextCompat.getColor(tvStatus.context, color))
            } else {
                tvStatus.shouldMakeGone(true)
            }
        }
    }
}
