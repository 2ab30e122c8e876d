package com.lanranix.galrilix.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.promotion.FirstBuyMgr;
import com.mirevex.galrilix2.R;

/**
 * The payment page of an order: the product, the number bought, the amount and, once given, the
 * buyer ("Full_Name", "Email", "Mobile_Phone"); its button opens BasicInfoActivity with the same
 * extras to give or change the buyer's details, which comes back here with them. Once the buyer is
 * given, the page also takes the payment (a card: number, expiry, CVC; or an ATM transfer) and its
 * button opens ProcessingActivity with the order, "Amount" and "PaymentType" ("1" = ATM transfer,
 * "0" = card) and the card fields ("Card_Number1".."4", "Card_Expiry_Month/Year", "CVC2"). Written from its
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
        // The first-purchase discount comes off as on the quantity screen (StoreAndQuantityActivity)
        int discount = 0;
        if (FirstBuyMgr.isDiscountAvailable(getApplicationContext()) && (product == null || 19 != product.city_id)) {
            discount = Math.min(count * price, FirstBuyMgr.getDiscountInfo(getApplicationContext()).getDiscountAmount());
        }
        final int amount = count * price - discount;
        summary.setText((product != null && product.product_name != null ? product.product_name + "\n" : "")
                + count + " × $" + price + (discount > 0 ? " - $" + discount + "(折抵)" : "") + " = $" + amount
                + (extras.getString("Email") != null
                ? "\n" + extras.getString("Full_Name") + " " + extras.getString("Email") + " " + extras.getString("Mobile_Phone")
                : ""));
        column.addView(summary);
        final boolean buyerGiven = extras.getString("Email") != null;
        final CheckBox atm = new CheckBox(this);
        final EditText cardNumber = field(R.id.lx_payment_card_number, R.string.lx_payment_card_number);
        final EditText cardExpiry = field(R.id.lx_payment_card_expiry, R.string.lx_payment_card_expiry);
        final EditText cvc = field(R.id.lx_payment_cvc, R.string.lx_payment_cvc);
        if (buyerGiven) {
            atm.setId(R.id.lx_payment_atm);
            atm.setText(R.string.lx_payment_atm);
            column.addView(atm);
            column.addView(cardNumber);
            column.addView(cardExpiry);
            column.addView(cvc);
        }
        Button next = new Button(this);
        next.setId(R.id.lx_payment_next);
        next.setText(android.R.string.ok);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!buyerGiven) {
                    Intent intent = new Intent(PaymentInfoActivity.this, BasicInfoActivity.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                    return;
                }
                Bundle order = new Bundle(extras);
                order.putString("Amount", String.valueOf(amount));
                order.putString("PaymentType", atm.isChecked() ? "1" : "0");
                if (!atm.isChecked()) {
                    String digits = cardNumber.getText().toString().replaceAll("[^0-9]", "");
                    for (int group = 0; group < 4; group++) {
                        order.putString("Card_Number" + (group + 1),
                                digits.substring(Math.min(digits.length(), group * 4), Math.min(digits.length(), group * 4 + 4)));
                    }
                    String[] expiry = cardExpiry.getText().toString().split("/");
                    order.putString("Card_Expiry_Month", expiry[0].trim());
                    order.putString("Card_Expiry_Year", expiry.length > 1 ? expiry[1].trim() : "");
                    order.putString("CVC2", cvc.getText().toString().trim());
                }
                Intent intent = new Intent(PaymentInfoActivity.this, ProcessingActivity.class);
                intent.putExtras(order);
                startActivity(intent);
            }
        });
        column.addView(next);
        setContentView(column);
    }

    private EditText field(int id, int hint) {
        EditText field = new EditText(this);
        field.setId(id);
        field.setHint(hint);
        return field;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
