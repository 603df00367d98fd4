/*
 * Converts a three-digit polyester film capacitor code typed on an on-screen keypad into
 * picofarad, nanofarad and microfarad values, and turns a rating code picked from a spinner into a
 * DC voltage. onCreate binds the views, routes every keypad button to onClick, stops the system
 * keyboard from opening and starts the banner load. Digit, point and delete presses edit et1 at
 * its cursor through add_string_break. The calculate button runs impedance, which reads et1 and
 * the spinner and writes res1 to res4. Reset empties the field and all four results.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.annotation.SuppressLint;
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

/**
 * The activity is its own click listener, so onClick tells the buttons apart by comparing the
 * clicked view with the fields stored here.
 */
public class Polyester_cap extends AppCompatActivity implements View.OnClickListener {

    /**
     * btnTotal holds the view with id partial and is the button that starts the calculation.
     */
    private Button btnMoreApps, btnPoint, button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, btnReset, btnDel, total, btnTotal, btnPartial,btnComma;
    /**
     * res1 shows the rated voltage; res2, res3 and res4 show the capacitance in pF, nF and uF.
     */
    private TextView res1, res2, res3,res4;
    /**
     * Holds the typed code; the keypad edits it in place because the soft keyboard is suppressed
     * for it.
     */
    private EditText et1;
    private AdView adView;
    private LinearLayout adContainer;
    /**
     * Made visible only from onAdLoaded and released in onDestroy.
     */
    private com.applovin.mediation.ads.MaxAdView maxAdView;
/**
 * The text of the selected item is matched exactly against the string cases in impedance.
 */
private Spinner ratingSpinner;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout, or findViewById returns null and the
        // listener calls that follow throw.
        setContentView(R.layout.activity_polyester_cap);

