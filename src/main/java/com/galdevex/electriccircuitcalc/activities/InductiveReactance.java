/*
 * Solves X = 2πfL for whichever of frequency, inductance or inductive reactance is left blank on a
 * calculator screen. Because the soft keyboard is suppressed, the screen's own digit, point,
 * delete and reset buttons edit the focused field through add_string_break. On the calculate
 * button, onClick checks which two fields are filled and calls func_xl, func_F or func_L. Each one
 * parses its two fields, scales them to hertz, henries or ohms from the spinner labels, and writes
 * the result with a unit suffix to the result view. A banner ad is loaded in onCreate and
 * destroyed in onDestroy.
 */
package com.galdevex.electriccircuitcalc.activities;

import static java.lang.Math.PI;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdView;
import com.galdevex.electriccircuitcalc.R;

/**
 * This activity is the single click listener for every keypad button, and onClick tells the
 * buttons apart by reference comparison.
 */
public class InductiveReactance extends AppCompatActivity implements View.OnClickListener {
    /**
     * Hold inputs after conversion to hertz, henries and ohms; each func_ method overwrites the
     * fields it uses before calling a calculate method, so a stale value from an earlier press is
     * never read.
     */
    double reactance, frequency, reactanceL, inductanceXl, inductanceScale, inductance, inductanceInput,
            frequencyL;
    private MaxAdView maxAdView;
    private LinearLayout adContainer;
    private AdView adView;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, btnPoint,
            btnReset, btnDel, btnMoreApps, btnPartial, btnComma, btnTotal;
    /**
     * et1 takes frequency, et2 inductance and et3 reactance, as shown by the spinner each one is
     * paired with in the func_ methods.
     */
    private EditText et1, et2, et3;
    private TextView tvRes;
    private Button total;
    Spinner sF, sL, sXl;
    /**
     * Unit codes are 0 for the base unit, 1 for the thousand or milli prefix, 2 for the million or
     * micro prefix, or 65535 when a label matches no case.
     */
    char inductanceUnit, frequencyUnit, reactanceUnit, reactanceUnitL, frequencyUnitL, inductanceUnitXl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inductive_reactance);
        // init must come before hideSoftKeyboard, which dereferences the EditText fields that init
        // assigns.
        init();
        hideSoftKeyboard();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Inductive Reactance");

        loadBannerAds();
    }

    /**
     * Any exception during banner setup is printed and swallowed, so the calculator still opens
     * without an ad.
     */
    private void loadBannerAds() {
        try {
            maxAdView = findViewById(R.id.applovin_banner);
            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // The banner is made visible here once an ad has loaded; every other callback
                    // below does nothing.
                    maxAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }
            });
            maxAdView.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {

        et1 = findViewById(R.id.etfirst);
        et2 = findViewById(R.id.etsecond);
        et3 = findViewById(R.id.etthird);
        tvRes = findViewById(R.id.tvResult);

        button0 = findViewById(R.id.btnZero);
        button1 = findViewById(R.id.btnOne);
        button2 = findViewById(R.id.btnTwo);
        button3 = findViewById(R.id.btnThree);
        button4 = findViewById(R.id.btnFour);
        button5 = findViewById(R.id.btnFive);
        button6 = findViewById(R.id.btnSix);
        button7 = findViewById(R.id.btnSeven);
        button8 = findViewById(R.id.btnEight);
        button9 = findViewById(R.id.btnNine);
        btnPoint = findViewById(R.id.btnPoint);
        btnReset = findViewById(R.id.btnReset);
        btnDel = findViewById(R.id.btnDel);
        btnMoreApps = findViewById(R.id.btnMoreApps);
        btnPartial = findViewById(R.id.partial);

        sF = findViewById(R.id.ohem);
        sL = findViewById(R.id.miniOhem);
        sXl = findViewById(R.id.miniOhem2);

        //setting onclick listeners for button
        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        btnPoint.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        btnMoreApps.setOnClickListener(this);
        btnPartial.setOnClickListener(this);

        // The label strings in these arrays must match the case strings in the func_ methods
        // exactly; otherwise the value is treated as already in the base unit.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.funits, R.layout.spinner_row);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sF.setAdapter(adapter);

        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.lunits, R.layout.spinner_row);
        adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sL.setAdapter(adapter2);

        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.runits, R.layout.spinner_row);
        adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sXl.setAdapter(adapter3);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the toolbar up arrow, back navigation runs and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void hideSoftKeyboard() {

        // From API 21 the fields keep focus and a cursor but no soft keyboard opens; older
        // versions fall back to making the text selectable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            et2.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);
        } else {
            et2.setTextIsSelectable(true);
            et1.setTextIsSelectable(true);
            et3.setTextIsSelectable(true);
        }
