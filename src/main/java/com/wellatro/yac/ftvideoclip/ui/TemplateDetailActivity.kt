/*
 * Shows the details of one template, chosen by its index in TemplateManager's list, and lets the
 * user pick a horizontal 16:9 or vertical 9:16 layout before opening the camera. onCreate checks
 * the index passed in the intent. It then fills in the name, slice count, duration and sample
 * images, applies the horizontal choice and sets up the buttons. The chosen ratio is written into
 * the template's sceneConfig, and that config is passed as CAMERA_CONFIG to CameraActivity.
 */
package com.wellatro.yac.ftvideoclip.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.wellatro.yac.ftvideoclip.R
import com.wellatro.yac.ftvideoclip.template.Template
import com.wellatro.yac.ftvideoclip.template.TemplateManager
import com.wellatro.yac.ftvideoclip.ui.camera.CameraActivity
import com.wellatro.yac.ftvideoclip.utils.ResourceUtils
import com.wellatro.yac.ftvideoclip.utils.TimeUtil
import kotlinx.android.synthetic.main.activity_template_detail.*

class TemplateDetailActivity : AppCompatActivity() {
    companion object {
        /**
         * Intent extra key for the template's position in TemplateManager's list.
         */
        const val TEMPLATE_INDEX = "TEMPLATE_INDEX"
    }

    // Set in onCreate only after the index passes the check. The listeners and select rely on it.
    private lateinit var template: Template

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_template_detail)

        val index = intent.getIntExtra(TEMPLATE_INDEX, -1)
        // -1 is the default when the extra is missing. With 5 templates, index 5 is rejected and
        // index 4 is accepted.
        if (index == -1 || index >= TemplateManager.instance.getTemplateSize()) {
            showToast("模版信息错误")
            finish()
            // Returning here keeps the rest of onCreate from reading the uninitialized template.
            return
        }

        template = TemplateManager.instance.getTemplate(index)
        findViewById<TextView>(R.id.tv_scene_name).text = template.name
        findViewById<TextView>(R.id.tv_slice_count).text = template.sliceCount.toString()
        findViewById<TextView>(R.id.tv_duration).text = TimeUtil.formatDuration(template.duration)

        // A null or empty image path leaves the layout's own image. Otherwise the image is loaded
        // with a placeholder drawable.
        template.verticalImage.let {
            if (it.isNullOrEmpty()) {
                return@let
            }
            ResourceUtils.setImageResource(this, it, iv_sample_picture_vertical, R.drawable.icon_temp_theme_vertical)
        }
        template.horizontalImage.let {
            if (it.isNullOrEmpty()) {
                return@let
            }
            ResourceUtils.setImageResource(this, it, iv_sample_picture_horizontal, R.drawable.icon_temp_theme_horizontal)
        }
        // Horizontal is applied by default, so the sceneConfig carries 16:9 even if the user never
        // taps a choice.
        select(true)
        initListener()
    }


    private fun initListener() {
        btn_gotoCamera.setOnClickListener {
            val intent = Intent(this, CameraActivity::class.java)
            // The config carries whichever ratio select last wrote. Finishing removes this screen
            // from the back stack.
            intent.putExtra("CAMERA_CONFIG", template.sceneConfig)
            startActivity(intent)
            finish()
        }

        ll_horizontal.setOnClickListener {
            select(true)
        }

        ll_vertical.setOnClickListener {
            select(false)
        }

        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

    }

    // Updates the selection marks, the label colors and which sample image is visible, and stores
    // the matching ratio.
    private fun select(isHorizontal: Boolean) {
        if (isHorizontal) {
            iv_horizontal.isSelected = true
            tv_horizontal.setTextColor(resources.getColor(R.color.export_blue))
            iv_vertical.isSelected = false
            tv_vertical.setTextColor(resources.getColor(R.color.white))
            iv_sample_picture_vertical.visibility = View.GONE
            iv_sample_picture_horizontal.visibility = View.VISIBLE
            // If sceneConfig is null, the UI still switches but no ratio is stored.
            template.sceneConfig?.widthRatio = 16
            template.sceneConfig?.heightRatio = 9
        } else {
            iv_vertical.isSelected = true
            tv_vertical.setTextColor(resources.getColor(R.color.export_blue))
            iv_horizontal.isSelected = false
            tv_horizontal.setTextColor(resources.getColor(R.color.white))
            iv_sample_picture_vertical.visibility = View.VISIBLE
            iv_sample_picture_horizontal.visibility = View.GONE
            template.sceneConfig?.widthRatio = 9
            template.sceneConfig?.heightRatio = 16
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

}
