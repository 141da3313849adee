package popup;

/** One entry of a MenuModel: the title it shows and the action that tapping it runs. */
public class MenuItemModel {
    public final CharSequence title;
    public final Runnable action;

    public MenuItemModel(CharSequence title, Runnable action) {
        this.title = title;
        this.action = action;
    }
}
