/*
 * Mirrors main_2's connection state on a separate screen: _refresh copies main_2's step label,
 * connect-button text, client log and background colour into its own views. A 500 ms timer runs
 * _refresh again while the activity is resumed and stops on pause, so the screen follows main_2
 * without main_2 calling it. Connect opens the QR scanner when main_2's button reads "Connect
 * (Step 2)" and otherwise defers to main_2's own handler. Send File goes straight to main_2. After
 * the first layout, globals, activity_create and activity_resume are raised in that order, as in
 * the scanner.
 */
package ralmerex.yearviewcalendar;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/** The connect screen: shows main_2's connection texts and colour, kept current while it is shown. */
public class secondaryactivity extends Activity {
	public static secondaryactivity mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public Common __c = null;
/**
 * Static, so one timer outlives activity instances; activity_create initializes it again each
 * time.
 */
public static anywheresoftware.b4a.objects.Timer _tmrrefresh = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstep1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconnect = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsendfile = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclientlog = null;
public ralmerex.yearviewcalendar.main_2 _main = null;
public ralmerex.yearviewcalendar.qrscanneractivity _qrscanneractivity = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ralmerex.yearviewcalendar", "ralmerex.yearviewcalendar.secondaryactivity");
            processBA.loadHtSubs(this.getClass());
        }
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Polls every 5 ms until the layout has a width; until then activityBA is null and no app
        // event runs.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ralmerex.yearviewcalendar", "ralmerex.yearviewcalendar.secondaryactivity");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (secondaryactivity) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, this one is not resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return secondaryactivity.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // Events are raised only for an instance that finished its create and is still current.
        if (_activity == null || this != mostCurrent)
            return;
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null)
            BA.handler.post(new ResumeMessage(this));
	}
    /**
     * Drops the resume if another instance, or none, became current before it ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
public static String  _process_globals() throws Exception{
_tmrrefresh = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lblstep1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnconnect = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsendfile = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblclientlog = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
int _w = 0;
// _w is the full width in pixels; every other position is an offset from it in dip.
_w = anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA);
mostCurrent._lblstep1.Initialize(mostCurrent.activityBA,"");
mostCurrent._btnconnect.Initialize(mostCurrent.activityBA,"btnConnect");
mostCurrent._btnsendfile.Initialize(mostCurrent.activityBA,"btnSendFile");
mostCurrent._btnsendfile.setText(BA.ObjectToCharSequence("Send File"));
mostCurrent._lblclientlog.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(mostCurrent._lblstep1.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),_w-anywheresoftware.b4a.keywords.Common.DipToCurrent(20),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
// The two buttons share one row: each is w/2 - 15dip wide, the left one at 10dip and the right one
// at w/2 + 5dip; for a 360dip width they span 10..175 and 185..350, leaving a 10dip gap and 10dip
// margins.
mostCurrent._activity.AddView(mostCurrent._btnconnect.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.DipToCurrent(60),(int) (_w/2.0-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._activity.AddView(mostCurrent._btnsendfile.getObject(),(int) (_w/2.0+anywheresoftware.b4a.keywords.Common.DipToCurrent(5)),anywheresoftware.b4a.keywords.Common.DipToCurrent(60),(int) (_w/2.0-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
// The log fills the space from 120dip down to 10dip above the bottom.
mostCurrent._activity.AddView(mostCurrent._lblclientlog.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.DipToCurrent(120),_w-anywheresoftware.b4a.keywords.Common.DipToCurrent(20),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(130));
// The event name routes ticks to _tmrrefresh_tick; the timer stays disabled until activity_resume
// enables it.
_tmrrefresh.Initialize(processBA,"tmrRefresh",500);
return "";
}
public static String  _activity_resume() throws Exception{
// Refreshes at once so the screen is current before the first tick, 500 ms later.
_refresh();
_tmrrefresh.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// _refresh reaches every view through mostCurrent, which onPause clears right after this event.
_tmrrefresh.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _showlist(String _title) throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_title));
_refresh();
return "";
}
/** Shows main_2's connection state. */
public static String  _refresh() throws Exception{
mostCurrent._lblstep1.setText(BA.ObjectToCharSequence(mostCurrent._main._lblstep1_text));
mostCurrent._btnconnect.setText(BA.ObjectToCharSequence(mostCurrent._main._btnconnect_text));
mostCurrent._lblclientlog.setText(BA.ObjectToCharSequence(mostCurrent._main._lblclientlog_text));
mostCurrent._activity.setColor(mostCurrent._main._activity_color);
return "";
}
public static String  _tmrrefresh_tick() throws Exception{
_refresh();
return "";
}
public static String  _btnconnect_click() throws Exception{
// The step is chosen by main_2's button text: exactly "Connect (Step 2)" opens the scanner, whose
// result goes back to main_2; any other text runs main_2's handler.
if (mostCurrent._main._btnconnect_text.equals("Connect (Step 2)")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._qrscanneractivity.getObject());
 }else {
mostCurrent._main._btnconnect_click();
// Refreshes right away instead of waiting for the next tick, so the new state shows at once.
_refresh();
 };
return "";
}
public static String  _btnsendfile_click() throws Exception{
// The file sending itself happens in main_2.
mostCurrent._main._secondaryactivityunsubdelayed_btnsendfile_click();
return "";
}
}
