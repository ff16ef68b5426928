/*
 * Renders a flat list of question headers and answer rows in a RecyclerView, choosing each row's
 * type from its ListItem subclass. The caller pushes a whole new list through update, which diffs
 * it against the current one and dispatches the changes. Header and answer taps are passed
 * straight to the two constructor callbacks, so expanding and selecting only show on screen once
 * the caller sends a new list. The view type is the layout resource id, which ties getItemViewType
 * to onCreateViewHolder.
 */
package com.mitavik.ad.s1.presentation.view.questionary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.util.getDp

class ExpandableQuestionAdapter(
    private val onHeaderClick: (QuestionViewState) -> Unit,
    private val onAnswerClick: (AnswerViewState) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only update replaces this list; it starts empty, so the first update reports every item as
     * inserted.
     */
    private var items: List<ListItem> = emptyList()

    fun update(items: List<ListItem>) {
        // The diff is computed before the list is swapped and dispatched after it, so the adapter
        // already reports the new size when RecyclerView applies the changes.
        val result = DiffUtil.calculateDiff(DiffCallback(this.items, items))
        this.items = items
        result.dispatchUpdatesTo(this)
    }

    /**
     * viewType is a layout id returned by getItemViewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_questionary_question -> {
                val view = inflater.inflate(R.layout.item_questionary_question, parent, false)
                QuestionViewHolder(view)
            }
            R.layout.item_questionary_answer -> {
                val view = inflater.inflate(R.layout.item_questionary_answer, parent, false)
                AnswerViewHolder(view)
            }
            else -> throw Exception("Unknown view type $viewType")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because getItemViewType chose the holder type from this same item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is QuestionViewState -> (holder as QuestionViewHolder).bind(item)
            is AnswerViewState -> (holder as AnswerViewHolder).bind(item)
        }
    }

    /**
     * Used as an expression, this when must cover every ListItem subclass.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is QuestionViewState -> R.layout.item_questionary_question
            is AnswerViewState -> R.layout.item_questionary_answer
        }

    inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Styling runs in three passes (expanded state, answered state, then a text-question
         * override), and later passes overwrite what earlier ones set, so their order decides the
         * final look.
         */
        fun bind(item: QuestionViewState) {

            // The listener is set again on each bind so that it captures the current item rather
            // than one from a recycled row.
            itemView.setOnClickListener {
                onHeaderClick(item)
            }
            itemView.findViewById<TextView>(R.id.title_question).setText(item.questionName)

            // Both branches set every property they touch, so a recycled view coming from the
            // other state is fully reset.
            if (item.isExpanded) {
                itemView.tag = true
                itemView.findViewById<TextView>(R.id.title_question)
                    .setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.questionaryBorderEnabled
                        )
                    )
                itemView.findViewById<ConstraintLayout>(R.id.header_block)
                    .setBackgroundResource(R.drawable.bg_questionary_header_enabled)
                itemView.findViewById<ConstraintLayout>(R.id.header_block).elevation = 8.0f
                itemView.findViewById<ImageView>(R.id.icon_question).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.icon_less
                    )
                )
            } else {
                itemView.tag = false
                itemView.findViewById<TextView>(R.id.title_question)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.textDark))
                itemView.findViewById<ConstraintLayout>(R.id.header_block)
                    .setBackgroundResource(R.drawable.bg_questionary_disabled)
                itemView.findViewById<ConstraintLayout>(R.id.header_block).elevation = 0.0f
                itemView.findViewById<ImageView>(R.id.icon_question).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.icon_more
                    )
                )
            }

            // This overwrites the tag set by the expanded block, so in the end the tag reflects
            // isAnswered alone; for example, an expanded but unanswered header ends with tag
            // false.
            if (item.isAnswered) {
                itemView.tag = true
                itemView.findViewById<ImageView>(R.id.icon_result_question).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.icon_select_enabled
                    )
                )
            } else {
                itemView.tag = false
                itemView.findViewById<ImageView>(R.id.icon_result_question).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.icon_select_disabled
                    )
                )
            }

            // Text questions always get the collapsed look, even when expanded; for example,
            // isExpanded=true with isText=true ends with textDark text, zero elevation and
            // icon_more.
            if (item.isText) {
                itemView.findViewById<TextView>(R.id.title_question)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.textDark))
                itemView.findViewById<ConstraintLayout>(R.id.header_block)
                    .setBackgroundResource(R.drawable.bg_questionary_disabled)
                itemView.findViewById<ConstraintLayout>(R.id.header_block).elevation = 0.0f
                itemView.findViewById<ImageView>(R.id.icon_question).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.icon_more
                    )
                )
                if (item.isAnswered) {
                    itemView.tag = true
                    itemView.findViewById<ImageView>(R.id.icon_result_question).setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.icon_select_enabled
                        )
                    )
                } else {
                    itemView.tag = false
                    itemView.findViewById<ImageView>(R.id.icon_result_question).setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.icon_select_disabled
                        )
                    )
                }
            }

        }

    }


    inner class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: AnswerViewState) {
            itemView.setOnClickListener {
                onAnswerClick(item)
            }



            // Border elevation is the same for every answer row, whatever its position or
            // selection.
            itemView.findViewById<ConstraintLayout>(R.id.answer_border).elevation =
                8.0f


            itemView.findViewById<TextView>(R.id.title_answer).setText(item.name)

            itemView.findViewById<TextView>(R.id.title_answer)
                .setTextColor(ContextCompat.getColor(itemView.context, R.color.textDark))

            // isLast is checked first, so a row with both flags (the only answer) gets the bottom
            // padding and the last-border background and no top padding.
            if (item.isLast) {
                itemView.findViewById<ConstraintLayout>(R.id.answer_border).setPadding(
                    0,
                    0,
                    0,
                    30.getDp()
                )
                itemView.findViewById<ConstraintLayout>(R.id.answer_border)
                    .setBackgroundResource(R.drawable.bg_questionary_border_last)
            } else if (item.isFirst) {
                // Only the first row gets top padding, converted to pixels with getDp.
                itemView.findViewById<ConstraintLayout>(R.id.answer_border).setPadding(
                    0,
                    16.getDp(),
                    0,
                    0
                )
                itemView.findViewById<ConstraintLayout>(R.id.answer_border)
                    .setBackgroundResource(R.drawable.bg_questionary_border_enabled)
            } else {
                // Middle rows reset padding to zero because a recycled view may still carry
                // first-row or last-row padding.
                itemView.findViewById<ConstraintLayout>(R.id.answer_border).setPadding(
                    0,
                    0,
                    0,
                    0
                )
                itemView.findViewById<ConstraintLayout>(R.id.answer_border)
                    .setBackgroundResource(R.drawable.bg_questionary_border_enabled)
            }



            // Here the tag is the inverse of isSelected: false when selected and true otherwise.
            if (item.isSelected) {
                itemView.tag = false
                itemView.findViewById<ConstraintLayout>(R.id.answer_block)
                    .setBackgroundResource(R.drawable.bg_questionary_answer_enabled)
                itemView.findViewById<ConstraintLayout>(R.id.answer_block).elevation =
                    8.0f

                itemView.findViewById<ImageView>(R.id.img_answer).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.icon_select_enabled
                    )
                )

            } else {
                itemView.tag = true
                itemView.findViewById<ConstraintLayout>(R.id.answer_block)
                    .setBackgroundResource(R.drawable.bg_questionary_disabled)
                itemView.findViewById<ConstraintLayout>(R.id.answer_block).elevation =
                    0f
                itemView.findViewById<ImageView>(R.id.img_answer).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.icon_select_disabled
                    )
                )
            }
        }
    }


    /**
     * Compares the old and new lists for update; it only reads the two lists it is given.
     */
    inner class DiffCallback(
        private val prev: List<ListItem>,
        private val curr: List<ListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = prev.size

        override fun getNewListSize(): Int = curr.size

        /**
         * Questions match by id and answers by name, so answers with equal names count as the same
         * item even under different questions, and a question never matches an answer.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val prevItem = prev[oldItemPosition]
            val currItem = curr[newItemPosition]

            return when {
                prevItem is QuestionViewState && currItem is QuestionViewState -> {
                    prevItem.id == currItem.id
                }
                prevItem is AnswerViewState && currItem is AnswerViewState -> {
                    prevItem.name == currItem.name
                }
                else -> false
            }
        }

        /**
         * Always false, so every item that stays in the list is rebound on each update; the
         * non-null payload below marks it as a partial change, so the default item animator
         * rebinds the same holder instead of cross-fading.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = false

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = Any()
    }
}
