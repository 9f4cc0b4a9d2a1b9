/*
 * Shows the home navigation entries in a RecyclerView, with each row showing an icon and a title
 * from a HomeNav item in the base adapter's data list. onCreateViewHolder and onBindViewHolder
 * hand off to createHolder and bindHolder, and each holder passes row clicks to the listener given
 * at construction.
 */
package com.ixvaza.agent.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.main.repository.bean.HomeNav

//导航Adapter
class HomeNavAdapter(private val listener: OnItemClickListener<HomeNav>) : BaseRecyclerAdapter<HomeNav, RecyclerView.ViewHolder>() {

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createHolder is the only place this adapter makes holders,
        // whatever the viewType is.
        bindHolder(holder as HomeNavHolder, position)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): HomeNavHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_nav, parent, false)
        return HomeNavHolder(view)
    }

    fun bindHolder(holder: HomeNavHolder, position: Int) {
        val bean = data[position]
        holder.title?.text = bean.name
        holder.icon?.setImageResource(bean.resourcesId)
    }

    inner class HomeNavHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView? = itemView.findViewById<ImageView>(R.id.id_item_home_nav_icon)
        val title: TextView? = itemView.findViewById<TextView>(R.id.id_item_home_nav_title)

        init {
            itemView.setOnClickListener {
                // Reading adapterPosition at click time, not the bound position, reports the right
                // item after inserts or removals. A row that is being removed gives -1, and the
                // bounds check skips it.
                val adapterPosition = adapterPosition
                if (adapterPosition >= 0 && adapterPosition < (data?.size ?: 0)) {
                    listener.onItemClick(itemView, adapterPosition, data[adapterPosition])
                }
            }
        }
    }
}
