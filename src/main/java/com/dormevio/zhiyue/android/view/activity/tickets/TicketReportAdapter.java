/*
 * Collects report records page by page and shows each record as one text row. addData appends a
 * page's items when there are any and redraws. clearData empties the rows so the paging can start
 * over. getView builds the row text from the record at that position.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rows of a ticket's report (bought, used or refunded), page after page; a row shows the
 * record's fields in the order the server gives them.
 */
public class TicketReportAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<Object> items = new ArrayList<>();

    public TicketReportAdapter(Activity activity, TicketReport report) {
        this.activity = activity;
        addData(report);
    }

    public void addData(TicketReport report) {
        // A null report or a null item list is ignored, so a page that failed leaves the rows
        // already shown.
        if (report != null && report.getItems() != null) {
            items.addAll(report.getItems());
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are plain TextViews; a recycled view is reused only when it is one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        Object item = items.get(position);
        StringBuilder text = new StringBuilder();
        // A map record becomes its values joined by two spaces, in the map's iteration order; for
        // example, the values "A" and 3 give "A  3". Keys are not shown. Any other record shows
        // its String.valueOf text.
        if (item instanceof Map) {
            for (Object value : ((Map<?, ?>) item).values()) {
                if (text.length() > 0) {
                    text.append("  ");
                }
                text.append(value);
            }
        } else {
            text.append(item);
        }
        row.setText(text);
        return row;
    }
}
