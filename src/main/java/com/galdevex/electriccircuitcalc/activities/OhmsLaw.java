/*
 * Runs an Ohm's-law calculator screen. Three fields for voltage, current and resistance are filled
 * from on-screen digit buttons instead of the system keyboard, and the one left empty is computed
 * from the other two and shown in tvResult. Button presses go through onClick to add_string_break,
 * which edits the focused field at its cursor. Each edit fires that field's GenericTextWatcher,
 * which recomputes live while the field has focus. The calculate button runs the same current,
 * resistance or voltage helpers after checking which fields are blank. A banner ad is loaded in
 * onCreate and destroyed in onDestroy.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Acts as its own click listener, so every keypad button is routed to the single onClick below and
 * told apart there by reference.
 */
public class OhmsLaw extends AppCompatActivity implements View.OnClickListener {

    private Button button0;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button btnPoint;
    private Button btnReset;
    private Button btnDel;
    private Button btnMoreApps;
    private Button btnTotal;
    private Button btnPartial;
    private Button btnComma;
    private Button total;
    /**
     * The text of these three inputs is the only state the calculations read; an empty field marks
     * the quantity that is to be computed.
     */
    private EditText etCurrent, etVoltage, etResistance;
    private TextView tvResult;
    private LinearLayout adContainer;
    private AdView adView;
    private MaxAdView maxAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ohm_laws);

        etVoltage = this.findViewById(R.id.etVoltage);
        etCurrent = this.findViewById(R.id.etCurrent);
        etResistance = this.findViewById(R.id.etResistance);
        tvResult = this.findViewById(R.id.tvResult);

        button0 = this.findViewById(R.id.btnZero);
        button1 = this.findViewById(R.id.btnOne);
        button2 = this.findViewById(R.id.btnTwo);
        button3 = this.findViewById(R.id.btnThree);
        button4 = this.findViewById(R.id.btnFour);
        button5 = this.findViewById(R.id.btnFive);
        button6 = this.findViewById(R.id.btnSix);
        button7 = this.findViewById(R.id.btnSeven);
        button8 = this.findViewById(R.id.btnEight);
        button9 = this.findViewById(R.id.btnNine);
        btnPoint = this.findViewById(R.id.btnPoint);
        btnReset = this.findViewById(R.id.btnReset);
        btnDel = this.findViewById(R.id.btnDel);
        btnMoreApps = this.findViewById(R.id.btnMoreApps);
        // The calculate button is looked up by the partial id and stored as btnTotal, and onClick
        // matches it through this reference.
        btnTotal = this.findViewById(R.id.partial);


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
        btnTotal.setOnClickListener(this);

        // Each watcher is bound to its own field, so onTextChanged can switch on that field's id.
        etVoltage.addTextChangedListener(new GenericTextWatcher(etVoltage));
        etCurrent.addTextChangedListener(new GenericTextWatcher(etCurrent));
        etResistance.addTextChangedListener(new GenericTextWatcher(etResistance));

        // Must run after the three fields are looked up, since it calls methods on them.
        hideSoftKeyboard();

        // Requires a theme that provides an action bar, because getSupportActionBar returns null
        // otherwise; the up arrow enabled here is handled in onOptionsItemSelected.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Ohms Law");

        //--- Banner Ad
        loadBannerAds();

    }

    /**
     * Finds the banner view and attaches a listener whose only active callback makes the banner
     * visible once an ad loads, then starts the request. Any exception is printed and does not
     * stop onCreate.
     */
    private void loadBannerAds() {

        try {
            maxAdView= this.findViewById(R.id.applovin_banner);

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
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });


            // Load the ad
            maxAdView.loadAd();


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Digits and the point are inserted at the cursor and del removes one character. Reset clears
     * the three inputs but leaves tvResult as it is, and btnMoreApps does nothing.
     */
    public void onClick(View v) {

        if (v == button0) add_string_break("0");
        else if (v == button1) add_string_break("1");
        else if (v == button2) add_string_break("2");
        else if (v == button3) add_string_break("3");
        else if (v == button4) add_string_break("4");
        else if (v == button5) add_string_break("5");
        else if (v == button6) add_string_break("6");
        else if (v == button7) add_string_break("7");
        else if (v == button8) add_string_break("8");
        else if (v == button9) add_string_break("9");
        else if (v == btnPoint) add_string_break(".");
        else if (v == btnReset) {
            etCurrent.setText("");
            etResistance.setText("");
            etVoltage.setText("");
        } else if (v == btnDel) add_string_break("del");
        else if (v == btnMoreApps) {
        } else if (v == btnTotal) {

            // Chooses the formula by which fields are empty: with current 2, voltage 10 and
            // resistance blank, resistance() shows 5.0. When exactly one field is filled, none of
            // the branches match and the click does nothing.
            if (etCurrent.getText().toString().isEmpty() && etVoltage.getText().toString().isEmpty() && etResistance.getText().toString().isEmpty()) {
                Toast.makeText(this.getApplicationContext(), "Please Enter values ", Toast.LENGTH_SHORT).show();
            } else if (!etCurrent.getText().toString().isEmpty() && !etVoltage.getText().toString().isEmpty() && !etResistance.getText().toString().isEmpty()) {
                Toast.makeText(this.getApplicationContext(), "Please Leave One Field Empty ", Toast.LENGTH_SHORT).show();
            } else if (!etCurrent.getText().toString().isEmpty() && !etVoltage.getText().toString().isEmpty() && etResistance.getText().toString().isEmpty()) {
                resistance();
            } else if (!etCurrent.getText().toString().isEmpty() && etVoltage.getText().toString().isEmpty() && !etResistance.getText().toString().isEmpty()) {
                voltage();
            } else if (!etResistance.getText().toString().isEmpty() && !etVoltage.getText().toString().isEmpty() && etCurrent.getText().toString().isEmpty()) {
                current();
            }


        }
    }

    /**
     * Recomputes as the user types, but only for the field it watches and only while that field
     * has focus. A setText on an unfocused field, as in reset, therefore starts no calculation.
     */
    private class GenericTextWatcher implements TextWatcher {

        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Each case follows the same pattern. A toast appears when the focused field is the
            // only one with text or all three are empty; otherwise the missing quantity is
            // computed from the two filled ones. When all three have text, no branch matches and
            // tvResult keeps its last value.
            switch (view.getId()) {
                case R.id.etCurrent:
                    if (etCurrent.hasFocus() && etCurrent.getText().toString().isEmpty() && etVoltage.getText().toString().isEmpty() && etResistance.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Enter values ", Toast.LENGTH_SHORT).show();
                    } else if (etCurrent.hasFocus() && !etCurrent.getText().toString().isEmpty() && etVoltage.getText().toString().isEmpty() && etResistance.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Enter values ", Toast.LENGTH_SHORT).show();
                    } else if (etCurrent.hasFocus() && !etCurrent.getText().toString().isEmpty() && !etVoltage.getText().toString().isEmpty() && etResistance.getText().toString().isEmpty()) {
                        resistance();
                    } else if (etCurrent.hasFocus() && !etCurrent.getText().toString().isEmpty() && etVoltage.getText().toString().isEmpty() && !etResistance.getText().toString().isEmpty()) {
                        voltage();
                    }
                    break;
                case R.id.etVoltage:
                    if (etVoltage.hasFocus() && etVoltage.getText().toString().isEmpty() && etCurrent.getText().toString().isEmpty() && etResistance.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Enter values ", Toast.LENGTH_SHORT).show();
                    } else if (etVoltage.hasFocus() && !etVoltage.getText().toString().isEmpty() && etCurrent.getText().toString().isEmpty() && etResistance.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Enter values ", Toast.LENGTH_SHORT).show();
                    } else if (etVoltage.hasFocus() && !etVoltage.getText().toString().isEmpty() && etCurrent.getText().toString().isEmpty() && !etResistance.getText().toString().isEmpty()) {
                        current();
                    } else if (etVoltage.hasFocus() && !etVoltage.getText().toString().isEmpty() && !etCurrent.getText().toString().isEmpty() && etResistance.getText().toString().isEmpty()) {
                        resistance();
                    }
                    break;
                case R.id.etResistance:
                    if (etResistance.hasFocus() && etResistance.getText().toString().isEmpty() && etVoltage.getText().toString().isEmpty() && etCurrent.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Enter values ", Toast.LENGTH_SHORT).show();
                    } else if (etResistance.hasFocus() && !etResistance.getText().toString().isEmpty() && etVoltage.getText().toString().isEmpty() && etCurrent.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Enter values ", Toast.LENGTH_SHORT).show();
                    } else if (etResistance.hasFocus() && !etResistance.getText().toString().isEmpty() && !etVoltage.getText().toString().isEmpty() && etCurrent.getText().toString().isEmpty()) {
                        current();
                    } else if (etResistance.hasFocus() && !etResistance.getText().toString().isEmpty() && etVoltage.getText().toString().isEmpty() && !etCurrent.getText().toString().isEmpty()) {
                        voltage();
                    }
                    break;
            }
        }

        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * On API 21 and up, stops the system keyboard from opening when a field gains focus, so text
     * comes only from the on-screen buttons; older versions get setTextIsSelectable(false)
     * instead.
     */
    private void hideSoftKeyboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etCurrent.setShowSoftInputOnFocus(false);
            etResistance.setShowSoftInputOnFocus(false);
            etVoltage.setShowSoftInputOnFocus(false);
        } else {
            etCurrent.setTextIsSelectable(false);
            etResistance.setTextIsSelectable(false);
            etVoltage.setTextIsSelectable(false);
        }
    }

    /**
     * Edits whichever of the three fields has focus, falling back to current when none does. The
     * value "del" deletes the character before the cursor; any other value is inserted at the
     * cursor, which then moves one place right, so it is meant for one-character values.
     */
    public void add_string_break(String value) {

        EditText temp = findViewById(R.id.etCurrent);
        if (findViewById(R.id.etCurrent).hasFocus()) {

            temp = findViewById(R.id.etCurrent);

        } else if (findViewById(R.id.etResistance).hasFocus()) {

            temp = findViewById(R.id.etResistance);

        } else if (findViewById(R.id.etVoltage).hasFocus()) {

            temp = findViewById(R.id.etVoltage);

        }


        // getSelectionStart is -1 when the field has no cursor, and the edit then goes at the end
        // of the text.
        int start = temp.getSelectionStart();
        if (start < 0) {
            start = temp.getText().toString().length();
        }

        if (value != "del") {
            String valueFinal1 = temp.getText().toString();
            // Example: text "12" with the cursor at 1 and value "5" becomes "152" with the cursor
            // at 2. setText fires the field's GenericTextWatcher, so a calculation can run before
            // the cursor is set.
            temp.setText(valueFinal1.substring(0, start) + value + valueFinal1.substring(start, valueFinal1.length()));
            temp.setSelection(start + 1);
        } else {
            String valueFinal1 = temp.getText().toString();
            // With the cursor at 0, the two substrings rebuild the whole text, so deleting at the
            // start changes nothing. Text "152" with the cursor at 2 becomes "12" with the cursor
            // at 1.
            temp.setText(valueFinal1.substring(0, Math.max(start - 1, 0)) + valueFinal1.substring(start, valueFinal1.length()));
            temp.setSelection(Math.max(start - 1, 0));
        }
    }

    /**
     * Divides voltage by resistance and shows the double as text; callers have already checked
     * that these two fields hold text.
     */
    private void current() {

        double V, R;
        try {
            V = Double.parseDouble(etVoltage.getText().toString());
            R = Double.parseDouble(etResistance.getText().toString());
        } catch (NumberFormatException e) {
            // Text such as "." or "1.2." is not a number, so nothing is computed.
            Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            return;
        }
        // Because this is double division, a resistance of 0 gives Infinity, or NaN for 0/0,
        // rather than an exception; 12 over 4 shows 3.0.
        double I = V / R;

        tvResult.setText(String.valueOf(I));

    }


    private void resistance() {

        double V, I;
        try {
            V = Double.parseDouble(etVoltage.getText().toString());
            I = Double.parseDouble(etCurrent.getText().toString());
        } catch (NumberFormatException e) {
            // Text such as "." or "1.2." is not a number, so nothing is computed.
            Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            return;
        }
        // A current of 0 likewise gives Infinity or NaN; 10 over 2 shows 5.0.
        double R = V / I;

        tvResult.setText(String.valueOf(R));

    }

    private void voltage() {

        double I, R;
        try {
            I = Double.parseDouble(etCurrent.getText().toString());
            R = Double.parseDouble(etResistance.getText().toString());
        } catch (NumberFormatException e) {
            // Text such as "." or "1.2." is not a number, so nothing is computed.
            Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            return;
        }
        // Multiplication has no zero-divisor case; 0.5 times 100 shows 50.0.
        double V = I * R;

        tvResult.setText(String.valueOf(V));

    }

    /**
     * Up navigation goes back, and the formula item opens FormulaResistance. Both cases still
     * reach the superclass call, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.formula) {

            Intent formula = new Intent(this.getApplicationContext(), FormulaResistance.class);
            startActivity(formula);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
