/*
 * Writes a fully filled Nazri into a Parcel and reads it back through its CREATOR. The two are
 * compared by toString, so only the fields toString prints are checked.
 */
package com.miravio.nazriyab.domain;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start; reading from the write position would find no data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // Recycling returns the parcel to the pool once the copy is built.
        parcel.recycle();
        return copy;
    }

    @Test
    public void nazriSurvivesParcel() {
        Nazri nazri = new Nazri();
        nazri.setId("7");
        nazri.setType("Drinks");
        nazri.setFood("Tea");
        nazri.setDay("Ashura");
        nazri.setAddress("Main st");
        nazri.setState("Tehran");
        nazri.setCity("Tehran");
        nazri.setLatitude(35.7);
        nazri.setLongitude(51.4);
        nazri.setLike(5);
        nazri.setDislike(2);
        nazri.setDate("1398/06/19");
        assertEquals(nazri.toString(), roundTrip(nazri, Nazri.CREATOR).toString());
    }
}
