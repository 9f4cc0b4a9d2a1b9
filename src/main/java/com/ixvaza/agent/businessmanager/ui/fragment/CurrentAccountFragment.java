/*
 * Shows a paged list of current-account records fetched through
 * AgentRequest.getCurrentAccountList, with pull-to-refresh, load-more and a payer-type filter. One
 * AccountTypeRequest is built in onCreate and reused for every fetch. loadData stamps the current
 * pageNo onto it, and the result comes back through showCurrentAccounts with the same refresh
 * flag. pageNo is shared by the listeners, the filter and the result handler: refresh and filter
 * reset it to 0, load-more advances it, and an empty load-more page steps it back.
 */
package com.ixvaza.agent.businessmanager.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.adapter.CurrentAccountAdapter;
import com.ixvaza.agent.businessmanager.repository.bean.request.AccountTypeRequest;
import com.ixvaza.agent.businessmanager.repository.bean.response.CurrentAccountListResult;
import com.ixvaza.agent.businessmanager.view.CurrentAccountView;
import com.ixvaza.agent.common.request.AgentRequest;
import com.ixvaza.agent.component.common.base.BaseFragment;
import com.ixvaza.agent.component.util.CollectionUtils;

import java.util.List;

public class CurrentAccountFragment extends BaseFragment implements CurrentAccountView {

    private ListView listView;
    /**
     * Read from the "type" argument. True sends request type "0" and gives the adapter false;
     * false sends "1" and gives the adapter true.
     */
    private boolean typeFlag;
    private SmartRefreshLayout refreshLayout;
    private CurrentAccountAdapter adapter;
    private int pageNo = 0;
    public String payerType = "2";
    private AccountTypeRequest request;
    private FrameLayout container;
    private View emptyView;

    public static final class Factory {
        public static final CurrentAccountFragment newInstance(boolean type) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("type", type);
            CurrentAccountFragment fragment = new CurrentAccountFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        typeFlag = getArguments().getBoolean("type");
        request = new AccountTypeRequest();
        // The request type is fixed here for the fragment's whole life, so newInstance(true)
        // always queries with type "0".
        request.setType(typeFlag ? "0" : "1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_current_account;
    }

    @Override
    public void initData() {
        // The first fetch uses refresh=true, so its result replaces the adapter data instead of
        // appending to it.
        loadData(true);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView(View view) {
        adapter = new CurrentAccountAdapter(getContext(), !typeFlag);
        listView = (ListView) getView().findViewById(R.id.lv_record);
        listView.setAdapter(adapter);
        container = (FrameLayout) getView().findViewById(R.id.fl_account);
        refreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.refreshLayout);
        // The empty view sits in the same FrameLayout as the list. showEmptyView and showListView
        // toggle the two against each other, and both stay visible until the first result arrives.
        emptyView = View.inflate(getContext(), R.layout.adapter_empty_layout, null);
        container.addView(emptyView);
        setListeners();
    }

    private void setListeners() {
        // load the next page
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request. showCurrentAccounts undoes the
                // step if that page comes back empty.
                pageNo++;
                loadData(false);
            }
        });
        // pull to refresh from the first page
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 0;
                loadData(true);
            }
        });
    }

    /**
     * A new payer type resets to the first page and replaces the list, because pages fetched under
     * the old filter no longer match. The type stays on the shared request, so later load-more
     * pages keep it.
     */
    public void filterByPayerType(String type) {
        pageNo = 0;
        request.setPayerType(type);
        loadData(true);
    }

    private void loadData(boolean refresh) {
        // The request object is shared between calls, so the page must be written on every call or
        // a stale number would be sent.
        request.setPageNo(pageNo);
        AgentRequest.getCurrentAccountList(getActivity(), request, this, refresh);
    }

    private void showEmptyView() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showListView() {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showCurrentAccounts(List<CurrentAccountListResult.Data> accounts, boolean refresh) {
        // Four cases: an empty refresh clears the list and shows the empty view, and an empty
        // load-more keeps whatever rows exist. A non-empty refresh replaces the rows and a
        // non-empty load-more appends them.
        if (CollectionUtils.isEmpty(accounts)) {
            if (refresh) {
                refreshLayout.finishRefresh();
                showEmptyView();
                adapter.clear();
            } else {
                refreshLayout.finishLoadMore();
                // An empty extra page does not hide rows already loaded. The empty view appears
                // only when the adapter holds nothing.
                if (adapter.getCount() > 0) {
                    showListView();
                } else {
                    showEmptyView();
                }
                // Stepping back lets the next load-more ask for the same page again. For example,
                // if pages 0 and 1 are loaded and page 2 is empty, pageNo returns to 1, so the
                // next pull requests page 2 again.
                pageNo--;
            }
        } else {
            if (refresh) {
                refreshLayout.finishRefresh();
                showListView();
                adapter.setData(accounts);
            } else {
                refreshLayout.finishLoadMore();
                showListView();
                adapter.appendData(accounts);
            }
        }
    }
}
