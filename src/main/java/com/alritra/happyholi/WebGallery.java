/*
 * Holds one gallery entry's id, title and image address, and implements Parcelable so that
 * instances can travel in an Intent or Bundle. writeToParcel and the Parcel constructor use the
 * same field order, and CREATOR calls that constructor when unmarshalling.
 */
package com.alritra.happyholi;

import android.os.Parcel;
import android.os.Parcelable;

public class WebGallery implements Parcelable {

    int id;
    String title, middleImage;

    public WebGallery() {
    }

    public WebGallery(int id, String title, String middleImage) {
        this.id = id;
        this.title = title;
        this.middleImage = middleImage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMiddleImage() {
        return middleImage;
    }

    public void setMiddleImage(String middleImage) {
        this.middleImage = middleImage;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only an int and strings, with no file descriptors.
        return 0;
    }

    //Parcelable Data
    public WebGallery(Parcel parcel) {
        // Must read in the same order writeToParcel writes: id, title, then middleImage.
        id = parcel.readInt();
        title = parcel.readString();
        middleImage = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(middleImage);
    }

    /**
     * Android's Parcelable framework looks this field up by name to rebuild instances.
     */
    public static final Parcelable.Creator<WebGallery> CREATOR = new Parcelable.Creator<WebGallery>() {
        @Override
        public WebGallery createFromParcel(Parcel in) {
            return new WebGallery(in);
        }

        @Override
        public WebGallery[] newArray(int size) {
            // Returns an array of the requested size with all elements null, for the framework to
            // fill.
            return new WebGallery[size];
        }
    };
}
