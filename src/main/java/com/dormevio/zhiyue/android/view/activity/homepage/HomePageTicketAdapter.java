/*
 * Lists tickets as rows that show an image, title, price, original price, sales count and tags. A
 * tap on a row opens either a web page or the ticket details screen. When the adapter is built as
 * editable, each row also shows an edit button that opens the ticket manager for a result. Every
 * getView call inflates a new row, and every data change first releases all Jzvd video players.
 */
package com.dormevio.zhiyue.android.view.activity.homepage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jzvd.Jzvd;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.ticket.MyTicket;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.tickets.MyTicketManagerActivity;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketDetailsActivity;

import java.util.List;

import images.ImageLoaderWrapper;

public class HomePageTicketAdapter extends BaseAdapter {
    public boolean editable;
    public Context context;
    public List<MyTicket> tickets;
    public String TAG = "HomePageTicketAdapter";

    /**
     * isMe sets editable, which controls the edit button on each row. The list is kept by
     * reference and mutated by clear and replaceTickets.
     */
    public HomePageTicketAdapter(Context context, List<MyTicket> Tickets, boolean isMe) {
        this.context = context;
        this.editable = isMe;
        this.tickets = Tickets;
    }

    public void clear() {
        tickets.clear();
        notifyDataSetChanged();
    }


    /**
     * A null argument is ignored; otherwise the tickets are copied into the existing list and the
     * list redraws.
     */
    public void replaceTickets(List<MyTicket> Tickets) {
        if (Tickets != null) {
            this.tickets.clear();
            this.tickets.addAll(Tickets);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call starts from a freshly inflated row.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_multi_ticket_list_item, null);

        ImageView juanImg = view.findViewById(R.id.lmtli_iv_juan);
        TextView juanTitle = view.findViewById(R.id.lmtli_tv_juan_name);
        TextView juanPrice = view.findViewById(R.id.lmtli_tv_juan_price);
        TextView juanPriceRaw = view.findViewById(R.id.lmtli_tv_juan_price_raw);
        TextView juanBuyNum = view.findViewById(R.id.lmtli_tv_juan_buyNum);
        TextView juanEdit = view.findViewById(R.id.lmtli_tv_juan_edit);
        LinearLayout juanTagContainer = view.findViewById(R.id.ll_juan_tag_container);

        // A null ticket at this position leaves the row with its layout defaults.
        if(tickets!=null && tickets.size() > 0 && tickets.get(position) != null) {
            // MyTicket items are read through their VoTicket supertype.
            final VoTicket ticket = tickets.get(position);
            if (StringUtils.isNotEmpty(ticket.getImages())) {
                // Images holds a comma-separated list and only the first entry is shown; for
                // example, "x,y" shows x. With no images, a bundled ticket icon is used.
                String image = ticket.getImages().split(",")[0];
                ImageLoaderWrapper.getInstance().display(
                         image, juanImg,  ImageLoaderWrapper.defaultOptions());
            } else {
                juanImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_juan));
            }
            if(StringUtils.isNotEmpty(ticket.getTitle())) {
                juanTitle.setVisibility(View.VISIBLE);
                juanTitle.setText(ticket.getTitle());
            } else {
                juanTitle.setVisibility(View.GONE);
            }

            // A price of zero or below is shown as the free label instead of a number.
            if(ticket.getPrice() > 0) {
                juanPrice.setText(StringUtils.formatPrice(ticket.getPrice()));
            } else {
                juanPrice.setText("免费");
            }

            // The original price is shown only when it is positive, with a yuan sign and struck
            // through. Passing both flags keeps anti-aliasing on, because setFlags replaces all
            // paint flags.
            if(ticket.getRawPrice() > 0) {
                juanPriceRaw.setText("¥" + StringUtils.formatPrice(ticket.getRawPrice()));
                juanPriceRaw.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                juanPriceRaw.setVisibility(View.VISIBLE);
            } else {
                juanPriceRaw.setVisibility(View.GONE);
            }

            // The sold count is hidden at zero. Its suffix says people bought the ticket when it
            // has a price and that people claimed it when it is free.
            if (ticket.getSellOutCnt() > 0) {
                if(ticket.getPrice() > 0) {
                    juanBuyNum.setText(ticket.getSellOutCnt() + "人已买");
                } else {
                    juanBuyNum.setText(ticket.getSellOutCnt() + "人已领取");
                }
                juanBuyNum.setVisibility(View.VISIBLE);
            } else {
                juanBuyNum.setVisibility(View.GONE);
            }

            if(StringUtils.isNotEmpty(ticket.getTags())) {
                juanTagContainer.setVisibility(View.VISIBLE);
                juanTagContainer.removeAllViews();

                // Each comma-separated tag becomes its own tag view; for example, "a,b" adds two.
                String[] tags = ticket.getTags().split(",");


                for(String tag : tags) {
                    View tagView = LayoutInflater.from(context).inflate(R.layout.layout_ticket_common_juan_tag, null);
                    TextView juanTag = tagView.findViewById(R.id.ch_tv_juan_tag);
                    juanTag.setText(tag);
                    juanTagContainer.addView(tagView);
                }
            } else {
                juanTagContainer.setVisibility(View.GONE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the share URL in the in-app browser only when openWithH5 is 1 and the
                    // share URL is not empty; in every other case it opens the details screen by
                    // ticket id.
                    if (ticket.getOpenWithH5() == 1 && ticket.getSocialShare() != null && StringUtils.isNotEmpty(ticket.getSocialShare().getUrl())) {
                        Logger.debug(TAG, "Url : " + ticket.getSocialShare().getUrl());
                        SimpleBorwser.start(context, "", ticket.getSocialShare().getUrl());
                    } else {
                        TicketDetailsActivity.start(context, ticket.getTicketId(), 0, "");
                    }
                }
            });

            // The edit button appears only when editable is set. Its tap casts the context to
            // Activity to start the manager for a result, so an editable adapter needs an Activity
            // context.
            if(editable) {
                juanEdit.setVisibility(View.VISIBLE);
                juanEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyTicketManagerActivity.startActivityForResult((Activity) context, ticket);
                    }
                });
            } else {
                juanEdit.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        Jzvd.releaseAllVideos();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
        return tickets != null ? tickets.size() : 0 ;
    }

    @Override
    public Object getItem(int position) {
        return tickets != null ? tickets.get(position) : null ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
