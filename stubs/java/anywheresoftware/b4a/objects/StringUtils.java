// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	public int MeasureMultilineTextHeight(TextView textView, String text) {
		return new StaticLayout(text, textView.getPaint(), Math.max(1, textView.getWidth()), Layout.Alignment.ALIGN_NORMAL, 1, 0, false).getHeight();
	}
}
