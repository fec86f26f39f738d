/*
 * Shows a pull-to-refresh, load-more list of video templates and fills it from JSON that the host
 * sends back through callbacks. On start it registers a TemplateAction on CameraContext and then
 * starts a refresh. The SwipeLayout's refresh and load-more requests go to
 * CameraContext.videoClipListener, and its replies return through setThemeData, which replaces the
 * list, or addThemeData, which appends to it. Each reply is parsed into Template objects and
 * stored in the same order in TemplateManager's shared list and in the adapter. An empty appended
 * page adds a NONE template as an end marker, and after that no further load-more requests are
 * made.
 */
package com.wellatro.yac.ftvideoclip.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellatro.yac.ftvideoclip.CameraContext
import com.wellatro.yac.ftvideoclip.R
import com.wellatro.yac.ftvideoclip.adapter.TemplateAdapter
import com.wellatro.yac.ftvideoclip.listener.TemplateAction
import com.wellatro.yac.ftvideoclip.template.Scene
import com.wellatro.yac.ftvideoclip.template.SceneConfig
import com.wellatro.yac.ftvideoclip.template.Template
import com.wellatro.yac.ftvideoclip.template.TemplateManager
import com.wellatro.yac.ftvideoclip.template.TemplateResource
import com.wellatro.yac.ftvideoclip.utils.GsonUtils
import com.wellatro.yac.ftvideoclip.widget.SwipeLayout

class ChooseSceneActivity : AppCompatActivity() {

    /**
     * Built on first access, which happens in initView when it is attached to the RecyclerView.
     */
    private val adapter: TemplateAdapter by lazy {
        TemplateAdapter()
    }

    /**
     * Both codes can be read from anywhere but set only here; onActivityResult checks
     * REQUEST_CODE.
     */
    companion object {
        var REQUEST_CODE = 4097
            private set

        var RESULT_CODE = 4098
            private set
    }

    /**
     * When isShowSwhiper is true this is a full refresh: the list is replaced and the footer is
     * turned back on. When it is false, a page is appended after a load-more. Empty JSON on a
     * refresh changes nothing.
     */
    private fun addData(jsonData: String?, isShowSwhiper: Boolean) {
        if (!jsonData.isNullOrEmpty()) {
            val resource = GsonUtils.INSTANCE.fromJson(jsonData, TemplateResource::class.java)
            // If parsing gives no resource, the reply is ignored and the list stays as it was.
            if (resource != null) {
                val data = formatResource(resource)
                if (isShowSwhiper) {
                    findViewById<SwipeLayout>(R.id.swipeLayout).setFooterViewEnable(true)
                    // The list is cleared before adding so that a refresh replaces
                    // TemplateManager's list instead of growing it.
                    TemplateManager.instance.templates.clear()
                    TemplateManager.instance.addTemplates(data)
                    adapter.setData(data)
                } else {
                    TemplateManager.instance.addTemplates(data)
                    adapter.addData(data)
                }
            }
        } else if (!isShowSwhiper) {
            val lastTemplate = TemplateManager.instance.getLastTemplate()
            // Repeated empty pages add only one marker. An empty list gives a null last template,
            // which is not "NONE", so the marker is still added.
            if (lastTemplate?.type != "NONE") {
                findViewById<SwipeLayout>(R.id.swipeLayout).setFooterViewEnable(false)
                val template = Template.Builder().templateType("NONE").build()
                TemplateManager.instance.addTemplate(template)
                adapter.addData(template)
            }
        }
    }

    /**
     * Each resource item becomes one Template, with its id used as the type. Each fragment becomes
     * a Scene in the same order, so three fragments give a SceneConfig with three scenes.
     */
    private fun formatResource(resource: TemplateResource): ArrayList<Template> {
        val templates: ArrayList<Template> = ArrayList()
        resource.forEach { resourceItem ->
            val builder = Template.Builder().templateName(resourceItem.template_data.title)
                .templateVerticalImage(resourceItem.template_data.vertical_image)
                .templateHorizontalImage(resourceItem.template_data.horizontal_image)
                .templateType(resourceItem.template_id)

            val scenes = ArrayList<Scene>()

            resourceItem.template_data.fragments.forEach { bean ->
                scenes.add(Scene(bean.duration, bean.title, bean.sub_title, bean.mask_image))
            }
            builder.sceneConfig(SceneConfig(scenes))
            templates.add(builder.build())
        }
        return templates
    }

    private fun initView() {
        CameraContext.sceneAction?.onSceneListExposure()
        findViewById<SwipeLayout>(R.id.swipeLayout).recyclerView.layoutManager = LinearLayoutManager(this)
        findViewById<SwipeLayout>(R.id.swipeLayout).recyclerView.adapter = adapter
        // This must be registered before startRefresh so that the host's reply has somewhere to
        // go. It is cleared again in onDestroy.
        CameraContext.templateAction = object : TemplateAction {
            override fun addThemeData(https: String?) {
                findViewById<SwipeLayout>(R.id.swipeLayout).stopLoading()
                addData(https, false)
            }

            override fun setThemeData(https: String?) {
                findViewById<SwipeLayout>(R.id.swipeLayout).stopLoading()
                addData(https, true)
            }

            // On a failure the loading indicator stops and the current list stays unchanged.
            override fun laodThemefail(isLoadMore: Boolean) {
                findViewById<SwipeLayout>(R.id.swipeLayout).stopLoading()
            }
        }

        findViewById<SwipeLayout>(R.id.swipeLayout).setActionListener(object : SwipeLayout.ActionListener {
            override fun onRefresh() {
                // Requests are forwarded only while this screen's callback is registered.
                if (CameraContext.templateAction != null) {
                    CameraContext.videoClipListener?.onThemeDataRefresh()
                }
            }

            override fun onLoadMore() {
                val lastTemplate = TemplateManager.instance.getLastTemplate()
                // Once the NONE end marker is last, further load-more requests are not sent to the
                // host.
                if (lastTemplate?.type != "NONE") {
                    if (CameraContext.templateAction != null) {
                        CameraContext.videoClipListener?.onThemeDataLoadMore()
                    }
                }
            }
        })
        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
        // Starts the first load after the listener and the callback are in place.
        findViewById<SwipeLayout>(R.id.swipeLayout).startRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_scene)
        initView()
    }

    /**
     * The host is told about the cancel after the normal back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        CameraContext.videoClipListener?.onCancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs when a screen started with REQUEST_CODE returns. If CameraContext.isCancel was
        // set, the cancel is reported once, the flag is reset, and this screen closes too.
        if (requestCode == REQUEST_CODE && !isFinishing){
            if (CameraContext.isCancel){
                CameraContext.videoClipListener?.onCancel()
                CameraContext.isCancel = false
                finish()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the callback so that late replies no longer reach this destroyed screen.
        CameraContext.templateAction = null
    }
}
