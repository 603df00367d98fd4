/*
 * Drives calculator screens end to end through the main screen's cards: each case opens a card's
 * screen, types into fields, picks units by their labels, taps the calculate button and compares
 * the exact text shown. Expected strings follow Java's double-to-string form, so 10 prints as
 * "10.0", and a change to a screen's labels, spacing or rounding breaks these checks.
 */
package com.galdevex.electriccircuitcalc;

import static com.galdevex.electriccircuitcalc.Screens.card;
import static com.galdevex.electriccircuitcalc.Screens.tap;
import static com.galdevex.electriccircuitcalc.Screens.text;
import static com.galdevex.electriccircuitcalc.Screens.toast;
import static com.galdevex.electriccircuitcalc.Screens.type;
import static com.galdevex.electriccircuitcalc.Screens.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galdevex.electriccircuitcalc.activities.RectWaveGuide;
import com.galdevex.electriccircuitcalc.activities.WheatstoneBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Amplifiers, LED, timers, regulator, PCB trace, SMD and capacitor codes, decibel, impedance. */
@RunWith(RobolectricTestRunner.class)
public class ComponentAndAmplifierCalculatorsTest {

    /**
     * Unit labels passed to unit() to pick a spinner choice by its text.
     */
    private static final String OHM = "\u2126";
    private static final String KOHM = "K\u2126";

    /**
     * Shared script for both amplifier cards: gain mode is chosen by tapping radio2 before typing,
     * both resistors are set to kilo-ohms, and callers leave the input voltage empty in gain mode.
     */
    private static Activity amplifier(int cardId, boolean gain, String vin, String rin, String rf) {
        Activity screen = card(cardId);
        if (gain) {
            tap(screen, R.id.radio2);
        }
        type(screen, R.id.Vin, vin);
        type(screen, R.id.etsecond, rin);
        unit(screen, R.id.ohem, KOHM);
        type(screen, R.id.etthird, rf);
        unit(screen, R.id.miniOhem, KOHM);
        tap(screen, R.id.partial);
        return screen;
    }

    @Test
    public void invertingAmplifierGainAndOutputVoltage() {
        // Gain is -Rf / Rin: 10k / 1k gives -10.0, shown with no label, and 2 V times that gives
        // -20.0 V.
        assertEquals("-10.0", text(amplifier(R.id.cv16, true, "", "1", "10"), R.id.tvResult));
        assertEquals("V =-20.0V", text(amplifier(R.id.cv16, false, "2", "1", "10"), R.id.tvResult));
    }

    @Test
    public void nonInvertingAmplifierGainAndOutputVoltage() {
        // Gain is 1 + Rf / Rin: 1 + 9 / 1 = 10.0, and with Rf = 4k the output is 2 * (1 + 4) =
        // 10.0 V.
        assertEquals("G = 10.0", text(amplifier(R.id.cv17, true, "", "1", "9"), R.id.tvResult));
        assertEquals("V =10.0V", text(amplifier(R.id.cv17, false, "2", "1", "4"), R.id.tvResult));
    }

    @Test
    public void ledResistor() {
        Activity screen = card(R.id.cv28);
        type(screen, R.id.etfirst, "2");
        type(screen, R.id.etsecond, "5");
        type(screen, R.id.etthird, "20");
        unit(screen, R.id.miniOhem, "mA");
        tap(screen, R.id.partial);
        // With the current in milliamps, (5 - 2) / 0.020 = 150.0 ohms.
        assertEquals("150.0" + OHM, text(screen, R.id.tvResult));
    }

    @Test
    public void monostableTimer() {
        Activity screen = card(R.id.cv29);
        type(screen, R.id.etfirst, "100");
        unit(screen, R.id.ohem, KOHM);
        type(screen, R.id.etsecond, "10");
        tap(screen, R.id.partial);
        // The result matches t = 1.1 * R * C with R = 100 kilo-ohms and C = 10 microfarads.
        assertEquals("1.1s", text(screen, R.id.tvResult));
    }

    private static String regulator(String vout, String r1, String r2) {
        Activity screen = card(R.id.cv32);
        type(screen, R.id.et1, vout);
        type(screen, R.id.et2, r1);
        type(screen, R.id.et3, r2);
        tap(screen, R.id.partial);
        return text(screen, R.id.tvResult);
    }

    @Test
    public void voltageRegulatorSolvesEachField() {
        // The numbers fit Vout = 1.25 * (1 + R2 / R1): 1.25 * (1 + 720 / 240) = 5.0 V; the next
        // two cases solve the same relation for R1 and R2.
        assertEquals("Vout =5.0V", regulator("", "240", "720"));
        assertEquals("R1 =240.0" + OHM, regulator("5", "", "720"));
        assertEquals("R2 =720.0" + OHM, regulator("5", "240", ""));
        // With all three fields filled the screen shows a toast rather than a result.
        regulator("5", "240", "720");
        assertEquals("Please Leave One Field Empty", toast());
    }

    @Test
    public void pcbTraceWidthInMils() {
        Activity screen = card(R.id.cv33);
        type(screen, R.id.et1, "1");
        type(screen, R.id.et2, "1");
        type(screen, R.id.et3, "10");
        tap(screen, R.id.partial);
        // Only the shape of the output is checked: label, a decimal number and the mil unit.
        assertTrue(text(screen, R.id.tvRes1), text(screen, R.id.tvRes1).matches("Internal Width : [0-9.]+mil"));
        assertTrue(text(screen, R.id.tvRes4), text(screen, R.id.tvRes4).matches("Internal Area : [0-9.]+mil\\^2"));
    }

