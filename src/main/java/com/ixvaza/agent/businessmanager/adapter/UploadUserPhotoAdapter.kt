/*
 * Binds a list of UploadUserPhoto items into tiles that show either a bitmap or a drawable
 * resource, a text label, and an optional delete icon. The RecyclerView entry points hand off to
 * createHolder and bindHolder. Tapping a tile reports the item to the supplied listener, and
 * tapping the delete icon calls the base adapter's removeItem.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.repository.bean.UploadUserPhoto
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter

/***
 * 上传用户照片
 */

class UploadUserPhotoAdapter (private val mListener: OnItemClickListener<UploadUserPhoto>) : BaseRecyclerAdapter<UploadUserPhoto, RecyclerView.ViewHolder>() {

    /**
     * Inflates with attachToRoot false, so the RecyclerView attaches the view itself and the
     * parent's layout params still apply.
     */
    fun createHolder(parent: ViewGroup, viewType: Int): UploadUserPhotoHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val itemView: View = inflater.inflate(R.layout.item_upload_user_photo, parent, false)
        return UploadUserPhotoHolder(itemView)
    }

    fun bindHolder(holder: UploadUserPhotoHolder, position: Int) {
        val model: UploadUserPhoto = data[position]
        // With no bitmap, the tile falls back to resourcesId and restores the layout's scale type,
        // which undoes FIT_XY left on a recycled holder.
        if(model.bitmap==null){
            holder.icon?.setImageResource(model.resourcesId)
            holder.icon?.scaleType = holder.defaultScaleType
        }else{
            holder.icon?.setImageBitmap(model.bitmap)
            holder.icon?.scaleType= ImageView.ScaleType.FIT_XY
        }
        holder.label?.text = model.tips
        // The delete icon is shown and wired only for items with isDiss set. In all other cases it
        // is hidden.
        if(model.isDiss){
            holder.dissIcon?.visibility=View.VISIBLE
            holder.dissIcon?.setOnClickListener { removeItem(position) }
        }else{
            holder.dissIcon?.visibility=View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? = createHolder(parent, viewType)

    /**
     * The cast holds because onCreateViewHolder only ever creates UploadUserPhotoHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) = bindHolder(holder as UploadUserPhotoHolder, position)

    inner class UploadUserPhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val icon: ImageView? = itemView.findViewById(R.id.id_item_upload_user_photo_icon)
        val label: TextView? = itemView.findViewById(R.id.id_item_upload_user_photo_lable)
        val dissIcon: ImageView? = itemView.findViewById(R.id.id_item_upload_user_photo_lable_disss)
        // Read once when the holder is created, before any bind changes it. FIT_CENTER is the
        // fallback when the icon view is missing.
        val defaultScaleType: ImageView.ScaleType = icon?.scaleType ?: ImageView.ScaleType.FIT_CENTER

        init {
            itemView.setOnClickListener {
                val item: Int = adapterPosition
                // adapterPosition is -1 when the holder is not bound, so the range check stops
                // onItemClick from getting an invalid index.
                if (item >= 0 && item < (data?.size ?: 0)) {
                    mListener.onItemClick(itemView, item, data[item])
                }
            }
        }
    }
}
