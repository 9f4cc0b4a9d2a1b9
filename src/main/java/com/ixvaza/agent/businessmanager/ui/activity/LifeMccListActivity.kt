/*
 * Shows the MCC entries of one fine class, lets the user narrow them by name, and returns the
 * chosen entry to the caller. initView reads the "fineClass" extra and connects the adapter to the
 * recycler view. initListener creates the presenter, asks it for that class's list and registers
 * it as a lifecycle observer. The presenter answers through showLifeMccList, which ends the
 * pull-to-refresh and replaces the rows. Searching filters the rows the adapter already holds,
 * while an empty key, or a pull-to-refresh, reloads the whole list through the presenter.
 */
package com.ixvaza.agent.businessmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.LifeMccListAdapter
import com.ixvaza.agent.businessmanager.presenter.LifePresenter
import com.ixvaza.agent.businessmanager.repository.bean.LifeMccList
import com.ixvaza.agent.businessmanager.view.LifeMccListView
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.regex.Pattern

class LifeMccListActivity : BaseActivity(), LifeMccListView, OnItemClickListener<LifeMccList>{

    var presenter : LifePresenter? = null
        private set

    var adapter : LifeMccListAdapter? = null
        private set

    /**
     * Set only from the launching intent, and sent back with whichever entry is picked.
     */
    var fineClass : String? = null
        private set

    override fun getLayoutId(): Int = R.layout.activity_life_mcc_list

    override fun onItemClick(view: View?, position: Int, bean: LifeMccList?) {
        if(bean != null){
            // Copies the class onto the entry so the caller gets it with the result; a null entry
            // is returned as a null "mccData" extra.
            bean.fineClass = fineClass
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("mccData", bean))
        finish()
    }

    override fun showLifeMccList(list: MutableList<LifeMccList>) {
        // Ends a pull-to-refresh if one is running, so this works both for the first load and for
        // later refreshes.
        findViewById<SmartRefreshLayout>(R.id.id_activity_mcc_list_smart_refresh_layout)?.finishRefresh()

        adapter?.replaceAll(list)
    }

    override fun initView() {

        setPageTitle(R.string.text_mcc)

        showBackButton(R.drawable.icon_nav_back)

        // Read before the presenter loads anything, because loadMccList uses this value.
        fineClass = intent.getStringExtra("fineClass")

        adapter = LifeMccListAdapter(this)

        findViewById<RecyclerView>(R.id.id_activity_mcc_list_recycler_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        findViewById<RecyclerView>(R.id.id_activity_mcc_list_recycler_view)?.adapter = adapter
    }

    override fun initData() {

        findViewById<EditText>(R.id.id_activity_search_key_content)?.setOnEditorActionListener { textView, action, keyEvent ->
            when(action){
                EditorInfo.IME_ACTION_SEARCH ->{
                        val searchKey = findViewById<EditText>(R.id.id_activity_search_key_content)?.text?.toString()
                        // An empty key reloads the full list, otherwise the shown list is filtered
                        if (CollectionUtils.isEmpty(searchKey)) {
                            presenter?.loadMccList(fineClass)
                        }else{
                            adapter?.apply {
                                replaceAll(filterMccByName(searchKey!!, data!!))
                            }
                        }
                    }
                else -> {}
            }
            // Returning true for every action consumes it, including actions other than search.
            true
        }

        findViewById<TextView>(R.id.id_activity_search_btn)?.setOnClickListener {
            val searchKey = findViewById<EditText>(R.id.id_activity_search_key_content)?.text?.toString()
            // Same handling as the keyboard's search action. Since the filter runs on the
            // adapter's current rows, a second search only looks within the first search's results
            // until an empty search reloads the list.
            if (CollectionUtils.isEmpty(searchKey)) {
                presenter?.loadMccList(fineClass)
            }else{
                adapter?.apply {
                    replaceAll(filterMccByName(searchKey!!, data!!))
                }
            }
        }

        // A refresh reloads the unfiltered list for the same fine class.
        findViewById<SmartRefreshLayout>(R.id.id_activity_mcc_list_smart_refresh_layout)?.setOnRefreshListener { presenter?.loadMccList(fineClass) }
    }

    override fun initListener() {
        presenter = LifePresenter(this, WeakReference(this))
        presenter?.loadMccList(fineClass)
        // The presenter is added as an observer only after it is created and its first load is
        // started.
        lifecycle.addObserver(presenter!!)
    }

    // Case-insensitive match of the key against each MCC name
    private fun filterMccByName(name: String, list: List<LifeMccList>): List<LifeMccList> {
        val cache = ArrayList<LifeMccList>()
        val sourceStr = name
        // The key is quoted, so it is matched as literal text. For example, "a.b" matches only
        // "a.b" and not "axb". Together with find(), this is a case-insensitive substring test:
        // "cafe" keeps "CAFE SHOP".
        val pattern = Pattern.compile(Pattern.quote(sourceStr), Pattern.CASE_INSENSITIVE)
        val listSize = list.size
        for (i in 0 ..listSize - 1){
            val matcher = pattern.matcher(list[i].mccName)
            if(matcher.find()){
                cache.add(list[i])
            }
        }
        return cache
    }
}
