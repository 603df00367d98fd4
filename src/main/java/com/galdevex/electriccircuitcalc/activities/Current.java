/*
 * Computes current from Ohm's law on a calculator-style screen. The screen's own digit keys, not
 * the system keyboard, type into a voltage field and a resistance field. Every key click goes to
 * onClick, which either edits the focused field through add_string_break or runs totalCurrent or
 * partialCurrent. Resistances are entered as a comma-separated list, and any number may be written
 * as a fraction, which str_double divides out. Both calculations write to tvRes, and onClick turns
 * any exception they throw into a short toast.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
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

public class Current extends AppCompatActivity implements View.OnClickListener {
    /**
     * voltage holds a single number; resistance holds one or more values separated by commas, and
     * each value is parsed by str_double.
     */
    private EditText voltage, resistance;
    private TextView tvRes;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    private Button btnPoint, btnReset, btnDel, btnTotal, btnDiv, btnPartial, btnMoreApps, btnComma;

    private MaxAdView maxAdView;

    private AdView adView;
    private LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current);
        // The layout must be set before init, because init looks up every view by id;
        // hideSoftKeyboard in turn needs the fields that init has bound.
        init();
        hideSoftKeyboard();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Current");
        loadBannerAds();
    }

    private void init() {
        adContainer = findViewById(R.id.banner_container);

        voltage = findViewById(R.id.etfirst);
        resistance = findViewById(R.id.etsecond);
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
        btnDiv = findViewById(R.id.btndivide);
        btnTotal = findViewById(R.id.total);
        btnPartial = findViewById(R.id.partial);
        btnMoreApps = findViewById(R.id.btnMoreApps);
        btnComma = findViewById(R.id.btncomma);

        // Every key shares this activity as its listener, so onClick tells the keys apart by
        // comparing the clicked view with these fields.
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
    }

    private void hideSoftKeyboard() {
        // On API 21 and later the fields still take focus and show a cursor but never raise the
        // system keyboard, so only the on-screen keys edit them; older versions fall back to
        // making the text selectable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resistance.setShowSoftInputOnFocus(false);
            voltage.setShowSoftInputOnFocus(false);
        } else {
            resistance.setTextIsSelectable(true);
            voltage.setTextIsSelectable(true);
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
        } else if (v == btnDiv) {
            add_string_break("/");
        } else if (v == btnPartial) {
            // Parse failures, such as a lone dot or an empty list item, and zero resistances reach
            // this catch as exceptions and become a toast instead of closing the activity.
            try {
                partialCurrent();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
            }
        } else if (v == btnTotal) {
            try {
                totalCurrent();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (v == btnPoint) {
            add_string_break(".");
        } else if (v == btnReset) {
            resistance.setText("");
            voltage.setText("");
            tvRes.setText("");
        } else if (v == btnDel) {
            // "del" is a command token, not text: add_string_break removes the character before
            // the cursor instead of inserting anything.
            add_string_break("del");
        } else if (v == btnComma) {
            add_string_break(",");
        }
    }

    public void add_string_break(String item) {
        // Input goes to whichever of the two fields has focus; when neither does, the first
        // (voltage) field is the target.
        EditText et = findViewById(R.id.etfirst);

        if (findViewById(R.id.etfirst).hasFocus()) {
            et = findViewById(R.id.etfirst);
        } else if (findViewById(R.id.etsecond).hasFocus()) {
            et = findViewById(R.id.etsecond);
        }

        int cursor = et.getSelectionStart();
        // getSelectionStart is negative when the field has no selection, so the insertion point
        // falls back to the end of the text.
        if (cursor < 0) // if there is no cursor position
        {
            cursor = et.getText().toString().length();
        }

        if (item != "del") {
            String s = et.getText().toString();

            String p1 = s.substring(0, cursor);
            String p3 = s.substring(cursor, s.length());
            et.setText(p1 + item + p3);

            // The cursor moves one place right, which fits the single-character items that onClick
            // passes.
            et.setSelection(cursor + 1);
        } else {
            String s = et.getText().toString();
            // Delete removes the character just before the cursor. For "123" with the cursor at 2,
            // p1 is "1" and p3 is "3", giving "13" with the cursor at 1. At cursor 0 the index
            // becomes -1, p1 is empty and p3 is the whole text, so the text is rewritten
            // unchanged.
            cursor--;
            String p1 = s.substring(0, Math.max(cursor, 0));
            String p3 = s.substring(cursor + 1, s.length());
            et.setText(p1 + p3);
            et.setSelection(Math.max(cursor, 0));
        }
    }

    /**
     * Treats the listed resistors as parallel. It sums their reciprocals, inverts that sum to get
     * the equivalent resistance, then divides the voltage by it. For voltage 12 and resistance
     * "4,4", the reciprocal sum is 0.5, the equivalent is 2 and the result is 6.0. An empty field
     * counts as "0", and a zero resistance throws, so onClick shows "Value is not valid!".
     */
    public void totalCurrent() {
        double resistors[];
        double sum1 = 0;

        String mvoltage = voltage.getText().toString();
        if (mvoltage.equals("")) {
            mvoltage = "0";
        }

        String mresistor = resistance.getText().toString();
        if (mresistor.equals("")) {
            mresistor = "0";
        }
        // split drops trailing empty strings, so "4," reads as one resistor. A leading or doubled
        // comma yields an empty item, which fails to parse and ends in the toast.
        String[] splt = mresistor.split(",");
        resistors = new double[splt.length];
        for (int j = 0; j < resistors.length; j++) {
            resistors[j] = str_double(splt[j]);
        }

        for (int i = 0; i < resistors.length; i++) {
            if (resistors[i] == 0) {
                // A zero (or empty) resistance has no finite current; onClick shows the toast.
                throw new ArithmeticException("zero resistance");
            }
            sum1 += 1 / resistors[i];
        }
        sum1 = 1 / sum1;
        // Multiplying by 1000, rounding and dividing by 1000 keeps three decimals: 12/7 gives
        // 1714.285..., which rounds to 1714 and prints as 1.714.
        sum1 = (double) Math.round((str_double(mvoltage) / sum1) * 1000) / 1000;


        tvRes.setText(String.valueOf(sum1));

    }

    /**
     * Gives the current through each listed resistor on its own (V/R per item), each rounded to
     * three decimals and joined with commas in input order; voltage 12 with "4,6" prints
     * "3.0,2.0". Unlike totalCurrent, an empty resistance field is not replaced with "0", so
     * parsing the empty item throws.
     */
    public void partialCurrent() {
        double resistors[];

        String mvoltage = this.voltage.getText().toString();
        if (mvoltage.equals("")) {
            mvoltage = "0";

        }
        double tot_volt1 = str_double(mvoltage);

        String mresistor = resistance.getText().toString();
        String[] splt = mresistor.split(",");
        resistors = new double[splt.length];
        for (int j = 0; j < resistors.length; j++) {
            resistors[j] = str_double(splt[j]);
        }

        double sum2 = 0;
        String s = "";
        for (int i = 0; i < resistors.length; i++) {
            if (resistors[i] == 0) {
                throw new ArithmeticException("zero resistance");
            }
            sum2 = (double) Math.round((tot_volt1 / resistors[i]) * 1000) / 1000;

            if (s.length() > 0) {
                s += ",";
            }
            s += sum2;
        }
        tvRes.setText(s);

    }

    /**
     * Parses a plain decimal, or a fraction a/b as a divided by b, so "3/4" gives 0.75. Only the
     * first two pieces of the split are used. A missing denominator or a malformed piece throws,
     * and the callers leave that exception to onClick.
     */
    public Double str_double(String input2) {
        Double num = 0.0;
        if (!input2.contains("/")) {
            num = Double.parseDouble(input2);
        } else {
            String[] t = input2.split("[/]");
            num = Double.parseDouble(t[0].toString()) / Double.parseDouble(t[1].toString());
        }
        return num;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_formula, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        int id = item.getItemId();

        // The formula menu item opens FormulaCurrent on top of this screen.
        if (id == R.id.formula) {
            Current.this.startActivity(new Intent(getApplicationContext(), FormulaCurrent.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadBannerAds() {
        // Any failure while finding or setting up the banner is printed and swallowed, so the
        // calculator still opens.
        try {
            maxAdView = findViewById(R.id.applovin_banner);
            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd ad) {
                }


                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Only a successful load changes anything, by showing the banner; every other
                    // ad event is ignored.
                    maxAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                }


                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                }


                @Override
                public void onAdDisplayed(MaxAd ad) {
                }


                @Override
                public void onAdHidden(MaxAd ad) {
                }


                @Override
                public void onAdCollapsed(MaxAd ad) {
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

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
