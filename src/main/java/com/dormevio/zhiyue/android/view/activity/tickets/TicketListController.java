/*
 * Loads a list of tickets for one location and one ticket type and shows it inside a host view.
 * init adds the list to the host view and loads at once, unless loading is left to resume. resume
 * may switch the location; it reloads when asked to, or when the list is still empty. Each load
 * runs in the background through AsyncQuery. On success it replaces the tickets list that the
 * inner adapter reads. destroy only sets a flag that makes a late answer be ignored.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.ArrayList;
import java.util.List;

import cn.dorvavia.R;

/**
 * The list of tickets on sale of one type near a location, in the view it is given: one row a ticket (title and
 * price, free when it costs nothing); a tap opens the ticket's details.
 */
public class TicketListController {

    private static final String TAG = "TicketListController";

    private final Activity activity;
    private final ViewGroup root;
    private String lbs;
    private final int type;
    private final boolean loadOnResume;
    /**
     * Read by the adapter and replaced only in the load callback, so the list shows the last
     * answer that succeeded.
     */
    private final List<VoTicket> tickets = new ArrayList<>();
    private final TicketAdapter adapter = new TicketAdapter();
    private boolean destroyed;

    public TicketListController(Activity activity, View root, String lbs, int type, boolean loadOnResume) {
        this.activity = activity;
        // The host must be a ViewGroup, since the list is added to it; any other view fails this
        // cast at construction.
        this.root = (ViewGroup) root;
        this.lbs = lbs;
        this.type = type;
        this.loadOnResume = loadOnResume;
    }

    public void init(Bundle savedInstanceState, String from) {
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        // The list gets the screen's full height in pixels instead of wrapping its content; for
        // example, 1920 on a 1080x1920 screen.
        root.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels));
        if (!loadOnResume) {
            load();
        }
    }

    /** Loads again when the list loads on resume, from the new location if one is given. */
    public void resume(String lbs, boolean refresh) {
        if (lbs != null) {
            this.lbs = lbs;
        }
        // With loadOnResume false, resume only updates the location. With it true, resume(null,
        // false) reloads only while no tickets have arrived yet.
        if (loadOnResume && (refresh || tickets.isEmpty())) {
            load();
        }
    }

    public void pause() {
    }

    public void destroy() {
        destroyed = true;
    }

    private void load() {
        new AsyncQuery<CommonResponseWrapper<List<VoTicket>>>() {
            @Override
            public void query(AsyncQuery<CommonResponseWrapper<List<VoTicket>>>.Holder holder) throws Exception {
                // lbs is read when the query runs, so a location that resume sets before then is
                // the one sent.
                holder.result = ZhiyueApplication.getInstance().getZhiyueModel().ticketItemsNew(lbs, type);
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<List<VoTicket>>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception exception, CommonResponseWrapper<List<VoTicket>> result, int msg) {
                // An answer that arrives after destroy leaves the list as it was.
                if (destroyed) {
                    return;
                }
                // On failure the previous tickets stay on screen; a missing data field counts as a
                // failure.
                if (exception != null || result == null || result.getData() == null) {
                    Logger.error(TAG, "load tickets error : ", exception);
                    return;
                }
                tickets.clear();
                tickets.addAll(result.getData());
                adapter.notifyDataSetChanged();
            }
        }).execute();
    }

    private class TicketAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return tickets.size();
        }

        @Override
        public VoTicket getItem(int position) {
            return tickets.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The ticket id serves as the row id.
            return tickets.get(position).getTicketId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(activity).inflate(R.layout.layout_multi_ticket_list_item, parent, false);
            final VoTicket ticket = getItem(position);
            ((TextView) view.findViewById(R.id.lmtli_tv_juan_name)).setText(ticket.getTitle());
            ((TextView) view.findViewById(R.id.lmtli_tv_juan_price)).setText(ticket.getPrice() > 0
                    ? StringUtils.formatPrice(ticket.getPrice()) : "免费");
            // A tap opens the ticket's details with an empty sid.
            view.setOnClickListener(v -> TicketDetailsActivity.start(activity, ticket.getTicketId(), 0, ""));
            return view;
        }
    }
}
