/*
 * Collects download settings through a Builder that writes straight into one private
 * AppDownloadRequest instance, then turns them into a DownloadManager.Request in
 * getDownloadRequest. Settings are read only when getDownloadRequest runs, so the request reflects
 * whatever values the instance holds at that moment.
 */
package com.wellatro.yac.pm.appupdate

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File

class AppDownloadRequest private constructor(){
  private var description = ""
  private var title = ""
  private var downloadUrl = ""
  private var fileName = ""
  private var allowedNetworkMobile = false
  private var useExternalDire = false
  private var file:File? = null

  class Builder{
    /**
     * Every setter and create share this one instance; create hands out the same reference, so
     * later setter calls on this Builder still change the returned request.
     */
    val requestApp = AppDownloadRequest()

    fun setDescription(description: String): Builder {
      requestApp.description = description
      return this
    }

    fun setDownloadUrl(url: String): Builder {
      requestApp.downloadUrl = url
      return this
    }

    fun setFile(file: File): Builder {
      requestApp.file = file
      return this
    }

    fun setFileName(fileName: String): Builder {
      requestApp.fileName = fileName
      return  this
    }

    fun setTitle(title: String): Builder {
      requestApp.title = title
      return this
    }

    fun create(): AppDownloadRequest {
      return this@Builder.requestApp
    }

    fun setAllowedNetworkMobile(allowedNetworkMobile:Boolean): Builder {
      requestApp.allowedNetworkMobile = allowedNetworkMobile
      return this
    }

    fun useExternalDire(useExternalDire: Boolean): Builder {
      requestApp.useExternalDire = useExternalDire
      return this
    }
  }

  fun getDownloadUrl(): String {
    return downloadUrl
  }

  fun getDownloadRequest(context: Context): DownloadManager.Request {
    val request = DownloadManager.Request(Uri.parse(downloadUrl))
    val file = this.file
    // A null file or useExternalDire set to true puts the download in the app's external Downloads
    // folder under fileName; otherwise the given file's location is used.
    if (useExternalDire || file == null){
      request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName)
    }else{
      request.setDestinationUri(Uri.fromFile(file))
    }

    // Mobile data is allowed only alongside Wi-Fi; with the default false, only Wi-Fi is
    // permitted.
    if (allowedNetworkMobile){
      request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
    }else{
      request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
    }
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    // An empty title or description, the defaults, is skipped rather than set.
    if (title.isNotEmpty()){
      request.setTitle(title)
    }
    if (description.isNotEmpty()){
      request.setDescription(description)
    }
    request.setAllowedOverRoaming(false)
    return request
  }
}
