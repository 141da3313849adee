package popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu's item titles in a ListPopupWindow below an anchor view. Tapping an item runs its action
 * and closes the popup.
 */
public abstract class MenuPopup {
    public Rect touchBounds;
    public final ListPopupWindow window;
    protected final Context context;
    protected final List<MenuModel> menus = new ArrayList<>();

    protected MenuPopup(Context context, View anchor, int maxWidth, int styleAttr) {
        this.context = context;
        window = new ListPopupWindow(context, null, styleAttr);
        window.setAnchorView(anchor);
        window.setModal(true);
        // Without a width the list takes the anchor's.
        if (maxWidth > 0) {
            window.setWidth(maxWidth);
        }
    }

    public abstract void addMenu(MenuModel menu);

    public void setForwardingListener(ForwardingListener listener) {
        window.setOnDismissListener(listener);
    }

    public void setAnchorView(View anchor) {
        window.setAnchorView(anchor);
    }

    /** PopupCallback declares no calls yet, so the popup has nothing to report to it. */
    public void setCallback(PopupCallback callback) {
    }

    /** The items have no icons, so there is nothing to show or hide. */
    public void setShowIcon(boolean showIcon) {
    }

    /** The menus hold no action items apart from the overflow, so every item is always shown. */
    public void setShowOverflow(boolean showOverflow) {
    }

    public void setGravity(int gravity) {
        window.setDropDownGravity(gravity);
    }

    public void setOffsetX(int x) {
        window.setHorizontalOffset(x);
    }

    public void setOffsetY(int y) {
        window.setVerticalOffset(y);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void show() {
        List<MenuItemModel> items = new ArrayList<>();
        for (MenuModel menu : menus) {
            items.addAll(menu.items);
        }
        List<CharSequence> titles = new ArrayList<>();
        for (MenuItemModel item : items) {
            titles.add(item.title);
        }
        window.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        window.setOnItemClickListener((parent, view, position, id) -> {
            items.get(position).action.run();
            window.dismiss();
        });
        window.setEpicenterBounds(touchBounds);
        window.show();
    }
}
