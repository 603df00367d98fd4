/*
 * Converts a sinusoidal current or voltage between its peak and RMS values using the factor 0.707.
 * A radio pair chooses current or voltage mode, and an on-screen keypad types into two text
 * fields. Digit, point and delete keys go through onClick to add_string_break, which edits
 * whichever field has focus at its cursor. The calculate button picks the direction by which field
 * is filled: a peak value gives RMS, and an RMS value gives peak. The result is shown with its
 * unit in tvResult, and a banner ad is loaded once the views are wired up.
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

public class RMS extends AppCompatActivity implements View.OnClickListener {
    private EditText etiv_not, etIV;
    private TextView tvResult;
    private RadioGroup radioGroup;
    /**
     * radio1 selects current mode, which shows results in A, and radio2 selects voltage mode,
     * which shows results in V.
     */
    private RadioButton radio1, radio2;
    private Button button0, button1, button2, button3, button4, button5, button6,button7,button8,button9;
    private Button btnDiv;
    private Button btnPoint;
    private Button btnReset;
    private Button btnDel;
    private Button btnMoreApps;
    private Button btnTotal;
    private Button btnPartial;
    private Button btnComma;
    private AdView adView;
    private MaxAdView maxAdView;
    private LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rms);
        setTitle("RMS current/voltage calculator");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // init must run after setContentView because it looks up views. It ends by suppressing the
        // soft keyboard on both fields.
        init();
        loadBannerAds();
    }

    public void init(){
        etiv_not = findViewById(R.id.etiv_not);
        etIV = findViewById(R.id.etIV);
        tvResult = findViewById(R.id.tvResult);

        radioGroup = findViewById(R.id.radio_group);
        radio1 = findViewById(R.id.radio1);
        // This is checked before the listener is attached, so the listener does not fire here and
        // the first labels come from the layout.
        radio1.setChecked(true);
        radio2 = findViewById(R.id.radio2);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the prompt texts change with the mode, so values already typed into either
                // field stay in place.
                TextView r = findViewById(R.id.tvr);
                TextView w = findViewById(R.id.tvw);
                if(radio1.isChecked()){
                    r.setText("Enter Value of \' io \' :");
                    w.setText("Enter Value of \' I \' :");
                }
                else {
                    r.setText("Enter Value of \' vo \' :");
                    w.setText("Enter Value of \' V \' :");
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
        btnPartial = findViewById(R.id.partial);
        btnMoreApps = findViewById(R.id.btnMoreApps);
        btnComma = findViewById(R.id.btncomma);

        // Every key shares this activity as its listener, and onClick tells the keys apart by
        // reference.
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
        // This is called last because it uses etIV and etiv_not, which are only assigned above.
        hideSoftKeyboard();
    }

    public void add_string_break(String append){
        // The peak field is the default target, so if neither field has focus the keystroke lands
        // in etiv_not.
        EditText resistance = findViewById(R.id.etiv_not);
        if(resistance.hasFocus()){ resistance = findViewById(R.id.etiv_not);}
        else if(findViewById(R.id.etIV).hasFocus()) { resistance = findViewById(R.id.etIV);}

        // A negative selection start means there is no cursor, so text is added at the end.
        int a = resistance.getSelectionStart() < 0 ? resistance.getText().toString().length() : resistance.getSelectionStart();

        // A key is inserted at the cursor and the cursor moves just past it. For example, "12"
        // with the cursor at 1 plus "5" gives "152" with the cursor at 2. The a+1 step assumes a
        // one-character key.
        if(append != "del"){
            String full_str = resistance.getText().toString();
            String p1 = full_str.substring(0, a);
            String p2 = full_str.substring(a, full_str.length());

            resistance.setText(p1 + append + p2);
            resistance.setSelection(a+1);
        }
        else {
            // The "del" key removes the character before the cursor. At position 0, Math.max keeps
            // both bounds at 0, so nothing is removed. For example, "152" with the cursor at 2
            // becomes "12" with the cursor at 1.
            String full_str = resistance.getText().toString();
            String p1 = full_str.substring(0, Math.max(a-1,0));
            String p2 = full_str.substring(a, full_str.length());

            resistance.setText(p1 + p2);
            resistance.setSelection(Math.max(a-1,0));
        }
    }

    /**
     * On API 21 and above the system keyboard stays closed on focus, so input comes from the
     * on-screen keypad while the fields still take focus and show a cursor.
     */
    private void hideSoftKeyboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etIV.setShowSoftInputOnFocus(false);
            etiv_not.setShowSoftInputOnFocus(false);
        } else {
            etIV.setTextIsSelectable(false);
            etiv_not.setTextIsSelectable(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == button0) {
            add_string_break("0");
        }
        else if (v == button1) {
            add_string_break("1");
        }
        else if (v == button2) {
            add_string_break("2");
        }
        else if (v == button3) {
            add_string_break("3");
        }
        else if (v == button4) {
            add_string_break("4");
        }
        else if (v == button5) {
            add_string_break("5");
        }
        else if (v == button6) {
            add_string_break("6");
        }
        else if (v == button7) {
            add_string_break("7");
        }
        else if (v == button8) {
            add_string_break("8");
        }
        else if (v == button9) {
            add_string_break("9");
        }
        else if(v == btnDiv){

        }
        else if(v == btnPartial){
            // The outer try catches anything the inner branches let escape and shows the same
            // invalid-value toast.
            try {
                if(radio1.isChecked()){
                    // When both fields are filled, the toast is shown and the checks below then
                    // return without computing anything.
                    if(!(etiv_not.getText().toString().equals("")) && !(etIV.getText().toString().equals("")))
                        Toast.makeText(this, getString(R.string.leave_one_field_empty), Toast.LENGTH_SHORT).show();
                    // When only the peak field is filled, RMS is computed; a non-numeric entry
                    // makes parseDouble throw, and that is caught here.
                    if(etIV.getText().toString().equals("") && !(etiv_not.getText().toString().equals("")))
                        try {
                            rms_current();
                        }
                        catch (Exception e){
                            Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
                        }
                    else
                        try {
                            // Reaching here means the peak field is empty or both fields are
                            // filled. If both are empty it returns silently, if both are filled it
                            // returns after the toast above, and if only the RMS field is filled
                            // it computes the peak.
                            if (etIV.getText().toString().equals("")) {
                                return;
                            } else if (!etiv_not.getText().toString().equals("")) {
                                return;
                            } else
                                try {
                                    peak_current();
                                }
                                catch (Exception e){
                                    Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
                                }
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
                        }

                }
                else if(radio2.isChecked()) {
                    // Voltage mode uses the same field-selection rules as current mode and calls
                    // the voltage methods.
                    if(!(etiv_not.getText().toString().equals("")) && !(etIV.getText().toString().equals("")))
                        Toast.makeText(this, getString(R.string.leave_one_field_empty), Toast.LENGTH_SHORT).show();
                    if (etIV.getText().toString().equals("") && !(etiv_not.getText().toString().equals("")))
                        try {
                            rms_voltage();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
                        } else
                        try {
                            if (etIV.getText().toString().equals("")) {
                                return;
                            } else if (!etiv_not.getText().toString().equals("")) {
                                return;

                            } else
                                try {
                                    peak_voltage();
                                }
                                catch (Exception e){
                                    Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
                                }
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
                        }
                }
            }
            catch (Exception ex){
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
            }
        }
        else if(v == btnTotal){

        }
        else if (v == btnPoint) {
            add_string_break(".");
        }
        else if (v == btnReset) {
            // Reset clears both inputs and the result, but leaves the selected mode and its labels
            // as they are.
            etiv_not.setText("");
            etIV.setText("");
            tvResult.setText("");
        }
        else if (v == btnDel) {
            add_string_break("del");
        }
    }

    /**
     * Peak to RMS: the peak field is multiplied by 0.707 and the unrounded double is shown with an
     * A suffix, so 10 gives about 7.07A. Empty or non-numeric text throws NumberFormatException to
     * the caller.
     */
    public void rms_current(){
        double ans;
        ans = (0.707) * Double.parseDouble(String.valueOf(etiv_not.getText()));
        tvResult.setText(ans + "A");
    }
    /**
     * RMS to peak: the RMS field is divided by 0.707, so 7.07 gives about 10A. No rounding is
     * applied.
     */
    public void peak_current(){
        double ans;
        ans = Double.parseDouble(String.valueOf(etIV.getText())) / (0.707);
        tvResult.setText(ans + "A");

    }

    /**
     * This is the same scaling as rms_current, but the result is shown with a V suffix.
     */
    public void rms_voltage(){
        double ans;
        ans = (0.707) * Double.parseDouble(String.valueOf(etiv_not.getText()));
        tvResult.setText(ans + "V");
    }

    /**
     * This is the same division as peak_current, but the result is shown with a V suffix.
     */
    public void peak_voltage(){
        double ans;
        ans = Double.parseDouble(String.valueOf(etIV.getText())) / (0.707);
        tvResult.setText(ans + "V");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation acts as Back. Since home is the last case, control then reaches the
        // superclass call.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any exception while finding or loading the banner is only logged, so the calculator keeps
     * working without ads.
     */
    private void loadBannerAds() {
        try {
            maxAdView=findViewById(R.id.applovin_banner);

            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // The banner is made visible only after an ad has loaded.
                    maxAdView.setVisibility(View.VISIBLE);
                }


                // The other callbacks leave the banner as it is.
                @Override public void onAdDisplayed(MaxAd ad) {}
                @Override public void onAdHidden(MaxAd ad) {}
                @Override public void onAdClicked(MaxAd ad) {}
                @Override public void onAdLoadFailed(String adUnitId, MaxError error) {}
                @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {}
                @Override public void onAdExpanded(MaxAd ad) {}
                @Override public void onAdCollapsed(MaxAd ad) {}
            });
            maxAdView.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
