package popup;

import java.util.ArrayList;
import java.util.List;

/** The items of a menu, in the order they are shown. */
public class MenuModel {
    public final List<MenuItemModel> items = new ArrayList<>();

    public MenuItemModel add(CharSequence title, Runnable action) {
        MenuItemModel item = new MenuItemModel(title, action);
        items.add(item);
        return item;
    }
}
