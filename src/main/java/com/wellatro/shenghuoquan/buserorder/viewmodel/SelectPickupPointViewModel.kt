package com.wellatro.shenghuoquan.buserorder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiEndpoints
import callback.JsonResponseCallback
import com.wellatro.bcommon.mvvm.BaseViewModel
import com.wellatro.shenghuoquan.buserorder.dto.PickupPointListDto
import errors.ErrorInfo
import http.HttpResponse
import net.ApiClient

/**
 * A campaign's pickup points near a location, with the keywords of a search: a SEARCH answer goes to
 * pickupPointListSearch, a REFRESH answer to pickupPointListRefresh (null there when the request failed).
 */
class SelectPickupPointViewModel : BaseViewModel() {
    enum class LoadType { SEARCH, REFRESH }

    private val search = MutableLiveData<PickupPointListDto?>()
    val pickupPointListSearch: LiveData<PickupPointListDto?> = search

    private val refresh = MutableLiveData<PickupPointListDto?>()
    val pickupPointListRefresh: LiveData<PickupPointListDto?> = refresh

    fun requestPickupPointList(
        marketingId: String,
        longitude: Double,
        latitude: Double,
        keywords: String?,
        loadType: LoadType
    ) {
        val query = hashMapOf("marketingId" to marketingId)
        if (!longitude.isNaN() && !latitude.isNaN()) {
            query["longitude"] = longitude.toString()
            query["latitude"] = latitude.toString()
        }
        if (!keywords.isNullOrEmpty()) {
            query["keywords"] = keywords
        }
        if (loadType == LoadType.SEARCH) {
            postLoadingEvent(true)
        }
        val request = HttpResponse.newBuilder().url(ApiEndpoints.apiRootUrl() + "pickupPoint/list").params(query).build()
        ApiClient.create(TAG).enqueue(request, object : JsonResponseCallback<PickupPointListDto>() {
            override fun parserResultBean() = PickupPointListDto::class.java

            override fun onResponse(response: HttpResponse) {
                postLoadingEvent(false)
                val answer = response.data as? PickupPointListDto
                if (!response.isSuccess || answer == null) {
                    postErrorEvent(ErrorInfo(response.code, response.message ?: response.errorMessage ?: ""))
                }
                if (loadType == LoadType.SEARCH) {
                    if (answer != null && response.isSuccess) search.value = answer
                } else {
                    refresh.value = if (response.isSuccess) answer else null
                }
            }
        })
    }

    companion object {
        private const val TAG = "SelectPickupPointViewModel"
    }
}
