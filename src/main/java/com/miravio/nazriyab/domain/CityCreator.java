/*
 * Turns a Parcel back into a City by handing it to City's Parcel constructor, and allocates City
 * arrays of the requested size.
 */
package com.miravio.nazriyab.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds City from a Parcel; exposed through City.CREATOR.
 */
final class CityCreator implements Parcelable.Creator<City> {
    @Override
    public City createFromParcel(Parcel in) {
        return new City(in);
    }

    @Override
    public City[] newArray(int size) {
        return new City[size];
    }
}
