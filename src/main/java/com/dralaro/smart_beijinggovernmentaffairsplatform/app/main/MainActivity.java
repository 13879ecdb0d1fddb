/*
 * Displays only the loginName extra of the starting intent, in a TextView built in code that
 * serves as the whole content view; a missing extra leaves it empty.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen sign-in opens; it shows who signed in.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("loginName"));
        setContentView(name);
    }
}
