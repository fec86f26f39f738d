package com.wellatro.bcommon.sdk

/** The two clients the business modules run in: the merchants' (B) and the users' (C). */
enum class ClientType { MERCHANT_B, MERCHANT_C }
