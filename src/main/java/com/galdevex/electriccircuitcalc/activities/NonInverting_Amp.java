/*
 * Non-inverting amplifier calculator screen that solves G = Rf/Rg + 1, or the matching voltage
 * form, for whichever single input field is left empty. An on-screen keypad types digits, a point
 * and deletions into the focused field. Two radio buttons switch between voltage mode (Vin, Vout,
 * Rg, Rf) and gain mode, where the Vin field holds G. The calculate button runs func, which scales
 * resistances by the unit spinners and writes the answer to tvRes. init must run after
 * setContentView and before hideSoftKeyboard, because both look up or use the bound views. The
 * banner ad is loaded in onCreate and destroyed in onDestroy.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Implements View.OnClickListener so that one onClick method handles every keypad and action
 * button registered in init.
 */
public class NonInverting_Amp extends AppCompatActivity implements View.OnClickListener {
    /**
     * Layout section that stays visible in voltage mode and is made invisible when gain mode is
     * chosen.
     */
    LinearLayout to_hide;
    /**
     * Unit choices for the resistor in et2 (sRin) and the one in et3 (sRout). Both share one
     * adapter, and the selected item's text is matched against the unit strings in func.
     */
    Spinner sRin, sRout;
    /**
     * et2 holds the Rg value, scaled by sRin, and et3 holds the Rf value, scaled by sRout. In gain
     * mode the Vin field is reused for the gain G.
     */
    private EditText Vout, Vin, et2, et3;
    private Button btnPoint, btnDel, btnReset, btnMoreApps, btnPartial, button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    private RadioGroup radioGroup;
    private RadioButton radio1, radio2;
    private TextView tvRes;
    private Button total, btnTotal, btnComma;

    //banner ad
    private AdView adView;
    private LinearLayout adContainer;

    //Applovin
    private MaxAdView maxAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because init and hideSoftKeyboard both look up views from
        // it.
        setContentView(R.layout.activity_non_inverting_amp);

        init();
        hideSoftKeyboard();
        ActionBar actionBar;
        // The activity theme must supply an action bar, because the next lines call it without a
        // null check.
        actionBar = getSupportActionBar();

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Non Inverting Amplifier");

