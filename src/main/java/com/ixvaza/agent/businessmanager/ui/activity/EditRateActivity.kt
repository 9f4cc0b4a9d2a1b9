/*
 * Lets the user edit a merchant's rates. It fetches the current rates, shows each one as a
 * labelled row in EditRateAdapter, and on a button press rebuilds a MerchantRateBean from the rows
 * and sends it for update. The merchant number, type and screen name come from intent extras read
 * in initView, and both the fetch in initListener and the save in initData use them. Row labels
 * act as keys: the strings written in showMerchantRate are matched again when saving, so a row is
 * sent only if its label appears in the save mapping.
 */
package com.ixvaza.agent.businessmanager.ui.activity

import android.support.v7.widget.LinearLayoutManager
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.EditRateAdapter
import com.ixvaza.agent.businessmanager.repository.bean.EditRateBean
import com.ixvaza.agent.businessmanager.repository.bean.GetMerchantRateBean
import com.ixvaza.agent.businessmanager.repository.bean.MerchantRateBean
import com.ixvaza.agent.businessmanager.view.MerchantRateView
import com.ixvaza.agent.businessmanager.view.RefreshView
import com.ixvaza.agent.common.request.RequestHelper
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import kotlinx.android.synthetic.main.activity_edit_rate.*

class EditRateActivity : BaseActivity() {

    var rateList: ArrayList<EditRateBean>? = null

    var adapter: EditRateAdapter? = null

    private var screenName: String? = null

    var merchantNo: String? = null

    var merchantType: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_rate
    }

    override fun initView() {
        setCenterTitle(R.string.text_modify)
        showBackButton(R.drawable.icon_nav_back)

        // If an extra is absent, getStringExtra returns null, which passes straight into the
        // request beans and the header text.
        screenName = intent.getStringExtra("screenName")

        merchantNo = intent.getStringExtra("merno")

        merchantType = intent.getStringExtra("merType")

        adapter = EditRateAdapter()
        id_activity_edit_rate_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_edit_rate_rv?.adapter = adapter
    }

    override fun initData() {
        id_activity_edit_rate_button?.setOnClickListener {
            val merchantRates = MerchantRateBean()
            merchantRates.merType = merchantType
            merchantRates.merno = merchantNo
            // getList() must not return null here or the !! throws. Each row fills the one
            // MerchantRateBean field chosen by its label.
            adapter?.getList()!!.forEach {
                when {
                    "initial" == it.newValue -> {
                        when (it.key) {
                            "标准类贷记卡费率" -> merchantRates.dfl = it.value
                            "标准类借记卡T1封顶" -> merchantRates.jfd = it.value
                            "标准类借记卡费率" -> merchantRates.jfl = it.value
                            "标准类D0附加" -> merchantRates.fj = it.value
                            "会员类借记T1卡封顶" -> merchantRates.vjfd = it.value
                            "会员类借记卡费率" -> merchantRates.vjfl = it.value
                            "会员类贷记卡费率" -> merchantRates.vdfl = it.value
                            "会员类D0附加" -> merchantRates.vfj = it.value
                            "云闪付" -> merchantRates.ydfl = it.value
                        }
                    }
                    else -> {
                        // Same label-to-field mapping as above, but using the edited value.
                        when (it.key) {
                            "标准类贷记卡费率" -> merchantRates.dfl = it.newValue
                            "标准类借记卡T1封顶" -> merchantRates.jfd = it.newValue
                            "标准类借记卡费率" -> merchantRates.jfl = it.newValue
                            "标准类D0附加" -> merchantRates.fj = it.newValue
                            "会员类借记T1卡封顶" -> merchantRates.vjfd = it.newValue
                            "会员类借记卡费率" -> merchantRates.vjfl = it.newValue
                            "会员类贷记卡费率" -> merchantRates.vdfl = it.newValue
                            "会员类D0附加" -> merchantRates.vfj = it.newValue
                            "云闪付" -> merchantRates.ydfl = it.newValue
                        }
                    }
                }
            }
            // The screen closes only once the update request reports back through onRefresh.
            RequestHelper.updateMerchantRate(this, merchantRates, object : RefreshView {
                override fun onRefresh() {
                    finish()
                }
            })
        }

    }

    override fun initListener() {
        RequestHelper.fetchMerchantRate(this, GetMerchantRateBean(merchantNo), object : MerchantRateView {
            // With no rates, nothing is added and the list stays empty.
            override fun onRateEmpty() {

            }

            override fun showMerchantRate(result: MerchantRateBean) {
                // A fresh list is built on each result and handed to replaceAll, so earlier rows
                // are discarded.
                rateList = ArrayList()

                rateList?.add(EditRateBean("标准类贷记卡费率", result.dfl))
                rateList?.add(EditRateBean("标准类借记卡费率", result.jfl))
                rateList?.add(EditRateBean("标准类借记卡T1封顶", result.jfd))
                rateList?.add(EditRateBean("标准类D0附加", result.jfj))

                // The member rows are added only when vjfl is non-empty according to
                // CollectionUtils.isEmpty; otherwise the list holds the four standard rows plus
                // the 云闪付 row.
                if (!CollectionUtils.isEmpty(result.vjfl)) {
                    rateList?.add(EditRateBean("会员类贷记卡费率", result.vdfl))
                    rateList?.add(EditRateBean("会员类借记卡费率", result.vjfl))
                    rateList?.add(EditRateBean("会员类借记T1卡封顶", result.vjfd))
                    rateList?.add(EditRateBean("会员类D0附加", result.vjfj))
                }
                rateList?.add(EditRateBean("云闪付", result.ydfl))
                adapter?.replaceAll(rateList)
            }
        })
        // The header text is set right after the fetch starts, without waiting for its result.
        id_activity_edit_rate_user_number?.text = merchantNo
        id_activity_edit_rate_username?.text = screenName
    }


}
