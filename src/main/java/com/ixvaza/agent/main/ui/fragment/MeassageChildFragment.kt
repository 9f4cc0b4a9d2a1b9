/*
 * Shows one category of messages as a list with pull-to-refresh and load-more. newInstance stores
 * the category in the arguments and onCreate reads it back. initView builds a HomePresenter, the
 * adapter and the refresh listeners. lazyLoad fetches the first page once the view is visible and
 * the list is empty; refresh and load-more request further pages, and every result comes back
 * through showMessages, which finishes the refresh layout and then replaces or appends rows. All
 * these paths share the page counter, which steps back when a load-more fails.
 */
package com.ixvaza.agent.main.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.main.adapter.MessagesAdapter
import com.ixvaza.agent.main.callback.MessagesCallback
import com.ixvaza.agent.main.presenter.HomePresenter
import com.ixvaza.agent.main.repository.bean.Messages
import com.ixvaza.agent.main.ui.activity.MessagesDetailsActivity
import java.lang.ref.WeakReference

class MeassageChildFragment : BaseFragment(), OnItemClickListener<Messages>, MessagesCallback {

    companion object {
        /**
         * Use this rather than the constructor so the type stays in the arguments bundle when the
         * fragment is recreated.
         */
        fun newInstance(type: Int): MeassageChildFragment {
            val fragment = MeassageChildFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null when the fragment has no arguments; every load falls back to 0 with ?: 0.
     */
    private var messageType: Int? = 0
    private var messagesAdapter: MessagesAdapter? = null
    /**
     * Zero-based index of the last page requested.
     */
    private var page = 0

    private var homePresenter: HomePresenter? = null

    override fun getLayoutId(): Int = R.layout.fragment_messsage_child_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        messageType = arguments?.getInt("type", 0)
    }

    override fun initView(view: View?) {
        // Drops the previous view's presenter as an observer, so a recreated view does not leave
        // two presenters observing the lifecycle.
        homePresenter?.let { lifecycle.removeObserver(it) }
        homePresenter = HomePresenter(this, WeakReference(this))
        lifecycle.addObserver(homePresenter!!)

        messagesAdapter = MessagesAdapter(this)
        // A new view starts paging again from the first page.
        page = 0
        findCachedView<RecyclerView>(R.id.id_activity_messages_recycler_view)?.let {
            it.layoutManager = LinearLayoutManager(hostActivity, 1, false)
        }
        findCachedView<RecyclerView>(R.id.id_activity_messages_recycler_view)?.let {
            it.adapter = messagesAdapter
        }
        initRefresh()
    }

    override fun initData() {
        if (userVisible && viewCreated) setUserVisibleHint(true)
    }

    override fun lazyLoad() {
        // Loads only while the list is empty, so coming back to a tab that already shows rows does
        // not fetch again; this first load passes clear=false and so appends to the empty list.
        if (viewCreated && userVisible && messagesAdapter?.getData()?.isEmpty() == true) {
            homePresenter?.loadMessages(page, messageType ?: 0, false)
        }
    }

    override fun onItemClick(view: View?, position: Int, messages: Messages?) {
        // Marks the row as read locally before the detail screen opens; notifyDataSetChanged below
        // redraws the list with the new value.
        messages?.read = "2"
        startActivity(Intent(hostActivity, MessagesDetailsActivity::class.java)
                .putExtra("title", messages?.title)
                .putExtra("content", messages?.content)
                .putExtra("time", messages?.createTime)
                .putExtra("id", messages?.id.toString())
        )
        messagesAdapter?.notifyDataSetChanged()
    }

    override fun showMessages(data: MutableList<Messages>?, clear: Boolean, isFail: Boolean) {
        if (isFail) {
            if (clear) {
                findCachedView<SmartRefreshLayout>(R.id.id_activity_messages_smart_refresh_layout)?.finishRefresh()
                // A failed refresh empties the list instead of keeping the old rows.
                messagesAdapter?.replaceAll(ArrayList())
            } else {
                // Undoes the increment made for the failed page: if page 3 fails after page 2 was
                // shown, page goes back to 2 and the next load-more asks for 3 again.
                page--
                findCachedView<SmartRefreshLayout>(R.id.id_activity_messages_smart_refresh_layout)?.finishLoadMore()
            }
        } else {
            if (clear) {
                findCachedView<SmartRefreshLayout>(R.id.id_activity_messages_smart_refresh_layout)?.finishRefresh()
                messagesAdapter?.replaceAll(data)
            } else {
                findCachedView<SmartRefreshLayout>(R.id.id_activity_messages_smart_refresh_layout)?.finishLoadMore()
                messagesAdapter?.addAll(data)
            }
        }
    }

    fun initRefresh() {
        // load the next page
        findCachedView<SmartRefreshLayout>(R.id.id_activity_messages_smart_refresh_layout)?.setOnLoadMoreListener(OnLoadMoreListener {
            // Incremented before the request, which is why a failed load-more in showMessages
            // decrements it.
            page++
            getPresenter()?.loadMessages(getPage(), messageType ?: 0, false)
        })

        // reload from the first page
        findCachedView<SmartRefreshLayout>(R.id.id_activity_messages_smart_refresh_layout)?.setOnRefreshListener(OnRefreshListener {
            // Refresh restarts at page 0 and passes clear=true so showMessages replaces the rows
            // instead of appending.
            page = 0
            getPresenter()?.loadMessages(getPage(), messageType ?: 0, true)
        })
    }

    fun getPresenter() = homePresenter

    fun getMessageType() = messageType

    fun getPage() = page

    fun setPage(page: Int) {
        this.page = page
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Works like HomeFragment's lookup: a missing root view or a null result leads to a fresh
     * findViewById on the next call.
     */
    fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) viewCache = hashMapOf()

        var view = viewCache!![id] as T?
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    private fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied so views from the destroyed hierarchy are not returned after the view is
        // recreated.
        clearViewCache()
    }
}
