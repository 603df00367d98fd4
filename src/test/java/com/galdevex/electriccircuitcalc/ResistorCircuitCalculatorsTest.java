/*
 * Checks the resistor-circuit calculator screens under Robolectric by tapping main-screen cards,
 * typing on each screen's keypad and reading results or toasts. Several fields accept lists of
 * values separated by commas, and a slash typed through the divide button enters a fraction. The
 * total, partial, series and parallel buttons combine those values in different ways. Unit
 * spinners scale values by powers of ten, and spinner choices survive a reset, which some expected
 * values depend on.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Current, Voltage, Resistance, OhmsLaw, series and parallel parts, dividers, star and delta, LRC. */
@RunWith(RobolectricTestRunner.class)
public class ResistorCircuitCalculatorsTest {

    private static final String OHM = "\u2126";

    @Test
    public void currentTotalPartialAndBadValue() {
        Activity screen = card(R.id.cvfirst);
        type(screen, R.id.etfirst, "12");
        // The list "4,4" in the second field gives a total of 12/4 + 12/4 = 6.0.
        type(screen, R.id.etsecond, "4,4");
        tap(screen, R.id.total);
        assertEquals("6.0", text(screen, R.id.tvResult));
        tap(screen, R.id.btnReset);
        type(screen, R.id.etfirst, "10");
        // "1/2" is read as 0.5, so partial gives 10/3 rounded to 3.333 and 10/0.5 = 20.0, joined
        // by a comma.
        type(screen, R.id.etsecond, "3,1/2");
        tap(screen, R.id.partial);
        assertEquals("3.333,20.0", text(screen, R.id.tvResult));
        tap(screen, R.id.btnReset);
        // With the second field empty, total toasts and leaves the result blank; a lone point
        // fails the same way.
        type(screen, R.id.etfirst, "12");
        tap(screen, R.id.total);
        assertEquals("Value is not valid!", toast());
        assertEquals("", text(screen, R.id.tvResult));
        type(screen, R.id.etsecond, ".");
        tap(screen, R.id.total);
        assertEquals("Value is not valid!", toast());
    }

    @Test
    public void voltageTotalAndPartial() {
        Activity screen = card(R.id.cvsecond);
        type(screen, R.id.etfirst, "1.5");
        // Total is 1.5 × (2 + 3) = 7.5; partial lists 1.5 × 2 and 1.5 × 3.
        type(screen, R.id.etsecond, "2,3");
        tap(screen, R.id.total);
        assertEquals("7.5", text(screen, R.id.tvResult));
        tap(screen, R.id.partial);
        assertEquals("3.0,4.5", text(screen, R.id.tvResult));
    }

    @Test
    public void resistanceSeriesAndParallel() {
        Activity screen = card(R.id.cvthird);
        // The series sum is 1 + 2/4 + 3 = 4.5.
        type(screen, R.id.etx1, "1,2/4,3");
        tap(screen, R.id.series);
        assertEquals("4.5", text(screen, R.id.tvResult));
        tap(screen, R.id.btnReset);
        type(screen, R.id.etx1, "1,23");
        // Delete drops the trailing 3, leaving "1,2". In parallel, 1·2 / 3 is rounded to 0.667.
        tap(screen, R.id.btnDel);
        tap(screen, R.id.parallel);
        assertEquals("0.667", text(screen, R.id.tvResult));
    }

    @Test
    public void ohmsLawSolvesTheEmptyField() {
        Activity screen = card(R.id.cvTenth);
        // The result appears without a tap, since this screen solves as you type: 12 V / 4 Ω =
        // 3.0.
        type(screen, R.id.etVoltage, "12");
        type(screen, R.id.etResistance, "4");
        assertEquals("3.0", text(screen, R.id.tvResult));
        tap(screen, R.id.btnReset);
        type(screen, R.id.etCurrent, "2");
        type(screen, R.id.etResistance, "5");
        // 2 A × 5 Ω = 10.0 V once calculate is tapped.
        tap(screen, R.id.partial);
        assertEquals("10.0", text(screen, R.id.tvResult));
        type(screen, R.id.etVoltage, "10");
        tap(screen, R.id.partial);
        // The expected toast text for this screen ends in a space.
        assertEquals("Please Leave One Field Empty ", toast());
        tap(screen, R.id.btnReset);
        type(screen, R.id.etVoltage, "12");
        // A lone point in a field is rejected while typing, without any tap.
        type(screen, R.id.etResistance, ".");
        assertEquals("Invalid input", toast());
    }

    /**
     * Fills two fields and taps calculate, returning the result text.
     */
    private static String total(int cardId, int first, int second, String a, String b) {
        Activity screen = card(cardId);
        type(screen, first, a);
        type(screen, second, b);
        tap(screen, R.id.partial);
        return text(screen, R.id.tvResult);
    }

    @Test
    public void seriesAndParallelParts() {
        assertEquals("320.0" + OHM, total(R.id.cvNinth, R.id.c1, R.id.c2, "100", "220"));
        // This screen writes the unit as Greek capital omega, not the ohm sign. 6 Ω in parallel
        // with 3 Ω gives 18/9 = 2.0 Ω.
        assertEquals("2.0\u03a9", total(R.id.cvSixth, R.id.r1, R.id.r2, "6", "3"));
        // Two 10 μF capacitors in series give 5.0 μF; in parallel, 2 + 3.5 gives 5.5 μF.
        assertEquals("5.0\u03bcF", total(R.id.cvSeventh, R.id.c1, R.id.c3, "10", "10"));
        assertEquals("5.5\u03bcF", total(R.id.cvEigth, R.id.c1, R.id.c7, "2", "3.5"));
    }

