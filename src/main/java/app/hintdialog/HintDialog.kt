/*
 * Shows a message dialog with one or two option buttons whose labels come from the options list.
 * It reports which side was pressed to an optional listener and then dismisses itself. The base
 * class drives initDialog, initListener, initView and createViewBinding. show() resizes the window
 * once the dialog is displayed. rightColor is read only in initView, so setRightColor changes the
 * button only if it is called before initView runs.
 */
package app.hintdialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.wellatro.bcommon.R
import com.wellatro.bcommon.base.BaseBindingDialog
import com.wellatro.bcommon.bean.HintOptionBean
import com.wellatro.bcommon.databinding.DialogHintBinding
import com.wellatro.utils.DensityUtil

/**
 * 信息展示弹窗
 */
class HintDialog(
    context: Context,
    private val content: String,
    private val options: ArrayList<HintOptionBean>,
    private val listener: OptionListener?
) : BaseBindingDialog<DialogHintBinding>(context), View.OnClickListener {

    /**
     * Both colors start as the same resource color, and only rightColor has a setter, so leftColor
     * keeps this default.
     */
    private var leftColor = ContextCompat.getColor(context, R.color.color_333333)
    private var rightColor = ContextCompat.getColor(context, R.color.color_333333)

    override fun initDialog(savedInstanceState: Bundle?) {
        super.initDialog(savedInstanceState)
        // Touches outside the window do not close the dialog.
        setCanceledOnTouchOutside(false)
    }

    override fun initListener() {
        viewBinding.btnLeft.setOnClickListener(this)
        viewBinding.btnRight.setOnClickListener(this)
    }

    override fun initView() {
        viewBinding.tvContent.text = content
        // With one option, its text goes on the right button and the left button and divider are
        // hidden. With two options, they fill left then right in list order. Any other count
        // leaves both buttons with the text the layout gives them.
        when (options.size) {
            1 -> {
                viewBinding.btnRight.text = options[0].option
                viewBinding.btnLeft.isGone = true
                viewBinding.viewVerticalDivider.isGone = true
                viewBinding.btnRight.setTextColor(rightColor)
            }
            2 -> {
                viewBinding.btnLeft.text = options[0].option
                viewBinding.btnRight.text = options[1].option
                viewBinding.btnLeft.setTextColor(leftColor)
                viewBinding.btnRight.setTextColor(rightColor)
            }
        }
    }

    override fun onClick(v: View?) {
        // The view id decides which callback fires. dismiss runs after either button, and also
        // when listener is null.
        if (v?.id == R.id.btn_left) listener?.onLeftOption()
        else if (v?.id == R.id.btn_right) listener?.onRightOption()
        dismiss()
    }

    interface OptionListener {
        fun onLeftOption()
        fun onRightOption()
    }

    override fun show() {
        super.show()

        // The window attributes are changed after super.show(). Width is fixed at 269dp converted
        // to pixels, and height wraps the content.
        val window: Window? = window //获取dialog的window
        val params: WindowManager.LayoutParams? = window?.attributes //获取dialog的参数
        params?.width = DensityUtil.dp2px(269f) //调整弹窗宽度
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT //调整弹窗高度
        window?.attributes = params //设置dialog参数
    }

    override fun createViewBinding(): DialogHintBinding {
        return DialogHintBinding.inflate(layoutInflater)
    }

    /**
     * 动态控制按钮颜色
     */
    fun setRightColor(@ColorInt color:Int):HintDialog{
        // Returns the dialog itself so calls can be chained, e.g.
        // HintDialog(...).setRightColor(c).show().
        rightColor = color
        return this
    }
}
