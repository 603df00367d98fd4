package com.galdevex.electriccircuitcalc.activities;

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

public class LEDresistor extends AppCompatActivity implements View.OnClickListener{

    /**
     * et1 and et2 hold the two voltages of the relation, et3 the current in the unit picked in
     * sCurrent, and et4 the resistance in the unit picked in sRes.
     */
    private EditText et1,et2,et3,et4;
    private TextView tvRes;
    /**
     * The calculate methods match the selected item strings of these spinners against their switch
     * labels, so the resource arrays must use those exact strings.
     */
    Spinner sCurrent, sRes;
    private Button total,button0,button1, button2,button3,button4,button5,button6,button7,button8,button9,
            btnPoint, btnReset,btnDel,btnTotal;
    private Button btnMoreApps;
    private Button  btnPartial,btnComma;
    private AdView adView;
    private LinearLayout adContainer;
    private MaxAdView maxAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledresistor);

        // init must run first, because hideSoftKeyboard and every click handler use the view
        // fields it assigns.
        init();
        hideSoftKeyboard();
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("LED Resistor");
        loadBannerAds();
    }

    /**
     * Only onAdLoaded acts, by making the banner visible; load failures reach onAdLoadFailed,
     * which does nothing, and any exception from the setup is printed and ignored, so the
     * calculator works without ads.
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

    /**
     * Every keypad button and the partial button share this activity as their click listener, so
     * onClick tells them apart by comparing the view reference.
     */
    public void init(){
        et1 = findViewById(R.id.etfirst);
        et2 = findViewById(R.id.etsecond);
        et3 = findViewById(R.id.etthird);
        et4 = findViewById(R.id.etfour);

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

        sCurrent = findViewById(R.id.miniOhem);
        sRes = findViewById(R.id.miniOhem2);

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

        // The dropdown items come from the iunits and runits arrays, and their strings must match
        // the unit cases in the calculate methods, or the value is used unscaled.
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(this, R.array.iunits, R.layout.spinner_row );
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sCurrent.setAdapter(arrayAdapter);

        ArrayAdapter<CharSequence> arrayAdapter2 = ArrayAdapter.createFromResource(this, R.array.runits, R.layout.spinner_row );
        arrayAdapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sRes.setAdapter(arrayAdapter2);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the Up arrow enabled in onCreate; after going back, the call still
        // falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * With the soft keyboard off, the fields still take focus and show a cursor, which
     * add_string_break needs to know where to insert.
     */
    private void hideSoftKeyboard(){
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
            et2.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);
            et4.setShowSoftInputOnFocus(false);
        }else{
            et2.setTextIsSelectable(true);
            et1.setTextIsSelectable(true);
            et3.setTextIsSelectable(true);
            et4.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == button0){
            add_string_break("0");
        }else if(v == button1){
            add_string_break("1");
        }else if(v == button2){
            add_string_break("2");
        }else if(v == button3){
            add_string_break("3");
        }else if(v == button4){
            add_string_break("4");
        }else if(v == button5){
            add_string_break("5");
        }else if(v == button6){
            add_string_break("6");
        }else if(v == button7){
            add_string_break("7");
        }else if(v == button8){
            add_string_break("8");
        }else if(v == button9){
            add_string_break("9");
        }else if(v == btnPoint){
            add_string_break(".");
        }else if(v == btnReset){
            et1.setText("");
            et2.setText("");
            et3.setText("");
            et4.setText("");
            tvRes.setText("");
        }else if(v == btnDel){
            add_string_break("del");
        }else if(v == btnMoreApps){
        }else if(v == btnPartial ){

            // With all four fields filled there is nothing to solve, so only the toast is shown
            // and none of the branches below matches.
            if(!et2.getText().toString().equals("") && !et1.getText().toString().equals("") && !et3.getText().toString().equals("") && !et4.getText().toString().equals("")){
                Toast.makeText(this, getString(R.string.leave_one_field_empty), Toast.LENGTH_SHORT).show();
            }
            // Each branch needs exactly one named field empty and the other three filled, so at
            // most one runs per click; with two or more empty fields nothing happens and no toast
            // is shown. The calculations write only to tvRes, so no field changes between these
            // checks.
            if(!et2.getText().toString().equals("") && !et1.getText().toString().equals("") && !et3.getText().toString().equals("") && et4.getText().toString().equals("")){
                // Parse failures (for example a lone "." or "1.2.3") and any other exception show
                // the "Invalid input" toast.
                try{
                    calculateResistance();
                }
                catch(Exception e){
                    Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
                }
            }
            // Empty et2 is solved as et1 + R × I.
            if(et2.getText().toString().equals("") && !et1.getText().toString().equals("") && !et3.getText().toString().equals("") && !et4.getText().toString().equals("")){
                try{
                    calculateSecondVoltage();
                }
                catch(Exception e){
                    Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
                }
            }
            // Empty et3 is solved as (et2 − et1) / R.
            if(!et2.getText().toString().equals("") && !et1.getText().toString().equals("") && et3.getText().toString().equals("") && !et4.getText().toString().equals("")){
                try{
                    calculateCurrent();
                }
                catch(Exception e){
                    Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
                }
            }
            // Empty et1 is solved as et2 − R × I.
            if(!et2.getText().toString().equals("") && et1.getText().toString().equals("") && !et3.getText().toString().equals("") && !et4.getText().toString().equals("")){
                try{
                    calculateFirstVoltage();
                }
                catch(Exception e){
                    Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    // Inserts the given text at the cursor of the focused field, or deletes one character before it for "del"
    public void add_string_break(String string){
        // etfirst is the default, so input goes to the first field when none of the four has
        // focus.
        EditText editText = findViewById(R.id.etfirst);
        if (findViewById(R.id.etfirst).hasFocus()){
            editText = findViewById(R.id.etfirst);
        }else if (findViewById(R.id.etsecond).hasFocus()){
            editText = findViewById(R.id.etsecond);
        }else if (findViewById(R.id.etthird).hasFocus()){
            editText = findViewById(R.id.etthird);
        }else if (findViewById(R.id.etfour).hasFocus()){
            editText = findViewById(R.id.etfour);
        }
        // If a range is selected, text is inserted at its start and nothing in the range is
        // replaced.
        int cursor_start = editText.getSelectionStart();

        // A negative start means the field has no cursor, so the text is appended at the end.
        if(cursor_start<0){
            cursor_start = editText.getText().toString().length();
        }

        // This compares references; the "del" passed from onClick is a string literal, and Java
        // interns literals, so it is the same object as this one and the check matches.
        if (string != "del") {
            String text = editText.getText().toString();
            editText.setText(text.substring(0, cursor_start) + string + text.substring(cursor_start, text.length()));
            // Every shown caller passes one character, so the cursor lands just after it; for "12"
            // with the cursor at 1, inputting "5" gives "152" with the cursor at 2.
            editText.setSelection(cursor_start + 1);
        } else {
            String text = editText.getText().toString();
            // Removes the character before the cursor: "123" with the cursor at 2 becomes "13"
            // with the cursor at 1. At position 0 the text is rebuilt unchanged and the cursor
            // stays at 0.
            editText.setText(text.substring(0, Math.max((cursor_start - 1), 0)) + text.substring(cursor_start, text.length()));
            editText.setSelection(Math.max((cursor_start - 1), 0));
        }

    }

    /**
     * Only the resistance is scaled by its unit, and the quotient is shown in amperes.
     */
    private void calculateCurrent() {
        double r, v1, v2,v;

        r = Double.parseDouble(et4.getText().toString());
        v1 = Double.parseDouble(et1.getText().toString());
        v2 = Double.parseDouble(et2.getText().toString());
        String ru,iu;

        ru = sRes.getSelectedItem().toString();
        iu = sCurrent.getSelectedItem().toString();

        // An unmatched unit string falls to default, and the typed number is used as ohms.
        switch (ru) {
            case "\u2126":
                break;
            case "K\u2126":
                r = r * 1000.00;
                break;
            case "M\u2126":
                r = r * 1000000.00;
                break;
            default:
                break;
        }
        // Example: et2 = 5, et1 = 2, et4 = 1.5 with KΩ gives r = 1500 and 3 / 1500 = 0.002, shown
        // as "0.002A". A resistance of zero doesn't throw: double division gives Infinity, or NaN
        // when the voltages are equal, and that text is shown.
        v = (v2-v1)/r;

        // Concatenation uses Double.toString, so very small or large results appear in E notation;
        // 0.0001 shows as "1.0E-4".
        String result = v + "A";
        tvRes.setText(result);
    }

    /**
     * Fills the empty et1 from et2, the current in et3 and the resistance in et4, each scaled to
     * base units first.
     */
    private void calculateFirstVoltage() {
        double r, i, v1,v;

        r = Double.parseDouble(et4.getText().toString());
        i = Double.parseDouble(et3.getText().toString());
        v1 = Double.parseDouble(et2.getText().toString());



        String ru,iu;
        ru = sRes.getSelectedItem().toString();
        iu = sCurrent.getSelectedItem().toString();

        switch (ru) {
            case "\u2126":
                break;
            case "K\u2126":
                r = r * 1000.00;
                break;
            case "M\u2126":
                r = r * 1000000.00;
                break;
            default:
                break;
        }

        // This switch has no default, but an unmatched unit likewise leaves the value unscaled, in
        // amperes.
        switch (iu) {
            case "A":
                break;
            case "mA":
                i = i * 0.001;
                break;
            case "\u03bcA":
                i = i * 0.000001;
                break;
        }

        // Example: et2 = 5, et4 = 4 Ω and et3 = 0.5 A give 5 − 2 = 3.0, shown as "3.0V".
        v = v1 - (r*i);


        String result = v + "V";
        tvRes.setText(result);
    }

    /**
     * The resistance spinner isn't applied here, so the result is always in plain ohms, whatever
     * unit sRes shows.
     */
    private void calculateResistance(){
        double r, i, v1,v;

        v1 = Double.parseDouble(et2.getText().toString());

        v = Double.parseDouble(et1.getText().toString());

        i = Double.parseDouble(et3.getText().toString());

        String ru,iu;
        ru = sRes.getSelectedItem().toString();
        iu = sCurrent.getSelectedItem().toString();
        // mA and μA scale the current to amperes; 20 mA becomes about 0.02, as 0.001 isn't exact
        // in binary.
        switch (iu){
            case "A":
                break;
            case "mA":
                i = i*0.001;
                break;
            case"\u03bcA":
                i= i* 0.000001;
                break;
            default:
                break;
        }

        // Example: et2 = 5, et1 = 2, et3 = 0.5 A give 3 / 0.5 = 6.0, shown as "6.0Ω". A current of
        // zero gives Infinity, or NaN when both voltages are equal, and that text is shown.
        r = (v1 - v)/i;


        String result;
        result = r+"\u2126";


        tvRes.setText(result);
    }



    private void calculateSecondVoltage(){
        double r, i, v2,v;

        r = Double.parseDouble(et4.getText().toString());
        v = Double.parseDouble(et1.getText().toString());
        i = Double.parseDouble(et3.getText().toString());

        String ru,iu;
        ru = sRes.getSelectedItem().toString();
        iu = sCurrent.getSelectedItem().toString();

        switch (ru) {
            case "\u2126":
                break;
            case "K\u2126":
                r = r * 1000.00;
                break;
            case "M\u2126":
                r = r * 1000000.00;
                break;
            default:
                break;
        }
        switch (iu) {
            case "A":
                break;
            case "mA":
                i = i * 0.001;
                break;
            case "\u03bcA":
                i = i * 0.000001;
                break;
        }

        // Example: et1 = 2, et4 = 2 KΩ and et3 = 1.5 mA give 2000 × 0.0015 + 2, about 5 V; the mA
        // factor isn't exact in binary, so the printed digits may differ slightly.
        v2 = (r*i) + v;

        String result = v2 + "V";
        tvRes.setText(result);
    }


    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        // The banner is destroyed before the superclass call.
        super.onDestroy();
    }
}