    @Test
    public void currentDividerScalesUnits() {
        Activity screen = card(R.id.cv22);
        type(screen, R.id.etfirst, "1");
        unit(screen, R.id.ohem, "K" + OHM);
        type(screen, R.id.etsecond, "3");
        unit(screen, R.id.miniOhem, "K" + OHM);
        type(screen, R.id.etthird, "4");
        tap(screen, R.id.partial);
        assertEquals("3.0A", text(screen, R.id.tvResult));
        assertEquals("1.0A", text(screen, R.id.tvResult2));
        // Switching the output unit to mA changes 3.0 to 0.003, a factor of 1000.
        unit(screen, R.id.miniOhem2, "mA");
        tap(screen, R.id.partial);
        assertEquals("0.003A", text(screen, R.id.tvResult));
    }

    @Test
    public void voltageDividerSolvesTheEmptyField() {
        Activity screen = card(R.id.cv23);
        type(screen, R.id.Vin, "10");
        type(screen, R.id.etsecond, "1");
        unit(screen, R.id.ohem, "K" + OHM);
        type(screen, R.id.etthird, "1");
        unit(screen, R.id.miniOhem, "K" + OHM);
        tap(screen, R.id.partial);
        // Equal 1 kΩ resistors halve 10 V.
        assertEquals("Vout : 5.0V", text(screen, R.id.tvResult));
        tap(screen, R.id.btnReset);
        // The result fits R1 = R2 (Vin − Vout) / Vout with R2 = 1 kΩ: 1000 × 8 / 4 = 2000. So the
        // kΩ unit picked before the reset still applies.
        type(screen, R.id.Vin, "12");
        type(screen, R.id.Vout, "4");
        type(screen, R.id.etthird, "1");
        tap(screen, R.id.partial);
        assertEquals("R1 : 2000.0" + OHM, text(screen, R.id.tvResult));
        // With every field filled, nothing is solved and a toast is shown.
        type(screen, R.id.etsecond, "1");
        tap(screen, R.id.partial);
        assertEquals("Please Leave One Field Empty", toast());
    }

    /**
     * Types 10, 20 and 30, then gives all three spinners the same unit before calculating.
     */
    private static Activity threeResistors(int cardId, String unit) {
        Activity screen = card(cardId);
        type(screen, R.id.etfirst, "10");
        type(screen, R.id.etsecond, "20");
        type(screen, R.id.etthird, "30");
        unit(screen, R.id.ohem, unit);
        unit(screen, R.id.miniOhem, unit);
        unit(screen, R.id.miniOhem2, unit);
        tap(screen, R.id.partial);
        return screen;
    }

    @Test
    public void deltaToStar() {
        Activity screen = threeResistors(R.id.cv26, OHM);
        // Each star value is a product of two delta values over their sum of 60: 20·30/60 = 10,
        // 10·30/60 = 5 and 10·20/60 ≈ 3.33.
        assertEquals("10.0" + OHM, text(screen, R.id.tvRes1));
        assertEquals("5.0" + OHM, text(screen, R.id.tvRes2));
        assertEquals("3.3333333333333335" + OHM, text(screen, R.id.tvRes3));
        // In kΩ, 10 becomes 10000.
        assertEquals("10000.0" + OHM, text(threeResistors(R.id.cv26, "K" + OHM), R.id.tvRes1));
    }

    @Test
    public void starToDelta() {
        Activity screen = threeResistors(R.id.cv27, OHM);
        // The sum of the pairwise products is 200 + 600 + 300 = 1100. Dividing it by 10, 20 and 30
        // gives 110, 55 and 36.67.
        assertEquals("110.0" + OHM, text(screen, R.id.tvRes1));
        assertEquals("55.0" + OHM, text(screen, R.id.tvRes2));
        assertEquals("36.66666666666667" + OHM, text(screen, R.id.tvRes3));
        // In MΩ the products scale by 1E12 and the divisor by 1E6, so 1100E12 / 10E6 = 1.1E8.
        assertEquals("1.1E8" + OHM, text(threeResistors(R.id.cv27, "M" + OHM), R.id.tvRes1));
    }

    @Test
    public void lrcImpedanceAndEmptyField() {
        Activity screen = card(R.id.cv25);
        type(screen, R.id.etfirst, "5");
        type(screen, R.id.etsecond, "2");
        type(screen, R.id.etthird, "4");
        tap(screen, R.id.partial);
        // The results fit √(third² + (first − second)²), for example √(4² + 3²) = 5.
        assertEquals("5.0" + OHM, text(screen, R.id.tvResult));
        tap(screen, R.id.btnReset);
        type(screen, R.id.etfirst, "1");
        unit(screen, R.id.miniOhem2, "K" + OHM);
        type(screen, R.id.etsecond, "400");
        type(screen, R.id.etthird, "800");
        tap(screen, R.id.partial);
        // The first field is read in kΩ: √(800² + (1000 − 400)²) = 1000.
        assertEquals("1000.0" + OHM, text(screen, R.id.tvResult));
        tap(screen, R.id.btnReset);
        type(screen, R.id.etfirst, "3");
        type(screen, R.id.etsecond, "7");
        unit(screen, R.id.ohem, "K" + OHM);
        type(screen, R.id.etthird, "3");
        unit(screen, R.id.miniOhem, "K" + OHM);
        tap(screen, R.id.partial);
        // The kΩ picked for the first field in the previous case still applies: √(3000² + (3000 −
        // 7000)²) = 5000.
        assertEquals("5000.0" + OHM, text(screen, R.id.tvResult));
        // Delete empties the focused third field, which held a single digit.
        tap(screen, R.id.btnDel);
        tap(screen, R.id.partial);
        assertEquals("All fields are required", toast());
    }
}
