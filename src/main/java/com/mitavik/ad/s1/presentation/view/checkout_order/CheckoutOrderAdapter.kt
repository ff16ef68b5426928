/*
 * Binds a list of OrderItems into rows of the item_checkout_order layout, showing each item's
 * image, title, description, price and quantity. Tapping a row's increment or decrement control
 * computes the new quantity and passes it, with the item's id and orderId, to onQuantityClick. The
 * adapter never writes to list, so the quantity shown only changes when list holds new data and
 * the rows are bound again. adapterType set to "Confirmation" picks a second visibility set for
 * the row's controls.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.google.android.material.imageview.ShapeableImageView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.checkout_order.OrderItems
import com.mitavik.ad.s1.extensions.shouldMakeGone

import java.util.Locale

/**
 * currency is uppercased and put before each price, and onQuantityClick receives arguments in the
 * order (new quantity, item id, order id).
 */
class CheckoutOrderAdapter(
    var list:List<OrderItems>,
    val currency:String,
    val adapterType:String,
    val onQuantityClick: (Int, Int, Int) -> Unit,
    val clickListener: (Int) -> Unit
)
    : RecyclerView.Adapter<CheckoutOrderAdapter.MyViewHolder>() {
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvPhoto:ShapeableImageView=itemView.findViewById(tsvb.mitavik.android.R.id.imageViewCh)
        var tvName:TextView=itemView.findViewById(tsvb.mitavik.android.R.id.tvTitle)
        var tvPrice:TextView=itemView.findViewById(tsvb.mitavik.android.R.id.tvAmount)
        var saveForLater:TextView=itemView.findViewById(R.id.saveForLater)
        var card:CardView=itemView.findViewById(R.id.card)
        var increment: TextView =itemView.findViewById(R.id.increment)
        var decrement: TextView =itemView.findViewById(R.id.decrement)
        /**
         * The label text from the layout is captured once per holder, because binding can blank
         * the buttons and a reused row must get the original label back.
         */
        val incrementText: CharSequence = increment.text
        val decrementText: CharSequence = decrement.text
        var tvQuantity:TextView=itemView.findViewById(R.id.display)
        var tvQuantityConfir:TextView=itemView.findViewById(R.id.tvQuantityConf)
        var cardQuantity:CardView=itemView.findViewById(R.id.cardQuantity)
        var tvDescrip: TextView =itemView.findViewById(R.id.tvDescipt)




    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_checkout_order, parent, false)
        )
    }

    override fun getItemCount(): Int = list.size


    /**
     * Binding requires non-null allowQuantityIncrease, allowQuantityDecrease, allowSaveForLater
     * and quantity, and each click also requires non-null id and orderId; a null in any of them
     * throws NullPointerException at the `!!`.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // The image is requested only when imageUrl is neither null nor the literal text
            // "null"; the request is queued on Coil's shared loader and fills the view
            // asynchronously.
            if (list[position].imageUrl!="null" && list[position].imageUrl!=null) {
                val imageView: ImageView = holder.tvPhoto
                val imageLoader = Coil.imageLoader(imageView.context)
                // Hardware bitmaps are disabled for this image
                val request = ImageRequest.Builder(imageView.context)
                    .data(list[position].imageUrl ?: "")
                    .target(imageView)
                    .allowHardware(false)
                    .build()
                imageLoader.enqueue(request)
            }
            // The callback fires only while decreasing is allowed; for example, quantity 3 sends
            // onQuantityClick(2, id, orderId).
            holder.decrement.setOnClickListener {
                if (list[position].allowQuantityDecrease!!){
                    val newQuantity = (list[position].quantity!!-1)
                    onQuantityClick(newQuantity,list[position].id!!,list[position].orderId!!)
                }
            }
            // Likewise, quantity 3 with increasing allowed sends onQuantityClick(4, id, orderId).
            holder.increment.setOnClickListener {
                if (list[position].allowQuantityIncrease!!){
                    val newQuantity = (list[position].quantity!!+1)
                    onQuantityClick(newQuantity,list[position].id!!,list[position].orderId!!)
                }
            }
            holder.tvName.text=list[position].title?:""
        holder.tvDescrip.text=list[position].description?:""
            // For example, currency "usd" and totalAmount 12.5 give "USD 12.5".
            holder.tvPrice.text="${currency.uppercase(Locale.getDefault())} ${list[position].totalAmount}"

        // Both branches are needed because holders are reused: a row blanked for one item must
        // have its label restored when bound to an item that allows the change.
        if (!list[position].allowQuantityIncrease!!){
            holder.increment.text=""
        } else {
            holder.increment.text=holder.incrementText
        }
        if (!list[position].allowQuantityDecrease!!){
            holder.decrement.text=""
        } else {
            holder.decrement.text=holder.decrementText
        }
        holder.card.shouldMakeGone(!list[position].allowSaveForLater!!)
            // With "Confirmation", saveForLater and cardQuantity get shouldMakeGone(true),
            // tvQuantityConfir gets false, and the buttons follow their allow flags; any other
            // adapterType only passes true for tvQuantityConfir.
            if (adapterType=="Confirmation"){
                holder.saveForLater.shouldMakeGone(true)
                holder.tvQuantityConfir.shouldMakeGone(false)
                holder.increment.shouldMakeGone(!list[position].allowQuantityIncrease!!)
                holder.decrement.shouldMakeGone(!list[position].allowQuantityDecrease!!)
                holder.cardQuantity.shouldMakeGone(true)

            }else{

                holder.tvQuantityConfir.shouldMakeGone(true)

            }
            // Both quantity views are filled whatever the adapterType; quantity 3 shows "3" and
            // "x3".
            holder.tvQuantity.text=list[position].quantity!!.toString()
            holder.tvQuantityConfir.text="x"+list[position].quantity!!.toString()

    }

}
