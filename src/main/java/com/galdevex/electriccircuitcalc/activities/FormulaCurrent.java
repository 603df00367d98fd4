/*
 * Reuses the Formula screen with a current title and text; each \n starts a new line on screen.
 */
package com.galdevex.electriccircuitcalc.activities;

/**
 * Formulas behind the Current calculator.
 */
public class FormulaCurrent extends Formula {

    @Override
    protected String title() {
        return "Current Formula";
    }

    @Override
    protected String formulas() {
        return "I = V/R\nResistors in parallel: 1/R = 1/R1 + 1/R2 + ...\nIn = V/Rn";
    }
}
