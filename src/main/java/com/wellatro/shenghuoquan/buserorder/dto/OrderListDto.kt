package com.wellatro.shenghuoquan.buserorder.dto

/** One page of the user's orders (userOrder/list): the orders, newest first, and whether more pages follow. */
data class OrderListDto(val list: List<OrderDto> = emptyList(), val hasMore: Boolean = false)

/** One order: what was bought, its price in yuan, its state (NORMAL or REFUND) and when it was made. */
data class OrderDto(
    val orderId: String = "",
    val title: String = "",
    val price: String = "0",
    val status: String = "NORMAL",
    val createTime: Long = 0
)