        loadBannerAds();

    }

    /**
     * Binds the banner view, attaches a listener that only reacts to a successful load, and starts
     * loading. Any exception during setup is printed and swallowed, so the calculator still works
     * without an ad.
     */
    private void loadBannerAds() {
        try {
            maxAdView = findViewById(R.id.applovin_banner);
            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(final MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(final MaxAd ad) {

                }

                @Override
                public void onAdLoaded(final MaxAd ad) {
                    // The banner is revealed only when an ad arrives, so a failed load leaves it
                    // as the layout declares it.
                    maxAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {

                }

                @Override
                public void onAdHidden(final MaxAd ad) {

                }

                @Override
                public void onAdClicked(final MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

                }

            });
            maxAdView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the input fields, mode radios, keypad buttons and unit spinners, and routes every
     * button's click to onClick on this activity.
     */
    public void init() {
        Vin = findViewById(R.id.Vin);
        Vout = findViewById(R.id.Vout);
        et2 = findViewById(R.id.etsecond);
        et3 = findViewById(R.id.etthird);

        tvRes = findViewById(R.id.tvResult);
        to_hide = findViewById(R.id.tohide);
        // Voltage mode is the starting mode, so its section starts out shown.
        to_hide.setVisibility(View.VISIBLE);


        radioGroup = findViewById(R.id.radio_group);
        radio1 = findViewById(R.id.radio1);
        // Checking radio1 before the listener is attached means the listener does not run for this
        // first check. func therefore starts in voltage mode, and the label keeps its layout text.
        radio1.setChecked(true);
        radio2 = findViewById(R.id.radio2);

        // Reads radio2's state rather than the checked id passed in. It relabels the first prompt
        // and shows or hides the voltage-mode section.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                TextView tv = findViewById(R.id.tvone);
                if (radio2.isChecked()) {
                    // In gain mode the Vin field carries G, and func reads it as the gain.
                    tv.setText("Enter G :");
                    to_hide.setVisibility(View.INVISIBLE);
                } else {
                    tv.setText("Enter Vin :");
                    to_hide.setVisibility(View.VISIBLE);
                }
            }
        });

        /**************************************ID*******************************************************/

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


        sRin = findViewById(R.id.ohem);
        sRout = findViewById(R.id.miniOhem);


        /*********************************************Onclicklistener**************************************************/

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

        /*************************************************Ohm*********************************************************/

        ArrayAdapter<CharSequence> mArrayAdapter = ArrayAdapter.createFromResource(this, R.array.runits, R.layout.spinner_row);
        mArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sRin.setAdapter(mArrayAdapter);
        sRout.setAdapter(mArrayAdapter);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts as the back key, and the item is still passed on to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Stops the system keyboard from opening on focus so that input comes only from the on-screen
     * keypad. Versions before API 21 lack setShowSoftInputOnFocus, so those fall back to making
     * the text selectable.
     */
    private void hideSoftKeyboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Vout.setShowSoftInputOnFocus(false);
            Vin.setShowSoftInputOnFocus(false);
            et2.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);
        } else {
            Vout.setTextIsSelectable(true);
            Vin.setTextIsSelectable(true);
            et2.setTextIsSelectable(true);
            et3.setTextIsSelectable(true);
        }
    }


    @Override
    public void onClick(View view) {
        // Digits and the point are inserted at the cursor of the focused field, del removes the
        // character before it, and reset clears all four fields and the result. btnMoreApps has no
        // action here.
        if (view == button0) {
            add_string_break("0");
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
            Vin.setText("");
            Vout.setText("");
            et2.setText("");
            et3.setText("");
            tvRes.setText("");
        } else if (view == btnDel) {
            add_string_break("del");
        } else if (view == btnMoreApps) {

        } else if (view == btnPartial) {
            // Any exception from func, such as a NumberFormatException when a field holds only "."
            // or "1.2.3", ends the calculation and shows a toast instead.
            try {
                func();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**************************************************************Edit text handling*********************************************/

    public void add_string_break(String value) {
        // et3 is the fallback target when none of the four fields has focus.
        EditText edit_text = findViewById(R.id.etthird);

        // Fields are checked in the order et3, et2, Vin, Vout, and the first one that has focus
        // receives the key.
        if (findViewById(R.id.etthird).hasFocus()) {
            edit_text = findViewById(R.id.etthird);
        } else if (findViewById(R.id.etsecond).hasFocus()) {
            edit_text = findViewById(R.id.etsecond);
        } else if (findViewById(R.id.Vin).hasFocus()) {
            edit_text = findViewById(R.id.Vin);
        } else if (findViewById(R.id.Vout).hasFocus()) {
            edit_text = findViewById(R.id.Vout);
        }


        // getSelectionStart returns -1 when the field has no cursor; in that case the key acts at
        // the end of the text.
        int start = edit_text.getSelectionStart();
        if (start < 0) {
            start = edit_text.getText().toString().length();
        }

        // The != operator compares string references. It matches because onClick passes the same
        // interned "del" literal, so any other caller must pass that literal to delete.
        if (value != "del") {

            String current_txt = edit_text.getText().toString();
            // Example: text "12" with the cursor at 1 and value "5" becomes "152", and the cursor
            // moves to 2, just after the inserted character.
            edit_text.setText(current_txt.substring(0, start) + value + current_txt.substring(start, current_txt.length()));
            edit_text.setSelection(++start);
        } else {
            String current_txt = edit_text.getText().toString();
            // Example: text "152" with start 2 keeps substring(0,1) "1" and substring(2) "2",
            // giving "12", and the cursor goes back to 1. With the cursor at 0, start becomes -1
            // and then 0, so the whole text is kept unchanged.
            edit_text.setText(current_txt.substring(0, Math.max(--start, 0)) + current_txt.substring(++start, current_txt.length()));
            edit_text.setSelection(Math.max(--start, 0));

        }


    }

    /******************************************************Calculation************************************************/
    public void func() {
        // Solves for exactly one empty field. If every required field is empty, it shows "Invalid
        // input". If some are filled, only the block whose empty/filled pattern matches runs; two
        // or more empty fields match no block and return silently. If none are empty, control
        // reaches the final "leave one field empty" toast.
        double Rf = 0.0;
        double Rg = 0.0;


        // Gain mode needs three fields: et2 (Rg), et3 (Rf) and the Vin field holding G.
        if (radio2.isChecked()) {
            if (TextUtils.isEmpty(et2.getText().toString().trim())
                    || TextUtils.isEmpty(Vin.getText().toString().trim()) || TextUtils.isEmpty(et3.getText().toString().trim())) {

                // at least one field is empty, but not all of them
                if (!TextUtils.isEmpty(et2.getText().toString().trim())
                        || !TextUtils.isEmpty(Vin.getText().toString().trim()) || !TextUtils.isEmpty(et3.getText().toString().trim())) {

                    //////////////////////finding G///////////////////////////////////
                    if (!TextUtils.isEmpty(et2.getText().toString().trim())
                            && TextUtils.isEmpty(Vin.getText().toString().trim())
                            && !TextUtils.isEmpty(et3.getText().toString().trim())) {

                        double number;
                        double number2;

                        // Double.parseDouble throws on text that is not a number. The exception
                        // leaves func and is caught in onClick.
                        number = Double.parseDouble(et2.getText().toString().trim());
                        number2 = Double.parseDouble(et3.getText().toString().trim());
                        String scale_Rg = sRin.getSelectedItem().toString();
                        String scale_Rf = sRout.getSelectedItem().toString();

                        // Converts the entered value to ohms. For example, 4.7 with "KΩ" selected
                        // gives 4700.0, and any unmatched unit text falls back to a factor of 1.
                        switch (scale_Rg) {

                            case "\u2126":
                                Rg = number * 1.0;
                                break;
                            case "K\u2126":
                                Rg = number * 1000.0;
                                break;
                            case "M\u2126":
                                Rg = number * 1000000.0;
                                break;
                            default:
                                Rg = number * 1.0;
                                break;

                        }
                        switch (scale_Rf) {

                            case "\u2126":
                                Rf = number2 * 1.0;
                                break;
                            case "K\u2126":
                                Rf = number2 * 1000.0;
                                break;
                            case "M\u2126":
                                Rf = number2 * 1000000.0;
                                break;
                            default:
                                Rf = number2 * 1.0;
                                break;

                        }


                        double res = 0.0;
                        try {
                            // Example: Rf 10000 and Rg 1000 give 10000/1000 + 1 = 11.0. An Rg of 0
                            // yields Infinity through double division rather than an exception, so
                            // the catch does not trigger and "G = Infinity" is shown.
                            res = calcGain(Rf, Rg);
                            tvRes.setText("G = " + String.valueOf(res));
                        } catch (Exception e) {
                            return;
                        }

                    }

                    /////////////////////////finding Rf//////////////////////////
                    if (!TextUtils.isEmpty(et2.getText().toString().trim())
                            && !TextUtils.isEmpty(Vin.getText().toString().trim())
                            && TextUtils.isEmpty(et3.getText().toString().trim())) {

                        double number;
                        double gain;

                        number = Double.parseDouble(et2.getText().toString().trim());
                        // In gain mode the Vin field's text is parsed as the gain.
                        gain = Double.parseDouble(Vin.getText().toString().trim());
                        String scale_Rg = sRin.getSelectedItem().toString();

                        switch (scale_Rg) {

                            case "\u2126":
                                Rg = number * 1.0;
                                break;
                            case "K\u2126":
                                Rg = number * 1000.0;
                                break;
                            case "M\u2126":
                                Rg = number * 1000000.0;
                                break;
                            default:
                                Rg = number * 1.0;
                                break;

                        }


                        double res = 0.0;
                        try {
                            // Example: G 11 and Rg 1000 give (11 - 1) × 1000 = 10000.0. The result
                            // is always shown in plain ohms, whatever sRout is set to.
                            res = calcFeedbackResistorFromGain(gain, Rg);
                            tvRes.setText("Rf =" + String.valueOf(res) + "\u2126");
                        } catch (Exception e) {
                            return;
                        }

                    }

                    /////////////////////////finding Rin//////////////////////////
                    if (TextUtils.isEmpty(et2.getText().toString().trim())
                            && !TextUtils.isEmpty(Vin.getText().toString().trim())
                            && !TextUtils.isEmpty(et3.getText().toString().trim())) {

                        double number;
                        double gain;

                        // This branch reads the resistor from et3, scales it with sRout, and
                        // solves for the resistor in et2.
                        number = Double.parseDouble(et3.getText().toString().trim());
                        gain = Double.parseDouble(Vin.getText().toString().trim());
                        String scale_Rf = sRout.getSelectedItem().toString();

                        switch (scale_Rf) {

                            case "\u2126":
                                Rf = number * 1.0;
                                break;
                            case "K\u2126":
                                Rf = number * 1000.0;
                                break;
                            case "M\u2126":
                                Rf = number * 1000000.0;
                                break;
                            default:
                                Rf = number * 1.0;
                                break;

                        }


                        double res = 0.0;
                        try {
                            // Example: G 11 and Rf 10000 give 10000/(11 - 1) = 1000.0 ohms. A gain
                            // of 1 divides by zero and shows Infinity.
                            res = calcInputResistorFromGain(gain, Rf);
                            tvRes.setText("Rin =" + String.valueOf(res) + "\u2126");
                        } catch (Exception e) {

                        }

                    }
                    // Returning here keeps the "leave one field empty" toast from appearing after
                    // a partly filled form.
                    return;
                }

                // Reached only when all three gain-mode fields are empty.
                Toast.makeText(this, "Invalid input", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // When neither radio is checked, nothing is calculated and no message is shown.
            if (!radio1.isChecked()) {
                return;
            }

            // Voltage mode needs four fields: et2 (Rg), et3 (Rf), Vin and Vout.
            if (TextUtils.isEmpty(et2.getText().toString().trim())
                    || TextUtils.isEmpty(Vout.getText().toString().trim()) || TextUtils.isEmpty(et3.getText().toString().trim()) || TextUtils.isEmpty(Vin.getText().toString().trim())) {

                // at least one field is empty, but not all of them
                if (!TextUtils.isEmpty(et2.getText().toString().trim())
                        || !TextUtils.isEmpty(Vout.getText().toString().trim()) || !TextUtils.isEmpty(et3.getText().toString().trim()) || !TextUtils.isEmpty(Vin.getText().toString().trim())) {

                    //////////////////////finding Vout///////////////////////////////////
                    if (!TextUtils.isEmpty(et2.getText().toString().trim())
                            && TextUtils.isEmpty(Vout.getText().toString().trim())
                            && !TextUtils.isEmpty(et3.getText().toString().trim()) && !TextUtils.isEmpty(Vin.getText().toString().trim())) {

                        double number;
                        double number2;
                        double number3;

                        number = Double.parseDouble(et2.getText().toString());
                        number2 = Double.parseDouble(et3.getText().toString());
                        number3 = Double.parseDouble(Vin.getText().toString());
                        String scale_Rg = sRin.getSelectedItem().toString();
                        String scale_Rf = sRout.getSelectedItem().toString();

                        switch (scale_Rg) {

                            case "\u2126":
                                Rg = number * 1.0;
                                break;
                            case "K\u2126":
                                Rg = number * 1000.0;
                                break;
                            case "M\u2126":
                                Rg = number * 1000000.0;
                                break;
                            default:
                                Rg = number * 1.0;
                                break;

                        }
                        switch (scale_Rf) {

                            case "\u2126":
                                Rf = number2 * 1.0;
                                break;
                            case "K\u2126":
                                Rf = number2 * 1000.0;
                                break;
                            case "M\u2126":
                                Rf = number2 * 1000000.0;
                                break;
                            default:
                                Rf = number2 * 1.0;
                                break;

                        }


                        double res = 0.0;
                        try {
                            // Example: Rg 1000, Rf 9000 and Vin 0.5 give (9000/1000 + 1) × 0.5 =
                            // 5.0 V.
                            res = calcOutputVoltage(Rg, Rf, number3);
                            tvRes.setText("V =" + String.valueOf(res) + "V");
                        } catch (Exception e) {
                            return;
                        }

                    }

                    /////////////////////////finding Rg//////////////////////////
                    if (TextUtils.isEmpty(et2.getText().toString().trim())
                            && !TextUtils.isEmpty(Vout.getText().toString().trim())
                            && !TextUtils.isEmpty(et3.getText().toString().trim()) && !TextUtils.isEmpty(Vin.getText().toString().trim())) {

                        double number;
                        double number2;
                        double number3;

                        number = Double.parseDouble(Vout.getText().toString());
                        number2 = Double.parseDouble(et3.getText().toString());
                        number3 = Double.parseDouble(Vin.getText().toString());
                        // The Rg unit text is read but discarded, so the answer is in plain ohms
                        // regardless of sRin.
                        sRin.getSelectedItem().toString();
                        String scale_Rf = sRout.getSelectedItem().toString();

                        switch (scale_Rf) {

                            case "\u2126":
                                Rf = number2 * 1.0;
                                break;
                            case "K\u2126":
                                Rf = number2 * 1000.0;
                                break;
                            case "M\u2126":
                                Rf = number2 * 1000000.0;
                                break;
                            default:
                                Rf = number2 * 1.0;
                                break;

                        }


                        double res = 0.0;
                        try {
                            // Example: Vout 5, Rf 9000 and Vin 0.5 give 9000/(5/0.5 - 1) = 1000.0
                            // ohms. When Vout equals Vin the divisor is 0 and Infinity is shown.
                            res = calcGroundResistor(number, Rf, number3);
                            tvRes.setText("Rg =" + String.valueOf(res) + "\u2126");
                        } catch (Exception e) {
                            return;
                        }

                    }


                    /////////////////////////finding Rf//////////////////////////
                    if (!TextUtils.isEmpty(et2.getText().toString().trim())
                            && !TextUtils.isEmpty(Vout.getText().toString().trim())
                            && TextUtils.isEmpty(et3.getText().toString().trim()) && !TextUtils.isEmpty(Vin.getText().toString().trim())) {

                        double number;
                        double number2;
                        double number3;

                        // For this unknown, Vout is read first and et2 second, so the variable
                        // order differs from the Vout block.
                        number = Double.parseDouble(Vout.getText().toString());
                        number2 = Double.parseDouble(et2.getText().toString());
                        number3 = Double.parseDouble(Vin.getText().toString());
                        String scale_Rg = sRin.getSelectedItem().toString();

                        switch (scale_Rg) {

                            case "\u2126":
                                Rg = number2 * 1.0;
                                break;
                            case "K\u2126":
                                Rg = number2 * 1000.0;
                                break;
                            case "M\u2126":
                                Rg = number2 * 1000000.0;
                                break;
                            default:
                                Rg = number2 * 1.0;
                                break;

                        }


                        double res = 0.0;
                        try {
                            // Example: Rg 1000, Vout 5 and Vin 0.5 give 1000 × (10 - 1) = 9000.0
                            // ohms.
                            res = calcFeedbackResistorFromVoltages(Rg, number, number3);
                            tvRes.setText("Rf =" + String.valueOf(res) + "\u2126");
                        } catch (Exception e) {
                            return;
                        }

                    }

                    /////////////////////////finding Vin//////////////////////////
                    if (!TextUtils.isEmpty(et2.getText().toString().trim())
                            && !TextUtils.isEmpty(Vout.getText().toString().trim())
                            && !TextUtils.isEmpty(et3.getText().toString().trim()) && TextUtils.isEmpty(Vin.getText().toString().trim())) {

                        double number;
                        double number2;
                        double number3;

                        number = Double.parseDouble(Vout.getText().toString());
                        number2 = Double.parseDouble(et2.getText().toString());
                        number3 = Double.parseDouble(et3.getText().toString());
                        String scale_Rg = sRin.getSelectedItem().toString();
                        String scale_Rf = sRout.getSelectedItem().toString();

                        switch (scale_Rg) {

                            case "\u2126":
                                Rg = number2 * 1.0;
                                break;
                            case "K\u2126":
                                Rg = number2 * 1000.0;
                                break;
                            case "M\u2126":
                                Rg = number2 * 1000000.0;
                                break;
                            default:
                                Rg = number2 * 1.0;
                                break;

                        }
                        switch (scale_Rf) {

                            case "\u2126":
                                Rf = number3 * 1.0;
                                break;
                            case "K\u2126":
                                Rf = number3 * 1000.0;
                                break;
                            case "M\u2126":
                                Rf = number3 * 1000000.0;
                                break;
                            default:
                                Rf = number3 * 1.0;
                                break;

                        }


                        double res = 0.0;
                        try {
                            // Example: Rg 1000, Rf 9000 and Vout 5 give 5/(9 + 1) = 0.5 V.
                            res = calcInputVoltage(Rg, Rf, number);
                            tvRes.setText("Vin =" + String.valueOf(res) + "v");
                        } catch (Exception e) {

                        }

                    }
                    // Prevents the final toast after a partial voltage-mode form, the same as in
                    // gain mode.
                    return;
                }

                // Reached only when all four voltage-mode fields are empty.
                Toast.makeText(this, R.string.invalid_input, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Reached only when every field of the active mode is filled, so there is no unknown to
        // solve.
        Toast.makeText(this, R.string.leave_one_field_empty, Toast.LENGTH_SHORT).show();
    }


    /**
     * Gain of the non-inverting stage: feedback resistor r2 over ground resistor r1, plus one. The
     * helpers below rearrange this same equation.
     */
    private double calcGain(double r2, double r1) {


        return ((r2 / r1) + 1);
    }

    /**
     * Solves G = r2/r1 + 1 for r2, giving (G - 1) × r1.
     */
    private double calcFeedbackResistorFromGain(double gain, double r1) {


        return ((gain - 1) * r1);
    }

    /**
     * Solves the gain equation for r1, giving r2/(G - 1).
     */
    private double calcInputResistorFromGain(double gain, double r2) {


        return ((r2) / (gain - 1));
    }

    /**
     * Uses Vout/Vin as the gain, so r2 = r1 × (Vout/Vin - 1).
     */
    private double calcFeedbackResistorFromVoltages(double r1, double vout, double vin) {


        return ((r1) * ((vout / vin) - 1));
    }

    /**
     * Uses Vout/Vin as the gain, so r1 = r2/(Vout/Vin - 1).
     */
    private double calcGroundResistor(double vout, double r2, double vin) {


        return ((r2) / ((vout / vin) - 1));
    }

    /**
     * Divides the output voltage by the gain r2/r1 + 1.
     */
    private double calcInputVoltage(double r1, double r2, double vout) {


        return ((vout) / ((r2 / r1) + 1));
    }

    /**
     * Multiplies the input voltage by the gain r2/r1 + 1.
     */
    private double calcOutputVoltage(double r1, double r2, double vin) {

        return ((r2 / r1) + 1) * vin;
    }


    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        // The banner is released before the superclass teardown. This relies on loadBannerAds
        // having set maxAdView during onCreate.
        super.onDestroy();
    }
}
