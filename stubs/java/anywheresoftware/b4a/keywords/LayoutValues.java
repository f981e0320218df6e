// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	/**
	 * B4A's LayoutValues also has Scale, which this stub lacks.
	 */
	public int Width, Height;
}
