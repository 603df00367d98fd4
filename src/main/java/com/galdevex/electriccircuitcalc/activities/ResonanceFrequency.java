/*
 * Computes the LC resonance frequency f0 = 1/(2π√(LC)) from an inductance and a capacitance
 * entered with on-screen digit buttons, because the system keyboard is suppressed. Every button
 * goes through onClick. Digit, point and delete keys edit whichever field has focus via
 * add_string_break. The partial button reads both fields through valueInBaseUnits, which scales
 * each by the unit chosen in its spinner, and then shows the result through formatFrequency. A
 * banner ad is loaded on create and released when the activity is destroyed.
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

import java.util.Locale;

public class ResonanceFrequency extends AppCompatActivity implements View.OnClickListener{

    /**
     * et1 holds the inductance and et2 the capacitance, as valueInBaseUnits reads them.
     */
    private EditText et1, et2;
    private Button btnComma,button1, button2, button3, button4, button5, button6, button7, button8, button9, button0, total, btnTotal, btnDel, btnReset, btnPoint,btnMoreApps,btnPartial;
    /**
     * sLval picks the multiplier for et1 and sCval the one for et2; only their selected positions
     * are used, as indexes into fixed arrays.
     */
    Spinner sLval,sCval;
    private Double w, y, x, d2;
    private double doubleValue, doubleValue2;

    private TextView tvRes;

    private MaxAdView maxAdView;
    private AdView adView;
    private LinearLayout adContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resonance_frequency);

        // init binds the fields that hideSoftKeyboard then calls methods on, so reversing these
        // two calls fails on a null field.
        init();
        hideSoftKeyboard();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle("Resonance Frequency");


        loadBannerAds();
    }
    private void loadBannerAds() {
        try {

            // Errors while finding, wiring or loading the banner are printed and swallowed, so the
            // calculator still opens without an ad.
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
                    // The banner is made visible only once an ad has loaded; the other callbacks
                    // do nothing.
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

    public void init(){

        et1 = findViewById(R.id.etfirst);
        et2 = findViewById(R.id.etsecond);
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

        sLval = findViewById(R.id.ohem);
        sCval = findViewById(R.id.miniOhem);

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


        // The position selected in each resource array indexes the multiplier arrays in
        // valueInBaseUnits, so the order of the entries must match lval and cval there.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(ResonanceFrequency.this, R.array.cunits, R.layout.spinner_row );
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sCval.setAdapter(adapter);

        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(ResonanceFrequency.this, R.array.f0units, R.layout.spinner_row );
        adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sLval.setAdapter(adapter2);



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // Both handled items still fall through to the superclass call, and its result is what
            // gets returned.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.formula:
                Intent intent = new Intent(getApplicationContext(), FormulaResistance.class);
                startActivity(intent);
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    private void hideSoftKeyboard() {

        // From API 21 on, focus no longer opens the system keyboard, which leaves the digit
        // buttons as the only input. Older versions instead mark both fields as text-selectable.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            et2.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
        }else{
            et2.setTextIsSelectable(true);
            et1.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View v) {

        if (v == button0){
            add_string_break("0");
        } else if (v == button1){
            add_string_break("1");
        }else if (v == button2){
            add_string_break("2");
        }else if (v == button3){
            add_string_break("3");
        }else if (v == button4){
            add_string_break("4");
        }else if (v == button5){
            add_string_break("5");
        }else if (v == button6){
            add_string_break("6");
        }else if (v == button7){
            add_string_break("7");
        }else if (v == button8){
            add_string_break("8");
        }else if (v == button9){
            add_string_break("9");
        }else if (v == btnPoint){
            add_string_break(".");
        }else if (v == btnReset){
            // Reset clears both inputs and the shown result but keeps the spinner choices.
            et1.setText("");
            et2.setText("");
            tvRes.setText("");
        }else if (v == btnDel){
            add_string_break("del");
        }else if (v == btnMoreApps){

        }else if (v == btnPartial){
            // Both fields must be non-empty. A parse failure, or a spinner position past the third
            // entry, throws inside the try and becomes the Invalid input toast.
            if (!et2.getText().toString().equals("")&&!et1.getText().toString().equals("")){
                try{
                    double C = valueInBaseUnits(0);
                    double L = valueInBaseUnits(1);
                    // A zero value leaves the previous result on screen. Example: 10 in et1 at
                    // position 0 gives 0.01, and 100 in et2 at position 0 gives 1e-4. The square
                    // root of their product is 1e-3, and 1/(2π·1e-3) is about 159.155, shown as fo
                    // = 159.155 Hz. A negative product makes f0 NaN.
                    if (C!=0 && L!=0){
                        double f0 = 1/(2*Math.PI*Math.sqrt(C*L));
                        tvRes.setText("fo = " + formatFrequency(f0));
                    }
                }catch(Exception e){
                    Toast.makeText(getApplicationContext(),"Invalid input", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this,getString(R.string.all_are_required),Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Picks the unit by magnitude and prints three decimals in the default locale, so some locales
     * show a comma as the decimal mark. 159155 becomes 159.155 kHz, and exactly 1000000 becomes
     * 1.000 MHz. NaN fails both tests and is printed in MHz.
     */
    public static String formatFrequency(double f0) {
        if (f0 < 1000) {
            return String.format(Locale.getDefault(), "%.3f Hz", f0);
        } else if (f0 < 1_000_000) {
            return String.format(Locale.getDefault(), "%.3f kHz", f0 / 1000.0);
        } else {
            return String.format(Locale.getDefault(), "%.3f MHz", f0 / 1_000_000.0);
        }
    }


    public void add_string_break(String s){
        // The first field is the target when neither field has focus.
        EditText editText = findViewById(R.id.etfirst);
        if (findViewById(R.id.etfirst).hasFocus()){
            editText = findViewById(R.id.etfirst);
        }else if (findViewById(R.id.etsecond).hasFocus()){
            editText = findViewById(R.id.etsecond);
        }
        // A negative selection start means there is no cursor, so the text is appended at the end.
        // Only the selection start is used, so a selected range is not replaced.
        int editCursorPos = editText.getSelectionStart();
        if (editCursorPos < 0){
            editCursorPos = editText.getText().toString().length();
        }

        if (s != "del"){
            String oldText = editText.getText().toString();
            // Example: "12" with the cursor at 1 and input "5" becomes "152", with the cursor
            // moved to 2.
            editText.setText(oldText.substring(0, editCursorPos) + s + oldText.substring(editCursorPos, oldText.length() ));
            editText.setSelection(editCursorPos + 1);
        }else {
            String oldText = editText.getText().toString();
            // Delete removes the character before the cursor; at position 0 both halves rebuild
            // the text unchanged. Example: "152" with the cursor at 2 becomes "12", with the
            // cursor at 1.
            editText.setText(oldText.substring(0,Math.max(editCursorPos-1,0)) + oldText.substring(editCursorPos,oldText.length()));
            editText.setSelection(Math.max(editCursorPos-1,0));
        }

    }



    public double valueInBaseUnits(int mode)
    {
        // lval scales the et1 entry by 1e-3, 1e-6 or 1e-9, and cval scales the et2 entry by 1e-6,
        // 1e-9 or 1e-12, chosen by spinner position.
        double []lval={1e-3,1e-6,1e-9};
        double []cval={1e-6,1e-9,1e-12};
        // Mode 0 returns the scaled et2 value, mode 1 the scaled et1 value, and any other mode
        // returns 0. Parse and index errors propagate to the caller.
        double num = 0;
        switch(mode)
        {
            case 0:
                num=Double.parseDouble(et2.getText().toString())*cval[sCval.getSelectedItemPosition()];
                break;
            case 1:
                num=Double.parseDouble(et1.getText().toString())*lval[sLval.getSelectedItemPosition()];
                break;
            default:
                break;
        }
        return(num);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
