// Stand-in for the view properties that the Kotlin Android Extensions compiler plugin (not in
// Kotlin 2) generated from layout activity_template_detail: each id's view, looked up in the
// activity.
package kotlinx.android.synthetic.main.activity_template_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.dorvavia.R

val Activity.iv_sample_picture_vertical: ImageView get() = findViewById(R.id.iv_sample_picture_vertical)
val Activity.iv_sample_picture_horizontal: ImageView get() = findViewById(R.id.iv_sample_picture_horizontal)
val Activity.btn_gotoCamera: TextView get() = findViewById(R.id.btn_gotoCamera)
val Activity.ll_horizontal: LinearLayout get() = findViewById(R.id.ll_horizontal)
val Activity.ll_vertical: LinearLayout get() = findViewById(R.id.ll_vertical)
val Activity.iv_horizontal: ImageView get() = findViewById(R.id.iv_horizontal)
val Activity.iv_vertical: ImageView get() = findViewById(R.id.iv_vertical)
val Activity.tv_horizontal: TextView get() = findViewById(R.id.tv_horizontal)
val Activity.tv_vertical: TextView get() = findViewById(R.id.tv_vertical)
