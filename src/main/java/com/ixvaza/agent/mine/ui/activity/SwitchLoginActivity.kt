/*
 * Lists saved login accounts for switching: the stored account map is decoded and its keys fill
 * SwitchLoginAdapter. The title-bar text toggles an edit mode that is mirrored into the adapter,
 * and the add button opens LoginActivity to add another account.
 */
package com.ixvaza.agent.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.AccountMapCodec
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.mine.adapter.SwitchLoginAdapter
import kotlinx.android.synthetic.main.activity_switch_login.*

class SwitchLoginActivity : BaseActivity(), View.OnClickListener {

	private var editMode = false
	private var adapter: SwitchLoginAdapter? = null

	override fun getLayoutId(): Int {
		return R.layout.activity_switch_login
	}

	override fun initView() {
		setTitle(R.string.text_setting_login)
		showBackButton(R.drawable.icon_nav_back)
		showRightText("编辑")
		setRightClickListener(this)
	}

	override fun initListener() {
		id_activity_switch_login_add?.setOnClickListener { openActivity(LoginActivity::class.java) }
	}

	override fun initData() {
		id_activity_switch_login_rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
		adapter = SwitchLoginAdapter(this)
		id_activity_switch_login_rv?.adapter = adapter
		val list = ArrayList<String>()
		val userMap = SettingStorage.LoginStorage.getAccountMap()
		// Only the decoded map's keys become rows, so each account shows once, in the map's key
		// order.
		val accounts = AccountMapCodec.decode(userMap)
		for (key in accounts.keys) {
			list.add(key)
		}
		adapter?.replaceAll(list)
	}

	// Flips between "编辑" and "完成" and copies the flag to the adapter; notifyDataSetChanged redraws
	// every row because the flag affects all of them.
	override fun onClick(v: View?) {
		if (editMode) {
			editMode = false
			showRightText("编辑")
			adapter?.editMode = false
		} else {
			editMode = true
			showRightText("完成")
			adapter?.editMode = true
		}
		adapter?.notifyDataSetChanged()
	}
}
