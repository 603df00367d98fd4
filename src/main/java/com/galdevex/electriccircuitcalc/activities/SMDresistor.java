/*
 * Turns a printed SMD resistor code into a resistance. onCreate wires a digit keypad, reset,
 * delete and a calculate button to one click handler. Digit, point and delete presses go through
 * add_string_break, which edits the single code field at its cursor, while the calculate button
 * runs impedance. impedance picks a decoding rule from the trimmed length (three or four
 * characters), from where an R marks the decimal point, or from the last digit as a power of ten.
 * It writes the value with an Ω, KΩ or MΩ suffix to tvResult and the code type to tvDigits, while
 * an ad banner is loaded at creation and destroyed in onDestroy.
 */
package com.galdevex.electriccircuitcalc.activities;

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

public class SMDresistor extends AppCompatActivity implements View.OnClickListener {
    /**
     * Keypad buttons. onClick tells them apart by comparing the clicked view against these
     * references, so each must hold the instance found in onCreate.
     */
    private Button  btnPartial, btnTotal,btnComma, btnMoreApps,
            button1, button2, button3,
            button4, button5, button6,
            button7, button8, button9,
            button0, btnReset, total, btnDel, btnPoint;
    /**
     * tvResult receives the decoded value with its unit. tvDigits receives the code type label, or
     * "Unknown resistor type" when the length is wrong.
     */
    private TextView tvResult, tvDigits;
    /**
     * The single field holding the code; every keypad edit and the decoding work on it.
     */
    private EditText et1;
    private AdView adView;
    // Ads View
    private LinearLayout adContainer;
    /**
     * Found and loaded in loadBannerAds, released in onDestroy.
     */
    private MaxAdView maxAdView;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smdresistor);


        et1 = findViewById(R.id.et1);
        tvResult = findViewById(R.id.tvResult);
        tvDigits = findViewById(R.id.tvDigits);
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
        // The calculate button is the view with id partial; its clicks run impedance.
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
        // Must come after the et1 lookup above, since it configures that field.
        hideSoftKeyboard();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("SMD Resistor");

        // loadBannerAds catches its own exceptions, so the keypad set up above works whether or
        // not a banner arrives.
        loadBannerAds();




    }

    private void loadBannerAds() {
        try {
            // The banner view comes from the layout. Of the listener's callbacks, only onAdLoaded
            // does anything.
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
                    // Shows the banner once an ad has arrived. A load failure leaves its
                    // visibility as the layout set it.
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
            // Any exception during banner setup is printed, and the activity carries on without
            // the banner.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Digit and point buttons insert their character at the cursor of et1. The chain stops at
        // the first button that matches.
        if (v==button0){
            add_string_break("0");
        }
        else if (v==button1){
            add_string_break("1");
        }
        else if (v==button2){
            add_string_break("2");
        }
        else if (v==button3){
            add_string_break("3");
        }
        else if (v==button4){
            add_string_break("4");
        }
        else if (v==button5){
            add_string_break("5");
        }
        else if (v==button6){
            add_string_break("6");
        }
        else if (v==button7){
            add_string_break("7");
        }
        else if (v==button8){
            add_string_break("8");
        }
        else if (v==button9){
            add_string_break("9");
        }

        else if (v == btnPoint) {
            add_string_break(".");
        }

        else if (v== btnReset){
            // Reset clears the code and both outputs.
            et1.setText("");
            tvResult.setText("");
            tvDigits.setText("");
        }
        else if (v ==btnDel ){
            // Passing the literal "del" makes add_string_break remove the character before the
            // cursor instead of inserting.
            add_string_break("del");
        }
        else if (v ==btnMoreApps)
        {
        }




        else if (v== btnTotal){
            try {

                // impedance catches its own exceptions and reports them with toasts, so this catch
                // is a second guard.
                impedance();
            }
            catch (Exception e){
                Toast.makeText(getApplicationContext(),"All fields are required",Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void hideSoftKeyboard() {

        // setShowSoftInputOnFocus exists from API 21 (Lollipop), so older devices take the other
        // branch.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            // Keeps the system keyboard from opening when et1 gains focus, which leaves input to
            // the on-screen keypad buttons.
            et1.setShowSoftInputOnFocus(false);
        } else {

            et1.setTextIsSelectable(false);
        }

    }
    /**
     * Edits et1 in place at its cursor. Any string other than "del" is inserted there, and "del"
     * deletes one character backward.
     */
    public void add_string_break(String string_value) {
        // The target is et1 whether or not it has focus; the focus check below picks the same
        // field.
        EditText et = findViewById(R.id.et1);

        if (findViewById(R.id.et1).hasFocus()) {

            et = findViewById(R.id.et1);

        }
        int cursorPosition = et.getSelectionStart();

        // getSelectionStart returns -1 when there is no selection, so the text is then added at
        // the end.
        if (cursorPosition < 0) {
            cursorPosition = (et.getText().toString()).length();
        }

        if (string_value != "del") {
            String text_to_check = et.getText().toString();

            // Splits the text at the cursor and puts the new string between the halves. For
            // example, "47" with the cursor at 1 and input "1" becomes "417".
            et.setText(text_to_check.substring(0, cursorPosition) + string_value + text_to_check.substring(cursorPosition, text_to_check.length()));
            // Moves the cursor one place forward, which fits the one-character strings the keypad
            // sends.
            et.setSelection(cursorPosition + 1);

        } else {
            String text_to_check = et.getText().toString();

            // Drops the character just before the cursor; at position 0 both halves rejoin
            // unchanged. For example, "472" with the cursor at 3 becomes "47" with the cursor at
            // 2.
            et.setText(text_to_check.substring(0, Math.max(cursorPosition - 1, 0)) + text_to_check.substring(cursorPosition, text_to_check.length()));
            et.setSelection(Math.max(cursorPosition - 1, 0));

        }
    }
    /**
     * Decodes et1 and writes the result. Every exception is caught inside this method and shown as
     * a toast.
     */
    private void impedance(){
        try {

            String input = et1.getText().toString();
            // Stays null if no rule sets it, and tvResult then receives null at the end.
            String value = null;
            // The length comes from the trimmed text, so surrounding spaces do not change which
            // set of rules applies.
            int myLength = input.trim().length();
            if (myLength==3) {
                try {
                    // Rules are tried in order and the first match wins, so an R code such as
                    // "R10" is decoded by its R position before any last-digit rule. Here "R47"
                    // parses "47" and gives 47/100 = 0.47Ω; equalsIgnoreCase also accepts "r".
                    if (input.trim().substring(0,1).equalsIgnoreCase("R")){
                        tvDigits.setText("It is 3 Digit type");
                        double value1 = Double.parseDouble(input.substring(1));
                         value = value1 / 100 + "\u2126";
                    }
                    else if (input.trim().substring(1,2).equalsIgnoreCase("R")){
                        tvDigits.setText("It is 3 Digit type");
                        double myvalue1 = Double.parseDouble(String.valueOf(input.charAt(0)).concat(String.valueOf(input.charAt(2))));
                         value = myvalue1 / 10 + "\u2126";
                    }

                    else if (input.trim().endsWith("0")){
                        tvDigits.setText("It is 3 Digit type");
                        double value1 = Double.parseDouble(input);
                        value = value1/10 + "\u2126" ;
                    }
                    else if (input.trim().endsWith("1")){
                        tvDigits.setText("It is 3 Digit type");
                        double value1 = Double.parseDouble(input.substring(0,2));
                        value = value1 * 10 + "\u2126" ;

                    }
                    else if (input.trim().endsWith("2")){
                        tvDigits.setText("It is 3 Digit type");
                        double value1 = Double.parseDouble(input.substring(0,2));
                         value = value1 / 10 + "K\u2126" ;
                    }
                    else if (input.trim().endsWith("3")){
                        tvDigits.setText("It is 3 Digit type");
                        double value1 = Double.parseDouble(input.substring(0,2));
                         value = value1  + "K\u2126" ;
                    }
                    else if (input.trim().endsWith("4")){
                        tvDigits.setText("It is 3 Digit type");
                        double value1 = Double.parseDouble(input.substring(0,2));
                         value = value1 * 10 + "K\u2126"  ;
                    }
                    else if (input.trim().endsWith("5")){
                        tvDigits.setText("It is 3 Digit type");
                        double value1 = Double.parseDouble(input.substring(0,2));
                         value = value1 /10  + "M\u2126"  ;
                    }
                    else {
                        Toast.makeText(this, "Invalid code", Toast.LENGTH_SHORT).show();
                        tvResult.setText("");
                    }

                }
                catch (Exception e){
                    Toast.makeText(this, "Invalid value", Toast.LENGTH_SHORT).show();
                }

            }
            else if (myLength==4){
                // Checked before the general R rules: "0R47" parses "47" and gives 0.47Ω.
                if (input.trim().substring(0,2).equalsIgnoreCase("0R")){
                    tvDigits.setText("It is 4 Digit type");
                    double value1 = Double.parseDouble(input.substring(2,4));
                    value = value1 / 100 + "\u2126";

                }

                else if (input.trim().substring(0,1).equalsIgnoreCase("R")){
                    tvDigits.setText("It is 4 Digit type");
                    double value1 = Double.parseDouble(input.substring(1,4));
                    value = value1 / 1000 + "\u2126";

                }
                else if (input.trim().substring(1,2).equalsIgnoreCase("R")){
                    tvDigits.setText("It is 4 Digit type");
                    double myvalue1 = Double.parseDouble(String.valueOf(input.substring(0,1)).concat(input.substring(2,4)));
                    value = myvalue1 / 100 + "\u2126";
                }
                else if (input.trim().substring(2,3).equalsIgnoreCase("R")){
                    tvDigits.setText("It is 4 Digit type");
                    double myvalue1 = Double.parseDouble(String.valueOf(input.substring(0,2)).concat(input.substring(3,4)));
                    value= myvalue1 / 10 + "\u2126";
                }
                else if (input.trim().endsWith("0")){
                    tvDigits.setText("It is 4 Digit type");
                    double value1 = Double.parseDouble(input.substring(0,3));
                    value = value1 + "\u2126" ;
                }
                else if (input.trim().endsWith("1")){
                    tvDigits.setText("It is 4 Digit type");
                    double value1 = Double.parseDouble(input.substring(0,3));
                    value = value1 / 100 + "K\u2126" ;
                }
                else if (input.trim().endsWith("2")){
                    tvDigits.setText("It is 4 Digit type");
                    double value1 = Double.parseDouble(input.substring(0,3));
                    value = value1 / 10 + "K\u2126" ;
                }
                else if (input.trim().endsWith("3")){
                    tvDigits.setText("It is 4 Digit type");
                    double value1 = Double.parseDouble(input.substring(0,3));
                    value = value1  + "K\u2126" ;
                }
                else if (input.trim().endsWith("4")){
                    tvDigits.setText("It is 4 Digit type");
                    double value1 = Double.parseDouble(input.substring(0,3));
                    value = value1 / 100 +"M\u2126"  ;
                }
                else {
                    Toast.makeText(this, "Invalid code", Toast.LENGTH_SHORT).show();
                    tvResult.setText("");
                }
            }
            else {
                Toast.makeText(this, "Invalid value", Toast.LENGTH_SHORT).show();
                tvDigits.setText("Unknown resistor type");
                tvResult.setText("");
            }
            // Runs after every branch. Where no rule set value it is null, which a TextView shows
            // as empty text.
            tvResult.setText(value);
        }catch (Exception e){
            Toast.makeText(this, "Invalid value", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow (android.R.id.home) acts like the back button, and the superclass result is
        // still returned.
        int id = item.getItemId();

        switch (id) {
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
