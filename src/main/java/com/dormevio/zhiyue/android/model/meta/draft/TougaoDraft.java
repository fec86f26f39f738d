/*
 * Extends Draft into a post draft with everything a new post can carry. That covers a title,
 * images, mentioned users and their ids, a contact, a link, a tag, a target, issue and subject
 * ids, anonymity and a display type. Two more flags record whether the draft came from editing an
 * article and whether it was saved to storage. Both constructors pass the time, text, entry and
 * upload state to Draft and keep the title and images, and the longer one also sets showType.
 * Setters fill the other fields, and type() reports tougao.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import java.util.List;

public class TougaoDraft extends Draft {
    /**
     * Kept apart from atUsers; setting one never updates the other.
     */
    private Object atUserIds;
    private List<AtUser> atUsers;
    private Contact contact;
    private Object effectId;
    private String fromClipId;
    private String identify;
    private List<ImageDraftImpl> images;
    private String isAnonymity;
    private String issueId;
    private String itemId;
    private ItemLink itemLink;
    private String showType;
    private String subjectId;
    private String tagId;
    private Object tagInfoId;
    private String target;
    private Object templateId;
    private String title;
    private Object voteUrl;
    private boolean fromArticleDetailEdit;
    private boolean savedDB;

    public TougaoDraft() {
    }

    /** A new post draft: when it was made, its text, upload state, title, the entry it was started from, its images. */
    @SuppressWarnings("unchecked")
    public TougaoDraft(long postTime, String postText, int uploadStat, String title, String entry, Object images) {
        super(postTime, postText, entry, uploadStat);
        this.title = title;
        // The cast checks only that images is a List or null. A non-List object throws
        // ClassCastException here, while a list holding other element types fails only when one of
        // its elements is read as an ImageDraftImpl.
        this.images = (List<ImageDraftImpl>) images;
    }

    /** As above, with the way the post shows (showType). */
    public TougaoDraft(long postTime, String postText, int uploadStat, String title, String entry, String showType, Object images) {
        // Delegates first so that title, images and Draft's fields are set the same way by both
        // constructors, and then adds showType.
        this(postTime, postText, uploadStat, title, entry, images);
        this.showType = showType;
    }

    public Object getAtUserIds() {
        return atUserIds;
    }

    public List<AtUser> getAtUsers() {
        return atUsers;
    }

    public Contact getContact() {
        return contact;
    }

    public Object getEffectId() {
        return effectId;
    }

    public String getFromClipId() {
        return fromClipId;
    }

    public String getIdentify() {
        return identify;
    }

    public List<ImageDraftImpl> getImages() {
        return images;
    }

    public String getIsAnonymity() {
        return isAnonymity;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getItemId() {
        return itemId;
    }

    public ItemLink getItemLink() {
        return itemLink;
    }

    public String getShowType() {
        return showType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTagId() {
        return tagId;
    }

    public Object getTagInfoId() {
        return tagInfoId;
    }

    public String getTarget() {
        return target;
    }

    public Object getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public Object getVoteUrl() {
        return voteUrl;
    }

    public boolean hasContact() {
        return false;
    }

    public boolean isFromArticleDetailEdit() {
        return fromArticleDetailEdit;
    }

    public boolean isSavedDB() {
        return savedDB;
    }

    public void setAtUserIds(Object atUserIds) {
        this.atUserIds = atUserIds;
    }

    public void setAtUsers(List<AtUser> atUsers) {
        // Stores the caller's list itself, so later changes to that list show in the draft.
        this.atUsers = atUsers;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setFromClipId(String fromClipId) {
        this.fromClipId = fromClipId;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setImages(List<ImageDraftImpl> images) {
        // Stores the caller's list itself, so the draft and the caller share it from then on.
        this.images = images;
    }

    public void setIsAnonymity(String isAnonymity) {
        this.isAnonymity = isAnonymity;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public void setItemLink(ItemLink itemLink) {
        this.itemLink = itemLink;
    }

    public void setSavedDB(boolean savedDB) {
        this.savedDB = savedDB;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public DraftType type() {
        // SecondHandTougaoDraft does not override this, so its drafts report tougao as well.
        return DraftType.tougao;
    }
}
