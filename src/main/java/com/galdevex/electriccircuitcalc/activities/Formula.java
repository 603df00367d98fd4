/*
 * Shows a titled screen of formulas as plain text, one per line, with an up arrow that acts as
 * back. onCreate reads the title and the text through two protected hooks, so a subclass changes
 * what the screen shows by overriding only those hooks.
 */
package com.galdevex.electriccircuitcalc.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.galdevex.electriccircuitcalc.R;

/**
 * Plain-text formula screen, one formula a line: Ohm's law and power. The calculators' formula
 * screens extend it with their own title and formulas.
 */
public class Formula extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula);
        // Both hooks are called from onCreate, so an override must not rely on fields a subclass
        // sets up later.
        setTitle(title());
        ((TextView) findViewById(R.id.tvFormula)).setText(formulas());
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    protected String title() {
        return "Formula";
    }

    protected String formulas() {
        return "V = I*R\nI = V/R\nR = V/I\nP = V*I\nP = I^2*R\nP = V^2/R";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key, and the call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
