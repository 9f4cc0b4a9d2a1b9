/*
 * Detail screen for one bank card passed in as a serialized CardList, showing its bank name,
 * number, type, icon and background. The bottom button calls deleteCard and the "unbind" text in
 * the title bar calls submitInfo on UserPresenter, both with the card's id; each closes the screen
 * once its callback returns a result. The presenter is created in initData, so the listeners must
 * not fire before that.
 */
package com.ixvaza.agent.mine.ui.activity

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.SingleClickListener
import com.ixvaza.agent.kernel.network.ObjectCallback
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.repository.bean.CardList
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_settlement.*

class SettlementActivity : BaseActivity() {

    private var userPresenter: UserPresenter? = null
    private var cardList: CardList? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_settlement
    }

    override fun initView() {
        setTitle(R.string.card_manager_text)
        showBackButton(R.drawable.icon_nav_back)
        showRightText(resources.getString(R.string.text_unbind_card))
        // Callers must pass a CardList under "data"; the non-null cast throws if the extra is
        // missing.
        cardList = intent.getSerializableExtra("data") as CardList
        id_activity_card_bank_name?.text = cardList?.bankName
        id_activity_card_bank_num?.text = cardList?.cardNum
        // cardType 1 shows "借记卡"; every other value, including null, shows "贷记卡".
        id_activity_card_bank_type?.text = if (cardList?.cardType == 1) "借记卡" else "贷记卡"
        id_activity_card_bank_icon?.run{
            // The placeholder is shown while the icon loads, and also when bankIcon is null.
            Glide.with(ContextHolder.getContext())
                    .load(cardList?.bankIcon)
                    .apply(RequestOptions().placeholder(R.drawable.icon_card_list_logo_default))
                    .into(this)
        }
        id_activity_card_bank_bg?.run{
            Glide.with(ContextHolder.getContext())
                    .load(cardList?.itemBg)
                    .apply(RequestOptions().placeholder(R.drawable.icon_card_list_bg_default))
                    .into(this)
        }
    }


    override fun initData() {
        userPresenter = UserPresenter(this)
        lifecycle.addObserver(userPresenter!!)
    }

    override fun initListener() {
        id_activity_replace_settlement_card_button?.setOnClickListener(object:SingleClickListener(){
            override fun onSingleClick(v: View?) {
                // A null card id is passed through as-is; the success toast and finish run only
                // when the presenter calls onResult.
                getUserPresenter()?.deleteCard(getCardList()?.id, object : ObjectCallback{
                    override fun onResult(data: Any?) {
                        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_replace_card_success)
                        finish()
                    }
                })
            }
        })

        setRightClickListener(View.OnClickListener {
            // The unbind action uses submitInfo with the same card id and also closes the screen
            // only when onResult is called.
            getUserPresenter()?.submitInfo(getCardList()?.id, object : ObjectCallback{
                override fun onResult(data: Any?) {
                    ToastUtils.showLong(ContextHolder.getContext(), R.string.text_unbind_card_success)
                    finish()
                }
            })
        })
    }

    fun getUserPresenter(): UserPresenter? {
        return userPresenter
    }

    fun getCardList(): CardList? {
        return cardList
    }

}
