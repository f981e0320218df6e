/*
 * Lets the user choose one of two interface languages, saves the choice as FA or EN in lang.txt,
 * then closes. Creation waits for a measured layout. Then _globals builds the view wrappers and
 * activity_create is raised. It fills the spinner, preselects the current language from
 * main._lang, and places the spinner and the Save button.
 */
package qualabex.royagaran.com;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class settings extends Activity {
	static settings mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process; passed as its _firsttime argument,
	 * then cleared.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The process BA is made on the first creation only and shared by later instances.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "qualabex.royagaran.com", "settings");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
        // No activity BA is reachable until the new layout has been measured.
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
			// Retries every 5 ms while the layout is unmeasured.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "qualabex.royagaran.com", "settings");
        // Held weakly so a finished screen can be collected.
        processBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        // Must precede activity_create, which initializes the wrappers made here.
        initializeGlobals();
        Common.Log("** Activity (settings) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static Class<?> getObject() {
		return settings.class;
	}
public SpinnerWrapper _splang = null;
public ButtonWrapper _btnsave = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"bg.png").getObject());
mostCurrent._splang.Initialize(mostCurrent.activityBA,"");
// Item order is the contract with _btnsave_click: index 0 stands for FA, index 1 for EN.
mostCurrent._splang.Add("\u0641\u0627\u0631\u0633\u06cc");
mostCurrent._splang.Add("English");
mostCurrent._btnsave.Initialize(mostCurrent.activityBA,"btnSave");
// Any main._lang other than exactly FA preselects English.
if ((main._lang).equals("FA")) { 
mostCurrent._splang.setSelectedIndex(0);
mostCurrent._btnsave.setText("\u0630\u062e\u06cc\u0631\u0647");
}else {
mostCurrent._splang.setSelectedIndex(1);
mostCurrent._btnsave.setText("Save");
}
mostCurrent._activity.AddView(mostCurrent._splang.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerYToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.DipToCurrent(60));
// The button takes the spinner's left and width and sits directly under it, so it must be added
// after the spinner.
mostCurrent._activity.AddView(mostCurrent._btnsave.getObject(),mostCurrent._splang.getLeft(),mostCurrent._splang.getTop()+mostCurrent._splang.getHeight(),mostCurrent._splang.getWidth(),Common.DipToCurrent(60));
return "";
}
public static String  _btnsave_click() throws Exception{
List _l = new List();
_l.Initialize();
// Index 0 writes FA; any other index writes EN.
if (mostCurrent._splang.getSelectedIndex()==0) { 
_l.Add("FA");
}else {
_l.Add("EN");
}
// A one-line file that each save replaces.
File.WriteList(File.getDirInternal(),"lang.txt",_l);
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._splang = new SpinnerWrapper();
mostCurrent._btnsave = new ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
