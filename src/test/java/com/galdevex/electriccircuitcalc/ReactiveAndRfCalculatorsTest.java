/*
 * Checks the reactive and RF calculator screens under Robolectric. Each test opens a screen from a
 * main-screen card, picks units in spinners, types on the screen's keypad and reads the result or
 * the latest toast. The LR filter screen recomputes on every key press, while the other screens
 * compute when the calculate button is tapped. Capacitance is built directly, and the expected
 * strings pin the exact double formatting, including rounding noise such as 7.069999999999999.
 */
package com.galdevex.electriccircuitcalc;

import static com.galdevex.electriccircuitcalc.Screens.card;
import static com.galdevex.electriccircuitcalc.Screens.tap;
import static com.galdevex.electriccircuitcalc.Screens.text;
import static com.galdevex.electriccircuitcalc.Screens.toast;
import static com.galdevex.electriccircuitcalc.Screens.type;
import static com.galdevex.electriccircuitcalc.Screens.unit;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galdevex.electriccircuitcalc.activities.Capacitance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LR filters, ripple, inductors, RMS, microstrip width, wave guide, transformer, reactance, resonance, capacitance. */
@RunWith(RobolectricTestRunner.class)
public class ReactiveAndRfCalculatorsTest {

    /**
     * These are the ohm sign and the Greek mu, as they appear in spinner items and in results.
     */
    private static final String OHM = "\u2126";
    private static final String MU = "\u03bc";

    /**
     * Types the values into the given fields in order but does not tap calculate. The values must
     * not outnumber the fields.
     */
    private static Activity fill(int cardId, int[] fields, String... values) {
        Activity screen = card(cardId);
        for (int i = 0; i < values.length; i++) {
            type(screen, fields[i], values[i]);
        }
        return screen;
    }

    private static final int[] FIRST_THREE = {R.id.etfirst, R.id.etsecond, R.id.etthird};

    @Test
    public void lrFiltersComputeAsYouType() {
        // No button is tapped here: the result updates while typing. The numbers fit R / (2πL)
        // with 1 kΩ and 10 mH: 1000 / (2π × 0.01) ≈ 15915.49 Hz.
        Activity screen = card(R.id.cvFifth);
        unit(screen, R.id.miniOhem, "mH");
        unit(screen, R.id.ohem, "K" + OHM);
        type(screen, R.id.etsecond, "10");
        type(screen, R.id.etfirst, "1");
        assertEquals("Frequency: 15915.494309189533Hz", text(screen, R.id.tvResult));
        // After the reset, the numbers fit 2πfL with 1 kHz and 10 mH: 2π × 1000 × 0.01 ≈ 62.83 Ω.
        // That means the mH unit picked before the reset still applies.
        tap(screen, R.id.btnReset);
        unit(screen, R.id.frequency, "KHz");
        type(screen, R.id.etsecond, "10");
        type(screen, R.id.etFrequency, "1");
        assertEquals("Reactance: 62.83185307179586" + OHM, text(screen, R.id.tvResult));
        // Typing two points makes the field's text unparseable, and the screen toasts right away.
        type(screen, R.id.etFrequency, "..");
        assertEquals("Invalid input", toast());
    }

    @Test
    public void rippleVoltage() {
        Activity screen = card(R.id.cv9);
        type(screen, R.id.etCurrent, "1");
        type(screen, R.id.etsecond, "1000");
        tap(screen, R.id.partial);
        // These two values give 2.4 V.
        assertEquals("2.4 V", text(screen, R.id.tvResult));
        tap(screen, R.id.btnReset);
        type(screen, R.id.etCurrent, "1");
        // A lone point in the second field is rejected once calculate is tapped.
        type(screen, R.id.etsecond, ".");
        tap(screen, R.id.partial);
        assertEquals("Invalid input", toast());
    }

