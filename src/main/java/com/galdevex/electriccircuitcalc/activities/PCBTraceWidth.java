/*
 * Runs a PCB trace width calculator. Three fields, read as current, copper weight and temperature
 * rise, are filled from on-screen buttons. impedance turns them into the cross-section area and
 * width of an internal and an external trace, written to four result views. onClick routes digits,
 * point and delete through add_string_break, which edits the focused field at its cursor. No text
 * watcher is attached, so results change only when the calculate button calls impedance. The
 * banner ad is loaded in onCreate and destroyed in onDestroy.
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

public class PCBTraceWidth extends AppCompatActivity implements View.OnClickListener {

    private Button button0;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button btnPoint;
    private Button btnReset;
    private Button btnDel;
    private Button btnMoreApps;
    private Button btnTotal;
    private Button btnPartial;
    private Button btnComma;
    private Button total;
    /**
     * impedance reads et1 as current, et2 as copper weight and et3 as temperature rise.
     */
    private EditText et1, et2, et3,et4 ;
    /**
     * res1 and res2 receive the internal and external widths; res4 and res3 receive the internal
     * and external areas, in that crossed order.
     */
    private TextView res1,res2,res3,res4 ;
    private LinearLayout adContainer;
    private AdView adView;
    private MaxAdView maxAdView;

    /**
     * Scale factors for the inner- and outer-layer formulas. Because the outer factor is twice the
     * inner, the outer area comes out smaller by 2^(1/0.725), about 2.6 times.
     */
    private final double internalConstant = 0.024 ;
    private final double externalConstant = 0.048 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcbtrace_width);

        et1 = this.findViewById(R.id.et1);
        et2 = this.findViewById(R.id.et2);
        et3 = this.findViewById(R.id.et3);
        res1 = this.findViewById(R.id.tvRes1);
        res2 = this.findViewById(R.id.tvRes2);
        res3 = this.findViewById(R.id.tvRes3);
        res4 = this.findViewById(R.id.tvRes4);

        button0 = this.findViewById(R.id.btnZero);
        button1 = this.findViewById(R.id.btnOne);
        button2 = this.findViewById(R.id.btnTwo);
        button3 = this.findViewById(R.id.btnThree);
        button4 = this.findViewById(R.id.btnFour);
        button5 = this.findViewById(R.id.btnFive);
        button6 = this.findViewById(R.id.btnSix);
        button7 = this.findViewById(R.id.btnSeven);
        button8 = this.findViewById(R.id.btnEight);
        button9 = this.findViewById(R.id.btnNine);
        btnPoint = this.findViewById(R.id.btnPoint);
        btnReset = this.findViewById(R.id.btnReset);
        btnDel = this.findViewById(R.id.btnDel);
        btnMoreApps = this.findViewById(R.id.btnMoreApps);
        btnTotal = this.findViewById(R.id.partial);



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


          // Must follow the lookups of et1 to et3, since it calls methods on them.
          hideSoftKeyboard();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("PCB Trace Width");

        //--- Banner Ad
        loadBannerAds();

    }
    private void loadBannerAds() {

        try {
            maxAdView= this.findViewById(R.id.applovin_banner);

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


            // Load the ad
            maxAdView.loadAd();


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Uses the same keypad dispatch as a calculator; reset here also clears all four result views.
     */
    public void onClick(View v) {

        if (v == button0) add_string_break("0");
        else if (v == button1) add_string_break("1");
        else if (v == button2) add_string_break("2");
        else if (v == button3) add_string_break("3");
        else if (v == button4) add_string_break("4");
        else if (v == button5) add_string_break("5");
        else if (v == button6) add_string_break("6");
        else if (v == button7) add_string_break("7");
        else if (v == button8) add_string_break("8");
        else if (v == button9) add_string_break("9");
        else if (v == btnPoint) add_string_break(".");
        else if (v == btnReset) {
            et2.setText("");
            et3.setText("");
            et1.setText("");
            res1.setText("");
            res2.setText("");
            res3.setText("");
            res4.setText("");
        } else if (v == btnDel) add_string_break("del");
        else if (v == btnMoreApps) {

                   } else if (v == btnTotal) {

            // The all-empty toast does not end the branch, and impedance is still called.
            // impedance returns early with no output whenever any field is empty, so a partly
            // filled form gives no message.
            if (et2.getText().toString().isEmpty() && et1.getText().toString().isEmpty() && et3.getText().toString().isEmpty()) {
                Toast.makeText(this.getApplicationContext(), "Please Enter values ", Toast.LENGTH_SHORT).show();
            } try {
                impedance();
            }catch (Exception e){
                Toast.makeText(this.getApplicationContext(), "All fields are required", Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * On API 21 and up, stops the system keyboard from opening on focus, so only the on-screen
     * buttons enter text.
     */
    private void hideSoftKeyboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            et2.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
        } else {
            et2.setTextIsSelectable(false);
            et3.setTextIsSelectable(false);
            et1.setTextIsSelectable(false);
        }
    }

    /**
     * Edits the focused field, falling back to et2 when none has focus. A cursor of -1 means the
     * edit goes at the end. "del" removes the character before the cursor; other values are
     * inserted, and the cursor moves one place right.
     */
    public void add_string_break(String value) {

        EditText temp = findViewById(R.id.et2);
        if (findViewById(R.id.et2).hasFocus()) {

            temp = findViewById(R.id.et2);

        } else if (findViewById(R.id.et3).hasFocus()) {

            temp = findViewById(R.id.et3);

        } else if (findViewById(R.id.et1).hasFocus()) {

            temp = findViewById(R.id.et1);

        }

        int start = temp.getSelectionStart();

        if (start < 0) {
            start = temp.getText().toString().length();
        }

        if (value != "del") {
            String valueFinal = temp.getText().toString();
            temp.setText(valueFinal.substring(0, start) + value + valueFinal.substring(start, valueFinal.length()));
            temp.setSelection(start + 1);
        } else {
            String valueFinal = temp.getText().toString();
            temp.setText(valueFinal.substring(0, Math.max(start - 1, 0)) + valueFinal.substring(start, valueFinal.length()));
            temp.setSelection(Math.max(start - 1, 0));
        }
    }



    /**
     * For each layer constant k, computes area as (current / (k * rise^0.44))^(1/0.725), then
     * divides it by a thickness of et2 times 1.378 to get the width. Example: current 1, rise 10
     * and copper 1 give an internal area near 42.4 mil^2 and width near 30.8 mil, and an external
     * area near 16.3 and width near 11.8.
     */
    private  void impedance() {
        if (et1.getText().toString().isEmpty() || et2.getText().toString().isEmpty() || et3.getText().toString().isEmpty())
        {
            return;
        }else
            try{
            // Text that is not a number, such as ".", throws NumberFormatException, which is
            // caught below and shows the invalid-input toast.
            double current = Double.parseDouble(String.valueOf(et1.getText()));
            double temp_rise = Double.parseDouble(String.valueOf(et3.getText()));
            double copper = Double.parseDouble(String.valueOf(et2.getText()));

            // A rise of 0 makes this denominator 0, and a copper value of 0 makes thickness 0.
            // Since all arithmetic is double, these show Infinity or NaN in the results rather
            // than throwing.
            double internalArea = current / (getInternalConstant() * Math.pow(temp_rise, 0.44));
            // 0.725 is a double literal, so 1/0.725 is computed as about 1.379 rather than by
            // integer division.
            internalArea = Math.pow(internalArea, 1/0.725);

            double externalArea = current / (getExternalConstant() * Math.pow(temp_rise, 0.44));
            externalArea = Math.pow(externalArea, 1/0.725);

            double thickness = copper * 1.378;

        double internalAreaResult = (internalArea)/(thickness);
        double externalAreaResult = (externalArea)/(thickness);



            res1.setText("Internal Width : "+String.valueOf(internalAreaResult)+"mil");
            res2.setText("External Width in Air: "+String.valueOf(externalAreaResult)+"mil");
            res4.setText("Internal Area : "+String.valueOf(internalArea)+"mil^2");
            res3.setText("External Area : "+String.valueOf(externalArea)+"mil^2");

        }catch (Exception e)
        {
            Toast.makeText(this.getApplicationContext(), getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Only up navigation is handled here; every item still reaches the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * These accessors are how impedance reads the two layer constants.
     */
    public final double getExternalConstant() {
        return externalConstant;
    }

    public final double getInternalConstant() {
        return internalConstant;
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
