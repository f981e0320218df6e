// Stand-in for the B4A runtime library (not served by any registry): only the members this app calls.
package anywheresoftware.b4a.keywords;

public class Bit {
	public static int Or(int a, int b) {
		return a | b;
	}
}
