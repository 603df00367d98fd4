/*
 * Calculates an astable multivibrator's timing from two resistors and a capacitor, or the two
 * resistors from a duty cycle, frequency and capacitor, with the mode chosen by a radio group.
 * Values are typed on on-screen digit buttons because the soft keyboard is suppressed, and onClick
 * sends each key to add_string_break, which edits whichever of the three fields has focus. The
 * calculate button runs func, which parses the fields, scales them by the unit spinners and calls
 * calculateTiming or calculateResistors. For timing, func reads the frequency and duty cycle that
 * calculateTiming stores and writes them to the result view. A banner ad is loaded in onCreate and
 * released in onDestroy.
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

public class AstableMultiVibrator extends AppCompatActivity implements View.OnClickListener{

    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    private Button btnPoint, btnDel, total, btnTotal, btnPartial, btnReset, btnMoreApps;
    private EditText et1,et2;
    private EditText et3;
    private TextView tvRes;
    private LinearLayout adContainer;
    /**
     * Visible in timing mode and made invisible by the radio listener in resistor mode.
     */
    LinearLayout to_hide;
    private RadioGroup radioGroup;
    private RadioButton radio1, radio2;
    private AdView adView;
    /**
     * unitSpinner1 and unitSpinner2 scale the first two fields, and unitSpinner2 switches to
     * frequency units in resistor mode; cap_spinner always scales the third field.
     */
    Spinner unitSpinner1,unitSpinner2,cap_spinner;
    private MaxAdView maxAdView;
    /**
     * Inputs after unit conversion, in ohms and farads, overwritten on each timing calculation.
     */
    double r1,r2,c;
    /**
     * A percentage of the period, written by calculateTiming and read by func straight after.
     */
    private double dutyCycle;
    private double frequency;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astable_multi_vibrator);

        // init must run first because hideSoftKeyboard uses the EditText fields it assigns.
        init();
        hideSoftKeyboard();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Astable Multi Vibrator");

        loadBannerAds();
    }

    private void loadBannerAds() {

        try{
            maxAdView=findViewById(R.id.applovin_banner);


            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(final MaxAd ad) {}
                @Override
                public void onAdCollapsed(final MaxAd ad) {}
                @Override
                public void onAdLoaded(final MaxAd ad)
                {
                    // The banner becomes visible only once an ad arrives, so a failed load leaves
                    // the visibility the layout gives it.
                    maxAdView.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAdDisplayed(final MaxAd ad) {}

                @Override
                public void onAdHidden(final MaxAd ad) {}
                @Override
                public void onAdClicked(final MaxAd ad) {}

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}
            });

            // Load the first ad
            maxAdView.loadAd();

        }catch (Exception e){
            // Any exception while setting up the banner is printed, and the screen carries on
            // without an ad.
            e.printStackTrace();
        }

    }

    public void init(){
        button0=findViewById(R.id.btnZero);
        button1 =findViewById(R.id.btnOne);
        button2 =findViewById(R.id.btnTwo);
        button3 =findViewById(R.id.btnThree);
        button4 =findViewById(R.id.btnFour);
        button5 =findViewById(R.id.btnFive);
        button6 =findViewById(R.id.btnSix);
        button7 =findViewById(R.id.btnSeven);
        button8 =findViewById(R.id.btnEight);
        button9 =findViewById(R.id.btnNine);
        btnPoint = findViewById(R.id.btnPoint);
        btnReset = findViewById(R.id.btnReset);
        btnDel = findViewById(R.id.btnDel);
        btnMoreApps = findViewById(R.id.btnMoreApps);
        btnPartial = findViewById(R.id.partial);
        et1 = findViewById(R.id.etfirst);
        et2 = findViewById(R.id.etsecond);
        et3 = findViewById(R.id.etthird);
        tvRes = findViewById(R.id.tvResult);
        to_hide = findViewById(R.id.hide1);
        to_hide.setVisibility(View.VISIBLE);

        radioGroup = findViewById(R.id.radio_group);
        radio1 = findViewById(R.id.radio1);
        // The check is set before the radio listener is attached, so onCheckedChanged does not run
        // for this starting state and the layout's own labels stand for timing mode.
        radio1.setChecked(true);
        radio2 = findViewById(R.id.radio2);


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

        unitSpinner1 = findViewById(R.id.ohem);

        unitSpinner2 = findViewById(R.id.ohem2);
        cap_spinner = findViewById(R.id.ohem3);

        // One adapter is shared by both resistor spinners, so they show the same resistance units.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.runits,R.layout.spinner_row);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        unitSpinner1.setAdapter(adapter);
        unitSpinner2.setAdapter(adapter);

        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.cunits,R.layout.spinner_row);
        adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
        cap_spinner.setAdapter(adapter1);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // The labels are looked up on each change; they describe what et1 and et2 hold in
                // the chosen mode.
                TextView tv2=findViewById(R.id.tvD), tv3 = findViewById(R.id.tvF);
                if (radio2.isChecked()){
                    tv2.setText("Enter Value of 'D' :");
                    tv3.setText("Enter Value of 'F' :");
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(AstableMultiVibrator.this, R.array.funits,R.layout.spinner_row);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    // The shared resistor adapter is not reused here, because unitSpinner1 would change
                    // too. A new adapter is built for unitSpinner2 only.
                    unitSpinner2.setAdapter(adapter);
                    to_hide.setVisibility(View.INVISIBLE);
                }
                else {
                    tv2.setText("Enter Value of 'R1' :");
                    tv3.setText("Enter Value of 'R2' :");
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(AstableMultiVibrator.this, R.array.runits, R.layout.spinner_row);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    // A fresh adapter restores the resistance units, and unitSpinner2's selection
                    // returns to its first entry.
                    unitSpinner2.setAdapter(adapter);
                    to_hide.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar's up arrow arrives as android.R.id.home and acts like the back button.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void hideSoftKeyboard() {
        // From API 21 the fields keep focus and a cursor without opening the soft keyboard; older
        // versions fall back to making the text selectable.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
            et1.setShowSoftInputOnFocus(false);
            et2.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);
        }else{
            et1.setTextIsSelectable(true);
            et2.setTextIsSelectable(true);
            et3.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by identity against the references stored in init.
        if(view==button0)
            add_string_break("0");
        else if(view==button1)
            add_string_break("1");
        else if(view==button2)
            add_string_break("2");
        else if(view==button3)
            add_string_break("3");
        else if(view==button4)
            add_string_break("4");
        else if(view==button5)
            add_string_break("5");
        else if(view==button6)
            add_string_break("6");
        else if(view==button7)
            add_string_break("7");
        else if(view==button8)
            add_string_break("8");
        else if(view==button9)
            add_string_break("9");
        else if(view==btnPoint)
            add_string_break(".");
        else if(view == btnReset){
            et1.setText("");
            et2.setText("");
            et3.setText("");
            tvRes.setText("");
        }
        else if(view==btnDel){
            // The string "del" tells add_string_break to delete instead of insert.
            add_string_break("del");
        }
        else if(view==btnMoreApps){
            // no action for this button here
        }
        else if( view==btnPartial){
            // Text that cannot be parsed as a number throws inside func and ends here as a toast.
            try{
                func();
            }catch (Exception e){
                Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inserts the input at the cursor of the focused field, or deletes the character before the
     * cursor when the input is "del".
     */
    public void add_string_break(String input){
        // If no field has focus, etthird is edited.
        EditText edt_text = findViewById(R.id.etthird);
        if(findViewById(R.id.etthird).hasFocus()){
            edt_text=((EditText)findViewById(R.id.etthird));
        }else if(findViewById(R.id.etsecond).hasFocus()){
            edt_text=((EditText)findViewById(R.id.etsecond));
        }else if(findViewById(R.id.etfirst).hasFocus()){
            edt_text=((EditText)findViewById(R.id.etfirst));
        }
        int cursorPos = edt_text.getSelectionStart();

        // A negative selection start means there is no cursor, so the input goes at the end of the
        // text.
        if(cursorPos<0){
            cursorPos = edt_text.getText().toString().length();

        }
        String str;
        // This compares references; it matches because onClick passes the same interned "del"
        // literal.
        if(input!="del") {
            str = edt_text.getText().toString();
            // For example, text "125" with the cursor at 2 and input "0" gives "1205", and the
            // cursor moves to 3, just past the new digit.
            edt_text.setText(str.substring(0, cursorPos) + input + str.substring(cursorPos, str.length()));
            edt_text.setSelection(cursorPos + 1);
        }
        else{
            str = edt_text.getText().toString();
            // At cursor 0 both substrings rebuild the whole text, so nothing is deleted.
            edt_text.setText(str.substring(0, Math.max(cursorPos-1,0))+str.substring(cursorPos, str.length()));
            edt_text.setSelection(Math.max(cursorPos-1,0));
        }
    }

    public void func(){
        if(radio1.isChecked()) {
            // Only empty fields are rejected here; non-numeric text throws from parseDouble and is
            // caught in onClick.
            if(!et1.getText().toString().equals("") && !et2.getText().toString().equals("") && !et3.getText().toString().equals("")){
                r1 = Double.parseDouble(et1.getText().toString());
                r2 = Double.parseDouble(et2.getText().toString());
                c = Double.parseDouble(et3.getText().toString());

                String ohem = unitSpinner1.getSelectedItem().toString(),ohem2=unitSpinner2.getSelectedItem().toString(), ohem3 = cap_spinner.getSelectedItem().toString();

                // convert resistances to ohms
                switch (ohem){
                    // A unit string that matches no case leaves the value as entered.
                    case "\u2126": r1=r1*1;break;
                    case "K\u2126": r1=r1*1000;break;
                    case "M\u2126": r1=r1*1000000;break;
                }
                switch (ohem2){
                    case "\u2126": r2=r2*1;break;
                    case "K\u2126": r2=r2*1000;break;
                    case "M\u2126": r2=r2*1000000;break;
                }
                // convert capacitance to farads, microfarads otherwise
                switch (ohem3){
                    case "nF": c=c*1e-09;break;
                    case "pF": c=c*1e-12;break;
                    default: c=c*1e-06;break;
                }

                // Double division by zero gives Infinity or NaN instead of throwing, so zero
                // inputs still reach the result view.
                try{

                    calculateTiming(r1,r2,c);
                    // This replaces the low and high times that calculateTiming has just written.
                    tvRes.setText("F: "+ String.valueOf(frequency) + "Hz" +"\nD: " + String.valueOf(dutyCycle)+"%");

                }catch (Exception e){
                }
            }else{
                Toast.makeText(this,"Please enter correct values",Toast.LENGTH_SHORT).show();
            }
        }else if(radio2.isChecked()){
            if(!et1.getText().toString().equals("") && !et2.getText().toString().equals("") && !et3.getText().toString().equals("")){
                if( !et1.getText().toString().equals("") && !et2.getText().toString().equals("") && !et3.getText().toString().equals("")){
                    // d is the duty cycle in percent, f the frequency and cap the capacitance.
                    Double d = Double.parseDouble(et1.getText().toString()), f = Double.parseDouble(et2.getText().toString()), cap = Double.parseDouble(et3.getText().toString());
                    String ohem2 = unitSpinner2.getSelectedItem().toString(), ohem3 = cap_spinner.getSelectedItem().toString();

                    switch (ohem2){
                        case "Hz": f=f*1;break;
                        case "KHz": f=f*1000;break;
                        case "MHz": f=f*1000000;break;
                    }
                    switch (ohem3){
                        case "nF":cap = cap*1e-09;break;
                        case "pF":cap = cap*1e-12;break;
                        default:cap = cap*1e-06;break;
                    }

                    try {
                        // Any exception from the calculation is swallowed, leaving the previous
                        // result on screen.
                        calculateResistors(cap,d,f);
                    }catch (Exception e){
                    }


                }
            }else{
                Toast.makeText(this,getString(R.string.all_are_required), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * For example, d 60, f 1000 Hz and c 1e-6 F give f*c 0.001, so R1 is 0.2/0.001*1.44 = 288 ohms
     * and R2 is 0.4/0.001*1.44 = 576 ohms. A duty of 50 gives R1 of zero, and a duty below 50
     * gives a negative R1.
     */
    private void calculateResistors(Double c, Double d, Double f) {

        // Converts the percent to a fraction.
        d=d/100;

        tvRes.setText("R1 :"+String.valueOf(((2*d)-1)/(f*c)*1.44)+"\u2126"+"\nR2 :"+String.valueOf((1-d)/(f*c)*1.44)+"\u2126");
    }

    public  void calculateTiming(double r1, double r2, double c){

        // For example, r1 1000, r2 2000 and c 1e-6 give t1 0.001386 s and t2 0.002079 s, so the
        // period is 0.003465 s, the duty cycle is 60 and the frequency is about 288.6 Hz.
        double t1 = r2*0.693*c;
        double t2 = (r1+r2)*0.693*c;
        double pt = t1+t2;

        // The duty cycle is the share of the period taken by t2, the part that uses r1 + r2.
        this.dutyCycle = t2/pt*100;
        this.frequency = 1/pt;

        // When called from func, this text is overwritten straight away by the frequency and duty
        // line.
        tvRes.setText("T low: "+String.valueOf(t1) + "ST high: "+String.valueOf(t2) + "S");
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
