/*
 * Builds outgoing request parameters and opens incoming responses for an encrypted API. A request
 * carries plain public fields plus a "tok" field that holds the RSA-encrypted JSON of the private
 * fields. A signature, timestamp and user id are added to those private fields first, and the
 * signature covers the request id followed by the timestamp. Responses are RSA-decrypted and their
 * reqid-plus-timestamp signature is checked before the inner data is parsed with Gson. ApiObserver
 * calls decodeResponse for success codes, so exceptions thrown here become onFailure there.
 */
package app.core

import android.text.TextUtils
import app.context.AppContext
import app.log.TagLogger
import com.dormevio.zhiyue.android.ZhiyueApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wellatro.framework.mobile.xdiamond.SecretUtil
import com.wellatro.utils.LogUtil
import com.wellatro.utils.ToastUtil
import org.json.JSONObject
import java.lang.reflect.Type

class HttpParamsUtils {
    companion object {
        fun getDeviceFinger(): String {
            return ""
        }

        // Gson 反序列化用的类型
        class MapTypeToken : TypeToken<java.util.HashMap<String?, Any?>?>() {
        }

        // Gson 反序列化用的类型
        class RawTypeToken : TypeToken<SignedResponse<Any?>?>() {
        }

        /**
         * Changes the caller's paramsMap by adding secret, ts and user_id before encrypting it.
         * The returned map mixes the public fields with the "tok" ciphertext.
         */
        fun buildEncryptedParams(paramsMap: HashMap<String, Any>, timeStamp: Long): HashMap<String, Any> {
            //公共参数
            val net = NetworkUtils.getNetworkType(AppContext.mContext)
            val publicParams = HashMap<String, Any>()
            publicParams["appid"] = "merchant-c"
            publicParams["cv"] = ZhiyueApplication.getInstance().getAppModel().getAppConfig().getClientVersion()
            publicParams["version"] = "000200"
            publicParams["distribution"] = "official"
            publicParams["net"] = net
            publicParams["platform"] = "1"
            publicParams["device_finger"] = getDeviceFinger()
            // The same timeStamp feeds reqid, ts and the signature, so the text that gets signed
            // is always reqid followed by ts.
            publicParams["reqid"] = buildRequestId(timeStamp)
            publicParams["pkg"] = ZhiyueApplication.getInstance().packageName

            //UID等值
            val userId = ZhiyueApplication.getInstance().getZhiyueModel().userId
            paramsMap["secret"] = signRequest(buildRequestId(timeStamp), timeStamp)
            paramsMap["ts"] = timeStamp.toString()
            paramsMap["user_id"] = userId

            //私有参数加密
            val paramsText = Gson().toJson(paramsMap)
            LogUtil.show("请求参数：$paramsText")
            val encryptedText = SecretUtil.rsaEncrypt(paramsText)
            publicParams["tok"] = encryptedText
            return publicParams
        }

        /**
         * Handles the private fields the same way as buildEncryptedParams, including changing the
         * caller's map, but returns only the "tok" entry. The public fields come separately from
         * buildPublicParams.
         */
        fun encryptPrivateParams(paramsMap: HashMap<String, String>, timeStamp: Long): HashMap<String, String?> {
            val encryptedParams = HashMap<String, String?>()
            paramsMap["secret"] = signRequest(buildRequestId(timeStamp), timeStamp)
            paramsMap["ts"] = timeStamp.toString()
            paramsMap["user_id"] = ZhiyueApplication.getInstance().getZhiyueModel().userId
            TagLogger.tag("HttpParamsUtils").debug("request private params: ")
            val paramsText = Gson().toJson(paramsMap)
            val encryptedText = SecretUtil.rsaEncrypt(paramsText)
            encryptedParams["tok"] = encryptedText
            return encryptedParams
        }

        /**
         * Returns the same public fields as buildEncryptedParams, as strings and without "tok".
         */
        fun buildPublicParams(timeStamp: Long): HashMap<String, String> {
            val net = NetworkUtils.getNetworkType(AppContext.mContext)
            val publicParams = HashMap<String, String>()
            publicParams["appid"] = "merchant-c"
            publicParams["cv"] = ZhiyueApplication.getInstance().getAppModel().getAppConfig().getClientVersion()
            publicParams["version"] = "000200"
            publicParams["distribution"] = "official"
            publicParams["net"] = net
            publicParams["platform"] = "1"
            publicParams["device_finger"] = getDeviceFinger()
            publicParams["reqid"] = buildRequestId(timeStamp)
            publicParams["pkg"] = ZhiyueApplication.getInstance().packageName
            TagLogger.tag("HttpParamsUtils").debug("request public params: ")
            return publicParams
        }

        fun buildRequestId(timeStamp: Long): String {
            // For timeStamp 1000 this yields "merchant-c_", then the device finger, then "_1000".
            return "merchant-c_" + getDeviceFinger() + "_" + timeStamp
        }

        fun signRequest(reqId: String, timeStamp: Long): String {
            // The two parts are joined with no separator: a reqid ending in "_1000" with timestamp
            // 1000 gives signed text ending in "_10001000".
            val signSrc = reqId + timeStamp
            return SecretUtil.sign(signSrc)
        }

        /**
         * Expects a top-level "data" object; without it, getJSONObject throws JSONException. When
         * data.result holds ciphertext that decrypts and verifies, result is replaced by the
         * decrypted inner data. If decryption returns null or the signature check fails, result
         * keeps the ciphertext, and a failed check only shows a toast. The whole object is
         * returned wrapped again under "data".
         */
        fun parseResponseData(data: String): HashMap<String, Any> {
            val jsonObject = JSONObject(data)

            //body层的data
            val strData = jsonObject.getJSONObject("data")
            val dataObj = JSONObject()

            //GSON 实例
            val gson = Gson()

            //获取其中的Result
            val responseResult = strData.optString("result")

            //验签返回对象
            if (!TextUtils.isEmpty(responseResult)) {
                //解析rsa解密
                val reqObject = SecretUtil.rsaDecrypt(responseResult)
                LogUtil.show("返回参数：$reqObject")
                if (reqObject != null) {
                    //请求参数解析
                    val reqData = JSONObject(reqObject)

                    //需要验证的字段
                    val signSrc = (reqData.optString("reqid") + reqData.optString("ts"))

                    //验签名
                    val sign = reqData.optString("secret")

                    if (SecretUtil.verifySign(signSrc, sign)) {
                        LogUtil.show("===============验签成功==================")
                        //真正的返回大对象
                        strData.putOpt("result", reqData.opt("data"))
                    } else {
                        ToastUtil.showToast(AppContext.mContext, "验签失败")
                    }
                }
            }

            //data内容
            dataObj.putOpt("data", strData)
            // Gson reads untyped JSON numbers in a HashMap as Double, so integer fields come back
            // as values like 1.0.
            val body: HashMap<String, Any> = gson.fromJson(dataObj.toString(), MapTypeToken().type)
            return body
        }

        fun <T> decodeResponse(res: ApiResult<Any>, type: Type): ApiResult<T> {
            val result = ApiResult<T>()
            result.code = res.code
            result.message = res.message
            result.reason = res.reason
        var data = res.data
            // With no data, the copied code, message and reason are still returned, so onSuccess
            // gets a null data field.
            if (data == null) {
                return result
            }

            try {
                // A data value that is not a string fails this cast and is rethrown like any other
                // error below.
                data = SecretUtil.rsaDecrypt(data as String?)
                TagLogger.tag("HttpParamsUtils").debug("response result: $data")
                val response: SignedResponse<Any?> = Gson().fromJson(data, RawTypeToken().type)
                // Gson fills SignedResponse by the names reqid, timestamp and secret. If the
                // decrypted JSON lacks reqid or secret, reading those lateinit fields throws
                // UninitializedPropertyAccessException.
                if (SecretUtil.verifySign(response.reqid + response.timestamp, response.secret)) {
                    TagLogger.tag("HttpParamsUtils").debug("verify success")
                    val jsonObject = Gson().toJson(response.data)
                    // Converting the data back to JSON and parsing it again turns Gson's generic
                    // maps into the caller's concrete type.
                    val parsed = Gson().fromJson<T>(jsonObject, type)
                    result.data = parsed
                } else {
                    TagLogger.tag("HttpParamsUtils").debug("verify failure")
                    throw SecurityException("verify failure")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The error is logged and rethrown so the caller handles it; ApiObserver sends it
                // to onError.
                throw e
            }
            return result
        }

        // 页面拿到的密文：用本端私钥解开，还原成对象
        fun rsaDecrypt(data: String?): HashMap<String, Any> {
            // A null decryption gives an empty map rather than an exception, but invalid JSON
            // still throws from Gson.
            val text = SecretUtil.rsaDecrypt(data) ?: return HashMap()
            return Gson().fromJson(text, MapTypeToken().type)
        }
    }
}
