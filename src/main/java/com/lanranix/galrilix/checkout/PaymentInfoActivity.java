package com.lanranix.galrilix.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanranix.galrilix.modal.ProductEntry;
import com.mirevex.galrilix2.R;

/**
 * The payment page of an order: the product, the number bought, the amount and, once given, the
 * buyer ("Full_Name", "Email", "Mobile_Phone"); its button opens BasicInfoActivity with the same
 * extras to give or change the buyer's details, which comes back here with them. Written from its
 * callers (StoreAndQuantityActivity, InventoryActivity, BasicInfoActivity), which start it with the
 * order's extras ("Price", "Buy_Number", ...).
 */
public class PaymentInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView summary = new TextView(this);
        summary.setId(R.id.lx_payment_summary);
        int price = parse(extras.getString("Price"));
        int count = parse(extras.getString("Buy_Number"));
        ProductEntry product = ProductEntry.getInstance();
        summary.setText((product != null && product.product_name != null ? product.product_name + "\n" : "")
                + count + " × $" + price + " = $" + (count * price)
                + (extras.getString("Email") != null
                ? "\n" + extras.getString("Full_Name") + " " + extras.getString("Email") + " " + extras.getString("Mobile_Phone")
                : ""));
        column.addView(summary);
        Button next = new Button(this);
        next.setId(R.id.lx_payment_next);
        next.setText(android.R.string.ok);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentInfoActivity.this, BasicInfoActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        column.addView(next);
        setContentView(column);
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
