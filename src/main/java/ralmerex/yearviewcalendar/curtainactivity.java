/*
 * Shows a full-screen label over the app at start; a tap sets main_2's _camefromcurtainactivity
 * and finishes the activity. A per-process BA (processBA) is made once, and a per-instance BA is
 * made after the first layout. WaitForLayout polls every 5 ms until the layout has a width.
 * afterFirstLayout then raises globals, which creates the label wrapper, before activity_create,
 * which initializes and adds it. Unlike the scanner and connect screens, it raises no
 * activity_resume or activity_pause events.
 */
package ralmerex.yearviewcalendar;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.ref.WeakReference;

/** The curtain shown over the calendar when the app starts; a tap on it closes it. */
public class curtainactivity extends Activity {
	/**
	 * The instance whose events are being run; it is set on create and resume, cleared on pause,
	 * and checked so a replaced instance does no further work.
	 */
	public static curtainactivity mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process, which receives it as firsttime.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    public Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcurtain = null;
public ralmerex.yearviewcalendar.main_2 _main = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ralmerex.yearviewcalendar", "ralmerex.yearviewcalendar.curtainactivity");
            processBA.loadHtSubs(this.getClass());
        }
        // Stays paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops polling once a layout has been handled or no instance is current.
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
		activityBA = new BA(this, layout, processBA, "ralmerex.yearviewcalendar", "ralmerex.yearviewcalendar.curtainactivity");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (curtainactivity) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent may have changed while activity_create ran; only the still-current instance
		// is unpaused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
    }
    public static Class<?> getObject() {
		return curtainactivity.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null)
            processBA.setActivityPaused(false);
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lblcurtain = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The event name lblCurtain routes the label's clicks to _lblcurtain_click.
mostCurrent._lblcurtain.Initialize(mostCurrent.activityBA,"lblCurtain");
mostCurrent._lblcurtain.setColor(0xff9400d3);
mostCurrent._lblcurtain.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblcurtain.setTextSize(20);
mostCurrent._lblcurtain.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblcurtain.setText(BA.ObjectToCharSequence("Year View Calendar"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Tap to continue"));
// Covers 100% of the width and height, so a tap anywhere dismisses it.
mostCurrent._activity.AddView(mostCurrent._lblcurtain.getObject(),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
return "";
}
public static String  _lblcurtain_click() throws Exception{
mostCurrent._main._camefromcurtainactivity = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
return "";
}
}
