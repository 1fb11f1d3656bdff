/*
 * A mutable record of one nazri entry: its id, type, food, day, address, state, city, date,
 * coordinates and like, dislike and rate counts. It is filled either field by field through
 * setters after the no-argument constructor, or all at once from a Parcel written by
 * writeToParcel. CREATOR hands the Parcel constructor to Android when an instance is unparcelled.
 * rate has no setter, so outside a Parcel it stays 0; it still travels through the parcel and
 * shows in toString.
 */
package com.miravio.nazriyab.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class Nazri implements Parcelable {

    public static final Creator<Nazri> CREATOR = new NazriCreator();
    /**
     * day and date are kept as plain strings and are never parsed here.
     */
    private String id, type, food, day, address, state, city, date;
    private double latitude, longitude;
    private int like, dislike, rate;


    /**
     * Leaves every string null and every number 0 until the setters fill them.
     */
    public Nazri() {
    }

    /**
     * Thirteen values in a fixed order: seven strings, two doubles, three ints, then date as a
     * final string. This must match writeToParcel line for line, or values land in the wrong
     * fields.
     */
    protected Nazri(Parcel in) {
        id = in.readString();
        type = in.readString();
        food = in.readString();
        day = in.readString();
        address = in.readString();
        state = in.readString();
        city = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        like = in.readInt();
        dislike = in.readInt();
        rate = in.readInt();
        date = in.readString();
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setDislike(int dislike) {
        this.dislike = dislike;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddress() {
        return address;
    }

    public void setDay(String day) {
        this.day = day;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDate() {
        return date;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public String getDay() {
        return day;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDislike() {
        return dislike;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFood() {
        return food;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLike() {
        return like;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Nazri{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", food='" + food + '\'' +
                ", day='" + day + '\'' +
                ", address='" + address + '\'' +
                ", state='" + state + '\'' +
                ", city='" + city + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", like=" + like +
                ", dislike=" + dislike +
                ", rate=" + rate +
                ", date='" + date + '\'' +
                '}';
    }

    /**
     * date goes last, after the ints, not with the other strings; any new field must be added at
     * the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(food);
        dest.writeString(day);
        dest.writeString(address);
        dest.writeString(state);
        dest.writeString(city);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(like);
        dest.writeInt(dislike);
        dest.writeInt(rate);
        dest.writeString(date);
    }
}
