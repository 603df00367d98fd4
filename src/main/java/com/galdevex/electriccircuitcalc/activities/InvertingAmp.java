/*
 * Runs a calculator screen for an inverting op-amp where input comes from on-screen keypad buttons
 * into four fields, two spinners give resistor units, and a solve button computes the one value
 * left empty. init binds the views after setContentView and must run before hideSoftKeyboard,
 * which uses the fields it assigns. onClick sends keypad presses to add_string_break, which edits
 * whichever field has focus, and sends the solve button to func. func picks a branch from which
 * fields are empty, scales resistances to ohms, applies one of the small formula helpers and
 * writes the answer to tvResult. A parse failure leaves func and is shown as an "Invalid input"
 * toast by onClick.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

/**
 * The activity is its own click listener for every keypad button, so onClick tells the buttons
 * apart by comparing the view against the stored references.
 */
public class InvertingAmp extends AppCompatActivity implements View.OnClickListener {
    /**
     * etsecond is scaled by the sRin unit and its solved value is labelled Rin; etthird pairs with
     * sRout and its solved value is labelled Rf.
     */
    private EditText etthird, etsecond;
    private TextView tvResult;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, btnPoint, btnReset, btnDel, btnPartial, btnComma, btnMoreApps, btnTotal, total;
    /**
     * Vin also holds the gain G when the second radio option is checked, as the label change in
     * init shows; func does not read Vout in that mode.
     */
    private EditText Vout, Vin;
    private RadioGroup radioGroup;
    private RadioButton radio1, radio2;
    private MaxAdView maxAdView;
    /**
     * Layout section that is visible in Vin mode and made invisible in gain mode.
     */
    LinearLayout to_hide;
    /**
     * Unit pickers for the two resistances; func multiplies by 1, 1000 or 1000000 for the ohm,
     * kilo-ohm and mega-ohm entries.
     */
    Spinner sRin, sRout;
    private AdView adView;
    private LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before init, because findViewById returns null until a
        // content view is set.
        setContentView(R.layout.activity_inverting_amp);


        // init assigns the EditText fields, so it has to come before hideSoftKeyboard, which
        // dereferences them.
        init();
        hideSoftKeyboard();

        // Enables the up arrow; a tap on it arrives in onOptionsItemSelected as android.R.id.home.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle("Inverting Amplifier");

