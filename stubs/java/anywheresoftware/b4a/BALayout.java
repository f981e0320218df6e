// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** A panel whose children stand at absolute positions. */
public class BALayout extends ViewGroup {
	public static float scale = 1;
	static final Set<BALayout> all = Collections.newSetFromMap(new WeakHashMap<BALayout, Boolean>());

	public BALayout(Context context) {
		super(context);
		all.add(this);
	}
	public static void setDeviceScale(float deviceScale) {
		scale = deviceScale;
	}
	/** Lays out every window that holds a panel, as the next frame would. */
	public static void layoutAll() {
		for (BALayout l : all.toArray(new BALayout[0])) {
			View r = l.getRootView();
			if (l.isAttachedToWindow() && r.getWidth() > 0) {
				r.measure(MeasureSpec.makeMeasureSpec(r.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(r.getHeight(), MeasureSpec.EXACTLY));
				r.layout(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
			}
		}
	}
	private static int spec(int size, int available) {
		if (size >= 0)
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		return MeasureSpec.makeMeasureSpec(Math.max(0, available), size == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
	}
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		ViewGroup.LayoutParams own = getLayoutParams();
		int w = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED && own != null ? own.width : MeasureSpec.getSize(widthSpec);
		int h = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED && own != null ? own.height : MeasureSpec.getSize(heightSpec);
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			c.measure(spec(lp.width, w - lp.left), spec(lp.height, h - lp.top));
		}
		setMeasuredDimension(Math.max(0, w), Math.max(0, h));
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			c.layout(lp.left, lp.top, lp.left + c.getMeasuredWidth(), lp.top + c.getMeasuredHeight());
		}
	}
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;
		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}
}
