package com.wellatro.shenghuoquan.buserorder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiEndpoints
import callback.JsonResponseCallback
import com.dormevio.zhiyue.android.ZhiyueApplication
import com.wellatro.bcommon.mvvm.BaseViewModel
import com.wellatro.shenghuoquan.buserorder.dto.OrderDto
import com.wellatro.shenghuoquan.buserorder.dto.OrderListDto
import errors.ErrorInfo
import http.HttpResponse
import net.ApiClient

/**
 * The user's orders, page by page: a refresh ("PULL") reads the first page of the list type (_listType, NORMAL or
 * REFUND) and replaces the list, a load-more ("LOAD") reads the next page and appends it. _state is "REQUESTING"
 * while a request is out and "REQUEST_COMPLETE" otherwise; every answer (a failure too) posts the list.
 */
class OrderListViewModel : BaseViewModel() {
    var _state = "REQUEST_COMPLETE"
    var _listType = "NORMAL"
    var _operationType = "PULL"

    private val orders = MutableLiveData<List<OrderDto>>()
    val _orderList: LiveData<List<OrderDto>> = orders

    private var page = 1

    fun requestFreshUserOrder(params: HashMap<String, String>) {
        _operationType = "PULL"
        request(1, params)
    }

    fun requestLoadMoreUserOrder(params: HashMap<String, String>) {
        _operationType = "LOAD"
        request(page + 1, params)
    }

    private fun request(page: Int, params: HashMap<String, String>) {
        _state = "REQUESTING"
        val query = HashMap(params)
        query["userId"] = ZhiyueApplication.getInstance().getZhiyueModel()?.userId ?: ""
        query["listType"] = _listType
        query["page"] = page.toString()
        query["pageSize"] = PAGE_SIZE.toString()
        val request = HttpResponse.newBuilder().url(ApiEndpoints.apiRootUrl() + "userOrder/list").params(query).build()
        ApiClient.create(TAG).enqueue(request, object : JsonResponseCallback<OrderListDto>() {
            override fun parserResultBean() = OrderListDto::class.java

            override fun onResponse(response: HttpResponse) {
                _state = "REQUEST_COMPLETE"
                val answer = response.data as? OrderListDto
                if (!response.isSuccess || answer == null) {
                    postErrorEvent(ErrorInfo(response.code, response.message ?: response.errorMessage ?: ""))
                    orders.value = orders.value ?: emptyList()
                    return
                }
                this@OrderListViewModel.page = page
                orders.value = if (page == 1) answer.list else (orders.value ?: emptyList()) + answer.list
            }
        })
    }

    companion object {
        private const val TAG = "OrderListViewModel"
        const val PAGE_SIZE = 10
    }
}
