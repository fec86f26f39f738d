package com.dormevio.zhiyue.android.api.model.meta.welvivo;

public class JobBvo {
    private int jobId;
    private int status;
    private String clipId;
    private String entry;
    private String tagSort;
    private String tagSort2;

    public int getJobId() {
        return jobId;
    }

    public int getStatus() {
        return status;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setTagSort(String tagSort) {
        this.tagSort = tagSort;
    }

    public void setTagSort2(String tagSort2) {
        this.tagSort2 = tagSort2;
    }

    // ---- the job's title, as the company's job list shows it
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // ---- what the job form posts besides: the job's category, its description and who posts it (1 a person, 2 a company)
    private String cateId;
    private String description;
    private int type;

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(int type) {
        this.type = type;
    }
}
