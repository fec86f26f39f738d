/*
 * Renders a custom chat message card that shows a contact tip parsed from the message's JSON
 * extra. For received messages only, it also shows a copy button that puts the contact on the
 * clipboard. newView inflates the layout and stores a ViewHolder in the view's tag, and bindView
 * reads that tag to reuse the looked-up views. bindView first sets bubble and button visibility
 * from the message direction, then parses the extra into the holder, then wires the copy click,
 * which reads the holder's contact when tapped. A successful copy shows a toast and sends a
 * tracking event.
 */
package com.dormevio.zhiyue.android.utils.im.custom

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dorvavia.R

import com.dormevio.zhiyue.android.ZhiyueApplication
import com.dormevio.zhiyue.android.utils.StringUtils

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

import tracker.CustomAgent
import json.JsonParser

@ProviderTag(messageContent = CustomContactMessage::class)
class CustomContactMessageItemProvider : IContainerItemProvider.MessageProvider<CustomContactMessage>() {


    /**
     * Stored in the view tag by newView. contact and task keep the values from the last parse, or
     * null when it failed, and the copy click reads contact from here.
     */
    class ViewHolder {
        var clCustomContactMessage: ConstraintLayout? = null
        var tvMsgContent: TextView? = null
        var viewLine: View? = null
        var tvCopyContact: TextView? = null
        var contact: String? = null
        var task: String? = null
    }

    /**
     * 复制联系方式埋点
     */
    private fun commitClickCopyContactPoint() {
        // Builds the tracking payload: a page map, an event map that nests the popup name and
        // option, and optional properties carrying the event id. Any exception is caught and
        // printed, so a tracking failure never reaches the click listener that calls this.
        try {
            val pageEndMap = hashMapOf<String, String>()
            pageEndMap["page"] = "CHAT_DETAIL_PAGE"
            val eventMap = hashMapOf<String, Any>()
            val popUpInfo = hashMapOf<String, String>()
            popUpInfo["popup_name"] = "BLIND_DATE_CONTACT_CARD"
            popUpInfo["popup_option"] = "blind_date_copy"
            eventMap["popup_info"] = popUpInfo
            val optionalProperties = hashMapOf<String, String>()
            optionalProperties["event_id"] = "SHQNG_R_1631775100062"
            CustomAgent.track(
                "CLICK_CARD",
                pageEndMap,
                eventMap,
                optionalProperties
            )
        } catch (e: Exception) {
                    e.printStackTrace()
        }
    }



    override fun newView(context: Context?, group: ViewGroup?): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_customize_contact_message, null)
        val holder = ViewHolder()
        holder.clCustomContactMessage = view.findViewById(R.id.cl_custom_contact_message)
        holder.tvMsgContent = view.findViewById(R.id.tv_msg_content)
        holder.viewLine = view.findViewById(R.id.view_line)
        holder.tvCopyContact = view.findViewById(R.id.tv_copy_contact)
        // bindView reads this tag back and casts it to ViewHolder, so every view passed to
        // bindView must come from here.
        view.tag = holder
        return view
    }

    override fun bindView(view: View?, position: Int, data: CustomContactMessage?, uiMessage: UIMessage?) {
        // If the message, the view or its holder tag is missing, the view keeps whatever it showed
        // from its last bind.
        if (data != null && view != null && view.tag != null) {
            val holder = view.tag as ViewHolder
            // Sent messages use the right-hand bubble and hide the divider and the copy button.
            // Received messages use the left bubble and show both.
            if (uiMessage?.messageDirection == Message.MessageDirection.SEND) {
                holder.clCustomContactMessage?.setBackgroundResource(io.rong.sight.R.drawable.rc_ic_bubble_right)
                holder.viewLine?.visibility = View.INVISIBLE
                holder.tvCopyContact?.visibility = View.GONE
            } else {
                holder.clCustomContactMessage?.setBackgroundResource(io.rong.sight.R.drawable.rc_ic_bubble_left)
                holder.viewLine?.visibility = View.VISIBLE
                holder.tvCopyContact?.visibility = View.VISIBLE
            }

            val extraStr = data.extra
            // An empty extra hides the whole card. Otherwise the card is shown and filled from the
            // parsed metadata.
            if (StringUtils.isNotEmpty(extraStr)) {
                holder.clCustomContactMessage?.visibility = View.VISIBLE
                var extraMeta: CustomContactMessageExtraMeta? = null
                try {
                    // Malformed JSON leaves extraMeta null. The holder's text, contact and task
                    // are then cleared.
                    extraMeta = JsonParser.fromJson(
                        extraStr,
                        CustomContactMessageExtraMeta::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    holder.tvMsgContent?.text = null
                    holder.contact = null
                    holder.task = null
                }
                extraMeta?.let {
                    holder.tvMsgContent?.text = it.getContactTip()
                    holder.contact = it.getContact()
                    holder.task = it.getTask()
                }
                // This check depends on the direction branch above having run first, so only
                // received messages get the label and listener. The listener is set again on each
                // bind and replaces the previous one.
                if ((holder.tvCopyContact?.visibility == View.VISIBLE)) {
                    holder.tvCopyContact?.text = "复制"
                    holder.tvCopyContact?.setOnClickListener {
                        //复制联系方式
                        val cipBoard =
                            ZhiyueApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as (ClipboardManager)
                        // holder.contact is read at tap time, so the copied text is whatever the
                        // latest bind stored, which is null after a failed parse.
                        val clipData = ClipData.newPlainText("copyConcat", holder.contact)
                        cipBoard.setPrimaryClip(clipData)
                        val toast =
                            Toast.makeText(ZhiyueApplication.getInstance(), "复制成功", Toast.LENGTH_SHORT)
                        toast.show()
                        commitClickCopyContactPoint()
                    }
                }
            } else {
                holder.clCustomContactMessage?.visibility = View.GONE
            }
        }
    }

    override fun getContentSummary(data: CustomContactMessage?): Spannable? {
        // The summary is the same fixed text for every message; data is not read.
        return SpannableString("[这是我的联系方式]")
    }

    override fun onItemClick(view: View?, position: Int, data: CustomContactMessage?, uiMessage: UIMessage?) {

    }
}
