/*
 * Runs a decibel converter screen that takes its input from an on-screen keypad instead of the
 * soft keyboard. init binds the views, makes this activity the click listener for the keypad
 * buttons and fills both unit spinners; onClick sends digit, point and delete keys to
 * add_string_break, which edits whichever of the two fields has focus. The radio group picks the
 * mode. Power mode scales each value to watts by its spinner and shows 10·log10 of the ratio.
 * Amplitude mode hides the unit rows and shows 20·log10 of the ratio. A banner ad is loaded after
 * init and released in onDestroy.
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

public class Decibel extends AppCompatActivity implements View.OnClickListener{
    private Button button0, button1, button2, button3, button4, button5, button6, button7,
            button8, button9, btnPoint, btnTotal, btnPartial, btnDel, btnDiv, btnReset,
            btnComma;
    private RadioGroup radioGroup;
    private RadioButton radio1, radio2;
    private EditText et1, et2;
    private LinearLayout adContainer;
    private AdView adView;
    private TextView tvResult;
    private Button btnMoreApps;
    private MaxAdView maxAdView;
    /**
     * Unit pickers for power mode: solve_P scales the et2 value by unitSpinner2 and the et1 value
     * by unitSpinner1.
     */
    Spinner unitSpinner2;
    Spinner unitSpinner1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decibel);
        this.setTitle("Decibel Converter");
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // init also turns off the soft keyboard for both fields, so the keypad buttons are the
        // only input path.
        init();
        loadBannerAds();
    }

    public void init() {
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        tvResult = findViewById(R.id.tvResult);
        radioGroup = findViewById(R.id.radio_group);
        radio1 = findViewById(R.id.radio1);
        // radio1 is checked before the change listener is attached, so the label and visibility
        // update below does not run for this initial state.
        radio1.setChecked(true);
        radio2 = findViewById(R.id.radio2);
        unitSpinner2 = findViewById(R.id.miniOhem2);
        unitSpinner1 = findViewById(R.id.miniOhem);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TextView textView2 = findViewById(R.id.tvp2);
                TextView textView1 = findViewById(R.id.tvp1);
                LinearLayout linearLayout1 = findViewById(R.id.hide1);
                LinearLayout linearLayout2 = findViewById(R.id.hide2);
                // Fields are cleared only when both hold text; if just one is filled, its value
                // carries over into the other mode.
                if (!et1.getText().toString().isEmpty() && !et2.getText().toString().isEmpty()){
                     et1.setText("");
                     et2.setText("");
                     tvResult.setText("");
                }
                // radio1 is power mode, which needs the unit rows; amplitude mode has no units, so
                // hide1 and hide2 are removed from the layout.
                if(radio1.isChecked()){
                    textView2.setText("Enter Value of ' P2 '" + " :");
                    textView1.setText("Enter Value of ' P1 '" + " :");
                    linearLayout1.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.VISIBLE);
                }
                else{
                    textView2.setText("Enter Value of ' A2 '" + " :");
                    textView1.setText("Enter Value of ' A1 '" + " :");
                    linearLayout1.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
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
        btnPoint =  findViewById(R.id.btnPoint);
        btnReset = findViewById(R.id.btnReset);
        btnDel = findViewById(R.id.btnDel);
        btnDiv = findViewById(R.id.btndivide);
        btnTotal = findViewById(R.id.total);
        btnPartial = findViewById(R.id.partial);
        btnMoreApps = findViewById(R.id.btnMoreApps);
        btnComma = findViewById(R.id.btncomma);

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

        // Each spinner gets its own adapter over the same punits array, whose labels are matched
        // in solve_P as "W", "KW" and "MW".
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(this, R.array.punits, R.layout.spinner_row);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        unitSpinner2.setAdapter(adapter);

        ArrayAdapter<CharSequence> adapter1 =
                ArrayAdapter.createFromResource(this, R.array.punits, R.layout.spinner_row);
        adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
        unitSpinner1.setAdapter(adapter1);

        hideSoftKeyboard();
    }
    /**
     * Inserts to_add at the caret of the focused field, or removes the character before the caret
     * when to_add is "del". If neither field has focus, et1 is edited.
     */
    public void add_string_break(String to_add){
        EditText anyV = findViewById(R.id.et1);
        if (findViewById(R.id.et1).hasFocus()){
            anyV = findViewById(R.id.et1);
        }
        else if (findViewById(R.id.et2).hasFocus()){
            anyV = findViewById(R.id.et2);
        }
        EditText focusedView = anyV;
        int cursorPos = focusedView.getSelectionStart();
        // A negative selection start means there is no caret, so the text is appended at the end.
        if (cursorPos < 0) {
            String oldDis = focusedView.getText().toString();
            cursorPos = oldDis.length();
        }
        // For example, with "12" and the caret at 1, adding "5" gives "152" and moves the caret to
        // 2, just past the inserted character.
        if (to_add != "del") {
            String oldDisplayString = focusedView.getText().toString();
            focusedView.setText(oldDisplayString.substring(0, cursorPos) + to_add + oldDisplayString.substring(cursorPos, oldDisplayString.length()));
            focusedView.setSelection(cursorPos+1);
        }
        else{
            // For example, with "152" and the caret at 2, this gives "1" + "2" = "12" with the
            // caret at 1. At caret 0, both pieces join back into the unchanged text.
            String oldDisplayString = focusedView.getText().toString();
            focusedView.setText(oldDisplayString.substring(0, Math.max(cursorPos - 1, 0)) + oldDisplayString.substring(cursorPos, oldDisplayString.length()));
            focusedView.setSelection(Math.max(cursorPos - 1, 0));
        }
    }
    private void hideSoftKeyboard() {
        // From API 21, focus no longer opens the soft keyboard but the caret still works, so
        // keypad input lands at the cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            et2.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
        } else {
            et2.setTextIsSelectable(false);
            et1.setTextIsSelectable(false);
        }
    }
    @Override
    public void onClick(View v) {
        if(v == button0){
            add_string_break("0");
        }
        else if(v == button1){
            add_string_break("1");
        }
        else if(v == button2){
            add_string_break("2");
        }
        else if(v == button3){
            add_string_break("3");
        }
        else if(v == button4){
            add_string_break("4");
        }
        else if(v == button5){
            add_string_break("5");
        }
        else if(v == button6){
            add_string_break("6");
        }
        else if(v == button7){
            add_string_break("7");
        }
        else if(v == button8){
            add_string_break("8");
        }
        else if(v == button9){
            add_string_break("9");
        }else if(v == btnDiv){

        } else if(v == btnPartial){
            // solve_P does not catch its own parse errors, so text such as "." or "1.2.3" ends up
            // here and shows the toast.
            try{
                if(radio1.isChecked()){
                solve_P();
                }
                else if(radio2.isChecked()){
                solve_A();
                }

            }catch(Exception ex)
            {
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
            }

        }else if(v == btnTotal){

        }
        else if(v == btnPoint){
            add_string_break(".");
        }
        else if(v == btnReset){
            et1.setText("");
            et2.setText("");
            tvResult.setText("");
        }
        else if(v == btnDel){
            add_string_break("del");
        }


    }
    public void solve_A() {
        // Either field being empty only shows a toast; nothing is parsed or cleared.
        if(et2.getText().toString().equals("") || et1.getText().toString().equals("")){
                    Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
         }
        else {
                    try{
                        Double valA1,valA2, result;
                        valA1 = Double.parseDouble(et1.getText().toString());
                        valA2 = Double.parseDouble(et2.getText().toString());

                        // The amplitude ratio is et1 over et2. For example, A1 = 10 and A2 = 1
                        // gives 20·log10(10) = 20 dB.
                        result = (20 * Math.log10(valA1/valA2));
                        tvResult.setText("A(dB): " + result + "dB");
                    }
                    catch (NumberFormatException e){
                        Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
                    }
         }
    }
     public void solve_P() {
         if(et2.getText().toString().equals("") || et1.getText().toString().equals("")){
            Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
         }
        else {
                Double p1, p2, pValue1, pValue2, result;
                // p1 is read from et2 and p2 from et1, so the ratio below is et1 watts over et2
                // watts.
                p1 = Double.parseDouble(et2.getText().toString());
                p2 = Double.parseDouble(et1.getText().toString());
                String rVal1 = unitSpinner2.getSelectedItem().toString();
                String rVal2 = unitSpinner1.getSelectedItem().toString();

                // Any label other than "KW" or "MW" is treated as watts, so p1 keeps its entered
                // value.
                switch (rVal1){
                    case "KW":
                        pValue1 = p1 * 1e3;
                        break;
                    case "MW":
                        pValue1 = p1 * 1e6;
                        break;
                    case "W":
                    default:
                        pValue1 = p1 * 1.0;
                        break;
                }
                switch (rVal2){
                    case "KW":
                        pValue2 = p2 * 1e3;
                        break;
                    case "MW":
                        pValue2 = p2 * 1e6;
                        break;
                    case "W":
                    default:
                        pValue2 = p2 * 1.0;
                        break;
                }

            try{
                // For example, et1 = 1 with KW and et2 = 10 with W gives pValue2 = 1000 and
                // pValue1 = 10, so 10·log10(100) = 20 dB.
                result = (10* Math.log10(pValue2/pValue1));
                tvResult.setText("P(dB): " + result + "dB");
            }
            catch (Exception ex){
            }
        }
}
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The Up arrow acts like Back, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadBannerAds()
    {
        try
        {
            maxAdView = findViewById( R.id.applovin_banner );
            // The banner only becomes visible once an ad has loaded; every other callback is left
            // empty.
            maxAdView.setListener( new MaxAdViewAdListener()
            {
                @Override
                public void onAdDisplayed(MaxAd ad) {}
                @Override
                public void onAdHidden(MaxAd ad) {}
                @Override
                public void onAdClicked(MaxAd ad) {}
                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {}
                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {}
                @Override
                public void onAdExpanded(MaxAd ad) {}
                @Override
                public void onAdCollapsed(MaxAd ad) {}
                @Override
                public void onAdLoaded(MaxAd ad)
                {
                    maxAdView.setVisibility(View.VISIBLE);
                }
            } );
            maxAdView.loadAd();
        }
        catch (Exception e)
        {
            // Any failure while finding or loading the banner is printed and ignored, so the
            // calculator still opens.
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
