// Stand-in for a third-party library that is not served under this name; members the app calls only.
// Base of e_2: an exception that carries the intent that would resolve it.
package com.google.android.gms.common;

import android.content.Intent;

public class i extends Exception {
    public final Intent intent;

    public i(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }
}
