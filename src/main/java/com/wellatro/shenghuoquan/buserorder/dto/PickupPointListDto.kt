package com.wellatro.shenghuoquan.buserorder.dto

/** A campaign's pickup points (pickupPoint/list), the nearest first when the request gave a location. */
data class PickupPointListDto(val list: List<PickupPointDto> = emptyList())

/** One pickup point; distance (metres) only when the request gave a location. */
data class PickupPointDto(
    val id: Long = 0,
    val name: String = "",
    val address: String = "",
    val distance: Double? = null
)
