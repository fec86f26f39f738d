/*
 * Shows a camera fragment for the SceneConfig passed in the launching intent, after checking that
 * every video permission is granted. onCreate reads the config, locks the orientation and builds
 * the fragment, then initPermission either shows the fragment or asks for permissions;
 * onRequestPermissionsResult shows it once all are granted or opens an ErrorDialog that closes the
 * screen. Later intents delivered to this instance can ask the fragment to rerecord a slice or
 * close the screen and record a cancel flag in CameraContext.
 */
package com.wellatro.yac.ftvideoclip.ui.camera

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import com.wellatro.yac.ftvideoclip.CameraContext
import com.wellatro.yac.ftvideoclip.R
import com.wellatro.yac.ftvideoclip.template.SceneConfig

/**
 * Hosts the camera fragment for a scene; the fragment is shown once the video permissions are granted.
 */
@Suppress("DEPRECATION")
class CameraActivity : AppCompatActivity() {

    /**
     * Set in onCreate before anything reads it; isPortrait depends on it.
     */
    private lateinit var sceneConfig: SceneConfig

    /**
     * Stays uninitialized when onCreate finishes early for a missing config, which onBackPressed
     * checks.
     */
    private lateinit var cameraFragment: CameraFragment

    @SuppressLint("InlinedApi")
    private fun initPermission() {
        // Below API 23 permissions are granted at install, so the fragment can be shown at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            replaceFragment()
            return
        }

        // Request code 1 must match the check in onRequestPermissionsResult.
        if (shouldShowRequestPermission(Constants.VIDEO_PERMISSIONS)) {
            requestPermissions(Constants.VIDEO_PERMISSIONS, 1)
        } else {
            replaceFragment()
        }
    }

    /**
     * commitAllowingStateLoss avoids the exception a plain commit throws if the permission result
     * arrives after the state was saved.
     */
    private fun replaceFragment() {
        supportFragmentManager.beginTransaction().replace(R.id.container, cameraFragment)
                .commitAllowingStateLoss()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun shouldShowRequestPermission(permissions: Array<String>): Boolean {
        // True as soon as any one permission is missing; false only when all are granted or the
        // array is empty.
        for (permission in permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }

        return false
    }

    override fun onBackPressed() {
        // With no fragment, the default back behaviour closes the activity; otherwise the fragment
        // decides what back does.
        if (!this::cameraFragment.isInitialized) {
            super.onBackPressed()
            return
        }
        cameraFragment.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A missing or unreadable config shows a toast and finishes before any other field is set.
        val sceneConfig = intent?.getParcelableExtra<SceneConfig>(CAMERA_CONFIG) ?: run {
            Toast.makeText(this, "视频参数异常", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        this.sceneConfig = sceneConfig
        // Must follow the sceneConfig assignment, because isPortrait reads that lateinit field.
        requestedOrientation =
                if (isPortrait()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        cameraFragment = CameraFragment.newInstance(sceneConfig)

        // The layout must exist before initPermission, since replaceFragment puts the fragment
        // into R.id.container.
        setContentView(R.layout.activity_camera)
        initPermission()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // -1 is the default meaning no slice should be rerecorded.
        val index: Int? = intent?.getIntExtra(RERECORD_INDEX, -1)
        val finish: Boolean? = intent?.getBooleanExtra(FINISH, false)
        val cancel: Boolean? = intent?.getBooleanExtra(CANCEL, false)
        if (index != null && index != -1) {
            cameraFragment.onRerecord(index)
        }
        if (finish != null && finish == true) {
            // cancel is non-null here because it comes from the same non-null intent as finish;
            // the flag is stored before the activity closes.
            CameraContext.isCancel = cancel!!
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != 1) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
        // A size mismatch, such as an empty result when the request is interrupted, counts as a
        // refusal.
        if (grantResults.size != Constants.VIDEO_PERMISSIONS.size) {
            ErrorDialog.newInstance(getString(R.string.permission_request)).show(supportFragmentManager, FRAGMENT_DIALOG)
            return
        }
        // One denied permission is enough to show the error dialog, whose OK button finishes this
        // activity.
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ErrorDialog.newInstance(getString(R.string.permission_request)).show(supportFragmentManager, FRAGMENT_DIALOG)
                return
            }
        }
        replaceFragment()
    }

    /**
     * 像素宽高判断
     */
    private fun isPortrait(): Boolean {
        // 9 by 16 gives a value below 1, so portrait; 16 by 9 or equal ratios give landscape.
        val scale = sceneConfig.widthRatio / sceneConfig.heightRatio
        return scale < 1
    }

    /**
     * Intent extra keys used by onCreate and onNewIntent, plus the tag of the error dialog.
     */
    companion object {

        /**
         * 是否取消
         */
        const val CANCEL = "cancel"
        const val FINISH = "FINISH"

        const val RERECORD_INDEX = "RERECORD_INDEX"

        private const val FRAGMENT_DIALOG = "dialog"

        const val CAMERA_CONFIG = "CAMERA_CONFIG"
    }

}
