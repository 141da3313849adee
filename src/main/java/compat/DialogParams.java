/*
 * Holds a dialog's title, items and item listener; context is fixed when made, and the other
 * fields start null until set.
 */
package compat;

import android.content.Context;
import android.content.DialogInterface;

/** What a DialogBuilder puts in its dialog. */
public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
