/*
 * Robolectric tests that open the character list from the launcher and tap one row. They then
 * check which bundled HTML page WebViewActivity loaded, once in the default locale and once with
 * the "es" qualifier. tapRow also checks the row count and the row title, and requires the loaded
 * asset to hold that title as an h1 heading.
 */
package com.norveria.simulatorguideforbrawlstar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norveria.simulatorguideforbrawlstar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class CharacterListActivityTest {

    /** Taps the row, lets the ad load fail, and returns the page that WebViewActivity loaded. */
    private String tapRow(int position, String title) throws Exception {
        CharacterListActivity list = FromMain.open(R.id.btn_characters, CharacterListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_tip_list);
        assertEquals(26, rows.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // bound on screen can be passed.
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_tip_title)).getText().toString());
        row.performClick();
        // Runs callbacks posted to the main looper, such as the failed load that
        // InterstitialAd.loadAd posts, before follow looks for the started activity.
        shadowOf(Looper.getMainLooper()).idle();

        WebViewActivity page = FromMain.follow(list, WebViewActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
        try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h1>" + title + "</h1>"));
        }
        return url;
    }

    @Test
    public void tapOpensTheRowsEnglishPage() throws Exception {
        assertEquals("file:///android_asset/characters_eng_3.html", tapRow(2, "Colt"));
    }

    @Test
    @Config(qualifiers = "es")
    public void spanishLocaleOpensTheSpanishPages() throws Exception {
        // In both tests the expected file number is the position plus one: 2 gives _3 and 3 gives
        // _4.
        assertEquals("file:///android_asset/characters_4.html", tapRow(3, "Bull"));
    }
}
