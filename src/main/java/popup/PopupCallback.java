package popup;

/** Handed by the controller to its popup and by a presenter to its menu; it declares no calls yet. */
public interface PopupCallback {
}
