package com.dormevio.zhiyue.android.model.meta.job;

/**
 * The user's job resume, whose status "1" lets the job helper be offered.
 */
public class JobResumeData {

    public Resume resume;

    public Resume getResume() {
        return resume;
    }

    public void setResume(Resume resume) {
        this.resume = resume;
    }

    public static class Resume {

        public String status;

        public String getStatus() {
            return status;
        }
    }
}
