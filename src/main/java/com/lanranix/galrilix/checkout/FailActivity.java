/*
 * Builds the failure screen in code as one column. It shows the failure text and reason, a summary
 * of the tried order taken from the intent extras, and an OK button that closes the screen.
 */
package com.lanranix.galrilix.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevex.galrilix2.R;

/**
 * The order did not go through: the reason ("Error_Description") and the order that was tried
 * ("Buy_Number" × "Price" = "Amount", "Email"); its button goes back. Written from its caller
 * (ProcessingActivity, message 2).
 */
public class FailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras an empty bundle is used, so every field falls back to an empty string.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setId(R.id.lx_fail_message);
        message.setText(getString(R.string.lx_checkout_failed) + "\n" + extras.getString("Error_Description", ""));
        column.addView(message);
        TextView order = new TextView(this);
        // Example: Buy_Number "2", Price "150", Amount "300" and an email give "2 × $150 = $300"
        // followed by the email on the next line.
        order.setText(extras.getString("Buy_Number", "") + " × $" + extras.getString("Price", "") + " = $"
                + extras.getString("Amount", "") + "\n" + extras.getString("Email", ""));
        column.addView(order);
        Button back = new Button(this);
        back.setText(android.R.string.ok);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the screen that started this one.
                finish();
            }
        });
        column.addView(back);
        setContentView(column);
    }
}
