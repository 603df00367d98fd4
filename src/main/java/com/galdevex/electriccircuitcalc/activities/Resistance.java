/*
 * Adds resistances listed with commas in one field, either in series or in parallel, using an
 * on-screen keypad for input. Keys go through onClick. Characters are inserted at the cursor by
 * add_string_break, and the series and parallel buttons parse each entry with str_double, which
 * also accepts a fraction such as 3/4. Results are rounded to three decimals and shown in tvRes. A
 * failed parse is caught in onClick and reported with a toast. A menu item opens a formula screen.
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

public class Resistance extends AppCompatActivity implements View.OnClickListener {
    /**
     * resistance is the only input field. Its entries are separated by commas and may be
     * fractions.
     */
    private EditText resistance, current;
    private TextView tvRes;
    private Button button0, button1, button2, button3, button4, button5, button6,button7,button8,button9, btnComma;
    private Button btnDiv;
    private Button btnPoint;
    private Button btnReset;
    private Button btnDel;
    private Button btnSeries, btnParallel;
    private Button btnMoreApps;
    private AdView adView;
    private MaxAdView maxAdView;
    private LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resistance);
        init();
        // hideSoftKeyboard must follow init, because init assigns the resistance field that it
        // configures.
        hideSoftKeyboard();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Resistance");
        loadBannerAds();

    }

    private void init(){
        adContainer=findViewById(R.id.banner_container);
        resistance=findViewById(R.id.etx1);
        tvRes=findViewById(R.id.tvResult);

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
        btnSeries = findViewById(R.id.series);
        btnParallel = findViewById(R.id.parallel);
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
        btnSeries.setOnClickListener(this);
        btnParallel.setOnClickListener(this);
        btnMoreApps.setOnClickListener(this);
        btnComma.setOnClickListener(this);
    }

    private void hideSoftKeyboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resistance.setShowSoftInputOnFocus(false);
        } else {
            resistance.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == button0) {
            add_string_break("0");
        }
        else if (v == button1) {
            add_string_break("1");
        }
        else if (v == button2) {
            add_string_break("2");
        }
        else if (v == button3) {
            add_string_break("3");
        }
        else if (v == button4) {
            add_string_break("4");
        }
        else if (v == button5) {
            add_string_break("5");
        }
        else if (v == button6) {
            add_string_break("6");
        }
        else if (v == button7) {
            add_string_break("7");
        }
        else if (v == button8) {
            add_string_break("8");
        }
        else if (v == button9) {
            add_string_break("9");
        }
        else if(v == btnDiv){
            // The divide key inserts "/", which str_double reads as a fraction inside a single
            // entry.
            add_string_break("/");
        }
        else if(v == btnSeries){
            // A parse error in any entry shows up here as a toast, and the previous result stays
            // on screen.
            try {
                totalSeries();
            }
            catch (Exception ex){
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
            }
        }
        else if(v == btnParallel){
            try {
                totalParallel();
            }
            catch (Exception ex){
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
            }
        }
        else if (v == btnPoint) {
            add_string_break(".");
        }
        else if (v == btnReset) {
            resistance.setText("");
            tvRes.setText("");
        }
        else if (v == btnDel) {
            add_string_break("del");
        }
        else if(v == btnComma){
            // The comma separates the entries used by the series and parallel sums.
            add_string_break(",");
        }
    }

    /**
     * Edits the single input field at its cursor. A negative selection start appends at the end,
     * and a key is inserted with the cursor moved one past it. "del" removes the character before
     * the cursor and does nothing at position 0.
     */
    public void add_string_break(String append){
        EditText resistance = findViewById(R.id.etx1);
        if(resistance.hasFocus()){ resistance = findViewById(R.id.etx1);}

        int a = resistance.getSelectionStart() < 0 ? resistance.getText().toString().length() : resistance.getSelectionStart();

        if(append != "del"){
            String full_str = resistance.getText().toString();
            String p1 = full_str.substring(0, a);
            String p2 = full_str.substring(a, full_str.length());

            resistance.setText(p1 + append + p2);
            // a+1 assumes a one-character key, and every inserting key here passes exactly one
            // character.
            resistance.setSelection(a+1);
        }
        else {
            String full_str = resistance.getText().toString();
            String p1 = full_str.substring(0, Math.max(a-1,0));
            String p2 = full_str.substring(a, full_str.length());

            resistance.setText(p1 + p2);
            resistance.setSelection(Math.max(a-1,0));
        }
    }


    /**
     * Adds up every entry, so "10,2/4,5" gives 10 + 0.5 + 5 = 15.5.
     */
    public void totalSeries( ) {

        String temp = resistance.getText().toString();
        // An empty field becomes 0, so the series total shows 0.0 instead of failing to parse.
        if(temp.equals("")) temp = "0";
        // split drops trailing empty pieces, so "10," counts as one entry. An empty piece in the
        // middle, as in "10,,5", fails to parse.
        String[] arr_str = temp.split(",");

        double[] arr = new double[arr_str.length];
        for(int i=0; i<arr_str.length; i++)
            arr[i] = str_double(arr_str[i]);

        double sum = 0;
        for (int i = 0; i <arr_str.length; i++)
            sum += arr[i];

        // Rounds to three decimals: 3.14159 becomes round(3141.59) = 3142, and then 3.142.
        sum = (Math.round(sum * 1000.0)) / (1000.0);
        tvRes.setText(String.valueOf(sum));
    }

    /**
     * Parallel total is the reciprocal of the summed reciprocals, so "10,10" gives 1/(0.1 + 0.1) =
     * 5.0.
     */
    public void totalParallel( ) {

        // This method has no empty-field check, so an empty input throws during parsing and
        // onClick shows the invalid-value toast.
        String[] arr_str = resistance.getText().toString().split(",");

        double[] arr = new double[arr_str.length];
        for(int i=0; i<arr_str.length; i++)
            arr[i] = str_double(arr_str[i]);

        double sum = 0;
        // A zero entry adds Infinity to the sum, which makes the final result 1/Infinity = 0.0.
        for (int i = 0; i <arr_str.length; i++)
            sum += 1.0/arr[i];

        // The reciprocal of the sum is taken first and then rounded to three decimals, just like
        // the series total.
        sum = (Math.round(1 / sum * 1000.0)) / (1000.0);
        tvRes.setText(String.valueOf(sum));
    }

    /**
     * Parses one entry as a plain number or, if it contains "/", as numerator divided by
     * denominator, so "3/4" gives 0.75.
     */
    public Double str_double(String input){
        Double res = 0.0;
        if(!input.contains("/")){
            res = Double.parseDouble(input);
            return res;
        }
        // Only the first two pieces are used. "6/" leaves no second piece and throws, and a zero
        // denominator gives Infinity.
        String[] temp = input.split("[/]");
        Double up = Double.parseDouble(temp[0]);
        Double down = Double.parseDouble(temp[1]);

        return up / down;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_formula, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.formula:
                // Opens the resistance formula screen; the break stops control from reaching the
                // home case.
                Intent intent = new Intent(getApplicationContext(), FormulaResistance.class);
                startActivity(intent);
                break;
            case android.R.id.home:
                // Up navigation acts as Back, and then the superclass result is returned.
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any exception while finding or loading the banner is only logged, so the calculator keeps
     * working without ads.
     */
    private void loadBannerAds() {
        try {
            maxAdView=findViewById(R.id.applovin_banner);

            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // The banner is made visible only after an ad has loaded.
                    maxAdView.setVisibility(View.VISIBLE);
                }


                // The other callbacks leave the banner as it is.
                @Override public void onAdDisplayed(MaxAd ad) {}
                @Override public void onAdHidden(MaxAd ad) {}
                @Override public void onAdClicked(MaxAd ad) {}
                @Override public void onAdLoadFailed(String adUnitId, MaxError error) {}
                @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {}
                @Override public void onAdExpanded(MaxAd ad) {}
                @Override public void onAdCollapsed(MaxAd ad) {}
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
