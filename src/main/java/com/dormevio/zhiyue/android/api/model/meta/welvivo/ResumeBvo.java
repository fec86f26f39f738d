/*
 * Models a job seeker's resume for both reading and writing. It holds personal fields (name,
 * gender, birth, age, avatar, phone), categories, experience, status and flags, and keeps
 * education, school, salary, work years and type in the nested ResumeInfoBvo. Some fields go only
 * one way: clipId, code and tagSort have setters only, while age, avatar, categories and listed
 * have getters only; every other field has both. The outer and nested classes both implement
 * Serializable, and CategorieBvo does too, so a resume can be serialized whole with its info and
 * categories.
 */
package com.dormevio.zhiyue.android.api.model.meta.welvivo;

import java.util.List;

public class ResumeBvo implements java.io.Serializable {
    /**
     * Nested static, so it needs no enclosing ResumeBvo instance. Each of its five fields has both
     * a getter and a setter.
     */
    public static class ResumeInfoBvo implements java.io.Serializable {
        private String education;
        private String expectedSalary;
        private String school;
        private int type;
        private String workYears;

        /**
         * The no-arg constructor leaves the strings null and type at 0.
         */
        public ResumeInfoBvo() {
        }

        public String getEducation() {
            return education;
        }

        public String getExpectedSalary() {
            return expectedSalary;
        }

        public String getSchool() {
            return school;
        }

        public int getType() {
            return type;
        }

        public String getWorkYears() {
            return workYears;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setExpectedSalary(String expectedSalary) {
            this.expectedSalary = expectedSalary;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWorkYears(String workYears) {
            this.workYears = workYears;
        }
    }

    /**
     * Held as a String and separate from birth; setBirth does not change it, and age has no
     * setter.
     */
    private String age;
    private String avatar;
    private String birth;
    /**
     * Holds CategorieBvo objects, while categoryIds is a separate String with its own setter.
     * Setting one does not update the other.
     */
    private List<CategorieBvo> categories;
    private String categoryIds;
    private String experience;
    private int flag;
    private String gender;
    private ResumeBvo.ResumeInfoBvo info;
    /**
     * Getter-only int, so it reads 0 unless it is filled from outside this class.
     */
    private int listed;
    private String name;
    private String phone;
    /**
     * A boxed Integer, so status can be null, unlike flag and listed, which default to 0. Unboxing
     * a null getStatus() into an int throws NullPointerException.
     */
    private Integer status;
    private String statusText;
    private String clipId;
    private String code;
    private String tagSort;

    /**
     * info starts null, so getInfo() returns null until setInfo is called.
     */
    public ResumeBvo() {
    }

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirth() {
        return birth;
    }

    public List<CategorieBvo> getCategories() {
        return categories;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public String getExperience() {
        return experience;
    }

    public int getFlag() {
        return flag;
    }

    public String getGender() {
        return gender;
    }

    public ResumeBvo.ResumeInfoBvo getInfo() {
        return info;
    }

    public int getListed() {
        return listed;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    /**
     * clipId, code and tagSort have setters only, so this class never reads them back.
     */
    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInfo(ResumeBvo.ResumeInfoBvo info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setTagSort(String tagSort) {
        this.tagSort = tagSort;
    }
}
