/*
 * Splits a total current between two parallel resistors by the current-divider rule. Each input is
 * typed with the screen's own digit keys and scaled by a unit chosen in a spinner. onClick sends
 * the digit, point and delete keys to add_string_break, which edits whichever of the three fields
 * has focus. The partial key runs calculateCurrents once all three fields are non-empty.
 * calculateCurrents converts both resistances to ohms and the current to amperes, then writes each
 * branch current to its own result view.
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

public class CurrentDiv extends AppCompatActivity implements View.OnClickListener {
    /**
     * et1 and et2 hold the two resistances and et3 the total current; each is read with the unit
     * shown in sR1, sR2 and sXl respectively.
     */
    private EditText et1, et2, et3;
    private TextView tvRes, tvRes2;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    private Button btnPoint, btnReset, btnDel, total, btnPartial, btnMoreApps, btnComma;

    private MaxAdView maxAdView;

    private AdView adView;

    private LinearLayout adContainer;
    /**
     * Unit pickers filled in init. sR1 and sR2 share the resistance-unit list and sXl uses the
     * current-unit list; calculateCurrents matches their selected text against fixed labels.
     */
    Spinner sR1, sR2, sXl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_div);
        // init must follow setContentView so it can find its views, and hideSoftKeyboard must
        // follow init because it uses the fields init binds.
        init();
        hideSoftKeyboard();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Current Divider");
        loadBannerAds();
    }

    private void loadBannerAds() {
        try {
            maxAdView = findViewById(R.id.applovin_banner);
            // Only onAdLoaded acts, by showing the banner. Load failures are ignored, and the
            // surrounding catch prints any setup exception so the screen still opens.
            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd ad) {
                }


                @Override
                public void onAdLoaded(MaxAd ad) {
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

    public void init() {
        et1 = findViewById(R.id.etfirst);
        et2 = findViewById(R.id.etsecond);
        et3 = findViewById(R.id.etthird);
        tvRes = findViewById(R.id.tvResult);
        tvRes2 = findViewById(R.id.tvResult2);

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
        sXl = findViewById(R.id.miniOhem2);

        // This activity is the shared click listener; onClick identifies each key by comparing the
        // clicked view with these fields.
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

        // One adapter object serves both resistance spinners, so they always offer the same unit
        // entries in the same order.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.runits, R.layout.spinner_row);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        sR1.setAdapter(adapter);
        sR2.setAdapter(adapter);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.iunits, R.layout.spinner_row);
        adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sXl.setAdapter(adapter2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void hideSoftKeyboard() {
        // From API 21 the three fields take focus and a cursor without opening the system
        // keyboard; older versions only make their text selectable.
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
            tvRes.setText("");
            tvRes2.setText("");
        } else if (v == btnDel) {
            add_string_break("del");
        } else if (v == btnMoreApps) {
        } else if (v == btnPartial) {
            // A calculation runs only when all three fields have text; otherwise the key does
            // nothing and shows no message. Parse errors, such as a lone dot, become a toast.
            if (!et1.getText().toString().equals("")
                    && !et2.getText().toString().equals("")
                    && !et3.getText().toString().equals("")) {
                try {
                    calculateCurrents();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    public void add_string_break(String item) {
        // The focused field receives the edit; when none of the three has focus, the first field
        // is used.
        EditText et = findViewById(R.id.etfirst);

        if (findViewById(R.id.etfirst).hasFocus()) {
            et = findViewById(R.id.etfirst);
        } else if (findViewById(R.id.etsecond).hasFocus()) {
            et = findViewById(R.id.etsecond);
        } else if (findViewById(R.id.etthird).hasFocus()) {
            et = findViewById(R.id.etthird);
        }

        // A negative selection start means there is no cursor, so the edit goes to the end of the
        // text.
        int cursor = et.getSelectionStart();
        if (cursor < 0) // if there is no cursor position
        {
            cursor = et.getText().toString().length();
        }

        if (item != "del") {
            String s = et.getText().toString();

            String p1 = s.substring(0, cursor);
            String p3 = s.substring(cursor, s.length());
            et.setText(p1 + item + p3);

            et.setSelection(cursor + 1);
        } else {
            String s = et.getText().toString();
            // Delete removes the character before the cursor. At position 0 the index becomes -1,
            // p1 is empty and p3 is the whole text, so the text is left unchanged.
            cursor--;
            String p1 = s.substring(0, Math.max(cursor, 0));
            String p3 = s.substring(cursor + 1, s.length());
            et.setText(p1 + p3);
            et.setSelection(Math.max(cursor, 0));
        }
    }

    private void calculateCurrents() {
        // Plain parseDouble is used here, so fractions and comma lists, which Current accepts,
        // throw instead. onClick then shows the toast.
        double resistance1 = Double.parseDouble(et1.getText().toString());
        double resistance2 = Double.parseDouble(et2.getText().toString());
        double totalCurrent = Double.parseDouble(et3.getText().toString());

        String unit1 = sR1.getSelectedItem().toString();
        String unit2 = sR2.getSelectedItem().toString();
        String unit3 = sXl.getSelectedItem().toString();

        // Convert resistances to ohms
        switch (unit1) {
            case "K\u2126":
                resistance1 *= 1000;
                break;
            case "M\u2126":
                resistance1 *= 1000000;
                break;
            default:
                resistance1 *= 1;
                break;
        }

        switch (unit2) {
            case "K\u2126":
                resistance2 *= 1000;
                break;
            case "M\u2126":
                resistance2 *= 1000000;
                break;
            default:
                resistance2 *= 1;
                break;
        }

        // Convert total current to A
        switch (unit3) {
            case "mA":
                totalCurrent *= 0.001;
                break;
            case "A":
                totalCurrent *= 1;
                break;
            case "\u03bcA":
                totalCurrent *= 0.000001;
                break;
            default:
                totalCurrent *= 1;
                break;
        }

        // Calculate current through each resistor
        double totalResistance = resistance1 + resistance2;
        double currentR1 = (resistance2 / totalResistance) * totalCurrent;
        double currentR2 = (resistance1 / totalResistance) * totalCurrent;

        // Results are always shown in amperes and unrounded, whatever unit was chosen for the
        // input current.
        tvRes.setText(String.valueOf(currentR1)+"A");
        tvRes2.setText(String.valueOf(currentR2)+"A");
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
