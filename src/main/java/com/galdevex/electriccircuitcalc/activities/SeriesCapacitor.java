/*
 * Computes the total capacitance of up to seven capacitors in series, entered with an on-screen
 * keypad. Digit, point and delete presses go through add_string_break, which edits whichever of
 * the fields c1 to c7 has focus, or c1 when none does. The calculate button runs
 * computeSeriesCapacitance, which sums the reciprocals of all non-empty fields and shows the
 * reciprocal of that sum with a μF suffix. The options menu goes back or opens FormulaResistance,
 * and an ad banner is loaded at creation and destroyed in onDestroy.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.content.Intent;
import android.os.Bundle;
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

public class SeriesCapacitor extends AppCompatActivity implements View.OnClickListener{
    /**
     * Keypad buttons. onClick tells them apart by reference against the instances found in
     * onCreate.
     */
    private Button total, btnPartial, btnTotal, btnDel, btnPoint , btnComma, btnMoreApps,
            button1, button2, button3,
            button4, button5, button6,
            button7, button8, button9,
            button0, btnReset;
    /**
     * Shows the series total with a μF suffix; reset clears it.
     */
    private TextView result;
    /**
     * Up to seven capacitance inputs. Empty ones are skipped in the calculation.
     */
    private EditText c1, c2, c3, c4, c5, c6, c7;
    //Ads View
    private LinearLayout adContainer;
    private AdView adView;
    /**
     * Loaded in loadBannerAds and released in onDestroy.
     */
    private MaxAdView  maxAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_capacitor);

        c1 = findViewById(R.id.c1);
        c2 = findViewById(R.id.c2);
        c3 = findViewById(R.id.c3);
        c4 = findViewById(R.id.c4);
        c5 = findViewById(R.id.c5);
        c6 = findViewById(R.id.c6);
        c7 = findViewById(R.id.c7);
        result = findViewById(R.id.tvResult);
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
        // The calculate button has id partial.
        btnTotal = findViewById(R.id.partial);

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
        // Must come after the c1 to c7 lookups, since it configures those fields.
        hideSoftKeyboard();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Series Capacitors");

        // loadBannerAds catches its own exceptions, so a banner failure does not stop the
        // calculator.
        loadBannerAds();

    }

    private void loadBannerAds() {

        try {
            maxAdView = findViewById(R.id.applovin_banner);
            // Of the listener's callbacks, only a successful load does anything: it makes the
            // banner visible.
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

            maxAdView.loadAd();
        } catch (Exception e) {
            // A setup failure is printed, and the calculator keeps working without the banner.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Opens FormulaResistance on top of this activity. The superclass result is still
            // returned for every item.
            case R.id.formula:
                Intent i= new Intent(getApplicationContext(), FormulaResistance.class);
                startActivity(i);

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Applies one keyboard setting to all seven fields, so the keypad stays their only input.
     */
    private void hideSoftKeyboard() {

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // setShowSoftInputOnFocus exists from API 21 (Lollipop), so older devices take the second
        // branch.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            c1.setShowSoftInputOnFocus(false);
            c2.setShowSoftInputOnFocus(false);
            c3.setShowSoftInputOnFocus(false);
            c4.setShowSoftInputOnFocus(false);
            c5.setShowSoftInputOnFocus(false);
            c6.setShowSoftInputOnFocus(false);
            c7.setShowSoftInputOnFocus(false);
        } else {

            c1.setTextIsSelectable(false);
            c2.setTextIsSelectable(false);
            c3.setTextIsSelectable(false);
            c4.setTextIsSelectable(false);
            c5.setTextIsSelectable(false);
            c6.setTextIsSelectable(false);
            c7.setTextIsSelectable(false);
        }

    }


    @Override
    public void onClick(View v) {

        // Digit, point and delete keys go through add_string_break, which edits the focused field.
        if (v == button0) {
            add_string_break("0");
        } else if (v == button1) {
            add_string_break("1");
        } else if (v == button2) {
            add_string_break("2");
        } else if (v == button3) {
            add_string_break("3");
        } else if (v == button4) {
            add_string_break("4");
        } else if (v == button5) {
            add_string_break("5");
        } else if (v == button6) {
            add_string_break("6");
        } else if (v == button7) {
            add_string_break("7");
        } else if (v == button8) {
            add_string_break("8");
        } else if (v == button9) {
            add_string_break("9");
        } else if (v == btnPoint) {
            add_string_break(".");
        } else if (v == btnReset) {
            // Reset clears all seven inputs and the result.
            c1.setText("");
            c2.setText("");
            c3.setText("");
            c4.setText("");
            c5.setText("");
            c6.setText("");
            c7.setText("");
            result.setText("");
        } else if (v == btnDel) {
            add_string_break("del");
        } else if (v == btnMoreApps) {

        } else if (v == btnTotal) {
            try {
                // Parse errors such as "1.2.3" propagate out of computeSeriesCapacitance and end
                // here as the invalid_input toast.
                computeSeriesCapacitance();
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Applies 1/C = 1/C1 + 1/C2 + ... over the non-empty fields. For example, 10 and 10 give
     * sumReZ 0.2 and a result of 5.0μF. The inputs are used as typed; the unit is only a label on
     * the output.
     */
    public void computeSeriesCapacitance() {

        // Fields are read in order from c1 to c7. Any subset may be filled, with gaps allowed.
        EditText[] editTexts = {c1, c2, c3, c4, c5, c6, c7};

        double sumReZ = 0.0;
        double reactance = 0.0;


        for (int i = 0; i < editTexts.length; i++) {
            // Only empty text is skipped. A field holding "0" adds Infinity to sumReZ, and
            // 1/Infinity then gives 0.0.
            if (!editTexts[i].getText().toString().equals("")) {

                // reactance first holds this field's value, then the running total computed below.
                reactance = Double.parseDouble(editTexts[i].getText().toString());
                sumReZ = sumReZ + (1.0 / reactance);


            }
            // This runs on every loop pass, including passes over empty fields, so the last pass
            // always sets the final value. With every field empty, sumReZ stays 0 and the
            // "Invalid input" toast is shown instead.
            reactance = 1 / sumReZ;
        }
        if (sumReZ == 0) {
            Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
            return;
        }
        // String.valueOf writes the full double with no rounding.
        result.setText(String.valueOf(reactance) + "\u03bcF");

    }

    /**
     * Picks the first of c1 to c7 that has focus, or c1 if none does, then inserts or deletes at
     * its cursor. For example, if c3 holds "22" with the cursor at 2, "0" makes it "220" with the
     * cursor at 3.
     */
    public void add_string_break(String string_value) {
        EditText et = findViewById(R.id.c1);

        if (findViewById(R.id.c1).hasFocus()) {

            et = findViewById(R.id.c1);

        } else if (findViewById(R.id.c2).hasFocus()) {
            et = findViewById(R.id.c2);

        } else if (findViewById(R.id.c3).hasFocus()) {
            et = findViewById(R.id.c3);
        } else if (findViewById(R.id.c4).hasFocus()) {
            et = findViewById(R.id.c4);
        } else if (findViewById(R.id.c5).hasFocus()) {
            et = findViewById(R.id.c5);
        } else if (findViewById(R.id.c6).hasFocus()) {
            et = findViewById(R.id.c6);
        } else if (findViewById(R.id.c7).hasFocus()) {
            et = findViewById(R.id.c7);
        }
        int cursorPosition = et.getSelectionStart();

        // getSelectionStart returns -1 when there is no selection, so input then goes at the end.
        if (cursorPosition < 0) {
            cursorPosition = (et.getText().toString()).length();
        }

        if (string_value != "del") {
            String text_to_check = et.getText().toString();

            // Puts the new string between the text before and after the cursor.
            et.setText(text_to_check.substring(0, cursorPosition) + string_value + text_to_check.substring(cursorPosition, text_to_check.length()));
            et.setSelection(cursorPosition + 1);

        } else {
            String text_to_check = et.getText().toString();

            // Removes the character before the cursor. At position 0 the text stays as it is and
            // the cursor stays at 0.
            et.setText(text_to_check.substring(0, Math.max(cursorPosition - 1, 0)) + text_to_check.substring(cursorPosition, text_to_check.length()));
            et.setSelection(Math.max(cursorPosition - 1, 0));

        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