        // Any exception during the ad setup is caught inside loadBannerAds, so the calculator
        // works whether or not a banner appears.
        loadBannerAds();

    }




    /**
     * Finds the AppLovin banner view, attaches a listener and starts a request. Of the listener
     * callbacks, only onAdLoaded does anything, so load or display failures leave the view
     * unchanged. Any exception while finding, wiring or loading is printed and swallowed.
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
                    // Visibility is raised only here, after an ad has actually loaded.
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
            // The request is asynchronous; its outcome comes back through the listener set above.
            maxAdView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Binds every view, starts in Vin mode, attaches listeners and gives both unit spinners one
     * adapter. onClick, add_string_break and func all rely on the fields assigned here.
     */
    public void init() {

        Vin = findViewById(R.id.Vin);
        Vout = findViewById(R.id.Vout);
        etsecond = findViewById(R.id.etsecond);
        etthird = findViewById(R.id.etthird);
        tvResult = findViewById(R.id.tvResult);
        to_hide = findViewById(R.id.tohide);
        // Matches the initial radio1 state, because radio1 is checked below before the change
        // listener is attached, so the listener never runs for that first state.
        to_hide.setVisibility(View.VISIBLE);

        radioGroup = findViewById(R.id.radio_group);

        radio1 = findViewById(R.id.radio1);
        radio1.setChecked(true);
        radio2 = findViewById(R.id.radio2);

        // Switches the first field's label and the visibility of to_hide between Vin mode and gain
        // mode. Field contents are not cleared, so values typed in one mode remain in the other.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                TextView textView = findViewById(R.id.tvone);
                if (radio2.isChecked()) {
                    textView.setText("Enter G :");
                    // INVISIBLE keeps the hidden section's space in the layout, unlike GONE.
                    to_hide.setVisibility(View.INVISIBLE);
                } else {
                    textView.setText("Enter Vin :");
                    to_hide.setVisibility(View.VISIBLE);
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
        btnPoint = findViewById(R.id.btnPoint);
        btnReset = findViewById(R.id.btnReset);
        btnDel = findViewById(R.id.btnDel);
        btnMoreApps = findViewById(R.id.btnMoreApps);

        btnPartial = findViewById(R.id.partial);

        sRin = findViewById(R.id.ohem);
        sRout = findViewById(R.id.miniOhem);


        // Each of these presses reaches onClick, which dispatches on the view reference.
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


        // Both spinners share this one adapter. func's unit switches compare the item strings
        // literally, so the array entries must match those case labels for scaling to happen.
        ArrayAdapter<CharSequence> rUnits = ArrayAdapter.createFromResource(this, R.array.runits, R.layout.spinner_row);
        rUnits.setDropDownViewResource(R.layout.spinner_dropdown_item);

        sRin.setAdapter(rUnits);
        sRout.setAdapter(rUnits);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow triggers onBackPressed; the call then still falls through to super, whose
        // return value is passed on.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;


        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * On API 21 and later the fields keep focus and a cursor, but the system keyboard does not
     * open, so input comes from the keypad buttons. On older versions the fields are made
     * text-selectable instead.
     */
    private void hideSoftKeyboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Vout.setShowSoftInputOnFocus(false);
            Vin.setShowSoftInputOnFocus(false);
            etsecond.setShowSoftInputOnFocus(false);
            etthird.setShowSoftInputOnFocus(false);
        } else {
            Vout.setTextIsSelectable(true);
            Vin.setTextIsSelectable(true);
            etsecond.setTextIsSelectable(true);
            etthird.setTextIsSelectable(true);

        }
    }



    /**
     * Digits and the point are inserted at the cursor, del removes the character before it, reset
     * clears everything, and partial runs the solver. The more-apps branch is empty, so that
     * button does nothing.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        if (view == button0) {
            add_string_break("0");
        } else if (view == button1) {
            add_string_break("1");
        } else if (view == button2) {
            add_string_break("2");
        } else if (view == button3) {
            add_string_break("3");
        } else if (view == button4) {
            add_string_break("4");
        } else if (view == button5) {
            add_string_break("5");
        } else if (view == button6) {
            add_string_break("6");
        } else if (view == button7) {
            add_string_break("7");
        } else if (view == button8) {
            add_string_break("8");
        } else if (view == button9) {
            add_string_break("9");
        } else if (view == btnPoint) {
            add_string_break(".");
        } else if (view == btnReset) {
            // Clears the four inputs and the result; spinner units and the radio mode stay as they
            // were.
            Vin.setText("");
            Vout.setText("");
            etsecond.setText("");
            etthird.setText("");
            tvResult.setText("");
        } else if (view == btnDel) {
            add_string_break("del");
        } else if (view == btnMoreApps) {

        } else if (view == btnPartial) {

            // func parses with Double.parseDouble, which throws NumberFormatException on entries
            // such as a lone point or two points. func does not catch that, so it ends up here.
            try {
                func();

            } catch (Exception er) {
                // tvResult keeps its previous text, because func sets it only after every parse
                // has succeeded.
                Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Edits whichever of the four fields has focus and falls back to etthird when none does. Text
     * goes in at the selection start, or at the end when there is no selection. Example: text 12
     * with the cursor at 1 and value 5 gives 152 with the cursor at 2.
     */
    public void add_string_break(String value) {


        EditText edit_text = findViewById(R.id.etthird);
        if (findViewById(R.id.etthird).hasFocus()) {
            edit_text = findViewById(R.id.etthird);
        } else if (findViewById(R.id.etsecond).hasFocus()) {
            edit_text = findViewById(R.id.etsecond);
        } else if (findViewById(R.id.Vin).hasFocus()) {
            edit_text = findViewById(R.id.Vin);
        } else if (findViewById(R.id.Vout).hasFocus()) {
            edit_text = findViewById(R.id.Vout);
        }


        int position = edit_text.getSelectionStart();

        // getSelectionStart returns -1 when the field has no cursor; moving to the end keeps the
        // substring calls in range.
        if (position < 0) {
            position = edit_text.getText().toString().length();
        }

        // The comparison is by reference. onClick passes the same interned literal "del", so that
        // call takes the delete branch and every other value is inserted.
        if (value != "del") {
            String text = edit_text.getText().toString();
            edit_text.setText(text.substring(0, position) + value + text.substring(position, text.length()));

            // Moving ahead by one works because every value onClick passes, apart from del, is a
            // single character.
            edit_text.setSelection(position + 1);
        } else {
            String text = edit_text.getText().toString();
            // Removes the character before the cursor. Example: 123 with the cursor at 2 becomes
            // 13 with the cursor at 1. At position 0 both cut points are 0, so the text stays the
            // same.
            edit_text.setText(text.substring(0, Math.max((position - 1), 0)) + text.substring(position, text.length()));

            edit_text.setSelection(Math.max((position - 1), 0));
        }

    }


    /**
     * Solves for the one missing quantity in the checked mode. Each branch needs an exact pattern
     * of filled and empty fields, parses the filled ones, scales resistances to ohms and writes
     * tvResult. All fields empty shows an invalid-input toast, all filled reaches the
     * leave-one-empty toast at the end, and any other unmatched pattern returns without a message.
     */
    public void func() {

        // Gain mode: the Vin field holds G and Vout is ignored.
        if (radio2.isChecked()) {

            // Entered only when at least one of the three fields is empty. With all three filled
            // the block is skipped and control reaches the toast at the end of the method.
            if (TextUtils.isEmpty(etsecond.getText().toString().trim()) || TextUtils.isEmpty(Vin.getText().toString().trim()) || TextUtils.isEmpty(etthird.getText().toString().trim())) {
                // At least one field is filled. Each check below needs exactly two filled, so a
                // single filled field matches none of them and the method returns silently.
                if (!TextUtils.isEmpty(etsecond.getText().toString().trim()) || !TextUtils.isEmpty(Vin.getText().toString().trim()) || !TextUtils.isEmpty(etthird.getText().toString().trim())) {

                    // Rin and Rf known, result G = -Rf/Rin. Example: 10 and 100 with kilo-ohm
                    // units scale to 10000 and 100000 and give -10.0, which is shown without a
                    // label.
                    if (!TextUtils.isEmpty(etsecond.getText().toString().trim()) && TextUtils.isEmpty(Vin.getText().toString().trim()) && !TextUtils.isEmpty(etthird.getText().toString().trim())) {

                        double temp1, temp2;

                        temp1 = Double.parseDouble(etsecond.getText().toString().trim());
                        temp2 = Double.parseDouble(etthird.getText().toString().trim());

                        String rInUnit = sRin.getSelectedItem().toString();
                        String rOutUnit = sRout.getSelectedItem().toString();

                        // An item that matches none of the three cases leaves the value unscaled.
                        switch (rInUnit) {

                            case "\u2126":
                                temp1 = temp1 * 1;
                                break;

                            case "K\u2126":
                                temp1 = temp1 * 1000;
                                break;

                            case "M\u2126":
                                temp1 = temp1 * 1000000;
                                break;

                        }

                        switch (rOutUnit) {

                            case "\u2126":
                                temp2 = temp2 * 1;
                                break;

                            case "K\u2126":
                                temp2 = temp2 * 1000;
                                break;

                            case "M\u2126":
                                temp2 = temp2 * 1000000;
                                break;

                        }
                        try {
                            // Arguments go in as (Rf, Rin), so the helper returns -Rf/Rin.
                            double ans = inverseGainRatio(temp2,temp1);
                            tvResult.setText(String.valueOf(ans));
                        }catch (Exception e) {
                            return;
                        }
                    }

                    // Rin and G known, result Rf = -G*Rin. Example: G of -10 with 1 kilo-ohm gives
                    // -(-10)*1000 = 10000.0, shown as "Rf =10000.0" with the ohm sign.
                    if (!TextUtils.isEmpty(etsecond.getText().toString().trim()) && !TextUtils.isEmpty(Vin.getText().toString().trim()) && TextUtils.isEmpty(etthird.getText().toString().trim())) {
                        double temp1, temp2;

                        temp1 = Double.parseDouble(etsecond.getText().toString().trim());
                        temp2 = Double.parseDouble(Vin.getText().toString().trim());


                        String rInUnit = sRin.getSelectedItem().toString();

                        switch (rInUnit) {

                            case "\u2126":
                                temp1 = temp1 * 1;
                                break;

                            case "K\u2126":
                                temp1 = temp1 * 1000;
                                break;

                            case "M\u2126":
                                temp1 = temp1 * 1000000;
                                break;

                        }


                        try {
                            double ans = negativeProduct(temp2,temp1);
                            tvResult.setText("Rf =" + String.valueOf(ans) + "\u2126");
                        }catch (Exception e) {
                            return;
                        }
                    }


                    // Rf and G known, result Rin = -Rf/G, with the resistance scaled by the sRout
                    // unit. Example: 10000 ohms and G of -10 give 1000.0.
                    if (TextUtils.isEmpty(etsecond.getText().toString().trim()) && !TextUtils.isEmpty(Vin.getText().toString().trim()) && !TextUtils.isEmpty(etthird.getText().toString().trim())) {
                        double temp1, temp2;

                        temp1 = Double.parseDouble(etthird.getText().toString().trim());
                        temp2 = Double.parseDouble(Vin.getText().toString().trim());


                        String rOutUnit = sRout.getSelectedItem().toString();
                        switch (rOutUnit) {

                            case "\u2126":
                                temp1 = temp1 * 1;
                                break;

                            case "K\u2126":
                                temp1 = temp1 * 1000;
                                break;

                            case "M\u2126":
                                temp1 = temp1 * 1000000;
                                break;

                        }
                        try {
                            double ans = negativeReciprocalRatio(temp2,temp1);
                            tvResult.setText("Rin =" + String.valueOf(ans) + "\u2126");
                        }catch (Exception e) {

                        }
                    }
                    // Reached after any two-filled case, or when only one field was filled and no
                    // case ran.
                    return;
                }
                // All three gain-mode fields were empty.
                Toast.makeText(this, "Invalid input", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        else if (radio1.isChecked()) {
            // Vin mode: four fields, and a result is computed only when exactly one of them is
            // empty.
            if (TextUtils.isEmpty(etsecond.getText().toString().trim()) || TextUtils.isEmpty(Vout.getText().toString().trim()) || TextUtils.isEmpty(etthird.getText().toString().trim()) || TextUtils.isEmpty(Vin.getText().toString().trim())) {
                if (!TextUtils.isEmpty(etsecond.getText().toString().trim()) || !TextUtils.isEmpty(Vout.getText().toString().trim()) || !TextUtils.isEmpty(etthird.getText().toString().trim()) || !TextUtils.isEmpty(Vin.getText().toString().trim())) {

                    // If any 3 values are given
                    //  Result: Remaining 4th value
                    if (!TextUtils.isEmpty(etsecond.getText().toString().trim()) && TextUtils.isEmpty(Vout.getText().toString().trim()) && !TextUtils.isEmpty(etthird.getText().toString().trim()) && !TextUtils.isEmpty(Vin.getText().toString().trim())) {

                        // Vout empty, result Vout = -Rf/Rin*Vin. Example: Rin 1000, Rf 10000 and
                        // Vin 0.5 give -10000/1000*0.5 = -5.0, shown as "V =-5.0V".
                        double temp1, temp2, temp3;

                        // Double.parseDouble ignores leading and trailing whitespace, so the
                        // untrimmed text parses the same as the trimmed text checked above.
                        temp1 = Double.parseDouble(etsecond.getText().toString());
                        temp2 = Double.parseDouble(etthird.getText().toString());
                        temp3 = Double.parseDouble(Vin.getText().toString());


                        String rInUnit = sRin.getSelectedItem().toString();
                        String rOutUnit = sRout.getSelectedItem().toString();


                        switch (rInUnit) {

                            case "\u2126":
                                temp1 = temp1 * 1;
                                break;

                            case "K\u2126":
                                temp1 = temp1 * 1000;
                                break;

                            case "M\u2126":
                                temp1 = temp1 * 1000000;
                                break;

                        }

                        switch (rOutUnit) {

                            case "\u2126":
                                temp2 = temp2 * 1;
                                break;

                            case "K\u2126":
                                temp2 = temp2 * 1000;
                                break;

                            case "M\u2126":
                                temp2 = temp2 * 1000000;
                                break;
                        }
                        try {
                            // The arguments (Rin, Rf, Vin) map onto -number2/number1*number3, so
                            // the division happens before the multiplication.
                            double V = outputVoltage(temp1,temp2,temp3);

                            tvResult.setText("V" + " =" + String.valueOf(V) + "V");

                        }catch (Exception e){
                            return;
                        }


                    }

                    // Rin empty, result Rin = -Rf*Vin/Vout. Example: Vout -5, Rf 10000 and Vin 0.5
                    // give -10000*0.5/-5 = 1000.0.
                    if (TextUtils.isEmpty(etsecond.getText().toString().trim()) && !TextUtils.isEmpty(Vout.getText().toString().trim()) && !TextUtils.isEmpty(etthird.getText().toString().trim()) && !TextUtils.isEmpty(Vin.getText().toString().trim())) {
                        double temp1, temp2, temp3;

                        temp1 = Double.parseDouble(Vout.getText().toString());
                        temp2 = Double.parseDouble(etthird.getText().toString());
                        temp3 = Double.parseDouble(Vin.getText().toString());


                        sRin.getSelectedItem().toString();
                        String rOutUnit = sRout.getSelectedItem().toString();

                        switch (rOutUnit) {

                            case "\u2126":
                                temp2 = temp2 * 1;
                                break;

                            case "K\u2126":
                                temp2 = temp2 * 1000;
                                break;

                            case "M\u2126":
                                temp2 = temp2 * 1000000;
                                break;

                        }
                        try {
                            double Rin = inputResistance(temp1, temp2, temp3);
                            tvResult.setText("Rin" + " =" + String.valueOf(Rin) + "\u2126");
                        } catch (Exception e) {
                            return;
                        }
                    }

                    // Rf empty, result Rf = -Vout*Rin/Vin. Example: Vout -5, Rin 1000 and Vin 0.5
                    // give 5*1000/0.5 = 10000.0.
                    if (!TextUtils.isEmpty(etsecond.getText().toString().trim()) && !TextUtils.isEmpty(Vout.getText().toString().trim()) && TextUtils.isEmpty(etthird.getText().toString().trim()) && !TextUtils.isEmpty(Vin.getText().toString().trim())) {
                        double temp1, temp2, temp3;

                        temp1 = Double.parseDouble(Vout.getText().toString());
                        temp2 = Double.parseDouble(etsecond.getText().toString());
                        temp3 = Double.parseDouble(Vin.getText().toString());


                        String rInUnit = sRin.getSelectedItem().toString();


                        switch (rInUnit) {

                            case "\u2126":
                                temp2 = temp2 * 1;
                                break;

                            case "K\u2126":
                                temp2 = temp2 * 1000;
                                break;

                            case "M\u2126":
                                temp2 = temp2 * 1000000;
                                break;
                        }
                        try {
                            // feedbackResistance computes -number2*number1/number3, so passing
                            // (Rin, Vout, Vin) yields -Vout*Rin/Vin.
                            double Rf = feedbackResistance(temp2, temp1, temp3);
                            tvResult.setText("Rf" + " =" + String.valueOf(Rf) + "\u2126");
                        } catch (Exception e) {

                            return;

                        }
                    }


                    // Vin empty, result Vin = -Vout*Rin/Rf. Example: Vout -5, Rin 1000 and Rf
                    // 10000 give 5*1000/10000 = 0.5, shown with a lowercase v.
                    if (!TextUtils.isEmpty(etsecond.getText().toString().trim()) && !TextUtils.isEmpty(Vout.getText().toString().trim()) && !TextUtils.isEmpty(etthird.getText().toString().trim()) && TextUtils.isEmpty(Vin.getText().toString().trim())) {
                        double temp1, temp2, temp3;

                        temp1 = Double.parseDouble(Vout.getText().toString());
                        temp2 = Double.parseDouble(etsecond.getText().toString());
                        temp3 = Double.parseDouble(etthird.getText().toString());


                        String rInUnit = sRin.getSelectedItem().toString();
                        String rOutUnit = sRout.getSelectedItem().toString();

                        switch (rInUnit) {

                            case "\u2126":
                                temp2 = temp2 * 1;
                                break;

                            case "K\u2126":
                                temp2 = temp2 * 1000;
                                break;

                            case "M\u2126":
                                temp2 = temp2 * 1000000;
                                break;

                        }

                        switch (rOutUnit) {

                            case "\u2126":
                                temp3 = temp3 * 1;
                                break;

                            case "K\u2126":
                                temp3 = temp3 * 1000;
                                break;

                            case "M\u2126":
                                temp3 = temp3 * 1000000;
                                break;

                        }
                        try {
                            // This local Vin shadows the Vin field only inside the try block.
                            double Vin = inputVoltage(temp2, temp3, temp1);
                            tvResult.setText("Vin" + " =" + String.valueOf(Vin) + "v");
                        } catch (Exception e) {

                            return;

                        }
                    }
                    // Reached after a one-empty case, or when two or three fields were empty and
                    // no case matched.
                    return;
                }
                // All four Vin-mode fields were empty.
                Toast.makeText(this, R.string.invalid_input, Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // With neither radio button checked there is nothing to compute.
            return;
        }
        // Reached only when every field of the checked mode is filled, so nothing is left to
        // solve.
        Toast.makeText(this, R.string.leave_one_field_empty, Toast.LENGTH_SHORT).show();
    }

    /**
     * G = -Rf/Rin with temp1 as Rf and number as Rin. Division on doubles does not throw, so a
     * zero divisor yields Infinity or NaN, and that is shown as text.
     */
    private double inverseGainRatio(double temp1, double number) {
        return -temp1 / number;
    }

    /**
     * Rf = -G*Rin, with number1 as the gain and number2 as the input resistance.
     */
    private double negativeProduct(double number1, double number2) {
        return -number1*number2;
    }

    /**
     * Rin = -Rf/G, with number1 as the gain and number2 as the feedback resistance.
     */
    private double negativeReciprocalRatio(double number1, double number2) {
        return -number2/number1;
    }


    /**
     * Called with number1 as Rin, number2 as Vout and number3 as Vin.
     */
    private double feedbackResistance(double number1, double number2, double number3) {
        return -number2*number1/number3;
    }

    /**
     * Called with number1 as Vout, number2 as Rf and number3 as Vin.
     */
    private double inputResistance(double number1, double number2, double number3) {
        return -number2*number3/number1;
    }

    /**
     * Called with number1 as Rin, number2 as Rf and number3 as Vout.
     */
    private double inputVoltage(double number1, double number2, double number3) {
        return -number3*number1/number2;
    }


    /**
     * Evaluated left to right as (-Rf/Rin)*Vin, that is the gain times the input voltage.
     */
    private double outputVoltage(double number1, double number2, double number3) {
        return -number2/number1*number3;
    }


    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
