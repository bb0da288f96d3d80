package com.bumptech.glide;

import android.content.Context;

/**
 * Bridge: Glide's entry point under the shortened name the app calls; hands on to real Glide.
 */
public final class b {

    /** Glide.with(context). */
    public static k t(Context context) {
        return new k(Glide.with(context));
    }
}