        et1 = findViewById(R.id.et1);
        res1 = findViewById(R.id.tvRes);
        res2 = findViewById(R.id.tvResult);
        res3 = findViewById(R.id.tvResult2);
        res4 = findViewById(R.id.tvResult3);

ratingSpinner=findViewById(R.id.ohem);
        // The entries of polyestervratings are the strings the voltage switch compares against; an
        // entry with no matching case makes res1 show "Invalid ".
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.polyestervratings, R.layout.spinner_row);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        ratingSpinner.setAdapter(adapter);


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
        btnTotal = findViewById(R.id.partial);



        // All buttons share the one listener, so adding a button also needs a branch in onClick.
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

        // Runs after et1 is bound, since it configures that field.
        hideSoftKeyboard();
        // The up arrow enabled here is handled in onOptionsItemSelected.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle("Polyester film Capacitor");
        // The banner is loaded last, so a failure there cannot stop the calculator views from
        // being set up.
        loadBannerAds();
    }


    private void loadBannerAds() {
        try {
            // The lookup is inside the try, so a layout without this view only prints a stack
            // trace.
            maxAdView = findViewById( R.id.applovin_banner );

            maxAdView.setListener( new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Showing the banner only after a successful load keeps an empty ad area from
                    // appearing.
                    maxAdView.setVisibility( View.VISIBLE );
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

                // A failed load is ignored with no retry, and the banner keeps whatever visibility
                // it had.
                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            } );
            maxAdView.loadAd();

        } catch (Exception e) {
            // Any exception from the lookup, listener setup or load is printed and the activity
            // carries on without the banner.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The checks compare view references, so each branch matches only the exact button
        // instance stored in onCreate.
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

            // Reset clears the input and all four results together, so no result from an earlier
            // code stays on screen.
            et1.setText("");
            res1.setText("");
            res2.setText("");
            res3.setText("");
            res4.setText("");

        }  else if (v == btnDel) {
            // The "del" marker tells add_string_break to remove the character before the cursor
            // instead of inserting text.
            add_string_break("del");
        }  else if (v == btnMoreApps) {
            // no action
        } else if (v == btnTotal) {
            try {
                // impedance catches its own parse errors; this outer catch shows "Invalid value"
                // for anything else it throws.
                impedance();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Invalid value", Toast.LENGTH_SHORT).show();
            }
        }

    }


    private void hideSoftKeyboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, focusing et1 does not open the system keyboard, so the
            // on-screen buttons are the only way to type.
            et1.setShowSoftInputOnFocus(false);
        } else {
            et1.setTextIsSelectable(false);

        }
    }


    public void add_string_break(String digit) {

        // The field is always et1; the focus check below looks it up again and gets the same view.
        EditText target = findViewById(R.id.et1);
        if (findViewById(R.id.et1).hasFocus()) {
            target = findViewById(R.id.et1);
        }


        // Insert the text at the position of the first cursor.
        int insertPos = target.getSelectionStart();


        // A negative selection start means there is no cursor, so the text goes at the end; for
        // example, "12" with no cursor plus "5" becomes "125".
        if (insertPos < 0) {

            insertPos = target.getText().toString().length();
        }

        // Inserts at the cursor and moves it one place right; for example, "12" with the cursor at
        // 1 plus "5" gives "152" with the cursor at 2. setText resets the cursor, so it is set
        // again explicitly.
        if (digit != "del") {
            String temp = target.getText().toString();
            String tempA = temp.substring(0, insertPos);
            String tempB = temp.substring(insertPos, temp.length());
            target.setText(tempA + digit + tempB
            );
            insertPos++;
            target.setSelection(insertPos);
        } else {

            String temp = target.getText().toString();
            // Removes the character before the cursor; for example, "152" with the cursor at 2
            // gives "12" with the cursor at 1. With the cursor at 0, tempA is empty and tempB is
            // the whole text, so nothing is removed.
            String tempA = temp.substring(0, Math.max(insertPos - 1, 0));
            String tempB = temp.substring(insertPos, temp.length());
            target.setText(tempA + tempB);
            target.setSelection(Math.max(insertPos - 1, 0));
        }


    }

    @SuppressLint("SetTextI18n")
    private void impedance() {

        // An empty field skips parsing and shows the "Enter capacitor value" toast instead.
        if (!et1.getText().toString().equals("")) {


            try {

                // Only whole numbers parse: "0103" gives 103 and matches, while "10.3" or a value
                // beyond the int range throws and is caught below.
                int valueA = Integer.parseInt(et1.getText().toString());


                // Capacitor code -> value in pF (res2), nF (res3) and uF (res4)
                if (valueA == 100) {
                    // Code 100 is 10 x 10^0 = 10 pF. Each entry in this chain follows the same
                    // rule: the first two digits times ten to the power of the third digit, in pF,
                    // with nF = pF / 1000 and uF = pF / 1,000,000.
                    res2.setText("10");
                    res3.setText("0.01");
                    res4.setText("0.00001");
                } else if (valueA == 101) {
                    res2.setText("100");
                    res3.setText("0.1");
                    res4.setText("0.0001");
                } else if (valueA == 102) {
                    res2.setText("1000");
                    res3.setText("1.0");
                    res4.setText("0.001");
                } else if (valueA == 103) {
                    res2.setText("10000");
                    res3.setText("10");
                    res4.setText("0.01");
                } else if (valueA == 104) {
                    res2.setText("100000");
                    res3.setText("100");
                    res4.setText("0.1");
                } else if (valueA == 105) {
                    res2.setText("1000000");
                    res3.setText("1000");
                    res4.setText("1.0");
                } else if (valueA == 121) {
                    res2.setText("120");
                    res3.setText("0.12");
                    res4.setText("0.00012");
                } else if (valueA == 131) {
                    res2.setText("130");
                    res3.setText("0.13");
                    res4.setText("0.00013");
                } else if (valueA == 150) {
                    res2.setText("15");
                    res3.setText("0.015");
                    res4.setText("0.000015");
                } else if (valueA == 151) {
                    res2.setText("150");
                    res3.setText("0.15");
                    res4.setText("0.00015");
                } else if (valueA == 152) {
                    res2.setText("1500");
                    res3.setText("1.5");
                    res4.setText("0.0015");
                } else if (valueA == 153) {
                    res2.setText("15000");
                    res3.setText("15");
                    res4.setText("0.015");
                } else if (valueA == 154) {
                    res2.setText("150000");
                    res3.setText("150");
                    res4.setText("0.15");
                } else if (valueA == 155) {
                    res2.setText("1500000");
                    res3.setText("1500");
                    res4.setText("1.5");
                } else if (valueA == 181) {
                    res2.setText("180");
                    res3.setText("0.18");
                    res4.setText("0.00018");
                } else if (valueA == 202) {
                    res2.setText("2000");
                    res3.setText("2.0");
                    res4.setText("0.002");
                } else if (valueA == 205) {
                    res2.setText("2000000");
                    res3.setText("2000");
                    res4.setText("2.0");
                } else if (valueA == 220) {
                    res2.setText("22");
                    res3.setText("0.022");
                    res4.setText("0.000022");
                } else if (valueA == 221) {
                    res2.setText("220");
                    res3.setText("0.22");
                    res4.setText("0.00022");
                } else if (valueA == 222) {
                    res2.setText("2200");
                    res3.setText("2.2");
                    res4.setText("0.0022");
                } else if (valueA == 223) {
                    res2.setText("22000");
                    res3.setText("22");
                    res4.setText("0.022");
                } else if (valueA == 224) {
                    res2.setText("220000");
                    res3.setText("220");
                    res4.setText("0.22");
                } else if (valueA == 225) {
                    // For example, code 225 is 22 x 10^5 = 2,200,000 pF, which is 2200 nF or 2.2
                    // uF.
                    res2.setText("2200000");
                    res3.setText("2200");
                    res4.setText("2.2");
                } else if (valueA == 254) {
                    res2.setText("250000");
                    res3.setText("250");
                    res4.setText("0.25");
                } else if (valueA == 330) {
                    res2.setText("33");
                    res3.setText("0.033");
                    res4.setText("0.000033");
                } else if (valueA == 331) {
                    res2.setText("330");
                    res3.setText("0.33");
                    res4.setText("0.00033");
                } else if (valueA == 332) {
                    res2.setText("3300");
                    res3.setText("3.3");
                    res4.setText("0.0033");
                } else if (valueA == 333) {
                    res2.setText("33000");
                    res3.setText("33");
                    res4.setText("0.033");
                } else if (valueA == 334) {
                    res2.setText("330000");
                    res3.setText("330");
                    res4.setText("0.33");
                } else if (valueA == 335) {
                    res2.setText("3300000");
                    res3.setText("3300");
                    res4.setText("3.3");
                } else if (valueA == 470) {
                    res2.setText("47");
                    res3.setText("0.047");
                    res4.setText("0.000047");
                } else if (valueA == 471) {
                    res2.setText("470");
                    res3.setText("0.47");
                    res4.setText("0.00047");
                } else if (valueA == 472) {
                    res2.setText("4700");
                    res3.setText("4.7");
                    res4.setText("0.0047");
                } else if (valueA == 473) {
                    res2.setText("47000");
                    res3.setText("47");
                    res4.setText("0.047");
                } else if (valueA == 474) {
                    res2.setText("470000");
                    res3.setText("470");
                    res4.setText("0.47");
                } else if (valueA == 502) {
                    res2.setText("5000");
                    res3.setText("5.0");
                    res4.setText("0.005");
                } else if (valueA == 561) {
                    res2.setText("560");
                    res3.setText("0.56");
                    res4.setText("0.00056");
                } else if (valueA == 562) {
                    res2.setText("5600");
                    res3.setText("5.6");
                    res4.setText("0.0056");

                } else if (valueA == 681) {
                    res2.setText("680");
                    res3.setText("0.68");
                    res4.setText("0.00068");
                } else if (valueA == 682) {
                    res2.setText("6800");
                    res3.setText("6.8");
                    res4.setText("0.0068");

                } else if (valueA == 683) {
                    res2.setText("68000");
                    res3.setText("68");
                    res4.setText("0.068");

                } else if (valueA == 684) {
                    res2.setText("680000");
                    res3.setText("680");
                    res4.setText("0.68");

                } else if (valueA == 751) {
                    res2.setText("750");
                    res3.setText("0.75");
                    res4.setText("0.00075");
                } else if (valueA == 821) {
                    res2.setText("820");
                    res3.setText("0.82");
                    res4.setText("0.00082");
                } else {
                    // A code not in the table marks all four results invalid, including the
                    // voltage, and shows a toast.
                    res1.setText("invalid value");
                    res2.setText("invalid value");
                    res3.setText("invalid value");
                    res4.setText("invalid value");
                    Toast.makeText(Polyester_cap.this, "Not a standard polyester film capacitor", Toast.LENGTH_SHORT).show();

                    // Returning here skips the voltage lookup, so res1 keeps "invalid value"
                    // rather than a voltage for a code that was not recognised.
                    return;

                }

                // Voltage rating code -> rated DC voltage
                switch (ratingSpinner.getSelectedItem().toString()) {
                    // Matching is exact on the spinner's text, including case, so "0G" gives 4VDC
                    // while any other spelling falls to the default.
                    case "0G":
                        res1.setText("4VDC");
                        break;
                    case "0L":
                        res1.setText("5.5VDC");
                        break;
                    case "0J":
                        res1.setText("6.3VDC");
                        break;
                    case "1A":
                        res1.setText("10VDC");
                        break;
                    case "1C":
                        res1.setText("16VDC");
                        break;
                    case "1E":
                        res1.setText("25VDC");
                        break;
                    case "1H":
                        res1.setText("50VDC");
                        break;
                    case "1J":
                        res1.setText("63VDC");
                        break;
                    case "1K":
                        res1.setText("80VDC");
                        break;
                    case "2A":
                        res1.setText("100VDC");
                        break;
                    case "2B":
                        res1.setText("125VDC");
                        break;
                    case "2C":
                        res1.setText("160VDC");
                        break;
                    case "2D":
                        res1.setText("200VDC");
                        break;
                    // The cases are not in voltage order, but the string lookup makes their order
                    // irrelevant; for example, "2V" gives 350VDC even though it appears before
                    // "2P" (220VDC).
                    case "2V":
                        res1.setText("350VDC");
                        break;
                    case "2P":
                        res1.setText("220VDC");
                        break;
                    case "2E":
                        res1.setText("250VDC");
                        break;
                    case "2F":
                        res1.setText("315VDC");
                        break;
                    case "2G":
                        res1.setText("400VDC");
                        break;
                    case "2H":
                        res1.setText("500VDC");
                        break;
                    case "2J":
                        res1.setText("630VDC");
                        break;
                    case "2Q":
                        res1.setText("110VDC");
                        break;
                    case "2Z":
                        res1.setText("180VDC");
                        break;
                    case "2W":
                        res1.setText("450VDC");
                        break;
                    case "3A":
                        res1.setText("1000VDC");
                        break;
                    default:
                        // A spinner entry with no case here still leaves the capacitance results
                        // from this run on screen.
                        res1.setText("Invalid ");
                }
            } catch (Exception e) {
                // A parse failure happens before any result is written, so the results from the
                // previous calculation stay visible.
                Toast.makeText(this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(this, "Enter capacitor value", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id comes from the up arrow enabled in onCreate, and pressing it behaves like
        // the back button.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // The superclass call still runs for every item, including home, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        // The banner is destroyed before the superclass teardown.
        super.onDestroy();
    }
}
