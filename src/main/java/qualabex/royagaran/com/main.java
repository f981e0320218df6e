/*
 * Runs the dictionary screen. It builds its views in code, sends the typed word and the chosen
 * language pair to a server, and renders the XML reply through SAX end-element callbacks. It also
 * checks for, downloads and offers to install a newer version. The Android lifecycle methods
 * create a process-wide BA and a per-activity BA, then raise named events such as "globals",
 * "activity_create" and "activity_resume", which run the matching static underscore methods. Those
 * methods share static state and reach the live views through mostCurrent, so they must only run
 * while an instance is current. The network steps are chained: a translate click posts a login,
 * _jobdone posts the translate request after a good login, and the translate reply is parsed into
 * _parser_endelement, which lays out the result.
 */
package qualabex.royagaran.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Each shown screen is one instance, while the static fields outlive instances, so the process
 * keeps its BA, URLs, language and parse state when the activity is recreated.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every underscore method dereferences
	 * it, so a call made while no instance is current would fail.
	 */
	static main mostCurrent;
	/**
	 * Cleared in onCreate and set once WaitForLayout sees a measured layout, so afterFirstLayout
	 * runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first afterFirstLayout finishes; it decides whether processBA is built
	 * and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Set before the module initializers run, so initializeProcessGlobals never repeats them
     * within a process, even if one of them throws.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled through addMenuItem while activity_create adds its items, and read later when the
     * options menu is built.
     */
    ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = true;
	private static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null means the lookup has not been made yet; after the first key event each flag caches
     * whether the handler exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use, so an activity that adds no items keeps it null.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override 
	 public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// With no items the method returns false and no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// The event name is lower-cased with BA.cul, so an item added with "About" raises
			// "about_click", which runs _about_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	} 
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender, and the click is always reported as
			// handled.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // processBA is built only on the process's first create; later instances reuse it and the
        // subs loaded from this class.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "qualabex.royagaran.com", "main"); 
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        // The display density is stored so that later dip-to-pixel conversions match this
	        // device.
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps a recreated instance from finishing itself.
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
        // Window features must be requested before setContentView; with these constants the title
        // bar is always removed and the window is always full screen.
        if (!includeTitle) {
	        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			   WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		mostCurrent = this;
        // Clears the previous instance's activity BA until afterFirstLayout installs a new one.
        processBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Polls every 5 ms until the layout has a size, because views are placed using measured
		// dimensions.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			// A width of 0 means the layout has not been measured yet, so the runnable reposts
			// itself and waits.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size so later changes in content do not
			// resize the root.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// The per-activity BA wraps the layout and points to processBA; processBA only holds it
		// weakly.
		activityBA = new BA(this, layout, processBA, "qualabex.royagaran.com", "main");
        processBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals run first, then "globals" runs _globals, which creates the view wrappers
        // that _activity_create fills in; reversing the order would leave those fields null.
        initializeProcessGlobals();		
        initializeGlobals();
        // Restarts the view id counter for the views this instance creates.
        ViewWrapper.lastId = 0;
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Runs _activity_create with isFirst, so the server socket setup and the update check only
        // happen on the first create.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create was running, this one skips its
		// resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        // The first resume is raised here because onResume skips its posted resume while
        // activityBA is still null.
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void onNewIntent(Intent intent) {
        this.setIntent(intent);
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means the instance paused before its first layout completed; no create
        // event ran, so no pause event is raised.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        // isFinishing is reported as UserClosed, so a pause caused by rotation or by leaving the
        // app reports false.
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // The reference is kept only when the activity is not finishing, so a later onCreate can
        // finish the leftover instance.
        if (!activityBA.activity.isFinishing()) 
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
	}
	@Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip only in the first time
            // The resume is posted rather than raised directly, so it runs after the current
            // message has been handled.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
	}
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			// Drops the resume if the activity paused again or another instance became current
			// before the posted message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards activity results to the BA, which routes them to whatever started an activity
		// for a result.
		processBA.onActivityResult(requestCode, resultCode, data);
	}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Checks for the handler only once and caches the answer.
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
		Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		// A handler that returns null or true consumes the key; only an explicit false passes it
		// on to the platform's default handling.
		if (res == null || res == true)
			return true;
	}
	 return super.onKeyDown(keyCode, event);
}

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
	// Same caching as onKeyDown, for the key-up handler.
	if (onKeyUpSubExist == null)
		onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
        	Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

	private static void initializeGlobals() {
		// Raises "globals", which runs _globals and gives this instance fresh view wrappers and
		// cleared result state.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	/**
	 * Runs the process-level initializers of this module and of the other modules, once per
	 * process; any checked exception is rethrown as a RuntimeException.
	 */
	public static void initializeProcessGlobals() {
		if (!processGlobalsRun) {
			processGlobalsRun = true;
			try {
				_process_globals();
				httputils._process_globals();
				httputilsservice._process_globals();
				about._process_globals();
				login._process_globals();
				settings._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

/**
 * Returns this activity's class, the same kind of value passed to StartActivity for the other
 * screens.
 */
public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Raised by the "About" menu item and opens the about activity.
	 */
	public static String _about_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA, about.getObject());
return "";
}
/**
 * Record for download progress: Initialize zeroes both counters and marks the record initialized.
 */
public static class _progressstatus{
boolean IsInitialized;
long Downloaded;
long Total;
public void Initialize() {
IsInitialized = true;
Downloaded = 0L;
Total = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this);
		}}
public Common __c = null;
/**
 * View wrappers are created in _globals and placed on screen in _activity_create.
 */
public EditTextWrapper _edtword = null;
public SpinnerWrapper _splang = null;
public ButtonWrapper _btntranslate = null;
public LabelWrapper _lblmeaning = null;
/**
 * Server socket used only to read the device IP in _checkforinternet.
 */
public SocketWrapper.ServerSocketWrapper _mylan = null;
public ProgressBarWrapper _pbwait = null;
public ProgressBarWrapper _pbdownload = null;
/**
 * The endpoint strings are assigned in _process_globals.
 */
public static String _loginurl = "";
public static String _translateurl = "";
public Phone.PhoneWakeState _pw = null;
public ScrollViewWrapper _scvmain = null;
public PanelWrapper _pnlinside = null;
public Reflection _reflect = null;
public static String _updatecheckurl = "";
/**
 * Two parsers with separate event prefixes, "parser" and "Updateparser", so the translate replies
 * and the update replies reach different end-element handlers.
 */
public static SaxParser _parser = null;
public static SaxParser _updateparser = null;
public static String _url = "";
public static String _updateversion = "";
public static String _lang = "";
public static String _sversion = "";
public static boolean _bolhighsdk = false;
/**
 * Filled by _parser_endelement while a translate reply is parsed.
 */
public static String _sword = "";
public static String _stype = "";
public static String _smean = "";
public static String _sgrammar = "";
/**
 * Filled by _updateparser_endelement from the update reply.
 */
public static String _suversion = "";
public static String _sumessageen = "";
public static String _sumessagefa = "";
public static String _surl = "";
/**
 * _bnotfound is set when the alert count reaches exactly 1; _bnotfounddisplayed is cleared before
 * each translation.
 */
public static boolean _bnotfound = false;
public static boolean _bnotfounddisplayed = false;
/**
 * Screen offsets computed in _activity_create and reused to place the download bar.
 */
public static int _itop = 0;
public static int _ileft = 0;
public static String _swholemeaning = "";
/**
 * Counts alert elements in the current reply and is reset before each translate request.
 */
public static int _ialertcount = 0;
public httputils _httputils = null;
public httputilsservice _httputilsservice = null;
public about _about = null;
public login _login = null;
public settings _settings = null;
/**
 * Suggestions keyed by their own text, so a word that appears twice is listed only once.
 */
public Map _mpsuggestion = null;
/**
 * Builds the whole screen in code. It loads the language, adds the menu, places a scroll view with
 * an inner panel holding the word box, language list, button and wait spinner, sets httputils to
 * call back _jobdone, sizes the panel, and on the first create checks for updates.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// _bolhighsdk is true on SDK 11 and later.
if (Phone.getSdkVersion()>10) { 
_bolhighsdk = true;
}else {
_bolhighsdk = false;
}
mostCurrent._activity.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"bg.png").getObject());
// The language is loaded before any text is set, because the spinner items and the button text
// depend on _lang.
_getlang();
// The second argument is the event name, so these items raise about_click, login_click and
// settings_click.
mostCurrent._activity.AddMenuItem2("\u062f\u0631\u0628\u0627\u0631\u0647/About","About",Common.LoadBitmap(File.getDirAssets(),"About.png").getObject());
mostCurrent._activity.AddMenuItem2("\u0648\u0631\u0648\u062f/Login","Login",Common.LoadBitmap(File.getDirAssets(),"Login.png").getObject());
mostCurrent._activity.AddMenuItem2("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a/Settings","Settings",Common.LoadBitmap(File.getDirAssets(),"Settings.png").getObject());
if (_firsttime) { 
mostCurrent._mylan.Initialize(processBA,0,"");
}
LayoutValues _devicelocalvalues = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// Offsets as a share of the screen: on a 480x800 screen _itop = 800*18/100 = 144 and _ileft =
// (int)(480*11/100.0) = 52.
_itop = (int) (_devicelocalvalues.Height*18/100.0);
_ileft = (int) (_devicelocalvalues.Width*11/100.0);
// The scroll view gets an inner height of 800 and fills 80% of the width and 74% of the height,
// starting at _ileft, _itop.
mostCurrent._scvmain.Initialize(mostCurrent.activityBA,800);
mostCurrent._activity.AddView(mostCurrent._scvmain.getObject(),_ileft,_itop,Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.PerYToCurrent(74.0F,mostCurrent.activityBA));
mostCurrent._pnlinside.Initialize(mostCurrent.activityBA,"");
mostCurrent._scvmain.getPanel().AddView(mostCurrent._pnlinside.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(800));
mostCurrent._scvmain.getPanel().setHeight(Common.DipToCurrent(800));
mostCurrent._edtword.Initialize(mostCurrent.activityBA,"");
mostCurrent._splang.Initialize(mostCurrent.activityBA,"");
// Both branches add ten items in the same order; _gettranslationlang and the label gravity switch
// depend on these index positions.
if ((_lang).equals("FA")) { 
mostCurrent._splang.setPrompt("\u0627\u0646\u062a\u062e\u0627\u0628 \u0632\u0628\u0627\u0646");
mostCurrent._splang.Add("\u0627\u0646\u06af\u0644\u06cc\u0633\u06cc \u0628\u0647 \u0641\u0627\u0631\u0633\u06cc");
mostCurrent._splang.Add("\u0641\u0627\u0631\u0633\u06cc \u0628\u0647 \u0627\u0646\u06af\u0644\u06cc\u0633\u06cc");
mostCurrent._splang.Add("\u0641\u0631\u0627\u0646\u0633\u0647 \u0628\u0647 \u0641\u0627\u0631\u0633\u06cc");
mostCurrent._splang.Add("\u0641\u0627\u0631\u0633\u06cc \u0628\u0647 \u0641\u0631\u0627\u0646\u0633\u0647");
mostCurrent._splang.Add("\u0622\u0644\u0645\u0627\u0646\u06cc \u0628\u0647 \u0641\u0627\u0631\u0633\u06cc");
mostCurrent._splang.Add("\u0641\u0627\u0631\u0633\u06cc \u0628\u0647 \u0622\u0644\u0645\u0627\u0646\u06cc");
mostCurrent._splang.Add("\u0627\u06cc\u062a\u0627\u0644\u06cc\u0627\u06cc\u06cc \u0628\u0647 \u0641\u0627\u0631\u0633\u06cc");
mostCurrent._splang.Add("\u0641\u0627\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u062a\u0627\u0644\u06cc\u0627\u06cc\u06cc");
mostCurrent._splang.Add("\u0627\u0633\u067e\u0627\u0646\u06cc\u0627\u06cc\u06cc \u0628\u0647 \u0641\u0627\u0631\u0633\u06cc");
mostCurrent._splang.Add("\u0641\u0627\u0631\u0633\u06cc \u0628\u0647 \u0627\u0633\u067e\u0627\u0646\u06cc\u0627\u06cc\u06cc");
mostCurrent._splang.setSelectedIndex(0);
}else {
mostCurrent._splang.setPrompt("Select Language");
mostCurrent._splang.Add("EN to FA");
mostCurrent._splang.Add("FA to EN");
mostCurrent._splang.Add("FR to FA");
mostCurrent._splang.Add("FA to FR");
mostCurrent._splang.Add("GR to FA");
mostCurrent._splang.Add("FA to GR");
mostCurrent._splang.Add("IT to FA");
mostCurrent._splang.Add("FA to IT");
mostCurrent._splang.Add("SP to FA");
mostCurrent._splang.Add("FA to SP");
mostCurrent._splang.setSelectedIndex(0);
}
mostCurrent._edtword.setSingleLine(true);
int _wordwidth = (int) (_devicelocalvalues.Width*0.75);
// The word box is 75% of the screen width and centred on the screen, minus _ileft because the
// panel starts at _ileft. At width 480: wordwidth 360 and left (480-360)/2-52 = 8.
mostCurrent._pnlinside.AddView(mostCurrent._edtword.getObject(),(int) ((_devicelocalvalues.Width-_wordwidth)/2.0-_ileft),Common.DipToCurrent(40),_wordwidth,Common.DipToCurrent(60));
// Lets pending messages run before the word box's position and size are read back for the spinner.
Common.DoEvents();
int _langwidth = (int) (_devicelocalvalues.Width*0.5);
// The spinner goes directly under the word box, left-aligned with it, at half the screen width.
mostCurrent._pnlinside.AddView(mostCurrent._splang.getObject(),mostCurrent._edtword.getLeft(),mostCurrent._edtword.getTop()+mostCurrent._edtword.getHeight(),_langwidth,Common.DipToCurrent(60));
Common.DoEvents();
mostCurrent._lblmeaning.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblmeaning.setTextSize(18.0F);
mostCurrent._lblmeaning.setGravity(Bit.Or(Gravity.TOP,Gravity.RIGHT));
mostCurrent._lblmeaning.setTextColor(Colors.Black);
mostCurrent._btntranslate.Initialize(mostCurrent.activityBA,"Translate");
mostCurrent._btntranslate.setEnabled(true);
if ((_lang).equals("FA")) { 
mostCurrent._btntranslate.setText("\u062a\u0631\u062c\u0645\u0647");
}else {
mostCurrent._btntranslate.setText("Go");
}
mostCurrent._btntranslate.setTextSize(20.0F);
// The button sits to the right of the spinner and fills the rest of the word box width: 360-240 =
// 120 pixels at width 480.
mostCurrent._pnlinside.AddView(mostCurrent._btntranslate.getObject(),mostCurrent._splang.getLeft()+mostCurrent._splang.getWidth(),mostCurrent._splang.getTop(),mostCurrent._edtword.getWidth()-mostCurrent._splang.getWidth(),Common.DipToCurrent(60));
Common.DoEvents();
mostCurrent._pbwait.Initialize(mostCurrent.activityBA,"");
// A 60dip wait spinner centred on the screen below the button, kept hidden.
mostCurrent._pnlinside.AddView(mostCurrent._pbwait.getObject(),(int) ((_devicelocalvalues.Width-Common.DipToCurrent(60))/2.0-_ileft),mostCurrent._btntranslate.getTop()+mostCurrent._btntranslate.getHeight(),Common.DipToCurrent(60),Common.DipToCurrent(60));
mostCurrent._pbwait.setVisible(false);
// httputils reports finished jobs by calling the "JobDone" sub of "Main", which is _jobdone.
httputils._callbackactivity = "Main";
httputils._callbackjobdonesub = "JobDone";
Common.DoEvents();
// Heights are read through reflection from the views' getHeight.
mostCurrent._reflect.Target = mostCurrent._edtword.getObject();
int _totalheight = (int) BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight"));
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._splang.getObject();
_totalheight = (int) (_totalheight+BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight")));
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._btntranslate.getObject();
_totalheight = (int) (_totalheight+BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight")));
// The content height is _itop plus the heights of the word box, spinner and button.
mostCurrent._scvmain.getPanel().setHeight(_itop+_totalheight);
mostCurrent._scvmain.getPanel().Invalidate();
mostCurrent._pnlinside.setHeight(_totalheight+_itop);
mostCurrent._pnlinside.Invalidate();
// _checkforinternet returns "true" or "false" as a string, and ObjectToBoolean converts it; the
// update check runs only on the first create and only with a non-loopback IP.
if (_firsttime && BA.ObjectToBoolean(_checkforinternet())) { 
httputils._poststring(mostCurrent.activityBA,"Post CheckUpdate",_updatecheckurl,"");
}
// The suggestion map must be initialized before the first translate reply adds to it.
mostCurrent._mpsuggestion.Initialize();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reads lang.txt again on every resume and rebuilds the spinner items and the button text in that
 * language; the selection always goes back to index 0.
 */
public static String  _activity_resume() throws Exception{
_getlang();
if ((_lang).equals("FA")) { 
mostCurrent._btntranslate.setText("\u062a\u0631\u062c\u0645\u0647");
mostCurrent._splang.Clear();
mostCurrent._splang.setPrompt("\u0627\u0646\u062a\u062e\u0627\u0628 \u0632\u0628\u0627\u0646");
mostCurrent._splang.Add("\u0627\u0646\u06af\u0644\u06cc\u0633\u06cc \u0628\u0647 \u0641\u0627\u0631\u0633\u06cc");
mostCurrent._splang.Add("\u0641\u0627\u0631\u0633\u06cc \u0628\u0647 \u0627\u0646\u06af\u0644\u06cc\u0633\u06cc");
mostCurrent._splang.Add("\u0641\u0631\u0627\u0646\u0633\u0647 \u0628\u0647 \u0641\u0627\u0631\u0633\u06cc");
mostCurrent._splang.Add("\u0641\u0627\u0631\u0633\u06cc \u0628\u0647 \u0641\u0631\u0627\u0646\u0633\u0647");
mostCurrent._splang.Add("\u0622\u0644\u0645\u0627\u0646\u06cc \u0628\u0647 \u0641\u0627\u0631\u0633\u06cc");
mostCurrent._splang.Add("\u0641\u0627\u0631\u0633\u06cc \u0628\u0647 \u0622\u0644\u0645\u0627\u0646\u06cc");
mostCurrent._splang.Add("\u0627\u06cc\u062a\u0627\u0644\u06cc\u0627\u06cc\u06cc \u0628\u0647 \u0641\u0627\u0631\u0633\u06cc");
mostCurrent._splang.Add("\u0641\u0627\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u062a\u0627\u0644\u06cc\u0627\u06cc\u06cc");
mostCurrent._splang.Add("\u0627\u0633\u067e\u0627\u0646\u06cc\u0627\u06cc\u06cc \u0628\u0647 \u0641\u0627\u0631\u0633\u06cc");
mostCurrent._splang.Add("\u0641\u0627\u0631\u0633\u06cc \u0628\u0647 \u0627\u0633\u067e\u0627\u0646\u06cc\u0627\u06cc\u06cc");
mostCurrent._splang.setSelectedIndex(0);
Common.DoEvents();
 }else {
mostCurrent._btntranslate.setText("Go");
mostCurrent._splang.Clear();
mostCurrent._splang.setPrompt("Select Language");
mostCurrent._splang.Add("EN to FA");
mostCurrent._splang.Add("FA to EN");
mostCurrent._splang.Add("FR to FA");
mostCurrent._splang.Add("FA to FR");
mostCurrent._splang.Add("GR to FA");
mostCurrent._splang.Add("FA to GR");
mostCurrent._splang.Add("IT to FA");
mostCurrent._splang.Add("FA to IT");
mostCurrent._splang.Add("SP to FA");
mostCurrent._splang.Add("FA to SP");
mostCurrent._splang.setSelectedIndex(0);
Common.DoEvents();
 }
return "";
}
/**
 * Returns a string, not a boolean, so _translate_click compares it with String.valueOf(false).
 */
public static String  _checkforinternet() throws Exception{
// A loopback address means no network connection is available.
if ((mostCurrent._mylan.GetMyIP()).equals("127.0.0.1")) { 
return String.valueOf(false);
 }else {
return String.valueOf(true);
 }
}
/**
 * Sets _lang from lang.txt. Only a file with exactly one line is used, upper-cased, so "en" gives
 * "EN" and an English interface. A missing file, any other line count or any exception falls back
 * to "FA".
 */
public static String  _getlang() throws Exception{
File.TextReaderWrapper _r = null;
List _l = null;
try {
if (File.Exists(File.getDirInternal(),"lang.txt")) { 
_r = new File.TextReaderWrapper();
_r.Initialize(File.OpenInput(File.getDirInternal(),"lang.txt").getObject());
_l = new List();
_l.Initialize();
_l = _r.ReadList();
if (_l.getSize()==1) { 
_lang = String.valueOf(_l.Get(0));
_lang = _lang.toUpperCase();
 }else {
_lang = "FA";
 }
_r.Close();
 }else {
_lang = "FA";
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_lang = "FA";
 }
return "";
}
/**
 * Maps the spinner index to the dictionary code sent to the server: index 0 gives "ENFA" and index
 * 8 gives "ESFA". An index outside 0..9 returns "".
 */
public static String  _gettranslationlang() throws Exception{
switch (mostCurrent._splang.getSelectedIndex()) {
case 0:
return "ENFA";
case 1:
return "FAEN";
case 2:
return "FRFA";
case 3:
return "FAFR";
case 4:
return "GRFA";
case 5:
return "FAGR";
case 6:
return "ITFA";
case 7:
return "FAIT";
case 8:
return "ESFA";
case 9:
return "FAES";
}
return "";
}
/**
 * Runs through the "globals" event for every new instance: it creates new view wrappers and clears
 * the per-result state, but leaves the process-level strings alone.
 */
public static String  _globals() throws Exception{
mostCurrent._edtword = new EditTextWrapper();
mostCurrent._splang = new SpinnerWrapper();
mostCurrent._btntranslate = new ButtonWrapper();
mostCurrent._lblmeaning = new LabelWrapper();
mostCurrent._mylan = new SocketWrapper.ServerSocketWrapper();
mostCurrent._pbwait = new ProgressBarWrapper();
mostCurrent._pbdownload = new ProgressBarWrapper();
_sword = "";
_stype = "";
_smean = "";
_sgrammar = "";
_suversion = "";
_sumessageen = "";
_sumessagefa = "";
_surl = "";
_bnotfound = false;
_bnotfounddisplayed = false;
mostCurrent._pw = new Phone.PhoneWakeState();
mostCurrent._scvmain = new ScrollViewWrapper();
mostCurrent._pnlinside = new PanelWrapper();
mostCurrent._reflect = new Reflection();
_itop = 0;
_ileft = 0;
_swholemeaning = "";
_ialertcount = 0;
mostCurrent._mpsuggestion = new Map();
return "";
}
/**
 * Handles each finished httputils job by name. Every case ends by resetting httputils._complete,
 * and names not listed fall through to default.
 */
public static String  _jobdone(String _jobname) throws Exception{
// switchObjectToInt gives the position of the matching name in the list, so "POST Translate"
// selects case 3.
switch (BA.switchObjectToInt(_jobname,"downloadFile","Post CheckUpdate","POST Login","POST Translate")) {
case 0: {
if (httputils._issuccess(mostCurrent.activityBA,_url)) { 
// Saves the downloaded file under the default external folder with _updateversion in its name, the
// same name _updateparser_endelement checks for.
httputils._savefile(mostCurrent.activityBA,_url,File.getDirDefaultExternal(),"DictApp_"+_updateversion+" .apk");
InputDialog.CustomDialog2 _dialog = new InputDialog.CustomDialog2();
PanelWrapper _p = new PanelWrapper();
CanvasWrapper.BitmapWrapper _icon = new CanvasWrapper.BitmapWrapper();
_icon.Initialize(File.getDirAssets(),"icon.png");
_p.Initialize(mostCurrent.activityBA,"pnl");
ColorDrawable _background = new ColorDrawable();
_background.Initialize(Colors.RGB(255,255,255),Common.DipToCurrent(5));
_p.setBackground(_background.getObject());
LabelWrapper _message = new LabelWrapper();
_message.Initialize(mostCurrent.activityBA,"");
_message.setGravity(Bit.Or(Gravity.TOP,Gravity.RIGHT));
_message.setTextColor(Colors.Black);
_message.setTextSize(18.0F);
if ((_lang).equals("FA")) { 
_message.setText("\u0646\u0633\u062e\u0647 \u062c\u062f\u064a\u062f \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062f\u0631\u064a\u0627\u0641\u062a \u0634\u062f.\n\u0622\u064a\u0627 \u0645\u0627\u06cc\u0644\u06cc\u062f \u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0631\u0627 \u0646\u0635\u0628 \u0643\u0646\u06cc\u062f\u061f");
_message.setGravity(Gravity.RIGHT);
 }else {
_message.setText("Download completed.\nWould you like to install the new version?");
_message.setGravity(Gravity.LEFT);
 }
_p.AddView(_message.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(10),Common.PerXToCurrent(70.0F,mostCurrent.activityBA),ViewGroup.LayoutParams.WRAP_CONTENT);
// The message panel fills 77% of the width and 60% of the height of the dialog.
_dialog.AddView(_p.getObject(),Common.PerXToCurrent(77.0F,mostCurrent.activityBA),Common.PerYToCurrent(60.0F,mostCurrent.activityBA));
int _ret;
if ((_lang).equals("FA")) { 
_ret = _dialog.Show("\u0646\u0635\u0628 \u0646\u0633\u062e\u0647 \u062c\u062f\u064a\u062f \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631","\u0628\u0644\u06cc","\u062e\u06cc\u0631","",mostCurrent.activityBA,_icon.getObject());
 }else {
_ret = _dialog.Show("Install New Version","Yes","No","",mostCurrent.activityBA,_icon.getObject());
 }
// On a positive answer, a VIEW intent with the package-archive type is sent for the saved file; a
// failure is recorded in processBA and not shown.
if (_ret==DialogResponse.POSITIVE) { 
try {
IntentWrapper _i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW","file://"+File.Combine(File.getDirDefaultExternal(),"DictApp_"+_updateversion+" .apk"));
_i.SetType("application/vnd.android.package-archive");
Common.StartActivity(mostCurrent.activityBA,_i.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 }
 }
 }else if ((_lang).equals("FA")) { 
Common.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631 \u0648 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",true);
 }else {
Common.ToastMessageShow("Connection Error!",true);
 }
Common.ProgressDialogHide();
httputils._complete = false;
break; }
case 1: {
// The update reply is parsed with events prefixed "Updateparser", so _updateparser_endelement
// handles each closing tag.
if (httputils._issuccess(mostCurrent.activityBA,_updatecheckurl)) { 
File.InputStreamWrapper _in = httputils._getinputstream(mostCurrent.activityBA,_updatecheckurl);
_updateparser.Initialize(processBA);
_updateparser.Parse(_in.getObject(),"Updateparser");
_in.Close();
 }
httputils._complete = false;
break; }
case 2: {
if (httputils._issuccess(mostCurrent.activityBA,_loginurl)) { 
// A login reply containing this fixed text takes the failure path: the controls are enabled again,
// the waits are hidden and a toast is shown.
if (httputils._getstring(mostCurrent.activityBA,_loginurl).contains("\u0686\u0643")) { 
mostCurrent._splang.setEnabled(true);
mostCurrent._edtword.setEnabled(true);
mostCurrent._btntranslate.setEnabled(true);
mostCurrent._pbwait.setIndeterminate(false);
mostCurrent._pbwait.setVisible(false);
Common.ProgressDialogHide();
Common.DoEvents();
if ((_lang).equals("FA")) { 
Common.ToastMessageShow("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0643\u0627\u0631\u0628\u0631\u06cc \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a",true);
 }else {
Common.ToastMessageShow("Invalid Login info!",true);
 }
 }else {
// A good login clears the not-found state and the old suggestions, then posts the URL-encoded word
// with the spinner's dictionary code, for example word=book&dict=ENFA for index 0.
_bnotfound = false;
_ialertcount = 0;
mostCurrent._mpsuggestion.Clear();
httputils._poststring(mostCurrent.activityBA,"POST Translate",_translateurl,"req=data&method=exact&lang=FA&type=&word="+URLEncoder.encode(mostCurrent._edtword.getText(),"UTF-8")+"&dict="+_gettranslationlang());
 }
 }else {
// A failed login request enables the controls again and reports a connection error.
mostCurrent._splang.setEnabled(true);
mostCurrent._edtword.setEnabled(true);
mostCurrent._btntranslate.setEnabled(true);
Common.ProgressDialogHide();
Common.DoEvents();
if ((_lang).equals("FA")) { 
Common.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631 \u0648 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",true);
 }else {
Common.ToastMessageShow("Connection Error!",true);
 }
 }
httputils._complete = false;
break; }
case 3: {
// Parse runs _parser_endelement for every closing tag, so the result is already laid out when the
// controls are enabled again.
if (httputils._issuccess(mostCurrent.activityBA,_translateurl)) { 
File.InputStreamWrapper _in = httputils._getinputstream(mostCurrent.activityBA,_translateurl);
_parser.Initialize(processBA);
_parser.Parse(_in.getObject(),"parser");
_in.Close();
mostCurrent._splang.setEnabled(true);
mostCurrent._edtword.setEnabled(true);
mostCurrent._btntranslate.setEnabled(true);
Common.ProgressDialogHide();
Common.DoEvents();
 }else {
mostCurrent._splang.setEnabled(true);
mostCurrent._edtword.setEnabled(true);
mostCurrent._btntranslate.setEnabled(true);
Common.ProgressDialogHide();
Common.DoEvents();
if ((_lang).equals("FA")) { 
Common.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631 \u0648 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",true);
 }else {
Common.ToastMessageShow("Connection Error!",true);
 }
 }
httputils._complete = false;
break; }
default:
break;
}
return "";
}
public static String  _login_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,login.getObject());
return "";
}
/**
 * Called for each closing tag of a translate reply. Fields inside item are collected, alert
 * elements are counted, each item adds to _swholemeaning, and the closing response tag lays out
 * either the meanings or the suggestions.
 */
public static String  _parser_endelement(String _uri,String _name,StringBuilderWrapper _text) throws Exception{
try {
// Parents lists the element names that are still open, so only fields nested in an item are
// recorded.
if (_parser.Parents.IndexOf("item")>-1) { 
switch (BA.switchObjectToInt(_name,"word","type","mean","grammar","suggestion")) {
case 0: 
_sword = _text.ToString();
break;
case 1: 
_stype = _text.ToString();
break;
case 2: 
_smean = _text.ToString();
break;
case 3: 
_sgrammar = _text.ToString();
break;
case 4: 
// The suggestion text is both key and value; the key is later shown as the label text and stored
// as its tag.
mostCurrent._mpsuggestion.Put(_text.ToString(),_text.ToString());
break;
default:
break;
}
 }
// The alert count sets _bnotfound only when it equals exactly 1.
if ((_name).equals("alert")) { 
_ialertcount = _ialertcount+1;
 }
if (_ialertcount==2) { 
}else if(_ialertcount==1) { 
_bnotfound = true;
 }
// Adds a line break, type, meaning and grammar for each item; an item missing a field repeats the
// value left by the item before it.
if ((_name).equals("item")) { 
_swholemeaning = _swholemeaning+"\n"+_stype+"\n"+_smean+"\n"+_sgrammar;
 }
// The closing response tag ends the reply, and what is drawn depends on whether any suggestions
// came back.
if ((_name).equals("response")) { 
if (mostCurrent._mpsuggestion.getSize()==0) { 
mostCurrent._lblmeaning.RemoveView();
mostCurrent._lblmeaning.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblmeaning.setTextSize(18.0F);
// Persian output is right-aligned, other languages left-aligned.
switch (mostCurrent._splang.getSelectedIndex()) {
case 0: 
mostCurrent._lblmeaning.setGravity(Bit.Or(Gravity.TOP,Gravity.RIGHT));
 break;
case 1: 
mostCurrent._lblmeaning.setGravity(Bit.Or(Gravity.TOP,Gravity.LEFT));
 break;
case 2: 
mostCurrent._lblmeaning.setGravity(Bit.Or(Gravity.TOP,Gravity.RIGHT));
 break;
case 3: 
mostCurrent._lblmeaning.setGravity(Bit.Or(Gravity.TOP,Gravity.LEFT));
 break;
case 4: 
mostCurrent._lblmeaning.setGravity(Bit.Or(Gravity.TOP,Gravity.RIGHT));
 break;
case 5: 
mostCurrent._lblmeaning.setGravity(Bit.Or(Gravity.TOP,Gravity.LEFT));
 break;
case 6: 
mostCurrent._lblmeaning.setGravity(Bit.Or(Gravity.TOP,Gravity.RIGHT));
 break;
case 7: 
mostCurrent._lblmeaning.setGravity(Bit.Or(Gravity.TOP,Gravity.LEFT));
 break;
case 8: 
mostCurrent._lblmeaning.setGravity(Bit.Or(Gravity.TOP,Gravity.RIGHT));
 break;
case 9: 
mostCurrent._lblmeaning.setGravity(Bit.Or(Gravity.TOP,Gravity.LEFT));
 break;
default:
 break;
}
mostCurrent._lblmeaning.setTextColor(Colors.Black);
// A not-found result is shown as a fixed notice, then the returned word, then the collected
// meanings.
if (_bnotfound) { 
_swholemeaning = "\u0644\u063a\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f. \u0645\u0648\u0627\u0631\u062f \u0645\u0634\u0627\u0628\u0647 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0645\u06cc \u0634\u0648\u062f.\n"+_sword+"\n"+_swholemeaning;
 }
mostCurrent._lblmeaning.setText(_swholemeaning);
// The label is placed 10dip below the button at 72% of the width, with wrap-content height.
mostCurrent._pnlinside.AddView(mostCurrent._lblmeaning.getObject(),Common.DipToCurrent(0),mostCurrent._btntranslate.getTop()+mostCurrent._btntranslate.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent(72.0F,mostCurrent.activityBA),ViewGroup.LayoutParams.WRAP_CONTENT);
Common.DoEvents();
StringUtils _rw = new StringUtils();
mostCurrent._reflect.Target = mostCurrent._edtword.getObject();
int _totalheight = (int) BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight"));
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._splang.getObject();
_totalheight = (int) (_totalheight+BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight")));
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._btntranslate.getObject();
_totalheight = (int) (_totalheight+BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight")));
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._lblmeaning.getObject();
// The label's text height is measured directly, because its wrap-content height may not be laid
// out yet.
_totalheight = _rw.MeasureMultilineTextHeight(mostCurrent._lblmeaning.getObject(),mostCurrent._lblmeaning.getText())+_totalheight;
// The scroll panel gets 20dip of padding above the summed heights.
mostCurrent._scvmain.getPanel().setHeight(Common.DipToCurrent(20)+_totalheight);
mostCurrent._scvmain.getPanel().Invalidate();
mostCurrent._pnlinside.setHeight(_totalheight+Common.DipToCurrent(2));
mostCurrent._pnlinside.Invalidate();
 }else {
// Shows a fixed notice followed by one clickable label per suggestion.
if (!_bnotfound || _bnotfounddisplayed || mostCurrent._mpsuggestion.getSize()!=0) { 
mostCurrent._lblmeaning.RemoveView();
mostCurrent._lblmeaning.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblmeaning.setTextSize(18.0F);
mostCurrent._lblmeaning.setGravity(Gravity.RIGHT);
mostCurrent._lblmeaning.setTextColor(Colors.Black);
mostCurrent._lblmeaning.setText("\u0644\u063a\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f.\n");
mostCurrent._lblmeaning.setText(mostCurrent._lblmeaning.getText()+"\u0622\u06cc\u0627 \u0645\u0646\u0638\u0648\u0631 \u0634\u0645\u0627 \u06cc\u06a9\u06cc \u0627\u0632 \u0644\u063a\u0627\u062a \u0632\u06cc\u0631 \u0627\u0633\u062a\u061f");
mostCurrent._pnlinside.AddView(mostCurrent._lblmeaning.getObject(),Common.DipToCurrent(0),mostCurrent._btntranslate.getTop()+mostCurrent._btntranslate.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent(72.0F,mostCurrent.activityBA),ViewGroup.LayoutParams.WRAP_CONTENT);
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._lblmeaning.getObject();
int _meaningheight = (int) BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight"));
int _totalheight = 0;
for (int _i = 0; _i <= mostCurrent._mpsuggestion.getSize()-1; _i++) {
LabelWrapper _suggestion = new LabelWrapper();
// The event name "Suggestion" sends clicks to _suggestion_click, and the tag carries the word.
_suggestion.Initialize(mostCurrent.activityBA,"Suggestion");
_suggestion.setGravity(Gravity.LEFT);
_suggestion.setTextColor(Colors.Black);
_suggestion.setTextSize(18.0F);
_suggestion.setTag(mostCurrent._mpsuggestion.GetKeyAt(_i));
_suggestion.setText(mostCurrent._mpsuggestion.GetKeyAt(_i));
// Labels are stacked 30dip apart below the notice; with a notice top of 200, a height of 60 and
// 30dip = 45 pixels, label 2 sits at 200+60+90 = 350.
mostCurrent._pnlinside.AddView(_suggestion.getObject(),Common.DipToCurrent(0),mostCurrent._lblmeaning.getTop()+_meaningheight+Common.DipToCurrent(30)*_i,Common.PerXToCurrent(72.0F,mostCurrent.activityBA),ViewGroup.LayoutParams.WRAP_CONTENT);
Common.DoEvents();
mostCurrent._reflect.Target = _suggestion.getObject();
// Adds up the suggestion heights so the panel can grow to show them all.
_totalheight = (int) (_totalheight+BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight")));
}
Common.DoEvents();
StringUtils _rw = new StringUtils();
mostCurrent._reflect.Target = mostCurrent._edtword.getObject();
_totalheight = (int) (_totalheight+BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight")));
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._splang.getObject();
_totalheight = (int) (_totalheight+BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight")));
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._btntranslate.getObject();
_totalheight = (int) (_totalheight+BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight")));
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._lblmeaning.getObject();
_totalheight = _rw.MeasureMultilineTextHeight(mostCurrent._lblmeaning.getObject(),mostCurrent._lblmeaning.getText())+_totalheight;
mostCurrent._scvmain.getPanel().setHeight(Common.DipToCurrent(20)+_totalheight);
mostCurrent._scvmain.getPanel().Invalidate();
mostCurrent._pnlinside.setHeight(_totalheight+Common.DipToCurrent(20));
mostCurrent._pnlinside.Invalidate();
return "";
 }
if (_sword.equals("")) { 
mostCurrent._lblmeaning.setText("");
Common.DoEvents();
StringUtils _rw = new StringUtils();
mostCurrent._reflect.Target = mostCurrent._lblmeaning.getObject();
mostCurrent._reflect.Target = mostCurrent._edtword.getObject();
int _totalheight = (int) BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight"));
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._splang.getObject();
_totalheight = (int) (_totalheight+BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight")));
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._btntranslate.getObject();
_totalheight = (int) (_totalheight+BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight")));
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._lblmeaning.getObject();
_totalheight = _rw.MeasureMultilineTextHeight(mostCurrent._lblmeaning.getObject(),mostCurrent._lblmeaning.getText())+_totalheight;
mostCurrent._scvmain.getPanel().setHeight(Common.DipToCurrent(20)+_totalheight);
mostCurrent._scvmain.getPanel().Invalidate();
mostCurrent._pnlinside.setHeight(_totalheight+Common.DipToCurrent(2));
mostCurrent._pnlinside.Invalidate();
if ((_lang).equals("FA")) { 
Common.ToastMessageShow("\u0644\u063a\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u067e\u064a\u062f\u0627 \u0646\u0634\u062f",true);
 }else {
Common.ToastMessageShow("No Result!",true);
 }
_bnotfounddisplayed = true;
 }
 }
 }
 } 
       catch (Exception e) {
			// Any exception during layout is recorded and its message shown as a toast, so a parse
			// error does not stop the activity.
			processBA.setLastException(e);
Common.ToastMessageShow(Common.LastException(mostCurrent.activityBA).getMessage(),true);
 }
return "";
}
/**
 * Start tags are ignored; all fields are read when their elements close.
 */
public static String  _parser_startelement(String _uri,String _name,SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
/**
 * Sets the process-level endpoints, creates both parsers and fixes the running version to "1.0";
 * it runs once, through initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_loginurl = "https://www.dictservice.example/login.php";
_translateurl = "https://www.dictservice.example/operation.php";
_updatecheckurl = "https://www.dictupdates.example/android/CheckVersion.ashx?v=1";
_parser = new SaxParser();
_updateparser = new SaxParser();
_url = "";
_updateversion = "";
_lang = "";
_sversion = "1.0";
_bolhighsdk = false;
return "";
}
public static String  _progresshttp(httputils._progressstatus _s) throws Exception{
// Converts bytes to a rounded percentage: 512000 of 2048000 gives 25.
mostCurrent._pbdownload.setProgress((int) (Common.Round((double) (_s.Downloaded*100L)/_s.Total)));
Common.DoEvents();
// The bar hides itself once it reaches 100.
if (mostCurrent._pbdownload.getProgress()==100) { 
mostCurrent._pbdownload.setVisible(false);
Common.DoEvents();
}
return "";
}
public static String  _settings_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,settings.getObject());
return "";
}
/**
 * Stores the URL in _url, where case 0 of _jobdone reads it back, adds a thin progress bar near
 * the bottom at 93% of the height, and starts the "downloadFile" job.
 */
public static String  _startdownload(String _downloadurl) throws Exception{
if ((_lang).equals("FA")) { 
Common.ProgressDialogShow(mostCurrent.activityBA,"\u062f\u0631\u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f\n\u0644\u0637\u0641\u0627\u064b \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631\u0643\u0646\u06cc\u062f");
 }else {
Common.ProgressDialogShow(mostCurrent.activityBA,"Downloading new version\nPlease Wait...");
 }
_url = _downloadurl;
mostCurrent._pbdownload.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(mostCurrent._pbdownload.getObject(),_ileft,Common.PerYToCurrent(93.0F,mostCurrent.activityBA),Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.DipToCurrent(20));
httputils._download(mostCurrent.activityBA,"downloadFile",_url);
return "";
}
/**
 * Sender is the clicked suggestion label; its tag word goes into the word box, and the user then
 * translates again.
 */
public static String  _suggestion_click() throws Exception{
LabelWrapper _cs = new LabelWrapper();
_cs.setObject((TextView)(Common.Sender(mostCurrent.activityBA)));
mostCurrent._edtword.setText(_cs.getTag());
mostCurrent._edtword.RequestFocus();
Common.DoEvents();
return "";
}
/**
 * Starts a translation: it checks the network and the saved login, clears the old result views,
 * locks the controls, shows a wait dialog, and posts the login that _jobdone follows with the
 * translate request.
 */
public static String  _translate_click() throws Exception{
if ((_checkforinternet()).equals(String.valueOf(false))) { 
if ((_lang).equals("FA")) { 
Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a",true);
 }else {
Common.ToastMessageShow("No Internet Connection!",true);
 }
 }else {
try {
// Without info.txt there is no saved login, so the login screen opens instead.
if (!File.Exists(File.getDirInternal(),"info.txt")) { 
Common.StartActivity(mostCurrent.activityBA,login.getObject());
 }else if (mostCurrent._edtword.getText().equals("")) { 
mostCurrent._edtword.RequestFocus();
Common.DoEvents();
 }else {
// Views after the word box, language list, button and progress bar belong to the previous result.
if (mostCurrent._pnlinside.getNumberOfViews()>4) { 
// Removes views from the last index down to 4, so removing one does not shift the indexes still to
// be removed.
for (int _i = mostCurrent._pnlinside.getNumberOfViews()-1; _i >= 4; _i--) {
mostCurrent._pnlinside.RemoveViewAt(_i);
 }
 }
// The controls stay disabled until _jobdone enables them again on every login or translate
// outcome.
Phone.HideKeyboard(mostCurrent._activity);
mostCurrent._edtword.setEnabled(false);
mostCurrent._btntranslate.setEnabled(false);
mostCurrent._splang.setEnabled(false);
if ((_lang).equals("FA")) { 
Common.ProgressDialogShow(mostCurrent.activityBA,"\u062f\u0631\u062d\u0627\u0644 \u062f\u0631\u064a\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\n\u0644\u0637\u0641\u0627\u064b \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631\u0643\u0646\u06cc\u062f");
 }else {
Common.ProgressDialogShow(mostCurrent.activityBA,"Processing your request\nPlease Wait...");
 }
Common.DoEvents();
// Clears the collected meaning and the not-found toast flag for the new reply.
_swholemeaning = "";
_bnotfounddisplayed = false;
mostCurrent._lblmeaning.setText("");
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._edtword.getObject();
int _totalheight = (int) BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight"));
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._splang.getObject();
_totalheight = (int) (_totalheight+BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight")));
Common.DoEvents();
mostCurrent._reflect.Target = mostCurrent._btntranslate.getObject();
_totalheight = (int) (_totalheight+BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight")));
Common.DoEvents();
// The wait spinner's height is included, so the panel keeps room for it while the request runs.
mostCurrent._reflect.Target = mostCurrent._pbwait.getObject();
_totalheight = (int) (_totalheight+BA.ObjectToNumber(mostCurrent._reflect.RunMethod("getHeight")));
Common.DoEvents();
mostCurrent._scvmain.getPanel().setHeight(Common.DipToCurrent(20)+_totalheight);
mostCurrent._scvmain.getPanel().Invalidate();
mostCurrent._pnlinside.setHeight(_totalheight+Common.DipToCurrent(2));
mostCurrent._pnlinside.Invalidate();
Common.DoEvents();
if (File.Exists(File.getDirInternal(),"info.txt")) { 
File.TextReaderWrapper _r = new File.TextReaderWrapper();
_r.Initialize(File.OpenInput(File.getDirInternal(),"info.txt").getObject());
List _l = new List();
_l.Initialize();
_l = _r.ReadList();
_r.Close();
// info.txt must hold exactly two lines, the email and then the password; any other count opens the
// login screen.
if (_l.getSize()==2) { 
httputils._poststring(mostCurrent.activityBA,"POST Login",_loginurl,"email="+URLEncoder.encode(String.valueOf(_l.Get(0)),"UTF-8")+"&pass="+URLEncoder.encode(String.valueOf(_l.Get(1)),"UTF-8"));
 }else {
Common.StartActivity(mostCurrent.activityBA,login.getObject());
 }
 }
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 }
 }
return "";
}
/**
 * Collects the fields of an update item and, at the closing item tag, offers the update when a
 * message is present and no file for that version has been saved yet.
 */
public static String  _updateparser_endelement(String _uri,String _name,StringBuilderWrapper _text) throws Exception{
if (_updateparser.Parents.IndexOf("item")>-1) { 
switch (BA.switchObjectToInt(_name,"version","messageen","messagefa","downloadurl")) {
case 0: 
_suversion = _text.ToString();
break;
case 1: 
_sumessageen = _text.ToString();
break;
case 2: 
_sumessagefa = _text.ToString();
break;
case 3: 
_surl = _text.ToString();
break;
default:
break;
}
 }
// An empty English message means no update is offered.
if ((_name).equals("item")) { 
if (!(_sumessageen).equals("")) { 
if (!File.Exists(File.getDirDefaultExternal(),"DictApp_"+_suversion+" .apk")) { 
InputDialog.CustomDialog2 _dialog = new InputDialog.CustomDialog2();
PanelWrapper _p = new PanelWrapper();
CanvasWrapper.BitmapWrapper _icon = new CanvasWrapper.BitmapWrapper();
_icon.Initialize(File.getDirAssets(),"icon.png");
_p.Initialize(mostCurrent.activityBA,"pnl");
ColorDrawable _background = new ColorDrawable();
_background.Initialize(Colors.RGB(255,255,255),Common.DipToCurrent(5));
_p.setBackground(_background.getObject());
LabelWrapper _message = new LabelWrapper();
_message.Initialize(mostCurrent.activityBA,"");
_message.setGravity(Bit.Or(Gravity.TOP,Gravity.RIGHT));
_message.setTextColor(Colors.Black);
_message.setTextSize(18.0F);
if ((_lang).equals("FA")) { 
_message.setGravity(Gravity.RIGHT);
_message.setText(_sumessagefa);
 }else {
_message.setGravity(Gravity.LEFT);
_message.setText(_sumessageen);
 }
_p.AddView(_message.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(10),Common.PerXToCurrent(70.0F,mostCurrent.activityBA),ViewGroup.LayoutParams.WRAP_CONTENT);
_dialog.AddView(_p.getObject(),Common.PerXToCurrent(77.0F,mostCurrent.activityBA),Common.PerYToCurrent(60.0F,mostCurrent.activityBA));
int _ret;
if ((_lang).equals("FA")) { 
_ret = _dialog.Show("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631","\u0628\u0644\u06cc","\u062e\u06cc\u0631","",mostCurrent.activityBA,_icon.getObject());
 }else {
_ret = _dialog.Show("New Update is Available","Yes","No","",mostCurrent.activityBA,_icon.getObject());
 }
if (_ret==DialogResponse.POSITIVE) { 
// Records the version so _jobdone saves the download under the same file name that this check
// looks for.
_updateversion = _suversion;
_startdownload(_surl);
 }
 }
 }
 }
return "";
}
/**
 * Start tags of the update reply are ignored; the fields are read when their elements close.
 */
public static String  _updateparser_startelement(String _uri,String _name,SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
}
