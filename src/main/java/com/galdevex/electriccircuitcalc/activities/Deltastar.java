/*
 * Runs a delta-to-star resistance converter screen driven by an on-screen keypad. init binds three
 * resistance fields, three unit spinners sharing one adapter, and the keypad buttons, all handled
 * by onClick. Digit, point and delete keys go through add_string_break into the focused field. The
 * calculate button runs solveResistances once all three fields are non-empty. solveResistances
 * scales each value to ohms and shows the three star resistances, each the product of two delta
 * resistances divided by their total. onCreate calls init before hideSoftKeyboard, because the
 * latter uses the fields init assigns.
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

public class Deltastar extends AppCompatActivity implements View.OnClickListener {
    private EditText et1, et2, et3;
    private TextView tvRes1, tvRes2, tvRes3;
    private Button button0, button1, button2, button3, button4, button5, button6, button7,
            button8, button9, btnPoint, total, btnPartial, btnDel, btnReset;

    private LinearLayout adContainer;
    private AdView adView;
    private Button btnMoreApps;
    private MaxAdView maxAdView;
    /**
     * sR1, sR2 and sR3 set the units of et1, et2 and et3 in solveResistances.
     */
    Spinner sR1,sR2,sR3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deltastar);
        init();
        hideSoftKeyboard();
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Delta to Star");

        // The banner is loaded last, after the views and action bar are set up.
        loadBannerAds();
    }
    private void loadBannerAds()
    {
        try
        {
            maxAdView = findViewById( R.id.applovin_banner );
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
                    // The banner only becomes visible after an ad has loaded.
                    maxAdView.setVisibility(View.VISIBLE);
                }
            } );
            maxAdView.loadAd();
        }
        catch (Exception e)
        {
            // A banner failure is printed and swallowed, so the converter stays usable.
            e.printStackTrace();
        }
    }
    public void init(){
        et1 = findViewById(R.id.etfirst);
        et2 = findViewById(R.id.etsecond);
        et3 = findViewById(R.id.etthird);
        tvRes1 = findViewById(R.id.tvRes1);
        tvRes2 = findViewById(R.id.tvRes2);
        tvRes3 = findViewById(R.id.tvRes3);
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
        btnMoreApps = findViewById(R.id.btnMoreApps);
        btnPartial = findViewById(R.id.partial);
        sR1 = findViewById(R.id.ohem);
        sR2 = findViewById(R.id.miniOhem);
        sR3 = findViewById(R.id.miniOhem2);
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

        // One adapter over runits backs all three spinners, so they list the same ohm, kilo-ohm
        // and mega-ohm labels.
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(this, R.array.runits, R.layout.spinner_row);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sR2.setAdapter(adapter);
        sR3.setAdapter(adapter);
        sR1.setAdapter(adapter);
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like Back, and the event is still handed to the superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    private void hideSoftKeyboard(){
        // From API 21, the fields keep their caret but do not raise the soft keyboard, so keypad
        // input goes to the caret. Older versions instead make the text selectable.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            et2.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);
        }else{
            et2.setTextIsSelectable(true);
            et1.setTextIsSelectable(true);
            et3.setTextIsSelectable(true);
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
        } else if(v == btnPoint){
            add_string_break(".");
        }
        else if(v == btnReset) {
            et1.setText("");
            et2.setText("");
            et3.setText("");
            tvRes1.setText("");
            tvRes2.setText("");
            tvRes3.setText("");
        }
        else if(v == btnDel){
            add_string_break("del");
        }
        else if(v == btnMoreApps){

        }
        else if(v == btnPartial){
            // If any field is empty, pressing the button does nothing and shows no message.
            if(et1.getText().toString().equals("") || et2.getText().toString().equals("") ||
                    et3.getText().toString().equals("")){
            }
            else {
                try {
                    // Parse failures from solveResistances, such as a lone ".", are caught here
                    // and shown as the invalid-input toast.
                    solveResistances();
                } catch (Exception ex) {
                    Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
                }
            }

        }

    }
    /**
     * Edits the focused field, falling back to et1 when none of the three has focus. It inserts
     * to_add at the caret, or deletes the character before it for "del".
     */
    public void add_string_break(String to_add){
        EditText anyV = findViewById(R.id.etfirst);
        if (findViewById(R.id.etfirst).hasFocus()){
            anyV = findViewById(R.id.etfirst);
        }
        else if (findViewById(R.id.etsecond).hasFocus()){
            anyV = findViewById(R.id.etsecond);
        }
        else if (findViewById(R.id.etthird).hasFocus()){
            anyV = findViewById(R.id.etthird);
        }
        EditText focusedView = anyV;
        int cursorPos = focusedView.getSelectionStart();
        // Without a caret, the selection start is negative and the text is appended at the end.
        if (cursorPos < 0) {
            String oldDis = focusedView.getText().toString();
            cursorPos = oldDis.length();
        }
        if (to_add != "del") {
            String oldDisplayString = focusedView.getText().toString();
            // Example: "47" with the caret at 1 plus "0" gives "407", and the caret moves to 2.
            focusedView.setText(oldDisplayString.substring(0, cursorPos) + to_add + oldDisplayString.substring(cursorPos, oldDisplayString.length()));
            focusedView.setSelection(cursorPos+1);
        }
        else{
            String oldDisplayString = focusedView.getText().toString();
            // Example: "407" with the caret at 2 becomes "47" with the caret at 1. At caret 0 the
            // text is left as it was.
            focusedView.setText(oldDisplayString.substring(0, Math.max(cursorPos - 1, 0)) + oldDisplayString.substring(cursorPos, oldDisplayString.length()));
            focusedView.setSelection(Math.max(cursorPos - 1, 0));
        }
    }
    /**
     * Converts each entered value to ohms by its spinner label, then applies the delta-to-star
     * formulas. Each star resistance is the product of the two delta resistances next to it
     * divided by the sum of all three.
     */
    private void solveResistances() {
        double vR1, vR2, vR3, result1, result2, result3;
        double vRes;
        double r1 = Double.parseDouble(et1.getText().toString());
        double r2 = Double.parseDouble(et2.getText().toString());
        double r3 = Double.parseDouble(et3.getText().toString());
        String rVal1 = sR1.getSelectedItem().toString();
        String rVal2 = sR2.getSelectedItem().toString();
        String rVal3 = sR3.getSelectedItem().toString();
        switch (rVal1){
            case "\u2126":
                vR1 = r1 * 1.0;
                break;
            case "K" + '\u2126':
                vR1 = r1 * 1e3;
                break;
            case "M" + '\u2126':
                vR1 = r1 * 1e6;
                break;
            // An unrecognised label leaves the value unscaled, the same as plain ohms.
            default:
                vR1 = r1;
                break;
        }
        switch (rVal2){
            case "\u2126":
                vR2 = r2 * 1.0;
                break;
            case "K" + '\u2126':
                vR2 = r2 * 1e3;
                break;
            case "M" + '\u2126':
                vR2 = r2 * 1e6;
                break;
            default:
                vR2 = r2;
                break;
        }
        switch (rVal3){
            case "\u2126":
                vR3 = r3 * 1.0;
                break;
            case "K" + '\u2126':
                vR3 = r3 * 1e3;
                break;
            case "M" + '\u2126':
                vR3 = r3 * 1e6;
                break;
            default:
                vR3 = r3;
                break;
        }
        // If all three resistances are zero, vRes is zero and each result becomes NaN.
        vRes = vR1+vR3+vR2;
        // Example: three 30 Ω delta resistors give vRes = 90 and each star resistance 30·30/90 =
        // 10 Ω. result1 pairs R2 and R3, result2 pairs R3 and R1, and result3 pairs R1 and R2.
        result1 = (vR2*vR3/vRes);
        result2 = (vR3*vR1/vRes);
        result3 = (vR1*vR2/vRes);
        // Results are always shown in plain ohms, whatever units were selected for the inputs.
        tvRes1.setText(String.valueOf(result1) + '\u2126');
        tvRes2.setText(String.valueOf(result2) + '\u2126');
        tvRes3.setText(String.valueOf(result3) + '\u2126');
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
