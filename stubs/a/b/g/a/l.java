package a.b.g.a;

import android.app.Activity;

/**
 * Stand-in for the obfuscated compat activity that every screen extends; no registry serves it.
 * It is a plain android.app.Activity.
 */
public class l extends Activity {
}
