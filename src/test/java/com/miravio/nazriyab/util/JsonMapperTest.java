/*
 * Robolectric tests for JsonMapper, which turns JSON objects into Nazri and City values or null
 * when a key is missing, and for PhoneNumberValidator's rule for numbers.
 */
package com.miravio.nazriyab.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonMapperTest {

    /**
     * Latitude and longitude arrive as strings and ratep and ratem as numbers; the expected
     * toString shows them as 35.7, 51.4, like 5 and dislike 2.
     */
    static final String ITEM = "{\"id\":\"7\",\"type\":\"Drinks\",\"food\":\"Tea\",\"day\":\"Ashura\","
            + "\"address\":\"Main st\",\"state\":\"Tehran\",\"city\":\"Tehran\",\"latitude\":\"35.7\","
            + "\"longitude\":\"51.4\",\"ratep\":5,\"ratem\":2,\"date\":\"1398/06/19\"}";

    @Test
    public void parseNazriReadsEveryField() throws Exception {
        // rate is 0 because ITEM has no rate key.
        assertEquals("Nazri{id='7', type='Drinks', food='Tea', day='Ashura', address='Main st', "
                        + "state='Tehran', city='Tehran', latitude=35.7, longitude=51.4, like=5, "
                        + "dislike=2, rate=0, date='1398/06/19'}",
                new JsonMapper().parseNazri(new JSONObject(ITEM)).toString());
    }

    @Test
    public void missingKeyGivesNull() throws Exception {
        JSONObject item = new JSONObject(ITEM);
        item.remove("date");
        // Dropping only date is enough to get a null result.
        assertNull(new JsonMapper().parseNazri(item));
        JSONObject city = new JSONObject("{\"city\":\"Tehran\",\"state\":\"Tehran\","
                + "\"latitude\":35.7,\"longitude\":51.4,\"image\":\"img\"}");
        assertNull(new JsonMapper().parseCity(city));
    }

    @Test
    public void phoneNumberNeedsElevenDigitsStartingWith09() {
        // Of these four, only eleven digits beginning with 09 pass; ten digits, an 08 start and a
        // leading 1 all fail.
        assertTrue(PhoneNumberValidator.isValidPhoneNumber("09123456789"));
        assertFalse(PhoneNumberValidator.isValidPhoneNumber("0912345678"));
        assertFalse(PhoneNumberValidator.isValidPhoneNumber("08123456789"));
        assertFalse(PhoneNumberValidator.isValidPhoneNumber("19123456789"));
    }
}
