package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

/** The job an article offers (the jobs section's posts): its id. */
public class JobInfo implements Serializable {
    private long jobId;

    public long getJobId() {
        return jobId;
    }
}
