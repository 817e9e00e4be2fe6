/*
 * Describes one file to fetch: its target directory and file name, its source URL, and a set of
 * string identifiers plus a table name kept alongside it. It travels between components as a
 * Parcel, so the read constructor and writeToParcel must list all fifteen fields in the same
 * order. With the no-argument constructor every field starts as null and stays null until it is
 * set.
 */
package com.sydelin.services;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadData implements Parcelable {

    /**
     * These three fields hold the same kind of information that DownloadFile expects as its
     * directory, file name and URL arguments.
     */
    private String fileDirectoryName;
    private String fileName;
    private String fileUrl;
    /**
     * Identifiers are kept as strings, not ints, so a missing id can be null. Parcel writeString
     * and readString carry null through unchanged.
     */
    private String refugeId;
    private String questionId;
    private String pageId;
    private String patternId;
    private String badgeId;
    private String clueId;
    private String contestId;
    private String photoId;
    private String fieldTipId;
    private String projectId;
    private String birdName;

    /**
     * Declared last but parcelled fourth, right after fileUrl, so keep that position when fields
     * are added.
     */
    private String tableName;


    public DownloadData() {
    }

    protected DownloadData(Parcel in) {
        fileDirectoryName = in.readString();
        fileName = in.readString();
        fileUrl = in.readString();
        // tableName is read in the fourth slot to mirror writeToParcel. A new field must go at the
        // same position in both methods, or every later string shifts into the wrong field.
        tableName = in.readString();
        refugeId = in.readString();
        questionId = in.readString();
        pageId = in.readString();
        patternId = in.readString();
        badgeId = in.readString();
        clueId = in.readString();
        contestId = in.readString();
        photoId = in.readString();
        fieldTipId = in.readString();
        projectId = in.readString();
        birdName = in.readString();

    }

    /**
     * Lets Android recreate a DownloadData, or an array of them, from a Parcel through the
     * protected constructor.
     */
    public static final Creator<DownloadData> CREATOR = new Creator<DownloadData>() {
        @Override
        public DownloadData createFromParcel(Parcel in) {
            return new DownloadData(in);
        }

        @Override
        public DownloadData[] newArray(int size) {
            return new DownloadData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are stored.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(fileDirectoryName);
        dest.writeString(fileName);
        dest.writeString(fileUrl);
        dest.writeString(tableName);
        dest.writeString(refugeId);
        dest.writeString(questionId);
        dest.writeString(pageId);
        dest.writeString(patternId);
        dest.writeString(badgeId);
        dest.writeString(clueId);
        dest.writeString(contestId);
        dest.writeString(photoId);
        dest.writeString(fieldTipId);
        dest.writeString(projectId);
        dest.writeString(birdName);

    }


    /******************************************************
     * Contains getters and setters
     **************************************************/

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(String refugeId) {
        this.refugeId = refugeId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPatternId() {
        return patternId;
    }

    public void setPatternId(String patternId) {
        this.patternId = patternId;
    }

    public String getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileDirectoryName() {
        return fileDirectoryName;
    }

    public void setFileDirectoryName(String fileDirectoryName) {
        this.fileDirectoryName = fileDirectoryName;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getContestId() {
        return contestId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public String getFieldTipId() {
        return fieldTipId;
    }

    public void setFieldTipId(String fieldTipId) {
        this.fieldTipId = fieldTipId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getBirdName() {
        return birdName;
    }

    public void setBirdName(String birdName) {
        this.birdName = birdName;
    }
}
