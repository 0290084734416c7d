/*
 * Tests the gem converter reached through MainActivity's conversor button. The first test checks
 * the conversion text, that empty input keeps the last result, and that Up finishes the screen.
 * The second checks that the info dialog shows conversor_smg_text and closes on its positive
 * button.
 */
package com.norveria.simulatorguideforbrawlstar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.norveria.simulatorguideforbrawlstar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConversorGemsActivityTest {

    @Test
    public void convertsGemsAndKeepsTheResultOnEmptyInput() {
        ConversorGemsActivity conversor = FromMain.open(R.id.btn_conversor, ConversorGemsActivity.class);
        EditText gems = conversor.findViewById(R.id.et_calc_diamonds);
        TextView result = conversor.findViewById(R.id.tv_result_diamonds);

        gems.setText("500");
        conversor.findViewById(R.id.btn_calcular_diamonds).performClick();
        // "3.4$" is the expected text for 500 gems.
        assertEquals("3.4$", result.getText().toString());

        gems.setText("");
        conversor.findViewById(R.id.btn_calcular_diamonds).performClick();
        // The empty input must neither clear the earlier result nor throw.
        assertEquals("3.4$", result.getText().toString());

        assertTrue(conversor.onSupportNavigateUp());
        assertTrue(conversor.isFinishing());
    }

    @Test
    public void infoDialogShowsTheConverterTextAndCloses() {
        ConversorGemsActivity conversor = FromMain.open(R.id.btn_conversor, ConversorGemsActivity.class);
        conversor.findViewById(R.id.btn_info_diamonds_and_coins).performClick();

        // Cast to the support AlertDialog, so the test fails if the screen shows a framework
        // dialog instead.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(conversor.getString(R.string.conversor_smg_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The button click dismisses the dialog through a message on the main looper, so the test
        // must idle before isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
