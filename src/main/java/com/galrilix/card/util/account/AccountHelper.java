package com.galrilix.card.util.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

/** Reads the e-mail address of an account registered on the device. */
public final class AccountHelper {
    private final Context context;

    public AccountHelper(Context context) {
        this.context = context;
    }

    /** The first device account whose name is an e-mail address, or "". */
    public final String getAccountEmail() {
        try {
            Account[] accounts = AccountManager.get(context).getAccounts();
            for (Account account : accounts) {
                if (account.name != null && Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                    return account.name;
                }
            }
        } catch (SecurityException ignored) {
            // no permission to read accounts
        }
        return "";
    }

    public final String getSavedEmail() {
        return getAccountEmail();
    }
}
