/*
 * Renders SymptomCategory items as item_booking_urgent_problem rows from a list that updateItems
 * replaces in full. A click travels from the ViewHolder, which reports its adapter position, to
 * the adapter, which calls the constructor's listener with its list and that position. Binding
 * hides the background frame when there is no usable icon, and it loads otherIcon in preference to
 * icon.
 */
package com.mitavik.ad.s1.presentation.view.problems

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory
import com.mitavik.ad.s1.extensions.shouldMakeGone

class ProblemsAdapter(private val clickListener: (List<SymptomCategory>, Int) -> Unit) :
    RecyclerView.Adapter<ProblemsAdapter.ViewHolder>() {
    /**
     * updateItems refills this same instance instead of reassigning it, so the list handed to
     * click listeners is the live one.
     */
    var list = mutableListOf<SymptomCategory>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<SymptomCategory>?) {
        list.clear()
        // A null argument leaves the list empty, so getItemCount returns 0.
        if (items != null) {
            list.addAll(items)
        }
        // Every row is rebound with no diffing. That is why the lint warning is suppressed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The lambda reads list when the click happens, so it reflects the latest updateItems
        // call.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_booking_urgent_problem,
                    parent,
                    false
                ),
            listener = { position ->
                clickListener(this@ProblemsAdapter.list, position)
            }
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private fun getItem(position: Int): SymptomCategory {
        return list[position]
    }

    class ViewHolder(itemView: View, listener: (Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // The position is NO_POSITION while the item is being removed or laid out, and
                // such clicks are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    listener(position)
                }
            }
        }


        fun bind(problem: SymptomCategory) = with(itemView) {
            val problemBackground = findViewById<FrameLayout>(R.id.problemBackground)
            // For example, icon "" and otherIcon null hides the frame, while icon "" and any
            // non-null otherIcon shows it.
            val hideBackground =
                problem.icon.isNullOrBlank() && problem.otherIcon == null


            val icon: ImageView
            problemBackground.shouldMakeGone(hideBackground)
            // A non-null otherIcon always wins. Otherwise icon is loaded, even when it is blank.
            if (problem.otherIcon == null) {
                icon = findViewById<AppCompatImageView>(R.id.problemIcon)
                icon.load(problem.icon)
            }
            else {
                icon = findViewById<AppCompatImageView>(R.id.problemIcon)
                icon.load(problem.otherIcon)
            }
            findViewById<TextView>(R.id.problemTitle).text = problem.name
        }

    }
}
