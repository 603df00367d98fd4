/*
 * Activity that only shows the Wheatstone bridge layout, with no logic of its own in this class.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galdevex.electriccircuitcalc.R;

public class WheatstoneBridge extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheatstone_bridge);

    }
}
