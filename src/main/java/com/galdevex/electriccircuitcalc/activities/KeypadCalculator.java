package com.galdevex.electriccircuitcalc.activities;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.galdevex.electriccircuitcalc.R;

/**
 * Shared screen for the calculators that take plain numbers in base units: the on-screen keypad
 * types into the focused field, reset clears every field and the result, and the partial button
 * runs calculate, where a bad number becomes the "Invalid input" toast.
 */
public abstract class KeypadCalculator extends AppCompatActivity implements View.OnClickListener {

    private static final int[] DIGITS = {R.id.btnZero, R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour,
            R.id.btnFive, R.id.btnSix, R.id.btnSeven, R.id.btnEight, R.id.btnNine};
    protected EditText[] fields;
    protected TextView tvResult;

    /**
     * Sets the layout and title, enables the up arrow and binds the fields, the result and the
     * keypad.
     */
    protected void init(int layout, String title, int... fieldIds) {
        setContentView(layout);
        setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        fields = new EditText[fieldIds.length];
        for (int i = 0; i < fieldIds.length; i++) {
            fields[i] = findViewById(fieldIds[i]);
            fields[i].setShowSoftInputOnFocus(false);
        }
        tvResult = findViewById(R.id.tvResult);
        for (int id : DIGITS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.btnPoint).setOnClickListener(this);
        findViewById(R.id.btnDel).setOnClickListener(this);
        findViewById(R.id.btnReset).setOnClickListener(this);
        findViewById(R.id.btnMoreApps).setOnClickListener(this);
        findViewById(R.id.partial).setOnClickListener(this);
    }

    /**
     * Computes from the fields and shows the result in tvResult.
     */
    protected abstract void calculate();

    protected double value(int index) {
        return Double.parseDouble(fields[index].getText().toString());
    }

    protected int emptyFields() {
        int count = 0;
        for (EditText field : fields) {
            if (field.getText().toString().isEmpty()) {
                count++;
            }
        }
        return count;
    }

    protected void toast(int message) {
        Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show();
    }

    /**
     * True when every field holds text; otherwise shows "All fields are required".
     */
    protected boolean filled() {
        if (emptyFields() > 0) {
            toast(R.string.all_are_required);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        for (int digit = 0; digit < DIGITS.length; digit++) {
            if (id == DIGITS[digit]) {
                add_string_break(String.valueOf(digit));
            }
        }
        if (id == R.id.btnPoint) {
            add_string_break(".");
        } else if (id == R.id.btnDel) {
            add_string_break("del");
        } else if (id == R.id.btnReset) {
            for (EditText field : fields) {
                field.setText("");
            }
            tvResult.setText("");
        } else if (id == R.id.partial) {
            try {
                calculate();
            } catch (NumberFormatException e) {
                toast(R.string.invalid_input);
            }
        }
    }

    /**
     * Inserts text at the cursor of the focused field, or removes the character before the cursor
     * when given "del"; the first field is used when none has focus.
     */
    public void add_string_break(String text) {
        EditText field = fields[0];
        for (EditText candidate : fields) {
            if (candidate.hasFocus()) {
                field = candidate;
            }
        }
        String value = field.getText().toString();
        int start = field.getSelectionStart();
        if (start < 0) {
            start = value.length();
        }
        if (text.equals("del")) {
            field.setText(value.substring(0, Math.max(start - 1, 0)) + value.substring(start));
            field.setSelection(Math.max(start - 1, 0));
        } else {
            field.setText(value.substring(0, start) + text + value.substring(start));
            field.setSelection(start + 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
