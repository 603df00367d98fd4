/*
 * Computes the inductance of a spiral coil from radius r, width w and turn count N, or the turns
 * needed for a given inductance, chosen by two radio buttons. The third input holds either N or L,
 * and the radio group listener relabels it to match the choice. Keypad buttons go through onClick
 * to add_string_break, which edits the focused field at its caret, because hideSoftKeyboard keeps
 * the system keyboard closed. The partial button runs inductance_calc or calc_turns; both parse
 * all three fields and write to tvResult, and a parse failure is caught in onClick and shown as a
 * toast.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.os.Build;
import android.os.Bundle;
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

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdView;
import com.galdevex.electriccircuitcalc.R;

public class Spiral_Inductor extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout piv, pvr, pir;
    /**
     * The inputs for w, r and the third value; etN holds N or L depending on which radio button is
     * checked.
     */
    private EditText etw, etr, etN;
    private RadioButton radio1, radio2, radio3;
    private TextView tvResult;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, btnPoint, btnReset, btnDel, btnDiv, btnTotal, btnPartial, btnMoreApps, btnComma;
    private LinearLayout adContainer;
    private AdView adView;
    private MaxAdView maxAdView;
    private RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spiral_inductor);

        //For Actionbar
        setTitle("Spiral Inductor");
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which is mapped to
        // back navigation.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        //call init method
        init();

        // Runs after init, so a failure inside loadBannerAds cannot leave the keypad unbound.
        loadBannerAds();
    }

    public void init() {
        //initialization
        etw = findViewById(R.id.etw);
        etr = findViewById(R.id.etr);
        etN = findViewById(R.id.etN);
        tvResult = findViewById(R.id.tvResult);
        radioGroup = findViewById(R.id.radio_group);
        radio1 = findViewById(R.id.radio1);
        // radio1 is checked before the listener is attached, so this first check does not run the
        // listener and the label keeps its layout text.
        radio1.setChecked(true);
        radio2 = findViewById(R.id.radio2);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                TextView tv= findViewById(R.id.tvN);
                // The label follows radio1 and not the checked id i: anything other than radio1
                // being checked means L is being entered.
                if(radio1.isChecked()){
                    tv.setText("Enter Value of \' N \' :");
                }
                else{
                    tv.setText("Enter Value of \' L \' :");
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
        // In this screen the partial button runs the calculation, while btnTotal, bound to the
        // total id, does nothing in onClick.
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

        //disabling soft keyboard
        hideSoftKeyboard();

    }

    public void add_string_break(String value) {

        // etw is the default target, and etr or etN replaces it if that field has focus, so digits
        // go into etw when no field has focus.
        EditText myEditText = findViewById(R.id.etw);

        EditText edittext1 = findViewById(R.id.etw);
        if(edittext1.hasFocus()) {
            myEditText = findViewById(R.id.etw);
        }
        EditText edittext2 = findViewById(R.id.etr);
        if(edittext2.hasFocus()) {
            myEditText = findViewById(R.id.etr);
        }
        EditText edittext3 = findViewById(R.id.etN);
        if(edittext3.hasFocus()) {
            myEditText = findViewById(R.id.etN);
        }

        // getSelectionStart is -1 without a selection, and the caret then falls back to the end of
        // the text; a selected range is not replaced.
        int i = myEditText.getSelectionStart();
        if (i < 0)
            i = myEditText.getText().toString().length();
        if (value != "del" ){
            String oldvalue = myEditText.getText().toString();
            // For example, "2.5" with the caret at 3 and value "1" gives "2.51" with the caret at
            // 4; the i + 1 assumes a one-character value.
            String newString = oldvalue.substring(0, i) + value + oldvalue.substring(i, oldvalue.length());
            myEditText.setText(newString);
            myEditText.setSelection(i + 1);

        }
        else{
            String oldvalue = myEditText.getText().toString();
            // Removes the character before the caret: "2.51" with the caret at 4 becomes "2.5". At
            // caret 0 the text is unchanged.
            String newString = oldvalue.substring(0, Math.max((i-1),0)) + oldvalue.substring(i, oldvalue.length());
            myEditText.setText(newString);
            myEditText.setSelection( Math.max((i-1),0));
        }

    }

    private void hideSoftKeyboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, setShowSoftInputOnFocus(false) keeps the system keyboard closed while
            // the fields still show a caret.
            etr.setShowSoftInputOnFocus(false);
            etw.setShowSoftInputOnFocus(false);
            etN.setShowSoftInputOnFocus(false);

        } else {
            // setShowSoftInputOnFocus is not available before API 21, so this branch only turns
            // off text selection.
            etr.setTextIsSelectable(false);
            etw.setTextIsSelectable(false);
            etN.setTextIsSelectable(false);

        }

    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by reference against the views bound in init.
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
        } else if (view == btnDiv) {

        } else if (view == btnPartial) {
            // Only radio1 and radio2 are checked here, and init checks radio1 at start, so one of
            // the two formulas normally runs.
            if(radio1.isChecked()){
                try{
                    inductance_calc();
                } catch (Exception e){
                    // A blank field or text like "." makes parseDouble throw; the toast appears
                    // and tvResult keeps its previous text.
                    Toast.makeText(this, "Invalid input", Toast.LENGTH_SHORT).show();

                }

            }
             else if(radio2.isChecked()){
                try{
                  calc_turns();
                } catch (Exception e){
                    Toast.makeText(this, "Invalid input", Toast.LENGTH_SHORT).show();

                }
            }

        } else if (view == btnTotal) {

        } else if (view == btnPoint) {
            add_string_break(".");
        } else if (view == btnReset) {
            // Reset empties the inputs and the result but leaves the radio choice and the field
            // label as they were.
            etw.setText("");
            etr.setText("");
            etN.setText("");
            tvResult.setText("");

        } else if (view == btnDel) {
            add_string_break("del");
        }
    }


    /**
     * Computes L = (r·N)² / (8r + 11w). For example, r=1, w=1 and N=10 give 100 / 19, about 5.263,
     * shown in μH. Double division does not throw, so a zero denominator shows
     * Infinity or NaN instead of the toast.
     */
    public void inductance_calc() {
         // All three fields must parse, so any blank input throws here and ends in the toast shown
         // by onClick.
         double etrval = Double.parseDouble(String.valueOf(etr.getText()));
         double etwval = Double.parseDouble(String.valueOf(etw.getText()));
         double etNval = Double.parseDouble(String.valueOf(etN.getText()));
         // r and N are multiplied before squaring, giving r²·N².
         double numerator = Math.pow(etrval*etNval , 2);
         double denominator =8 *(etrval) + 11 * etwval;
         double L = numerator/denominator;
         tvResult.setText(L+"\u03bcH");

    }
    public void calc_turns() {
        double etrval = Double.parseDouble(String.valueOf(etr.getText()));
        double etwval = Double.parseDouble(String.valueOf(etw.getText()));
        double etLval = Double.parseDouble(String.valueOf(etN.getText()));
        // Uses the same denominator as inductance_calc, so this solves that formula for N.
        double denominator =8 *(etrval) + 11 * etwval;
        double numerator = etLval * denominator;
        // N = √(L·(8r + 11w) / r²). With r = 1, w = 1 and L = 100/19, this is √100 = 10, which
        // undoes the inductance example. When r = 0 the double division gives Infinity or NaN
        // instead of throwing, and a negative L gives NaN.
        double N = Math.sqrt(numerator/Math.pow(etrval , 2));
        // No unit is added, since N is a count of turns.
        tvResult.setText(String.valueOf(N));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // After going back, the method still returns the superclass result.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadBannerAds() {
        try {
            //AppLovin banner
            maxAdView = findViewById(R.id.applovin_banner);
            // The listener is attached before loadAd so the load callback is not missed; only
            // onAdLoaded acts, making the banner visible.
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
        } catch (Exception ex) {
            // Errors such as a missing banner view are only printed, so the calculator still works
            // without ads.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
