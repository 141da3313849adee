/*
 * Shows MenuPopupController in use by printing each step instead of asserting it. It builds a
 * two-item menu anchored to LoginActivity's content view and sets a dismiss listener. It shows the
 * popup at (40, 60) and prints each list item. It then taps the second item and prints whether the
 * popup is still showing. The output shows the item's action and the dismissal that the tap sets
 * off.
 */
package popup;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import ir.bramerex.credit.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * An example of MenuPopupController, run under Robolectric with `mvn -B -q test -Dtest=PopupMenuExample`
 * (not part of `mvn test`): a menu of two items over the login screen, shown, then one item tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupMenuExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View anchor = activity.findViewById(android.R.id.content);
        MenuModel menu = new MenuModel();
        menu.add("Edit", () -> System.out.println("Ran: edit"));
        menu.add("Delete", () -> System.out.println("Ran: delete"));
        MenuPopupController controller = new MenuPopupController(0, android.R.attr.listPopupWindowStyle,
                activity, anchor, menu, false);
        controller.dismissListener = () -> System.out.println("Popup dismissed");

        controller.showAtPosition(40, 60, true, false);
        ListView list = controller.getPopup().window.getListView();
        System.out.println("Showing: " + controller.isShowing());
        for (int index = 0; index < list.getCount(); index++) {
            // Each entry prints through the adapter item's toString, which the controller test
            // shows is the item's title.
            System.out.println("  item " + index + ": " + list.getItemAtPosition(index));
        }
        System.out.println("Tapping item 1");
        controller.getPopup().window.performItemClick(1);
        // Idling lets the dismissal set off by the tap finish before the last check, so it prints
        // false.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Showing: " + controller.isShowing());
    }
}
