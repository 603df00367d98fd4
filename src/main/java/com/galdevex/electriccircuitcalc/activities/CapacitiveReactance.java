/*
 * Calculates one of frequency, capacitance and capacitive reactance from the other two, using Xc =
 * 1/(2πfC) and its rearrangements. The three EditTexts take input only from an on-screen keypad:
 * onClick routes each key to add_string_break, which edits whichever field has focus at its
 * cursor. Three spinners choose the units. func_xl reads the two filled fields, scales them to
 * hertz, farads and ohms, calls one of three calculate methods and writes the result into tvRes. A
 * banner ad is loaded in onCreate and released in onDestroy.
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

public class CapacitiveReactance extends AppCompatActivity implements View.OnClickListener {
    /**
     * et1 holds frequency, et2 capacitance and et3 reactance, as func_xl reads them; the field
     * left empty is the one computed.
     */
    private EditText et1,et2,et3;
    private TextView tvRes;
    private Button btnMoreApps,button0,button1,button2,button3,button4,button5,button6,button7,button8,button9,btnPoint,btnReset,btnDel,
            btnPartial,total,btnTotal,btnComma;
    /**
     * Working values shared by all three branches of func_xl. Each branch overwrites them with
     * base-unit values before calling a calculate method, so they carry nothing useful from one
     * click to the next.
     */
    private Double frequency, capacitance, reactance;
    Double capacitanceValue;
    /**
     * Capacitance in farads for the frequency-and-capacitance branch; capacitanceValue plays the
     * same role in the capacitance-and-reactance branch.
     */
    double capacitanceInFarads;
    char reactUnitCode1, capUnitCode1, freqUnitCode1;
    char reactUnitCode2, capUnitCode2, freqUnitCode2;

    Spinner spinnerFrequencyUnit, spinnerCapacitanceUnit, spinnerReactanceUnit;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, or its findViewById calls find nothing. init must
        // run before hideSoftKeyboard, which dereferences the EditText fields.
        setContentView(R.layout.activity_capacitive_reactance);
        init();
        hideSoftKeyboard();
        //actionBar
        ActionBar actionBar = getSupportActionBar();
        // Together with onOptionsItemSelected, this makes the action bar's up arrow act as back.
        actionBar.setHomeButtonEnabled(true);    //To enable the home button
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Capacitive Reactance");

        loadBannerAds();

    }
    private LinearLayout adContainer;
    private MaxAdView maxAdView;
    /**
     * Only onAdLoaded does anything: it makes the banner visible, so a failed load leaves the view
     * at the visibility the layout gives it. Any exception while finding, wiring or loading the
     * view is printed and swallowed, so it does not abort onCreate.
     */
    private void loadBannerAds() {
        try {
            maxAdView = findViewById(R.id.applovin_banner);

            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    maxAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });

            maxAdView.loadAd();
        } catch (Exception exception) { exception.printStackTrace(); }
    }

    //find views, set listeners and spinner adapters
    public void init(){
        //assign et
        et1 = findViewById(R.id.etfirst);
        et2 = findViewById(R.id.etsecond);
        et3 = findViewById(R.id.etthird);
        // tvRes is the single output line for all three calculations and is cleared by the reset
        // key.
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

        //spinners
        spinnerFrequencyUnit = findViewById(R.id.ohem);
        spinnerCapacitanceUnit = findViewById(R.id.miniOhem);
        spinnerReactanceUnit = findViewById(R.id.miniOhem2);

        //button gets clicked
        button0.setOnClickListener(this);
        // Every key shares this activity as its listener, and onClick tells the keys apart by
        // comparing references.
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

        //creating array adapter
        ArrayAdapter<CharSequence> ohmArray = ArrayAdapter.createFromResource(this, R.array.funits, R.layout.spinner_row);
        // Each spinner gets its own array resource. func_xl matches the selected item text against
        // literal unit strings, so any entry spelled differently falls to that switch's default
        // case.
        ohmArray.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerFrequencyUnit.setAdapter(ohmArray);

        ArrayAdapter<CharSequence> microOhmArray = ArrayAdapter.createFromResource(this, R.array.cunits, R.layout.spinner_row);
        microOhmArray.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerCapacitanceUnit.setAdapter(microOhmArray);

        ArrayAdapter<CharSequence> miniOhmArray = ArrayAdapter.createFromResource(this, R.array.runits, R.layout.spinner_row);
        miniOhmArray.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerReactanceUnit.setAdapter(miniOhmArray);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow triggers a back press, but the call still falls through to super, as other
        // items do.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void hideSoftKeyboard() {
        // On API 21 and later, the system keyboard is suppressed on focus while the fields stay
        // focusable, so the keypad can insert at the cursor. Older versions only mark the text
        // selectable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            et2.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);
        }
        else {
            et2.setTextIsSelectable(true);
            et1.setTextIsSelectable(true);
            et3.setTextIsSelectable(true);
        }
    }
    //button clicking
    @Override
    public void onClick(View v) {
        // Digits and the point are inserted as text, "del" removes one character, and reset
        // empties all three fields and the result.
        if (v == button0){
            add_string_break("0");
        }
        else if (v == button1){
            add_string_break("1");
        }
        else if (v == button2){
            add_string_break("2");
        }
        else if (v == button3){
            add_string_break("3");
        }
        else if (v == button4){
            add_string_break("4");
        }
        else if (v == button5){
            add_string_break("5");
        }
        else if (v == button6){
            add_string_break("6");
        }
        else if (v == button7){
            add_string_break("7");
        }
        else if (v == button8){
            add_string_break("8");
        }
        else if (v == button9){
            add_string_break("9");
        }
        else if (v == btnPoint){
            // A second point is not blocked. Text such as "1.2.3" then fails Double.parseDouble in
            // func_xl and shows the "Invalid input" toast.
            add_string_break(".");
        }
        else if (v == btnReset){
            et1.setText("");
            et2.setText("");
            et3.setText("");
            tvRes.setText("");
        }
        else if (v == btnDel){
            add_string_break("del");
        }
        else if(v == btnMoreApps){
        }
        else if (v == btnPartial) {
            // Parse failures, such as NumberFormatException for a lone ".", propagate out of
            // func_xl and end here as a toast. Exceptions around the calculate calls are caught
            // inside func_xl instead.
            try{
                func_xl();
            }catch (Exception e ){
                Toast.makeText(getApplicationContext(),"Invalid input",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Edits the focused field at its cursor, falling back to et1 when none of the three has focus.
     */
    public void add_string_break(String num) {
        EditText editTextObject;
        editTextObject = findViewById(R.id.etfirst);
        if(editTextObject.hasFocus())
            editTextObject = findViewById(R.id.etfirst);
        else if(findViewById(R.id.etsecond).hasFocus())
            editTextObject = findViewById(R.id.etsecond);
        else if(findViewById(R.id.etthird).hasFocus())
            editTextObject = findViewById(R.id.etthird);


        // get the cursor position
        int startSelection = editTextObject.getSelectionStart();

        // getSelectionStart is negative when the field has no cursor, so the edit then happens at
        // the end of the text.
        if(startSelection < 0)
            startSelection = editTextObject.getText().toString().length();

        // edit the editText
        if(num != "del"){
            String editTextContent = editTextObject.getText().toString();
            editTextObject.setText(editTextContent.substring(0, startSelection) + num + editTextContent.substring(startSelection, editTextContent.length()));

            // and set new position of the cursor
            editTextObject.setSelection(startSelection + 1);
        }
        else{
            String editTextContent = editTextObject.getText().toString();
            // Removes the character before the cursor: "152" with the cursor at 2 becomes "12"
            // with the cursor at 1. At cursor 0 both substrings split at 0, so the text is set
            // back unchanged.
            editTextObject.setText(editTextContent.substring(0, Math.max((startSelection - 1) , 0)) + editTextContent.substring(startSelection, editTextContent.length()));
            editTextObject.setSelection(Math.max((startSelection - 1) , 0));
        }
    }

    public void func_xl() {
        // With all three fields filled there is nothing to compute, so the user is told to leave
        // one empty. Otherwise two filled fields form exactly one of the pairs below, so one
        // branch runs. With fewer filled fields no branch runs, and tvRes keeps its old text.
        if(!et1.getText().toString().equals("") && !et2.getText().toString().equals("") && !et3.getText().toString().equals("")) {
            Toast.makeText(this, getString(R.string.leave_one_field_empty), Toast.LENGTH_SHORT).show();
        }
        else {
            // Frequency and capacitance are known, so reactance is computed. For example, 1 KHz
            // and 1 μF become 1000 Hz and 1e-6 F, giving 1/(1000·2π·1e-6) ≈ 159.15 Ω.
            if (!et1.getText().toString().equals("") && !et2.getText().toString().equals("")) {
                frequency = Double.parseDouble(et1.getText().toString());
                capacitance = Double.parseDouble(et2.getText().toString());
                String userCapacitanceUnits = spinnerCapacitanceUnit.getSelectedItem().toString();
                String userFrequencyUnits = spinnerFrequencyUnit.getSelectedItem().toString();
                switch (userCapacitanceUnits){
                    case "nF": capUnitCode2 = 0; break;
                    case "pF": capUnitCode2 = 1; break;
                    case "\u03bcF": capUnitCode2 = 2;break;
                    // An unmatched capacitance unit reaches the default of the next switch, which
                    // scales the value as microfarads.
                    default: capUnitCode2 = '\uffff'; break;
                }
                switch (capUnitCode2){
                    case 0: capacitanceInFarads = capacitance * 1e-9;
                            break;
                    case 1: capacitanceInFarads = capacitance * 1e-12;
                            break;
                    case 2: capacitanceInFarads = capacitance * 1e-6;
                            break;
                    default: capacitanceInFarads = capacitance * 1e-6;
                }

                capacitance = capacitanceInFarads;
                switch (userFrequencyUnits){
                    case "Hz": freqUnitCode2 = 0; break;
                    case "KHz": freqUnitCode2 = 1; break;
                    case "MHz": freqUnitCode2 = 2; break;
                    default: freqUnitCode2 = '\uffff'; break;
                }
                // An unmatched frequency code matches no case, so the value is used as typed, that
                // is, as hertz.
                switch (freqUnitCode2){
                    case 0: frequency = frequency * 1;
                        break;
                    case 1: frequency = frequency * 1000;
                        break;
                    case 2: frequency = frequency * 1000000;
                        break;
                }

                // With doubles, a zero input divides to Infinity rather than throwing, so
                // "Infinity" is shown and this catch is not reached.
                try {
                    reactance = calculateReactance(frequency, capacitance);
                    // The Double prints through its toString, in full precision, and switches to
                    // scientific notation below 1e-3 or from 1e7 up. Results are always in base
                    // units, whatever the spinners select.
                    tvRes.setText(reactance + "\u2126");
                }catch (Exception e){
                    return;
                }

            }

            // Capacitance and reactance are known, so frequency is computed: 159.15 Ω and 1 μF
            // give 1/(159.15·2π·1e-6) ≈ 1000 Hz.
            if (!et2.getText().toString().equals("") && !et3.getText().toString().equals("")) {
                reactance = Double.parseDouble(et3.getText().toString());
                capacitance = Double.parseDouble(et2.getText().toString());
                String userCapacitanceUnits = spinnerCapacitanceUnit.getSelectedItem().toString();
                String userReactanceUnits = spinnerReactanceUnit.getSelectedItem().toString();
                switch (userCapacitanceUnits){
                    case "nF": capUnitCode1 = 0; break;
                    case "pF": capUnitCode1 = 1; break;
                    case "\u03bcF": capUnitCode1 = 2; break;
                    default: capUnitCode1 = '\uffff'; break;
                }
                switch (capUnitCode1){
                    case 0: capacitanceValue = capacitance * 1e-9;
                            break;
                    case 1: capacitanceValue = capacitance * 1e-12;
                            break;
                    case 2: capacitanceValue = capacitance * 1e-6;
                            break;
                    default: capacitanceValue = capacitance * 1e-6;
                }

                capacitance = capacitanceValue;

                switch (userReactanceUnits){
                    case "\u2126": reactUnitCode2 = 0; break;
                    case "K\u2126": reactUnitCode2 = 1; break;
                    case "M\u2126": reactUnitCode2 = 2; break;
                    default: reactUnitCode2 = '\uffff'; break;
                }
                // An unmatched reactance code matches no case, so the value is used as ohms.
                switch (reactUnitCode2){
                    case 0: reactance = reactance * 1;
                        break;
                    case 1: reactance = reactance * 1000;
                        break;
                    case 2: reactance = reactance * 1000000;
                        break;
                }
                try {
                    frequency = calculateReactanceHz(reactance, capacitance);
                    tvRes.setText(frequency + "Hz");
                }
                catch (Exception e){
                    return;
                }
            }
            // Frequency and reactance are known, so capacitance is computed in farads: 1000 Hz and
            // 159.15 Ω give about 1.0E-6, shown with an "F" suffix.
            if (!et1.getText().toString().equals("") && !et3.getText().toString().equals("")) {
                reactance = Double.parseDouble(et3.getText().toString());
                frequency = Double.parseDouble(et1.getText().toString());
                String userFreqUnits = spinnerFrequencyUnit.getSelectedItem().toString();
                String userReactanceUnits = spinnerReactanceUnit.getSelectedItem().toString();
                switch (userFreqUnits){
                    case "Hz": freqUnitCode1 = 0; break;
                    case "KHz": freqUnitCode1 = 1; break;
                    case "MHz": freqUnitCode1 = 2; break;
                    default: freqUnitCode1 = '\uffff'; break;
                }

                switch (freqUnitCode1){
                    case 0: frequency = frequency * 1;
                        break;
                    case 1: frequency = frequency * 1000;
                        break;
                    case 2: frequency = frequency * 1000000;
                        break;
                }

                switch (userReactanceUnits){
                    case "\u2126": reactUnitCode1 = 0; break;
                    case "K\u2126": reactUnitCode1 = 1; break;
                    case "M\u2126": reactUnitCode1 = 2; break;
                    default: reactUnitCode1 = '\uffff'; break;
                }

                switch (reactUnitCode1){
                    case 0: reactance = reactance * 1;
                        break;
                    case 1: reactance = reactance * 1000;
                        break;
                    case 2: reactance = reactance * 1000000;
                        break;
                }
                try {
                    capacitance = calculateCapacitance(frequency, reactance);
                    tvRes.setText(capacitance + "F");
                }
                catch (Exception e){
                }
            }

        }

    }


    /**
     * Solves Xc = 1/(2πfC) for C. func_xl passes the frequency in hertz and the reactance in ohms
     * as the second argument.
     */
    private Double calculateCapacitance(Double freq, Double inductance) {
        return 1.0/(freq * (2 * Math.PI) * inductance);
    }

    /**
     * Solves the same formula for f as 1/(2π·Xc·C), with Xc in ohms and C in farads.
     */
    private Double calculateReactanceHz(Double reactance, Double capacitance) {
        return 1.0/(reactance * (2 * Math.PI) * capacitance);
    }

    /**
     * Computes Xc = 1/(2πfC) with f in hertz and C in farads, giving ohms.
     */
    private Double calculateReactance(Double freq, Double capacitance) {
        return 1.0/(freq * (2 * Math.PI) * capacitance);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
