/*
 * Sums up to seven resistances in series, entered through an on-screen keypad. The digit, point
 * and delete buttons go through onClick to add_string_break, which edits the focused field at its
 * caret. hideSoftKeyboard stops the system keyboard from opening, so the keypad is the way to
 * enter digits. The total button calls calculateTotal, which adds the non-empty fields and writes
 * the sum with an ohm sign to the result view. onCreate must bind every view before it attaches
 * listeners, and the banner loaded in loadBannerAds is released in onDestroy.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdView;
import com.galdevex.electriccircuitcalc.R;

public class SeriesResistors extends AppCompatActivity implements View.OnClickListener {

    /**
     * The seven resistance inputs, laid out as c1 to c7; calculateTotal reads them in that order,
     * and the keypad treats c1 as its default target.
     */
    private EditText r1,r2,r3,r4,r5,r6,r7;
    private TextView result;
    private Button button0,button1,button2,button3,button4,button5,button6,button7,button8,button9,btnPoint,btnReset,btnDel,btnPartial,btnMoreApps,btnComma,btnTotal,total;
    private LinearLayout adContainer;
    private AdView adView;
    private MaxAdView maxAdView;

    @Override
    public void onClick(View view) {
         // Buttons are matched by reference against the views bound in onCreate, so a button that
         // was never looked up there can never match.
         if(view == button0){
            add_string_break("0");
        }
         else if(view == button1){
            add_string_break("1");
        }
         else if(view == button2){
            add_string_break("2");
         }
         else if(view == button3){
            add_string_break("3");
         }
         else if(view == button4){
            add_string_break("4");
         }
         else if(view == button5){
            add_string_break("5");
         }
         else if(view == button6){
            add_string_break("6");
         }else if(view == button7){
            add_string_break("7");
         }
         else if(view == button8){
            add_string_break("8");
         }
         else if(view == button9){
            add_string_break("9");
         }
         else if(view == btnPoint){
            add_string_break(".");
         }
         else if(view == btnReset){
             // Reset empties all seven inputs and the result but leaves focus alone, so the keypad
             // keeps typing into the same field.
             r1.setText("");
             r2.setText("");
             r3.setText("");
             r4.setText("");
             r5.setText("");
             r6.setText("");
             r7.setText("");
             result.setText("");}
         else if(view == btnDel){
            // The "del" value tells add_string_break to act as a backspace instead of inserting
            // text.
            add_string_break("del");
         }
         else if(view == btnMoreApps){

         }
         else if(view == btnTotal){

            // A field holding only "." or something like "1.2.3" makes parseDouble throw; the
            // error is caught here and shown as a short toast, and the result keeps its previous
            // text.
            try{
                calculateTotal();
            }
            catch (Exception e){
                Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
            }

         }

    }

    public void calculateTotal(){
        // The fields are gathered into an array so the sum can be taken in one loop.
        EditText[] ed = new EditText[7];
        ed[0]= r1;
        ed[1]=r2;
        ed[2]=r3;
        ed[3]=r4;
        ed[4]=r5;
        ed[5]=r6;
        ed[6]=r7;

        double total=0;
        for(int i=0;i<7;i++){
            // Empty fields are skipped, so unused inputs count as zero instead of failing to
            // parse.
            if(!(ed[i].getText().toString().equals(""))){
                total+=Double.parseDouble(ed[i].getText().toString());
            }
        }

        // The double is formatted by String.valueOf, so 10 and 22 with the rest blank show
        // "32.0Ω", and all blank shows "0.0Ω".
        result.setText(String.valueOf(total)+"\u2126");

    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_resistors);

        r1 = findViewById(R.id.c1);
        r2 = findViewById(R.id.c2);
        r3 = findViewById(R.id.c3);
        r4 = findViewById(R.id.c4);
        r5 = findViewById(R.id.c5);
        r6 = findViewById(R.id.c6);
        r7 = findViewById(R.id.c7);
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
        // The total button is bound to the layout id partial, and onClick matches it as btnTotal.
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

        // Must run after the fields are bound, because it calls methods on each of them.
        hideSoftKeyboard();

        //For Actionbar
        ActionBar actionBar = getSupportActionBar();
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which is mapped to
        // back navigation.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Series Resistors");


        // Ads load last, after the calculator views are wired, so a failure inside loadBannerAds
        // cannot leave the keypad unbound.
        loadBannerAds();



    }

    private void loadBannerAds() {
        try {
            //AppLovin banner
            maxAdView = findViewById(R.id.applovin_banner);
            // The listener is attached before loadAd so the load callback is not missed; only
            // onAdLoaded acts, making the banner visible, and a failed load leaves it as the
            // layout set it.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            // Both handled items still return the superclass result at the end.
            case android.R.id.home:
                onBackPressed();
                break;
            // The formula item opens FormulaResistance on top of this screen.
            case R.id.formula:
                startActivity(new Intent(getApplicationContext(),FormulaResistance.class));
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    private void hideSoftKeyboard(){
        // From API 21, setShowSoftInputOnFocus(false) keeps the system keyboard closed while the
        // field still takes focus and shows a caret.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            r1.setShowSoftInputOnFocus(false);
            r2.setShowSoftInputOnFocus(false);
            r3.setShowSoftInputOnFocus(false);
            r4.setShowSoftInputOnFocus(false);
            r5.setShowSoftInputOnFocus(false);
            r6.setShowSoftInputOnFocus(false);
            r7.setShowSoftInputOnFocus(false);

        }
        else{
            // setShowSoftInputOnFocus is not available before API 21, so this branch only turns
            // off text selection.
            r1.setTextIsSelectable(false);
            r2.setTextIsSelectable(false);
            r3.setTextIsSelectable(false);
            r4.setTextIsSelectable(false);
            r5.setTextIsSelectable(false);
            r6.setTextIsSelectable(false);
            r7.setTextIsSelectable(false);
        }
    }


    public void add_string_break(String value) {

        // c1 is the default target, and each later focus check overwrites it, so digits go into c1
        // when no field has focus; the views are looked up again instead of using r1 to r7.
        EditText myEditText = findViewById(R.id.c1);

        EditText edittext1 = findViewById(R.id.c1);
        if(edittext1.hasFocus()) {
            myEditText = findViewById(R.id.c1);
        }
        EditText edittext2 = findViewById(R.id.c2);
        if(edittext2.hasFocus()) {
            myEditText = findViewById(R.id.c2);
        }
        EditText edittext3 = findViewById(R.id.c3);
        if(edittext3.hasFocus()) {
            myEditText = findViewById(R.id.c3);
        } EditText edittext4 = findViewById(R.id.c4);
        if(edittext4.hasFocus()) {
            myEditText = findViewById(R.id.c4);
        } EditText edittext5 = findViewById(R.id.c5);
        if(edittext5.hasFocus()) {
            myEditText = findViewById(R.id.c5);
        } EditText edittext6 = findViewById(R.id.c6);
        if(edittext6.hasFocus()) {
            myEditText = findViewById(R.id.c6);
        } EditText edittext7 = findViewById(R.id.c7);
        if(edittext7.hasFocus()) {
            myEditText = findViewById(R.id.c7);
        } int i = myEditText.getSelectionStart();
        if (i < 0)
            i = myEditText.getText().toString().length();
        if (value != "del" ){
            String oldvalue = myEditText.getText().toString();
            // Inserts at the caret: "13" with the caret at 1 and value "2" gives "123" with the
            // caret at 2. The i + 1 assumes a one-character value, which every keypad call passes.
            String newString = oldvalue.substring(0, i) + value + oldvalue.substring(i, oldvalue.length());
            myEditText.setText(newString);
            myEditText.setSelection(i + 1);

        }
        else{
            String oldvalue = myEditText.getText().toString();
            // Removes the character before the caret: "123" with the caret at 2 becomes "13" with
            // the caret at 1. At caret 0, Math.max keeps both pieces starting at 0, so the text
            // stays the same.
            String newString = oldvalue.substring(0, Math.max((i-1),0)) + oldvalue.substring(i, oldvalue.length());
            myEditText.setText(newString);
            myEditText.setSelection( Math.max((i-1),0));
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
