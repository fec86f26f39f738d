/*
 * Company page data: the VoCorporate itself, a Stat of counts, its ticket list and a uid string,
 * all serializable along with the nested Stat.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class VoCorporateProfile implements java.io.Serializable {
    private VoCorporate corporate;
    private Stat stat;
    /**
     * Holds the ticket objects, while Stat.tickets holds a count; the two are not tied together
     * here.
     */
    private List<com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket> tickets;
    /**
     * Kept apart from the company's ownerId; nothing here relates them.
     */
    private String uid;

    public VoCorporate getCorporate() {
        return corporate;
    }

    public Stat getStat() {
        return stat;
    }

    public List<com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket> getTickets() {
        return tickets;
    }

    public String getUid() {
        return uid;
    }

    /** Counts of a company page: its jobs, local services, tickets, views. */
    public static class Stat implements java.io.Serializable {
        private int jobs;
        private int localServiceCnt;
        private int tickets;
        private int exposes;

        public int getJobs() {
            return jobs;
        }

        public int getLocalServiceCnt() {
            return localServiceCnt;
        }

        public int getTickets() {
            return tickets;
        }

        public int getExposes() {
            return exposes;
        }
    }
}
