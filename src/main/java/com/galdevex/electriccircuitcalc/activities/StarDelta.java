/*
 * Converts three resistances entered on an on-screen digit pad into three results, each being two
 * inputs summed plus their product divided by the third. onCreate finds the views and wires every
 * pad button to onClick. onClick either edits the focused field through add_string_break, clears
 * all fields and results, or, when all three fields hold text, calls calculate. calculate scales
 * each value to ohms by its spinner's unit and writes the three results. A banner ad is loaded at
 * start and released in onDestroy.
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

public class StarDelta extends AppCompatActivity implements View.OnClickListener{

    private Button btnComma, btnDel, btnMoreApps, button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, btnPoint, btnTotal, btnReset, btnPartial;
    private EditText et1, et2, et3;
    private Button total;
    private TextView tvRes1, tvRes2, tvRes3;
    /**
     * Unit pickers that calculate pairs with et1, et2 and et3 in that order; all three use the
     * same adapter built in init.
     */
    Spinner sR1,sR2,sR3;
    private MaxAdView maxAdView;
    private AdView adView;
    private LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_delta);
        // init must run before hideSoftKeyboard and before any click, since both use the fields it
        // assigns.
        init();
        hideSoftKeyboard();
        ActionBar bar = getSupportActionBar();
        // Shows the up arrow, whose tap arrives in onOptionsItemSelected as android.R.id.home.
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        setTitle("Star to Delta");
        loadBannerAds();
    }


    private void loadBannerAds() {
        try {

            maxAdView = findViewById(R.id.applovin_banner);
            // The banner is made visible only once an ad has loaded; the other callbacks, load
            // failures included, leave it as the layout set it.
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

    public void init() {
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
        btnPoint = findViewById(R.id.btnPoint);
        btnReset = findViewById(R.id.btnReset);
        btnDel = findViewById(R.id.btnDel);
        btnMoreApps = findViewById(R.id.btnMoreApps);
        btnPartial = findViewById(R.id.partial);
        sR1 = findViewById(R.id.ohem);
        sR2 = findViewById(R.id.miniOhem);
        sR3 = findViewById(R.id.miniOhem2);


        // Every pad button shares this activity as its listener, and onClick tells the buttons
        // apart by identity.
        button0.setOnClickListener((View.OnClickListener) this);
        button1.setOnClickListener((View.OnClickListener) this);
        button2.setOnClickListener((View.OnClickListener) this);
        button3.setOnClickListener((View.OnClickListener) this);
        button4.setOnClickListener((View.OnClickListener) this);
        button5.setOnClickListener((View.OnClickListener) this);
        button6.setOnClickListener((View.OnClickListener) this);
        button7.setOnClickListener((View.OnClickListener) this);
        button8.setOnClickListener((View.OnClickListener) this);
        button9.setOnClickListener((View.OnClickListener) this);
        btnPoint.setOnClickListener((View.OnClickListener) this);
        btnReset.setOnClickListener((View.OnClickListener) this);
        btnDel.setOnClickListener((View.OnClickListener) this);
        btnMoreApps.setOnClickListener((View.OnClickListener) this);
        btnPartial.setOnClickListener((View.OnClickListener) this);

        // One adapter, filled from the runits array resource, backs all three spinners, so each
        // offers the same unit list.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(StarDelta.this, R.array.runits, R.layout.spinner_row);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sR2.setAdapter(adapter);
        sR3.setAdapter(adapter);
        sR1.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts like the back button; every item still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void hideSoftKeyboard() {
        // From API 21 the fields keep focus and cursor but never raise the system keyboard, so
        // input comes only from the pad; older versions make the text selectable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            et2.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);
        } else {
            et2.setTextIsSelectable(true);
            et1.setTextIsSelectable(true);
            et3.setTextIsSelectable(true);
        }
    }

    // onClick button numbers
    @Override
    public void onClick(View v) {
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
        } else if (v == btnReset) {
            et1.setText("");
            et2.setText("");
            et3.setText("");
            tvRes1.setText("");
            tvRes2.setText("");
            tvRes3.setText("");
        } else if (v == btnDel) {
            // The literal "del" is the value add_string_break treats as a backspace.
            add_string_break("del");
        } else if (v == btnMoreApps) {

        } else if (v == btnPartial) {
            // If any field is empty the tap does nothing. A value that does not parse as a number,
            // such as a lone ".", throws inside calculate and is shown as the invalid-input toast.
            if (!et1.getText().toString().equals("") && !et2.getText().toString().equals("") && !et3.getText().toString().equals("")) {
                try {
                    calculate();
                } catch (Exception e) {
                    Toast.makeText(StarDelta.this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

    /**
     * Inserts btn_value at the cursor of whichever of the three fields has focus, or at the first
     * field when none does; given "del", it removes the character before the cursor instead. Only
     * the selection start is used, so a selected range stays and the digit goes in front of it.
     * Example: "12" with the cursor at 1 and btn_value "5" becomes "152" with the cursor at 2;
     * "del" then gives "12" with the cursor at 1.
     */
    public void add_string_break(String btn_value) {
        EditText edit_text = findViewById(R.id.etfirst);
        if (findViewById(R.id.etfirst).hasFocus()) {
            edit_text = findViewById(R.id.etfirst);
        } else if (findViewById(R.id.etsecond).hasFocus()) {
            edit_text = findViewById(R.id.etsecond);
        } else if (findViewById(R.id.etthird).hasFocus()) {
            edit_text = findViewById(R.id.etthird);
        }

        int cursorPosition = edit_text.getSelectionStart();
        // A negative selection start means there is no cursor, so input is appended at the end of
        // the text.
        if (cursorPosition < 0) {
            cursorPosition = edit_text.getText().toString().length();
        }

        if (btn_value != "del") {
            String old_values = edit_text.getText().toString();
            edit_text.setText(old_values.substring(0, cursorPosition) + btn_value + old_values.substring(cursorPosition, old_values.length()));
            cursorPosition = cursorPosition + 1;
            edit_text.setSelection(cursorPosition);
        } else {
            String old_values = edit_text.getText().toString();
            // At position 0 both bounds clamp to 0, so the text is rebuilt unchanged and nothing
            // is deleted.
            edit_text.setText(old_values.substring(0, Math.max(cursorPosition - 1, 0)) + old_values.substring(cursorPosition, old_values.length()));
            edit_text.setSelection(Math.max(cursorPosition - 1, 0));
        }


    }

    /**
     * Parses the three fields as doubles, scales them to ohms and fills the three result views.
     * Malformed text makes parseDouble throw, and onClick turns that into a toast.
     */
    private void calculate() {

        double v1=Double.parseDouble(et1.getText().toString());
        double v2=Double.parseDouble(et2.getText().toString());
        double v3=Double.parseDouble(et3.getText().toString());

        String runit1=sR1.getSelectedItem().toString();
        String runit2=sR2.getSelectedItem().toString();
        String runit3=sR3.getSelectedItem().toString();

        // convert each value to ohms by its selected unit
        switch (runit1){
            // The bare ohm sign leaves the value as it is, and a unit matching none of the cases
            // also leaves it unscaled.
            case "\u2126":{
                v1=1*v1;
            }
            break;

            case "K\u2126":{
                // Example: 4.7 with the kilo-ohm unit becomes 4700 ohms.
                v1=1000*v1;
            }
            break;

            case "M\u2126":{
                v1=1000000*v1;
            }
            break;
        }

        switch (runit2){
            case "\u2126":{
                v2=1*v2;
            }
            break;

            case "K\u2126":{
                v2=1000*v2;
            }
            break;

            case "M\u2126":{
                v2=1000000*v2;
            }
            break;
        }

        switch (runit3){
            case "\u2126":{
                v3=1*v3;
            }
            break;

            case "K\u2126":{
                v3=1000*v3;
            }
            break;

            case "M\u2126":{
                v3=1000000*v3;
            }
            break;
        }


        // s1 pairs v2 and v3 over v1, s2 pairs v1 and v3 over v2, and s3 pairs v1 and v2 over v3.
        // Example: inputs of 10, 20 and 40 ohms give d1 = 20*40/10 = 80, so s1 = 140; s2 =
        // 10*40/20 + 50 = 70; s3 = 20*10/40 + 30 = 35. Double division by zero yields Infinity or
        // NaN rather than throwing.
        double d1=v2*v3/v1;
        double s1=d1+v2+v3;

        double d2=v1*v3/v2;
        double s2=d2+v1+v3;

        double d3=v2*v1/v3;
        double s3=d3+v2+v1;

        // Results are always shown in plain ohms, in the default string form of a double, whatever
        // units the inputs used.
        tvRes1.setText(String.valueOf(s1)+"\u2126");
        tvRes2.setText(String.valueOf(s2)+"\u2126");
        tvRes3.setText(String.valueOf(s3)+"\u2126");

    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
