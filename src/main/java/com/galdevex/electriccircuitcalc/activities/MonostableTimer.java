/*
 * Implements a keypad calculator for the pulse width of a monostable timer, using T = 1.1·R·C. The
 * three fields hold resistance, capacitance and time. Each field is paired with a spinner that
 * chooses the unit for that field. Digit, point and delete buttons all go through
 * add_string_break, which edits whichever field has focus at its cursor. The partial button finds
 * the one empty field when exactly two are filled. It converts the two filled values to base units
 * and writes the missing value into tvRes.
 */
package com.galdevex.electriccircuitcalc.activities;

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

public class MonostableTimer extends AppCompatActivity implements View.OnClickListener {
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, btnPoint, btnReset, btnDel, btnMoreApps, btnComma, btnPartial, total, btnTotal;
    private TextView tvRes;
    /**
     * et1 holds the resistance, et2 the capacitance and et3 the time, as read by the three
     * calculate methods.
     */
    private EditText et1, et2, et3;
    /**
     * Each spinner sets the unit of one field: resistorUnits for et1, capacitorUnits for et2 and
     * timeUnits for et3.
     */
    Spinner resistorUnits, capacitorUnits, timeUnits;
    private AdView adView;
    private MaxAdView maxAdView;
    private LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monostable_timer);

        // init must run before hideSoftKeyboard, because the EditText fields are only assigned
        // inside init.
        init();
        hideSoftKeyboard();
        ActionBar actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);

        this.setTitle("Monostable Multi-vibrator");
        loadBannerAds();
    }
    private void loadBannerAds() {
        try {
            maxAdView = findViewById(R.id.applovin_banner);
            // The banner is made visible only in onAdLoaded, so it stays in its layout state if
            // loading fails; the other callbacks do nothing.
            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    maxAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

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
        resistorUnits = findViewById(R.id.ohem);
        capacitorUnits = findViewById(R.id.miniOhem);
        timeUnits = findViewById(R.id.miniOhem2);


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

        // One adapter variable is reused for the three unit lists; each spinner keeps the adapter
        // it was given before the variable is reassigned.
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(this, R.array.cunits, R.layout.spinner_row);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        capacitorUnits.setAdapter(arrayAdapter);
        arrayAdapter = ArrayAdapter.createFromResource(this, R.array.runits, R.layout.spinner_row);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        resistorUnits.setAdapter(arrayAdapter);
        arrayAdapter = ArrayAdapter.createFromResource(this, R.array.tunits, R.layout.spinner_row);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        timeUnits.setAdapter(arrayAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Pressing the action bar's home arrow behaves like the back button, and the item is
            // then still passed to the superclass.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void hideSoftKeyboard() {
        // On API 21 and above, the system keyboard is kept from opening when a field gains focus,
        // so the on-screen buttons become the only way to type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            et2.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);

        } else {
            et2.setTextIsSelectable(true);
            et1.setTextIsSelectable(true);
            et3.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View view) {

        if (view == button0) {
            add_string_break("0");
        }
        else if (view == button1) {
            add_string_break("1");
        }
        else if (view == button2) {
            add_string_break("2");
        }
        else if (view == button3) {
            add_string_break("3");
        }
        else if (view == button4) {
            add_string_break("4");
        }
        else if (view == button5) {
            add_string_break("5");
        }
        else if (view == button6) {
            add_string_break("6");
        }
        else if (view == button7) {
            add_string_break("7");
        }
        else if (view == button8) {
            add_string_break("8");
        }
        else if (view == button9) {
            add_string_break("9");
        }
        else if (view == btnPoint) {
            add_string_break(".");
        }
        else if (view == btnReset) {
            // Reset clears all three inputs and the result together, so a later partial press
            // starts with every field empty.
            et1.setText("");
            et2.setText("");
            et3.setText("");
            tvRes.setText("");
        }
        else if (view == btnDel) {
            add_string_break("del");


        } else if (view == btnMoreApps) {

        } else if (view == btnPartial) {

            // The three conditions exclude one another, so at most one calculation runs per press.
            // If all three fields are filled or fewer than two are, nothing happens.
            if (!(et1.getText().toString().equals("")) && !(et2.getText().toString().equals("")) && (et3.getText().toString().equals(""))) {
                try {
                    calculateTime();
                } catch (Exception e) {
                    // A parse failure, for example a field holding only ".", shows the "Invalid
                    // input" toast and returns early.
                    Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if ((et1.getText().toString().equals("")) && !(et2.getText().toString().equals("")) && !(et3.getText().toString().equals(""))) {
                try {
                    calculateResistance();
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (!(et1.getText().toString().equals("")) && (et2.getText().toString().equals("")) && !(et3.getText().toString().equals(""))) {
                try {
                    calculateCapacitance();
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
                }
            }


        }
    }

    public void add_string_break(String input) {
        // The first field is the default target when none of the three has focus.
        EditText selo = findViewById(R.id.etfirst);
        if (findViewById(R.id.etfirst).hasFocus()) {
            selo = ((EditText) findViewById(R.id.etfirst));
        } else if (findViewById(R.id.etsecond).hasFocus()) {
            selo = ((EditText) findViewById(R.id.etsecond));
        } else if (findViewById(R.id.etthird).hasFocus()) {
            selo = ((EditText) findViewById(R.id.etthird));
        }
        // getSelectionStart gives -1 when the field has no cursor; the text is then edited at its
        // end.
        int pos = selo.getSelectionStart();
        if (pos < 0) {
            pos = selo.getText().toString().length();
        }
        if (input != "del") {
            String op = selo.getText().toString();
            // The input is spliced in at the cursor. For "12" with the cursor at 1, pressing "5"
            // gives "152" and moves the cursor to 2. Advancing by one suits the single-character
            // inputs sent by onClick.
            op = op.substring(0, pos) + input + op.substring(pos, op.length());
            selo.setText(op);
            pos = pos + 1;

            selo.setSelection(pos);
        } else {
            String op = selo.getText().toString();
            // Delete removes the character before the cursor. For "152" with the cursor at 2 the
            // result is "12" with the cursor at 1. At position 0, Math.max keeps both indexes at
            // 0, so the text stays the same.
            op = op.substring(0, Math.max(pos - 1, 0)) + op.substring(pos, op.length());
            selo.setText(op);
            selo.setSelection(Math.max(pos - 1, 0));
        }


    }

    private void calculateCapacitance() {

        double resistance, capacitance, time;
        resistance = Double.parseDouble(et1.getText().toString());
        time = Double.parseDouble(et3.getText().toString());
        String s = resistorUnits.getSelectedItem().toString();
        String s1 = timeUnits.getSelectedItem().toString();


        // Time is converted to seconds. A unit not listed in the switch leaves the value unscaled.
        switch (s1) {
            case "\u03BCs":
                time = time * 1e-6;
                break;
            case "s":
                time = time * 1.0;
                break;
            case "ns":
                time = time * 1e-9;
                break;
        }
        // Resistance is scaled to ohms by factors of 1, 1000 or 1000000. Any other spinner text
        // leaves the number as entered.
        switch (s) {
            case "K\u2126":
                resistance = resistance * 1000d;
                break;
            case "\u2126":
                resistance = resistance * 1d;
                break;
            case "M\u2126":
                resistance = resistance * 1000000d;
                break;
        }

        // Solving T = 1.1·R·C for C: 1.1 s with 10 kΩ gives 1.1 / (10000 × 1.1) = 1e-4 F. The
        // result is shown in farads, unrounded.
        capacitance = time / (resistance * 1.1);

        tvRes.setText(capacitance + "F");

    }

    /**
     * Only et2 and et3 are read, together with their two spinners; et1 is the field this method
     * fills through tvRes.
     */
    private void calculateResistance() {

        double resistance, capacitance, time;
        time = Double.parseDouble(et3.getText().toString());
        capacitance = Double.parseDouble(et2.getText().toString());
        String s = capacitorUnits.getSelectedItem().toString();
        String s1 = timeUnits.getSelectedItem().toString();

        // The same time conversion as calculateCapacitance is used, so both methods read the time
        // spinner alike.
        switch (s1) {
            case "\u03BCs":
                time = time * 1e-6;
                break;
            case "s":
                time = time * 1.0;
                break;
            case "ns":
                time = time * 1e-9;
                break;
        }
        // Any unit other than nF or pF is treated as microfarads
        switch (s) {
            case "nF":
                capacitance = capacitance * 1e-9;
                break;
            case "pF":
                capacitance = capacitance * 1e-12;
                break;
            case "\u03BCF":
            default:
                capacitance = capacitance * 1e-6;
                break;
        }

        // With 110 on the 1e-6 time unit and 10 nF, the result is 110e-6 / (10e-9 × 1.1) = 10000,
        // shown in ohms.
        resistance = time / (capacitance * 1.1);

        tvRes.setText(resistance + "\u2126");

    }

    /**
     * Runs when only the time field is empty. Its result goes to tvRes rather than et3, so the
     * three fields stay as the user left them.
     */
    private void calculateTime() {

        double resistance, capacitance, time;
        resistance = Double.parseDouble(et1.getText().toString());
        capacitance = Double.parseDouble(et2.getText().toString());
        String s = resistorUnits.getSelectedItem().toString();
        String s1 = capacitorUnits.getSelectedItem().toString();

        switch (s) {
            case "K\u2126":
                resistance = resistance * 1000d;
                break;
            case "\u2126":
                resistance = resistance * 1d;
                break;
            case "M\u2126":
                resistance = resistance * 1000000d;
                break;
        }
        // Any unit other than nF or pF is treated as microfarads
        switch (s1) {
            case "nF":
                capacitance = capacitance * 1e-9;
                break;
            case "pF":
                capacitance = capacitance * 1e-12;
                break;
            case "\u03BCF":
            default:
                capacitance = capacitance * 1e-6;
                break;
        }

        // With 10 kΩ and 100 µF, the pulse width is 10000 × 1.1 × 100e-6 = 1.1, shown in seconds
        // whatever the time spinner says.
        time = resistance * 1.1 * capacitance;

        tvRes.setText(time + "s");

    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
