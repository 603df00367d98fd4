package com.galdevex.electriccircuitcalc.activities;

import android.os.Bundle;

import com.galdevex.electriccircuitcalc.R;

/**
 * Impedance of a microstrip line, the inverse of MicroStrip_Width's formula:
 * Z0 = 87 / sqrt(er + 1.41) * ln(5.98 * h / (0.8 * w + t)).
 */
public class MicroStrip extends KeypadCalculator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_micro_strip, "Micro Strip Impedance", R.id.et1, R.id.et2, R.id.et3, R.id.et4);
    }

    @Override
    protected void calculate() {
        if (!filled()) {
            return;
        }
        double w = value(0), t = value(1), h = value(2), er = value(3);
        double z0 = 87 / Math.sqrt(er + 1.41) * Math.log(5.98 * h / (0.8 * w + t));
        tvResult.setText("Z0 = " + z0 + "\u2126");
    }
}
