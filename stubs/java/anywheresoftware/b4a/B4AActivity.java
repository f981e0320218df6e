// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
