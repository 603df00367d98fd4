/*
 * Computes a width value w from four typed inputs with a fixed closed-form expression and shows it
 * after "w = ". onCreate looks up the fields and keypad buttons, makes this activity their click
 * handler, keeps the system keyboard closed and loads a banner ad, which onDestroy releases.
 * Keypad keys go through add_string_break, which edits whichever of the four fields has focus at
 * its cursor. The button with id partial runs impedance, which parses all four fields and writes
 * the result; onClick turns any exception from it into a toast.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.os.Build;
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

public class MicroStrip_Width extends AppCompatActivity implements View.OnClickListener {

    private AdView adView;
    private EditText et1,et2,et3,et4;



    private LinearLayout adContainer;
    private TextView tvResult;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9,
            btnPoint, btnReset, btnDel, btnPartial, btnMoreApps, btnTotal, btnComma;
    private Button total;
    private MaxAdView maxAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any lookup, because every findViewById below searches it.
        setContentView(R.layout.activity_micro_strip__width);


        //input fields
        et1=findViewById(R.id.et1);
        et2=findViewById(R.id.et2);
        et3 =findViewById(R.id.et3);
        et4= findViewById(R.id.et4);
        tvResult = findViewById(R.id.tvResult);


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
        // btnTotal holds the button with id partial, which starts the calculation in onClick.
        btnTotal =findViewById(R.id.partial);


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

        //Hide soft keyboard
        hideSoftKeyboard();

        //Change title of the actionbar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Micro Strip Width");

        loadBannerAds();


    }

    /**
     * Requests an ad for the banner and makes the banner visible only in onAdLoaded; exceptions
     * during setup are printed, and the screen still opens.
     */
    private void loadBannerAds() {

        try {
            maxAdView = findViewById(R.id.applovin_banner);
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
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Buttons are compared by reference with those stored in onCreate; Reset clears all four
        // fields and the result.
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
            et2.setText("");
            et3.setText("");
            et1.setText("");
            et4.setText("");
            tvResult.setText("");
        } else if (v == btnDel) {
            add_string_break("del");
        } else if (v == btnMoreApps) {

        }
        else if (v == btnTotal) {

            // This toast appears only when the first three fields are all empty. It does not
            // return, so impedance still runs below.
            if (et2.getText().toString().isEmpty()&& et1.getText().toString().isEmpty()&&et3.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please Enter values ", Toast.LENGTH_SHORT).show();
            }


            try {
                // Double.parseDouble throws on an empty or malformed field, so such input ends in
                // the toast below rather than a crash.
                impedance();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "All fields are required", Toast.LENGTH_SHORT).show();
            }

        }


    }


    private void hideSoftKeyboard() {
        // From API 21, focus no longer opens the system keyboard; on older versions the fields are
        // made non-selectable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            et2.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
            et4.setShowSoftInputOnFocus(false);
        } else {
            et2.setTextIsSelectable(false);
            et3.setTextIsSelectable(false);
            et1.setTextIsSelectable(false);
            et4.setTextIsSelectable(false);
        }
    }


    /**
     * Edits the focused field among et2, et3, et1 and et4, using et2 when none has focus. A digit
     * or point is inserted at the cursor, which then moves one place right. "del" removes the
     * character before the cursor; for example, "45" with the cursor at the end becomes "4" with
     * the cursor at 1.
     */
    public void add_string_break(String value) {
        EditText editText = findViewById(R.id.et2);

        if (findViewById(R.id.et2).hasFocus()) {
            editText = findViewById(R.id.et2);
        } else if (findViewById(R.id.et3).hasFocus()) {
            editText = findViewById(R.id.et3);
        } else if (findViewById(R.id.et1).hasFocus()) {
            editText = findViewById(R.id.et1);
        }
        else if (findViewById(R.id.et4).hasFocus()) {
            editText = findViewById(R.id.et4);
        }

        int j = editText.getSelectionStart();
        // With no cursor position the start is negative, so the edit goes to the end of the text.
        if (j < 0) {
            j = editText.getText().toString().length();
        }

        if (value != "del") {
            String text = editText.getText().toString();
            editText.setText(text.substring(0, j) + value + text.substring(j, text.length()));
            j += 1;
            editText.setSelection(j);
        } else if (value == "del") {
            String text = editText.getText().toString();
            editText.setText(text.substring(0, Math.max(j - 1, 0)) + text.substring(j, text.length()));
            j = Math.max(j - 1, 0);
            editText.setSelection(j);
        }

    }

        /**
         * Parses et1 to et4 as x, y, z and p, then works through the expression step by step,
         * reusing z, p, l and m for intermediate values. With et1 = 0 the exponential is 1, so w
         * reduces to 7.48*et3 - 1.25*et2; et3 = 10 and et2 = 4 give about 74.8 - 5 = 69.8.
         */
        private void impedance() {

        // w = 7.48*et3 / exp(et1*sqrt(et4 + 1.41) / 87) - 1.25*et2

        double x = Double.parseDouble(String.valueOf(et1.getText()));

        double y = Double.parseDouble(String.valueOf(et2.getText()));

        double z = Double.parseDouble(String.valueOf(et3.getText()));

        double p = Double.parseDouble(String.valueOf(et4.getText()));

            z = z * 7.48;

            double e = 1.41;
            // If et4 is below -1.41 the square root is NaN, which carries through to the result
            // and prints as "w = NaNm" instead of throwing.
            p = x * Math.sqrt(p+e);
            double l = p / 87.0;
            l=Math.exp(l);
            // A very large exponent makes exp return Infinity, and this division then gives 0,
            // leaving w = -1.25*et2.
            l= z/l;
            double m =1.25*y;
            m = l - m;


        // The value is shown in Double's string form with an "m" suffix, so very large or very
        // small widths appear in exponent notation.
        tvResult.setText("w = " + String.valueOf(m) + "m");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes back; every item also reaches the superclass handler afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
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
