/*
 * Declares an Activity subclass with no members, so only inherited Activity behavior applies.
 */
package com.lanranix.galrilix.checkout;

import android.app.Activity;

public class DeliveryAddressActivity extends Activity {
}
