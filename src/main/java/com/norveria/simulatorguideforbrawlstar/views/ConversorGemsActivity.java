/*
 * Converts a typed gem count into a dollar figure at a fixed rate and shows an info dialog about
 * the conversion. onCreate first requests an interstitial ad, which is shown over the screen as
 * soon as it loads and otherwise has no effect. It then wires the calculate and info buttons. The
 * up arrow and the back key both close the screen.
 */
package com.norveria.simulatorguideforbrawlstar.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norveria.simulatorguideforbrawlstar.R;

public class ConversorGemsActivity extends AppCompatActivity {

    private EditText et_calc_diamonds;
    private TextView tv_result_diamonds;
    private Button btn_calcular_diamonds;
    private Button btn_info_diamonds_and_coins;
    /**
     * Rate in dollars per gem, applied as a single float multiplication: 100 gems give about 0.68,
     * and 1000 give about 6.8.
     */
    private float DIAMOND_VALUE = 0.0068f;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversor_gems);
        // The request runs asynchronously, so setup continues and the ad appears whenever it has
        // loaded.
        loadAds();

        // ActionBar
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow; pressing it calls onSupportNavigateUp.
        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle(getResources().getString(R.string.action_bar_title_conversor));

        et_calc_diamonds = findViewById(R.id.et_calc_diamonds);
        tv_result_diamonds = findViewById(R.id.tv_result_diamonds);
        btn_calcular_diamonds = findViewById(R.id.btn_calcular_diamonds);
        btn_info_diamonds_and_coins = findViewById(R.id.btn_info_diamonds_and_coins);

        btn_calcular_diamonds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float dollar_value;
                try {
                    // parseFloat trims surrounding spaces and accepts forms like "1e3" or "-5", so
                    // "1e3" yields about 6.8 and a negative count gives a negative amount.
                    dollar_value = Float.parseFloat(et_calc_diamonds.getText().toString())*DIAMOND_VALUE;
                } catch (NumberFormatException e) {
                    // Empty or non-numeric input: nothing to calculate
                    return;
                }
                // Only reached after a successful parse, so on bad input the previous result stays
                // on screen. The number is printed with Float.toString, which can show extra
                // digits, and a $ is appended.
                tv_result_diamonds.setText(dollar_value + "$");
            }
        });

        btn_info_diamonds_and_coins.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                AlertDialog alertDialog = new AlertDialog.Builder(ConversorGemsActivity.this).create();
                alertDialog.setTitle(getString(R.string.coversor_text));
                alertDialog.setMessage(getString(R.string.conversor_smg_text));


                // The empty listener is enough, since an AlertDialog button dismisses the dialog
                // after its listener returns.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                alertDialog.show();
            }
        });
    }

    /**
     * Builds a new interstitial on each call. The listener shows it the moment it loads and every
     * other callback does nothing, so the user stays on this screen after closing it.
     */
    private void loadAds(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

        });
    }

    // ActionBar
    public boolean onSupportNavigateUp(){
        // Returning true reports the up press as handled after finishing, which returns to the
        // previous screen in the back stack.
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
