/*
 * Main menu screen of a circuit-calculator app. init binds every calculator card and registers the
 * activity as their shared click listener; onClick then starts the calculator screen for the
 * tapped card. On creation, persisted TinyDB flags pick at most one startup dialog: a new-app
 * notice, a new-version notice, a feedback request or a rating prompt. Each flag is cleared once
 * its dialog is shown, and a banner ad load is started. Back presses are tracked by persisted
 * flags that switch between an exit dialog, which loads a native ad, and a rating dialog. The
 * AlertDialog helpers share the rateDialog field, so their listeners close whichever dialog was
 * built last.
 */
package com.galdevex.electriccircuitcalc;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.galdevex.electriccircuitcalc.activities.Ac_Power;
import com.galdevex.electriccircuitcalc.activities.AirCore_Inductor;
import com.galdevex.electriccircuitcalc.activities.AstableMultiVibrator;
import com.galdevex.electriccircuitcalc.activities.CapacitiveReactance;
import com.galdevex.electriccircuitcalc.activities.CeramicCapacitor;
import com.galdevex.electriccircuitcalc.activities.Current;
import com.galdevex.electriccircuitcalc.activities.CurrentDiv;
import com.galdevex.electriccircuitcalc.activities.Decibel;
import com.galdevex.electriccircuitcalc.activities.Deltastar;
import com.galdevex.electriccircuitcalc.activities.DirectCurrentPower;
import com.galdevex.electriccircuitcalc.activities.Formula;
import com.galdevex.electriccircuitcalc.activities.Impedence;
import com.galdevex.electriccircuitcalc.activities.InductiveReactance;
import com.galdevex.electriccircuitcalc.activities.InvertingAmp;
import com.galdevex.electriccircuitcalc.activities.LEDresistor;
import com.galdevex.electriccircuitcalc.activities.LRC;
import com.galdevex.electriccircuitcalc.activities.LRFilters;
import com.galdevex.electriccircuitcalc.activities.MicroStrip;
import com.galdevex.electriccircuitcalc.activities.MicroStrip_Width;
import com.galdevex.electriccircuitcalc.activities.MonostableTimer;
import com.galdevex.electriccircuitcalc.activities.NonInverting_Amp;
import com.galdevex.electriccircuitcalc.activities.OhmsLaw;
import com.galdevex.electriccircuitcalc.activities.Opamp_slewrate;
import com.galdevex.electriccircuitcalc.activities.PCBTraceWidth;
import com.galdevex.electriccircuitcalc.activities.ParallelCapacitor;
import com.galdevex.electriccircuitcalc.activities.ParallelResistors;
import com.galdevex.electriccircuitcalc.activities.Parallel_PlateCapc;
import com.galdevex.electriccircuitcalc.activities.Polyester_cap;
import com.galdevex.electriccircuitcalc.activities.RMS;
import com.galdevex.electriccircuitcalc.activities.Resistance;
import com.galdevex.electriccircuitcalc.activities.Resistivity;
import com.galdevex.electriccircuitcalc.activities.ResonanceFrequency;
import com.galdevex.electriccircuitcalc.activities.RippleVoltage;
import com.galdevex.electriccircuitcalc.activities.SMDresistor;
import com.galdevex.electriccircuitcalc.activities.SeriesCapacitor;
import com.galdevex.electriccircuitcalc.activities.SeriesResistors;
import com.galdevex.electriccircuitcalc.activities.Spiral_Inductor;
import com.galdevex.electriccircuitcalc.activities.StarDelta;
import com.galdevex.electriccircuitcalc.activities.Transformer;
import com.galdevex.electriccircuitcalc.activities.Voltage;
import com.galdevex.electriccircuitcalc.activities.VoltageDiv;
import com.galdevex.electriccircuitcalc.activities.Voltage_Regulator;
import com.galdevex.electriccircuitcalc.activities.WaveGuide;
import com.galdevex.electriccircuitcalc.activities.ZenerDiode;
import com.galdevex.electriccircuitcalc.utils.Constants;
import com.galdevex.electriccircuitcalc.utils.TinyDB;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Persisted key-value store created in init. Every flag read in this class, including the
     * back-press keys, goes through it, so it must exist before any click, menu or back-press
     * handler runs.
     */
    private TinyDB tinyDB;
    /**
     * These hold key names, not flag values. onBackPressed stores its two-step sequence under
     * these keys, so renaming either string resets that sequence for existing installs.
     */
    private String firstTime = "First";
    private String secondTime = "Second";
    /**
     * Each card is assigned in init and compared by reference in onClick. A field that init never
     * assigns stays null and can never match a clicked view.
     */
    private CardView _cvFirst, _cvSecond, _cvThird, formula, lrFilter, parallelResistors, seriesCapacitors, parallelCapacitors, seriesResistors, ohmsLaw, DCPower, rippleV, spiralInductor, rms, micro, micro_width, waveguide, transformer, inverting, non_inverting, zener, aircore, inductive, capacitive, currentDiv, voltageDiv, resonance, lrc, deltastar, stardelta, opamp, led, monostable, voltage_regulator, ac_power, pcb, smd, resistivity, db, cap, impedance, ceramic, polyster, astable;
    private ImageView ivAds;
    private LinearLayout adContainer;
    /**
     * Holds the AlertDialog most recently built by showRateDialogOnly, showRateDialog, WelcomeMsg
     * or NewNativeAds. Their listeners read this field when a click happens, so they cancel or
     * dismiss whichever of these dialogs was created last.
     */
    public AlertDialog rateDialog;
    /**
     * Receives the layout inflated in inflateAd, so its views can be looked up and registered with
     * the ad.
     */
    private LinearLayout ladView;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private AdView adView;
    private final String TAG = "NativeAdActivity".getClass().getSimpleName();
    /**
     * Banner view bound in loadBannerAds. Its listener reveals it once an ad has loaded.
     */
    private MaxAdView maxAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before init and loadBannerAds, because both look up their views
        // in the layout it inflates; before it runs, findViewById returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        loadBannerAds();
    }

    /**
     * Binds every card, attaches the activity as the single click listener for all of them, and
     * creates the TinyDB store. It then runs the startup-dialog selection below, which reads and
     * clears persisted flags.
     */
    private void init() {
        _cvFirst = findViewById(R.id.cvfirst);
        _cvSecond = findViewById(R.id.cvsecond);
        _cvThird = findViewById(R.id.cvthird);
        lrFilter = findViewById(R.id.cvFifth);
        formula = findViewById(R.id.cvfourth);
        parallelResistors = findViewById(R.id.cvSixth);
        seriesCapacitors = findViewById(R.id.cvSeventh);
        parallelCapacitors = findViewById(R.id.cvEigth);
        seriesResistors = findViewById(R.id.cvNinth);
        ohmsLaw = findViewById(R.id.cvTenth);
        DCPower = findViewById(R.id.cvEleventh);
        rippleV = findViewById(R.id.cv9);
        spiralInductor = findViewById(R.id.cv10);
        rms = findViewById(R.id.cv11);
        micro = findViewById(R.id.cv12);
        micro_width = findViewById(R.id.cv13);
        waveguide = findViewById(R.id.cv14);
        transformer = findViewById(R.id.cv15);
        inverting = findViewById(R.id.cv16);
        non_inverting = findViewById(R.id.cv17);
        zener = findViewById(R.id.cv18);
        aircore = findViewById(R.id.cv19);
        inductive = findViewById(R.id.cv20);
        capacitive = findViewById(R.id.cv21);
        currentDiv = findViewById(R.id.cv22);
        voltageDiv = findViewById(R.id.cv23);
        resonance = findViewById(R.id.cv24);
        lrc = findViewById(R.id.cv25);
        deltastar = findViewById(R.id.cv26);
        stardelta = findViewById(R.id.cv27);
        led = findViewById(R.id.cv28);
        monostable = findViewById(R.id.cv29);
        opamp = findViewById(R.id.cv30);
        ac_power = findViewById(R.id.cv31);
        voltage_regulator = findViewById(R.id.cv32);
        pcb = findViewById(R.id.cv33);
        smd = findViewById(R.id.cv34);
        resistivity = findViewById(R.id.cv35);
        db = findViewById(R.id.cv36);
        cap = findViewById(R.id.cv37);
        impedance = findViewById(R.id.cv38);
        ceramic = findViewById(R.id.cv39);
        polyster = findViewById(R.id.cv40);
        astable = findViewById(R.id.cv41);
        // Created here so that the flag checks at the end of this method, and every later handler,
        // can rely on it.
        tinyDB = new TinyDB(this);
        adContainer = findViewById(R.id.banner_container);
        _cvFirst.setOnClickListener(this);
        _cvSecond.setOnClickListener(this);
        _cvThird.setOnClickListener(this);
        formula.setOnClickListener(this);
        lrFilter.setOnClickListener(this);
        parallelResistors.setOnClickListener(this);
        seriesCapacitors.setOnClickListener(this);
        parallelCapacitors.setOnClickListener(this);
        seriesResistors.setOnClickListener(this);
        ohmsLaw.setOnClickListener(this);
        DCPower.setOnClickListener(this);
        rippleV.setOnClickListener(this);
        spiralInductor.setOnClickListener(this);
        rms.setOnClickListener(this);
        micro.setOnClickListener(this);
        micro_width.setOnClickListener(this);
        waveguide.setOnClickListener(this);
        transformer.setOnClickListener(this);
        inverting.setOnClickListener(this);
        non_inverting.setOnClickListener(this);
        zener.setOnClickListener(this);
        aircore.setOnClickListener(this);
        inductive.setOnClickListener(this);
        capacitive.setOnClickListener(this);
        currentDiv.setOnClickListener(this);
        voltageDiv.setOnClickListener(this);
        resonance.setOnClickListener(this);
        lrc.setOnClickListener(this);
        deltastar.setOnClickListener(this);
        stardelta.setOnClickListener(this);
        opamp.setOnClickListener(this);
        led.setOnClickListener(this);
        monostable.setOnClickListener(this);
        voltage_regulator.setOnClickListener(this);
        ac_power.setOnClickListener(this);
        pcb.setOnClickListener(this);
        smd.setOnClickListener(this);
        resistivity.setOnClickListener(this);
        db.setOnClickListener(this);
        cap.setOnClickListener(this);
        impedance.setOnClickListener(this);
        ceramic.setOnClickListener(this);
        polyster.setOnClickListener(this);
        astable.setOnClickListener(this);
        ivAds = findViewById(R.id.ivAds);
        ivAds.setOnClickListener(this);
        // The else-if chain shows at most one dialog per creation, in fixed priority order. Each
        // flag is reset after its dialog is shown, so it appears only once. Example: with
        // NewAppAlertMessage and FeedBack both true, this creation shows only the new-app alert
        // and clears that flag. FeedBack stays true and is shown on the next creation.
        if (tinyDB.getBoolean(Constants.NewAppAlertMessage, false)) {
            newAppAlert();
            tinyDB.putBoolean(Constants.NewAppAlertMessage, false);
        } else if (tinyDB.getBoolean(Constants.NewVersoinForThisApp, false)) {
            newVersion();
            tinyDB.putBoolean(Constants.NewVersoinForThisApp, false);
        } else if (tinyDB.getBoolean(Constants.FeedBack, false)) {
            FeedBack();
            tinyDB.putBoolean(Constants.FeedBack, false);
        } else if (tinyDB.getBoolean(Constants.RatingAlert, false)) {
            // Writes the NewCheck value to the log under the tag "values" at error level; it has
            // no effect on which dialog appears.
            Log.e("values", tinyDB.getBoolean(Constants.NewCheck, false) + " ");
            // NewCheck becomes true only when a star is tapped in showRateDialogOnly. From then on
            // this branch does nothing, and RatingAlert is no longer cleared here.
            if (!tinyDB.getBoolean(Constants.NewCheck, false)) {
                // doNotShowRatingsAlert only suppresses the dialog. RatingAlert is still cleared
                // on the next line, so the prompt is used up either way.
                if (!tinyDB.getBoolean(Constants.doNotShowRatingsAlert, false)) {
                    showRateDialogOnly();
                }
                tinyDB.putBoolean(Constants.RatingAlert, false);
            }
        }
    }

    /**
     * Binds the banner from the layout and sets a listener whose only active callback makes the
     * banner visible when an ad arrives. Any exception during setup, such as a
     * NullPointerException if the view is not in the layout, is printed, and the screen carries on
     * without a banner.
     */
    private void loadBannerAds() {
        try {
            maxAdView = findViewById(R.id.applovin_banner);
            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Runs when an ad has been delivered. Until then, the banner keeps the
                    // visibility given in the layout.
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
            // Starts an asynchronous request whose outcome arrives only through the listener set
            // above, so the listener must be attached first.
            maxAdView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Compares the clicked view by reference against each card field and starts the matching
     * calculator through an explicit Intent; only the first match acts. The ad image opens the
     * NewNativeAds dialog. A view that matches no field falls through and nothing happens. This activity stays on the back stack, so pressing
     * back in a calculator returns here.
     */
    @Override
    public void onClick(View view) {
        if (view == _cvFirst) {
            Intent intent = new Intent(this, Current.class);
            startActivity(intent);
        } else if (view == _cvSecond) {
            Intent intent = new Intent(this, Voltage.class);
            startActivity(intent);
        } else if (view == _cvThird) {
            Intent intent = new Intent(this, Resistance.class);
            startActivity(intent);
        } else if (view == formula) {
            Intent intent = new Intent(this, Formula.class);
            startActivity(intent);
        } else if (view == lrFilter) {
            Intent intent = new Intent(this, LRFilters.class);
            startActivity(intent);
        } else if (view == parallelResistors) {
            Intent intent = new Intent(this, ParallelResistors.class);
            startActivity(intent);
        } else if (view == seriesCapacitors) {
            Intent intent = new Intent(this, SeriesCapacitor.class);
            startActivity(intent);
        } else if (view == parallelCapacitors) {
            Intent intent = new Intent(this, ParallelCapacitor.class);
            startActivity(intent);
        } else if (view == seriesResistors) {
            Intent intent = new Intent(this, SeriesResistors.class);
            startActivity(intent);
        } else if (view == ohmsLaw) {
            Intent intent = new Intent(this, OhmsLaw.class);
            startActivity(intent);
        } else if (view == DCPower) {
            Intent intent = new Intent(this, DirectCurrentPower.class);
            startActivity(intent);
        } else if (view == rippleV) {
            Intent intent = new Intent(this, RippleVoltage.class);
            startActivity(intent);
        } else if (view == spiralInductor) {
            Intent intent = new Intent(this, Spiral_Inductor.class);
            startActivity(intent);
        } else if (view == rms) {
            Intent intent = new Intent(this, RMS.class);
            startActivity(intent);
        } else if (view == micro) {
            Intent intent = new Intent(this, MicroStrip_Width.class);
            startActivity(intent);
        } else if (view == micro_width) {
            Intent intent = new Intent(this, MicroStrip.class);
            startActivity(intent);
        } else if (view == waveguide) {
            Intent intent = new Intent(this, WaveGuide.class);
            startActivity(intent);
        } else if (view == transformer) {
            Intent intent = new Intent(this, Transformer.class);
            startActivity(intent);
        } else if (view == zener) {
            Intent intent = new Intent(this, ZenerDiode.class);
            startActivity(intent);
        } else if (view == aircore) {
            Intent intent = new Intent(this, AirCore_Inductor.class);
            startActivity(intent);
        } else if (view == inverting) {
            Intent intent = new Intent(this, InvertingAmp.class);
            startActivity(intent);
        } else if (view == non_inverting) {
            Intent intent = new Intent(this, NonInverting_Amp.class);
            startActivity(intent);
        } else if (view == inductive) {
            Intent intent = new Intent(this, InductiveReactance.class);
            startActivity(intent);
        } else if (view == capacitive) {
            Intent intent = new Intent(this, CapacitiveReactance.class);
            startActivity(intent);
        } else if (view == currentDiv) {
            Intent intent = new Intent(this, CurrentDiv.class);
            startActivity(intent);
        } else if (view == voltageDiv) {
            Intent intent = new Intent(this, VoltageDiv.class);
            startActivity(intent);
        } else if (view == resonance) {
            Intent intent = new Intent(this, ResonanceFrequency.class);
            startActivity(intent);
        } else if (view == lrc) {
            Intent intent = new Intent(this, LRC.class);
            startActivity(intent);
        } else if (view == deltastar) {
            Intent intent = new Intent(this, Deltastar.class);
            startActivity(intent);
        } else if (view == stardelta) {
            Intent intent = new Intent(this, StarDelta.class);
            startActivity(intent);
        } else if (view == opamp) {
            Intent intent = new Intent(this, Opamp_slewrate.class);
            startActivity(intent);
        } else if (view == led) {
            Intent intent = new Intent(this, LEDresistor.class);
            startActivity(intent);
        } else if (view == monostable) {
            Intent intent = new Intent(this, MonostableTimer.class);
            startActivity(intent);
        } else if (view == voltage_regulator) {
            Intent intent = new Intent(this, Voltage_Regulator.class);
            startActivity(intent);
        } else if (view == ac_power) {
            Intent intent = new Intent(this, Ac_Power.class);
            startActivity(intent);
        } else if (view == pcb) {
            Intent intent = new Intent(this, PCBTraceWidth.class);
            startActivity(intent);
        } else if (view == smd) {
            Intent intent = new Intent(this, SMDresistor.class);
            startActivity(intent);
        } else if (view == resistivity) {
            Intent intent = new Intent(this, Resistivity.class);
            startActivity(intent);
        } else if (view == db) {
            Intent intent = new Intent(this, Decibel.class);
            startActivity(intent);
        } else if (view == cap) {
            Intent intent = new Intent(this, Parallel_PlateCapc.class);
            startActivity(intent);
        } else if (view == impedance) {
            Intent intent = new Intent(this, Impedence.class);
            startActivity(intent);
        } else if (view == ceramic) {
            Intent intent = new Intent(this, CeramicCapacitor.class);
            startActivity(intent);
        } else if (view == polyster) {
            Intent intent = new Intent(this, Polyester_cap.class);
            startActivity(intent);
        } else if (view == astable) {
            Intent intent = new Intent(this, AstableMultiVibrator.class);
            startActivity(intent);
        } else if (view == ivAds) {
            NewNativeAds();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated main_menu appear in the app bar.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles each menu choice by item id. Every case then falls through to the superclass
        // call, so the handled items do not block default processing.
        switch (item.getItemId()) {
            case R.id.moreApps:
                // The item with id moreApps opens a mail composer with a prefilled subject and
                // body. ACTION_SENDTO with a mailto URI limits the choice to apps that handle
                // email.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "feedback@support.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Electric Circuit Calculator FeedBack");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
                // createChooser shows the app picker every time, rather than letting the user set
                // a default app.
                startActivity(Intent.createChooser(emailIntent, "Send Email"));
                break;
            case R.id.rate:
                // Obeys the same doNotShowRatingsAlert flag as startup, so after a star has been
                // tapped in showRateDialogOnly this item does nothing.
                if (!tinyDB.getBoolean(Constants.doNotShowRatingsAlert, false)) {
                    showRateDialogOnly();
                }
                break;
            case R.id.share:
                // Sends a plain-text ACTION_SEND with a subject and a store link in the body, so
                // the chooser lists messaging and sharing apps.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Electric circuit");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "Find easy solution to linear equations with this app. \n\n" + "https://play.google.com/store/apps/details?id=com.galdevex.electriccircuitcalc" + "\n\n");
                startActivity(Intent.createChooser(sendIntent, "choose one"));
                break;
            case R.id.privacy:
                // Opens the policy page in whichever app handles web ACTION_VIEW intents, usually
                // a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://privacy.example/policy.html"));
                startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    // First back press shows the exit dialog, the next one the rating dialog, later ones the exit dialog again.
    @Override
    public void onBackPressed() {
        // getBoolean defaults to true, so a fresh install has not yet seen the first press. The
        // flags persist in TinyDB, so the sequence carries across launches rather than restarting
        // each session. The superclass is never called, so a back press does not finish the
        // activity; only the exit dialog's quit button does.
        if (tinyDB.getBoolean(firstTime, true)) {
            tinyDB.putBoolean(firstTime, false);
            tinyDB.putBoolean(secondTime, true);
            ExitApp();
        } else if (tinyDB.getBoolean(secondTime, true)) {
            // showRateDialog does not check doNotShowRatingsAlert, so this second press shows the
            // rating dialog even if the user has already rated from showRateDialogOnly.
            showRateDialog();
            tinyDB.putBoolean(secondTime, false);
        } else {
            ExitApp();
        }
    }

    /**
     * Builds an AlertDialog from dialog_rate_app. Any star tap opens the store page and sets
     * doNotShowRatingsAlert and NewCheck. Together these stop both the startup rating prompt and
     * the menu rate item from showing this dialog again. The positive button opens a developer
     * listing, and the negative button just dismisses.
     */
    private void showRateDialogOnly() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View rateView = getLayoutInflater().inflate(R.layout.dialog_rate_app, null);
        builder.setView(rateView);
        RatingBar ratingBar = rateView.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.galdevex.electriccircuitcalc"));
                startActivity(intent);
                tinyDB.putBoolean(Constants.doNotShowRatingsAlert, true);
                tinyDB.putBoolean(Constants.NewCheck, true);
                // rateDialog points at this dialog because it is assigned below, before show. A
                // star cannot be tapped before that assignment, and the field is read at tap time.
                rateDialog.cancel();
            }
        });
        builder.setPositiveButton("More Apps", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                // AlertDialog buttons dismiss their dialog after this handler returns, so no
                // explicit dismiss is needed here.
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        rateDialog = builder.create();
        rateDialog.show();
    }

    /**
     * Same dialog as showRateDialogOnly, but a star tap writes no flags. Using it therefore leaves
     * the startup and menu rating prompts able to appear again.
     */
    private void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View rateView = getLayoutInflater().inflate(R.layout.dialog_rate_app, null);
        builder.setView(rateView);
        RatingBar ratingBar = rateView.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.galdevex.electriccircuitcalc"));
                startActivity(intent);
                rateDialog.cancel();
            }
        });
        builder.setPositiveButton("More Apps", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        rateDialog = builder.create();
        rateDialog.show();
    }

    /**
     * Shows an untitled dialog whose message is the string stored under NewAppMessage. Its
     * rate-now view opens the store details page for the package id stored under NewVersionUrl.
     * That id is appended to the market details URI, so a stored value such as com.a.b would
     * target that package. Both views close the dialog.
     */
    public void newAppAlert() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_app_alert);
        // setLayout is applied after setContentView so the window spans the screen width and takes
        // its height from the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView ok = dialog.findViewById(R.id.tvRemLater);
        TextView rateNow = dialog.findViewById(R.id.tvRateNow);
        TextView dialogText = dialog.findViewById(R.id.tvAppMsg);
        dialogText.setText(tinyDB.getString(Constants.NewAppMessage));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + tinyDB.getString(Constants.NewVersionUrl)));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same flow as newAppAlert, but with the dialog_new_version layout and its tvMsg text view.
     * The message and the store package id come from the same TinyDB keys as in newAppAlert.
     */
    public void newVersion() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_version);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView ok = dialog.findViewById(R.id.tvRemLater);
        TextView rateNow = dialog.findViewById(R.id.tvRateNow);
        TextView dialogText = dialog.findViewById(R.id.tvMsg);
        dialogText.setText(tinyDB.getString(Constants.NewAppMessage));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + tinyDB.getString(Constants.NewVersionUrl)));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Untitled feedback dialog. One view dismisses it; the other opens the same prefilled email
     * chooser as the menu's moreApps item and then dismisses it.
     */
    public void FeedBack() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_feedback);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView ok = dialog.findViewById(R.id.tvRemLater);
        TextView rateNow = dialog.findViewById(R.id.tvRateNow);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "feedback@support.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Electric Circuit Calculator FeedBack");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
                startActivity(Intent.createChooser(emailIntent, "Send Email"));
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Shows the exit dialog first, then loads a native ad into its container while a progress bar
     * is shown. The no button closes the dialog, and quit finishes the activity. Everything runs
     * inside a try block, so a failure is only printed, and the back press that called this shows
     * nothing.
     */
    public void ExitApp() {
        try {
            final Dialog dialog = new Dialog(this);
            // A one-element array lets the anonymous listener replace the stored ad, since
            // captured locals must be effectively final.
            MaxAd[] lastAd = {null};
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_new_exit);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            AppCompatButton no = dialog.findViewById(R.id.no);
            AppCompatButton quit = dialog.findViewById(R.id.quit);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish only schedules the activity's end, so the dismiss that follows still
                    // runs and closes the dialog window first.
                    finish();
                    dialog.dismiss();
                }
            });
            // Showing a dialog while the activity is finishing fails because its window token is
            // no longer valid. The dialog's views already exist after setContentView, so the
            // lookups below work whether or not it was shown.
            if (!isFinishing()) dialog.show();
            LinearLayout llProgressBar = dialog.findViewById(R.id.llProgressBar);
            FrameLayout nativeAdContainer = dialog.findViewById(R.id.native_ad_layout);
            // A new loader and a new lastAd holder are created on every call. The cleanup in the
            // listener therefore covers only ads delivered to this particular loader, and both
            // are destroyed when the dialog closes.
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader("YOUR_MAX_NATIVE_AD_UNIT_ID", this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (lastAd[0] != null) {
                        nativeAdLoader.destroy(lastAd[0]);
                    }
                    nativeAdLoader.destroy();
                }
            });
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    try {
                        // The progress bar is hidden only on a successful load. The failure
                        // callback below is empty, so after a failed load the progress bar stays
                        // visible until the dialog is closed.
                        llProgressBar.setVisibility(View.GONE);
                        // Cleanup any pre-existing native ad to prevent memory leaks.
                        if (lastAd[0] != null) {
                            // If this loader delivers another ad, the one it replaces is destroyed
                            // before the reference is overwritten.
                            nativeAdLoader.destroy(lastAd[0]);
                        }

                        // Save ad for cleanup.
                        lastAd[0] = ad;

                        // Add ad view to view.
                        nativeAdContainer.removeAllViews();
                        // Clearing the container first ensures it holds only the newest ad view.
                        nativeAdContainer.addView(nativeAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {
                }
            });
            nativeAdLoader.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a welcome AlertDialog that cannot be dismissed while a native ad loads. Success and
     * failure both swap the waiting views for the welcome image and start button, and make the
     * dialog cancelable again. The start button dismisses the dialog through rateDialog. Both
     * images are resolved by name through getImage and loaded with Glide.
     */
    public void WelcomeMsg() {
        try {
            Dialog dialog = new Dialog(this);
            MaxAd[] lastAd = {null};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View rateView = getLayoutInflater().inflate(R.layout.welcome_dialog_new, null);

            TextView tvWait = rateView.findViewById(R.id.tvWait);
            TextView tvSettingsMsg = rateView.findViewById(R.id.tvSettingsMsg);
            ImageView ivStartBtn = rateView.findViewById(R.id.ivStartBtn);
            ImageView ivSettings = rateView.findViewById(R.id.ivSettings);
            ImageView ivWelcome = rateView.findViewById(R.id.ivWelcome);
            LinearLayout llBtn = rateView.findViewById(R.id.llBtn);
            // getImage returns 0 when no drawable with that name exists, in which case Glide is
            // asked to load resource id 0.
            Glide.with(this).load(getImage("settings_screen_image")).into(ivSettings);
            Glide.with(this).load(getImage("welcome_msg")).into(ivWelcome);
            ivStartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateDialog.dismiss();
                }
            });
            LinearLayout llProgressBar = rateView.findViewById(R.id.llProgressBar);
            FrameLayout nativeAdContainer = rateView.findViewById(R.id.new_native_ad_container);
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader("YOUR_MAX_NATIVE_AD_UNIT_ID", this);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    try {
                        // rateDialog already refers to this welcome dialog here, because it is
                        // assigned and shown before loadAd starts the request.
                        rateDialog.setCancelable(true);
                        llProgressBar.setVisibility(View.GONE);
                        tvWait.setVisibility(View.GONE);
                        tvSettingsMsg.setVisibility(View.GONE);
                        ivSettings.setVisibility(View.GONE);
                        ivWelcome.setVisibility(View.VISIBLE);
                        llBtn.setVisibility(View.VISIBLE);

                        // Cleanup any pre-existing native ad to prevent memory leaks.
                        if (lastAd[0] != null) {
                            nativeAdLoader.destroy(lastAd[0]);
                        }

                        // Save ad for cleanup.
                        lastAd[0] = ad;

                        // Add ad view to view.
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(nativeAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    // The failure path sets the same view states as the success path, so the user
                    // is never left on the waiting screen.
                    rateDialog.setCancelable(true);
                    llProgressBar.setVisibility(View.GONE);
                    tvWait.setVisibility(View.GONE);
                    tvSettingsMsg.setVisibility(View.GONE);
                    ivSettings.setVisibility(View.GONE);
                    ivWelcome.setVisibility(View.VISIBLE);
                    llBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {
                }
            });
            builder.setView(rateView);
            // The order is create, show, block cancelling, then load. loadAd comes last so that
            // the callbacks find rateDialog assigned and the dialog already on screen.
            rateDialog = builder.create();
            rateDialog.show();
            rateDialog.setCancelable(false);
            nativeAdLoader.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows an AlertDialog with a fixed promotional image. Tapping the image opens a store listing
     * for another app, and the cross icon dismisses the dialog through rateDialog. Nothing is
     * loaded, so the waiting text and progress bar are hidden straight away.
     */
    public void NewNativeAds() {
        try {
            Dialog dialog = new Dialog(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View rateView = getLayoutInflater().inflate(R.layout.dialog_my_native_ads, null);
            TextView tv = rateView.findViewById(R.id.tvWait);
            tv.setVisibility(View.GONE);
            ImageView ivAdsWp;
            ivAdsWp = rateView.findViewById(R.id.ivCross);
            ImageView ivImage = rateView.findViewById(R.id.native_ad_layout);

            ivAdsWp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateDialog.dismiss();
                }
            });

            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.statussaverwizard.whatsappstatussaver"));
                    startActivity(intent);
                }

            });
            LinearLayout llProgressBar = rateView.findViewById(R.id.llProgressBar);
            // Hidden immediately, because this dialog shows only local content and never waits for
            // a load.
            llProgressBar.setVisibility(View.GONE);
            builder.setView(rateView);
            rateDialog = builder.create();
            rateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a drawable's resource id from its name at runtime through getIdentifier, searching
     * this app's package. The result is 0 when no drawable of that name exists; for example,
     * "welcome_msg" yields the same id as R.drawable.welcome_msg if that drawable is present.
     */
    public int getImage(String imageName) {
        @SuppressLint("DiscouragedApi") int drawableResourceId = this.getResources().getIdentifier(imageName, "drawable", this.getPackageName());
        return drawableResourceId;
    }


    /**
     * Renders an Audience Network NativeAd into custom_native_ad_layout and appends it to
     * nativeAdLayout. Preconditions: nativeAdLayout must already be in this activity's view
     * hierarchy, and the ad must have loaded. The views are unregistered first so that bindings
     * from an earlier render are released before new ones are made.
     */
    private void inflateAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        ladView = (LinearLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_native_ad_layout, nativeAdLayout, false);
        // ladView must be attached before the next lookup, because ad_choices_container is found
        // through the activity's hierarchy rather than inside ladView.
        nativeAdLayout.addView(ladView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity.this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Clearing the container first keeps a single AdOptionsView, placed at index 0, even when
        // this method runs again.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = ladView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = ladView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = ladView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = ladView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = ladView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = ladView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = ladView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE, rather than GONE, keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are passed as clickable, so taps elsewhere
        // in the layout do not reach the ad. The media and icon views are passed separately so the
        // ad can fill them.
        nativeAd.registerViewForInteraction(ladView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds its listener and this activity.
        maxAdView.destroy();
        super.onDestroy();
    }
}
