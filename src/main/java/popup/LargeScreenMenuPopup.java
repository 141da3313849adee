package popup;

import android.content.Context;
import android.view.View;

/** The popup for large screens: it shows the items of every menu added to it, one list after the other. */
public class LargeScreenMenuPopup extends MenuPopup {
    public LargeScreenMenuPopup(Context context, View anchor, int maxWidth, int styleAttr, boolean overflowOnly) {
        super(context, anchor, maxWidth, styleAttr);
    }

    @Override
    public void addMenu(MenuModel menu) {
        menus.add(menu);
    }
}
