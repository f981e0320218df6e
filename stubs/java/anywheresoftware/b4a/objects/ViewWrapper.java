// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Wraps a view; a view initialised with an event name raises <name>_click. */
public abstract class ViewWrapper<T extends View> {
	public static int lastId;
	private T view;

	protected abstract T create(BA ba);

	public void Initialize(final BA ba, String eventName) {
		view = create(ba);
		final String event = eventName.toLowerCase(BA.cul);
		// Only the click event is wired here; B4A's views also raise LongClick when that sub
		// exists.
		if (event.length() > 0 && ba.subExists(event + "_click"))
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ba.raiseEvent(v, event + "_click");
				}
			});
	}
	public T getObject() {
		return view;
	}
	public void setObject(T view) {
		this.view = view;
	}
	private BALayout.LayoutParams params() {
		return (BALayout.LayoutParams) view.getLayoutParams();
	}
	public int getLeft() {
		return params().left;
	}
	public int getTop() {
		return params().top;
	}
	public int getWidth() {
		return view.getLayoutParams().width;
	}
	public int getHeight() {
		return view.getLayoutParams().height;
	}
	public void setHeight(int height) {
		view.getLayoutParams().height = height;
		view.requestLayout();
	}
	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	public void setEnabled(boolean enabled) {
		view.setEnabled(enabled);
	}
	public boolean RequestFocus() {
		return view.requestFocus();
	}
	public void RemoveView() {
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
	}
	public void setTag(Object tag) {
		view.setTag(tag);
	}
	public Object getTag() {
		return view.getTag();
	}
	public void setBackground(Drawable background) {
		view.setBackground(background);
	}
	public void SetBackgroundImage(Bitmap bitmap) {
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}
	public void Invalidate() {
		view.invalidate();
	}
}
