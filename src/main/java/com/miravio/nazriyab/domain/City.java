/*
 * A parcelable value holding a city's name, state, map coordinates, zoom level and an image
 * string, with getters only, so its fields never change after construction. It reaches another
 * component by writeToParcel and comes back through the Parcel constructor, which CREATOR calls
 * when Android rebuilds the object.
 */
package com.miravio.nazriyab.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class City implements Parcelable {

    public static final Creator<City> CREATOR = new CityCreator();
    private String city, state, image;
    private double latitude, longitude;
    private int zoom;

    /**
     * Reads fields in exactly the order writeToParcel writes them: city, state, latitude,
     * longitude, zoom, image. Reordering or adding a field in only one of the two methods makes
     * every later value read from the wrong bytes.
     */
    protected City(Parcel in) {
        city = in.readString();
        state = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        zoom = in.readInt();
        image = in.readString();
    }

    public City(String city, String state, double latitude, double longitude, int zoom, String image) {
        this.city = city;
        this.state = state;
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
        this.image = image;
    }

    public String getCity() {
        return city;
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getImage() {
        return image;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getState() {
        return state;
    }

    public int getZoom() {
        return zoom;
    }

    @Override
    public String toString() {
        return "City{" +
                "city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", zoom=" + zoom +
                ", image='" + image + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(state);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(zoom);
        dest.writeString(image);
    }
}
