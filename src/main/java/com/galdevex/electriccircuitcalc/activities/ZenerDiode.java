/*
 * Computes the Zener series resistor from three keypad fields, using KeypadCalculator's fill check
 * and parsing.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.os.Bundle;

import com.galdevex.electriccircuitcalc.R;

/**
 * Series resistor of a Zener regulator: R = (Vs - Vz) / I.
 */
public class ZenerDiode extends KeypadCalculator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_zener_diode, "Zener Diode", R.id.etfirst, R.id.etsecond, R.id.etthird);
    }

    @Override
    protected void calculate() {
        if (!filled()) {
            return;
        }
        // Fields hold supply voltage, Zener voltage and current in that order; for example 12, 5
        // and 0.5 give (12 - 5) / 0.5 = 14.0.
        tvResult.setText("R = " + ((value(0) - value(1)) / value(2)) + "\u2126");
    }
}
