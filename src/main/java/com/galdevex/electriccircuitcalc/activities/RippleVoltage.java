/*
 * Solves the relation V = 0.0024·I/C among a current, a capacitance and a voltage, computing
 * whichever single field the user leaves empty. Input comes from on-screen digit buttons, which
 * onClick passes to add_string_break to edit the focused field, because hideSoftKeyboard
 * suppresses the system keyboard. The total button dispatches to voltage, load_current or
 * capacitor. The first two scale the capacitance by the unit label chosen in the spinner, while
 * capacitor returns bare farads. A banner ad is loaded from init and released when the activity is
 * destroyed.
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

public class RippleVoltage extends AppCompatActivity implements View.OnClickListener {

    /**
     * etCapacitor is bound to the view with id etsecond, and add_string_break looks it up by that
     * id.
     */
    private EditText etCurrent, etCapacitor,etVoltage;
    private TextView tvResult;
    /**
     * uf selects the capacitance unit; voltage and load_current match its label text, while
     * capacitor ignores it.
     */
    private Spinner uf;
    private Button btnComma,button1, button2, button3, button4, button5, button6, button7, button8, button9, button0, total, btnTotal, btnDel, btnReset, btnPoint,btnMoreApps;


    private MaxAdView maxAdView;
    private AdView adView;
    private LinearLayout adContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ripple_voltage);

        // After binding the views, init also sets up the keyboard, the action bar, the title and
        // the banner, in that order.
        init();
    }

    private void init() {
        etVoltage = findViewById(R.id.etVoltage);
        etCurrent = findViewById(R.id.etCurrent);
        etCapacitor = findViewById(R.id.etsecond);
        tvResult = findViewById(R.id.tvResult);
        uf = findViewById(R.id.miniOhem);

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

        // The button with id partial serves as the total key.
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


        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(RippleVoltage.this, R.array.cunits, R.layout.spinner_row );
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        uf.setAdapter(adapter);

        // This call must follow the bindings above, because it calls methods on each of the three
        // fields.
        hideSoftKeyboard();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle("Ripple Voltage");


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
                    // The banner becomes visible only after an ad loads; the other callbacks are
                    // empty.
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
            // Reset empties all three inputs and the result; the spinner keeps its unit.
            etCurrent.setText("");
            etCapacitor.setText("");
            etVoltage.setText("");
            tvResult.setText("");
        }else if (v == btnDel){
            add_string_break("del");
        }else if (v == btnMoreApps){

        }else if (v == btnTotal){
            // The branches test which fields are empty. No fields filled, or all three filled,
            // shows a toast, and exactly one empty field computes that value. With two fields
            // empty no branch matches, so nothing happens.
            if (etCurrent.getText().toString().isEmpty() && etVoltage.getText().toString().isEmpty() && etCapacitor.getText().toString().isEmpty()) {


                Toast.makeText(getApplicationContext(), "Please Enter values ", Toast.LENGTH_SHORT).show();

            }else if (!etCurrent.getText().toString().isEmpty() && !etVoltage.getText().toString().isEmpty() && !etCapacitor.getText().toString().isEmpty()) {


                Toast.makeText(getApplicationContext(), "Please Leave One Field Empty ", Toast.LENGTH_SHORT).show();

            }else if (!etCurrent.getText().toString().isEmpty() && !etVoltage.getText().toString().isEmpty() && etCapacitor.getText().toString().isEmpty()) {

                // Current and voltage are given, so the capacitance is solved.
                capacitor();
            }
            else
            if (!etCurrent.getText().toString().isEmpty() && etVoltage.getText().toString().isEmpty() && !etCapacitor.getText().toString().isEmpty()) {

                // Current and capacitance are given, so the voltage is solved.
                voltage();
            }
            else
            if (!etCapacitor.getText().toString().isEmpty() && !etVoltage.getText().toString().isEmpty() && etCurrent.getText().toString().isEmpty()) {

                // Capacitance and voltage are given, so the current is solved.
                load_current();
            }

        }


    }

    public void voltage(){


        // Text such as "." is not a number: a toast is shown and nothing is computed.
        double load_current, capacitor;
        try {
            load_current = Double.parseDouble(String.valueOf(etCurrent.getText()));
            capacitor = Double.parseDouble(String.valueOf(etCapacitor.getText()));
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            return;
        }
        double factor = 0;
        // The multiplier is matched by the spinner's label text, so a label outside μF, nF and pF
        // leaves factor at 0. A divisor of 0 then yields Infinity rather than an exception.
        switch (uf.getSelectedItem().toString()){
            case "\u03bcF":
                factor = 1e-6;
                break;
            case "nF":
                factor = 1e-9;
                break;
            case "pF":
                factor = 1e-12;
                break;
        }

        double farads = capacitor * factor;

        // Example: 1 A with 100 μF selected gives 1e-4 F, and 0.0024·1/1e-4 is about 24. The raw
        // double is printed with all of its digits, followed by " V".
        double output_voltage = 0.0024 * load_current / farads;

        tvResult.setText(output_voltage + " V");
    }

    /**
     * Inverse of voltage, computing I = V·C/0.0024. Example: 24 V with 100 μF selected gives about
     * 1 A. An unmatched unit label leaves factor, and so farads, at 0, which makes the result 0 A.
     */
    public void load_current(){


        double capacitor, output_voltage;
        try {
            capacitor = Double.parseDouble(String.valueOf(etCapacitor.getText()));
            output_voltage = Double.parseDouble(String.valueOf(etVoltage.getText()));
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            return;
        }
        double factor = 0;
        switch (uf.getSelectedItem().toString()){
            case "\u03bcF":
                factor = 1e-6;
                break;
            case "nF":
                factor = 1e-9;
                break;
            case "pF":
                factor = 1e-12;
                break;
        }

        double farads = capacitor * factor;

        // The divisor here is the fixed constant, so unlike voltage this step never yields
        // Infinity.
        double load_current = output_voltage * farads / 0.0024;

        tvResult.setText(load_current + " A");
    }

    /**
     * Returns the capacitance in farads with no unit scaling. Example: 1 A and 24 V give about
     * 1e-4, printed in Double's scientific form, such as 1.0E-4 F. A voltage of 0 yields Infinity,
     * not an exception.
     */
    public void capacitor(){


        double load_current, output_voltage;
        try {
            load_current = Double.parseDouble(String.valueOf(etCurrent.getText()));
            output_voltage = Double.parseDouble(String.valueOf(etVoltage.getText()));
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            return;
        }
        double capacitor = 0.0024 * load_current / output_voltage;

        tvResult.setText(capacitor + " F");
    }


    /**
     * From API 21 on, focus no longer opens the system keyboard; older versions instead mark the
     * three fields as not text-selectable.
     */
    private void hideSoftKeyboard() {

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            etCurrent.setShowSoftInputOnFocus(false);
            etCapacitor.setShowSoftInputOnFocus(false);
            etVoltage.setShowSoftInputOnFocus(false);
        }else{
            etCurrent.setTextIsSelectable(false);
            etCapacitor.setTextIsSelectable(false);
            etVoltage.setTextIsSelectable(false);
        }
    }

    public void add_string_break(String s){
        // The current field is the target when none of the three fields has focus.
        EditText editText = findViewById(R.id.etCurrent);
        if (findViewById(R.id.etCurrent).hasFocus()){
            editText = findViewById(R.id.etCurrent);
        }else if (findViewById(R.id.etsecond).hasFocus()){
            editText = findViewById(R.id.etsecond);
        }else if (findViewById(R.id.etVoltage).hasFocus()){
            editText = findViewById(R.id.etVoltage);
        }
        // A negative selection start means there is no cursor, so input goes at the end. Only the
        // start of a selection is used, so a selected range is not replaced.
        int editCursorPos = editText.getSelectionStart();
        if (editCursorPos < 0){
            editCursorPos = editText.getText().toString().length();
        }

        if (s != "del"){
            String oldText = editText.getText().toString();
            // Example: "24" with the cursor at 1 and input "0" becomes "204", with the cursor
            // moved to 2.
            editText.setText(oldText.substring(0, editCursorPos) + s + oldText.substring(editCursorPos, oldText.length() ));
            editText.setSelection(editCursorPos + 1);
        }else {
            String oldText = editText.getText().toString();
            // Delete drops the character before the cursor and leaves the text unchanged at
            // position 0. Example: "204" with the cursor at 2 becomes "24", with the cursor at 1.
            editText.setText(oldText.substring(0,Math.max(editCursorPos-1,0)) + oldText.substring(editCursorPos,oldText.length()));
            editText.setSelection(Math.max(editCursorPos-1,0));
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // Home acts as back, and the superclass result is still returned.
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
