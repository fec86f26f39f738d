package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.controller.BaseFeedHolder;

/**
 * A coupon a company gives out, on its page: the coupon's title.
 */
public class TicketViewHolder extends BaseFeedHolder {

    public TicketViewHolder(View view) {
        super(view);
    }

    @Override
    protected CharSequence textOf(MixFeedItemBvo item) {
        return item.getTicket() instanceof VoTicket ? ((VoTicket) item.getTicket()).getTitle() : null;
    }
}
