package com.galdevex.electriccircuitcalc.activities;

import android.os.Bundle;

import com.galdevex.electriccircuitcalc.R;

/**
 * Resistivity of a conductor from its resistance, cross-section area and length: rho = R * A / L.
 */
public class Resistivity extends KeypadCalculator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_resistivity, "Resistivity", R.id.etfirst, R.id.etsecond, R.id.etthird);
    }

    @Override
    protected void calculate() {
        if (!filled()) {
            return;
        }
        tvResult.setText("\u03c1 = " + (value(0) * value(1) / value(2)) + " \u2126m");
    }
}
