/*
 * Runs a screen that solves Q = C × V for whichever of three fields (charge, capacitance, voltage)
 * the user leaves empty, with unit spinners for capacitance and voltage. An on-screen keypad edits
 * whichever field has focus, and the soft keyboard is kept from opening so the keypad is the main
 * input. The partial button sends the field contents to one solver, which picks a formula from the
 * pair of filled fields and writes the answer to the result label or shows a toast. A banner ad is
 * loaded when the screen is created and destroyed with it. The view fields set in init must exist
 * before the keyboard suppression and click handling use them.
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

/**
 * Acts as its own click listener, so a single onClick dispatches every keypad button by comparing
 * view references.
 */
public class Capacitance extends AppCompatActivity implements View.OnClickListener{

    private Button button0,button1,button2,button3,button4,button5,button6,button7,button8,button9,btnPoint;
    private Button btnReset,total,btnTotal,btnPartial,btnDel,btnComma, btnMoreApps;

    //ads
    private MaxAdView maxAdView;

    /**
     * Field roles as used by the solver: et1 holds charge, et2 capacitance and et3 voltage.
     */
    private EditText et1, et2, et3;
    Spinner capacitanceUnits, voltageUnits;
    private TextView tvRes;

    private LinearLayout adContainer;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before hideSoftKeyboard, because the latter calls methods on the EditText
        // fields that init looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capacitance);
        init();
        hideSoftKeyboard();

        // Enables the up arrow; onOptionsItemSelected turns its press into a back navigation.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle("Capacitance of a Capacitor");

