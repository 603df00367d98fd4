/*
 * Reuses the Formula screen with a voltage title and the series-circuit formulas, one per line.
 */
package com.galdevex.electriccircuitcalc.activities;

/**
 * Formulas behind the Voltage calculator.
 */
public class FormulaVoltage extends Formula {

    @Override
    protected String title() {
        return "Voltage Formula";
    }

    @Override
    protected String formulas() {
        return "V = I*R\nResistors in series: R = R1 + R2 + ...\nVn = I*Rn";
    }
}
