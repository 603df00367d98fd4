/*
 * Runs a screen whose four number fields are tied by the ratio r1/r2 = r3/r4: the user fills
 * exactly three, and the fourth is computed and shown in the result view. Input comes from an
 * on-screen digit pad wired in onCreate. onClick sends digits and delete to add_string_break,
 * clears the fields on reset, opens a store page, or calls transform_turns. transform_turns picks
 * one of four cases by which field is empty and passes the parsed values to the matching calculate
 * method. A banner ad is loaded at start and released in onDestroy.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.content.Intent;
import android.net.Uri;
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
import com.safedk.android.utils.Logger;

public class Transformer extends AppCompatActivity implements View.OnClickListener {

    private Button btnComma, btnDel, btnMoreApps, button0,
            button1, button2, button3, button4, button5, button6, button7, button8, button9
            , btnPoint, btnTotal, btnReset;
    private EditText r1, r2, r3, r4;
    private Button total;
    private TextView result;
    private MaxAdView maxAdView;
    private AdView adView;
    private LinearLayout adContainer;

    /**
     * Buttons are told apart by identity against the references assigned in onCreate.
     */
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
            r1.setText("");
            r2.setText("");
            r3.setText("");
            r4.setText("");
            result.setText("");
        } else if (v == btnDel) {
            add_string_break("del");
        }
        else if (v == btnMoreApps) {
            // Opens a store listing through ACTION_VIEW, routed through launchActivity.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            launchActivity(Transformer.this, intent);
        }
        else if (v == btnTotal) {

            // transform_turns shows its own number-parsing errors as toasts; any other exception
            // is only printed.
            try {
                transform_turns();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transformer);

        r1 = findViewById(R.id.c1);
        r2 = findViewById(R.id.c2);
        r3 = findViewById(R.id.c3);
        r4 = findViewById(R.id.c4);
        result = findViewById(R.id.tvResult);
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
        // In this layout the calculate button uses the id partial.
        btnTotal = findViewById(R.id.partial);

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

        // Runs after the four fields are found, since it configures them.
        hideSoftKeyboard();
        ActionBar bar = getSupportActionBar();
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        setTitle("Transformer (No. of Turns)");

        loadBannerAds();
    }

    private void loadBannerAds() {
        try {

            maxAdView = findViewById(R.id.applovin_banner);
            // The banner becomes visible only after an ad loads; failure callbacks do nothing.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts like the back button before the superclass also sees the item.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    private void hideSoftKeyboard() {
        // From API 21 a focused field keeps its cursor without raising the system keyboard; older
        // versions turn text selection off instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            r1.setShowSoftInputOnFocus(false);
            r2.setShowSoftInputOnFocus(false);
            r3.setShowSoftInputOnFocus(false);
            r4.setShowSoftInputOnFocus(false);
        } else {
            r1.setTextIsSelectable(false);
            r2.setTextIsSelectable(false);
            r3.setTextIsSelectable(false);
            r4.setTextIsSelectable(false);
        }
    }


    /**
     * Works like StarDelta.add_string_break across four fields: inserts at the cursor of the
     * focused field among c1 to c4, defaulting to c1, or removes the character before the cursor
     * on "del". Example: "40" with the cursor at 2 and "." becomes "40." with the cursor at 3.
     */
    public void add_string_break(String btn_value) {
        EditText edit_text = findViewById(R.id.c1);
        if (findViewById(R.id.c1).hasFocus()) {
            edit_text = findViewById(R.id.c1);
        } else if (findViewById(R.id.c2).hasFocus()) {
            edit_text = findViewById(R.id.c2);
        } else if (findViewById(R.id.c3).hasFocus()) {
            edit_text = findViewById(R.id.c3);
        } else if (findViewById(R.id.c4).hasFocus()) {
            edit_text = findViewById(R.id.c4);
        }

        int cursorPosition = edit_text.getSelectionStart();
        // With no cursor, input is appended at the end of the text.
        if (cursorPosition < 0) {
            cursorPosition = edit_text.getText().toString().length();
        }

        if (btn_value != "del") {
            String old_values = edit_text.getText().toString();
            edit_text.setText(old_values.substring(0, cursorPosition) + btn_value + old_values.substring(cursorPosition, old_values.length()));
            cursorPosition = cursorPosition + 1;
            edit_text.setSelection(cursorPosition);
        } else {
            String old_values = edit_text.getText().toString();
            edit_text.setText(old_values.substring(0, Math.max(cursorPosition - 1, 0)) + old_values.substring(cursorPosition, old_values.length()));
            // A delete at position 0 rebuilds the same text and leaves the cursor at 0.
            edit_text.setSelection(Math.max(cursorPosition - 1, 0));
        }

    }

    /**
     * Scratch values that transform_turns overwrites on each run; nothing else in this class reads
     * them.
     */
    double solution;
    double valueA;
    double valueB;
    double valueC;


    /**
     * Solves r1/r2 = r3/r4 for whichever single field is empty. If all four are filled, the user
     * is asked to leave one empty; with two or more empty, the last branch shows the invalid-input
     * toast. The checks run in a fixed order, but with exactly one field empty only one of them
     * can match. A zero divisor gives Infinity or NaN instead of a toast.
     */
    public void transform_turns() {

        if (!(r1.getText().toString().equals("")) && !(r2.getText().toString().equals(""))
                && !(r3.getText().toString().equals("")) && !(r4.getText().toString().equals("")))
        {
            Toast.makeText(this, R.string.leave_one_field_empty, Toast.LENGTH_LONG).show();
        }
        else {


            // Case where r4 is empty: r4 = r3 / r1 * r2. Example: r1 = 2, r2 = 4 and r3 = 10 give
            // 20, since 2/4 = 10/20.
            if (!r1.getText().toString().equals("") && !r2.getText().toString().equals("") && !r3.getText().toString().equals(""))
            {
                try {
                    valueA = Double.parseDouble(r3.getText().toString());
                    valueB = Double.parseDouble(r2.getText().toString());
                    valueC = Double.parseDouble(r1.getText().toString());
                    // calculateFirst receives r1, r3 and r2 in that order, so c2 / c1 * c3 works
                    // out to r3 / r1 * r2.
                    solution = calculateFirst(valueC, valueA, valueB);
                    result.setText(String.valueOf(solution));
                } catch (NumberFormatException nfe) {
                    Toast.makeText(this,R.string.invalid_input,Toast.LENGTH_LONG).show();
                }
            } else if (!r4.getText().toString().equals("") && !r2.getText().toString().equals("") && !r1.getText().toString().equals(""))
            {
                // Case where r3 is empty: calculateSecond gets r4, r1 and r2 and returns r1 / r2 *
                // r4.
                try {
                    valueA = Double.parseDouble(r4.getText().toString());
                    valueB = Double.parseDouble(r2.getText().toString());
                    valueC = Double.parseDouble(r1.getText().toString());
                    solution = calculateSecond(valueA, valueC, valueB);
                    result.setText(String.valueOf(solution));
                } catch (NumberFormatException nfe) {
                    Toast.makeText(this,R.string.invalid_input,Toast.LENGTH_LONG).show();
                }
            } else if (!r3.getText().toString().equals("") && !r4.getText().toString().equals("") && !r2.getText().toString().equals(""))
            {
                // Case where r1 is empty: calculateThird gets r4, r3 and r2 and returns r3 / r4 *
                // r2. This case and the next append V to the result.
                try {
                    valueA = Double.parseDouble(r4.getText().toString());
                    valueB = Double.parseDouble(r3.getText().toString());
                    valueC = Double.parseDouble(r2.getText().toString());
                    solution = calculateThird(valueA, valueB, valueC);
                    result.setText(String.valueOf(solution) + "V");
                } catch (NumberFormatException nfe) {
                    Toast.makeText(this,R.string.invalid_input,Toast.LENGTH_LONG).show();
                }
            } else if (!r3.getText().toString().equals("") && !r1.getText().toString().equals("") && !r4.getText().toString().equals(""))
            {
                // Case where r2 is empty: calculateFourth gets r4, r3 and r1 and returns r1 / r3 *
                // r4.
                try {
                    valueA = Double.parseDouble(r1.getText().toString());
                    valueB = Double.parseDouble(r4.getText().toString());
                    valueC = Double.parseDouble(r3.getText().toString());
                    solution = calculateFourth(valueB, valueC, valueA);
                    result.setText(String.valueOf(solution) + "V");
                } catch (NumberFormatException nfe) {
                    Toast.makeText(this,R.string.invalid_input,Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                // Reached when two or more fields are empty.
                Toast.makeText(this,R.string.invalid_input,Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Logs a fixed message through Logger, then starts the intent from the given activity unless
     * the intent is null.
     */
    public static void launchActivity(Transformer activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/galdevex/electriccircuitcalc/activities/Transformer;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        activity.startActivity(intent);
    }

    /**
     * Each calculate method only divides and then multiplies; which field it solves for depends
     * entirely on the argument order chosen in transform_turns.
     */
    public double calculateFirst(double c1, double c2, double c3) {
        return c2 / c1 * c3;
    }

    public double calculateSecond(double c1, double c2, double c3) {
        return c2 / c3 * c1;
    }

    public double calculateFourth(double c1, double c2, double c3) {
        return c3 / c2 * c1;
    }

    public double calculateThird(double c1, double c2, double c3) {
        return c2 / c1 * c3;
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