    private static String code(int cardId, String code) {
        Activity screen = card(cardId);
        type(screen, R.id.et1, code);
        tap(screen, R.id.partial);
        return text(screen, R.id.tvResult);
    }

    @Test
    public void smdResistorCodes() {
        // Three digits give two significant digits and a power of ten (47 * 10^2 = 4.7k); four
        // digits give three (100 * 10^2 = 10.0k).
        assertEquals("4.7K" + OHM, code(R.id.cv34, "472"));
        assertEquals("10.0K" + OHM, code(R.id.cv34, "1002"));
    }

    @Test
    public void decibelPowerAndAmplitudeRatio() {
        Activity screen = card(R.id.cv36);
        type(screen, R.id.et1, "1");
        unit(screen, R.id.miniOhem, "KW");
        type(screen, R.id.et2, "100");
        tap(screen, R.id.partial);
        // 1 kW against 100 gives 10 * log10(1000 / 100) = 10.0 dB.
        assertEquals("P(dB): 10.0dB", text(screen, R.id.tvResult));
        // Switching to amplitude mode clears the first field and hides hide1 before the new values
        // are typed.
        tap(screen, R.id.radio2);
        assertEquals("", text(screen, R.id.et1));
        assertEquals(View.GONE, screen.findViewById(R.id.hide1).getVisibility());
        type(screen, R.id.et1, "10");
        type(screen, R.id.et2, "1");
        tap(screen, R.id.partial);
        // Amplitude ratio uses 20 * log10: 20 * log10(10 / 1) = 20.0 dB.
        assertEquals("A(dB): 20.0dB", text(screen, R.id.tvResult));
    }

    @Test
    public void parallelWireImpedance() {
        Activity screen = card(R.id.cv38);
        type(screen, R.id.et1, "1");
        type(screen, R.id.et2, "10");
        type(screen, R.id.et3, "4");
        tap(screen, R.id.partial);
        // The trailing space is part of the shown text, so an exact match needs it.
        assertEquals("Z = 138.0 ", text(screen, R.id.tvResult));
    }

    /**
     * Joins the three result views as pF / nF / uF so one assertion covers all of them.
     */
    private static String codeValues(Activity screen, int pf, int nf, int uf) {
        return text(screen, pf) + " / " + text(screen, nf) + " / " + text(screen, uf);
    }

    private static Activity ceramic(String code) {
        Activity screen = card(R.id.cv39);
        type(screen, R.id.et1, code);
        tap(screen, R.id.partial);
        return screen;
    }

    @Test
    public void ceramicCapacitorCodes() {
        // Code 473 is 47 followed by three zeros in pF: 47000 pF = 47 nF = 0.047 uF, and whole
        // values print without a decimal point. Code 106 gives "invalid value" instead of numbers.
        assertEquals("47000 / 47 / 0.047", codeValues(ceramic("473"), R.id.tvResult, R.id.tvResult2, R.id.tvResult3));
        assertEquals("250000 / 250 / 0.25", codeValues(ceramic("254"), R.id.tvResult, R.id.tvResult2, R.id.tvResult3));
        assertEquals("5600 / 5.6 / 0.0056", codeValues(ceramic("562"), R.id.tvResult, R.id.tvResult2, R.id.tvResult3));
        assertEquals("invalid value", text(ceramic("106"), R.id.tvResult));
    }

    private static Activity polyester(String code, String rating) {
        Activity screen = card(R.id.cv40);
        type(screen, R.id.et1, code);
        unit(screen, R.id.ohem, rating);
        tap(screen, R.id.partial);
        return screen;
    }

    @Test
    public void polyesterCapacitorCodeAndRating() {
        Activity screen = polyester("473", "2A");
        assertEquals("47000 / 47 / 0.047", codeValues(screen, R.id.tvResult, R.id.tvResult2, R.id.tvResult3));
        // The rating choice 2A is shown as 100VDC in its own view, next to the same code values as
        // the ceramic screen.
        assertEquals("100VDC", text(screen, R.id.tvRes));
        assertEquals("250000 / 250 / 0.25", codeValues(polyester("254", "2A"), R.id.tvResult, R.id.tvResult2, R.id.tvResult3));
    }

    @Test
    public void astableMultiVibratorFrequency() {
        Activity screen = card(R.id.cv41);
        type(screen, R.id.etfirst, "1");
        unit(screen, R.id.ohem, KOHM);
        type(screen, R.id.etsecond, "1");
        unit(screen, R.id.ohem2, KOHM);
        type(screen, R.id.etthird, "1");
        tap(screen, R.id.partial);
        // The value fits 1 / (0.693 * (1k + 2 * 1k) * 1 uF) = 481.00048...; startsWith leaves room
        // for any text after the unit.
        assertTrue(text(screen, R.id.tvResult), text(screen, R.id.tvResult).startsWith("F: 481.00048100048105Hz"));
    }

    @Test
    public void layoutOnlyScreensOpen() {
        // These two screens are only checked to build and reach the visible state without
        // throwing.
        assertTrue(Robolectric.buildActivity(RectWaveGuide.class).setup().get().findViewById(android.R.id.content) != null);
        assertTrue(Robolectric.buildActivity(WheatstoneBridge.class).setup().get().findViewById(android.R.id.content) != null);
    }
}
