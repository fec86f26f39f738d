package com.dormevio.zhiyue.android.model.meta.job;

/**
 * The answer of the job resume request: a code (0 for success), a message and the resume's data.
 */
public class JobResumeBean {

    public int code;
    public String message;
    public JobResumeData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JobResumeData getData() {
        return data;
    }

    public void setData(JobResumeData data) {
        this.data = data;
    }
}
