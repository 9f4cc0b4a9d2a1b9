/*
 * Shows the user's cards in a pull-to-refresh list and lets the user open a card for settlement or
 * add a new one. UserPresenter is created in initListener and tied to the activity lifecycle. It
 * loads the list on every onResume and on each pull, and it answers through the CardListView
 * callbacks showCardList and finishRefresh. showCardList stores the list type, and that type
 * decides both whether item taps go through and whether the Add action gets a label.
 */
package com.ixvaza.agent.mine.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.mine.adapter.CardListAdapterNew
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.repository.bean.CardList
import com.ixvaza.agent.mine.view.CardListView
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_card_list_new.*
import java.io.Serializable
import java.lang.ref.WeakReference

class CardListActivityNew : BaseActivity(), OnItemClickListener<CardList>, CardListView {

    private var adapter: CardListAdapterNew? = null
    private var presenter: UserPresenter? = null
    /**
     * List type from the last showCardList call. It stays null until the first load, so every tap
     * before then shows the hint.
     */
    private var type: String? = null
    override fun getLayoutId(): Int = R.layout.activity_card_list_new

    override fun onItemClick(view: View?, position: Int, item: CardList?) {
        // Only the default card can be opened, and only when the list type is "2"
        if (item?.isdefault != 1 || type != "2") {
            ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_settlement_card_hint))
            return
        }
        val intent = Intent(this, SettlementActivity::class.java)
        intent.putExtra("data", item as Serializable)
        startActivity(intent)
    }

    override fun showCardList(list: List<CardList>?, type: String?) {
        id_activity_bank_card_smart_refresh_layout?.finishRefresh()
        this.type = type
        adapter?.replaceAll(list)
        // The Add action gets a label only for type "2". Any other type, for example "1", passes
        // empty text instead.
        showRightText(if (type == "2") resources.getString(R.string.text_add) else "")
    }

    override fun initView() {
        showBackButton(R.drawable.icon_nav_back)
        setCenterTitle(R.string.text_my_card)
        adapter = CardListAdapterNew(this)
        id_activity_bank_card_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_bank_card_recycler_view?.adapter = adapter
    }

    override fun initData() {
        setRightClickListener(View.OnClickListener {
            openActivity(AddSettlementCardActivity::class.java)
        })
        // The lambda reads presenter when the pull happens, not when it is set up, so it uses
        // whatever initListener has stored by then.
        id_activity_bank_card_smart_refresh_layout?.setOnRefreshListener(OnRefreshListener {
            presenter?.loadCardList()
        })

    }

    override fun initListener() {
        presenter = UserPresenter(this, WeakReference(this))
        lifecycle.addObserver(presenter!!)
    }

    override fun finishRefresh() {
        // Lets the presenter stop the refresh spinner without handing over a list.
        id_activity_bank_card_smart_refresh_layout?.finishRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also brings the list up to date after the user comes back from
        // AddSettlementCardActivity.
        presenter?.loadCardList()
    }
}
