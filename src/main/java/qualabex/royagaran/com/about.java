/*
 * Shows a fixed screen with a centred icon, a name label and a version label over a background
 * image. onCreate installs an empty layout and polls until it has a size. Only then is the
 * activity's BA built, the shared and screen globals created, and activity_create raised, which
 * builds and places the views. _globals must run before _activity_create, because the wrappers
 * that _activity_create initializes are null until then.
 */
package qualabex.royagaran.com;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class about extends Activity {
	/**
	 * The instance the static event subs act on; each onCreate replaces it, so the subs reach the
	 * newest instance.
	 */
	static about mostCurrent;
	/**
	 * Static flag set once the layout has a size. onCreate clears it so a new instance waits
	 * again, and a WaitForLayout that runs after it is set does nothing.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has run; it is passed to that event as
	 * its first-time argument and then cleared.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The process-level BA and its sub table are built only on the first creation and kept for
        // later instances.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "qualabex.royagaran.com", "about");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
        // Cleared so that nothing finds an activity BA until the new layout has been measured.
        processBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			// Width stays 0 until Android has measured the layout, so the check is retried every 5
			// ms until it is not.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size before any view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "qualabex.royagaran.com", "about");
        // Held weakly, so the process BA does not keep a finished activity alive.
        processBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        initializeGlobals();
        Common.Log("** Activity (about) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static Class<?> getObject() {
		return about.class;
	}
public PanelWrapper _pnlicon = null;
public LabelWrapper _lblname = null;
public LabelWrapper _lblversion = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"bg.png").getObject());
mostCurrent._pnlicon.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlicon.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"icon.png").getObject());
// Centres the icon: x is half the width minus half of the 48-dip icon. For example, at 720 px wide
// and density 1.5 this is 360 - 36 = 324, so the 72 px icon spans 324 to 396. The cast truncates
// the half pixel an odd width leaves.
mostCurrent._activity.AddView(mostCurrent._pnlicon.getObject(),(int) (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)/2.0-Common.DipToCurrent(24)),Common.PerYToCurrent(15.0F,mostCurrent.activityBA),Common.DipToCurrent(48),Common.DipToCurrent(48));
mostCurrent._lblname.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblname.setText("DictApp");
mostCurrent._lblname.setTextSize(22.0F);
mostCurrent._lblversion.Initialize(mostCurrent.activityBA,"");
// Any main._lang other than exactly FA gets the English prefix.
if ((main._lang).equals("FA")) { 
mostCurrent._lblversion.setText("\u0646\u0633\u062e\u0647 "+main._sversion);
}else {
mostCurrent._lblversion.setText("Version "+main._sversion);
}
mostCurrent._lblversion.setTextSize(18.0F);
// Each label spans the full width and sits right below the view above it, the name 10 dip under
// the icon. getTop and getHeight are read from views already added, so the order of these AddView
// calls matters.
mostCurrent._activity.AddView(mostCurrent._lblname.getObject(),0,mostCurrent._pnlicon.getTop()+mostCurrent._pnlicon.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(40));
mostCurrent._activity.AddView(mostCurrent._lblversion.getObject(),0,mostCurrent._lblname.getTop()+mostCurrent._lblname.getHeight(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(40));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._pnlicon = new PanelWrapper();
mostCurrent._lblname = new LabelWrapper();
mostCurrent._lblversion = new LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
