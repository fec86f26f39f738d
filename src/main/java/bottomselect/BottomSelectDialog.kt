/*
 * The dialog builds its list in code when it is created: a vertical RecyclerView whose adapter
 * wraps the caller's listener. A tapped choice first dismisses the dialog, then goes on with its
 * view, position and item.
 */
package bottomselect

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.shenghuoquan.bmanagercenter.adapter.BottomSelectAdapter
import com.wellatro.shenghuoquan.bmanagercenter.bean.BottomSelectBean

/** A dialog at the bottom of the screen listing choices; a tap closes it and hands the choice to the listener. */
class BottomSelectDialog(
    context: Context,
    private val listener: BottomSelectAdapter.OnItemClickListener<BottomSelectBean>,
    private val items: ArrayList<BottomSelectBean>
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = BottomSelectAdapter(items, object : BottomSelectAdapter.OnItemClickListener<BottomSelectBean> {
            override fun onItemClick(view: View, position: Int, data: BottomSelectBean) {
                // The dialog is closed before the caller's listener runs, whatever it does with
                // the choice.
                dismiss()
                listener.onItemClick(view, position, data)
            }
        })
        setContentView(list)
        // The window is set after setContentView, which puts the dialog at the bottom of the
        // screen, full width and only as tall as its list.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
