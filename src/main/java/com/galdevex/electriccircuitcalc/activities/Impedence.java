/*
 * An Android screen that computes the impedance of a parallel wire from three numeric fields,
 * filled in with an on-screen keypad instead of the system keyboard. onCreate binds the views,
 * sends every keypad button to onClick, turns off the soft keyboard and starts a banner ad load.
 * Digit, point and delete presses go through add_string_break, which edits whichever of the three
 * fields has focus, at its cursor. The result button calls impedance, which parses all three
 * fields and writes Z to tvResult. The banner view is stored by loadBannerAds and destroyed in
 * onDestroy, so both rely on that one field.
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

public class Impedence extends AppCompatActivity implements View.OnClickListener {

    /**
     * In impedance, et1 is the divisor of the ratio, et2 the dividend and et3 the value under the
     * square root.
     */
    private EditText et1,et2,et3,et4;
    private TextView tvResult;
    private Button button1;
    private Button button0;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button btnPoint;
    private Button btnComma;
    private Button btnReset,btnTotal,total;
    private MaxAdView maxAdView;
    private LinearLayout adContainer;
    private Button btnDel;
    private Button btnMoreApps,btnPartial;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impedence);
        et1 = findViewById(R.id.et1);
        et2   = findViewById(R.id.et2);
        et3   = findViewById(R.id.et3);

        tvResult=findViewById(R.id.tvResult);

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
        btnReset   = findViewById(R.id.btnReset);
        btnDel = findViewById(R.id.btnDel);
        btnMoreApps = findViewById(R.id.btnMoreApps);
        // The button with id partial is stored as btnTotal, the reference onClick checks before
        // running impedance.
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
        // This must come after et1 to et3 are bound, because hideSoftKeyboard calls methods on all
        // three.
        hideSoftKeyboard();
        final ActionBar actionBar = getSupportActionBar();
        // With home-as-up enabled, the toolbar arrow sends android.R.id.home to
        // onOptionsItemSelected, which goes back.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Impedance of a parallel wire");
        loadBannerAds();
    }


    /**
     * Any exception here is only printed, so the calculator still works when the banner cannot be
     * set up or loaded.
     */
    private void loadBannerAds() {
        try {
            maxAdView = findViewById(R.id.applovin_banner);
            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // The banner is made visible only after a successful load; a failed load
                    // changes nothing.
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

                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }
            });
            maxAdView.loadAd();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by comparing references with the views bound in onCreate.
        if (v == button0) {
            add_string_break("0");
        } else if (v == button1) {
            add_string_break("1");
        } else if (v == button2) {
            add_string_break("2");
        } else if (v == button3) {
            add_string_break("3");
        } else if (v == button4) {
            add_string_break("4");
        } else if (v == button5) {
            add_string_break("5");
        } else if (v == button6) {
            add_string_break("6");
        } else if (v == button7) {
            add_string_break("7");
        } else if (v == button8) {
            add_string_break("8");
        } else if (v == button9) {
            add_string_break("9");
        } else if (v == btnPoint) {
            add_string_break(".");
        } else if(v == btnReset){
            et2.setText("");
            et3.setText("");
            et1.setText("");
            // et4 is never assigned in this class, so it is cleared only if it has been set
            // elsewhere.
            if (et4 != null) {
                et4.setText("");
            }
            tvResult.setText("");
        } else if (v ==btnDel){
            add_string_break("del");
        }else if(v==btnMoreApps){
            // no action for this button
        } else if(v == btnTotal){
            if(et2.getText().toString().isEmpty() && et1.getText().toString().isEmpty() && et3.getText().toString().isEmpty()){
                Toast.makeText(getApplicationContext(),"Please Enter values ",Toast.LENGTH_SHORT).show();
            }
            try {
              impedance();
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"All fields are required",Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void hideSoftKeyboard() {
        // From API 21 the fields keep focus and a cursor for keypad input, but focusing them does
        // not open the keyboard.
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

    // Inserts s at the cursor of the focused field, or removes the character before the cursor when s is "del".
    public void add_string_break(String s){

        // et2 is the default, so keypad input goes to et2 when none of the three fields has focus.
        EditText cursor;
        cursor = findViewById(R.id.et2);
        if (findViewById(R.id.et2).hasFocus()) {
            cursor = findViewById(R.id.et2);
        }
        else if (findViewById(R.id.et3).hasFocus()) {
            cursor =    findViewById(R.id.et3);
        }
        else if (findViewById(R.id.et1).hasFocus()) {
            cursor =    findViewById(R.id.et1);
        }
        int pos = cursor.getSelectionStart();
        // getSelectionStart gives -1 when the field has no cursor, so the edit then happens at the
        // end of the text.
        if(pos < 0) {
            pos = cursor.getText().toString().length();
        }
        // This is a reference comparison, so only the same "del" literal that onClick passes is
        // treated as delete.
        if(s!="del") {
            String str = cursor.getText().toString();
            // For example, with text "12", the cursor at 1 and s "5", the field becomes "152" and
            // the cursor moves to 2.
            str = str.substring(0, pos) + s + str.substring(pos, str.length());
            cursor.setText(str);
            cursor.setSelection(pos+1);
        }
        else{
            String str = cursor.getText().toString();
            // For example, "152" with the cursor at 2 becomes "12" with the cursor at 1; with the
            // cursor at 0 the text stays the same.
            str = str.substring(0, Math.max(pos - 1, 0)) + str.substring(pos, str.length());
            cursor.setText(str);
            cursor.setSelection(Math.max(pos - 1, 0));

        }
    }

    // Z = 276 * log10(et2 / et1) / sqrt(et3)
    private void impedance(){
        String strD1=et1.getText().toString();
        String strD2=et2.getText().toString();
        String strD3=et3.getText().toString();

        if (strD1.isEmpty()||strD2.isEmpty()||strD3.isEmpty()){
            Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
        }
        else {
            // Only an empty field is caught above; a field that does not parse throws here, and
            // onClick catches it.
            double d2 = Double.parseDouble(et1.getText().toString());
            double de =Double.parseDouble(et2.getText().toString());
            double wt =Double.parseDouble(et3.getText().toString());

            // For example, et1 = 1, et2 = 10 and et3 = 4 give n1 = 10, n2 = 1, n3 = 276 and total
            // = 276 / 2 = 138.0.
            double n1 = (de/d2);
            // A ratio of zero gives -Infinity and a negative ratio gives NaN; these are shown as
            // text, not thrown.
            double n2 = Math.log10(n1);
            double n3 = 276*n2;
            // A zero et3 divides by zero and gives Infinity or NaN, with no exception.
            double total = n3/Math.sqrt(wt);
            // The value is shown with Double's default formatting and is not rounded.
            tvResult.setText("Z = " + total+" ");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // onBackPressed runs first, and the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
