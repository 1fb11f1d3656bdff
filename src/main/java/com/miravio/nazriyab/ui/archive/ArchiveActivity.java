/*
 * Shows the archive of stored items. The items are loaded once from AppPreferences as a JSONArray,
 * parsed into Nazri objects and listed through NazriAdapter. The category spinner holds an "all"
 * entry followed by five categories. The search button goes to SearchClickListener, which rebuilds
 * the list by category and then applies a text filter. Tapping a row opens a confirmation dialog
 * through ItemDialogListener, and ConfirmSelectionListener returns the chosen item with result
 * code 40001. Fields are package-visible because those listeners read them directly.
 */
package com.miravio.nazriyab.ui.archive;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.miravio.nazriyab.R;
import com.miravio.nazriyab.storage.AppPreferences;
import com.miravio.nazriyab.domain.Nazri;
import com.miravio.nazriyab.ui.BaseActivity;
import com.miravio.nazriyab.util.JsonMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ArchiveActivity extends BaseActivity implements RtlToolbar.OnMenuItemClickListener {

    RtlToolbar toolbar;
    EditText searchInput;
    Typeface typeface;
    Spinner categorySpinner;
    Button searchButton;
    CategoryAdapter categoryAdapter;
    ListView listView;
    NazriAdapter adapter;
    List<Nazri> nazris;
    AppPreferences store;
    JSONArray items;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive);

        store = new AppPreferences(this);
        // Items are read only here, so changes to storage made while this screen is open are not
        // seen.
        items = store.getItems();

        toolbar = findViewById(R.id.tb_archiveActivity);
        toolbar.setOnMenuItemClickListener(this);

        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_url));

        searchInput = findViewById(R.id.et_searchInput);
        categorySpinner = findViewById(R.id.sp_searchCategory);
        searchButton = findViewById(R.id.bt_doSearch);

        String[] categoryArray = getResources().getStringArray(R.array.categories);

        // Position 0 is the "all" entry, so spinner position p greater than 0 maps to
        // categoryArray[p-1]. The categories array must hold at least five entries.
        List<String> categoryTitles = new ArrayList<>();
        categoryTitles.add(getString(R.string.all_category));
        categoryTitles.add(categoryArray[0]);
        categoryTitles.add(categoryArray[1]);
        categoryTitles.add(categoryArray[2]);
        categoryTitles.add(categoryArray[3]);
        categoryTitles.add(categoryArray[4]);

        categoryAdapter = new CategoryAdapter(this, R.layout.category_dropdown, categoryTitles);
        categorySpinner.setAdapter(categoryAdapter);

        // The same list object is handed to the adapter. NazriFilter later keeps it as the
        // adapter's source list and gives the adapter a filtered copy.
        nazris = new ArrayList<>();
        adapter = new NazriAdapter(this, nazris);
        listView = findViewById(R.id.archive_listview);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemDialogListener(this));

        searchButton.setOnClickListener(new SearchClickListener(this, categoryTitles));

        // Passing null applies no category restriction, so every active item is shown at start.
        filterByCategory(null);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.bt_cancelArchive) {
            finish();
        }
        // Returning true consumes every menu click, including items other than cancel.
        return true;
    }

    /**
     * Rebuilds nazris from items. An item is kept when its "status" is not "0", it parses to a
     * non-null Nazri, and, if a category is given, its day equals that category. For example, with
     * category "X" and items (status 1, X), (0, X), (1, Y), only the first is kept.
     */
    void filterByCategory(String category) {
        nazris.clear();
        adapter.notifyDataSetChanged();
        Log.d("parseItemsJson","start parsing items ...");
        JsonMapper jsonMapper = new JsonMapper();
        try {
            for (int i = 0; i < items.length(); i++) {
                Nazri nazri = jsonMapper.parseNazri(items.getJSONObject(i));
                // A JSONException from any item ends the loop. Items added before it remain, but
                // the final notify is skipped.
                if (!items.getJSONObject(i).getString("status").equals("0") && nazri != null && (category == null || nazri.getDay().equals(category))){
                    nazris.add(nazri);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("parseItemsJson","done parsing items ...");
    }
}
