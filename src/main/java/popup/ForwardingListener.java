package popup;

import android.widget.PopupWindow;

/** Hands the popup window's dismissal on to its controller. */
public class ForwardingListener implements PopupWindow.OnDismissListener {
    private final MenuPopupController controller;

    public ForwardingListener(MenuPopupController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss() {
        controller.dismiss();
    }
}