        loadBannerAds();
    }

    /**
     * Any exception while finding or setting up the banner is printed and swallowed, so a failed
     * ad setup does not stop the screen from opening.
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
                    // The banner is only made visible once an ad has actually loaded; the
                    // listener's other callbacks do nothing.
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
     * Looks up every view by id and registers this activity as the listener for the keypad, reset,
     * delete, more-apps and partial buttons.
     */
    public void init(){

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

        // The solver reads the selected spinner text and compares it against exact unit strings,
        // so the entries in the vunits and cunits arrays must match those labels.
        voltageUnits = findViewById(R.id.miniOhem2);
        capacitanceUnits = findViewById(R.id.miniOhem);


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
                R.array.vunits,
                R.layout.spinner_row
        );
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        voltageUnits.setAdapter(adapter);


        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                R.array.cunits,
                R.layout.spinner_row
        );
        adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
        capacitanceUnits.setAdapter(adapter3);




    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home press still falls through to super after navigating back.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void hideSoftKeyboard() {
        // From API 21 the fields keep focus and a cursor but do not raise the soft keyboard; on
        // older versions the text is only made selectable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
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
    public void onClick(View btn_click) {
        if(btn_click == button0){
            add_string_break("0");
        }else if(btn_click == button1){
            add_string_break("1");
        }else if(btn_click == button2){
            add_string_break("2");
        }else if(btn_click == button3){
            add_string_break("3");
        }else if(btn_click == button4){
            add_string_break("4");
        }else if(btn_click == button5){
            add_string_break("5");
        }else if(btn_click == button6){
            add_string_break("6");
        }else if(btn_click == button7){
            add_string_break("7");
        }else if(btn_click == button8){
            add_string_break("8");
        }else if(btn_click == button9){
            add_string_break("9");
        }else if(btn_click == btnPoint){
            add_string_break(".");
        }else if(btn_click == btnReset){
            // Clears all three inputs and the result, so the next calculation starts with every
            // field empty.
            et1.setText("");
            et2.setText("");
            et3.setText("");
            tvRes.setText("");
        }else if(btn_click == btnDel){
            add_string_break("del");
        }else if(btn_click == btnMoreApps){
            // the more apps button has no action here
        }else if(btn_click == btnPartial){
            func_xl();
        }
    }

    /**
     * Inserts the given text at the cursor of the focused field, or deletes the character before
     * the cursor when given "del". If no field has focus, the charge field is edited.
     */
    public void add_string_break(String value){

        EditText edtTxt = findViewById(R.id.etfirst);
        if(findViewById(R.id.etfirst).hasFocus()){
            edtTxt = findViewById(R.id.etfirst);
        }else if(findViewById(R.id.etsecond).hasFocus()){
            edtTxt = findViewById(R.id.etsecond);
        }else if(findViewById(R.id.etthird).hasFocus()){
            edtTxt = findViewById(R.id.etthird);
        }

        // A negative selection start means there is no cursor, so the edit is applied at the end
        // of the text.
        int cursorPos = edtTxt.getSelectionStart();

        if(cursorPos < 0){
            cursorPos = edtTxt.getText().toString().length();
        }

        if(value != "del"){
            String txt = edtTxt.getText().toString();
            // Example: text "12" with the cursor at 1 and value "5" becomes "152" with the cursor
            // moved to 2.
            edtTxt.setText(txt.substring(0, cursorPos) + value + txt.substring(cursorPos, txt.length()));
            cursorPos++;
            edtTxt.setSelection(cursorPos);
        }else{
            String txt = edtTxt.getText().toString();
            // Example: text "152" with the cursor at 2 becomes "12" with the cursor at 1. With the
            // cursor at 0, cursorPos drops to -1, the text is rebuilt unchanged and the cursor
            // stays at 0.
            cursorPos--;
            edtTxt.setText(txt.substring(0, Math.max(cursorPos, 0)) + txt.substring(cursorPos+1, txt.length()));
            edtTxt.setSelection(Math.max(cursorPos, 0));
        }

    }


    /**
     * Chooses a formula from which fields are filled, checking in order: all three filled, then
     * capacitance with voltage, voltage with charge, and charge with capacitance. Fewer than two
     * filled fields ends in the invalid-input toast.
     */
    public void func_xl(){
        // With all three fields filled there is nothing to solve, so the user is asked to leave
        // one field empty.
        if(!(et2.getText().toString()).equals("") && !(et1.getText().toString()).equals("") && !(et3.getText().toString()).equals("")){
            Toast.makeText(Capacitance.this, getString(R.string.leave_one_field_empty), Toast.LENGTH_SHORT).show();
        }else if(!(et2.getText().toString()).equals("") && !(et3.getText().toString()).equals("")){
            try{
                // Parsing fails on text the keypad can build but that is not a number, such as "."
                // or "1.2.3". The catch below then shows the "Invalid input" toast.
                Double capacitance = Double.parseDouble(et2.getText().toString());
                Double potentialDifference = Double.parseDouble(et3.getText().toString());
                String cUnits = capacitanceUnits.getSelectedItem().toString();
                String vUnits = voltageUnits.getSelectedItem().toString();
                // The voltage is scaled to volts first, then each capacitance case divides by its
                // unit's count per farad, so Q = C(in F) * V.
                Double scaledPotential = potentialDifference * (vUnits.equals("mV") ? 0.001 : vUnits.equals("kV") ? 1e3 : vUnits.equals("MV") ? 1e6 : 1);

                // Example: 10 μF at 5 kV gives a scaled potential of 5000, and 10 × 5000 / 1e6 =
                // 0.05. The charge is printed with no unit suffix.
                switch(cUnits){
                    case "μF":
                        tvRes.setText("Q: " + (capacitance * scaledPotential / 1e6));
                        break;
                    case "nF":
                        tvRes.setText("Q: " + (capacitance * scaledPotential / 1e9));
                        break;
                    case "pF":
                        tvRes.setText("Q: " + (capacitance * scaledPotential / 1e12));
                        break;
                }
            }catch(NumberFormatException e){
                Toast.makeText(Capacitance.this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
            }
        }else if(!(et3.getText().toString()).equals("") && !(et1.getText().toString()).equals("")){
            try{
                Double charge = Double.parseDouble(et1.getText().toString());
                Double potentialDifference = Double.parseDouble(et3.getText().toString());
                // The potential is left null unless the selected voltage unit is one of the four
                // listed in the switch below.
                Double scaledPotential = null;
                String vUnits = voltageUnits.getSelectedItem().toString();

                // C = Q / V, with V scaled to volts by its unit.
                switch(vUnits){
                    case "V":
                        scaledPotential = potentialDifference;
                        break;
                    case "mV":
                        scaledPotential = potentialDifference * 0.001;
                        break;
                    case "kV":
                        scaledPotential = potentialDifference * 1e3;
                        break;
                    case "MV":
                        scaledPotential = potentialDifference * 1e6;
                        break;
                }

                // Example: charge 0.02 at 4 kV gives 0.02 / 4000 = 5.0E-6F, printed in Java's
                // default double format.
                tvRes.setText("C: " + (charge / scaledPotential) + "F");
            }catch(NumberFormatException e){
                Toast.makeText(Capacitance.this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
            }
        }else if(!(et1.getText().toString()).equals("") && !(et2.getText().toString()).equals("")){
            try{
                Double charge = Double.parseDouble(et1.getText().toString());
                Double capacitance = Double.parseDouble(et2.getText().toString());
                // The result stays 0.0 when the capacitance unit is none of the three cases, and a
                // capacitance of zero yields Infinity instead of an exception.
                double result = 0.0;
                String cUnits2 = capacitanceUnits.getSelectedItem().toString();


                // V = Q / C, with C scaled to farads by its unit. For example, charge 2 and
                // capacitance 4 nF give 2 * 1e9 / 4 = 5.0E8.
                switch(cUnits2){
                    case "μF":
                        result = charge * 1e6 / capacitance;
                        break;
                    case "nF":
                        result = charge * 1e9 / capacitance;
                        break;
                    case "pF":
                        result = charge * 1e12 / capacitance;
                        break;
                }

                // Charge is used as entered, with no unit scaling, before it is divided by the
                // capacitance converted to farads.
                tvRes.setText("V: " + result + "v");
            }catch(NumberFormatException e){
                Toast.makeText(Capacitance.this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
            }
        }else{
            // Reached when fewer than two fields hold text.
            Toast.makeText(Capacitance.this, getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        // The banner is released before the superclass call finishes tearing down the activity.
        super.onDestroy();
    }
}
