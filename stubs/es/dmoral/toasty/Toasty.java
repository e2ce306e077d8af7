/*
 * Stand-in for the Toasty library (es.dmoral.toasty), served from JitPack and not on any reachable
 * registry. Own code: makes plain android Toasts under the library's names; the caller shows them.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    private Toasty() {
    }

    /** A short toast with the message. */
    public static Toast normal(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    /** A toast with the message and the given Toast duration. */
    public static Toast normal(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /** A short toast telling of a failure. */
    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
