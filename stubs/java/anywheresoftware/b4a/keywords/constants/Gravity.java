// Stand-in for the B4A runtime library (not served by any registry): only the members this app calls.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int LEFT = android.view.Gravity.LEFT, CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL, RIGHT = android.view.Gravity.RIGHT, TOP = android.view.Gravity.TOP;
}
