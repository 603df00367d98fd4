/*
 * Runs a voltage-divider calculator screen with four fields for Vin, Vout, R1 and R2; the user
 * fills any three of them through an on-screen keypad while the system keyboard stays hidden.
 * Keypad clicks go through onClick to add_string_break, which edits whichever field has focus, at
 * its cursor. The calculate button finds the one empty field and calls the formula method that
 * solves for it. That method parses the fields, scales the resistances by the unit spinners and
 * writes the answer to the result label. A banner ad is loaded when the screen is created and
 * destroyed with it.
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
 * The activity is its own click listener, so every keypad button shares the single onClick
 * dispatcher and is told apart by reference comparison.
 */
public class VoltageDiv extends AppCompatActivity implements View.OnClickListener
{

    /**
     * The calculate methods read et2 as R1 and et3 as R2; Vin and Vout hold voltages in volts with
     * no unit scaling.
     */
    private EditText Vin, Vout, et2, et3;
    private TextView tvRes;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, btnPoint,
            btnReset, btnDel, btnComma, btnPartial, btnTotal, btnMoreApps;
    private Button total;
    /**
     * sRin sets the unit of R1 (et2) and sRout sets the unit of R2 (et3); both share one adapter
     * built in init.
     */
    Spinner sRin, sRout;

    /**
     * Kept as a field because the load listener shows it and onDestroy releases it.
     */
    private MaxAdView maxAdView;

