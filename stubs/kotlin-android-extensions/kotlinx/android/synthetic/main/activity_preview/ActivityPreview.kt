// Stand-in for the view properties that the Kotlin Android Extensions compiler plugin (not in
// Kotlin 2) generated from layout activity_preview: each id's view, looked up in the activity.
package kotlinx.android.synthetic.main.activity_preview

import android.app.Activity
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import cn.dorvavia.R
import com.wellatro.yac.ftvideoclip.widget.AutoVideoView
import com.wellatro.yac.ftvideoclip.widget.RecordProgressView

val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.btn_export: TextView get() = findViewById(R.id.btn_export)
val Activity.iv_play: ImageView get() = findViewById(R.id.iv_play)
val Activity.rpv_preview: RecordProgressView get() = findViewById(R.id.rpv_preview)
val Activity.seekbar_video: SeekBar get() = findViewById(R.id.seekbar_video)
val Activity.tv_current_duration: TextView get() = findViewById(R.id.tv_current_duration)
val Activity.tv_total_duration: TextView get() = findViewById(R.id.tv_total_duration)
val Activity.vv_preview: AutoVideoView get() = findViewById(R.id.vv_preview)
