/*
 * Shows a vendor header row followed by one row per test result in a RecyclerView. loadData stores
 * the vendor and the results. getItemCount and getItemViewType then reserve position 0 for the
 * header, so each result row reads its data at position minus one. Tapping a result's button sends
 * its URL and an image flag to onLoadClick.
 */
package com.mitavik.ad.s1.presentation.view.consultations.details.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.imaging_order.ImagingCenter
import com.mitavik.ad.s1.domain.models.laboratory_order.Laboratory
import com.mitavik.ad.s1.domain.models.order.TestResult
import com.mitavik.ad.s1.domain.models.order.Vendor
import com.mitavik.ad.s1.util.getResultDate

/**
 * onLoadClick receives the URL to open, paired with true when the result's MIME type name contains
 * "image" and false otherwise.
 */
class TestResultAdapter(
  val onLoadClick: (Pair<String, Boolean>) -> Unit
) : RecyclerView.Adapter<TestResultAdapter.ViewHolder>() {

    private val listResults = mutableListOf<TestResult>()
    private var vendor: Vendor? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View type 1 inflates the vendor header layout, and getItemViewType gives that type only
        // to position 0; every other position gets the result row layout.
        val itemView = if (viewType == 1) {
            LayoutInflater.from(parent.context)
              .inflate(com.mitavik.ad.s1.R.layout.item_doctor_profile_vendor, parent, false)

        } else {
            LayoutInflater.from(parent.context)
              .inflate(com.mitavik.ad.s1.R.layout.item_test_result, parent, false)
        }
        return ViewHolder(itemView)

    }

    override fun getItemCount(): Int {
        // With no results the header is not shown either; otherwise one extra slot is added for
        // it, so 3 results give 4 items.
        return if (listResults.isEmpty()) 0 else listResults.size + 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == 0) {
            with(holder.itemView) {
                // A null vendor leaves the header views as inflated; a vendor that is neither a
                // Laboratory nor an ImagingCenter throws.
                vendor?.let { vendor ->
                    if (vendor is Laboratory) {
                        findViewById<TextView>(com.mitavik.ad.s1.R.id.vendorTitle).text =
                          context.getString(com.mitavik.ad.s1.R.string.laboratory_title)
                        findViewById<TextView>(com.mitavik.ad.s1.R.id.vendorValue).text = vendor.name
                    } else if (vendor is ImagingCenter) {
                        findViewById<TextView>(com.mitavik.ad.s1.R.id.vendorTitle).text =
                          context.getString(com.mitavik.ad.s1.R.string.imaging_center_title)
                        findViewById<TextView>(com.mitavik.ad.s1.R.id.vendorValue).text = vendor.name
                    } else {
                        throw IllegalStateException("Unknown vendor type")
                    }
                }
            }
        } else {
            with(holder.itemView) {
                // Position 1 maps to the first result, because position 0 is the header.
                val item = listResults[position - 1]
                // A "link" result shows the view label and no load icon; any other format shows
                // its format text next to the load icon.
                val isLink = item.format == "link"
                findViewById<TextView>(com.mitavik.ad.s1.R.id.resultTitle).text = item.name
                findViewById<TextView>(com.mitavik.ad.s1.R.id.resultDate).text =
                  getResultDate(context, item.createdAt)
                findViewById<AppCompatButton>(com.mitavik.ad.s1.R.id.resultButton).text =
                  if (isLink) context.getString(com.mitavik.ad.s1.R.string.result_view_text) else item.format
                findViewById<AppCompatButton>(com.mitavik.ad.s1.R.id.resultButton)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (isLink) 0 else R.drawable.ic_load, 0, 0,
                        0
                    )


                findViewById<AppCompatButton>(com.mitavik.ad.s1.R.id.resultButton)
                  .setOnClickListener {
                      // Image results go out with true whatever their format. Other results go out
                      // with false: link URLs as they are, and file URLs wrapped in an embedded
                      // document viewer address.
                      if (item.mimeTypeName.contains("image")) {
                          onLoadClick(item.url to true)
                      } else {
                          onLoadClick((if (isLink) {
                              item.url
                          } else {
                              "https://docs.google.com/gview?embedded=true&url=${item.url}"
                          }) to false)
                      }
                  }
            }
        }

    }


    /**
     * Appends the results to any already held and redraws every row; the list starts empty, so no
     * rows appear until this is called.
     */
    fun loadData(vendor: Vendor, results: Array<TestResult>) {
        this.vendor = vendor
        listResults.addAll(results)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 1 else 0
    }
}
