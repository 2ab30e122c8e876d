/*
 * Creates a DeliveryAddressAdapter when the activity object is constructed, then calls its
 * notifyDataSetChanged once onCreate has run the base Activity setup.
 */
package com.lanranix.galrilix.checkout;

import android.app.Activity;
import android.os.Bundle;

public class DeliveryActivity extends Activity {

    public DeliveryAddressAdapter addressAdapter;

    public DeliveryActivity () {
        addressAdapter = new DeliveryAddressAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressAdapter.notifyDataSetChanged();
    }
}
