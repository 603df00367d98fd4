package com.galdevex.electriccircuitcalc.activities;

import android.os.Bundle;

import com.galdevex.electriccircuitcalc.R;

/**
 * DC power from voltage and current: the one field left empty is computed from the other two
 * (P = V * I, V = P / I, I = P / V).
 */
public class DirectCurrentPower extends KeypadCalculator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_direct_current_power, "DC Power", R.id.etVoltage, R.id.etCurrent, R.id.etPower);
    }

    @Override
    protected void calculate() {
        if (emptyFields() == 0) {
            toast(R.string.leave_one_field_empty);
        } else if (emptyFields() > 1) {
            toast(R.string.all_are_required);
        } else if (fields[2].getText().toString().isEmpty()) {
            tvResult.setText("P = " + (value(0) * value(1)) + " W");
        } else if (fields[0].getText().toString().isEmpty()) {
            tvResult.setText("V = " + (value(2) / value(1)) + " V");
        } else {
            tvResult.setText("I = " + (value(2) / value(0)) + " A");
        }
    }
}
