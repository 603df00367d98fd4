package com.galdevex.electriccircuitcalc.activities;

import android.os.Bundle;

import com.galdevex.electriccircuitcalc.R;

/**
 * Single-phase AC power from RMS voltage, RMS current and power factor: P = V * I * pf.
 */
public class Ac_Power extends KeypadCalculator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_ac_power, "AC Power", R.id.etfirst, R.id.etsecond, R.id.etthird);
    }

    @Override
    protected void calculate() {
        if (!filled()) {
            return;
        }
        tvResult.setText("P = " + (value(0) * value(1) * value(2)) + " W");
    }
}