    private LinearLayout adContainer;
    private AdView adView;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        // setContentView must run before init, because init looks up every view by id in this
        // layout.
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_voltage_dic );
        init();
        // Runs after init, since it calls methods on the EditText fields that init assigns.
        hideSoftKeyboard();

        ActionBar actionBar = getSupportActionBar();
        // Turns on the up arrow, which onOptionsItemSelected maps to back navigation.
        actionBar.setHomeButtonEnabled( true );
        actionBar.setDisplayHomeAsUpEnabled( true );
        setTitle( "Voltage Divider" );

        loadBannerAds();
    }

    private void loadBannerAds()
    {
        // Any exception thrown while setting up or loading the banner is printed and swallowed, so
        // an ad problem does not stop the calculator from opening.
        try
        {
            maxAdView = findViewById( R.id.applovin_banner );

            maxAdView.setListener( new MaxAdViewAdListener()
            {
                @Override
                public void onAdLoaded( final MaxAd ad )
                {
                    // The banner becomes visible only after an ad has loaded; every other listener
                    // callback leaves it as it is.
                    maxAdView.setVisibility( View.VISIBLE );
                }

                @Override
                public void onAdHidden( final MaxAd ad )
                {
                }

                @Override
                public void onAdClicked( final MaxAd ad )
                {
                }

                @Override
                public void onAdLoadFailed( final String adUnitId, final MaxError error )
                {
                }

                @Override
                public void onAdDisplayed( final MaxAd ad )
                {
                }

                @Override
                public void onAdDisplayFailed( final MaxAd ad, final MaxError error )
                {
                }

                @Override
                public void onAdExpanded( final MaxAd ad )
                {
                }

                @Override
                public void onAdCollapsed( final MaxAd ad )
                {
                }
            } );

            maxAdView.loadAd();
        } catch ( Exception exception )
        {
            exception.printStackTrace();
        }
    }

    /**
     * Binds the views and registers this activity as listener for the digit, point, reset, delete,
     * more-apps and calculate buttons; buttons that are not registered here never reach onClick.
     */
    public void init() {

        Vin = findViewById( R.id.Vin );
        Vout = findViewById( R.id.Vout );
        et2 = findViewById( R.id.etsecond );
        et3 = findViewById( R.id.etthird );
        tvRes = findViewById( R.id.tvResult );
        button0 = findViewById( R.id.btnZero );
        button1 = findViewById( R.id.btnOne );
        button2 = findViewById( R.id.btnTwo );
        button3 = findViewById( R.id.btnThree );
        button4 = findViewById( R.id.btnFour );
        button5 = findViewById( R.id.btnFive );
        button6 = findViewById( R.id.btnSix );
        button7 = findViewById( R.id.btnSeven );
        button8 = findViewById( R.id.btnEight );
        button9 = findViewById( R.id.btnNine );
        btnPoint = findViewById( R.id.btnPoint );
        btnReset = findViewById( R.id.btnReset );
        btnDel = findViewById( R.id.btnDel );
        btnMoreApps = findViewById( R.id.btnMoreApps );
        btnPartial = findViewById( R.id.partial );
        sRin = findViewById( R.id.ohem );
        sRout = findViewById( R.id.miniOhem );

        button0.setOnClickListener( this );
        button1.setOnClickListener( this );
        button2.setOnClickListener( this );
        button3.setOnClickListener( this );
        button4.setOnClickListener( this );
        button5.setOnClickListener( this );
        button6.setOnClickListener( this );
        button7.setOnClickListener( this );
        button8.setOnClickListener( this );
        button9.setOnClickListener( this );
        btnPoint.setOnClickListener( this );
        btnReset.setOnClickListener( this );
        btnDel.setOnClickListener( this );
        btnMoreApps.setOnClickListener( this );
        btnPartial.setOnClickListener( this );

        // The unit labels in R.array.runits must match the switch cases in the calculate methods
        // ("Ω", "KΩ", "MΩ"); any other label leaves the value unscaled.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource( this,
                R.array.runits, R.layout.spinner_row );
        adapter.setDropDownViewResource( R.layout.spinner_dropdown_item );
        sRin.setAdapter( adapter );
        sRout.setAdapter( adapter );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // The up arrow acts like the back button, and the call still falls through to the
        // superclass result.
        if ( item.getItemId() == android.R.id.home ) {
            onBackPressed();
        }
        return super.onOptionsItemSelected( item );
    }

    private void hideSoftKeyboard() {
        // From API 21 the fields keep focus and a cursor without opening the system keyboard, so
        // input comes only from the on-screen keypad; older versions only make the text
        // selectable.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {

            Vout.setShowSoftInputOnFocus( false );
            Vin.setShowSoftInputOnFocus( false );
            et2.setShowSoftInputOnFocus( false );
            et3.setShowSoftInputOnFocus( false );
        } else {

            Vout.setTextIsSelectable( true );
            Vin.setTextIsSelectable( true );
            et2.setTextIsSelectable( true );
            et3.setTextIsSelectable( true );

        }
    }

    @Override
    public void onClick( View v ) {

        if ( v == button0 ) {
            add_string_break( "0" );
        } else if ( v == button1 ) {
            add_string_break( "1" );
        } else if ( v == button2 ) {
            add_string_break( "2" );
        } else if ( v == button3 ) {
            add_string_break( "3" );
        } else if ( v == button4 ) {
            add_string_break( "4" );
        } else if ( v == button5 ) {
            add_string_break( "5" );
        } else if ( v == button6 ) {
            add_string_break( "6" );
        } else if ( v == button7 ) {
            add_string_break( "7" );
        } else if ( v == button8 ) {
            add_string_break( "8" );
        } else if ( v == button9 ) {
            add_string_break( "9" );
        } else if ( v == btnPoint ) {
            add_string_break( "." );
        } else if ( v == btnReset ) {
            // Reset clears all four inputs and the result but leaves the unit spinners as they
            // are.
            Vin.setText( "" );
            Vout.setText( "" );
            et2.setText( "" );
            et3.setText( "" );
            tvRes.setText( "" );

        } else if ( v == btnDel ) {
            add_string_break( "del" );
        } else if ( v == btnMoreApps ) {

        } else if ( v == btnPartial ) {
            // If all four fields are filled there is nothing to solve, so the user is asked to
            // leave one empty.
            if ( !et2.getText().toString().equals( "" ) && !et3.getText().toString().equals( "" )
                    && !Vin.getText().toString().equals( "" ) && !Vout.getText().toString().equals( "" )) {

                Toast.makeText( this, getString( R.string.leave_one_field_empty ), Toast.LENGTH_SHORT ).show();

            } else {
                // Each of the four checks needs exactly one specific field empty and the other
                // three filled, so at most one formula runs. With two or more fields empty, no
                // branch matches and nothing is shown.
                if ( !et2.getText().toString().equals( "" ) && !et3.getText().toString().equals( "" )
                        && !Vin.getText().toString().equals( "" ) && Vout.getText().toString().equals( "" ) ) {
                    // A field holding only "." or otherwise unparsable text makes parseDouble
                    // throw; the click then shows the "Invalid input" toast.
                    try {
                        calculateVout();
                    } catch ( Exception e ) {
                        Toast.makeText( this, getString( R.string.invalid_input ), Toast.LENGTH_SHORT ).show();
                        return;
                    }
                }

                // R1 missing: solved from Vin, Vout and R2.
                if ( et2.getText().toString().equals( "" ) && !et3.getText().toString().equals( "" )
                        && !Vin.getText().toString().equals( "" ) && !Vout.getText().toString().equals( ""  ) ) {
                    try {
                        calculateR1();
                    } catch ( Exception e ) {
                        Toast.makeText( this, getString( R.string.invalid_input ), Toast.LENGTH_SHORT ).show();
                        return;
                    }

                }

                // R2 missing: solved from Vin, Vout and R1.
                if ( !et2.getText().toString().equals( "" ) && et3.getText().toString().equals( "" )
                        && !Vin.getText().toString().equals( "" ) && !Vout.getText().toString().equals( ""  ) ) {

                    try {
                        calculateR2();
                    } catch ( Exception e ) {
                        Toast.makeText( this, getString( R.string.invalid_input ), Toast.LENGTH_SHORT ).show();
                        return;
                    }
                }

                // Vin missing: solved from Vout, R1 and R2.
                if ( !et2.getText().toString().equals( "" ) && !et3.getText().toString().equals( "" )
                        && Vin.getText().toString().equals( "" ) && !Vout.getText().toString().equals( ""  )) {

                    try {
                        calculateVin();
                    } catch ( Exception e ) {
                        Toast.makeText( this, getString( R.string.invalid_input ), Toast.LENGTH_SHORT ).show();
                    }

                }
            }
        }
    }

    /**
     * Inserts data at the cursor of the focused input field, or deletes one character before the
     * cursor when data is "del". If no field has focus, the R2 field (etthird) is edited.
     */
    public void add_string_break( String data ) {
        EditText editText = findViewById( R.id.etthird );

        if ( findViewById( R.id.etthird ).hasFocus() ) {
            editText = findViewById( R.id.etthird );
        } else if ( findViewById( R.id.etsecond ).hasFocus() ) {
            editText = findViewById( R.id.etsecond );
        } else if ( findViewById( R.id.Vin ).hasFocus() ) {
            editText = findViewById( R.id.Vin );
        } else if ( findViewById( R.id.Vout ).hasFocus() ) {
            editText = findViewById( R.id.Vout );
        }

        int startSelection = editText.getSelectionStart();
        // A negative selection start means the field has no cursor, so the text is added at the
        // end.
        if ( startSelection < 0 ) {
            startSelection = editText.getText().toString().length();
        }

        if ( data != "del" ) {
            String string1 = editText.getText().toString();
            // The text is split at the cursor and the new character placed between the parts. For
            // example, "12" with the cursor at 1 and data "5" becomes "152" with the cursor moved
            // to 2.
            String string2 = string1.substring( 0, startSelection );
            String string3 = string1.substring( startSelection, string1.length() );
            String string_result = string2 + data + string3;
            editText.setText( string_result );
            startSelection += 1;
            editText.setSelection( startSelection );

        } else {
            String string1 = editText.getText().toString();
            String string3 = string1.substring( startSelection, string1.length() );
            // Removes the character just before the cursor. For example, "120" with the cursor at
            // 2 becomes "10" with the cursor at 1; at position 0 nothing is removed.
            String string_result = string1.substring( 0, Math.max( startSelection - 1, 0 ) ) + string3;
            editText.setText( string_result );
            startSelection = Math.max( startSelection - 1, 0 );
            editText.setSelection( startSelection );
        }
    }

    /**
     * Vout = Vin·R2/(R1+R2) after both resistances are scaled to ohms. For example, Vin 12, R1 10
     * KΩ and R2 5 KΩ give 12·5000/15000 = 4.0, shown as "Vout : 4.0V".
     */
    private void calculateVout() {
        double R1 = Double.parseDouble( et2.getText().toString() );
        double R2 = Double.parseDouble( et3.getText().toString() );
        // This local variable shadows the field of the same name, so the field is reached through
        // this.Vin.
        double Vin = Double.parseDouble( this.Vin.getText().toString() );
        String minor = sRin.getSelectedItem().toString();
        String major = sRout.getSelectedItem().toString();

        // Multiplies R1 by the factor for the unit chosen in sRin; the "Ω" case leaves the value
        // as it is.
        switch ( minor ) {
            case "\u2126":
                R1 *= 1;
                break;
            case "K\u2126":
                R1 *= 1e3;
                break;
            case "M\u2126":
                R1 *= 1e6;
                break;
            default:
                break;
        }
        switch ( major ) {
            case "\u2126":
                R2 *= 1;
                break;
            case "K\u2126":
                R2 *= 1e3;
                break;
            case "M\u2126":
                R2 *= 1e6;
                break;
            default:
                break;
        }

        // Because the ratio uses both resistances in ohms, the result does not depend on which
        // units the user picked, as long as both are scaled.
        double Vout = Vin * ( R2 / ( R1 + R2 ) );
        tvRes.setText( "Vout : " + String.valueOf( Vout ) + "V");

    }

    /**
     * R1 = Vin·R2/Vout − R2, with R2 scaled to ohms by sRout and the answer always given in ohms,
     * whatever sRin shows. For example, Vin 12, Vout 4 and R2 5 Ω give 12·5/4 − 5 = 10.0.
     */
    private void calculateR1() {
        double Vout = Double.parseDouble( this.Vout.getText().toString() );
        double R2 = Double.parseDouble( et3.getText().toString() );
        double Vin = Double.parseDouble( this.Vin.getText().toString() );

        String major = sRout.getSelectedItem().toString();

        switch ( major ) {
            case "\u2126":
                R2 *= 1;
                break;
            case "K\u2126":
                R2 *= 1e3;
                break;
            case "M\u2126":
                R2 *= 1e6;
                break;
            default:
                break;
        }

        // Double division does not throw, so a Vout of 0 gives Infinity or NaN in the result label
        // rather than the invalid-input toast.
        double R1 = Vin * R2 / Vout - R2;
        tvRes.setText( "R1 : " + String.valueOf( R1 ) + "\u2126");
    }

    /**
     * R2 = R1/(Vin/Vout − 1), with R1 scaled to ohms by sRin and the answer given in ohms. For
     * example, Vin 12, Vout 4 and R1 10 KΩ give 10000/(3 − 1) = 5000.0.
     */
    private void calculateR2() {
        double Vout = Double.parseDouble( this.Vout.getText().toString() );
        double R1 = Double.parseDouble( et2.getText().toString() );

        double Vin = Double.parseDouble( this.Vin.getText().toString() );
        String major = sRin.getSelectedItem().toString();

        switch ( major ) {
            case "\u2126":
                R1 *= 1;
                break;
            case "K\u2126":
                R1 *= 1e3;
                break;
            case "M\u2126":
                R1 *= 1e6;
                break;
            default:
                break;
        }

        // When Vout equals Vin the denominator is zero, and the double division yields Infinity
        // instead of throwing.
        double R2 = R1 / ( ( Vin/Vout ) - 1 );
        tvRes.setText( "R2 : " + String.valueOf( R2 ) + "\u2126");
    }

    /**
     * Vin = Vout·(R1+R2)/R2 after both resistances are scaled to ohms. For example, Vout 4, R1 10
     * KΩ and R2 5 KΩ give 4·15000/5000 = 12.0.
     */
    private void calculateVin()
    {
        double Vout = Double.parseDouble( this.Vout.getText().toString() );
        double R1 = Double.parseDouble( et2.getText().toString() );
        double R2 = Double.parseDouble( et3.getText().toString() );
        String minor = sRin.getSelectedItem().toString();
        String major = sRout.getSelectedItem().toString();

        switch ( minor )
        {
            case "\u2126":
                R1 *= 1;
                break;

            case "K\u2126":
                R1 *= 1e3;
                break;

            case "M\u2126":
                R1 *= 1e6;
                break;

            default:
                break;
        }

        switch ( major )
        {
            case "\u2126":
                R2 *= 1;
                break;

            case "K\u2126":
                R2 *= 1e3;
                break;

            case "M\u2126":
                R2 *= 1e6;
                break;

            default:
                break;
        }

        // An R2 of zero makes this division yield Infinity or NaN rather than an exception.
        double Vin = Vout * ( ( R1 + R2 ) / R2 );
        tvRes.setText( "Vin : " + String.valueOf( Vin ) + "V");
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
