/*
 * Tests MenuPopupController anchored to the decor view of a real activity. controllerOver builds a
 * two-item MenuModel whose actions, like the dismiss listener, append to happened, so call order
 * can be asserted. showAtPosition picks the popup class by screen size: a standard popup by
 * default, a large-screen one at sw800dp. It sets the window offsets from the touch point and a
 * touch rectangle around it. A tap runs the item, then dismisses the popup and clears the
 * controller's popup field.
 */
package popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MenuPopupControllerTest {
    /**
     * Records item actions and dismissals in the order they happen.
     */
    private final List<String> happened = new ArrayList<>();

    private MenuPopupController controllerOver(View anchor) {
        MenuModel menu = new MenuModel();
        menu.add("Copy", () -> happened.add("copy"));
        menu.add("Share", () -> happened.add("share"));
        MenuPopupController controller = new MenuPopupController(0, android.R.attr.listPopupWindowStyle,
                anchor.getContext(), anchor, menu, false);
        controller.dismissListener = () -> happened.add("dismissed");
        return controller;
    }

    private static View anchor() {
        // A fresh activity each call; after setup its decor view is laid out with a non-zero
        // width.
        return Robolectric.buildActivity(Activity.class).setup().get().getWindow().getDecorView();
    }

    @Test
    public void showsTheTitlesAndATapRunsTheItemAndCloses() {
        MenuPopupController controller = controllerOver(anchor());
        controller.showAtPosition(10, 20, true, true);
        MenuPopup popup = controller.getPopup();
        assertTrue(popup instanceof StandardMenuPopup);
        assertTrue(controller.isShowing());
        ListView list = popup.window.getListView();
        assertEquals("Copy", list.getAdapter().getItem(0).toString());
        assertEquals("Share", list.getAdapter().getItem(1).toString());
        assertEquals(10, popup.window.getHorizontalOffset());
        assertEquals(20, popup.window.getVerticalOffset());
        // The touch bounds are a square of 24dp radius around the touch point; at density 1 the
        // radius is 24 px and (10, 20) gives Rect(-14, -4, 34, 44).
        int radius = (int) (24 * anchor().getResources().getDisplayMetrics().density);
        assertEquals(new Rect(10 - radius, 20 - radius, 10 + radius, 20 + radius), popup.touchBounds);

        // Tapping index 1 runs Share, and idling lets the dismissal finish.
        popup.window.performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();

        // The item's action runs before the dismiss listener.
        assertEquals(List.of("share", "dismissed"), happened);
        assertFalse(popup.isShowing());
        // Dismissal clears the controller's popup field, and isShowing then reports false.
        assertNull(controller.popup);
        assertFalse(controller.isShowing());
    }

    @Test
    public void endGravityMovesTheTouchOffsetLeftByTheAnchorWidth() {
        View anchor = anchor();
        MenuPopupController controller = controllerOver(anchor);
        assertTrue(anchor.getWidth() > 0);
        controller.gravity = Gravity.END;
        controller.showAtPosition(300, 20, true, false);
        // With END gravity the x offset is the touch x minus the anchor width; with a 320 px wide
        // anchor, 300 becomes -20.
        assertEquals(300 - anchor.getWidth(), controller.getPopup().window.getHorizontalOffset());
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void aLargeScreenGetsTheLargeScreenPopupWithTheMenu() {
        MenuPopupController controller = controllerOver(anchor());
        controller.showAtPosition(0, 0, false, false);
        assertTrue(controller.getPopup() instanceof LargeScreenMenuPopup);
        // The large-screen popup still lists both menu items.
        assertEquals(2, controller.getPopup().window.getListView().getCount());
    }
}
