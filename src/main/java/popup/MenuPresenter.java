/*
 * Callbacks a menu presenter implements: menu setup, view and flag updates, item and submenu
 * selection returning handled flags, close notification and callback registration.
 */
package popup;

import android.content.Context;

public interface MenuPresenter {
    public void updateMenuView();

    void onMenuClosed(MenuModel menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(MenuItemModel subMenu);

    public boolean flagsUpdate();

    void initForMenu(Context context, MenuModel menu);

    public void setCallback(PopupCallback callback);

    boolean onItemSelected(MenuItemModel item);

    boolean onSubMenuItemSelected(SubMenuModel subMenu);
}
