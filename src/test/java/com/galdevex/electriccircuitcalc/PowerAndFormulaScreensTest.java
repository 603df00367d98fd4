/*
 * Drives calculator screens under Robolectric the way a user would: each test taps a card on a
 * freshly built main screen, types digits on the screen's own keypad buttons, taps the calculate
 * button, then reads the result text or the latest toast. Because every card call builds a new
 * main screen, the tests share no state. The formula test also checks that the home item finishes
 * a formula screen, and that the formula menu item of each of three calculators starts its
 * matching formula screen.
 */
package com.galdevex.electriccircuitcalc;

import static com.galdevex.electriccircuitcalc.Screens.card;
import static com.galdevex.electriccircuitcalc.Screens.menu;
import static com.galdevex.electriccircuitcalc.Screens.next;
import static com.galdevex.electriccircuitcalc.Screens.tap;
import static com.galdevex.electriccircuitcalc.Screens.text;
import static com.galdevex.electriccircuitcalc.Screens.toast;
import static com.galdevex.electriccircuitcalc.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MenuItem;

import com.galdevex.electriccircuitcalc.activities.Current;
import com.galdevex.electriccircuitcalc.activities.Formula;
import com.galdevex.electriccircuitcalc.activities.FormulaCurrent;
import com.galdevex.electriccircuitcalc.activities.FormulaResistance;
import com.galdevex.electriccircuitcalc.activities.FormulaVoltage;
import com.galdevex.electriccircuitcalc.activities.Resistance;
import com.galdevex.electriccircuitcalc.activities.Voltage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * DC and AC power, microstrip impedance, slew rate, plate capacitor, resistivity, Zener diode,
 * and the formula screens opened from the main screen and the calculators' menus.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerAndFormulaScreensTest {

    /**
     * Fills up to three fields in the fixed order first, second, third and then taps the calculate
     * button. Passing fewer values leaves the later fields empty, which is how acPower reaches the
     * required-fields toast. More than three values would run past the array and throw.
     */
    private static Activity calculate(int cardId, String... values) {
        Activity screen = card(cardId);
        int[] fields = {R.id.etfirst, R.id.etsecond, R.id.etthird};
        for (int i = 0; i < values.length; i++) {
            type(screen, fields[i], values[i]);
        }
        tap(screen, R.id.partial);
        return screen;
    }

    @Test
    public void dcPowerSolvesTheEmptyField() {
        Activity screen = card(R.id.cvEleventh);
        type(screen, R.id.etVoltage, "12");
        type(screen, R.id.etCurrent, "2");
        // Voltage and current are filled and power is left empty, so power is solved: 12 V × 2 A =
        // 24.0 W.
        tap(screen, R.id.partial);
        assertEquals("P = 24.0 W", text(screen, R.id.tvResult));
        // Reset clears the fields so that the next case leaves a different field empty; 24 W / 2 A
        // then gives V = 12.0 V.
        tap(screen, R.id.btnReset);
        type(screen, R.id.etPower, "24");
        type(screen, R.id.etCurrent, "2");
        tap(screen, R.id.partial);
        assertEquals("V = 12.0 V", text(screen, R.id.tvResult));
        // All three fields now hold values, so there is nothing to solve and the screen shows a
        // toast instead.
        type(screen, R.id.etVoltage, "12");
        tap(screen, R.id.partial);
        assertEquals("Please Leave One Field Empty", toast());
    }

    @Test
    public void acPower() {
        // 230 V × 5 A × 0.8 power factor = 920.0 W.
        assertEquals("P = 920.0 W", text(calculate(R.id.cv31, "230", "5", "0.8"), R.id.tvResult));
        // The third field stays empty here, which this screen rejects rather than solving for it.
        calculate(R.id.cv31, "230", "5");
        assertEquals("All fields are required", toast());
    }

    @Test
    public void microStripImpedance() {
        Activity screen = card(R.id.cv13);
        type(screen, R.id.et1, "2.951");
        type(screen, R.id.et2, "0.035");
        type(screen, R.id.et3, "1.6");
        type(screen, R.id.et4, "4.4");
        tap(screen, R.id.partial);
        // Only the leading digits are pinned. The message argument shows the actual text when the
        // check fails.
        assertTrue(text(screen, R.id.tvResult), text(screen, R.id.tvResult).startsWith("Z0 = 49.97"));
    }

    @Test
    public void slewRate() {
        // 2π × 10000 × 10 ≈ 628318.5 V/s, which is shown as 0.628… V/μs.
        assertEquals("SR = 0.6283185307179587 V/\u03bcs", text(calculate(R.id.cv30, "10000", "10"), R.id.tvResult));
    }

    @Test
    public void parallelPlateCapacitor() {
        // The result equals 8.854E-12 × 1 × 1 / 0.001 = 8.854E-9 F.
        assertEquals("C = 8.854E-9 F", text(calculate(R.id.cv37, "1", "1", "0.001"), R.id.tvResult));
    }

    @Test
    public void resistivity() {
        // Resistance times area over length: 1 × 0.000001 / 1 = 1.0E-6 Ωm.
        assertEquals("\u03c1 = 1.0E-6 \u2126m", text(calculate(R.id.cv35, "1", "0.000001", "1"), R.id.tvResult));
    }

    @Test
    public void zenerResistorAndBadNumber() {
        // (12 − 5.1) / 0.02 = 345.0 Ω. A lone decimal point in the second field cannot be parsed,
        // so the next case toasts.
        assertEquals("R = 345.0\u2126", text(calculate(R.id.cv18, "12", "5.1", "0.02"), R.id.tvResult));
        calculate(R.id.cv18, "12", ".", "0.02");
        assertEquals("Invalid input", toast());
    }

    @Test
    public void formulaScreensOpenFromCardAndMenus() {
        Activity formula = card(R.id.cvfourth);
        assertEquals(Formula.class, formula.getClass());
        assertTrue(text(formula, R.id.tvFormula).contains("P = V^2/R"));
        // The home item is the action-bar up button, and selecting it must finish the formula
        // screen.
        formula.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(formula.isFinishing());

        Class<?>[][] pairs = {{Current.class, FormulaCurrent.class}, {Voltage.class, FormulaVoltage.class},
                {Resistance.class, FormulaResistance.class}};
        for (Class<?>[] pair : pairs) {
            // asSubclass is needed because the array holds Class<?>. setup() runs the lifecycle
            // far enough that the options menu can be built.
            Activity calculator = Robolectric.buildActivity(pair[0].asSubclass(Activity.class)).setup().get();
            menu(calculator, R.id.formula);
            assertEquals(pair[1], next(calculator).getClass());
        }
    }
}
