/*
 * Activity for a cylindrical waveguide calculator: the user types a number into one of two fields
 * with the on-screen digit keypad, picks a unit from that field's spinner, and presses the
 * calculate button to fill the result text. init binds the views and makes this activity the click
 * listener, so every keypad press lands in onClick. onClick either edits the focused field through
 * add_string_break or, for the calculate button, picks radius() or frequency() by which field is
 * filled. Both calculations divide the same constant by 2π times the entered value scaled to base
 * units. A banner ad is loaded on create and destroyed in onDestroy.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.content.Intent;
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

public class WaveGuide extends AppCompatActivity implements View.OnClickListener{
    /**
     * etR holds the radius input and etF the frequency input; onClick uses which one is empty to
     * choose the calculation.
     */
    private EditText etR, etF;
    private TextView tvRes;
    /**
     * Unit pickers whose selected strings are matched against the switch cases in radius() and
     * frequency().
     */
    Spinner sRadius, sFrequency;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, btnPoint, btnComma,
            btnTotal, btnPartial, btnReset, btnDel, total, btnMoreApps;
    private LinearLayout adContainer;
    private AdView adView;
    /**
     * Banner assigned in loadBannerAds and released in onDestroy.
     */
    private com.applovin.mediation.ads.MaxAdView maxAdView;

    // Cylindrical waveguide: computes the frequency from the radius,
    // or the radius from the frequency


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before init, since init looks up every view by id.
        setContentView(R.layout.activity_wave_guide);

        init();
        // Runs after init because it reads etF and etR, which are null until init assigns them.
        hideSoftKeyboard();

        // Get the support ActionBar
        ActionBar actionBar = getSupportActionBar();

        // Set the action bar back button to look like an up button
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle("Cylinderical Wave Guide");

        loadBannerAds();
    }

    /**
     * Looks up the banner, attaches a listener whose only action is to make the banner visible
     * once an ad loads, then requests an ad; any exception is printed and swallowed so the screen
     * still opens without a banner.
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
    /**
     * Binds the fields, keypad and unit spinners from the layout and routes each bound button to
     * onClick.
     */
    public void init() {
        etR = findViewById(R.id.etfirst);
        etF = findViewById(R.id.etsecond);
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

        sRadius = findViewById(R.id.ohem);
        sFrequency = findViewById(R.id.miniOhem);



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

        //setting units for radius
        ArrayAdapter<CharSequence> adapterr = ArrayAdapter.createFromResource(this,
                R.array.lengthunits, R.layout.spinner_row);
        adapterr.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // Entries come from the lengthunits array; radius() recognizes m, mm and cm among them.
        sRadius.setAdapter(adapterr);


        //setting units for frequency
        ArrayAdapter<CharSequence> adapterf = ArrayAdapter.createFromResource(this,
                R.array.funits, R.layout.spinner_row);
        adapterf.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // Entries come from funits; frequency() recognizes Hz, KHz, MHz and GHz.
        sFrequency.setAdapter(adapterf);


    }

    // menu item handling
    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes back and the formula item opens the formula screen; the super call's
        // result is returned in every case.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.formula:
                startActivity(new Intent(getApplicationContext(), FormulaResistance.class));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void hideSoftKeyboard() {
        // From API 21 the system keyboard is kept from showing on focus, so digits come from the
        // on-screen keypad; older versions instead make the text selectable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etF.setShowSoftInputOnFocus(false);
            etR.setShowSoftInputOnFocus(false);
        } else {
            etF.setTextIsSelectable(true);
            etR.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View view) {

        // Views are compared by reference against the bound buttons; digits, the point and del all
        // go through add_string_break, which edits whichever input has focus.
        if (view == button0) {
            this.add_string_break("0");
        } else if (view == button1) {
            add_string_break("1");
        } else if (view == button2) {
            add_string_break("2");
        } else if (view == button3) {
            add_string_break("3");
        } else if (view == button4) {
            add_string_break("4");
        } else if (view == button5) {
            add_string_break("5");
        } else if (view == button6) {
            add_string_break("6");
        } else if (view == button7) {
            add_string_break("7");
        } else if (view == button8) {
            add_string_break("8");
        } else if (view == button9) {
            add_string_break("9");
        } else if (view == btnPoint) {
            add_string_break(".");
        } else if (view == btnReset) {
            // Reset clears both inputs and the result.
            etR.setText("");
            etF.setText("");
            tvRes.setText("");

        } else if (view == btnDel) {
            add_string_break("del");
        } else if (view == btnMoreApps) {
        } else if (view == btnPartial) {
            //computes whichever of the two values is left empty
//1.radius
//2.frequency

            try {
                // The two checks below only show a toast and do not return, so execution
                // continues; the if/else after them runs a calculation only when exactly one field
                // is filled.
                if (etR.getText().toString().isEmpty() && etF.getText().toString().isEmpty()) {
                    Toast.makeText(this.getApplicationContext(), "Please Enter Values ", Toast.LENGTH_SHORT).show();
                }


                if (!etR.getText().toString().isEmpty() && !etF.getText().toString().isEmpty()) {
                    Toast.makeText(this.getApplicationContext(), "Please Leave One Field Empty ", Toast.LENGTH_SHORT).show();

                }
                // A filled radius field with an empty frequency field runs radius(), which outputs
                // a frequency; the mirror case runs frequency(), which outputs a radius.
                if (!etR.getText().toString().isEmpty() && etF.getText().toString().isEmpty()) {
                    //for frequency
                    radius();


                } else if (!etF.getText().toString().isEmpty() && etR.getText().toString().isEmpty()) {
                    //for radius
                    frequency();


                }
            } catch (Exception e) {
                // A NumberFormatException from parseDouble, for example when a field holds only
                // ".", lands here.
                Toast.makeText(this.getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Inserts value at the cursor of the focused input, or for "del" removes the character before
     * the cursor; with no input focused it falls back to etfirst.
     */
    public void add_string_break(String value) {
        EditText focusedEditText = findViewById(R.id.etfirst);
        if (findViewById(R.id.etfirst).hasFocus()) {
            focusedEditText = findViewById(R.id.etfirst);
        } else if (findViewById(R.id.etsecond).hasFocus()) {
            focusedEditText = findViewById(R.id.etsecond);
        } else if (findViewById(R.id.etFrequency).hasFocus()) {
            focusedEditText = findViewById(R.id.etFrequency);
        }
        int cursorPosition = focusedEditText.getSelectionStart();
        // A negative selection start means no cursor, so the text is appended at the end.
        if (cursorPosition < 0) {
            cursorPosition = focusedEditText.getText().toString().length();
        }


        if (value != "del") {
            focusedEditText.setText(
                    focusedEditText.getText().toString().substring(0, cursorPosition)
                            + value
                            + focusedEditText.getText().toString().substring(cursorPosition, focusedEditText.getText().toString().length())
            );
            // Example: text "12" with cursor 1 and value "5" becomes "152" with the cursor at 2,
            // just after the new digit.
            focusedEditText.setSelection(cursorPosition + 1);

        } else {

            // Deleting keeps the text after the cursor and drops one character before it; at
            // cursor 0 Math.max keeps the start index at 0, so the text is left unchanged.
            focusedEditText.setText(
                    focusedEditText.getText().toString().substring(0, Math.max((cursorPosition - 1), 0))
                            +
                            focusedEditText.getText().toString().substring(cursorPosition, focusedEditText.getText().toString().length())
            );
            focusedEditText.setSelection(Math.max((cursorPosition - 1), 0));
        }
    }


    /**
     * Reads the number from etR, scales it to metres by the radius unit, and shows the constant
     * divided by 2π times that radius as a frequency. Example: 1 cm gives 0.01 m and about 8.785E9
     * Hz.
     */
    public void radius() {


            double F=Double.parseDouble(String.valueOf(etR.getText()));
            String sr = sRadius.getSelectedItem().toString();
            //unit factor for the radius
            double  f = 0;

            // For an entered 0 or an unlisted unit the divisor is 0, so the division gives
            // Infinity or NaN rather than throwing.
            switch (sr) {
                case "m":
                    f = 1;
                    break;

                case "mm":
                    f = 0.001;
                    break;

                case "cm":
                    f = 0.01;
                    break;


                default:
                    break;
            }

            double r = 5.519778736696E08 / (F * f * 2 * Math.PI);
            tvRes.setText("f =" + String.valueOf(r) + "Hz");
    }


    /**
     * Reads the number from etF, scales it to hertz, and shows the same constant divided by 2π
     * times that frequency as a radius in metres. Example: 1 GHz gives about 0.08785 m.
     */
    public void frequency() {
    //reads the frequency and its unit

        double af=Double.parseDouble(String.valueOf(etF.getText()));
        String sf= sFrequency.getSelectedItem().toString();
        //changing numaric value depending upon units

        double f=0;
        switch (sf)
        {
            case "Hz": f=1; break;
            case "KHz":f= 1000; break;
            case "MHz":f=1000000; break;
            case "GHz":f=1000000000; break;
        }

        // f is reused: it held the unit factor and now holds the result.
        f = 5.519778736696E08 / (af * f * 2 * Math.PI);


        tvRes.setText("r = "+String.valueOf(f)+"m");

    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
