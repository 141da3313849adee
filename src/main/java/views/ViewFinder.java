package views;

import android.view.View;
import android.view.ViewGroup;

/** Finds views below a layout's root, as the screens' view bindings need. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** Searches the root's children (not the root itself) for the view with this id, or returns null. */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int index = 0; index < group.getChildCount(); index++) {
            View view = group.getChildAt(index).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Second name for findChildViewById. */
    public static View findChildById(View root, int id) {
        return findChildViewById(root, id);
    }
}
