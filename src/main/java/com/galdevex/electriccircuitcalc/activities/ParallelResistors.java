/*
 * Provides a calculator screen for resistors in parallel. Seven input fields are filled only
 * through an on-screen keypad, and the total button combines the non-blank values as the
 * reciprocal of their summed reciprocals, shown in ohms. onCreate binds every view and routes all
 * keypad clicks to onClick, which passes single characters or a delete marker to add_string_break.
 * add_string_break edits whichever of the seven fields has focus, at its cursor. A banner ad is
 * requested during creation, made visible only when it loads, and destroyed in onDestroy.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdView;
import com.galdevex.electriccircuitcalc.R;

public class ParallelResistors extends AppCompatActivity implements View.OnClickListener{

    private AdView adView;
    private LinearLayout adContainer;
    private MaxAdView maxAdView;

    private Button btnComma, btnPoint, btnReset, btnDel, btnMoreApps, btnTotal, total, btnPartial;

    /**
     * Seven resistance fields. calculateTotalResistance, the reset branch, hideSoftKeyboard and
     * add_string_break each walk all seven, so adding a field means touching every one of them.
     */
    private EditText r1, r2, r3 , r4, r5, r6, r7;

    private TextView result;

    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;

    @Override
    public void onClick(View view) {
        // One listener serves every keypad button, matching the clicked view by identity against
        // the buttons bound in onCreate.
        if (view == button0){
            add_string_break("0");
        }
        else if (view == button1){
            add_string_break("1");
        }
        else if (view == button2){
            add_string_break("2");
        }
        else if (view == button3){
            add_string_break("3");
        }
        else if (view == button4){
            add_string_break("4");
        }
        else if (view == button5){
            add_string_break("5");
        }
        else if (view == button6){
            add_string_break("6");
        }
        else if (view == button7){
            add_string_break("7");
        }
        else if (view == button8){
            add_string_break("8");
        }
        else if (view == button9){
            add_string_break("9");
        }
        else if (view == btnPoint){
            add_string_break(".");
        }
        else if (view == btnReset){
            // Reset clears all seven inputs and the shown result, but leaves focus and cursor
            // where they were.
            r1.setText("");
            r2.setText("");
            r3.setText("");
            r4.setText("");
            r5.setText("");
            r6.setText("");
            r7.setText("");
            result.setText("");
        }
        else if (view == btnDel){
            // The marker "del" makes add_string_break remove the character before the cursor
            // instead of inserting text.
            add_string_break("del");
        }
        else if (view == btnMoreApps){
        }
        else if (view == btnTotal){
            // Parsing errors from calculateTotalResistance, such as "1.2.3" or a lone ".", surface
            // here as an invalid-input toast, and the previous result stays on screen.
            try{
                calculateTotalResistance();
            }catch (Exception e){
                Toast.makeText(ParallelResistors.this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Parallel resistance is the reciprocal of the sum of the reciprocals of the filled fields.
     * Example: 100 and 100 give reciprocalSum 0.02, so the total is 50.0Ω. A field of 0 makes its
     * reciprocal Infinity, so the total comes out 0.0Ω. A field that Double.parseDouble rejects
     * throws before anything is shown, so onClick can report it.
     */
    public void calculateTotalResistance(){
        double total = 0;
        double reciprocalSum = 0;
        EditText[] editTexts = {r1, r2, r3, r4, r5, r6, r7};

        for (int i=0; i<editTexts.length; i++){
            if(!editTexts[i].getText().toString().equals("")) {
                reciprocalSum += 1/Double.parseDouble(editTexts[i].getText().toString());
            }
            // Recomputed on every pass, so only the value after the last field counts. With all
            // fields blank the sum stays 0, and the "Invalid input" toast is shown instead.
            total = 1 / reciprocalSum;
        }
        if (reciprocalSum == 0) {
            Toast.makeText(ParallelResistors.this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
            // Returning here leaves the previous result text on screen.
            return;
        }

        // The double is printed with full precision in Java's default form, so 100 and 200 give a
        // long 66.666… value rather than a rounded one.
        result.setText(total+"Ω");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parallel_resistors);

        //Edittext -----------
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        r5 = findViewById(R.id.r5);
        r6 = findViewById(R.id.r6);
        r7 = findViewById(R.id.r7);

        //text view ------------
        result = findViewById(R.id.tvResult);

        //buttons ------------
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
        // The total button comes from the layout id partial; onClick matches it through btnTotal.
        btnTotal = findViewById(R.id.partial);


        //----------- button onClick -----------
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

        //Hide soft keyboard ----------
        hideSoftKeyboard();

        //Set back button in title bar
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is dereferenced directly, so the activity's theme must supply an
        // action bar.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle("Parallel Resistors");
        loadBannerAds();
    }

    /**
     * Runs after setContentView because the banner view is looked up from that layout. Setup
     * errors are caught and printed, so the screen still opens without an ad.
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
                    // The banner becomes visible only once an ad has loaded; all other listener
                    // events are ignored.
                    maxAdView.setVisibility(View.VISIBLE);



                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }
            });
            maxAdView.loadAd();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            // Up in the action bar acts as back, and the formula item opens FormulaResistance; in
            // both cases the superclass result is returned.
            case android.R.id.home: onBackPressed(); break;
            case R.id.formula:
                startActivity(new Intent(getApplicationContext(), FormulaResistance.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void hideSoftKeyboard(){
        // From API 21 the fields keep focus and a cursor but never raise the soft keyboard, so the
        // keypad stays the only input. Older versions instead turn off text selection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            r1.setShowSoftInputOnFocus(false);
            r2.setShowSoftInputOnFocus(false);
            r3.setShowSoftInputOnFocus(false);
            r4.setShowSoftInputOnFocus(false);
            r5.setShowSoftInputOnFocus(false);
            r6.setShowSoftInputOnFocus(false);
            r7.setShowSoftInputOnFocus(false);
        }
        else {
            r1.setTextIsSelectable(false);
            r2.setTextIsSelectable(false);
            r3.setTextIsSelectable(false);
            r4.setTextIsSelectable(false);
            r5.setTextIsSelectable(false);
            r6.setTextIsSelectable(false);
            r7.setTextIsSelectable(false);
        }
    }

    /**
     * Edits the focused field at its cursor, falling back to r1 when none of the seven holds
     * focus. A negative selection start, meaning no cursor, is treated as the end of the text.
     * Example: text "47" with the cursor at 2 and input "0" becomes "470", with the cursor at 3.
     */
    public void add_string_break(String string){
        EditText editText = findViewById(R.id.r1);

        if (findViewById(R.id.r1).hasFocus()){
            editText = findViewById(R.id.r1);
        }
        else if (findViewById(R.id.r2).hasFocus()){
            editText = findViewById(R.id.r2);
        }
        else if (findViewById(R.id.r3).hasFocus()){
            editText = findViewById(R.id.r3);
        }
        else if (findViewById(R.id.r4).hasFocus()){
            editText = findViewById(R.id.r4);
        }
        else if (findViewById(R.id.r5).hasFocus()){
            editText = findViewById(R.id.r5);
        }
        else if (findViewById(R.id.r6).hasFocus()){
            editText = findViewById(R.id.r6);
        }
        else if (findViewById(R.id.r7).hasFocus()){
            editText = findViewById(R.id.r7);
        }
        int start = editText.getSelectionStart();
        if (start < 0){
            start = editText.getText().toString().length();
        }

        if (string != "del") {
            String text = editText.getText().toString();
            editText.setText(text.substring(0, start) + string + text.substring(start, text.length()));
            // Moving the cursor forward by one matches the single character that each digit or
            // point button sends.
            editText.setSelection(start + 1);
        }
        else {
            String text = editText.getText().toString();
            // Removes the one character before the cursor. At position 0 both substrings rebuild
            // the same text and the cursor stays at 0, so deleting at the start changes nothing.
            editText.setText(text.substring(0, Math.max(start - 1, 0)) + text.substring(start, text.length()));
            editText.setSelection(Math.max(start - 1, 0));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
