/*
 * Reuses the Formula screen with a resistance title and the series and parallel sums, one per
 * line.
 */
package com.galdevex.electriccircuitcalc.activities;

/**
 * Formulas behind the Resistance calculator.
 */
public class FormulaResistance extends Formula {

    @Override
    protected String title() {
        return "Resistance Formula";
    }

    @Override
    protected String formulas() {
        return "Series: R = R1 + R2 + ...\nParallel: 1/R = 1/R1 + 1/R2 + ...";
    }
}
