// Stand-in for the B4A runtime library (not served by any registry): only the members this app calls.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
