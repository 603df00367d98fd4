package com.galdevex.electriccircuitcalc.activities;

import android.os.Bundle;

import com.galdevex.electriccircuitcalc.R;

/**
 * Slew rate an op-amp needs for a sine of frequency f and peak output voltage Vp: SR = 2 * pi * f
 * * Vp, shown in V/us.
 */
public class Opamp_slewrate extends KeypadCalculator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_opamp_slewrate, "Op-amp Slew Rate", R.id.etfirst, R.id.etsecond);
    }

    @Override
    protected void calculate() {
        if (!filled()) {
            return;
        }
        tvResult.setText("SR = " + (2 * Math.PI * value(0) * value(1) / 1e6) + " V/\u03bcs");
    }
}