// Hide soft keyboard
    }

    @Override
    public void onClick(View v) {

        // Digits and the point are inserted at the cursor of the focused field rather than
        // appended.
        if (v == button0)
            add_string_break("0");

        else if (v == button1)
            add_string_break("1");

        else if (v == button2)
            add_string_break("2");

        else if (v == button3)
            add_string_break("3");

        else if (v == button4)
            add_string_break("4");

        else if (v == button5)
            add_string_break("5");

        else if (v == button6)
            add_string_break("6");

        else if (v == button7)
            add_string_break("7");

        else if (v == button8)
            add_string_break("8");

        else if (v == button9)
            add_string_break("9");

        else if (v == btnPoint)
            add_string_break(".");
        else if (v == btnReset) { // reset
            // Reset clears all three inputs and the last result.
            et1.setText("");
            et2.setText("");
            et3.setText("");
            tvRes.setText("");
        } else if (v == btnDel) { //del
            add_string_break("del");
        } else if (v == btnMoreApps) {
            // no action
        } else if (v == btnPartial) {
            try {
                // These checks only show toasts and do not return, so the calculation tests below
                // still run afterwards.
                if ((et1.getText().toString().isEmpty()) && (et2.getText().toString().isEmpty())
                        && (et3.getText().toString().isEmpty())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Values ", Toast.LENGTH_SHORT).show();
                }
                if (((!et1.getText().toString().isEmpty()) && (!et2.getText().toString().isEmpty())
                        && (!et3.getText().toString().isEmpty()))) {
                    Toast.makeText(getApplicationContext(), "Please Leave One Field Empty ", Toast.LENGTH_SHORT).show();
                }

                // With exactly two fields filled, only one of these three tests passes. With all
                // three filled, all three functions run in turn, and func_L's inductance is what
                // remains in the result view.
                if ((!(et1.getText().toString().isEmpty())) && (!(et2.getText().toString().isEmpty()))) {

                    func_xl();
                }
                if ((!(et2.getText().toString().isEmpty())) && (!(et3.getText().toString().isEmpty()))) {

                    func_F();
                }
                if ((!(et1.getText().toString().isEmpty())) && (!(et3.getText().toString().isEmpty()))) {

                    func_L();
                }

            } catch (Exception e) {
                // Reached mainly by NumberFormatException from parsing text such as "." or
                // "1.2.3"; the result view keeps its previous text.
                Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Edits the focused field, or et1 when none has focus, at the selection start. Any selected
     * range is neither replaced nor removed.
     */
    public void add_string_break(String value) {

        EditText newEt = et1;
        if (et1.hasFocus())
            newEt = findViewById(R.id.etfirst);
        else if (et2.hasFocus())
            newEt = findViewById(R.id.etsecond);
        else if (et3.hasFocus())
            newEt = findViewById(R.id.etthird);

        // getSelectionStart returns a negative value when the field has no cursor, so the edit
        // then goes to the end of the text.
        int cursorPosition = newEt.getSelectionStart();
        //If cursor position < 0 then set it to end of the sentence
        if (cursorPosition < 0) {
            cursorPosition = newEt.getText().toString().length();
        }

        if (value != "del") {
            String textBeforeCursor = newEt.getText().toString();
            // Example: text "12", cursor 1, value "5" gives "152" with the cursor moved to 2. The
            // cursor advances by one because each caller passes a single character or "del".
            String newText = textBeforeCursor.substring(0, cursorPosition) + value + textBeforeCursor.substring(cursorPosition, textBeforeCursor.length());
            newEt.setText(newText);
            cursorPosition++;
            newEt.setSelection(cursorPosition);
        } else {

            String textBeforeCursor = newEt.getText().toString();
            // Removes the character before the cursor. At position 0 the max keeps both indices at
            // 0, so the text is left unchanged.
            String newText = textBeforeCursor.substring(0, Math.max(cursorPosition - 1, 0)) + textBeforeCursor.substring(cursorPosition, textBeforeCursor.length());
            newEt.setText(newText);
            cursorPosition = Math.max(cursorPosition - 1, 0);
            newEt.setSelection(cursorPosition);
        }
    }

    public void func_xl() {

        // Only fields that onClick has found non-empty are parsed here, so a failure comes from
        // malformed text rather than blanks.
        Double x = Double.parseDouble(et1.getText().toString());
        Double l = Double.parseDouble(et2.getText().toString());

        String F = sF.getSelectedItem().toString();
        String L = sL.getSelectedItem().toString();

        // Any label that doesn't match sets the unit to 65535, which the next switch handles as the
        // default base unit. The same pattern repeats for every spinner below.
        switch (F) {
            case "Hz":
                frequencyUnit = 0;
                break;
            case "KHz":
                frequencyUnit = 1;
                break;
            case "MHz":
                frequencyUnit = 2;
                break;
            default:
                frequencyUnit = 65535;
        }
        // Example: 50 with "KHz" selected becomes 50000 Hz; code 0 and 65535 both leave the value
        // unscaled.
        switch (frequencyUnit) {
            case 1:
                frequency = x * 1e3;
                break;
            case 2:
                frequency = x * 1e6;
                break;
            default:
                frequency = x * 1.0;
        }

        switch (L) {
            case "H":
                inductanceUnitXl = 0;
                break;
            case "mH":
                inductanceUnitXl = 1;
                break;
            case "\u03bcH":
                inductanceUnitXl = 2;
                break;
            default:
                inductanceUnitXl = 65535;
        }

        switch (inductanceUnitXl) {
            case 0:
                inductanceXl = l * 1.0;
                break;
            case 1:
                inductanceXl = l * 1.0e-3;
                break;
            case 2:
                inductanceXl = l * 1e-6;
                break;
            default:
                inductanceXl = l * 1.0;
        }
        try {
            // Example: 50 Hz and 100 mH give 2π × 50 × 0.1, shown as "31.41592653589793Ω" in
            // Double's default string form without rounding.
            tvRes.setText(calculateReactance(frequency, inductanceXl) + "\u2126");
        } catch (Exception e) {
        }
    }

    public void func_F() {
        Double l = Double.parseDouble(et2.getText().toString());
        Double f = Double.parseDouble(et3.getText().toString());

        String L = sL.getSelectedItem().toString();
        String X = sXl.getSelectedItem().toString();

        switch (L) {
            case "H":
                inductanceUnit = 0;
                break;
            case "mH":
                inductanceUnit = 1;
                break;
            case "\u03bcH":
                inductanceUnit = 2;
                break;
            default:
                inductanceUnit = 65535;
        }
        // Here "H" and any unmatched label both fall to the default and use the value as henries.
        switch (inductanceUnit) {
            case 1:
                inductance = l*1.0e-3 ;
                inductanceInput = l;
                inductanceScale = 0.001;
                break;
            case 2:
                inductance = l * 1e-6;
                inductanceInput = l;
                inductanceScale = 0.000001;
                break;
            default:
                inductance = l * 1.0;
        }

        switch (X) {
            case "\u2126":
                reactanceUnit = 0;
                break;
            case "K\u2126":
                reactanceUnit = 1;
                break;
            case "M\u2126":
                reactanceUnit = 2;
                break;
            default:
                reactanceUnit = 65535;
        }

        // Kilo-ohms and megohms are scaled up to ohms before the division.
        switch (reactanceUnit) {
            case 1:
                reactance = f * 1e3;
                break;
            case 2:
                reactance = f * 1e6;
                break;
            default:
                reactance = f * 1.0;
        }

        try {

            // Example: 1 KΩ and 1 H give 1000 / (2π × 1), shown as about 159.15 Hz. An inductance
            // of 0 divides a double by zero, which shows Infinity or NaN instead of throwing.
            tvRes.setText(calculateFrequency(inductance, reactance) + "Hz");

        } catch (Exception e) {
        }
    }

    public void func_L() {
        Double f = Double.parseDouble(et1.getText().toString());
        Double x2 = Double.parseDouble(et3.getText().toString());

        String F = sF.getSelectedItem().toString();
        // This method reads its unit from the reactance spinner, although the local variable is
        // named L.
        String L = sXl.getSelectedItem().toString();

        switch (F) {
            case "Hz":
                frequencyUnitL = 0;
                break;
            case "KHz":
                frequencyUnitL = 1;
                break;
            case "MHz":
                frequencyUnitL = 2;
                break;
            default:
                frequencyUnitL = 65535;
        }

        switch (frequencyUnitL) {
            case 1:
                frequencyL = f * 1e3;
                break;
            case 2:
                frequencyL = f * 1e6;
                break;
            default:
                frequencyL = f * 1.0;
        }

        switch (L) {
            case "\u2126":
                reactanceUnitL = 0;
                break;
            case "K\u2126":
                reactanceUnitL = 1;
                break;
            case "M\u2126":
                reactanceUnitL = 2;
                break;
            default:
                reactanceUnitL = 65535;
        }

        switch (reactanceUnitL) {
            case 1:
                reactanceL = x2 * 1e3;
                break;
            case 2:
                reactanceL = x2 * 1e6;
                break;
            default:
                reactanceL = x2 * 1.0;
        }

        try {

            // Example: 1 KHz and 100 Ω give 100 / (2π × 1000), about 0.0159 H. A frequency of 0
            // shows Infinity or NaN instead of throwing.
            tvRes.setText(calculateInductance(frequencyL, reactanceL) + "H");

        } catch (Exception e) {
        }
    }

    /**
     * The arguments must already be in hertz and henries; the result is in ohms.
     */
    private Double calculateReactance(Double F, Double L) {
        //calculating reactance
        return (2 * PI * F * L);
    }

    /**
     * The arguments must be in hertz and ohms; the result is in henries.
     */
    private Double calculateInductance(Double F, Double Xl) {
        //calculating inductance
        return (Xl / (2 * PI * F));
    }

    /**
     * The arguments must be in henries and ohms; the result is in hertz.
     */
    private Double calculateFrequency(Double L, Double Xl) {
        //calculating frequency
        return (Xl / (2 * PI * L));
    }

    /**
     * maxAdView is assigned in loadBannerAds, so this call relies on that lookup having succeeded
     * during onCreate.
     */
    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
