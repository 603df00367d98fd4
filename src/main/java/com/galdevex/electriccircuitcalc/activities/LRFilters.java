/*
 * Runs a three-field calculator relating an ohm value (etR), an inductance (etL) and a frequency
 * (etF) through R = 2πfL. The system keyboard is suppressed, so digits come from on-screen
 * buttons: onClick passes each press to add_string_break, which edits whichever field has focus.
 * Every edit fires that field's GenericTextWatcher, and every unit change fires a spinner
 * listener. Both check which field has focus and which are filled; when exactly one of the other
 * two is empty, they call frequency, Reactance or Induction to solve for it. Those methods read
 * the shared fields and unit spinners, scale the inputs to base units and write only to tvRes, so
 * showing a result never re-triggers a watcher.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import com.safedk.android.utils.Logger;

public class LRFilters extends AppCompatActivity implements View.OnClickListener{

    private Button button1, button0, button2, button3, button4, button5, button6, button7, button8, button9, btnPoint,btnReset;
    private Button btnDel,btnMoreApps;
    /**
     * etR holds the ohm value, etL the inductance and etF the frequency; each calculation method
     * reads two of them and solves for the third.
     */
    private EditText etR, etL, etF;
    private Button total;
    private TextView tvRes;
    /**
     * Unit pickers for etR, etL and etF. The calculation switches match their selected text
     * exactly, so array entries that match no case are used unscaled.
     */
    Spinner sReactance,sInduction,sFrequency;
    private Button btnTotal,btnPartial;
    private AdView adView;
    private MaxAdView maxAdView;
    private LinearLayout adContainer;
    @Override
    protected void  onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lrfilter);
        // Must run before hideSoftKeyboard, because init assigns the EditTexts that method
        // dereferences.
        init();
        hideSoftKeyboard();
        ActionBar abar = getSupportActionBar();
        abar.setHomeButtonEnabled(true);
        abar.setDisplayHomeAsUpEnabled(true);
        setTitle("LR Filters");
        loadBannerAds();

    }
    /**
     * Attaches a listener to the layout's banner and requests an ad. Of the callbacks, only
     * onAdLoaded does anything.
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
                    // The banner is made visible only once an ad has arrived; a failed load leaves
                    // its visibility unchanged.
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
            // Ad errors are printed and swallowed so they cannot stop the calculator screen from
            // opening.
            e.printStackTrace();
        }
    }
    /**
     * Binds views, wires the keypad to onClick, fills the unit spinners and attaches the watchers
     * and selection listeners that trigger calculations.
     */
    public void init()
    {

        etR = findViewById(R.id.etfirst);
        etL = findViewById(R.id.etsecond);
        etF = findViewById(R.id.etFrequency);
        tvRes = findViewById(R.id.tvResult);

        button1 = findViewById(R.id.btnOne);
        button0 = findViewById(R.id.btnZero);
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
        sReactance=findViewById(R.id.ohem);
        sInduction=findViewById(R.id.miniOhem);
        sFrequency=findViewById(R.id.frequency);
        //设置按钮监听器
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
        // btnDel reaches onClick as a "del" command; btnReset clears all three inputs and the
        // result.
        btnMoreApps.setOnClickListener(this);
        //电阻单位
        ArrayAdapter spinnerAdpt = ArrayAdapter.createFromResource(this,
                R.array.runits, R.layout.spinner_row);
        spinnerAdpt.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sReactance.setAdapter(spinnerAdpt);

        //电感单位
        ArrayAdapter spinn = ArrayAdapter.createFromResource(this,
                R.array.lunits, R.layout.spinner_row);
        spinn.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sInduction.setAdapter(spinn);

        //频率单位
        ArrayAdapter spinna = ArrayAdapter.createFromResource(this,
                R.array.funits, R.layout.spinner_row);
        spinna.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sFrequency.setAdapter(spinna);
        // Each watcher keeps its own EditText, so one class can branch on the view id to know
        // which field changed.
        etF.addTextChangedListener(new GenericTextWatcher(etF));
        etR.addTextChangedListener(new GenericTextWatcher(etR));
        etL.addTextChangedListener(new GenericTextWatcher(etL));

        // Recomputes after a unit change. It acts only when the focused field is non-empty and
        // exactly one other field is empty; the empty field decides what is solved. Example: etL
        // focused and filled, etR filled, etF empty calls frequency(). With all three fields
        // filled, or none focused, nothing happens.
        sReactance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (etR.hasFocus() && !etR.getText().toString().isEmpty() && !etL.getText().toString().isEmpty() && etF.getText().toString().isEmpty()) {

                    frequency();

                } else if (etR.hasFocus() && !etR.getText().toString().isEmpty() && etL.getText().toString().isEmpty() && !etF.getText().toString().isEmpty()) {

                    Induction();

                } else if (etL.hasFocus() && !etL.getText().toString().isEmpty() && !etR.getText().toString().isEmpty() && etF.getText().toString().isEmpty()) {

                    frequency();

                } else if (etL.hasFocus() && !etL.getText().toString().isEmpty() && etR.getText().toString().isEmpty() && !etF.getText().toString().isEmpty()) {

                    Reactance();

                } else if (etF.hasFocus() && !etF.getText().toString().isEmpty() && etR.getText().toString().isEmpty() && !etL.getText().toString().isEmpty()) {

                    Reactance();

                } else if (etF.hasFocus() && !etF.getText().toString().isEmpty() && !etR.getText().toString().isEmpty() && etL.getText().toString().isEmpty()) {

                    Induction();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        // Applies the same six focus-and-emptiness rules as the ohm spinner, so an inductance unit
        // change recomputes the missing value.
        sInduction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (etR.hasFocus() && !etR.getText().toString().isEmpty() && !etL.getText().toString().isEmpty() && etF.getText().toString().isEmpty()) {

                    frequency();

                } else if (etR.hasFocus() && !etR.getText().toString().isEmpty() && etL.getText().toString().isEmpty() && !etF.getText().toString().isEmpty()) {

                    Induction();

                } else if (etL.hasFocus() && !etL.getText().toString().isEmpty() && !etR.getText().toString().isEmpty() && etF.getText().toString().isEmpty()) {

                    frequency();

                } else if (etL.hasFocus() && !etL.getText().toString().isEmpty() && etR.getText().toString().isEmpty() && !etF.getText().toString().isEmpty()) {

                    Reactance();

                } else if (etF.hasFocus() && !etF.getText().toString().isEmpty() && etR.getText().toString().isEmpty() && !etL.getText().toString().isEmpty()) {

                    Reactance();

                } else if (etF.hasFocus() && !etF.getText().toString().isEmpty() && !etR.getText().toString().isEmpty() && etL.getText().toString().isEmpty()) {

                    Induction();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        // Applies the same six rules again for a frequency unit change.
        sFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (etR.hasFocus() && !etR.getText().toString().isEmpty() && !etL.getText().toString().isEmpty() && etF.getText().toString().isEmpty()) {

                    frequency();

                } else if (etR.hasFocus() && !etR.getText().toString().isEmpty() && etL.getText().toString().isEmpty() && !etF.getText().toString().isEmpty()) {

                    Induction();

                } else if (etL.hasFocus() && !etL.getText().toString().isEmpty() && !etR.getText().toString().isEmpty() && etF.getText().toString().isEmpty()) {

                    frequency();

                } else if (etL.hasFocus() && !etL.getText().toString().isEmpty() && etR.getText().toString().isEmpty() && !etF.getText().toString().isEmpty()) {

                    Reactance();

                } else if (etF.hasFocus() && !etF.getText().toString().isEmpty() && etR.getText().toString().isEmpty() && !etL.getText().toString().isEmpty()) {

                    Reactance();

                } else if (etF.hasFocus() && !etF.getText().toString().isEmpty() && !etR.getText().toString().isEmpty() && etL.getText().toString().isEmpty()) {

                    Induction();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home acts as back; the formula item opens FormulaResistance. In every case the item is
        // still passed to the superclass.
        switch(menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.formula:
                launchActivity(this,new Intent(getApplicationContext(), FormulaResistance.class));
                break;
            default:

                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Writes a debug log line, then starts the activity; a null intent returns without starting
     * anything.
     */
    public static void launchActivity(LRFilters activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/galdevex/electriccircuitcalc/activities/LRFilters;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Shared by the three inputs; only onTextChanged acts. Because the keypad replaces a field's
     * whole text, every button press lands here.
     */
    private class GenericTextWatcher implements TextWatcher {
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        public void onTextChanged(CharSequence sequence, int start, int count, int after){
            // Each case tests only while its own field has focus. With fewer than two fields
            // filled it shows "Enter values", and with two filled it solves for the empty third.
            // When all three are filled, no branch matches and the result stays as it was.
            switch (view.getId()) {

                case R.id.etFrequency:
                    // Example: focus in etF, etF "50", etR empty, etL "0.1" reaches the third
                    // branch and calls Reactance().
                    if (etF.hasFocus() && etF.getText().toString().isEmpty() && etR.getText().toString().isEmpty() && etL.getText().toString().isEmpty()) {

                        Toast.makeText(getApplicationContext(), "Enter values ", Toast.LENGTH_SHORT).show();

                    } else if (etF.hasFocus() && !etF.getText().toString().isEmpty() && etR.getText().toString().isEmpty() && etL.getText().toString().isEmpty()) {

                        Toast.makeText(getApplicationContext(), "Enter values ", Toast.LENGTH_SHORT).show();

                    } else if (etF.hasFocus() && !etF.getText().toString().isEmpty() && etR.getText().toString().isEmpty() && !etL.getText().toString().isEmpty()) {

                        Reactance();

                    } else if (etF.hasFocus() && !etF.getText().toString().isEmpty() && !etR.getText().toString().isEmpty() && etL.getText().toString().isEmpty()) {

                        Induction();

                    }

                    break;
                case R.id.etfirst:
                    // Typing in etR with etL filled and etF empty solves for frequency; with etF
                    // filled and etL empty it solves for inductance.
                    if (etR.hasFocus() && etR.getText().toString().isEmpty() && etL.getText().toString().isEmpty() && etF.getText().toString().isEmpty()) {

                        Toast.makeText(getApplicationContext(), "Enter values ", Toast.LENGTH_SHORT).show();

                    } else if (etR.hasFocus() && !etR.getText().toString().isEmpty() && etL.getText().toString().isEmpty() && etF.getText().toString().isEmpty()) {

                        Toast.makeText(getApplicationContext(), "Enter values ", Toast.LENGTH_SHORT).show();

                    } else if (etR.hasFocus() && !etR.getText().toString().isEmpty() && !etL.getText().toString().isEmpty() && etF.getText().toString().isEmpty()) {

                        frequency();

                    } else if (etR.hasFocus() && !etR.getText().toString().isEmpty() && etL.getText().toString().isEmpty() && !etF.getText().toString().isEmpty()) {

                        Induction();

                    }

                    break;
                case R.id.etsecond:
                    // Typing in etL with etR filled solves for frequency; with etF filled it
                    // solves for the ohm value.
                    if (etL.hasFocus() && etL.getText().toString().isEmpty() && etR.getText().toString().isEmpty() && etF.getText().toString().isEmpty()) {

                        Toast.makeText(getApplicationContext(), "Enter values ", Toast.LENGTH_SHORT).show();

                    } else if (etL.hasFocus() && !etL.getText().toString().isEmpty() && etR.getText().toString().isEmpty() && etF.getText().toString().isEmpty()) {

                        Toast.makeText(getApplicationContext(), "Enter values ", Toast.LENGTH_SHORT).show();

                    } else if (etL.hasFocus() && !etL.getText().toString().isEmpty() && !etR.getText().toString().isEmpty() && etF.getText().toString().isEmpty()) {

                        frequency();

                    } else if (etL.hasFocus() && !etL.getText().toString().isEmpty() && etR.getText().toString().isEmpty() && !etF.getText().toString().isEmpty()) {

                        Reactance();

                    }

                    break;
            }

        }

        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        public void afterTextChanged(Editable editable) {
        }
    }
    /**
     * On API 21 and later, the fields no longer raise the system keyboard on focus, so the
     * on-screen keypad is the input; older versions only make the text selectable.
     */
    private void hideSoftKeyboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etF.setShowSoftInputOnFocus(false);
            etR.setShowSoftInputOnFocus(false);
            etL.setShowSoftInputOnFocus(false);

        } else {
            etF.setTextIsSelectable(true);
            etR.setTextIsSelectable(true);
            etL.setTextIsSelectable(true);
        }
    }
    /**
     * Digit and point presses insert at the caret, delete removes one character, and reset blanks
     * every field including the result.
     */
    public void onClick(View v) {
        if (v== button0){
            add_string_break("0");
        }else if(v==button1){
            add_string_break("1");
        }else if(v== button2){
            add_string_break("2");
        }else if (v== button3){
            add_string_break("3");
        }else if (v==button4){
            add_string_break("4");
        }else if (v== button5){
            add_string_break("5");
        }else if (v==button6){
            add_string_break("6");
        }else if (v==button7){
            add_string_break("7");
        }else if (v==button8){
            add_string_break("8");
        }else if (v==button9){
            add_string_break("9");
        }else if (v==btnPoint){
            add_string_break(".");
        }else if (v==btnReset){
            // Clearing by setText also fires the watchers. A focused field that ends up empty
            // alongside the others can therefore show "Enter values".
            etL.setText("");
            etR.setText("");
            etF.setText("");
            tvRes.setText("");

        }else if (v==btnDel){

            add_string_break("del");
        }

    }//public void onClick

    /**
     * Edits the focused input at its caret. If none of the three has focus, it falls back to etR
     * (etfirst), the initial value of mEditText.
     */
    public void add_string_break(String string_clicked){
        EditText mEditText = findViewById(R.id.etfirst);
        if(findViewById(R.id.etfirst).hasFocus())
            mEditText = findViewById(R.id.etfirst);
        else if(findViewById(R.id.etsecond).hasFocus())
            mEditText = findViewById(R.id.etsecond);
        else if(findViewById(R.id.etFrequency).hasFocus())
            mEditText = findViewById(R.id.etFrequency);

        // A negative selection start means no caret, so the edit goes at the end of the text.
        int position = mEditText.getSelectionStart();
        if(position<0)
            position = mEditText.getText().toString().length();

        // Any string other than the "del" literal is inserted. onClick passes that same literal
        // for the delete button.
        if(string_clicked!="del"){
            String inicial = mEditText.getText().toString();
            // Example: text "123" with the caret at 2 and "5" pressed gives "1253" with the caret
            // moved to 3. Nothing checks for a second point, so "1.2." can be built here.
            mEditText.setText(inicial.substring(0, position) + string_clicked + inicial.substring(position, inicial.length()));
            position += 1;
            mEditText.setSelection(position);
        }
        else{
            String inicial = mEditText.getText().toString();
            // Removes the character before the caret: "123" with the caret at 2 becomes "13" with
            // the caret at 1. At position 0, both substrings rebuild the same text, so nothing is
            // deleted.
            mEditText.setText(inicial.substring(0,Math.max(position-1,0)) + inicial.substring(position, inicial.length()));
            mEditText.setSelection(Math.max(position-1,0));
        }
    }

    /**
     * Solves f = R / (2πL) from etR and etL and shows the result in hertz.
     */
    private void frequency() {

        // Each field is parsed as it stands. The callers only check that the field is non-empty,
        // so text that is not a number, such as "." or "1.2.", shows a toast and computes nothing.
        double d1, d2;
        try {
            d1 = Double.parseDouble(etL.getText().toString());//转换为来自etL的数字
            d2 = Double.parseDouble(etR.getText().toString());//转换为来自etR的数字
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unit labels are read as the spinners show them now, so a later unit change takes effect
        // when the listeners call this again.
        String s3 = sReactance.getSelectedItem().toString();
        String s4 =sInduction.getSelectedItem().toString();

        switch (s4){

            // Converts the inductance to henries; an unmatched label leaves the number as typed.
            case "H":d1 = d1 *1.0;

                break;
            case "mH":d1 = d1 * 0.001;

                break;
            case "\u03bcH":d1 = d1 * 1.0E-6;

                break;


        }


        switch (s3){

            // Converts the ohm value to ohms, so KΩ scales by a thousand and MΩ by a million.
            case "\u2126":d2=d2*1.0;

                break;
            case "K\u2126":d2=d2*1.0E+3;

                break;
            case "M\u2126":d2=d2*1.0E+6;

                break;

        }
        // Example: 1 KΩ and 10 mH give 1000 / (2π × 0.01) ≈ 15915.5 Hz. An inductance of 0 divides
        // by zero and shows Infinity or NaN, because double division does not throw.
        double result = (d2/(2*Math.PI*d1));

                tvRes.setText("Frequency: " + String.valueOf(result) + "Hz");
    }
    /**
     * Computes X = 2πfL from etL and etF and shows it in ohms.
     */
    private void Reactance() {

        double d1, d2;
        try {
            d1 = Double.parseDouble(etL.getText().toString());//转换为来自etL的数字
            d2 = Double.parseDouble(etF.getText().toString());//转换为来自etF的数字
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            return;
        }
        String s3 = sInduction.getSelectedItem().toString();
        String s4 =sFrequency.getSelectedItem().toString();


        switch (s4){

            // Converts the frequency to hertz; KHz and MHz scale by a thousand and a million.
            case "Hz":d2 = d2 *1.0;

                break;
            case "KHz":d2 = d2 * 1.0E+3;

                break;
            case "MHz":d2 = d2 * 1.0E+6;

                break;



        }


        switch (s3){

            // Converts the inductance to henries with the same factors frequency() uses.
            case "H":d1=d1*1.0;

                break;
            case "mH":d1=d1*0.001;

                break;
            case "\u03bcH":d1=d1*1.0E-6;

                break;

        }
        // Example: 10 mH at 1 KHz gives 2π × 1000 × 0.01 ≈ 62.83 Ω.
        double result = ((2*Math.PI*d2*d1));

        tvRes.setText("Reactance: " + String.valueOf(result) + "\u2126");
    }
    /**
     * Solves L = R / (2πf) from etR and etF and shows the result in henries.
     */
    private void Induction() {

        double d1, d2;
        try {
            d1 = Double.parseDouble(etR.getText().toString());//转换为来自etR的数字
            d2 = Double.parseDouble(etF.getText().toString());//转换为来自etF的数字
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            return;
        }
        String s3 = sReactance.getSelectedItem().toString();
        String s4 =sFrequency.getSelectedItem().toString();


        switch (s4){

            // Converts the frequency to hertz before dividing, so a KHz entry is not read as
            // hertz.
            case "Hz":d2 = d2 *1.0;

                break;
            case "KHz":d2 = d2 * 1.0E+3;

                break;
            case "MHz":d2 = d2 * 1.0E+6;

                break;



        }
        switch (s3){

            // Converts the ohm value to ohms with the same factors frequency() applies.
            case "\u2126":d1=d1*1.0;

                break;
            case "K\u2126":d1=d1*1.0E+3;

                break;
            case "M\u2126":d1=d1*1.0E+6;

                break;

        }
        // Example: 62.83 Ω at 1 KHz gives 62.83 / (2π × 1000) ≈ 0.01 H. A frequency of 0 gives
        // Infinity or NaN instead of an exception.
        double result = (d1/((2*Math.PI*d2)));

        tvRes.setText("Inductance: " + String.valueOf(result) + "H");
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        // The banner is destroyed first, while this activity's views still exist.
        super.onDestroy();
    }
}