    @Test
    public void spiralInductorBothWays() {
        Activity screen = fill(R.id.cv10, new int[]{R.id.etr, R.id.etw, R.id.etN}, "1", "1", "10");
        tap(screen, R.id.partial);
        // r²N² / (8r + 11w) = 1 × 100 / 19 ≈ 5.263 μH.
        assertEquals("5.2631578947368425\u03bcH", text(screen, R.id.tvResult));
        // The second radio button switches the screen to the other direction, so the label changes
        // to ask for L.
        tap(screen, R.id.radio2);
        assertEquals("Enter Value of ' L ' :", text(screen, R.id.tvN));
    }

    @Test
    public void rmsFromPeakAndPeakFromRms() {
        Activity screen = card(R.id.cv11);
        type(screen, R.id.etiv_not, "10");
        tap(screen, R.id.partial);
        // Peak 10 × 0.707 gives 7.07, shown with float noise.
        assertEquals("7.069999999999999A", text(screen, R.id.tvResult));
        tap(screen, R.id.radio2);
        assertEquals("Enter Value of ' V ' :", text(screen, R.id.tvw));
        tap(screen, R.id.btnReset);
        type(screen, R.id.etIV, "7.07");
        tap(screen, R.id.partial);
        // 7.07 / 0.707 gives back about 10 V.
        assertEquals("10.000000000000002V", text(screen, R.id.tvResult));
        // Both fields now hold values, so nothing is left to solve.
        type(screen, R.id.etiv_not, "1");
        tap(screen, R.id.partial);
        assertEquals("Please Leave One Field Empty", toast());
    }

    @Test
    public void microStripWidth() {
        Activity screen = fill(R.id.cv12, new int[]{R.id.et1, R.id.et2, R.id.et3, R.id.et4}, "50", "0.035", "1.6", "4.4");
        tap(screen, R.id.partial);
        // This is the inverse of the microstrip impedance case: width 2.951 there gives about
        // 49.97 Ω, and 50 Ω here gives width 2.951.
        assertEquals("w = 2.9512745304892625m", text(screen, R.id.tvResult));
    }

    @Test
    public void waveGuideFromRadiusAndRadiusFromFrequency() {
        Activity screen = card(R.id.cv14);
        // 1 cm is taken as 0.01 m. Frequency and radius are inversely related, so f × r stays at
        // about 8.785E7. With 1000 MHz that gives r = 8.785E7 / 1E9 ≈ 0.08785 m.
        unit(screen, R.id.ohem, "cm");
        type(screen, R.id.etfirst, "1");
        tap(screen, R.id.partial);
        assertEquals("f =8.785000707187057E9Hz", text(screen, R.id.tvResult));
        tap(screen, R.id.btnReset);
        unit(screen, R.id.miniOhem, "MHz");
        type(screen, R.id.etsecond, "1000");
        tap(screen, R.id.partial);
        assertEquals("r = 0.08785000707187059m", text(screen, R.id.tvResult));
    }

    @Test
    public void transformerTurns() {
        Activity screen = fill(R.id.cv15, new int[]{R.id.c1, R.id.c2, R.id.c3}, "2", "100", "4");
        tap(screen, R.id.partial);
        // The second case fills the fourth field and leaves the first empty, solving the same
        // relation backwards to 2.0 V from 200.
        assertEquals("200.0", text(screen, R.id.tvResult));
        tap(screen, R.id.btnReset);
        type(screen, R.id.c2, "100");
        type(screen, R.id.c3, "4");
        type(screen, R.id.c4, "200");
        tap(screen, R.id.partial);
        assertEquals("2.0V", text(screen, R.id.tvResult));
    }

    @Test
    public void airCoreInductance() {
        Activity screen = card(R.id.cv19);
        // The second radio button must be selected before typing, because it sets which quantity
        // the three fields describe.
        tap(screen, R.id.radio2);
        type(screen, R.id.et1, "1");
        type(screen, R.id.et2, "2");
        type(screen, R.id.et3, "10");
        tap(screen, R.id.partial);
        assertEquals("L = 1.0204081632653061\u03bcH", text(screen, R.id.tvResult));
        // Typing ".." makes the first field's text not a number, so calculate toasts instead of
        // computing.
        type(screen, R.id.et1, "..");
        tap(screen, R.id.partial);
        assertEquals("Invalid input", toast());
    }

