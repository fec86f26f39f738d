// Stand-in for the identity and face-check SDK (com.wellatro.framework.mobile.insight), which can't be had here.
package com.wellatro.framework.mobile.insight.config

/** The side of an ID card: the portrait side or the national emblem side. */
enum class IdentityCardType { PORTRAIT, NATIONAL_EMBLEM }
