/*
 * Drives ArchiveActivity, which lists saved items from AppPreferences, filters them and returns
 * the one the user picks. The items are stored before the activity starts, so its first list comes
 * from saved data rather than the network. The search sets a category through the spinner, then
 * optionally text, and clicks search; results may arrive later, so the test waits before each
 * check. Picking a row opens a MaterialDialog, and confirming it finishes the activity with a
 * result code and the picked Nazri as a parcelable extra.
 */
package com.miravio.nazriyab.ui.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miravio.nazriyab.R;
import com.miravio.nazriyab.TestSupport;
import com.miravio.nazriyab.domain.Nazri;
import com.miravio.nazriyab.storage.AppPreferences;

import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArchiveActivityTest {

    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds one item in the JSON shape the archive reads, with a status that decides whether the
     * row is listed.
     */
    static JSONObject item(String id, String food, String day, String status) throws Exception {
        return new JSONObject().put("id", id).put("type", "Hot meal").put("food", food).put("day", day)
                .put("address", "Street " + id).put("state", "Tehran").put("city", "Tehran")
                .put("latitude", "35.7").put("longitude", "51.4").put("ratep", 2).put("ratem", 0)
                .put("date", "2026-12-16").put("status", status);
    }

    @Test
    public void listsLiveItemsFiltersByCategoryThenTextAndReturnsThePickedOne() throws Exception {
        // Four items are saved, three with status "1" and one with status "0", so only three are
        // expected as rows.
        new AppPreferences(RuntimeEnvironment.getApplication()).saveItems(new JSONArray()
                .put(item("1", "Rice", "Muharram", "1"))
                .put(item("2", "Soup", "Muharram", "1"))
                .put(item("3", "Halva", "Ashura", "1"))
                .put(item("4", "Soup", "Muharram", "0")));
        ArchiveActivity activity = Robolectric.buildActivity(ArchiveActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.archive_listview);
        // The status "0" Soup (id 4) is left out, giving 3 rows.
        assertEquals(3, list.getAdapter().getCount());

        Spinner categories = activity.findViewById(R.id.sp_searchCategory);
        // Category position 3 leaves only Halva, the single item whose day is Ashura.
        categories.setSelection(3);
        activity.findViewById(R.id.bt_doSearch).performClick();
        TestSupport.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Halva", ((Nazri) list.getAdapter().getItem(0)).getFood());

        // Position 1 with the text "Soup" leaves one row, id 2, because the other Soup is not
        // live.
        categories.setSelection(1);
        ((EditText) activity.findViewById(R.id.et_searchInput)).setText("Soup");
        activity.findViewById(R.id.bt_doSearch).performClick();
        // The test waits on the food value rather than the count, because the count was already 1
        // before this search.
        TestSupport.await(() -> ((Nazri) list.getAdapter().getItem(0)).getFood().equals("Soup"));
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertTrue(activity.isFinishing());
        // The activity must end with result code 40001 and put the picked item under arg_nazri;
        // MapActivityTest feeds the same pair back to MapActivity.
        assertEquals(40001, shadowOf(activity).getResultCode());
        Nazri picked = shadowOf(activity).getResultIntent().getParcelableExtra("arg_nazri");
        assertEquals("2", picked.getId());
    }

    @Test
    public void cancelClosesTheArchive() throws Exception {
        // Opens with no saved items; the cancel menu action alone must finish the activity.
        ArchiveActivity activity = Robolectric.buildActivity(ArchiveActivity.class).setup().get();

        ((Toolbar) activity.findViewById(R.id.tb_archiveActivity)).getMenu()
                .performIdentifierAction(R.id.bt_cancelArchive, 0);

        assertTrue(activity.isFinishing());
    }
}
