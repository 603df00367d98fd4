/*
 * A voltage calculator screen: an on-screen keypad types digits, points, commas and slashes into
 * two input fields, and two buttons compute voltage from them. onClick sends each key either to
 * add_string_break, which edits whichever field has focus at its cursor, or to totalVoltage and
 * partialVoltage. Those two parse the fields through str_double and write the result into tvRes.
 * The second field may hold several comma-separated resistances, each optionally a fraction such
 * as 1/2. The system keyboard is suppressed so the keypad is the input path, and a banner ad is
 * loaded in onCreate and destroyed in onDestroy.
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
import com.safedk.android.utils.Logger;

public class Voltage extends AppCompatActivity implements View.OnClickListener {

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
    /**
     * First input field (etfirst), whose value is used as the multiplier in both voltage
     * calculations.
     */
    private EditText current;
    /**
     * Second input field (etsecond), holding one or more comma-separated values.
     */
    private EditText resistance;
    private TextView tvRes;
    private Button btnDiv;
    private Button btnPartial,btnTotal,btnComma;
    private MaxAdView maxAdView;
    private AdView adView;
    private LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init runs, because every findViewById in init looks it up.
        setContentView(R.layout.activity_voltage);


        // init has to come before hideSoftKeyboard, which uses the current and resistance fields
        // that init assigns.
        init();
        hideSoftKeyboard();

        ActionBar supportActionBar = getSupportActionBar();
        //Set up back button on the toolbar
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        this.setTitle("Voltage");

        loadBannerAds();
    }

    private void init(){
        adContainer = findViewById(R.id.banner_container);
        current = findViewById(R.id.etfirst);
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

    private void hideSoftKeyboard(){
        // Hide soft keyboard when user select edit text
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // On API 21 and up, the fields can still take focus and show a cursor, but the system
            // keyboard does not open, so only the keypad buttons enter text.
            resistance.setShowSoftInputOnFocus(false);
            current.setShowSoftInputOnFocus(false);
        }
        else {
            // On older versions, making the text selectable is used instead to keep the fields
            // interactive without relying on the soft input setting.
            resistance.setTextIsSelectable(true);
            current.setTextIsSelectable(true);
        }
    }


    @Override
    public void onClick(View v) {
        // Views are matched by reference against the buttons bound in init, so a view not bound
        // there falls through every branch and does nothing.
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
            // Any parse failure is shown as a toast instead of crashing, for example an empty
            // second field, a lone "1/", or a comma in the first field.
            try {
                partialVoltage();
            }catch(Exception e){
                Toast.makeText(getApplicationContext(), "Value is not valid!",Toast.LENGTH_SHORT).show();
            }
        } else if (v == btnTotal) {
            try {
                totalVoltage();
            }catch(Exception e){
                Toast.makeText(getApplicationContext(), "Value is not valid!",Toast.LENGTH_SHORT).show();
            }
        } else if (v == btnPoint) {
            add_string_break(".");
        } else if (v == btnReset) {
            // Reset clears both inputs and the result, but leaves focus and selection alone.
            resistance.setText("");
            current.setText("");
            tvRes.setText("");
        } else if (v == btnDel) {
            add_string_break("del");
        } else if (v == btnComma) {
            add_string_break(",");
        }
    }

    public void add_string_break(String newString) {


        // Defaults to the first field, so typing goes there when neither field has focus.
        EditText focusedEditText = findViewById(R.id.etfirst);
        // check the one with focus

        EditText fe1=findViewById(R.id.etfirst);
        if (fe1.hasFocus())
        {
            focusedEditText = findViewById(R.id.etfirst);
        }

        // Checked after the first field, so if both somehow reported focus, the second would win.
        EditText fe2=findViewById(R.id.etsecond);
        if (fe2.hasFocus())
        {
            focusedEditText = findViewById(R.id.etsecond);
        }


        int new_selection = focusedEditText.getSelectionStart();


        // A negative selection start means there is no cursor, so the text is inserted at the end.
        if (new_selection < 0) {
            new_selection = focusedEditText.getText().toString().length();
        }

        // Every token except "del" is one character long, so after insertion the cursor moves
        // forward by one. For example, "12" with the cursor at 1 plus "5" becomes "152" with the
        // cursor at 2.
        if (newString != "del") {
            String value = focusedEditText.getText().toString();
            String front = value.substring(0, new_selection);
            String back = value.substring(new_selection, value.length());
            focusedEditText.setText(front + newString + back);
            new_selection += 1;
            focusedEditText.setSelection(new_selection);
        } else {
            String value = focusedEditText.getText().toString();
            // Deletes the character before the cursor. At position 0, front is empty and back is
            // the whole string, so the text is unchanged and the cursor stays at 0.
            String front = value.substring(0, Math.max(new_selection - 1, 0));
            String back = value.substring(new_selection, value.length());
            focusedEditText.setText(front + back);
            focusedEditText.setSelection(Math.max(new_selection - 1, 0));
        }
    }


    public void totalVoltage()
    {
        String a = current.getText().toString();
        // An empty field counts as 0, so a blank input gives 0.0 rather than a parse error.
        if (a.equals("")) a = "0";

        String t = resistance.getText().toString();
        if (t.equals("")) t = "0";

        // Each comma-separated part is parsed on its own. For "10,1/2" the parts are 10 and 0.5,
        // which sum to 10.5.
        String[] res_array = t.split(",");
        int res_array_length = res_array.length;

        double[] new_res_array = new double[res_array_length];
        for (int i = 0; i < res_array_length; i++)
            new_res_array[i] = str_double(res_array[i]);


        double total_res=0;
        for (int i = 0; i < res_array_length; i++)
        {

            total_res+=new_res_array[i];
        }

        // The first field is multiplied by the sum of all parts. With 2 and "10,1/2", this gives 2
        // × 10.5 = 21.0.
        double total_vol = str_double(a) * total_res;

        // Rounds to three decimals: 2.34567 × 1000 = 2345.67, which rounds to 2346 and then
        // becomes 2.346.
        total_vol=((double)Math.round(total_vol*1000)/1000);

        tvRes.setText(String.valueOf(total_vol));
    }


    public void partialVoltage()
    {
        String e= current.getText().toString();
        // Only the first field gets the empty-to-0 default here. An empty second field splits into
        // one empty part, which fails to parse and reaches the toast in onClick.
        if (e.equals("")) e = "0";
        else e = current.getText().toString();

        double volt = str_double(e);

        String t = resistance.getText().toString();
        String[] res_array = t.split(",");
        int res_array_length = res_array.length;

        double[] new_res_array = new double[res_array_length];
        for (int i = 0; i < res_array_length; i++)
            new_res_array[i] = str_double(res_array[i]);


        double v=0;
        String total = "";
        // Each part is multiplied by the first field separately and rounded to three decimals,
        // then the results are joined with commas. For example, 2 and "10,1/2" give "20.0,1.0".
        for (int i = 0; i < res_array_length; i++)
        {
            v = new_res_array[i] * volt;
            v=((double)Math.round(v*1000)/1000);
            if (total.length() > 0 )
                total+=",";

            total+=v;
        }

        tvRes.setText(String.valueOf(total));
    }


    /**
     * Converts a plain number or a fraction "a/b" to a double. A division by zero yields Infinity
     * or NaN instead of an exception. A malformed number throws NumberFormatException, which the
     * callers leave to onClick.
     */
    public Double str_double( String str){

        Double x= 0.0;
        if (!str.contains("/"))
        {
            x=Double.parseDouble(str);
        }
        else
        {
            // Only the first two slash-separated parts are used, so "1/2/4" evaluates as 0.5. If
            // nothing follows the slash, num[1] does not exist and the access throws.
            String[] num = str.split("[/]");
            x= Double.parseDouble(num[0])/Double.parseDouble(num[1]);
        }
        return x;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_formula, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.formula:
                // The formula menu item opens FormulaVoltage through launchActivity.
                launchActivity(this,new Intent(getApplicationContext(), FormulaVoltage.class));
                break;
            case android.R.id.home:
                // The toolbar's up arrow, enabled in onCreate, behaves like the system back
                // button.
                onBackPressed();
                break;
        }

        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    private void loadBannerAds(){

        try {
            maxAdView = findViewById(R.id.applovin_banner);
            // Only onAdLoaded acts: it reveals the banner view once an ad arrives. Every other
            // callback is left empty, so a failed load simply leaves the view as the layout set
            // it.
            maxAdView.setListener(new MaxAdViewAdListener() {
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

                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }
            });
            // The load starts at creation time and results come back through the listener above.
            maxAdView.loadAd();
        }catch (Exception e){
            // Any failure while setting up the banner is logged and swallowed, so the calculator
            // still works without an ad.
            e.printStackTrace();
        }
    }

    /**
     * A static helper that writes a debug log line, then starts the intent from the given
     * activity.
     */
    public static void launchActivity(Voltage activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/galdevex/electriccircuitcalc/activities/Voltage;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored rather than passed to startActivity.
        if (intent == null) return;
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
