/*
 * Builds a three-level tree: the outer bean holds a code, a result and a DataDTO; DataDTO holds
 * its own code, message and a DataDTO1; DataDTO1 holds the resume's fields and a list of
 * JobTypesDTO. Every class here has setters only, so a caller fills it by creating the innermost
 * objects first and passing each to its parent's setData. Nothing here reads the values back; the
 * private fields are reachable from outside only by reflection.
 */
package com.dormevio.zhiyue.android.model.meta.job;

import java.util.List;

/**
 * A resume as the preview page shows it, filled on the device before the resume is posted.
 */
public class ResumePreviewBean {
    private int code;
    private int result;
    private DataDTO data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Middle level with its own code and message, kept apart from the outer code and result.
     */
    public static class DataDTO {
        private int code;
        private String message;
        private DataDTO1 data;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setData(DataDTO1 data) {
            this.data = data;
        }

        public static class DataDTO1 {
            private String userName;
            private String sex;
            private String resumeStatus;
            private String jobWay;
            private String salaryDesc;
            private String workYears;
            private String selfDesc;
            private String school;
            private String education;
            private int viewType;
            private boolean client;
            /**
             * Stored as given, so later changes the caller makes to the list show here.
             */
            private List<JobTypesDTO> jobTypes;

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setResumeStatus(String resumeStatus) {
                this.resumeStatus = resumeStatus;
            }

            public void setJobWay(String jobWay) {
                this.jobWay = jobWay;
            }

            public void setSalaryDesc(String salaryDesc) {
                this.salaryDesc = salaryDesc;
            }

            public void setWorkYears(String workYears) {
                this.workYears = workYears;
            }

            public void setSelfDesc(String selfDesc) {
                this.selfDesc = selfDesc;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public void setViewType(int viewType) {
                this.viewType = viewType;
            }

            public void setClient(boolean client) {
                this.client = client;
            }

            public void setJobTypes(List<JobTypesDTO> jobTypes) {
                this.jobTypes = jobTypes;
            }

            /**
             * One job type whose categoryId is an int, while CategoryItemBean keeps categoryId as
             * a String, so moving between them needs a conversion, e.g. Integer.parseInt("12")
             * gives 12.
             */
            public static class JobTypesDTO {
                private int categoryId;
                private String name;

                public void setCategoryId(int categoryId) {
                    this.categoryId = categoryId;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
