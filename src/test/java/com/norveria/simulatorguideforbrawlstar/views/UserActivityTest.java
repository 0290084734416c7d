/*
 * Tests the generator screen opened with the name "Ana". The happy path runs through the
 * attention, progress, check, completion and wait-time dialogs, then the rating dialog. A local
 * HTTP server answers at the port and path of url_request_rate_value with a chosen body. That body
 * decides whether the wait-time or the no-wait-time title follows completion. Each dialog click is
 * followed by idling the main looper, so the dialog it leads to exists before the next lookup.
 */
package com.norveria.simulatorguideforbrawlstar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norveria.simulatorguideforbrawlstar.R;
import com.norveria.simulatorguideforbrawlstar.utils.JSONData;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    /**
     * A name is entered because MainActivity refuses a blank one; the same name then appears in
     * the progress messages.
     */
    private static UserActivity openGenerator() {
        MainActivity main = FromMain.start();
        ((EditText) main.findViewById(R.id.et_user_name)).setText("Ana");
        main.findViewById(R.id.btn_generator).performClick();
        return FromMain.follow(main, UserActivity.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts to the framework AlertDialog; the info dialog is a support one and is clicked
     * separately.
     */
    private static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    /** Fills both amounts, accepts the attention dialog and waits out the progress dialog. */
    private static Set<String> runToCheckDialog(UserActivity user) throws Exception {
        ((EditText) user.findViewById(R.id.et_diamonds)).setText("100");
        ((EditText) user.findViewById(R.id.et_gold_coins)).setText("200");
        // Both amounts are filled; with one missing, the warning shows instead of the attention
        // dialog.
        user.findViewById(R.id.btn_now).performClick();
        assertEquals(JSONData.attention_msg_transfer, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(ShadowAlertDialog.getLatestAlertDialog(), Dialog.BUTTON_POSITIVE);

        // The dialog shown after accepting must be the ProgressDialog; the cast fails otherwise.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Set<String> messages = new HashSet<>();
        // Samples the message every 20 ms of real time and idles in between, until a newer dialog
        // replaces the progress dialog or 60000 ms pass. The Set keeps each distinct text once.
        long deadline = System.currentTimeMillis() + 60000;
        while (ShadowDialog.getLatestDialog() == progress && System.currentTimeMillis() < deadline) {
            messages.add(((TextView) progress.findViewById(android.R.id.message)).getText().toString());
            Thread.sleep(20);
            idle();
        }
        assertFalse(progress.isShowing());
        assertEquals(JSONData.check_tittle, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        return messages;
    }

    /** Serves the given rate value where url_request_rate_value points. */
    private static HttpServer serveRate(String value) throws Exception {
        Uri rateUrl = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.url_request_rate_value));
        // An URL without an explicit port gives getPort() -1, and InetSocketAddress then throws.
        // Only the URL's path is served; other paths answer 404.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), rateUrl.getPort()), 0);
        server.createContext(rateUrl.getPath(), exchange -> {
            // For "1\n" the body is 2 bytes, sent with that fixed length.
            byte[] body = value.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    @Test
    public void servedRateOfOneAndFiveStarsLeadToTheStorePage() throws Exception {
        // A body of "1" leads to the wait-time title after completion.
        HttpServer server = serveRate("1\n");
        try {
            UserActivity user = openGenerator();
            Set<String> messages = runToCheckDialog(user);
            String add = user.getString(R.string.add);
            // Each amount appears with its own text: 200 with dialog_8 and 100 with dialog_10,
            // both followed by the name.
            assertTrue(messages.contains(add + " 200 " + JSONData.dialog_8 + " Ana"));
            assertTrue(messages.contains(add + " 100 " + JSONData.dialog_10 + " Ana"));

            click(ShadowAlertDialog.getLatestAlertDialog(), Dialog.BUTTON_POSITIVE);
            // Advances the looper clock 5 s so delayed work after the check dialog runs before the
            // completion title is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(JSONData.completed, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            click(ShadowAlertDialog.getLatestAlertDialog(), Dialog.BUTTON_POSITIVE);
            assertEquals(JSONData.wait_time_text, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            click(ShadowAlertDialog.getLatestAlertDialog(), Dialog.BUTTON_POSITIVE);

            AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(user.getString(R.string.rate_app_text), shadowOf(rating).getTitle());
            // AppRatingDialog.create adds the description first and the rating bar second, hence
            // child 1.
            RatingBar stars = (RatingBar) ((LinearLayout) shadowOf(rating).getView()).getChildAt(1);
            // The positive click reports this default rating of 5 to UserActivity, which then
            // opens its own store page.
            assertEquals(5, (int) stars.getRating());
            click(rating, Dialog.BUTTON_POSITIVE);
            Intent store = shadowOf(user).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + user.getPackageName(), store.getDataString());
        } finally {
            // Stopped in finally so the port is free for the next test even when an assertion
            // fails.
            server.stop(0);
        }
    }

    @Test
    public void nonNumericRateIsIgnored() throws Exception {
        // A non-numeric body leads to the no-wait-time title instead.
        HttpServer server = serveRate("<html>\n");
        try {
            UserActivity user = openGenerator();
            runToCheckDialog(user);
            click(ShadowAlertDialog.getLatestAlertDialog(), Dialog.BUTTON_POSITIVE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            click(ShadowAlertDialog.getLatestAlertDialog(), Dialog.BUTTON_POSITIVE);
            assertEquals(user.getString(R.string.no_wait_time_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void emptyAmountsShowTheWarning() {
        UserActivity user = openGenerator();
        ((EditText) user.findViewById(R.id.et_diamonds)).setText("100");
        user.findViewById(R.id.btn_now).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(JSONData.g_and_d_warning, ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void cancelIsEnabledAfterTenSecondsAndShowsTheError() throws Exception {
        UserActivity user = openGenerator();
        runToCheckDialog(user);
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel starts disabled and is enabled only after 10 s of looper time.
        assertFalse(check.getButton(Dialog.BUTTON_NEGATIVE).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(check.getButton(Dialog.BUTTON_NEGATIVE).isEnabled());

        click(check, Dialog.BUTTON_NEGATIVE);
        assertEquals(JSONData.error_validate_dialog, ShadowToast.getTextOfLatestToast());
        // The check dialog stays the latest alert: cancelling shows a toast but opens no other
        // dialog.
        assertEquals(check, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lowRatingThanksAndDeclinedRatingShowsTheError() {
        UserActivity user = openGenerator();
        // Calls the listener directly without a dialog: a rating of 3 thanks the user and starts
        // nothing.
        user.onPositiveButtonClicked(3, "");
        assertEquals(user.getString(R.string.thanks_rate), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(user).getNextStartedActivity());

        user.onNegativeButtonClicked();
        assertEquals(JSONData.error_validate_dialog, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoAndMoreAppsOpenTheirStorePages() {
        UserActivity user = openGenerator();
        user.findViewById(R.id.btn_info_diamonds_and_coins).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(JSONData.info_max_msg, ((TextView) info.findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) info).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.guidebrawlstars.simulatorbox",
                shadowOf(user).getNextStartedActivity().getDataString());

        user.findViewById(R.id.btn_more_apps).performClick();
        // The more-apps page uses the dev_name string as its id.
        assertEquals("market://details?id=" + user.getString(R.string.dev_name),
                shadowOf(user).getNextStartedActivity().getDataString());
    }

    @Test
    public void upReturnsToMainActivity() {
        UserActivity user = openGenerator();
        assertTrue(user.onSupportNavigateUp());
        // Up must start MainActivity, which follow asserts, and finish this screen.
        FromMain.follow(user, MainActivity.class);
        assertTrue(user.isFinishing());
    }
}
