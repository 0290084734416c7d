package com.norveria.simulatorguideforbrawlstar.views;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norveria.simulatorguideforbrawlstar.R;
import com.norveria.simulatorguideforbrawlstar.utils.JSONData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class UserActivity extends AppCompatActivity implements RatingDialogListener {
    /**
     * Textviews
     */
    private TextView tv_main_title2;
    /**
     * edittext
     */
    private EditText et_diamonds, et_gold_coins;
    /**
     * Buttons
     */
    private Button btn_info_diamonds_and_coins;
    private Button btn_now;
    /**
     * Dialog
     */
    private AlertDialog dialog;
    private CountDownTimer countDownTimer;
    /**
     * Anuncios
     */
    private InterstitialAd mInterstitialAd;
    private int rate_value = 0;
    private String userName = "";
    Boolean validate = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.action_bar_title_gold_and_diamonds));
        loadAds();

        //Usa el SharedPreferences
        SharedPreferences myPrefs = this.getSharedPreferences("MyData", MODE_PRIVATE);
        userName = myPrefs.getString("userName", "");
        /**
         * Textviews
         */
        tv_main_title2 = findViewById(R.id.tv_main_title2);
        tv_main_title2.setText(JSONData.main_title);

        //Recibir y poner un valor entero a la variable
        new Thread(new Runnable() {
            public void run() {
                final ArrayList<String> lista = new ArrayList<String>();
                HttpURLConnection con = null;
                try {
                    URL url = new URL(getString(R.string.url_request_rate_value));
                    con = (HttpURLConnection)url.openConnection();
                    con.setConnectTimeout(60000);
                    BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    String linea;
                    while ((linea = br.readLine()) != null) {
                        lista.add(linea);
                        rate_value = Integer.valueOf(lista.get(0));
                        Log.d("User: rate value:", linea);
                    }
                    br.close();
                }
                catch (Exception ex) {
                    lista.clear();
                    Log.d("UserActivity", ex.toString());
                }
                finally {
                    // Closes the socket and the reader's stream when reading fails too
                    if (con != null) con.disconnect();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!lista.isEmpty()) {
                            rate_value = Integer.valueOf(lista.get(0)); //el return de la url escrito arriba.
                        }
                    }
                });
            }
        }).start();
        Log.d("User: rate value:", String.valueOf(rate_value));
        /**
         * Info de diamantes y monedas
         */
        btn_info_diamonds_and_coins = findViewById(R.id.btn_info_diamonds_and_coins);
        btn_info_diamonds_and_coins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(UserActivity.this).create();
                dialog.setTitle(getString(R.string.info_txt));
                dialog.setMessage(JSONData.info_max_msg);
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //don't make any
                            }
                        });
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Uri.parse("market://details?id=" + "com.guidebrawlstars.simulatorbox");
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                //noinspection deprecation
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.guidebrawlstars.simulatorbox")));
                                }
                            }
                        });
                dialog.show();
            }
        });
        /**
         * EditTexts dialog Generator
         */
        et_diamonds = findViewById(R.id.et_diamonds);
        et_gold_coins = findViewById(R.id.et_gold_coins);
        /**
         * Buttons
         */
        findViewById(R.id.btn_more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreApp();
            }
        });
        btn_now = findViewById(R.id.btn_now);
        btn_now.setText(JSONData.btn_now);

        btn_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_diamonds.getText().toString().isEmpty() || et_gold_coins.getText().toString().isEmpty()) {
                    android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(UserActivity.this).create();
                    dialog.setTitle(R.string.error);
                    dialog.setMessage(JSONData.g_and_d_warning);
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(UserActivity.this);
                    builder.setTitle(R.string.attention_title);
                    builder.setMessage(JSONData.attention_msg_transfer);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            generateAction();
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //don't make any
                        }
                    });
                    builder.show();
                }
            }
        });
    }
    private void generateAction() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(JSONData.gen_g_and_d_text);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(JSONData.conn);
        progressDialog.show();
        final Thread progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int progress = 0; progress < 100; progress += 1) {
                    try {
                        Thread.sleep(getRandomMillis(60, 120));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.incrementProgressBy(1);
                                if (progressDialog.getProgress() > 2 && progressDialog.getProgress() < 8) {
                                    progressDialog.setMessage(JSONData.dialog_1);
                                } else if (progressDialog.getProgress() > 8 && progressDialog.getProgress() < 16) {
                                    progressDialog.setMessage(JSONData.dialog_2);
                                } else if (progressDialog.getProgress() > 16 && progressDialog.getProgress() < 26) {
                                    progressDialog.setMessage(JSONData.dialog_3 + " " + userName);
                                } else if (progressDialog.getProgress() > 26 && progressDialog.getProgress() < 31) {
                                    progressDialog.setMessage(JSONData.dialog_4);
                                } else if (progressDialog.getProgress() > 31 && progressDialog.getProgress() < 39) {
                                    progressDialog.setMessage(JSONData.dialog_5);
                                } else if (progressDialog.getProgress() > 39 && progressDialog.getProgress() < 47) {
                                    progressDialog.setMessage(JSONData.dialog_6);
                                } else if (progressDialog.getProgress() > 47 && progressDialog.getProgress() < 53) {
                                    progressDialog.setMessage(JSONData.dialog_7);
                                } else if (progressDialog.getProgress() > 53 && progressDialog.getProgress() < 62) {
                                    progressDialog.setMessage(getString(R.string.add) + " " + et_gold_coins.getText().toString() + " " + JSONData.dialog_8 + " " + userName);
                                } else if (progressDialog.getProgress() > 62 && progressDialog.getProgress() < 70) {
                                    progressDialog.setMessage(et_gold_coins.getText().toString() + " " + JSONData.dialog_9);
                                } else if (progressDialog.getProgress() > 70 && progressDialog.getProgress() < 78) {
                                    progressDialog.setMessage(getString(R.string.add) + " " + et_diamonds.getText().toString() + " " + JSONData.dialog_10 + " " + userName);
                                } else if (progressDialog.getProgress() > 78 && progressDialog.getProgress() < 83) {
                                    progressDialog.setMessage(et_diamonds.getText().toString() + " " + JSONData.dialog_11);
                                } else if (progressDialog.getProgress() > 83 && progressDialog.getProgress() < 87) {
                                    progressDialog.setMessage(JSONData.dialog_12);
                                } else if (progressDialog.getProgress() > 87 && progressDialog.getProgress() < 100) {
                                    progressDialog.setMessage(JSONData.dialog_13);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                progressDialog.dismiss();
                //dialog de verificación
                showVerificationCheckDialog();
            }
        });
        progressThread.start();
    }

    public void showVerificationCheckDialog(){

        this.runOnUiThread(new Runnable() {
            public void run() {
                if (rate_value == 1 || rate_value == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserActivity.this);
                builder.setTitle(JSONData.check_tittle);
                builder.setMessage(JSONData.check_msg);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.check, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        validate = true;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                validateDialog();
                            }
                        },5000);
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        validate = false;
                        validateDialog();
                    }
                });
                final View customLayout = LayoutInflater.from(UserActivity.this).inflate(R.layout.progress_layout, null);
                final TextView counterText = customLayout.findViewById(R.id.counterText);
                // Countdown restarts itself when it reaches zero, until the dialog closes
                countDownTimer = new CountDownTimer(20000, 1000){
                    public void onTick(long millisUntilFinished){
                        counterText.setText(getString(R.string.have_text)+" "+millisUntilFinished / 1000 + " " + JSONData.seconds_text);
                    }
                    public void onFinish(){
                        start();
                    }
                }.start();
                dialog= builder.create();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialogInterface) {
                        countDownTimer.cancel();
                    }
                });
                // Cancel button becomes usable after 10 seconds
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
                    }
                },10000);
                dialog.setView(customLayout);
                dialog.show();
                dialog.setCancelable(false);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
                }
            }
        });
    }

    private void validateDialog(){
        if (validate == false){
            Toast.makeText(getApplicationContext(), JSONData.error_validate_dialog , Toast.LENGTH_SHORT).show();
        }else {
            AlertDialog.Builder builderDialog = new AlertDialog.Builder(UserActivity.this);
            builderDialog.setTitle(JSONData.completed);
            builderDialog.setCancelable(false);
            builderDialog.setMessage(JSONData.completed_msg);
            builderDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(UserActivity.this);
                    if (rate_value == 1 ){
                        builder.setTitle(JSONData.wait_time_text);
                        builder.setMessage(JSONData.rate_wait_time_text);
                    }else {
                        builder.setTitle(R.string.no_wait_time_text);
                        builder.setMessage(R.string.no_rate_wait_time_text);
                    }
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            new AppRatingDialog.Builder()
                                    .setPositiveButtonText(R.string.send_rate)
                                    .setNegativeButtonText(getString(R.string.cancel))
                                    .setNoteDescriptions(Arrays.asList("Muy mala", "No me gusta", "Bien", "Muy bien", "Excelente"))
                                    .setDefaultRating(5)
                                    .setTitle(getString(R.string.rate_app_text))
                                    .setDescription(getString(R.string.help_us))
                                    .setHint(getString(R.string.leave_a_comment))
                                    .create(UserActivity.this)
                                    .show();
                        }
                    });

                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            //don't make any
                        }
                    });
                    builder.show();
                }
            });
            builderDialog.show();
        }
    }

    @Override
    public void onPositiveButtonClicked(int rate, String comment) {
        if (rate <= 3) {
            Toast.makeText(this, R.string.thanks_rate, Toast.LENGTH_SHORT).show();
        } else {
            final String appPackageName = getPackageName();
            final Uri uri = Uri.parse("market://details?id=" + appPackageName);
            final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            //noinspection deprecation
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }

    @Override
    public void onNegativeButtonClicked() {
        Toast.makeText(getApplicationContext(), JSONData.error_validate_dialog, Toast.LENGTH_SHORT).show();
        Log.d("UserActivity:", "No rate");
    }

    @Override
    public void onNeutralButtonClicked() {
        Log.d("UserActivity:", "Rate later");
    }

    private int getRandomMillis(int min, int max) {
        Random r = new Random();
        int extra = 10;
        return r.nextInt(max - min + extra) + min;
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        super.onBackPressed();
        finish();
    }

    private void moreApp() {
        final String appPackageName = getResources().getString(R.string.dev_name);
        final Uri uri = Uri.parse("market://details?id=" + appPackageName);
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        //noinspection deprecation
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + appPackageName)));
        }
    }

    private void loadAds() {
        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(this);
        // Defined in res/values/strings.xml
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("YOUR_TEST_DEVICE_ID")
            .build();
        mInterstitialAd.loadAd(adRequest);
        // Set an AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdClosed() {
            }
        });
    }
}
