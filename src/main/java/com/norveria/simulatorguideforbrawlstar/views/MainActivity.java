/*
 * Fills the launcher screen from texts.json. loadTexts copies each string whose key equals a
 * public field name of JSONData into that static field, and only then are the intro text and the
 * name hint read. Two buttons start their screens directly. The third stores a non-blank user name
 * in the private preferences file MyData under userName, then starts UserActivity.
 */
package com.norveria.simulatorguideforbrawlstar.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norveria.simulatorguideforbrawlstar.R;
import com.norveria.simulatorguideforbrawlstar.utils.JSONData;

import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Scanner;

/**
 * Launcher. Loads the texts that every screen reads into JSONData, keeps the user name for
 * UserActivity and opens the three screens.
 */
public class MainActivity extends AppCompatActivity {

    private EditText et_user_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the two lines below, which read JSONData; if loading fails, they show
        // whatever the fields already held.
        loadTexts();

        ((TextView) findViewById(R.id.tv_intro)).setText(JSONData.intro_text);
        et_user_name = findViewById(R.id.et_user_name);
        et_user_name.setHint(JSONData.tv_enter_user_id);

        findViewById(R.id.btn_characters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CharacterListActivity.class));
            }
        });
        findViewById(R.id.btn_conversor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ConversorGemsActivity.class));
            }
        });
        findViewById(R.id.btn_generator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a name made only of spaces counts as empty: the toast shows
                // and nothing is stored or started.
                String userName = et_user_name.getText().toString().trim();
                if (userName.isEmpty()) {
                    Toast.makeText(MainActivity.this, JSONData.error_msg_user, Toast.LENGTH_SHORT).show();
                    return;
                }
                // apply() updates the in-memory preferences at once and writes the file later, so
                // the activity started next already sees the new name.
                getSharedPreferences("MyData", MODE_PRIVATE).edit().putString("userName", userName).apply();
                startActivity(new Intent(MainActivity.this, UserActivity.class));
            }
        });
    }

    /**
     * Sets each JSONData field that texts.json names; the others keep their value.
     */
    private void loadTexts() {
        try (InputStream in = getAssets().open("texts.json")) {
            // The \A delimiter makes next() return the whole stream as one token; an empty file
            // throws here and is caught below.
            JSONObject texts = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (Field field : JSONData.class.getFields()) {
                if (texts.has(field.getName())) {
                    // set(null, …) needs a static field; the first exception ends the loop, and
                    // later fields keep their values.
                    field.set(null, texts.getString(field.getName()));
                }
            }
        } catch (Exception e) {
            Log.e("MainActivity", "texts.json", e);
        }
    }
}
