/*
 * Plain holder for a location entry: an id, optional float coordinates, an answer string and a
 * nullable answered flag, all set through the single constructor or the setters.
 */
package com.sydelin.db.dao;

public class LocationList {

    /**
     * uniqueId is a primitive long, so unlike the other fields it cannot be null and must always
     * be supplied to the constructor.
     */
    private long uniqueId;
    private Float latitude;
    private Float longitude;
    private String answer;
    /**
     * isAnswered is a Boolean wrapper, so besides true and false it can hold null, and callers
     * unboxing it must allow for that.
     */
    private Boolean isAnswered;

    public LocationList(long uniqueId, Float latitude, Float longitude, String answer, Boolean isAnswered) {
        this.uniqueId = uniqueId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.answer = answer;
        this.isAnswered = isAnswered;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Boolean getIsAnswered() {
        return isAnswered;
    }

    public void setIsAnswered(Boolean isAnswered) {
        this.isAnswered = isAnswered;
    }
}
