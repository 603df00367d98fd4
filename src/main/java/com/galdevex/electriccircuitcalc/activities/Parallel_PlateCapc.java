package com.galdevex.electriccircuitcalc.activities;

import android.os.Bundle;

import com.galdevex.electriccircuitcalc.R;

/**
 * Capacitance of a parallel plate capacitor: C = e0 * er * A / d, with e0 = 8.854e-12 F/m.
 */
public class Parallel_PlateCapc extends KeypadCalculator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_parallel_plate_capc, "Parallel Plate Capacitor", R.id.etfirst, R.id.etsecond, R.id.etthird);
    }

    @Override
    protected void calculate() {
        if (!filled()) {
            return;
        }
        tvResult.setText("C = " + (8.854e-12 * value(0) * value(1) / value(2)) + " F");
    }
}
