package popup;

import android.content.Context;
import android.view.View;

/** The popup for the one menu that it is made with; addMenu adds nothing. */
public class StandardMenuPopup extends MenuPopup {
    public StandardMenuPopup(int maxWidth, int styleAttr, Context context, View anchor, MenuModel menu, boolean overflowOnly) {
        super(context, anchor, maxWidth, styleAttr);
        menus.add(menu);
    }

    @Override
    public void addMenu(MenuModel menu) {
    }
}
