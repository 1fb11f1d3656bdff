/*
 * Parcelable.Creator for Nazri: rebuilds one through its Parcel constructor and allocates typed
 * arrays of the requested size.
 */
package com.miravio.nazriyab.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class NazriCreator implements Parcelable.Creator<Nazri> {
    @Override
    public Nazri createFromParcel(Parcel in) {
        return new Nazri(in);
    }

    @Override
    public Nazri[] newArray(int size) {
        return new Nazri[size];
    }
}
