/*
 * Carries a titled count for one refuge together with a time string. It flattens to and from an
 * Android Parcel so it can be passed between components.
 */
package com.sydelin.services;

import android.os.Parcel;
import android.os.Parcelable;

public class CountData implements Parcelable {

    private String title;
    private int count;
    private int refugeId;
    private String currentTime;


    public CountData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them (count, refugeId, title,
     * currentTime), which is not their declaration order. Changing one side without the other
     * scrambles the values without any error.
     */
    protected CountData(Parcel in) {
        count = in.readInt();
        refugeId = in.readInt();
        title = in.readString();
        currentTime = in.readString();
    }

    /**
     * The framework uses this to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<CountData> CREATOR = new Creator<CountData>() {
        @Override
        public CountData createFromParcel(Parcel in) {
            return new CountData(in);
        }

        @Override
        public CountData[] newArray(int size) {
            return new CountData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(count);
        dest.writeInt(refugeId);
        dest.writeString(title);
        dest.writeString(currentTime);
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds no file descriptors.
        return 0;
    }


    /*****************************************************
     * Contains getters and setters
     ******************************************************/
    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public int getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(int refugeId) {
        this.refugeId = refugeId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
