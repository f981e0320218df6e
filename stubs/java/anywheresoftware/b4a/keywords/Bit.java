// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.keywords;

public class Bit {
	public static int Or(int a, int b) {
		return a | b;
	}
}
