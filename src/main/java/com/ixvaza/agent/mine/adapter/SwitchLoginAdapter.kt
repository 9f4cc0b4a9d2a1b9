/*
 * Lists saved account names, marks the one matching the logged-in user's adminName, and lets the
 * user either switch to an account or, in edit mode, delete one. Switching decodes the stored
 * account map, sets the tapped entry as current and starts MainActivity in a fresh task. Deleting
 * removes the entry from both the stored map and the adapter's data.
 */
package com.ixvaza.agent.mine.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.component.util.AccountMapCodec
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.main.ui.MainActivity

class SwitchLoginAdapter (private val context: Context?): BaseRecyclerAdapter<String, RecyclerView.ViewHolder>() {

    /**
     * While true, marks are hidden, delete shows on every row except the logged-in one, and row
     * taps do nothing. Rows already on screen only change once they are rebound.
     */
    var editMode = false
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SwitchLoginHolder){
            val phone = data[position]
            holder.phoneText?.let {
                it.text=phone
            }
            if (editMode){
                holder.selectIcon?.let {
                    it.visibility=View.GONE

                }
            // The logged-in account never shows a delete icon here.
            if (phone != SettingStorage.LoginStorage.getUser()?.adminName){
                    holder.deleteIcon?.let {
                    it.visibility=View.VISIBLE
                }}else{
                    holder.deleteIcon?.let {
                        it.visibility=View.GONE
                    }
                }

            }else{
                if (phone == SettingStorage.LoginStorage.getUser()?.adminName){
                    holder.selectIcon?.let {
                        it.visibility=View.VISIBLE
                    }
                }else{
                    holder.selectIcon?.let {
                        it.visibility=View.GONE
                    }
                }

                holder.deleteIcon?.let {
                    it.visibility=View.GONE
                }
            }




            holder.selectLayout?.let {
                it.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(view: View) {
                        if (!editMode) {
                            // If the name is missing from the stored map, map[phone] is null, and
                            // that null becomes the current account.
                            val map =
                                    AccountMapCodec.decode(SettingStorage.LoginStorage.getAccountMap())
                            SettingStorage.LoginStorage.setCurrentAccount(map[phone])
                            val intent = Intent(context, MainActivity::class.java)
                            // NEW_TASK lets a non-Activity context start the activity, and
                            // CLEAR_TASK drops the existing back stack. If context is null, the
                            // account is still switched but nothing starts.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            context?.startActivity(intent)
                        }
                    }
                })
            }
            holder.deleteIcon?.let {
                it.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(view: View?) {
                        // Stored data is rewritten before the row goes: decode, drop the name,
                        // re-encode, save.
                        val map =
                                AccountMapCodec.decode(SettingStorage.LoginStorage.getAccountMap())
                        map.remove(phone)
                        val jsonString =  AccountMapCodec.encode(map)
                        SettingStorage.LoginStorage.setAccountMap(jsonString)
                        // position was captured at bind time. notifyDataSetChanged rebinds every
                        // row with fresh listeners, so a later delete uses current indices.
                        data.removeAt(position)
                        notifyDataSetChanged()
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(ContextHolder.getContext())
                .inflate(R.layout.switch_login_item,parent,false)
        return SwitchLoginHolder(view)
    }

    inner class SwitchLoginHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val phoneText = itemView.findViewById<TextView>(R.id.switch_login_item_phone)
        val selectIcon = itemView.findViewById<ImageView>(R.id.switch_login_item_select_iv)
        val deleteIcon = itemView.findViewById<ImageView>(R.id.switch_login_item_delete_iv)
        val selectLayout = itemView.findViewById<RelativeLayout>(R.id.switch_login_item_select_rl)
    }
}
