/*
 * Lists messages in a RecyclerView, or a single placeholder row when the base adapter marks its
 * data as empty. getItemViewType and getItemCount both follow that empty flag, and
 * onCreateViewHolder inflates either a message row or the empty layout to match. onBindViewHolder
 * fills whichever holder it receives, and row clicks go to the listener given at construction
 * along with the message at the clicked position.
 */
package com.ixvaza.agent.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.main.repository.bean.Messages

class MessagesAdapter(private val listener: OnItemClickListener<Messages>) : BaseRecyclerAdapter<Messages, RecyclerView.ViewHolder>(){
    public override fun getItemViewType(position: Int): Int {
        return if (empty) emptyViewType else normalViewType
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MessagesHolder){
            val bean = data[position]
            holder.title?.text = bean.title
            holder.content?.text = bean.content
            holder.time?.text = bean.createTime

            // The read field is a string code: "1" colours the title with black_tex and "2" with
            // color_999999. Any other value leaves whatever colour the recycled view last had.
            if("1" == bean.read){
                holder.title?.setTextColor(ContextHolder.context.resources.getColor(R.color.black_tex))
            }else if("2" ==bean.read){
                holder.title?.setTextColor(ContextHolder.context.resources.getColor(R.color.color_999999))
            }

            // Glide loads the icon field into the row's image view, and the request is tied to
            // ContextHolder.context rather than to this view.
            val request = Glide.with(ContextHolder.context).load(bean.icon)
            request.into(holder.icon!!)
        }else if (holder is BaseRecyclerAdapter.EmptyView){
            holder.emptyText.text = "暂无消息"
        }
    }

    override fun getItemCount(): Int {
        // When the empty flag is set, the count is 1 so that the placeholder row at position 0 is
        // shown. Otherwise there is one row per message.
        return if (empty) 1 else data.size
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == normalViewType){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_messages_list, parent, false)
            return MessagesHolder(view)
        }else if (viewType == emptyViewType){
            return BaseRecyclerAdapter.EmptyView(View.inflate(ContextHolder.context, R.layout.adapter_empty_layout,null))
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_messages_list, parent, false)
            return MessagesHolder(view)
        }
    }

    inner class MessagesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView? = itemView.findViewById<TextView>(R.id.id_item_messages_title)
        val content: TextView? = itemView.findViewById<TextView>(R.id.id_item_messages_content)
        val time: TextView? = itemView.findViewById<TextView>(R.id.id_item_messages_time)
        val icon: ImageView? = itemView.findViewById<ImageView>(R.id.id_item_messages_icon)

        init {
            itemView.setOnClickListener {
                val adapterPosition = adapterPosition
                // The check against the current data size drops clicks on rows that are being
                // removed (position -1) or that lie past the end of the list.
                if (adapterPosition >= 0 && adapterPosition < (data?.size ?: 0)) {
                    listener.onItemClick(itemView, adapterPosition, data[adapterPosition])
                }
            }
        }
    }
}
