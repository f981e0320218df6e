// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.keywords;

public class StringBuilderWrapper {
	public final StringBuilder sb = new StringBuilder();

	public String ToString() {
		return sb.toString();
	}
}
