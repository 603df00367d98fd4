/*
 * Computes the magnitude of an LRC circuit's impedance from three typed values and shows it with
 * an ohm sign. Input comes from an on-screen keypad: onClick sends each key to add_string_break,
 * which edits whichever of the three fields has focus, while hideSoftKeyboard keeps the system
 * keyboard closed. The button with id partial runs func, which parses the fields, scales each one
 * by the unit chosen in a spinner through factor, and passes the scaled values to magnitude. init
 * must run after setContentView and before hideSoftKeyboard, because both use the views it looks
 * up.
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

public class LRC extends AppCompatActivity  implements View.OnClickListener {


    private AdView adView;
    private EditText et1, et2,et3;
    private TextView tvRes;
    /**
     * x, y and z hold the parsed field values and, once func has run, their unit-scaled versions;
     * result holds the last magnitude shown.
     */
    private Double result,x, y,z;
    /**
     * Unscaled copies of the parsed values, kept while func multiplies them by their unit factors.
     */
    private double primitiveX,primitiveY,primitiveZ;
    Spinner unitSpinnerR,unitSpinnerC,unitSpinnerL;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9,
            btnPoint, btnReset, btnDel, btnPartial, btnMoreApps, btnTotal, btnComma;
    private LinearLayout adContainer;
    /**
     * Scaled values as last set by func; they match x, y and z after a calculation.
     */
    private Double boxedX;
    private Double boxedY;
    private Double boxedZ;
    private Button total;
    private MaxAdView maxAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because init looks up every view by id inside it.
        setContentView(R.layout.activity_lrc);


        init();
        //Hide soft keyboard

        hideSoftKeyboard();



        // Turns on the up arrow; taps on it arrive as android.R.id.home in onOptionsItemSelected.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("LRC circuit");

        loadBannerAds();
    }


    /**
     * Sets a listener that makes the banner visible only after an ad has loaded, then requests an
     * ad. Any exception during setup is printed, and the calculator still opens.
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

    /**
     * Looks up the three input fields, the result view, the keypad buttons and the three unit
     * spinners. It registers this activity as the click handler for each keypad button. All three
     * spinners share one adapter built from the runits array, so each offers the same unit list.
     */
    public void init() {
        et1 = findViewById(R.id.etfirst);
        et2 = findViewById(R.id.etsecond);
        et3 = findViewById(R.id.etthird);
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
        btnPartial = findViewById(R.id.partial);
        unitSpinnerC = findViewById(R.id.ohem);
        unitSpinnerR = findViewById(R.id.miniOhem);
        unitSpinnerL = findViewById(R.id.miniOhem2);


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


        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.runits, R.layout.spinner_row);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        unitSpinnerC.setAdapter(adapter);
        unitSpinnerR.setAdapter(adapter);
        unitSpinnerL.setAdapter(adapter);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes back; every item, including that one, also reaches the superclass
        // handler afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void hideSoftKeyboard() {
        // From API 21, focusing a field no longer opens the system keyboard, which leaves the
        // keypad as the way to type; older versions make the fields selectable instead.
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
        // Keys are matched by reference against the buttons found in init; Reset clears all three
        // fields and the result.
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
        } else if (v == btnDel) {
            add_string_break("del");
        } else if (v == btnMoreApps) {

        } else if (v == btnPartial) {
            // func handles empty fields and parse failures itself; this catch shows a generic
            // toast for any other exception it throws.
            try {
                func();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Edits the focused field at its cursor, using the first field when none of the three has
     * focus. A single-character value is inserted and the cursor moves past it, while the "del"
     * token removes the character before the cursor. For example, text "123" with the cursor after
     * "1" becomes "1523" for value "5", with the cursor at 2; a following del restores "123" with
     * the cursor at 1.
     */
    public void add_string_break(String value) {
        EditText editText = findViewById(R.id.etfirst);

        if (findViewById(R.id.etfirst).hasFocus()) {
            editText = findViewById(R.id.etfirst);
        } else if (findViewById(R.id.etsecond).hasFocus()) {
            editText = findViewById(R.id.etsecond);
        } else if (findViewById(R.id.etthird).hasFocus()) {
            editText = findViewById(R.id.etthird);
        }

        int j = editText.getSelectionStart();
        // A negative selection start means there is no cursor position, so the edit happens at the
        // end of the text.
        if (j < 0) {
            j = editText.getText().toString().length();
        }

        if (value != "del") {
            String text = editText.getText().toString();
            editText.setText(text.substring(0, j) + value + text.substring(j, text.length()));
            j += 1;
            editText.setSelection(j);
        } else if (value == "del") {
            String text = editText.getText().toString();
            // With the cursor at 0, the two pieces join back into the whole text, so nothing is
            // deleted.
            editText.setText(text.substring(0, Math.max(j - 1, 0)) + text.substring(j, text.length()));
            j = Math.max(j - 1, 0);
            editText.setSelection(j);
        }

    }


    /**
     * Needs all three fields to be non-empty. A parse failure such as "." or "1.2.3" shows the
     * "Invalid input" toast.
     */
    public void func() {
        // Each field is checked only for the empty string; text made only of spaces passes here
        // and then fails to parse.
        if (!et1.getText().toString().equals("") && !et2.getText().toString().equals("") && !et3.getText().toString().equals("")) {

            try {
                x = Double.parseDouble(et1.getText().toString());
                y = Double.parseDouble(et2.getText().toString());
                z = Double.parseDouble(et3.getText().toString());
                String selectionR = unitSpinnerR.getSelectedItem().toString();
                String selectionL = unitSpinnerL.getSelectedItem().toString();
                String selectionC = unitSpinnerC.getSelectedItem().toString();

                // each value is scaled by its own unit spinner
                primitiveZ = z;
                // The third field is scaled by the R spinner, the first by the L spinner and the
                // second by the C spinner; for example, 2 with KΩ selected becomes 2000.0.
                z = boxedZ = primitiveZ * factor(selectionR);
                primitiveX = x;
                x = boxedX = primitiveX * factor(selectionL);
                primitiveY = y;
                y = boxedY = primitiveY * factor(selectionC);

                // The third scaled value is squared and added to the square of the difference
                // between the first two.
                result = magnitude(x, y,z);

                // Double's string form is used unchanged, so a result of 10 million or more
                // appears in exponent notation, such as 1.0E7Ω.
                tvRes.setText(result + "\u2126");
            } catch (NumberFormatException e) {
                Toast.makeText(LRC.this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(LRC.this, getString(R.string.all_are_required), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps a unit label to its multiplier: KΩ gives 1e3, MΩ gives 1e6, and any other label gives
     * 1.0. A label must match the case string exactly, including the ohm sign, or it falls to the
     * default.
     */
    private double factor(String unit) {
        switch (unit) {
            case "K" + '\u2126':
                return 1e3;
            case "M" + '\u2126':
                return 1e6;
            default:
                return 1.0;
        }
    }

    /**
     * Returns sqrt((x - y)^2 + z^2); for x = 5, y = 2 and z = 4 that is sqrt(9 + 16) = 5.0.
     * Swapping x and y gives the same result because the difference is squared.
     */
    private Double magnitude(Double x,Double y,Double z) {
        Double mag;
        mag = Math.sqrt(Math.pow((x - y),2) + Math.pow(z,2));
        return mag;
    }



    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
