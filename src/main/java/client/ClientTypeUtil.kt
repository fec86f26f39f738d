package client

import com.wellatro.bcommon.sdk.ClientType

/** Which client a package is: this app (the users' client, whose resources are cn.dorvavia.R) or the merchants'. */
object ClientTypeUtil {
    @JvmStatic
    fun getClientType(packageName: String): ClientType =
        if (packageName == cn.dorvavia.R::class.java.`package`!!.name) ClientType.MERCHANT_C else ClientType.MERCHANT_B
}
