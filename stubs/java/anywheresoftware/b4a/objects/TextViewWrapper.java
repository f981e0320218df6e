// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public abstract class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public void setText(Object text) {
		getObject().setText(String.valueOf(text));
	}
	public String getText() {
		return getObject().getText().toString();
	}
	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}
	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}
	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}
}
