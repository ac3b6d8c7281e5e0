/*
 * Shows a fixed about screen by inflating the jsq_about layout; it has no behaviour beyond that.
 */
package com.eldedor.qileji.calculator.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eldedor.qileji.R;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jsq_about);
    }
}
