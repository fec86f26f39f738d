/*
 * Lets the user pick a pickup point from a searchable pull-to-refresh list, then returns the
 * choice to the caller as an activity result. Each load first asks the "cClientInfoService" task
 * for the current location, then passes the coordinates, the "marketingId" parameter, the current
 * keywords and a load type to the view model. Search and refresh results arrive on separate
 * observed values, and both pass through updateData. The search view's callbacks set or clear the
 * keywords and reload as a search.
 */
package com.wellatro.shenghuoquan.buserorder.ui

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellatro.bcommon.mvvm.BaseMvvmActivity
import com.wellatro.shenghuoquan.buserorder.R
import com.wellatro.shenghuoquan.buserorder.adapter.PickupPointListAdapter
import com.wellatro.shenghuoquan.buserorder.databinding.BorderActivitySelectPickupPointBinding
import com.wellatro.shenghuoquan.buserorder.dto.PickupPointListDto
import com.wellatro.shenghuoquan.buserorder.ui.widget.PickupPointSearchView
import com.wellatro.shenghuoquan.buserorder.viewmodel.SelectPickupPointViewModel
import dstack.DStackActivityManager
import java.util.HashMap
import org.json.JSONObject
import ad.AdTaskBuilder
import xpage.PageNameProvider

class SelectPickupPointActivity :
    BaseMvvmActivity<BorderActivitySelectPickupPointBinding, SelectPickupPointViewModel>(),
    PageNameProvider, PickupPointSearchView.SearchListener {
    override val layoutId: Int
        get() = R.layout.border_activity_select_pickup_point
    override val vm by viewModels<SelectPickupPointViewModel>()

    /**
     * Parameters from the "ParamsMap" extra, or null if it is absent; "marketingId" and
     * "pickupPointId" are read from them.
     */
    private val params by lazy {
        intent.getSerializableExtra("ParamsMap") as HashMap<*, *>?
    }

    private val adapter by lazy {
        PickupPointListAdapter(null)
    }

    override fun getXPageName(): String {
        return "/b/user_order/pick_up_point"
    }

    /**
     * Null means no keyword filter, and a pull-to-refresh reuses whatever search is current.
     */
    private var keywords: String? = null
    /**
     * Written on each location result and handed to the adapter in updateData.
     */
    private var location: Boolean = false

    override fun initView() {
        binding.svPickupPointSearch.initPickupPointSearch(this)
        initRecyclerView()
        initSmartRefresh()
        registerUIEvent()
        DStackActivityManager.getInstance().register(this)

        // The first load is a SEARCH, so it leaves no refresh header open.
        requestPickupPoint(SelectPickupPointViewModel.LoadType.SEARCH)
    }

    private fun initRecyclerView() {
        binding.rvPickupPointList.adapter = adapter
        binding.rvPickupPointList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvPickupPointList.addItemDecoration(PickupPointListAdapter.PickupPointListItemDecoration())
        // A tapped point goes back to the caller, under the names it gave the one picked before.
        adapter.onPick = { point ->
            setResult(RESULT_OK, Intent().putExtra("pickupPointId", point.id).putExtra("name", point.name)
                .putExtra("address", point.address))
            finish()
        }
    }

    private fun initSmartRefresh() {
        // Only pull-down refresh is enabled, so the list is never paged.
        binding.rlPickupPointList.setEnableLoadMore(false)
        binding.rlPickupPointList.setOnRefreshListener {
            // The observer on pickupPointListRefresh is the only place that closes the refresh
            // header.
            requestPickupPoint(SelectPickupPointViewModel.LoadType.REFRESH)
        }
    }

    private fun registerUIEvent() {
        vm.pickupPointListSearch.observe(this) {
            updateData(it)
        }

        vm.pickupPointListRefresh.observe(this) {
            // A null result closes the header as failed, and updateData then ignores it, so the
            // old list stays.
            binding.rlPickupPointList.finishRefresh(it != null)
            updateData(it)
        }
    }

    private fun requestPickupPoint(loadType: SelectPickupPointViewModel.LoadType) {
        AdTaskBuilder("cClientInfoService")
            .method("getCurrentLocation")
            .onResult {
                // optDouble reads each coordinate out of the location result.
                val data = it.data as JSONObject
                val longitude = data.optDouble("longitude")
                val latitude = data.optDouble("latitude")
                // Location counts as known only when both coordinates are nonzero; for example,
                // longitude 0.0 with latitude 30.5 gives false. The coordinates are still sent
                // either way.
                location = longitude != 0.0 && latitude != 0.0
                binding.location = location
                vm.requestPickupPointList(
                    params?.get("marketingId") as String,
                    longitude,
                    latitude,
                    keywords,
                    loadType
                )
            }
            .execute()
    }

    private fun updateData(dto: PickupPointListDto?) {
        dto ?: return
        // The id of the point the caller chose earlier is given to the adapter to mark in the
        // list.
        val selectedId = params?.get("pickupPointId") as Long?
        adapter.selectedId = selectedId
        adapter.location = location
        adapter.updateData(dto.list)
        // The layout binding gets whether any points came back, for example false for a keyword
        // with no matches.
        binding.data = dto.list.isNotEmpty()
    }

    override fun onCancelSearch() {
        // Clearing the keywords and reloading brings back the unfiltered list.
        keywords = null
        requestPickupPoint(SelectPickupPointViewModel.LoadType.SEARCH)
    }

    override fun onStartSearch(keywords: String) {
        this.keywords = keywords
        requestPickupPoint(SelectPickupPointViewModel.LoadType.SEARCH)
    }
}
