/*
 * Wraps a lazily built menu popup around an anchor view. getPopup creates a large-screen or a
 * standard popup on first use, configures it from the controller's fields and caches it.
 * showAtPosition uses that cached instance and can place it at a touch point. dismiss drops the
 * cache and notifies the listener. Changes to callback, showIcon or gravity reach only a popup
 * built after the change.
 */
package popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MenuPopupController {
    public final Context context;
    public final MenuModel menu;
    public View anchorView;
    public final boolean overflowOnly;
    public final int maxWidth;
    public final int styleAttr;
    public MenuPopup popup;
    public PopupWindow.OnDismissListener dismissListener;
    /**
     * Created with the controller and handed to each popup that getPopup builds.
     */
    public final ForwardingListener forwardingListener = new ForwardingListener(this);
    public PopupCallback callback;
    /**
     * Defaults to START and is resolved against the anchor's layout direction in showAtPosition.
     */
    public int gravity = Gravity.START;
    public boolean showIcon;

    public MenuPopupController(int maxWidth, int styleAttr, Context context, View anchor, MenuModel menu, boolean overflowOnly) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchor;
        this.overflowOnly = overflowOnly;
        this.maxWidth = maxWidth;
        this.styleAttr = styleAttr;
    }

    public final MenuPopup getPopup() {
        if (popup == null) {
            Context context = this.context;
            // getRealSize gives the full display size, system bars included.
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            MenuPopup popup;
            // Screens whose smaller side reaches the threshold dimension get the large-screen popup
            if (Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(2131099670)) {
                // The large-screen popup gets no menu in its constructor; addMenu below supplies
                // it for both kinds.
                popup = new LargeScreenMenuPopup(
                        context, anchorView, maxWidth, styleAttr, overflowOnly
                );
            } else {
                popup = new StandardMenuPopup(
                    maxWidth, styleAttr, context, anchorView, menu, overflowOnly
                );
            }
            // These settings are applied only once, at creation; later field changes need
            // dismiss() and a fresh getPopup().
            popup.addMenu(menu);
            popup.setForwardingListener(forwardingListener);
            popup.setAnchorView(anchorView);
            popup.setCallback(callback);
            popup.setShowIcon(showIcon);
            popup.setGravity(gravity);
            this.popup = popup;
        }
        return popup;
    }

    public final boolean isShowing() {
        // Returns false when no popup is cached, and does not build one.
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        // Clearing the cache makes the next getPopup build and configure a new popup.
        popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void showAtPosition(int x, int y, boolean useTouchPosition, boolean showOverflow) {
        MenuPopup popup = getPopup();
        popup.setShowOverflow(showOverflow);
        if (useTouchPosition) {
            // Only the horizontal gravity bits count. START and END are first
            // resolved against layout direction, so END on a left-to-right layout counts as right
            // and x is moved left by the anchor width.
            if ((Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x -= anchorView.getWidth();
            }
            popup.setOffsetX(x);
            popup.setOffsetY(y);
            // 48dp square centred on the touch point
            float density = context.getResources().getDisplayMetrics().density;
            // For example, density 2.0 gives (48 × 2) / 2 = 48 px, so a touch at (100, 200) gives
            // bounds (52, 152)–(148, 248).
            int touchRadius = (int) ((48.0f * density) / 2.0f);
            Rect rect = new Rect(x - touchRadius, y - touchRadius, x + touchRadius, y + touchRadius);
            popup.touchBounds = rect;
        }
        // When useTouchPosition is false, no offsets or touch bounds are set here before show().
        popup.show();
    }
}
