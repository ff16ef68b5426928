/*
 * Backs the tutorial pages: each position pairs a drawable resource ID with a headline and
 * tagline, bound into one inflated layout. addItems replaces both lists together and refreshes
 * every item.
 */
package com.mitavik.ad.s1.presentation.view.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import kotlinx.android.synthetic.main.tutorial_adapter_layout.view.*

class TutorialAdapter(): RecyclerView.Adapter<TutorialAdapter.ViewHolder>() {

    // Holds drawable resource IDs, which are passed to setImageResource.
    private var mImageUrlList: ArrayList<Int> = arrayListOf()
    private var mCustomTextList: ArrayList<CustomText> = arrayListOf()

    // Stores the given list objects themselves, so later edits by the caller appear on the next
    // bind.
    fun addItems(imagesList: ArrayList<Int>, customTextList: ArrayList<CustomText>) {
        mImageUrlList = imagesList
        mCustomTextList = customTextList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.tutorial_adapter_layout, parent, false)
        return ViewHolder(itemView)
    }

    // The count comes from the image list alone, so mCustomTextList needs at least as many entries
    // or binding throws.
    override fun getItemCount(): Int = mImageUrlList.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) = with(viewHolder.itemView) {
            tutorial_tv_main.text = mCustomTextList[position].headline
            tutorial_tv_second.text = mCustomTextList[position].tagline
            tutorial_image.setImageResource(mImageUrlList[position])
        }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
