/*
 * RecyclerView adapter for a grid of coffee shops. setItems replaces the whole list and redraws
 * it, and each cell shows a title and an icon with a placeholder. A cell tap reports its item to
 * the listener given through setListener.
 */
package com.galrilix.brand.coffeebrandwall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.model.CoffeeShopList
import com.galrilix.util.extensions.loadImage
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R

class CoffeeBrandWallAdapter : RecyclerView.Adapter<CoffeeBrandWallAdapter.CoffeeGridItemViewHolder>() {
    private var items: MutableList<CoffeeShopList.ListBean> =
        mutableListOf()
    private var listener: OnCoffeeClickListener? = null
    fun setItems(coffeeShopList: List<CoffeeShopList.ListBean?>) {
        // Clearing before adding makes each call a replacement rather than an append;
        // notifyDataSetChanged then rebinds every cell.
        items.clear()
        items.addAll(coffeeShopList as Collection<CoffeeShopList.ListBean>)
        notifyDataSetChanged()
    }

    class CoffeeGridItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up nullably, so if the layout lacks either id, binding just skips that
         * view.
         */
        val titleView: TextView? = itemView.findViewById(R.id.tv_coffee_grid_list)
        val imageView: ImageView? = itemView.findViewById(R.id.iv_coffee_grid_list)
    }

    interface OnCoffeeClickListener {
        fun onCoffeeItemClick(listBean: CoffeeShopList.ListBean)
    }

    fun setListener(listener: OnCoffeeClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoffeeGridItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.adapter_coffee_grid_item, parent, false)
        return CoffeeGridItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: CoffeeGridItemViewHolder, position: Int) {
        // position stays within items because getItemCount reports items.size.
        val coffeeItem = items[position]
        holder.titleView?.text = coffeeItem.title
        holder.imageView?.let {
            it.loadImage(
                coffeeItem.small_icon,
                R.drawable.galrilix_placeholder
            )
        }
        // Clicks arrive through RxBinding; the lambda captures this position's item, and a tap
        // before setListener is ignored.
        RxView.clicks(holder.itemView).subscribe { listener?.onCoffeeItemClick(coffeeItem) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
