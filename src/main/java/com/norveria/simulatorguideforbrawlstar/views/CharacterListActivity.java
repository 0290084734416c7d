/*
 * Lists 26 characters by name and opens a bundled HTML page for the one tapped. onCreate attaches
 * a TipsAdapter over the activity's own list before any data exists. prepareCharacterData then
 * fills that list and notifies the adapter, so the order adapter first, fill second, notify last
 * must hold. The device's default language chooses between two sets of asset pages with the same
 * names in the same order. The tap itself, including the ad shown first, is handled inside
 * TipsAdapter.
 */
package com.norveria.simulatorguideforbrawlstar.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norveria.simulatorguideforbrawlstar.R;
import com.norveria.simulatorguideforbrawlstar.adapter.TipsAdapter;
import com.norveria.simulatorguideforbrawlstar.model.Tip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CharacterListActivity extends AppCompatActivity {


    /**
     * Filled once by prepareCharacterData. The adapter holds this same instance, so it must not be
     * reassigned after onCreate hands it to the adapter.
     */
    private List<Tip> charactersList = new ArrayList<>();
    /**
     * Vertical list inflated from activity_tip_list; it only displays what mAdapter provides.
     */
    private RecyclerView recyclerView;
    /**
     * Kept so prepareCharacterData can notify it after filling the list.
     */
    private TipsAdapter mAdapter;

    /**
     * Runs again whenever the activity is recreated, for example on rotation; the new instance
     * starts with a fresh empty list, so entries are not duplicated.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_list);

        recyclerView = findViewById(R.id.rv_tip_list);
        // Passing the activity rather than the application context lets the adapter start
        // WebViewActivity without adding a new-task flag.
        mAdapter = new TipsAdapter(this, charactersList);
        // LinearLayoutManager defaults to a vertical top-to-bottom list, so row order equals list
        // order.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // Filling after setAdapter is why prepareCharacterData must end with notifyDataSetChanged.
        prepareCharacterData();
    }

    /**
     * Inserting the characters data into the list
     */
    private void prepareCharacterData() {

        // getLanguage returns only the lowercase language code, so every Spanish region (es_ES,
        // es_MX, es_AR) takes this branch. Every other language, such as fr_FR giving "fr", falls
        // to the English pages. The check runs once per activity instance, so a language change
        // shows only after the screen is recreated.
        if("es".equals(Locale.getDefault().getLanguage())) {

            Tip character = new Tip("Shelly", "file:///android_asset/characters_1.html");
            charactersList.add(character);

            character = new Tip("Nita", "file:///android_asset/characters_2.html");
            charactersList.add(character);

            character = new Tip("Colt", "file:///android_asset/characters_3.html");
            charactersList.add(character);

            character = new Tip("Bull", "file:///android_asset/characters_4.html");
            charactersList.add(character);

            character = new Tip("Jessie", "file:///android_asset/characters_5.html");
            charactersList.add(character);

            character = new Tip("Brock", "file:///android_asset/characters_6.html");
            charactersList.add(character);

            character = new Tip("Dynamite", "file:///android_asset/characters_7.html");
            charactersList.add(character);

            character = new Tip("Bo", "file:///android_asset/characters_8.html");
            charactersList.add(character);

            // Titles are not translated; both branches use the same 26 names in the same order,
            // and only the page file differs.
            character = new Tip("El primo", "file:///android_asset/characters_9.html");
            charactersList.add(character);

            character = new Tip("Barley", "file:///android_asset/characters_10.html");
            charactersList.add(character);

            character = new Tip("Poco", "file:///android_asset/characters_11.html");
            charactersList.add(character);

            character = new Tip("Ricochet", "file:///android_asset/characters_12.html");
            charactersList.add(character);

            character = new Tip("Darryl", "file:///android_asset/characters_13.html");
            charactersList.add(character);

            character = new Tip("Penny", "file:///android_asset/characters_14.html");
            charactersList.add(character);

            character = new Tip("Piper", "file:///android_asset/characters_15.html");
            charactersList.add(character);

            character = new Tip("Pam", "file:///android_asset/characters_16.html");
            charactersList.add(character);

            character = new Tip("Frank", "file:///android_asset/characters_17.html");
            charactersList.add(character);

            character = new Tip("Mortis", "file:///android_asset/characters_18.html");
            charactersList.add(character);

            character = new Tip("Tara", "file:///android_asset/characters_19.html");
            charactersList.add(character);

            character = new Tip("Spike", "file:///android_asset/characters_20.html");
            charactersList.add(character);

            character = new Tip("Crow", "file:///android_asset/characters_21.html");
            charactersList.add(character);

            character = new Tip("Leon", "file:///android_asset/characters_22.html");
            charactersList.add(character);

            character = new Tip("Gene", "file:///android_asset/characters_23.html");
            charactersList.add(character);

            character = new Tip("Carl", "file:///android_asset/characters_24.html");
            charactersList.add(character);

            character = new Tip("Rosa", "file:///android_asset/characters_25.html");
            charactersList.add(character);

            // Last Spanish entry, at index 25, giving 26 rows in this branch.
            character = new Tip("Bibi", "file:///android_asset/characters_26.html");
            charactersList.add(character);

        }else{

            // English pages follow the same numbering with a characters_eng_ prefix, so Shelly at
            // index 0 opens characters_eng_1.html.
            Tip character = new Tip("Shelly", "file:///android_asset/characters_eng_1.html");
            charactersList.add(character);

            character = new Tip("Nita", "file:///android_asset/characters_eng_2.html");
            charactersList.add(character);

            character = new Tip("Colt", "file:///android_asset/characters_eng_3.html");
            charactersList.add(character);

            character = new Tip("Bull", "file:///android_asset/characters_eng_4.html");
            charactersList.add(character);

            character = new Tip("Jessie", "file:///android_asset/characters_eng_5.html");
            charactersList.add(character);

            character = new Tip("Brock", "file:///android_asset/characters_eng_6.html");
            charactersList.add(character);

            character = new Tip("Dynamite", "file:///android_asset/characters_eng_7.html");
            charactersList.add(character);

            character = new Tip("Bo", "file:///android_asset/characters_eng_8.html");
            charactersList.add(character);

            character = new Tip("El primo", "file:///android_asset/characters_eng_9.html");
            charactersList.add(character);

            character = new Tip("Barley", "file:///android_asset/characters_eng_10.html");
            charactersList.add(character);

            character = new Tip("Poco", "file:///android_asset/characters_eng_11.html");
            charactersList.add(character);

            character = new Tip("Ricochet", "file:///android_asset/characters_eng_12.html");
            charactersList.add(character);

            character = new Tip("Darryl", "file:///android_asset/characters_eng_13.html");
            charactersList.add(character);

            character = new Tip("Penny", "file:///android_asset/characters_eng_14.html");
            charactersList.add(character);

            character = new Tip("Piper", "file:///android_asset/characters_eng_15.html");
            charactersList.add(character);

            character = new Tip("Pam", "file:///android_asset/characters_eng_16.html");
            charactersList.add(character);

            character = new Tip("Frank", "file:///android_asset/characters_eng_17.html");
            charactersList.add(character);

            character = new Tip("Mortis", "file:///android_asset/characters_eng_18.html");
            charactersList.add(character);

            character = new Tip("Tara", "file:///android_asset/characters_eng_19.html");
            charactersList.add(character);

            character = new Tip("Spike", "file:///android_asset/characters_eng_20.html");
            charactersList.add(character);

            character = new Tip("Crow", "file:///android_asset/characters_eng_21.html");
            charactersList.add(character);

            character = new Tip("Leon", "file:///android_asset/characters_eng_22.html");
            charactersList.add(character);

            character = new Tip("Gene", "file:///android_asset/characters_eng_23.html");
            charactersList.add(character);

            character = new Tip("Carl", "file:///android_asset/characters_eng_24.html");
            charactersList.add(character);

            character = new Tip("Rosa", "file:///android_asset/characters_eng_25.html");
            charactersList.add(character);

            // Last English entry; the two branches stay the same length, so a position means the
            // same character in either language.
            character = new Tip("Bibi", "file:///android_asset/characters_eng_26.html");
            charactersList.add(character);

        }
        // Tells the RecyclerView every item may have changed, so it reads getItemCount again (now
        // 26) and binds each visible row. Without it, rows added after setAdapter are not
        // guaranteed to be shown.
        mAdapter.notifyDataSetChanged();
    }
}
