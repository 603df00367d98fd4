/*
 * Solves the adjustable regulator relation Vout = 1.25 × (1 + R2 / R1) for whichever of three
 * fields is left empty, with et1 holding Vout, et2 holding R1 and et3 holding R2. The system
 * keyboard is kept closed, and on-screen digit, point and delete buttons edit the focused field
 * through add_string_break. The partial button checks which fields are filled. When exactly two
 * are filled, it calls solve_v, calc_R1 or calc_R2, and the result goes to tvRes. Two spinners
 * give the units of R1 and R2, and each solver scales by them. A banner ad is loaded in onCreate
 * and destroyed in onDestroy.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

/**
 * The activity is the click listener for every button registered in init. onClick tells buttons
 * apart by comparing references against these fields, so a button must be looked up in init before
 * it can be matched.
 */
public class Voltage_Regulator extends AppCompatActivity implements View.OnClickListener {
    private MaxAdView maxAdView;
    private LinearLayout adContainer;
    /**
     * These spinners choose the units of R1 and R2. The solvers compare the selected text against
     * Ω, KΩ and MΩ to pick a factor of 1, 1000 or 1000000.
     */
    Spinner sR1, sR2;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    private Button btnTotal, btnPartial, btnPoint, btnReset, btnDel,btnMoreApps;
    private Button total;
    private EditText et1, et2, et3;
    private TextView tvRes;
    private AdView adView;
    private Button btnComma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voltage_regulator);
        // init must run before hideSoftKeyboard, because hideSoftKeyboard uses the EditText fields
        // that init assigns.
        init();
        hideSoftKeyboard();
      ActionBar actionbar = getSupportActionBar();
      actionbar.setHomeButtonEnabled(true);
      actionbar.setDisplayHomeAsUpEnabled(true);
      setTitle("Adjustable Voltage Regulator");
      loadBannerAds();
    }

    private void  loadBannerAds() {
        try {

            maxAdView = findViewById( R.id.applovin_banner );
            // The banner is made visible only when an ad loads. Every other callback does nothing,
            // so after a failed load the banner keeps the visibility set by the layout.
            maxAdView.setListener( new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    maxAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error)
                {
                    // Banner ad failed to load.
                }

                @Override
                public void onAdClicked(MaxAd ad)
                {
                    // Banner ad clicked.
                }

                @Override
                public void onAdExpanded(MaxAd ad)
                {
                    // Banner ad expanded.
                }

                @Override
                public void onAdCollapsed(MaxAd ad)
                {
                    // Banner ad collapsed.
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            } );

            // Load the ad
            maxAdView.loadAd();



        }
        catch (Exception e)
        {
           // A failure while finding or loading the banner is only logged, so the calculator still
           // works without ads.
           e.printStackTrace();
        }
    }

    public void init() {

        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        et3 = findViewById(R.id.et3);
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
        btnPartial=findViewById(R.id.partial);
        sR1 = findViewById(R.id.miniOhem);
        sR2 = findViewById(R.id.miniOhem2);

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

        // A single adapter backs both spinners, so R1 and R2 offer the same unit list from the
        // runits array.
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.runits, R.layout.spinner_row);
        adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sR1.setAdapter(adapter1);
        sR2.setAdapter(adapter1);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes back like the back button. super is still called afterwards, and its
        // result is returned.
        if( id == android.R.id.home )
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    private void  hideSoftKeyboard() {
        // From API 21 the fields keep focus and a cursor but open no soft keyboard, so input comes
        // only from the on-screen keypad. Older versions make the text selectable instead.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            et2.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);



        }
        else{
            et2.setTextIsSelectable(true);
            et1.setTextIsSelectable(true);
            et3.setTextIsSelectable(true);
        }
    }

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
            // Reset clears the three inputs and the result, but leaves both spinner selections as
            // they are.
            et1.setText("");
            et2.setText("");
            et3.setText("");
            tvRes.setText("");
        } else if (v == btnDel) {
            add_string_break("del");
        } else if(v == btnMoreApps)
        {
            // The more-apps button has no action on this screen.
        }
        else if (v == btnPartial) {
            // These checks are separate ifs, not else-ifs. Each solver branch needs exactly two
            // filled fields, so at most one of them runs. With only one field filled, no branch
            // matches and no message is shown.
            if (!et1.getText().toString().equals("") && !et2.getText().toString().equals("") && !et3.getText().toString().equals("")) {
                Toast.makeText(this, getString(R.string.leave_one_field_empty), Toast.LENGTH_SHORT).show();

            }

            if (et1.getText().toString().equals("") && et2.getText().toString().equals("") && et3.getText().toString().equals("")) {
                Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
            }

          // Vout and R1 known, R2 empty. Parse errors thrown by the solver become the
          // "Invalid input" toast.
          if (!et1.getText().toString().equals("") && !et2.getText().toString().equals("") && et3.getText().toString().equals("")) {
                try {
                    calc_R2();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
                }
            }

            if (!et1.getText().toString().equals("") && et2.getText().toString().equals("") && !et3.getText().toString().equals("")) {
                try {
                    calc_R1();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
                }
            }

            if (et1.getText().toString().equals("") && !et2.getText().toString().equals("") && !et3.getText().toString().equals("")) {
                try {
                    // solve_v catches its own parse errors and shows the toast itself, so this
                    // catch only logs what escapes solve_v.
                    solve_v();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
    public void add_string_break(String ch) {


        // et1 is the target when none of the three fields has focus.
        EditText et = findViewById(R.id.et1);
        if (findViewById(R.id.et1).hasFocus()) {
            et = findViewById(R.id.et1);
        } else if (findViewById(R.id.et2).hasFocus()) {
            et = findViewById(R.id.et2);

        } else if (findViewById(R.id.et3).hasFocus()) {
            et = findViewById(R.id.et3);

        }

        int cursorPosition = et.getSelectionStart();
        if (cursorPosition<0) {
            cursorPosition = et.getText().toString().length();//no selection: use the end of the text
        }
        // != compares references, not text. It works because onClick passes the literal "del",
        // which is interned as the same object as this literal. An equal string built at run time
        // would be inserted as text instead.
        if (ch!="del") {
            String x = et.getText().toString();
            // If a range is selected, the character goes in at the range start and the selected
            // text stays. For example, "12" with the cursor at 1 and ch "5" becomes "152", with
            // the cursor at 2.
            et.setText(x.substring(0, cursorPosition) + ch + x.substring(cursorPosition, x.length()));
            et.setSelection(cursorPosition+1);
        } else {
            String x = et.getText().toString();
            int a=cursorPosition-1;
            // Removes the character before the cursor, so "152" with the cursor at 2 becomes "12"
            // with the cursor at 1. At position 0, a is -1 and is clamped to 0, so the text stays
            // unchanged.
            et.setText(x.substring(0, Math.max (a,0)) + x.substring(cursorPosition, x.length()));
            et.setSelection(Math.max (a,0));
        }

    }

    public void solve_v() {
        // v holds 1 + R2/R1 after both resistances are converted to ohms; it is multiplied by 1.25
        // only when shown.
        double v;
        try {
            // If either resistance fails to parse, control jumps to the catch below, which shows
            // the invalid-input toast.
            final double r1 = Double.parseDouble(String.valueOf(et2.getText()));
            final double r2 = Double.parseDouble(String.valueOf(et3.getText()));

            String r1un = sR1.getSelectedItem().toString();
            String r2un = sR2.getSelectedItem().toString();

            // Vout = 1.25 * (1 + R2 / R1), with both resistances scaled to ohms
            if (r1un.equals("\u2126") && r2un.equals("\u2126")) {
                // For example, R1 = 240 Ω and R2 = 720 Ω give v = 720/240 + 1 = 4, which is shown
                // as "Vout =5.0V".
                v = (1 * r2 / (r1 * 1)) + 1;
                tvRes.setText("Vout =" + String.valueOf(1.25 * v) + "V");
            }
            // The nine ifs cover every pairing of the three units. Spinner text matching none of
            // them leaves the previous result on screen.
            if (r1un.equals("M\u2126") && r2un.equals("M\u2126")) {
                v = (1000000 * r2 / (r1 * 1000000)) + 1;
                tvRes.setText("Vout =" + String.valueOf(1.25 * v) + "V");
            }
            if (r1un.equals("K\u2126") && r2un.equals("K\u2126")) {
                v = (1000 * r2 / (r1 * 1000)) + 1;
                tvRes.setText("Vout =" + String.valueOf(1.25 * v) + "V");
            }
            if (r1un.equals("\u2126") && r2un.equals("M\u2126")) {
                v = (1000000 * r2 / (r1 * 1)) + 1;
                tvRes.setText("Vout =" + String.valueOf(1.25 * v) + "V");
            }
            if (r1un.equals("M\u2126") && r2un.equals("\u2126")) {
                v = (1 * r2 / (r1 * 1000000)) + 1;
                tvRes.setText("Vout =" + String.valueOf(1.25 * v) + "V");
            }
            if (r1un.equals("M\u2126") && r2un.equals("K\u2126")) {
                v = (1000 * r2 / (r1 * 1000000)) + 1;
                tvRes.setText("Vout =" + String.valueOf(1.25 * v) + "V");
            }
            if (r1un.equals("K\u2126") && r2un.equals("M\u2126")) {
                v = (1000000 * r2 / (r1 * 1000)) + 1;
                tvRes.setText("Vout =" + String.valueOf(1.25 * v) + "V");
            }
            if (r1un.equals("\u2126") && r2un.equals("K\u2126")) {
                // Each factor converts its value to ohms. For example, R1 = 240 Ω and R2 = 1 KΩ
                // give v = 1000/240 + 1 ≈ 5.167, so Vout ≈ 6.458 V.
                v = (1000 * r2 / (r1 * 1)) + 1;
                tvRes.setText("Vout =" + String.valueOf(1.25 * v) + "V");
            }
            if (r1un.equals("K\u2126") && r2un.equals("\u2126")) {
                v = (1 * r2 / (r1 * 1000)) + 1;
                tvRes.setText("Vout =" + String.valueOf(1.25 * v) + "V");
            }


        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
        }
    }

    public void calc_R1() {
        double r1;
        // Vout/1.25 − 1 equals R2/R1, so R1 = R2 divided by it, and the quotient comes out in R2's
        // units. That is why the scale factor below comes from sR2, not sR1. For example, Vout = 5
        // and R2 = 3 KΩ give 5/1.25 − 1 = 3, r1 = 1, then 1 × 1000 = 1000 Ω. A Vout of exactly
        // 1.25 makes the divisor zero, and double division then shows Infinity or NaN rather than
        // throwing.
        if (TextUtils.isEmpty(String.valueOf(et2.getText()).toString()) && !TextUtils.isEmpty(String.valueOf(et3.getText()).toString()) && !TextUtils.isEmpty(String.valueOf(et1.getText()).toString())) {
            // Parse errors are not caught here. They propagate to onClick, which shows the
            // invalid-input toast.
            double r2 = Double.parseDouble(String.valueOf(et3.getText()));
            r1 = (r2 / (((Double.parseDouble(String.valueOf(et1.getText())) / 1.25) - 1)));


            String r2un = sR2.getSelectedItem().toString();

            switch (r2un) {
                case "M\u2126":
                    tvRes.setText("R1 =" + String.valueOf(r1 * 1000000) + "\u2126");
                    break;
                case "K\u2126":
                    tvRes.setText("R1 =" + String.valueOf(r1 * 1000) + "\u2126");
                    break;
                default:
                    tvRes.setText("R1 =" + String.valueOf(r1 * 1) + "\u2126");
                    break;

            }
        }
    }

    public void calc_R2() {
        double r2;
        if (!TextUtils.isEmpty(String.valueOf(et2.getText()).toString()) && TextUtils.isEmpty(String.valueOf(et3.getText()).toString()) && !TextUtils.isEmpty(String.valueOf(et1.getText()).toString())) {
            double r1 = Double.parseDouble(String.valueOf(et2.getText()));
            // R2 = R1 × (Vout/1.25 − 1), which stays in R1's units, so it is scaled by sR1's
            // selection. For example, R1 = 240 Ω and Vout = 5 give 240 × 3 = 720 Ω. A Vout below
            // 1.25 gives a negative value, which is displayed as it is.
            r2 = r1 * ((Double.parseDouble(String.valueOf(et1.getText())) / 1.25) - 1);

            String r1un = sR1.getSelectedItem().toString();

            // Any unit other than MΩ or KΩ falls to the default and is treated as plain ohms.
            switch (r1un) {
                case "M\u2126":
                    tvRes.setText("R2 =" + String.valueOf(r2 * 1000000) + "\u2126");
                    break;
                case "K\u2126":
                    tvRes.setText("R2 =" + String.valueOf(r2 * 1000) + "\u2126");
                    break;
                default:
                    tvRes.setText("R2 =" + String.valueOf(r2 * 1) + "\u2126");
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
