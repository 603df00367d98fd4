/*
 * Computes either the inductance of an air-core coil from its turn count, radius and length, or
 * the turn count needed for a target inductance, using L = n^2 * r^2 / (18r + 40l). The three
 * input fields are filled only through an on-screen keypad: onClick routes each digit, point and
 * delete press to add_string_break, which edits whichever field has focus at its caret. The radio
 * pair picks the direction of the calculation: it relabels the third field and decides which
 * branch calc_turns runs when the partial button is pressed. Parsed inputs and results are kept in
 * instance fields shared by calc_turns and the two formula methods.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.galdevex.electriccircuitcalc.R;

/**
 * Serves as the click listener for every keypad button, so onClick tells the buttons apart by
 * comparing view references.
 */
public class AirCore_Inductor extends AppCompatActivity implements View.OnClickListener {
    /**
     * et1 holds the radius, et2 the length, and et3 either the inductance or the number of turns,
     * depending on which radio button is checked.
     */
    private EditText et1, et2, et3;
    private Button btnPoint, btnReset, btnDel, btnDiv, btnTotal, btnPartial, btnComma, btnMoreApps;
    private TextView tvResult;
    private RadioGroup radioGroup;
    private RadioButton radio1, radio2;
    /**
     * Overwritten on each calculation; only the value matching the checked radio button is
     * updated, so the other keeps its last result.
     */
    private double turns, inductance, turnsResult, inductanceResult;
    private double radius, length;
    private LinearLayout adContainer;
    private AdView adView;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button button0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init runs, because init looks up every view by id from it.
        setContentView(R.layout.activity_air_core_inductor);
        setTitle("Air Core Inductor Winding");
        ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        init();

    }

    public void init() {
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        et3 = findViewById(R.id.et3);
        tvResult = findViewById(R.id.tvResult);
        radioGroup = findViewById(R.id.radio_group);
        radio1 = findViewById(R.id.radio1);
        // Starting with radio1 checked means the first calculation turns an inductance into a turn
        // count; the tv3 label is only changed later by the listener.
        radio1.setChecked(true);
        radio2 = findViewById(R.id.radio2);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The third field's meaning follows the selection: with radio1 it takes
                // inductance, with radio2 it takes turns.
                TextView tv3 = findViewById(R.id.tv3);
                if (radio1.isChecked()) {
                    tv3.setText("Enter Inductance (L):");
                }
                else {
                    tv3.setText("Enter No. of Turns :");
                }
            }
        });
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
        btnDiv = findViewById(R.id.btndivide);
        btnTotal = findViewById(R.id.total);
        btnPartial = findViewById(R.id.partial);
        btnMoreApps = findViewById(R.id.btnMoreApps);
        btnComma = findViewById(R.id.btncomma);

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
        btnDiv.setOnClickListener(this);
        btnPartial.setOnClickListener(this);
        btnTotal.setOnClickListener(this);
        btnMoreApps.setOnClickListener(this);
        btnComma.setOnClickListener(this);
        // Called last so all three EditText fields are already assigned.
        hideSoftKeyboard();
    }

    /**
     * Inserts str at the caret of the focused field, or with "del" removes the character before
     * the caret; if no field reports focus, et1 is edited.
     */
    public void add_string_break(String str) {
        EditText temp;
        temp = findViewById(R.id.et1);
        if (findViewById(R.id.et1).hasFocus()) {
            temp = findViewById(R.id.et1);
        }
        else if (findViewById(R.id.et2).hasFocus()) {
            temp = findViewById(R.id.et2);
        }
        else if (findViewById(R.id.et3).hasFocus()) {
            temp = findViewById(R.id.et3);
        }
        // Only the selection start is used, so with a range selected the text is inserted at its
        // start and nothing selected is replaced.
        int start = temp.getSelectionStart();
        if (start < 0) {
            // A negative start means there is no caret, so the edit goes at the end of the text.
            start = temp.getText().toString().length();
        }

        if (str != "del") {
            String x2 = temp.getText().toString();
            temp.setText(x2.substring(0, start) + str + x2.substring(start, x2.length()));
            // Moves the caret past the single inserted character so the next key press lands after
            // it.
            start = start + 1;
            temp.setSelection(start);
        }
        else {
            String x3 = temp.getText().toString();
            // Example: text "123" with the caret at 2 gives start 1, text "1" + "3" = "13" and the
            // caret at 1.
            start = start - 1;
            // With the caret at 0, start becomes -1, and both pieces are taken from index 0, so
            // the text comes back unchanged and the caret stays at 0.
            temp.setText(x3.substring(0, Math.max(start, 0)) + x3.substring(start + 1, x3
                    .length()));
            temp.setSelection(Math.max(start, 0));
        }
    }

    private void hideSoftKeyboard() {
        //to hide the soft keyboard when editexts are touched
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the system keyboard stays closed when a field gains focus,
            // leaving the on-screen keypad as the only input.
            et1.setShowSoftInputOnFocus(false);
            et2.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);
        }
        else {
            // Below API 21 the fields are made selectable, which still lets them take focus and
            // show a caret for add_string_break.
            et2.setTextIsSelectable(true);
            et1.setTextIsSelectable(true);
            et3.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View v) {

        if (v == button0) {
            add_string_break("0");
        }
        else if (v == button1) {
            add_string_break("1");
        }
        else if (v == button2) {
            add_string_break("2");
        }
        else if (v == button3) {
            add_string_break("3");
        }
        else if (v == button4) {
            add_string_break("4");
        }
        else if (v == button5) {
            add_string_break("5");
        }
        else if (v == button6) {
            add_string_break("6");
        }
        else if (v == button7) {
            add_string_break("7");
        }
        else if (v == button8) {
            add_string_break("8");
        }
        else if (v == button9) {
            add_string_break("9");
        }

        else if (v == btnDiv) {

        }
        else if (v == btnPartial) {
            try {
                // Any exception that escapes calc_turns ends here as a short "Invalid input"
                // toast.
                calc_turns();
            } catch (Exception e) {
                Toast.makeText(AirCore_Inductor.this, "Invalid input", Toast
                        .LENGTH_SHORT).show();
            }
        }
        else if (v == btnTotal) {

        }
        else if (v == btnPoint) {
            add_string_break(".");
        }
        else if (v == btnReset) {
            // Clears all inputs and the shown result; the stored numeric fields keep their values
            // until the next calculation.
            et1.setText("");
            et2.setText("");
            et3.setText("");
            tvResult.setText("");
        }
        else if (v == btnDel) {
            add_string_break("del");
        }
    }

    public void calc_turns() {
        // The two branches are separate ifs, but the radio group keeps only one button checked, so
        // one branch runs per press.
        if (radio2.isChecked()) {
            //get input no. of turns
            if (( et3.getText().toString().equals("") )
                    || ( et2.getText().toString().equals("") )
                    || ( et1.getText().toString().equals("") )) {
                // All three fields must be non-empty; otherwise a toast is shown and nothing is
                // computed.
                Toast.makeText(this, R.string.invalid_input, Toast.LENGTH_SHORT).show();
            }
            else {

                try {
                    turns = Double.parseDouble(et3.getText().toString());
                    // get length
                    length = Double.parseDouble(et2.getText().toString());

                    //get radius
                    radius = Double.parseDouble(et1.getText().toString());

                    inductanceResult = calcInductance(turns, radius, length);
                    tvResult.setText("L = " + String.valueOf(inductanceResult) + "\u03bcH");
                } catch (NumberFormatException e) {
                    // Text that cannot be parsed, such as a lone ".", ends the calculation with
                    // the "Invalid input" toast.
                    Toast.makeText(this, R.string.invalid_input, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        if (radio1.isChecked()) {
            //get inductance
            if (( et3.getText().toString().equals("") )
                    || ( et2.getText().toString().equals("") )
                    || ( et1.getText().toString().equals("") )) {
                Toast.makeText(this, getString(R.string.invalid_input), Toast
                        .LENGTH_SHORT).show();
            }
            else {
                try {
                    inductance = Double.parseDouble(et3.getText().toString());
                    // get length
                    length = Double.parseDouble(et2.getText().toString());

                    //get radius
                    radius = Double.parseDouble(et1.getText().toString());

                    // Example: inductance 1.0204, radius 1, length 2 gives sqrt(1.0204 * 98) / 1,
                    // which is about 10 turns.
                    turnsResult = calcTurnsFromInductance(inductance, radius, length);
                    tvResult.setText("No. of turns = " + String.valueOf(turnsResult));
                } catch (NumberFormatException e) {
                    Toast.makeText(this, R.string.invalid_input, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }

    /**
     * Example: 10 turns, radius 1, length 2 gives 100 * 1 / (80 + 18) = 100 / 98, about 1.0204.
     */
    private double calcInductance(double noOfTurns, double radius, double length) {
        //L = n^2 * r^2 / (18r + 40l)
        return Math.pow(noOfTurns, 2) * Math.pow(radius, 2)
                /( 40 * length + 18 * radius);
    }

    /**
     * Inverts calcInductance: n = sqrt(L * (18r + 40l)) / r. Double division does not throw, so a
     * zero radius gives Infinity or NaN in the result text instead of an error.
     */
    private double calcTurnsFromInductance(double L, double radius, double length) {
        return Math.sqrt(L * (18 * radius + 40 * length))/
                radius;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Handles the action bar's up arrow like the back key; super is still called for
                // every item.
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    private void loadBannerAds()
    {
        try {
            adContainer = findViewById(R.id.banner_container);
            // The banner is created in code and added to the banner_container layout, so that
            // container must exist in the layout.
            adView = new AdView(this, "YOUR_PLACEMENT_ID",
                    AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("Error: ", " " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // Request an ad
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        }
        catch (Exception e) {
            // Any exception while setting up the banner is printed and the screen goes on working
            // without it.
            e.printStackTrace();
        }
    }
}
