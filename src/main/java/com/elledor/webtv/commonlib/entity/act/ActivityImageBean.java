/*
 * Carries one image's id, url and size, and can travel either by Java serialization or as an
 * Android Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them: id, url, width, height.
 */
package com.elledor.webtv.commonlib.entity.act;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * One album image of an activity or a player work. Parcelable so the album fragment can take the
 * list in its arguments; width and height are 0 when unknown.
 */
public class ActivityImageBean implements Parcelable, Serializable {
    private int id;
    private String url;
    private int imageWidth;
    private int imageHeight;

    public ActivityImageBean() {
    }

    /**
     * Reading order must match writeToParcel; adding or reordering a field in one method without
     * the other shifts every later read.
     */
    protected ActivityImageBean(Parcel in) {
        id = in.readInt();
        url = in.readString();
        imageWidth = in.readInt();
        imageHeight = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances from a Parcel, so
     * it has to stay public static final.
     */
    public static final Creator<ActivityImageBean> CREATOR = new Creator<ActivityImageBean>() {
        @Override
        public ActivityImageBean createFromParcel(Parcel in) {
            return new ActivityImageBean(in);
        }

        @Override
        public ActivityImageBean[] newArray(int size) {
            return new ActivityImageBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
