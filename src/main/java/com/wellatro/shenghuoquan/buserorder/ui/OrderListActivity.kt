/*
 * Shows the user's orders in a pull-to-refresh list with two tabs, all orders and refunded orders.
 * A tab click sets the view model's list type, restyles both tabs and starts an auto refresh. The
 * refresh and load-more callbacks ask the view model for data only while its state string is
 * "REQUEST_COMPLETE". Results come back through the observed order list, which closes any running
 * refresh or load-more animation, fills the adapter and toggles the empty view. onResume refreshes
 * every time the page shows, and onPause resets the state so that later refreshes pass that check.
 */
package com.wellatro.shenghuoquan.buserorder.ui

import android.graphics.Typeface
import android.view.View
import androidx.activity.viewModels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.wellatro.bcommon.mvvm.BaseMvvmActivity
import com.wellatro.shenghuoquan.buserorder.R
import com.wellatro.shenghuoquan.buserorder.adapter.OrderListAdapter
import com.wellatro.shenghuoquan.buserorder.databinding.BorderActivityOrderListBinding
import com.wellatro.shenghuoquan.buserorder.utils.SpaceItemDecoration
import com.wellatro.shenghuoquan.buserorder.viewmodel.OrderListViewModel
import com.dormevio.zhiyue.android.utils.Logger
import java.util.HashMap
import statusbar.StatusBarUtil
import toolbar.ToolbarHelper
import xpage.PageNameProvider

class OrderListActivity : BaseMvvmActivity<BorderActivityOrderListBinding, OrderListViewModel>(), PageNameProvider, OnRefreshListener, OnLoadMoreListener {
    override val layoutId: Int
        get() = R.layout.border_activity_order_list
    override val vm: OrderListViewModel by viewModels()

    override fun getXPageName(): String {
        return "/b/user_order/order_list"
    }

    private lateinit var listAdapter: OrderListAdapter



    private fun initClickEvent() {
        binding.smartRefresh.setOnRefreshListener(this)
        binding.smartRefresh.setOnLoadMoreListener(this)

        binding.tvRefunded.setOnClickListener {

            // A tab switch is ignored while a refresh or load-more is running or the view model
            // reports "REQUESTING", so the list type never changes under a request that is still
            // in flight.
            if (!binding.smartRefresh.isLoading && !binding.smartRefresh.isRefreshing && vm._state != "REQUESTING") {
                // The type is set before autoRefresh, so it is already in place when onRefresh
                // calls the view model.
                vm._listType = "REFUND"
                binding.tvRefunded.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                val icon_react = getDrawable(R.drawable.icon_react_under_text)
                // setCompoundDrawables draws nothing without bounds, so the underline gets its
                // intrinsic size here before it is attached below the text.
                icon_react!!.setBounds(0, 0, icon_react.intrinsicWidth, icon_react.intrinsicHeight)
                binding.tvRefunded.setCompoundDrawables(null, null, null, icon_react)
                binding.tvOrderlistAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                binding.tvOrderlistAll.setCompoundDrawables(null, null, null, null)
                // autoRefresh shows the refresh header and calls back into onRefresh, which
                // reloads the newly chosen tab.
                binding.smartRefresh.autoRefresh()
            }
        }

        binding.tvOrderlistAll.setOnClickListener {

            if (!binding.smartRefresh.isLoading && !binding.smartRefresh.isRefreshing && vm._state != "REQUESTING") {
                vm._listType = "NORMAL"
                binding.tvRefunded.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                binding.tvRefunded.setCompoundDrawables(null, null, null, null)
                binding.tvOrderlistAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                val icon_react = getDrawable(R.drawable.icon_react_under_text)
                icon_react!!.setBounds(0, 0, icon_react.intrinsicWidth, icon_react.intrinsicHeight)
                binding.tvOrderlistAll.setCompoundDrawables(null, null, null, icon_react)
                binding.smartRefresh.autoRefresh()
            }
        }

    }


    private fun initRecycleView() {
        listAdapter = OrderListAdapter()
        binding.rcvOrderList.adapter = listAdapter
        // The dp10 dimension sets the spacing that SpaceItemDecoration adds between order items.
        val divider = resources.getDimensionPixelSize(R.dimen.dp10)
        binding.rcvOrderList.addItemDecoration(SpaceItemDecoration(divider))

        vm._orderList.observe(this) {

            Logger.withTag("OrderListObsver").info(">>>>>>>>>>>>>>>>>>>>>>>>")
            // Whichever animation started the request is closed here; both are checked because the
            // observer cannot tell a refresh result from a load-more result.
            if (binding.smartRefresh.isRefreshing) {
                binding.smartRefresh.finishRefresh()
            }
            if (binding.smartRefresh.isLoading) {
                binding.smartRefresh.finishLoadMore()
            }
            listAdapter.setList(it)
            //判断列表数据是否为空
            if (listAdapter.itemCount == 0) {
                binding.orderlistEmptyView.visibility = View.VISIBLE
            } else {
                binding.orderlistEmptyView.visibility = View.GONE
            }

        }

    }

    private fun setRecyclePos(position: Int) {
        when (vm._operationType) {
            "PULL" -> {

            }
            "LOAD" -> {
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // If the state is anything else, no request is made and the header stays open until the
        // observer or onPause closes it.
        if (vm._state == "REQUEST_COMPLETE") {
            vm.requestFreshUserOrder(HashMap())
        }

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (vm._state == "REQUEST_COMPLETE") {
            // The same state check applies to paging, and an empty map is passed as the request
            // parameters.
            vm.requestLoadMoreUserOrder(HashMap())
        }


    }

    override fun onResume() {
        super.onResume()
        // Returning to this page from another one reloads whichever tab is currently selected.
        binding.smartRefresh.autoRefresh()
    }

    override fun onPause() {
        super.onPause()
        // A request cut short by leaving the page could leave the state stuck, so it is forced
        // back to "REQUEST_COMPLETE" and any open animation is closed.
        vm._state = "REQUEST_COMPLETE"
        if (binding.smartRefresh.isRefreshing) {
            binding.smartRefresh.finishRefresh()
        }
        if (binding.smartRefresh.isLoading) {
            binding.smartRefresh.finishLoadMore()
        }

    }

    override fun initView() {

        // The toolbar is set up with its second tab selected and the given title.
        ToolbarHelper.selectedSecondTab(this, binding.orderListToolbar, binding.tvTitle, "参与的")
        StatusBarUtil.setup(this)
        binding.orderListToolbar.setNavigationIcon(R.drawable.bcommon_icon_back)
        initRecycleView()
        initClickEvent()

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


}
