/*
 * Walks the launcher as a user does. It checks that the texts are loaded and shown, that each
 * button opens its screen, that a blank name is refused with a toast, and that a given name is
 * stored before UserActivity opens.
 */
package com.norveria.simulatorguideforbrawlstar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.norveria.simulatorguideforbrawlstar.R;
import com.norveria.simulatorguideforbrawlstar.utils.JSONData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherLoadsTextsAndOpensEachScreen() {
        // Blanking main_title first lets the check below show that this launch refilled it from
        // texts.json.
        JSONData.main_title = "";
        MainActivity main = FromMain.start();

        assertTrue(RuntimeEnvironment.getApplication() instanceof JSONData);
        assertTrue(JSONData.intro_text.length() > 0);
        assertTrue(JSONData.main_title.length() > 0);
        assertEquals(JSONData.intro_text, ((TextView) main.findViewById(R.id.tv_intro)).getText().toString());

        main.findViewById(R.id.btn_characters).performClick();
        FromMain.follow(main, CharacterListActivity.class);
        main.findViewById(R.id.btn_conversor).performClick();
        FromMain.follow(main, ConversorGemsActivity.class);

        main.findViewById(R.id.btn_generator).performClick();
        // Earlier follow calls emptied the queue, so null means the blank name started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(JSONData.error_msg_user, ShadowToast.getTextOfLatestToast());

        ((EditText) main.findViewById(R.id.et_user_name)).setText("Ana");
        main.findViewById(R.id.btn_generator).performClick();
        FromMain.follow(main, UserActivity.class);
        // Read after follow, once the click has stored the name.
        assertEquals("Ana", main.getSharedPreferences("MyData", Context.MODE_PRIVATE).getString("userName", ""));
    }
}
