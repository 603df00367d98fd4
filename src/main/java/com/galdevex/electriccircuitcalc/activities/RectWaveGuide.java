/*
 * Shows the rectangular waveguide layout; it sets up no listeners, input handling or ads.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galdevex.electriccircuitcalc.R;

public class RectWaveGuide extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rect_wave_guide);
    }
}
