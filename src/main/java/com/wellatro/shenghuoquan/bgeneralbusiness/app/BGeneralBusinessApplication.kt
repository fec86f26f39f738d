/*
 * Performs app-wide setup: base application init, registration of four services in ServiceManager
 * under string keys, and default SmartRefreshLayout header and footer factories. onCreate runs
 * these steps only in the main process, and the companion init lets another Application run the
 * same steps.
 */
package com.wellatro.shenghuoquan.bgeneralbusiness.app

import ab.ProcessUtil
import service.ServiceManager
import android.app.Application
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wellatro.bcommon.app.YdBaseApplication
import com.wellatro.shenghuoquan.bgeneralbusiness.service.GeneralAbilityService
import com.wellatro.shenghuoquan.bgeneralbusiness.service.ImageService
import jb.EncryptServiceImpl
import kb.HttpRequestAbility

class BGeneralBusinessApplication : YdBaseApplication() {

    companion object {

        fun init(context: Application) {
            YdBaseApplication.initApplication(context)
            registerServices()
            setupRefreshStyles()
        }

        /**
         * 注册业务服务
         */
        private fun registerServices() {
            // Keys are plain strings, so lookups elsewhere must use exactly these names.
            ServiceManager.getInstance().register("BNAHttpReq", HttpRequestAbility())
            ServiceManager.getInstance().register("GeneralAbilityService", GeneralAbilityService())
            ServiceManager.getInstance().register("EncryptService", EncryptServiceImpl())
            ServiceManager.getInstance().register("imageService", ImageService())
        }

        /**
         * 下拉刷新
         */
        private fun setupRefreshStyles() {
            // The creator lambdas run each time a refresh layout needs a header or footer, so
            // these settings apply to every layout created afterwards.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId(android.R.color.transparent)
                ClassicsHeader(context)
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                layout.setEnableLoadMoreWhenContentNotFull(true)
                val footer = ClassicsFooter(context)
                footer.setBackgroundResource(android.R.color.transparent)
                footer.m(20f)
                footer.o(z9.b_2.f)
                footer
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Other processes of the app skip this setup, so the services and refresh defaults exist
        // only in the main process.
        if (ProcessUtil.isMainProcess(this)) {
            YdBaseApplication.initApplication(this)
            registerServices()
            setupRefreshStyles()
        }
    }
}
