/*
 * Looks up resource ids by name in the app's own package, so the splash can find its layout and
 * views without compiling against R.
 */
package com.galrarex.main;

import android.content.Context;

public class IdentifierGetter {

    public static int getLayoutIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getIDIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
