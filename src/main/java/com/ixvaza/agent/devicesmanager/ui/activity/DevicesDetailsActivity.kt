/*
 * Builds a read-only detail list for a DevicesInfo passed in under the "data" extra, one row per
 * field. initView makes a map of field names with empty defaults. translateFieldValues fills that
 * map from the device's values, turning status codes into readable text. Each entry then becomes a
 * row whose label comes from getFieldLabel. The rows are views created in code and appended to the
 * container layout.
 */
package com.ixvaza.agent.devicesmanager.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.AccountMapCodec
import com.ixvaza.agent.devicesmanager.repository.bean.DevicesInfo
import kotlinx.android.synthetic.main.activity_devices_details.*

/**
 * Describe :设备详情
 */
class DevicesDetailsActivity : BaseActivity() {

    /**
     * 设备信息
     */
    private var devicesInfo: DevicesInfo? = null

    /**
     * 获取字段中文
     */
    private fun getFieldLabel(key: String): String {
        // Keys with no case below fall through and are shown as their raw field name.
        var result = key
        when (key) {
            "machineNum" -> result = "序列终端号"
            "manuName" -> result = "厂商"
            "model" -> result = "机型"
            "agentNum" -> result = "所属代理商"
            "agentName" -> result = "所属代理商名称"
            "addDate" -> result = "激活时间"
            "isbound" -> result = "终端状态"
            "activate" -> result = "激活状态"
            "posType" -> result = "终端类型"
        }
        return result
    }

    /**
     * 字段值转换
     */
    private fun translateFieldValues(map: MutableMap<String, String>): MutableMap<String, String> {
        // devicesInfo is sent through AccountMapCodec and decoded back into a string map, so its
        // values can be read by field name.
        val encoded = AccountMapCodec.encode(devicesInfo)
        val datas = AccountMapCodec.decodeToMap(encoded)
        for (key in datas.keys) {
            var value = datas[key]
            // Only keys already in map are overwritten; other fields from the device are skipped,
            // so the rows shown are set by createDefaultFieldMap.
            if (map.containsKey(key)) {
                if (key == "activate") {
                    // Example: "1" becomes 已激活 (activated); any other value, including null,
                    // becomes 未激活.
                    value = if (datas[key] == "1") "已激活" else "未激活"
                }
                if (key == "posType") {
                    // "1" maps to MPOS, "4" maps to 电签POS, and every other value maps to 大POS.
                    value = if (datas[key] == "1") "MPOS" else if (datas[key] == "4") "电签POS" else "大POS"
                }
                if (key == "isbound") {
                    // Only "0" means unbound; any other value, null included, shows as bound.
                    value = if (datas[key] == "0") "未绑定" else "已绑定"
                }
                // The !! throws if the decoded map holds null for a key that is not one of the
                // three translated above.
                map[key] = value!!
            }
        }
        return map
    }

    /**
     * 显示详情
     */
    private fun addDetailRow(textLeft: String, textRight: String, isBottom: Boolean) {
        val detailView = RelativeLayout(this)
        // -1 is MATCH_PARENT: each row fills the container's width and is 40dp tall.
        val detailViewParam = LinearLayout.LayoutParams(-1, DensityUtil.dp2px(40F))
        detailView.layoutParams = detailViewParam
        val detailLeftView = TextView(this)
        // -2 is WRAP_CONTENT; the label is vertically centred with 25dp of left padding.
        val detailLeftViewParam = RelativeLayout.LayoutParams(-2, -2)
        detailLeftViewParam.addRule(RelativeLayout.CENTER_VERTICAL)
        detailLeftView.setPadding(DensityUtil.dp2px(25F), 0, 0, 0)
        detailLeftView.setTextColor(resources.getColor(R.color.color_666666))
        detailLeftView.textSize = 14F
        detailLeftView.text = textLeft
        detailLeftView.layoutParams = detailLeftViewParam
        val detailRightView = TextView(this)
        val detailRightViewParam = RelativeLayout.LayoutParams(-2, -2)
        detailRightViewParam.addRule(RelativeLayout.CENTER_VERTICAL)
        // The value is pinned to the right edge with 25dp of right padding, opposite the label.
        detailRightViewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        detailRightView.setPadding(0, 0, DensityUtil.dp2px(25F), 0)
        detailRightView.setTextColor(resources.getColor(R.color.black_tex))
        detailRightView.textSize = 14F
        detailRightView.text = textRight
        detailRightView.layoutParams = detailRightViewParam
        detailView.addView(detailLeftView)
        detailView.addView(detailRightView)
        id_activity_devices_details_container?.addView(detailView)

        // A 1dp grey divider with 15dp side margins follows each row unless isBottom is set.
        if (!isBottom) {
            val bottomView = View(this)
            val bottomViewParam = LinearLayout.LayoutParams(-1, DensityUtil.dp2px(1F))
            bottomViewParam.setMargins(DensityUtil.dp2px(15F), 0, DensityUtil.dp2px(15F), 0)
            bottomView.setBackgroundColor(resources.getColor(R.color.gray_color))
            bottomView.layoutParams = bottomViewParam
            id_activity_devices_details_container?.addView(bottomView)
        }
    }

    /**
     * 创建字段默认值
     */
    private fun createDefaultFieldMap(): MutableMap<String, String> {
        // mutableMapOf keeps insertion order, so the order of these puts is the on-screen row
        // order.
        var map = mutableMapOf<String, String>()
        map["machineNum"] = ""// 序列终端号
        map["manuName"] = ""// 厂商
        map["model"] = ""// 机型
        map["agentNum"] = ""// 所属代理商
        map["agentName"] = ""// 所属代理商名称
        map["addDate"] = ""// 激活时间
        map["isbound"] = ""// 终端状态
        map["activate"] = ""// 激活状态
        return map
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_devices_details
    }

    override fun initView() {
        showBackButton(R.drawable.icon_nav_back)
        setTitle(R.string.text_device_details)
        devicesInfo = intent.getSerializableExtra("data") as DevicesInfo
        if (devicesInfo != null) {
            // initView always passes isBottom as false, so the last row also gets a divider.
            var map = createDefaultFieldMap()
            map = translateFieldValues(map)
            for (iterator in map.entries) {
                addDetailRow(getFieldLabel(iterator.key), iterator.value, false)
            }
        }
    }

    override fun initData() {
    }

    override fun initListener() {
    }
}
