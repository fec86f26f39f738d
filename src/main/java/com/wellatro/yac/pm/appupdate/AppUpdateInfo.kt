/*
 * Parses a JSON string into AppUpdateInfo<T> with Gson, building the generic type at runtime so
 * Gson fills T with clazz instead of reading a raw type; parse only delegates to fromJson.
 */
package com.wellatro.yac.pm.appupdate

import com.wellatro.xarc.xbase.utils.GsonUtils
import com.wellatro.yac.pm.base.UpdateInfo
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class AppUpdateInfo<T:Any> :UpdateInfo<T>(){
  /**
   * Gson sets this from the JSON; it stays false when the key is absent, since the no-argument
   * constructor runs first.
   */
  var hasUpdate = false

  companion object{
    private fun <T:Any> fromJson(jsonStr: String?, clazz: Class<T>?): AppUpdateInfo<T> {
      val updateInfoType = type(AppUpdateInfo::class.java, arrayOf(clazz as Type))
      return GsonUtils.getInstance().fromJson(jsonStr!!, updateInfoType) as AppUpdateInfo<T>
    }

    fun <T:Any> parse(json: String, clazz: Class<T>?): AppUpdateInfo<T> {
      return fromJson(json, clazz)
    }

    // Parameterized type raw<args...> for Gson deserialization
    private fun type(raw: Class<*>, args: Array<Type>): Type {
      return object : ParameterizedType {
        override fun getRawType(): Type = raw

        override fun getOwnerType(): Type? = null

        override fun getActualTypeArguments(): Array<Type> = args
      }
    }
  }
}
