/*
 * Turns a three-digit ceramic capacitor code, typed on an on-screen keypad, into its capacitance
 * in picofarads, nanofarads and microfarads. The digit, point and delete buttons all go through
 * onClick into add_string_break, which edits the et1 field at its cursor while the system keyboard
 * stays closed. The total button runs impedance, which parses the field as an integer and looks it
 * up in a fixed table of standard codes. It then fills the three result views or reports an
 * invalid or empty value. onCreate binds the views and listeners and starts a banner ad load, and
 * onDestroy releases that banner.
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

/**
 * Acts as the click listener for every keypad button, so onClick tells buttons apart by comparing
 * the clicked view against the stored fields.
 */
public class CeramicCapacitor extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the typed code; it changes only through add_string_break and the reset button.
     */
    private EditText et1;
    /**
     * Result in picofarads, for example "47000" for code 473.
     */
    private TextView tvResult;
    /**
     * Result in nanofarads, 1000 times smaller than tvResult, for example "47" for code 473.
     */
    private TextView res2;
    /**
     * Result in microfarads, 1000 times smaller again, for example "0.047" for code 473.
     */
    private TextView res3;
    /**
     * Digit keys; each one inserts its own digit into et1 at the cursor.
     */
    private Button button0;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button btnPoint;
    private Button btnReset;
    private Button btnDel;
    private Button btnMoreApps;
    private Button btnComma;
    private Button btnPartial;
    /**
     * Runs the lookup; onCreate binds it to the layout view with id partial.
     */
    private Button btnTotal;
    private LinearLayout adContainer;
    private AdView adView;
    /**
     * Banner view set up in loadBannerAds and released in onDestroy.
     */
    private MaxAdView maxAdView;
    private Button total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, because they search
        // this layout.
        setContentView(R.layout.activity_ceramic_capacitoe);
        et1 = findViewById(R.id.et1);
        tvResult = findViewById(R.id.tvResult);
        res2 = findViewById(R.id.tvResult2);
        res3 = findViewById(R.id.tvResult3);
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
        // The total button is found under the id partial, and onClick matches it through this
        // field.
        btnTotal = findViewById(R.id.partial);


        // Each keypad button reports to this activity; onClick then matches the clicked view
        // against the fields above.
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
        // Runs after et1 is bound, since it changes that field's keyboard behaviour.
        hideSoftKeyboard();


        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        // Shows the up arrow; its clicks arrive in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Ceramic Capacitor");



        // Runs after all calculator views and listeners are set up, and loadBannerAds catches its
        // own exceptions, so a banner problem does not stop the keypad from working.
        loadBannerAds();


    }

    /**
     * Finds the banner, attaches a listener and starts loading; results come back later through
     * the listener callbacks rather than from this method.
     */
    private void loadBannerAds() {

        try {

            maxAdView = findViewById(R.id.applovin_banner);
            // Only onAdLoaded does anything; the other callbacks are empty, so a failed load
            // leaves the banner's visibility as the layout set it.
            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd ad) {
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                }

                @Override
                public void onAdLoaded(MaxAd ad) {

                    // Shows the banner only after an ad has arrived.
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
            // Requests an ad; the listener is attached first so the load result reaches it.
            maxAdView.loadAd();

        } catch (Exception e) {
            // Any exception during banner setup is printed and swallowed, so the activity keeps
            // running without a banner.
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Each branch compares by identity with a field bound in onCreate; the first match wins,
        // and any other view falls through with no effect.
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
            // The point is inserted like a digit, but impedance parses with Integer.parseInt, so
            // any code that contains it ends in the "Invalid value" toast.
            add_string_break(".");
        } else if (v == btnReset) {
            // Reset clears the input and all three results together, so no old result is left next
            // to an empty code.
            et1.setText("");
            tvResult.setText("");
            res2.setText("");
            res3.setText("");

        } else if (v == btnDel) {
            // The literal "del" is the signal that makes add_string_break delete instead of
            // insert.
            add_string_break("del");
        } else if (v == btnMoreApps) {
        } else if (v == btnTotal) {
            // impedance already catches its own parse errors; this outer catch turns anything else
            // it throws into the same toast.
            try {
                impedance();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Invalid value", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void hideSoftKeyboard() {
        // setShowSoftInputOnFocus exists only from API 21 (Lollipop), so older devices take the
        // other branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Keeps the system keyboard from opening on focus while et1 still shows a cursor, so
            // input comes from the keypad buttons.
            et1.setShowSoftInputOnFocus(false);
        } else {
            // On older versions only text selection is switched off; the soft keyboard setting is
            // left as it is.
            et1.setTextIsSelectable(false);
        }
    }

    // Inserts the given text at the cursor, or deletes the character before it for "del"
    public void add_string_break(String value) {
        // Both branches leave editText pointing at the et1 view, whether or not it has focus.
        EditText editText = findViewById(R.id.et1);
        if (findViewById(R.id.et1).hasFocus()) {
            editText = findViewById(R.id.et1);
        }
        // getSelectionStart returns -1 when the field has no cursor, and the check below then
        // appends at the end. When a range is selected, the insert or delete happens at its start
        // and the selected text is kept.
        int cursorPos = editText.getSelectionStart();
        if (cursorPos < 0) {
            cursorPos = editText.getText().toString().length();
        }

        // Compares references, not contents. It matches because onClick passes the same "del"
        // literal, and identical string literals share one instance.
        if (value != "del") {
            String inputText = editText.getText().toString();
            // Example: text "47" with the cursor at 1 and value "3" gives "437", and the cursor
            // moves to 2, right after the new digit.
            String str2 = inputText.substring(0, cursorPos) + value + inputText.substring(cursorPos, inputText.length());
            // setText resets the cursor, so the setSelection below puts it back after the inserted
            // character; the +1 fits a one-character value, which every caller passes except for
            // "del".
            editText.setText(str2);
            cursorPos += 1;
            editText.setSelection(cursorPos);
        } else {
            String inputText = editText.getText().toString();
            // Removes the character before the cursor. Example: "437" with the cursor at 2 gives
            // "47", with the cursor at 1. At cursor 0 both parts together cover the whole text, so
            // nothing changes.
            String str2 = inputText.substring(0, Math.max(cursorPos - 1, 0)) + inputText.substring(cursorPos, inputText.length());
            editText.setText(str2);
            // Clamped to 0 so a delete at the start never sets a negative cursor.
            editText.setSelection(Math.max(cursorPos - 1, 0));
        }

    }




    // Decodes the three-digit ceramic capacitor code into pF, nF and µF
    private void impedance() {
        // Empty input skips parsing and only shows the "Empty Values" toast, and the previous
        // results stay on screen.
        if (!et1.getText().toString().equals("")) {
            try {
                // Parsing drops leading zeros, so "0473" becomes 473. Text with a point, or too
                // many digits for an int, throws and is caught below.
                int ref1 = Integer.parseInt(et1.getText().toString());

                // Every table entry follows the standard code: the first two digits times ten to
                // the power of the third, in picofarads. Example: 473 is 47 × 10^3 = 47000 pF,
                // which is 47 nF and 0.047 µF.
                if (ref1 == 121) {
                    tvResult.setText("120");
                    res2.setText("0.12");
                    res3.setText("0.00012");
                } else if (ref1 == 131) {
                    tvResult.setText("130");
                    res2.setText("0.13");
                    res3.setText("0.00013");
                } else if (ref1 == 181) {
                    tvResult.setText("180");
                    res2.setText("0.18");
                    res3.setText("0.00018");
                } else if (ref1 == 202) {
                    // 202 is 20 × 10^2 = 2000 pF, which is 2.0 nF and 0.002 µF.
                    tvResult.setText("2000");
                    res2.setText("2.0");
                    res3.setText("0.002");
                } else if (ref1 == 205) {
                    tvResult.setText("2000000");
                    res2.setText("2000");
                    res3.setText("2.0");
                } else if (ref1 == 254) {
                    tvResult.setText("250000");
                    res2.setText("250");
                    res3.setText("0.25");
                } else if (ref1 == 502) {
                    tvResult.setText("5000");
                    res2.setText("5.0");
                    res3.setText("0.005");
                } else if (ref1 == 751) {
                    tvResult.setText("750");
                    res2.setText("0.75");
                    res3.setText("0.00075");
                } else if (ref1 == 821) {
                    tvResult.setText("820");
                    res2.setText("0.82");
                    res3.setText("0.00082");
                } else if (ref1 == 561) {
                    tvResult.setText("560");
                    res2.setText("0.56");
                    res3.setText("0.00056");
                } else if (ref1 == 562) {
                    tvResult.setText("5600");
                    res2.setText("5.6");
                    res3.setText("0.0056");
                } else {
                    // Codes not handled above fall through nested switches, one for each leading
                    // pair of digits: 10, 15, 22, 33, 47 and 68. Each default passes the value on
                    // to the next family.
                    switch (ref1) {
                        // 100 is 10 × 10^0 = 10 pF, the smallest value in the table.
                        case 100: {
                            tvResult.setText("10");
                            res2.setText("0.01");
                            res3.setText("0.00001");
                            break;
                        }
                        case 101: {
                            tvResult.setText("100");
                            res2.setText("0.1");
                            res3.setText("0.0001");
                            break;
                        }
                        case 102: {
                            tvResult.setText("1000");
                            res2.setText("1.0");
                            res3.setText("0.001");

                            break;
                        }
                        case 103: {
                            tvResult.setText("10000");
                            res2.setText("10");
                            res3.setText("0.01");
                            break;

                        }
                        case 104: {
                            tvResult.setText("100000");
                            res2.setText("100");
                            res3.setText("0.1");
                            break;

                        }
                        // 105 is 10 × 10^5 = 1000000 pF, which is 1000 nF and 1.0 µF.
                        case 105: {
                            tvResult.setText("1000000");
                            res2.setText("1000");
                            res3.setText("1.0");
                            break;


                        }
                        default: {
                            switch (ref1) {
                                case 150: {
                                    tvResult.setText("15");
                                    res2.setText("0.015");
                                    res3.setText("0.000015");
                                    break;
                                }
                                case 151: {
                                    tvResult.setText("150");
                                    res2.setText("0.15");
                                    res3.setText("0.00015");
                                    break;
                                }
                                case 152: {
                                    tvResult.setText("1500");
                                    res2.setText("1.5");
                                    res3.setText("0.0015");

                                    break;
                                }
                                case 153: {
                                    tvResult.setText("15000");
                                    res2.setText("15");
                                    res3.setText("0.015");
                                    break;

                                }
                                case 154: {
                                    tvResult.setText("150000");
                                    res2.setText("150");
                                    res3.setText("0.15");
                                    break;

                                }
                                case 155: {
                                    tvResult.setText("1500000");
                                    res2.setText("1500");
                                    res3.setText("1.5");
                                    break;


                                }
                                default: {
                                    switch (ref1) {
                                        case 220: {
                                            tvResult.setText("22");
                                            res2.setText("0.022");
                                            res3.setText("0.000022");
                                            break;
                                        }
                                        case 221: {
                                            tvResult.setText("220");
                                            res2.setText("0.22");
                                            res3.setText("0.00022");
                                            break;
                                        }
                                        case 222: {
                                            tvResult.setText("2200");
                                            res2.setText("2.2");
                                            res3.setText("0.0022");

                                            break;
                                        }
                                        case 223: {
                                            tvResult.setText("22000");
                                            res2.setText("22");
                                            res3.setText("0.022");
                                            break;

                                        }
                                        case 224: {
                                            tvResult.setText("220000");
                                            res2.setText("220");
                                            res3.setText("0.22");
                                            break;

                                        }
                                        case 225: {
                                            tvResult.setText("2200000");
                                            res2.setText("2200");
                                            res3.setText("2.2");
                                            break;


                                        }
                                        default: {
                                            switch (ref1) {
                                                case 330: {
                                                    tvResult.setText("33");
                                                    res2.setText("0.033");
                                                    res3.setText("0.000033");
                                                    break;
                                                }
                                                case 331: {
                                                    tvResult.setText("330");
                                                    res2.setText("0.33");
                                                    res3.setText("0.00033");
                                                    break;
                                                }
                                                case 332: {
                                                    tvResult.setText("3300");
                                                    res2.setText("3.3");
                                                    res3.setText("0.0033");

                                                    break;
                                                }
                                                case 333: {
                                                    tvResult.setText("33000");
                                                    res2.setText("33");
                                                    res3.setText("0.033");
                                                    break;

                                                }
                                                case 334: {
                                                    tvResult.setText("330000");
                                                    res2.setText("330");
                                                    res3.setText("0.33");
                                                    break;

                                                }
                                                case 335: {
                                                    tvResult.setText("3300000");
                                                    res2.setText("3300");
                                                    res3.setText("3.3");
                                                    break;


                                                }
                                                default: {
                                                    switch (ref1) {
                                                        case 470: {
                                                            tvResult.setText("47");
                                                            res2.setText("0.047");
                                                            res3.setText("0.000047");
                                                            break;
                                                        }
                                                        case 471: {
                                                            tvResult.setText("470");
                                                            res2.setText("0.47");
                                                            res3.setText("0.00047");
                                                            break;
                                                        }
                                                        case 472: {
                                                            tvResult.setText("4700");
                                                            res2.setText("4.7");
                                                            res3.setText("0.0047");

                                                            break;
                                                        }
                                                        case 473: {
                                                            tvResult.setText("47000");
                                                            res2.setText("47");
                                                            res3.setText("0.047");
                                                            break;

                                                        }
                                                        case 474: {
                                                            tvResult.setText("470000");
                                                            res2.setText("470");
                                                            res3.setText("0.47");
                                                            break;

                                                        }
                                                        default: {
                                                            switch (ref1) {
                                                                case 681: {
                                                                    tvResult.setText("680");
                                                                    res2.setText("0.68");
                                                                    res3.setText("0.00068");
                                                                    break;
                                                                }
                                                                case 682: {
                                                                    tvResult.setText("6800");
                                                                    res2.setText("6.8");
                                                                    res3.setText("0.0068");

                                                                    break;
                                                                }
                                                                case 683: {
                                                                    tvResult.setText("68000");
                                                                    res2.setText("68");
                                                                    res3.setText("0.068");
                                                                    break;

                                                                }
                                                                case 684: {
                                                                    tvResult.setText("680000");
                                                                    res2.setText("680");
                                                                    res3.setText("0.68");
                                                                    break;

                                                                }
                                                                // Reached only when no branch above matched the
                                                                // code. All three results show the invalid text so
                                                                // no earlier result is left, and the toast says why.
                                                                default: {
                                                                    tvResult.setText("invalid value");
                                                                    res2.setText("invalid value");
                                                                    res3.setText("invalid value");
                                                                    Toast.makeText(CeramicCapacitor.this, "Not a standard capacitor value!", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        }

                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
                // Catches the NumberFormatException from parseInt; the result views keep their
                // previous text.
                Toast.makeText(CeramicCapacitor.this, "Invalid value", Toast.LENGTH_SHORT).show();
            }


        } else {
            Toast.makeText(CeramicCapacitor.this, "Empty Values", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This id comes from the up arrow enabled in onCreate, and it is handled like the back
            // button.
            onBackPressed();
        }
        // The superclass result is returned even after home has been handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        // The banner is released before the superclass shuts the activity down.
        super.onDestroy();
    }
}
