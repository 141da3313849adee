package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import compat.DialogParams;

/** Collects a dialog's title and items in params, then builds an AlertDialog from them. */
public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setItems(params.items, params.itemClickListener)
                .create();
    }
}