    @Test
    public void inductiveReactance() {
        Activity screen = card(R.id.cv20);
        unit(screen, R.id.miniOhem, "mH");
        type(screen, R.id.etfirst, "50");
        type(screen, R.id.etsecond, "100");
        tap(screen, R.id.partial);
        // The result fits 2πfL with 50 mH and 100 Hz: 2π × 100 × 0.05 ≈ 31.416 Ω.
        assertEquals("31.415926535897935" + OHM, text(screen, R.id.tvResult));
    }

    @Test
    public void capacitiveReactance() {
        Activity screen = card(R.id.cv21);
        unit(screen, R.id.ohem, "KHz");
        type(screen, R.id.etfirst, "1");
        type(screen, R.id.etsecond, "1");
        tap(screen, R.id.partial);
        // The result fits 1 / (2πfC) with 1 kHz and 1 μF: 1 / (2π × 1000 × 1E-6) ≈ 159.15 Ω.
        assertEquals("159.15494309189535" + OHM, text(screen, R.id.tvResult));
    }

    @Test
    public void resonanceFrequencyAndEmptyField() {
        Activity screen = fill(R.id.cv24, FIRST_THREE, "1", "1");
        tap(screen, R.id.partial);
        // The result fits 1 / (2π√(LC)) with 1 mH and 1 μF: 1 / (2π × √1E-9) ≈ 5033 Hz, shown as
        // 5.033 kHz.
        assertEquals("fo = 5.033 kHz", text(screen, R.id.tvResult));
        // Delete removes the single digit from the focused second field. That leaves it empty, and
        // this screen requires every field.
        tap(screen, R.id.btnDel);
        tap(screen, R.id.partial);
        assertEquals("All fields are required", toast());
    }

    /**
     * Builds the Capacitance screen directly and picks both units before typing. An empty string
     * types nothing, so that field stays empty and is the one solved.
     */
    private static String capacitance(String q, String c, String cUnit, String v, String vUnit) {
        Activity screen = Robolectric.buildActivity(Capacitance.class).setup().get();
        unit(screen, R.id.miniOhem, cUnit);
        unit(screen, R.id.miniOhem2, vUnit);
        type(screen, R.id.etfirst, q);
        type(screen, R.id.etsecond, c);
        type(screen, R.id.etthird, v);
        tap(screen, R.id.partial);
        return text(screen, R.id.tvResult);
    }

    @Test
    public void capacitanceSolvesChargeCapacitanceAndVoltageInEveryUnit() {
        // Q = C·V, for example 10 μF × 5 V = 5.0E-5 and 10 μF × 5 kV = 0.05. The scale of each
        // unit shows up in the exponent.
        assertEquals("Q: 5.0E-5", capacitance("", "10", MU + "F", "5", "V"));
        assertEquals("Q: 5.0E-8", capacitance("", "10", "nF", "5", "V"));
        assertEquals("Q: 5.0E-11", capacitance("", "10", "pF", "5", "V"));
        assertEquals("Q: 0.05", capacitance("", "10", MU + "F", "5", "kV"));
        // C = Q/V with the voltage unit applied: 0.001 / 2 = 5.0E-4, 0.001 / 0.002 = 0.5 and 0.001
        // / 2E6 = 5.0E-10.
        assertEquals("C: 5.0E-4F", capacitance("0.001", "", MU + "F", "2", "V"));
        assertEquals("C: 0.5F", capacitance("0.001", "", MU + "F", "2", "mV"));
        assertEquals("C: 5.0E-10F", capacitance("0.001", "", MU + "F", "2", "MV"));
        // V = Q/C with the capacitance unit applied: 2 / 4E-9 = 5.0E8 and 2 / 4E-6 = 500000.0.
        assertEquals("V: 5.0E8v", capacitance("2", "4", "nF", "", "V"));
        assertEquals("V: 500000.0v", capacitance("2", "4", MU + "F", "", "V"));
        assertEquals("V: 5.0E11v", capacitance("2", "4", "pF", "", "V"));
    }
}
