// Stand-in for the B4A runtime library (not served by any registry): only the members this app calls.
package anywheresoftware.b4a.keywords;

public class StringBuilderWrapper {
	public final StringBuilder sb = new StringBuilder();

	public String ToString() {
		return sb.toString();
	}
}
