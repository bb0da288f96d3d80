package androidx.core.content;

import android.content.Context;

/**
 * Bridge: ContextCompat under the shortened name the app calls.
 */
public final class a {

    /** ContextCompat.getColor. */
    public static int b(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
