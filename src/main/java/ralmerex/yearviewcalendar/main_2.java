/*
 * Runs a year-at-a-glance calendar: a sideways-scrolling grid whose columns are the twelve months
 * of _yeardisplay and whose 43 rows are weekday slots, each day holding a note and a color in
 * SQLite. Each named list is a toc row mapped to a table "table<tableID>". Most methods read or
 * reassign the shared static _dbcursor and _selectedtable, so a cursor is only valid until the
 * next query. Startup runs onCreate, WaitForLayout, afterFirstLayout, the process globals,
 * _globals, _activity_create and then _activity_resume. A TCP client exchanges text commands and
 * the whole list.db file with a desktop peer through AsyncStreams.
 */
package ralmerex.yearviewcalendar;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.util.BClipboard;

import com.maximus.id.id;

import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity that also implements B4AActivity. Nearly everything the event subs touch is
 * static, so values such as _yeardisplay, the socket and the database connection outlive a single
 * instance and are reached through mostCurrent.
 */
public class main_2 extends Activity implements B4AActivity{
	/**
	 * Set to this in onCreate and onResume, and cleared in onPause unless dontPause is set. The
	 * static subs reach views through it, so they assume an instance is live. afterFirstLayout and
	 * ResumeMessage compare against it to ignore stale instances.
	 */
	public static main_2 mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a measured layout. It is reset in every onCreate, so
	 * each new instance waits for its own first layout before the create events run.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag and cleared right after. Only the first
	 * instance in the process copies list.db from assets and initializes _habitmap.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the modules' process globals are built once per process,
     * not again when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context, created only by the first onCreate and kept static. Its existence
	 * tells a later onCreate that a previous instance may still need finishing.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it, so
     * only one instance stays alive, and the weak reference lets a destroyed instance be
     * collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked active and
     * mostCurrent set.
     */
    public static boolean dontPause;
    public Common __c = null;
	/**
	 * The one connection to list.db in the internal directory. _astreamsclient_newdata closes it,
	 * overwrites the file with received bytes and reopens it, so any cursor made earlier belongs
	 * to the old file.
	 */
	public static SQL _dbsql = null;
/**
 * Shared cursor that most queries reassign: the whole list ordered by IntAttribute descending, one
 * day's rows in _querycolorstr, _querynotesstr and _eventrowexists, or rows by rowid during
 * export. Code that seeks a position must first reload the query it expects, as _ulv_celllongclick
 * does.
 */
public static SQL.CursorWrapper _dbcursor = null;
public static anywheresoftware.b4a.objects.collections.Map _habitmap = null;
public static SQL.CursorWrapper _dbcursortoc = null;
/**
 * Physical table name "table<tableID>" of the list chosen in _spinnertables. Every row insert,
 * update, delete and query targets it, so it must be set before those calls, as
 * _createorupdatetables does before inserting rows.
 */
public static String _selectedtable = "";
/**
 * Client socket and its stream wrapper. _astreamsclient is set up again in prefix mode on each
 * successful connection, and _senddata, _wanttosendfileofsize and the file timer all write through
 * it.
 */
public static anywheresoftware.b4a.objects.SocketWrapper _socket2 = null;
public static anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _serversocket1 = null;
public static AsyncStreams _astreamsclient = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
/**
 * Kept as text and parsed with Double.parseDouble in _btnconnect_click; _process_globals sets it
 * to 6360.
 */
public static String _serverport = "";
/**
 * Cleared on each successful connection and set once _createorupdatetables has imported the peer's
 * tables. While false, a completed buffered message goes to the table import and the 5A/6A senders
 * stay silent. Once true, completed messages go to the row-change handler.
 */
public static boolean _isupdationmodecomplete = false;
public static boolean _isconnected = false;
/**
 * True while a message split over several buffers is being collected into
 * _fbufferreciptappendedgiantcaretsv. The fragment holding ">" completes the message and clears
 * the flag.
 */
public static boolean _fbufferreciptwaitmode = false;
public static String _fbufferreciptappendedgiantcaretsv = "";
public UltimateListViewWrapper _ulv = null;
/**
 * Client log, button caption, step hint and status color are kept as plain values. The connect,
 * disconnect, timer and data handlers here update them, adding log lines newest first.
 */
public static String _lblclientlog_text = "";
/**
 * Also serves as the connection state: _btnconnect_click compares it with "Connect (Step 2)" and
 * "Disconnect (Step 1)" to choose between connecting and closing. _socket2_connected resets it
 * after a failed connect.
 */
public static String _btnconnect_text = "";
public static String _lblstep1_text = "";
public static int _activity_color = 0;
/**
 * Directory and file name remembered by _sendfilecomplete, so _timerafterbytearraysizesending_tick
 * can read the same file again when the delay ends.
 */
public static String _gdir = "";
public static String _gfn = "";
public static anywheresoftware.b4a.objects.Timer _timerafterbytearraysizesending = null;
/**
 * True while a list.db transfer is in progress. In that mode _astreamsclient_newdata treats an
 * incoming buffer as the database file, unless the send-delay timer is running. The flag is
 * cleared after a file is received or sent.
 */
public static boolean _isfiletransfermode = false;
/**
 * Year shown in the title and in the grid. Every per-day query, insert and update filters
 * IntAttribute by it, so changing it and calling _ulv.RefreshContent switches the whole grid.
 */
public static int _yeardisplay = 0;
/**
 * This file only reads it and resets it to false. When it is true and the interstitial is ready,
 * _activity_resume may show the ad.
 */
public static boolean _camefromcurtainactivity = false;
/**
 * Header label height, per-column pixel widths and divider width, all set in _globals. Column 0
 * holds the weekday names and columns 1 to 12 the months. The header labels and the list's row
 * layout share these values, so the two line up.
 */
public static int _headerheight = 0;
public static int[] _widths = null;
public static int _dividerwidth = 0;
/**
 * -1 means no cell is in edit mode. The Edit_ layout creator and content filler build an EditText
 * only for the cell index equal to this value and hand every other cell to the View_ versions.
 */
public static byte _editedcell = (byte) 0;
public static int _editedposition = 0;
/**
 * Empty while the edited text equals the value stored in the EditText's tag; otherwise it holds
 * the changed text, as _edt_textchanged keeps it.
 */
public static String _datatosave = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnaddrow = null;
/**
 * Shows the decoded note of the selected day. Its tag holds the selected cell's month column, and
 * saving a note or a color requires that tag to be above 0.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _itemedit = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlfixedfooter = null;
public static int _colsum = 0;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmenu = null;
public BClipboard _myclipboard = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnertables = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonaddtable = null;
public static String _apppackagebit = "";
public static String _playstoreurl = "";
public static String _contactemail = "";
public static String _fbpageurl = "";
public static String _youtubeuserurl1 = "";
public static String _youtubeuserurl2 = "";
public static String _desktopappurl = "";
public static String _creditsandlicenseurl = "";
public static String _linktreeurl = "";
/**
 * Spinner text to restore after the spinner is rebuilt. It is set on connect and before opening
 * secondaryactivity, cleared in _activity_create, and read by _dostartupdbthings.
 */
public static String _lastcomboboxitemtextbeforeupdation = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnsecondaryactivity = null;
public stringfunctions _sf = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconnect = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etserverip = null;
public anywheresoftware.b4a.objects.Timer _buffersendertimer = null;
/**
 * Response queued for BufferSenderTimer. Each tick removes the piece it sends, and an empty value
 * stops the timer.
 */
public static String _giantstringforbuffersender = "";
public anywheresoftware.b4a.objects.collections.List _gllistofweekdaynames = null;
/**
 * Scratch color used while one cell is filled. It ends up as the cell background and as the
 * "#RRGGBB" tag that _ulv_cellclick restores from.
 */
public static int _glcellcolor = 0;
/**
 * Scratch day number of the cell being filled, "" for cells outside the month. It is static and
 * only meaningful for month columns, which is why every check that reads it also requires a cell
 * index above 0.
 */
public static String _cellnumdisplay = "";
/**
 * Background of cells that show no day. _ulv_cellclick compares a cell's stored color with it to
 * refuse selecting such cells.
 */
public static int _disableddategray = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btncolor = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnotes = null;
/**
 * The currently highlighted cell. Its tag holds its normal color as "#RRGGBB", so the next
 * selection can repaint it with _colorfromhexstr before highlighting another cell.
 */
public anywheresoftware.b4a.objects.PanelWrapper _lastclickedpanel = null;
/**
 * A date chosen in the navigate dialog, waiting to be highlighted. _view_rowcontentfiller selects
 * the matching cell while the grid is refilled and then clears the date, so no later cell matches.
 */
public static String _programmatictoselectdate = "";
public anywheresoftware.b4a.objects.IME _ime = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
public b4a.example.dateutils _dateutils = null;
public ralmerex.yearviewcalendar.curtainactivity _curtainactivity = null;
public ralmerex.yearviewcalendar.secondaryactivity _secondaryactivity = null;
public ralmerex.yearviewcalendar.qrscanneractivity _qrscanneractivity = null;
public ralmerex.yearviewcalendar.dbutils _dbutils = null;
public ralmerex.yearviewcalendar.mydbmodule _mydbmodule = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is built only once per process. Any later onCreate, for instance after a
        // configuration change, instead finishes the instance stored in previousOne, so two
        // instances don't both handle events.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ralmerex.yearviewcalendar", "ralmerex.yearviewcalendar.main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
                previous.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout runs create and resume. The
        // activity context is dropped until then, so nothing reaches an old one.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter logic allows the start, WaitForLayout is posted 5 ms later. _globals
        // and _activity_create size views as percentages of the activity, so they need a measured
        // layout.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
            BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a width, pins the layout params to the measured
	 * size and then runs afterFirstLayout exactly once. It stops quietly if the instance is gone
	 * or the work was already done.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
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
	/**
	 * Creates the activity context and runs startup in a fixed order: process globals first, then
	 * _globals, which builds the view wrappers and widths that _activity_create needs, then
	 * activity_create with isFirst, then activity_resume. The second mostCurrent check skips
	 * resume if this instance is no longer current after create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ralmerex.yearviewcalendar", "ralmerex.yearviewcalendar.main");
			processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ralmerex.yearviewcalendar.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is invalidated through reflection, so items added
        // during create show up.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects the items added during activity_create; onCreateOptionsMenu turns them into real
	 * menu entries each time the menu is built.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button by reflection only when an activity_actionbarhomeclick
	 * handler exists, and lets a hook take over the whole menu. Otherwise it adds one entry per
	 * collected item, and each entry's click raises "<eventname>_click" in lower case, so the item
	 * "Youtube1" reaches _youtube1_click.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
                    e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}	 
 /**
  * The home button raises activity_actionbarhomeclick. Other items go to the platform, because the
  * added entries already carry their own click listeners.
  */
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
 }
 protected void onStart() {
     super.onStart();
     processBA.runHook("onstart", this, null);
 }
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
 }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handle passed as the target in the CallSubDelayed2 and _showasync calls in this file.
     */
    public static Class<?> getObject() {
		return main_2.class;
	}
    /**
     * Whether activity_keypress and activity_keyup exist, looked up once on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook may consume the key first. With an activity_keypress handler, Back on API 18 and
	 * above is always consumed and handled in a posted HandleKeyDelayed, so the handler runs after
	 * the current key dispatch. Other keys are handled at once and fall through to the platform
	 * only when the handler returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress. A null or true result consumes the key, a false result for Back
	 * finishes the activity, and any other false result leaves the key unconsumed.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern for activity_keyup: a null or true result consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later getIntent calls see it rather than the one that started the
	 * activity.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing until afterFirstLayout has made _activity, and ignores instances that are no
     * longer current. activity_pause receives whether the activity is finishing. Unless dontPause
     * is set, the process is marked paused and mostCurrent is cleared, so static subs must not
     * touch views until resume.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pausing instance that is not finishing is remembered so a newer instance's onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * The first resume is raised from afterFirstLayout. Later ones are posted as a ResumeMessage,
     * and only once activityBA exists.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on the next loop pass only if the captured instance is still
     * mostCurrent. This is checked both before and after unpausing, so a resume queued for a
     * replaced instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main_2 mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (main) Resume **");
	        if (mc != mostCurrent)
                return;
	        processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises activity_permissionresult once per permission, with true when its grant result is 0,
 * which is PackageManager.PERMISSION_GRANTED.
 */
public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

    /**
     * True if any of the four activities has a current instance.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main_2.mostCurrent != null);
vis = vis | (curtainactivity.mostCurrent != null);
vis = vis | (secondaryactivity.mostCurrent != null);
vis = vis | (qrscanneractivity.mostCurrent != null);
        return vis;}

/**
 * Runs every module's _process_globals once per process, date utilities first. A checked failure
 * is wrapped in RuntimeException, so startup stops there.
 */
public static void initializeProcessGlobals() {
    if (main_2.processGlobalsRun == false) {
        main_2.processGlobalsRun = true;
        try {
            dateutils._process_globals();
            main_2._process_globals();
            curtainactivity._process_globals();
            secondaryactivity._process_globals();
            qrscanneractivity._process_globals();
            dbutils._process_globals();
            mydbmodule._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Resets the process-wide state: fresh SQL and cursor wrappers, socket objects and timers, cleared
 * sync flags and the server port. Runs once per process from initializeProcessGlobals, before
 * _globals and _activity_create.
 */
public static String  _process_globals() throws Exception{
_dbsql = new SQL();
_dbcursor = new SQL.CursorWrapper();
_habitmap = new anywheresoftware.b4a.objects.collections.Map();
_dbcursortoc = new SQL.CursorWrapper();
_selectedtable = "";
_socket2 = new anywheresoftware.b4a.objects.SocketWrapper();
_serversocket1 = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_astreamsclient = new AsyncStreams();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_serverport = "6360";
_isupdationmodecomplete = anywheresoftware.b4a.keywords.Common.False;
_isconnected = anywheresoftware.b4a.keywords.Common.False;
_fbufferreciptwaitmode = anywheresoftware.b4a.keywords.Common.False;
_fbufferreciptappendedgiantcaretsv = "";
_lblclientlog_text = "";
_btnconnect_text = "";
_lblstep1_text = "";
_activity_color = 0;
_gdir = "";
_gfn = "";
_timerafterbytearraysizesending = new anywheresoftware.b4a.objects.Timer();
_isfiletransfermode = anywheresoftware.b4a.keywords.Common.False;
_yeardisplay = 0;
_camefromcurtainactivity = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Builds the screen and opens the data in an order later steps depend on. Layout "0" and the
 * string helper come first, then list.db and _dostartupdbthings, which fills _spinnertables and
 * sets _selectedtable before _querythedatabase opens _dbcursor on it. Then come the header, the
 * list, menu items, timers and the ad, and curtainactivity starts last.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
PanelWrapper _header = null;
LabelWrapper[] _headerlabels = null;
int _left = 0;
mostCurrent._activity.LoadLayout("0",mostCurrent.activityBA);
mostCurrent._sf._initialize(processBA);
// The asset copy happens only on the first create in the process and only when list.db is missing
// from internal storage, so an existing database is never overwritten.
if (_firsttime) { 
if (File.Exists(File.getDirInternal(),"list.db")==anywheresoftware.b4a.keywords.Common.False) { 
File.Copy(File.getDirAssets(),"list.db",File.getDirInternal(),"list.db");
 };
 };
_dbsql.Initialize(File.getDirInternal(),"list.db",anywheresoftware.b4a.keywords.Common.False);
_lastcomboboxitemtextbeforeupdation = "";
_dostartupdbthings();
if (_firsttime) { 
_habitmap.Initialize();
 };
// header row with the month names above the grid
_header = new PanelWrapper();
_headerlabels = new LabelWrapper[13];
for (int _k = 0; _k < _headerlabels.length; _k++) {
_headerlabels[_k] = new LabelWrapper();
}
_header.Initialize(mostCurrent.activityBA,"");
_header.setColor(Colors.Black);
_left = 0;
// Thirteen header labels share the list's column widths. Column 0 stays blank over the weekday
// names, and months alternate between two backgrounds for odd and even columns. Each label sits at
// the running left edge plus half a divider and is one divider narrower: with widths 70 and 79 px
// and a 2 px divider, Jan sits at 71 with width 77.
for (int _col = 0; _col <= 12; _col++) {
ColorDrawable _cd = new ColorDrawable();
if (_col>0) { 
if (_col%2==0) { 
_cd.Initialize((int) (0xff708090),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 }else {
_cd.Initialize((int) (0xff9400d3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 };
 }else {
_cd.Initialize(Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 };
_headerlabels[_col].Initialize(mostCurrent.activityBA,"");
_headerlabels[_col].setBackground(_cd.getObject());
_headerlabels[_col].setTextColor(Colors.White);
_headerlabels[_col].setTextSize((float) (7));
_headerlabels[_col].setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_headerlabels[_col].setGravity(Gravity.CENTER);
_headerlabels[0].setText(BA.ObjectToCharSequence(""));
// The switch runs on _col-1, so column 1 gets Jan and column 12 Dec. Column 0 falls to default and
// keeps the empty text set just before.
switch (_col-1) {
case 0: _headerlabels[_col].setText(BA.ObjectToCharSequence("Jan")); break;
case 1: _headerlabels[_col].setText(BA.ObjectToCharSequence("Feb")); break;
case 2: _headerlabels[_col].setText(BA.ObjectToCharSequence("Mar")); break;
case 3: _headerlabels[_col].setText(BA.ObjectToCharSequence("Apr")); break;
case 4: _headerlabels[_col].setText(BA.ObjectToCharSequence("May")); break;
case 5: _headerlabels[_col].setText(BA.ObjectToCharSequence("Jun")); break;
case 6: _headerlabels[_col].setText(BA.ObjectToCharSequence("Jul")); break;
case 7: _headerlabels[_col].setText(BA.ObjectToCharSequence("Aug")); break;
case 8: _headerlabels[_col].setText(BA.ObjectToCharSequence("Sep")); break;
case 9: _headerlabels[_col].setText(BA.ObjectToCharSequence("Oct")); break;
case 10: _headerlabels[_col].setText(BA.ObjectToCharSequence("Nov")); break;
case 11: _headerlabels[_col].setText(BA.ObjectToCharSequence("Dec")); break;
default: break;
}
_headerlabels[_col].setTag((Object)(_col));
_header.AddView((android.view.View)(_headerlabels[_col].getObject()),(int) (_left+_dividerwidth/2.0),(int) (0),_widths[_col]-_dividerwidth,_headerheight);
_left = _left+_widths[_col];
}
// The scroll view takes 90% of the height and the full width, and its inner panel is wider, so the
// thirteen columns scroll sideways. The fixed footer, 15% high, starts where the scroll view ends.
mostCurrent._hsv.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._hsv.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._hsv.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (200),mostCurrent.activityBA));
mostCurrent._hsv.getPanel().setHeight(mostCurrent._hsv.getHeight());
mostCurrent._pnlfixedfooter.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._pnlfixedfooter.setWidth(mostCurrent._hsv.getWidth());
mostCurrent._pnlfixedfooter.setTop(mostCurrent._hsv.getHeight());
// The header panel is added at the top of the scrolling panel, so it scrolls sideways with the
// month columns.
mostCurrent._hsv.getPanel().AddView((android.view.View)(_header.getObject()),(int) (0),(int) (0),mostCurrent._hsv.getPanel().getWidth(),mostCurrent._hsv.getPanel().getHeight()-mostCurrent._pnlfixedfooter.getHeight());
DateTime.setDateFormat("MM/dd/yyyy");
mostCurrent._gllistofweekdaynames.Initialize();
mostCurrent._gllistofweekdaynames.Add((Object)("Monday"));
mostCurrent._gllistofweekdaynames.Add((Object)("Tuesday"));
mostCurrent._gllistofweekdaynames.Add((Object)("Wednesday"));
mostCurrent._gllistofweekdaynames.Add((Object)("Thursday"));
mostCurrent._gllistofweekdaynames.Add((Object)("Friday"));
mostCurrent._gllistofweekdaynames.Add((Object)("Saturday"));
mostCurrent._gllistofweekdaynames.Add((Object)("Sunday"));
DateTime.setDateFormat("MM/dd/yyyy");
// The displayed year comes from today's date. DateTime.Date formats it with the MM/dd/yyyy pattern
// set just above, _sf._vvvvvvvv2 is applied to that text, and the result is parsed as a number.
_yeardisplay = (int)(Double.parseDouble(mostCurrent._sf._vvvvvvvv2(DateTime.Date(DateTime.getNow())))+0);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(""+BA.NumberToString(_yeardisplay)));
// Rows are 15 dip high and use one "VIEW" row layout of thirteen cells sized by _widths.
// View_RowLayoutCreator builds each cell's label, and View_RowContentFiller fills it whenever a
// row is shown.
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","ULV");
mostCurrent._ulv.setDividerHeight((int) (0));
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) (13));
mostCurrent._ulv.AddRowLayout("VIEW","View_RowLayoutCreator","View_RowContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(byte) (13),_widths,_dividerwidth,Colors.Gray,anywheresoftware.b4a.keywords.Common.True);
// The panel width becomes the sum of the thirteen widths: 7% plus twelve times 7.9% is 101.8% of
// the screen, for example 70 + 12 × 79 = 1018 px on a 1000 px screen, so the grid scrolls
// slightly.
mostCurrent._hsv.getPanel().setWidth((int) (_widths[0]+_widths[1]+_widths[2]+_widths[3]+_widths[4]+_widths[5]+_widths[6]+_widths[7]+_widths[8]+_widths[9]+_widths[10]+_widths[11]+_widths[12]));
mostCurrent._hsv.getPanel().AddView((android.view.View)(mostCurrent._ulv.getObject()),(int) (0),_headerheight,mostCurrent._hsv.getPanel().getWidth(),(int) (mostCurrent._hsv.getPanel().getHeight()-_headerheight));
// Opens _dbcursor on the selected list. The grid rows themselves are added later, by
// _activity_resume, when the list is empty.
_querythedatabase();
mostCurrent._ime.Initialize("");
// Each menu event name, lower-cased with "_click" appended, reaches a sub below, so
// "GetDesktopApp" calls _getdesktopapp_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("YouTube Channel"),"Youtube1");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Second Channel"),"Youtube2");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Email Me"),"Email");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Credits"),"Credits");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Share App With Friend/Family"),"Share");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Update App"),"Update");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Facebook"),"Facebook");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("More Goodness You might be Missing.."),"Linktree");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Get Desktop App"),"GetDesktopApp");
// Puts a MATERIALICONS glyph before the button's caption; _addicontobutton explains the sizing.
_addicontobutton(mostCurrent._btnsecondaryactivity,(int) (58942),(float) (1.2),(int) (5));
// Three timers are set up. timer1 checks the socket every second. BufferSenderTimer sends a queued
// long response in pieces every 3.5 s. The third sends a file's bytes 5 s after its size was
// announced. The last two start disabled and are enabled only when there is something to send.
_timer1.Initialize(processBA,"timer1",(long) (1000));
_btnconnect_text = "Connect (Step 2)";
_lblstep1_text = "Push 'Connect' in Desktop App (Step 1)";
_giantstringforbuffersender = "";
mostCurrent._buffersendertimer.Initialize(processBA,"BufferSenderTimer",(long) (3500));
mostCurrent._buffersendertimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timerafterbytearraysizesending.Initialize(processBA,"timerAfterByteArraySizeSending",(long) (5000));
_timerafterbytearraysizesending.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","ca-app-pub-0000000000000000/0000000000");
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
// curtainactivity starts last, once everything above is in place.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(curtainactivity.getObject()));
return "";
}
/**
 * Runs as a resumable sub because it may have to wait. If a drag is active in the list, it is
 * cancelled and Sleep(0) lets the list settle before continuing. When connected, fully synced, not
 * collecting fragments and not transferring a file, it calls _btnconnect_click, which in that
 * state closes the socket.
 */
public static void  _activity_pause(boolean _userclosed) throws Exception{
ResumableSub_Activity_Pause rsub = new ResumableSub_Activity_Pause(null,_userclosed);
rsub.resume(processBA, null);
}
public static class ResumableSub_Activity_Pause extends BA.ResumableSub {
public ResumableSub_Activity_Pause(main_2 parent,boolean _userclosed) {
this.parent = parent;
this._userclosed = _userclosed;
}
main_2 parent;
boolean _userclosed;
boolean _kanmadeitfalse = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent.mostCurrent._ulv.IsDragStarted()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._ulv.CancelDrag();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 12;
return;
case 12:
this.state = 4;
;
 if (true) break;

case 4:
this.state = 5;
_kanmadeitfalse = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 5:
this.state = 8;
if (_kanmadeitfalse && _userclosed && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"list.db")) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"list.db");
 if (true) break;

case 8:
this.state = 11;
// The disconnect happens only in the idle state. During a fragment wait or a file transfer, the
// connection stays open across the pause.
if (_isconnected && _isupdationmodecomplete && anywheresoftware.b4a.keywords.Common.Not(_fbufferreciptwaitmode) && anywheresoftware.b4a.keywords.Common.Not(_isfiletransfermode)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_btnconnect_click();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("tried disconnecting"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 11:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Adds the 43 grid rows when the list has none, which is the case on the first resume after create
 * built an empty list. The interstitial is shown only when _camefromcurtainactivity is set and an
 * ad is ready, and then only when Rnd(1, 11) gives 4, 5 or 6. switchObjectToInt maps those to
 * cases 0 to 2 and any other value to no case.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._ulv.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && mostCurrent._ulv.NumberOfItems()==0) { 
_add43rows();
 };
if (_camefromcurtainactivity==anywheresoftware.b4a.keywords.Common.True && mostCurrent._iad.getReady()==anywheresoftware.b4a.keywords.Common.True) { 
int _adokstart = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (11));
switch (BA.switchObjectToInt(_adokstart,(int) (4),(int) (5),(int) (6))) {
case 0:
case 1:
case 2: {
mostCurrent._iad.Show(mostCurrent.activityBA);
_camefromcurtainactivity = anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
 };
return "";
}
/**
 * Adds rows 0 to 42 with their index as the item value, turning animation cleaning off for the
 * bulk add and back on after. 43 rows cover any month: its last day sits at row first-weekday +
 * days - 2, at most 7 + 31 - 2 = 36.
 */
public static String  _add43rows() throws Exception{
int _i = 0;
mostCurrent._ulv.setAnimationCleaner(anywheresoftware.b4a.keywords.Common.False);
{
int _step3 = 1;
int _limit3 = (int) (42);
_i = (int) (0) ;
for (;(_step3 > 0 && _i <= _limit3) || (_step3 < 0 && _i >= _limit3);_i = ((int)(0 + _i + _step3)) ) {
mostCurrent._ulv.AddItem("VIEW",(Object)(_i));
 }
};
mostCurrent._ulv.setAnimationCleaner(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Inserts one row into _selectedtable through dbutils. IntAttribute2 is taken from _orderindex,
 * or, when that is -1, from the current _dbcursor's row count, which places the row after the rows
 * that cursor holds. The sync import passes 0, 1, 2… so rows keep their arrival order.
 */
public static String  _addarowtext2(anywheresoftware.b4a.sql.SQL _sqlhandle,String _item,String _textattribute,int _intattribute,String _textattribute2,int _intattribute2,String _description,int _parameter1,int _orderindex) throws Exception{
anywheresoftware.b4a.objects.collections.List _records = null;
anywheresoftware.b4a.objects.collections.Map _rowmap = null;
_records = new anywheresoftware.b4a.objects.collections.List();
_records.Initialize();
_rowmap = new anywheresoftware.b4a.objects.collections.Map();
_rowmap.Initialize();
_rowmap.Initialize();
_rowmap.Put((Object)("Item"),(Object)(_item));
_rowmap.Put((Object)("TextAttribute"),(Object)(_textattribute));
_rowmap.Put((Object)("IntAttribute"),(Object)(_intattribute));
_rowmap.Put((Object)("TextAttribute2"),(Object)(_textattribute2));
_rowmap.Put((Object)("Description"),(Object)(_description));
_rowmap.Put((Object)("Parameter1"),(Object)(_parameter1));
if (_orderindex==-1) { 
_rowmap.Put((Object)("IntAttribute2"),(Object)(_dbcursor.getRowCount()));
 }else {
_rowmap.Put((Object)("IntAttribute2"),(Object)(_orderindex));
 };
_records.Add((Object)(_rowmap.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_sqlhandle,_selectedtable,_records);
return "";
}
/**
 * Builds the caption from two nested builders. The inner one writes character _i in the
 * MATERIALICONS typeface at the button's text size times _size, shifted by _dp dip, then a space
 * and the old caption in the default typeface. The outer one shifts everything by -(dp - 2) dip:
 * the call in _activity_create with 1.2 and 5 gives 5 dip inside and -3 dip outside.
 */
public static String  _addicontobutton(anywheresoftware.b4a.objects.ButtonWrapper _btnwave,int _i,float _size,int _dp) throws Exception{
CSBuilder _csbuilderwave = null;
CSBuilder _csbuilderwavesave = null;
_csbuilderwave = new CSBuilder();
_csbuilderwavesave = new CSBuilder();
_csbuilderwave.Initialize().Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS()).Size((int) (_btnwave.getTextSize())).RelativeSize(_size);
_csbuilderwave.VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent(_dp));
_csbuilderwave.Append((CharSequence)(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(_i)))).PopAll();
_csbuilderwave.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT).Append((CharSequence)(BA.ObjectToCharSequence(" "+_btnwave.getText()))).PopAll();
_csbuilderwavesave.Initialize().VerticalAlign(-anywheresoftware.b4a.keywords.Common.DipToCurrent((_dp-2))).Append(BA.ObjectToCharSequence(_csbuilderwave.getObject())).PopAll();
_btnwave.setText(BA.ObjectToCharSequence(_csbuilderwavesave.getObject()));
return "";
}
/**
 * Adds a list. Nothing happens if the name is empty (also after Cancel) or already in toc.
 * Otherwise a toc row is inserted and its "table<tableID>" is created with the seven columns every
 * list uses. The name is appended to the spinner, and the selectioncsv stamp of _selectedtable is
 * refreshed. The new list is not selected.
 */
public static String  _askforprofilename(String _profilename) throws Exception{
String _result = "";
String _newtablename = "";
_result = _askinputtext(_profilename,"Name");
if (_result.equals("")==anywheresoftware.b4a.keywords.Common.False && _ishyperlinkalreadyexisting(_result)==anywheresoftware.b4a.keywords.Common.False) { 
_newtablename = _inserthyperlinkandgettableidwithname(_result);
if (mostCurrent._dbutils._tableexists(mostCurrent.activityBA,_dbsql,_newtablename)==anywheresoftware.b4a.keywords.Common.False) { 
_dbsql.ExecNonQuery("CREATE TABLE "+_newtablename+" ('Item' TEXT Not Null, 'TextAttribute' TEXT Not Null,\t'IntAttribute'\tINTEGER Not Null, 'TextAttribute2'\tTEXT Not Null, 'IntAttribute2'\tINTEGER Not Null,'Descr"+
"iption'\tTEXT Not Null, 'Parameter1'\tINTEGER)");
mostCurrent._spinnertables.Add(_result);
_renametableupdatetimestamp(_dbsql,_selectedtable);
 };
 };
return "";
}
/**
 * Returns the typed text after OK and "" after any other button, so callers cannot tell Cancel
 * from an emptied field.
 */
public static String  _askinputtext(String _oldtext,String _towhat) throws Exception{
int _result1 = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog _inpdialog = null;
_result1 = 0;
_inpdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// plain text input
_inpdialog.setInputType((int) (1));
_inpdialog.setInput(_oldtext);
_result1 = _inpdialog.Show("Enter New "+_towhat,"Rename","ok","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result1==DialogResponse.POSITIVE) { 
if (true) return _inpdialog.getInput();
 };
if (true) return "";
return "";
}
/**
 * Shows the last exception's message as a long toast; no state changes and no reconnect follows.
 */
public static String  _astreamsclient_error() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Handles each received message. In file-transfer mode, with no outgoing file pending, the buffer
 * is a database image: the connection is closed, list.db is overwritten and reopened, size and
 * ready toasts appear, the mode ends and the spinner is rebuilt. Buffers under four bytes are
 * ignored. Otherwise the bytes are read as ASCII, logged newest-first with a tick timestamp, and
 * only two commands are acted on.
 */
public static String  _astreamsclient_newdata(byte[] _buffer) throws Exception{
byte[] _gdata = null;
String _command = "";
if (_isfiletransfermode && _timerafterbytearraysizesending.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (_buffer.length<4) { 
if (true) return "";};
// the first 4 bytes are skipped, the rest is the database file
_gdata = new byte[_buffer.length-4];
new ByteConverter().ArrayCopy(_buffer,(int) (4),_gdata,(int) (0),_buffer.length-4);
_dbsql.Close();
_bytestofile(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"list.db",_gdata);
_dbsql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"list.db",anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"list.db")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"list.db")),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("All set to go"),anywheresoftware.b4a.keywords.Common.True);
_isfiletransfermode = anywheresoftware.b4a.keywords.Common.False;
_dostartupdbthings();
 };
 }else {
_command = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"ASCII");
_lblclientlog_text = BA.NumberToString(DateTime.getNow())+": "+_command+"\n"+_lblclientlog_text;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_command),anywheresoftware.b4a.keywords.Common.True);
// A disconnect request toggles the connection only while connected, because _btnconnect_click
// would otherwise start a new connection. "COME_TAKE_YOUR_FILE" switches to file mode and asks for
// the file, so the next buffer is taken as list.db.
if (_command.contains("10_REQUEST_TCP_CLIENT_DISCONNECT")) { 
if (_isconnected) { 
_btnconnect_click();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("tried disconnecting"),anywheresoftware.b4a.keywords.Common.False);
 };
 }else if(_command.contains("COME_TAKE_YOUR_FILE")) { 
_isfiletransfermode = anywheresoftware.b4a.keywords.Common.True;
_btninitiatefilerecieve();
 };
 };
return "";
}
public static String  _astreamsserver_error() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Opens the navigate-to-date dialog preset to today, with the three values coming from _sf helpers
 * applied to today's MM/dd/yyyy text. After OK, the chosen date goes into
 * _programmatictoselectdate and the year derived from it becomes _yeardisplay and the title. The
 * refresh then lets _view_rowcontentfiller find and highlight the matching cell.
 */
public static String  _btnaddrow_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _daterdialog = null;
String _today = "";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
_daterdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_today = DateTime.Date(DateTime.getNow());
_daterdialog.SetDate(mostCurrent._sf._vv1(_today),mostCurrent._sf._vvvv0(_today),(int) (Double.parseDouble(mostCurrent._sf._vvvvvvvv2(_today))));
int _result = _daterdialog.Show("Please choose a date","Navigate to Date","OK","","Cancel",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result==DialogResponse.POSITIVE) { 
_programmatictoselectdate = DateTime.Date(_daterdialog.getDateTicks());
_yeardisplay = (int)(Double.parseDouble(mostCurrent._sf._vvvvvvvv2(_programmatictoselectdate)));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(""+BA.NumberToString(_yeardisplay)));
mostCurrent._ulv.RefreshContent();
 };
return "";
}
/**
 * Resumable so it can wait for the color wheel. It needs a highlighted cell whose label parses to
 * a day of 1 or more; blank and weekday cells give -1 and end it. After the dialog raises
 * color_result, success repaints the cell and stores the color in its tag. The color is then saved
 * for that day through _handlecolorupdate, with the month taken from _itemedit's tag.
 */
public static void  _btncolor_click() throws Exception{
ResumableSub_btnColor_Click rsub = new ResumableSub_btnColor_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnColor_Click extends BA.ResumableSub {
public ResumableSub_btnColor_Click(main_2 parent) {
this.parent = parent;
}
main_2 parent;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _dispnum = 0;
ralmerex.yearviewcalendar.colorwheeldialog _cw = null;
boolean _success = false;
String _colorhexstr = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent.mostCurrent._lastclickedpanel.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(parent.mostCurrent._lastclickedpanel.GetView((int) (0)).getObject()));
_dispnum = _strtointdefault(_lbl.getText(),(float) (-1));
if (true) break;

case 5:
this.state = 10;
if (_dispnum<1) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 10;
return;

case 10:
this.state = 11;
_cw = new ralmerex.yearviewcalendar.colorwheeldialog();
_cw._initialize(mostCurrent.activityBA);
_cw._showasync(main_2.getObject(),"Add/Edit Selected Day Note's Color");
anywheresoftware.b4a.keywords.Common.WaitFor("color_result", processBA, this, _cw);
this.state = 15;
return;
case 15:
this.state = 11;
_success = (Boolean) result[0];
;
if (true) break;

case 11:
this.state = 14;
if (_success) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent.mostCurrent._lastclickedpanel.setColor(_cw._colorresult);
// The hex text from _vvvvvvv5 is prefixed with a backtick, so "FF" is replaced only at the very
// start. If that text is "FF3366CC", the tag becomes "#3366CC", the form _colorfromhexstr parses
// back.
_colorhexstr = "`"+parent.mostCurrent._sf._vvvvvvv5(anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_cw._colorresult));
_colorhexstr = _colorhexstr.replace("`FF","#");
parent.mostCurrent._lastclickedpanel.setTag((Object)(_colorhexstr));
_handlecolorupdate(_colorhexstr,(int) (BA.ObjectToNumber(parent.mostCurrent._itemedit.getTag())+0),_dispnum);
 if (true) break;

case 14:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Has no body; the success value reaches ResumableSub_btnColor_Click through WaitFor as result[0].
 */
public static void  _color_result(boolean _success) throws Exception{
}
/**
 * Makes the same checks as _btncolor_click. The first choice saves an empty color for the day, so
 * _view_rowcontentfiller falls back to the default cell color, and refreshes the grid. The second
 * opens the color wheel, and any other result changes nothing.
 */
public static String  _btncolor_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _dispnum = 0;
anywheresoftware.b4a.objects.collections.List _list1 = null;
int _result1 = 0;
if (mostCurrent._lastclickedpanel.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(mostCurrent._lastclickedpanel.GetView((int) (0)).getObject()));
_dispnum = _strtointdefault(_lbl.getText(),(float) (-1));
if (_dispnum<1) { 
if (true) return "";};
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
_list1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Clear Selected Day Note's Color","Choose Selected Day Note's Color"}));
_result1 = 0;
_result1 = id.InputList1(_list1,"Day Note - Color",mostCurrent.activityBA);
switch (BA.switchObjectToInt(_result1,(int) (0),(int) (1))) {
case 0: {
_handlecolorupdate("",(int) (BA.ObjectToNumber(mostCurrent._itemedit.getTag())+0),_dispnum);
mostCurrent._ulv.RefreshContent();
 break; }
case 1: {
_btncolor_click();
 break; }
}
;
return "";
}
/**
 * Toggles on the caption text. Connecting starts an asynchronous connect to the typed address on
 * _serverport with a 5000 ms timeout, and the outcome arrives in _socket2_connected. Disconnecting
 * closes the socket and turns the status color grey. With any other caption, nothing happens.
 */
public static String  _btnconnect_click() throws Exception{
switch (BA.switchObjectToInt(_btnconnect_text,"Connect (Step 2)","Disconnect (Step 1)")) {
case 0: {
_btnconnect_text = "Disconnect (Step 1)";
_lblstep1_text = "";
_socket2.Initialize("Socket2");
_socket2.Connect(processBA,mostCurrent._etserverip.getText(),(int) (Double.parseDouble(_serverport)),(int) (5000));
 break; }
case 1: {
_btnconnect_text = "Connect (Step 2)";
_lblstep1_text = "Push 'Connect' in Desktop App (Step 1)";
_socket2.Close();
_activity_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (128),(int) (128));
 break; }
}
;
return "";
}
/**
 * Asks the peer for its file with CMD_SEND_FILE, but only in file-transfer mode. The reply buffer
 * then replaces list.db in _astreamsclient_newdata.
 */
public static String  _btninitiatefilerecieve() throws Exception{
if (_isfiletransfermode==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Enable File Transfer mode First"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_senddata("CMD_SEND_FILE");
 };
return "";
}
/**
 * Index 0 copies the list to the clipboard and index 1 replaces it from the clipboard; any other
 * result changes nothing.
 */
public static String  _btnmenu_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _list3 = null;
int _result3 = 0;
_list3 = new anywheresoftware.b4a.objects.collections.List();
_list3.Initialize();
_list3.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Copy Table to Clipboard","Paste Replace Table from Clipboard"}));
_result3 = 0;
_result3 = id.InputList1(_list3,"Choose",mostCurrent.activityBA);
if (_result3==0) { 
_tabletoclipboard();}
else if (_result3==1) { 
_tablefromclipboard();};
return "";
}
/**
 * Edits the selected day's note. The new text is saved only if it is not empty, differs from the
 * shown text, and _itemedit's tag (the month column) is above 0. Clicking the cell labelled 14 in
 * column 3 gives tag 3 and day 14, so the note goes to the row with IntAttribute = year,
 * TextAttribute2 = "3" and IntAttribute2 = 14.
 */
public static String  _btnnotes_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _dispnum = 0;
String _oldtext = "";
String _newtext = "";
if (mostCurrent._lastclickedpanel.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(mostCurrent._lastclickedpanel.GetView((int) (0)).getObject()));
_dispnum = _strtointdefault(_lbl.getText(),(float) (-1));
if (_dispnum<1) { 
if (true) return "";};
_oldtext = mostCurrent._itemedit.getText();
_newtext = _askinputtext(_oldtext,"Notes");
if (_newtext.equals("")==anywheresoftware.b4a.keywords.Common.False && _newtext.equals(_oldtext)==anywheresoftware.b4a.keywords.Common.False && BA.ObjectToNumber(mostCurrent._itemedit.getTag())>0) { 
mostCurrent._itemedit.setText(BA.ObjectToCharSequence(_newtext));
_handlenoteupdate(mostCurrent._itemedit.getText(),(int) (Double.parseDouble(BA.NumberToString(BA.ObjectToNumber(mostCurrent._itemedit.getTag())+0))),(int) (Double.parseDouble(BA.NumberToString(_dispnum))));
 };
return "";
}
/**
 * A long press offers three note actions. The first saves an empty note for the day and refreshes.
 * The second toggles whether _itemedit can be scrolled and edited in place. The third saves
 * _itemedit's current text as the day's note, which again needs a month tag above 0.
 */
public static String  _btnnotes_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _dispnum = 0;
anywheresoftware.b4a.objects.collections.List _list1 = null;
int _result1 = 0;
if (mostCurrent._lastclickedpanel.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(mostCurrent._lastclickedpanel.GetView((int) (0)).getObject()));
_dispnum = _strtointdefault(_lbl.getText(),(float) (-1));
if (_dispnum<1) { 
if (true) return "";};
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
_list1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Clear Selected Day's Note","Enable/Disable Long Text Scroll and Edit","Save Long Text Content"}));
_result1 = 0;
_result1 = id.InputList1(_list1,"Day Note - Text",mostCurrent.activityBA);
switch (BA.switchObjectToInt(_result1,(int) (0),(int) (1),(int) (2))) {
case 0: {
_handlenoteupdate("",(int) (BA.ObjectToNumber(mostCurrent._itemedit.getTag())+0),_dispnum);
mostCurrent._ulv.RefreshContent();
 break; }
case 1: {
if (mostCurrent._itemedit.getEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._itemedit.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._itemedit.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
case 2: {
if (BA.ObjectToNumber(mostCurrent._itemedit.getTag())>0) { 
_handlenoteupdate(mostCurrent._itemedit.getText(),(int) (Double.parseDouble(BA.NumberToString(BA.ObjectToNumber(mostCurrent._itemedit.getTag())+0))),(int) (Double.parseDouble(BA.NumberToString(_dispnum))));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("done.."),anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
}
;
return "";
}
/**
 * Remembers the spinner's current text so _dostartupdbthings can reselect the same list after a
 * sync rebuilds the spinner. It then asks secondaryactivity to show its connection list.
 */
public static String  _btnsecondaryactivity_click() throws Exception{
if (mostCurrent._spinnertables.getSelectedIndex()>=0) { 
_lastcomboboxitemtextbeforeupdation = mostCurrent._spinnertables.GetItem(mostCurrent._spinnertables.getSelectedIndex());
 }else {
_lastcomboboxitemtextbeforeupdation = "";
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(secondaryactivity.getObject()),"ShowList",(Object)("Connect to Laptop/Desktop"));
return "";
}
public static String  _btnsendfile() throws Exception{
if (_isfiletransfermode==anywheresoftware.b4a.keywords.Common.True) { 
_sendfilecomplete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"list.db");
 };
return "";
}
/**
 * Accumulates one message that arrives in several buffers. Line breaks are dropped and each
 * fragment is appended. The fragment containing ">" completes the message, which goes to
 * _createorupdatetables before the first full sync and to the row-change handler afterwards.
 * Because the full text now contains ">", those methods parse it instead of buffering again.
 */
public static String  _bufferreciptappender(String _newitems) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("still updating.."),anywheresoftware.b4a.keywords.Common.False);
if (_newitems.contains(">")) { 
_fbufferreciptappendedgiantcaretsv = _fbufferreciptappendedgiantcaretsv+_newitems.replace("\n","");
_fbufferreciptwaitmode = anywheresoftware.b4a.keywords.Common.False;
if (_isupdationmodecomplete==anywheresoftware.b4a.keywords.Common.False) { 
_createorupdatetables(_fbufferreciptappendedgiantcaretsv);
 }else {
_synceditmode6browchangedfromdelphi(_fbufferreciptappendedgiantcaretsv);
 };
 }else {
_fbufferreciptappendedgiantcaretsv = _fbufferreciptappendedgiantcaretsv+_newitems.replace("\n","");
 };
return "";
}
/**
 * Sends the queued response in pieces of at most 800 characters per tick and disables itself once
 * the queue is empty. A piece is taken with _vvvv5 from position 1 for _lengthi characters and
 * removed with _replacefirst before sending. With 800-character pieces, a 2000-character response
 * goes out as 800, 800 and 400, and the fourth tick stops the timer.
 */
public static String  _buffersendertimer_tick() throws Exception{
String _firstchunkstring = "";
int _maxchunklimit = 0;
int _primarystringlength = 0;
int _lengthi = 0;
if ((_giantstringforbuffersender).equals("")) { 
mostCurrent._buffersendertimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
_maxchunklimit = (int) (800);
_primarystringlength = (int) (_giantstringforbuffersender.length());
if (_primarystringlength<=_maxchunklimit) { 
_lengthi = _primarystringlength;
 }else {
_lengthi = _maxchunklimit;
 };
_firstchunkstring = mostCurrent._sf._vvvv5(_giantstringforbuffersender,(int) (1),_lengthi);
_giantstringforbuffersender = _replacefirst(_giantstringforbuffersender,_firstchunkstring,"");
_senddata(_firstchunkstring);
 };
return "";
}
/**
 * List management. "Items" is protected: renaming and deleting it are refused. Choice 3 deletes
 * the selected list's rows whose IntAttribute equals _yeardisplay, that is this year's day
 * entries. Choice 4 deletes every row. Both then refresh the grid. Rename updates toc, replaces
 * the spinner entry and selects it by its new name.
 */
public static String  _buttonaddtable_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _thismap = null;
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
_list1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Add New List","Rename List","Delete List","Clear Day Notes of Selected Year","Clear All Day Notes of this List","Paste Replace List from Clipb"+"oard","Copy List to Clipboard"}));
_result = 0;
_result = id.InputList1(_list1,"Choose",mostCurrent.activityBA);
switch (BA.switchObjectToInt(_result,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6))) {
case 0: {
_askforprofilename("list");
 break; }
case 1: {
if (mostCurrent._spinnertables.getSelectedItem().equals("Items")==anywheresoftware.b4a.keywords.Common.False) { 
String _newhyperlinkname = _askinputtext(mostCurrent._spinnertables.getSelectedItem(),"New List Name");
if (_newhyperlinkname.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
String _oldwhyperlinkname = mostCurrent._spinnertables.getSelectedItem();
_renamehyperlink(_dbsql,_oldwhyperlinkname,_newhyperlinkname);
mostCurrent._spinnertables.RemoveAt(mostCurrent._spinnertables.getSelectedIndex());
mostCurrent._spinnertables.Add(_newhyperlinkname);
mostCurrent._spinnertables.setSelectedIndex(mostCurrent._spinnertables.IndexOf(_newhyperlinkname));
 };
 };
 break; }
case 2: {
if (mostCurrent._spinnertables.getSelectedItem().equals("Items")==anywheresoftware.b4a.keywords.Common.False) { 
_deletehyperlinkandtableandspinner(_dbsql,mostCurrent._spinnertables.getSelectedItem());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot delete this one"),anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
case 3: {
_thismap = new anywheresoftware.b4a.objects.collections.Map();
_thismap.Initialize();
_thismap.Put((Object)("IntAttribute"),(Object)(_yeardisplay));
mostCurrent._dbutils._deleterecord(mostCurrent.activityBA,_dbsql,_selectedtable,_thismap);
mostCurrent._ulv.RefreshContent();
 break; }
case 4: {
_dbsql.ExecNonQuery("DELETE FROM "+_selectedtable);
mostCurrent._ulv.RefreshContent();
 break; }
case 5: {
_tablefromclipboard();
 break; }
case 6: {
_tabletoclipboard();
 break; }
}
;
return "";
}
/**
 * Writes the bytes over any existing file, since append is false.
 */
public static String  _bytestofile(String _mydir,String _filename,byte[] _inputbytes) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_mydir,_filename,anywheresoftware.b4a.keywords.Common.False);
_out.WriteBytes(_inputbytes,(int) (0),_inputbytes.length);
_out.Close();
return "";
}
/**
 * Maps a grid cell to the day number it shows, or 0 for none; _dayofyear is the row position plus
 * 1 and _month the column. With the month's first weekday w (Monday 1 to Sunday 7), the row shows
 * day _dayofyear - w + 1 when that lies within the month. If 1 February is a Thursday, w is 4: row
 * position 3 gives day 1, and row position 31 gives 29, which exceeds 28 in a non-leap year, so 0.
 */
public static int  _celldispnumfromyearandposition(int _iyeardisplay,int _dayofyear,int _month) throws Exception{
int _maxdayofmonthofyearx = 0;
int _monthfirstdayweekdayx = 0;
int _returnstr = 0;
_maxdayofmonthofyearx = (int) (0);
_monthfirstdayweekdayx = (int) (0);
_returnstr = (int) (0);
if (_dayofyear<1 || _month<1) { 
if (true) return _returnstr;};
_maxdayofmonthofyearx = _maxdayofmonthofyear(_month,_iyeardisplay);
_monthfirstdayweekdayx = _monthfirstdayweekday(_month,_iyeardisplay);
// switchObjectToInt returns the position of _month in the list that follows, so cases 0 to 11 are
// months 1 to 12. Any other month keeps the result 0.
switch (BA.switchObjectToInt(_month,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12))) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: 
case 9: 
case 10: 
case 11: {
if (_dayofyear>=_monthfirstdayweekdayx && (_dayofyear-_monthfirstdayweekdayx)+1<=_maxdayofmonthofyearx && _dayofyear>=_monthfirstdayweekdayx) { 
_returnstr = (int) ((_dayofyear-_monthfirstdayweekdayx)+1);
 };
 break; }
}
;
if (true) return _returnstr;
return 0;
}
/**
 * Looks up the list's table through toc and empties it when that table exists; the toc row and the
 * table itself remain.
 */
public static String  _cleartablerows(String _tablex) throws Exception{
String _appendedtabletable = "";
_appendedtabletable = _getappendedtablenamefromhyperlink2(_tablex);
if (mostCurrent._dbutils._tableexists(mostCurrent.activityBA,_dbsql,_appendedtabletable)) { 
_dbsql.ExecNonQuery("DELETE FROM "+_appendedtabletable);
 };
return "";
}
/**
 * Turns "#RRGGBB" into an opaque color by reading characters 1-2, 3-4 and 5-6 as hex, so "#3366CC"
 * gives RGB(51, 102, 204). Expects at least seven characters. Callers cast the double result back
 * to int.
 */
public static double  _colorfromhexstr(String _hexstr) throws Exception{
if (true) return Colors.RGB(anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstr.substring((int) (1),(int) (3)),(int) (16)),anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstr.substring((int) (3),(int) (5)),(int) (16)),anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstr.substring((int) (5),(int) (7)),(int) (16)));
return 0;
}
/**
 * Fills in the address and runs the connect toggle. If the caption is already on Disconnect, this
 * closes the connection instead.
 */
public static String  _connectoutercallfromsecondary(String _serveripx) throws Exception{
mostCurrent._etserverip.setText(BA.ObjectToCharSequence(_serveripx));
_btnconnect_click();
return "";
}
/**
 * Inserts the name into toc and creates its table if missing, returning "table<tableID>" so the
 * caller can make it _selectedtable before inserting rows.
 */
public static String  _createfreshtableandinserttotoc2(String _newhyperlinkx) throws Exception{
String _newtablename = "";
_newtablename = _inserthyperlinkandgettableidwithname2(_newhyperlinkx);
if (mostCurrent._dbutils._tableexists(mostCurrent.activityBA,_dbsql,_newtablename)==anywheresoftware.b4a.keywords.Common.False) { 
_dbsql.ExecNonQuery("CREATE TABLE "+_newtablename+" ('Item' TEXT Not Null, 'TextAttribute' TEXT Not Null,\t'IntAttribute'\tINTEGER Not Null, 'TextAttribute2'\tTEXT Not Null, 'IntAttribute2'\tINTEGER Not Null,'Descr"+
"iption'\tTEXT Not Null, 'Parameter1'\tINTEGER)");
 };
if (true) return _newtablename;
return "";
}
/**
 * Imports or refreshes every list sent in the 4_2A message. If the marker arrives without ">", the
 * text is only the start of a message: the buffer is reset, wait mode is set, and the fragment
 * goes to _bufferreciptappender. Otherwise the payload is taken with _vvvv6 and split with
 * csvparser on "^" into tables, "|" into rows and ";" into fields. When all lists are stored,
 * _isupdationmodecomplete turns true and the spinner is rebuilt.
 */
public static String  _createorupdatetables(String _fbufferreciptappendedgiantcaretsvx) throws Exception{
String _giantcaretsvfromdelphi = "";
csvparser _mylparser = null;
BA.IterableList _records = null;
int _recordcount = 0;
String _tablenamewithtimestamp = "";
String _onetabletimestampoffromdelphi = "";
String _tablenamestr = "";
boolean _tablenotalreadyexisting = false;
String _onetableinstance = "";
csvparser _mylparser1 = null;
BA.IterableList _rows = null;
int _rowcount = 0;
int _igcs1 = 0;
csvparser _fieldparser = null;
String[] _fields = null;
if (_fbufferreciptappendedgiantcaretsvx.contains("4_2A_NEWER_ON_DELPHI_TABLES_GIANTCARETSV_TABLENAMETIMESTAMP=<") && _fbufferreciptappendedgiantcaretsvx.contains(">")==anywheresoftware.b4a.keywords.Common.False) { 
_fbufferreciptappendedgiantcaretsv = "";
_fbufferreciptwaitmode = anywheresoftware.b4a.keywords.Common.True;
_bufferreciptappender(_fbufferreciptappendedgiantcaretsvx);
 }else {
_giantcaretsvfromdelphi = mostCurrent._sf._vvvv6(_fbufferreciptappendedgiantcaretsvx,"4_2A_NEWER_ON_DELPHI_TABLES_GIANTCARETSV_TABLENAMETIMESTAMP=<",">");
_mylparser = new csvparser();
_mylparser._initialize(processBA);
_records = _mylparser._parse(_giantcaretsvfromdelphi,"^",false);
_recordcount = _records.getSize();
for (int index21 = 0; index21 < _recordcount; index21++) {
for (String _value : (String[]) _records.Get(index21)) {
// each entry is "name{timestamp}\=\rows"
_tablenamewithtimestamp = mostCurrent._sf._vvvv6("`"+_value,"`","\\=\\");
_onetabletimestampoffromdelphi = mostCurrent._sf._vvvv6(_tablenamewithtimestamp,"{","}");
_tablenamestr = mostCurrent._sf._vvvv6("`"+_tablenamewithtimestamp,"`","{");
// For a list already in toc, _selectedtable must point at its table first, because _addarowtext2
// inserts into _selectedtable.
_tablenotalreadyexisting = !_ishyperlinkalreadyexisting2(_tablenamestr);
if (!_tablenotalreadyexisting) { 
_selectedtable = _getappendedtablenamefromhyperlink2(_tablenamestr);
 };
_onetableinstance = mostCurrent._sf._vvvv6(_value+"`","\\=\\","`");
_mylparser1 = new csvparser();
_mylparser1._initialize(processBA);
_rows = _mylparser1._parse(_onetableinstance,"|",false);
// New lists get a fresh table. Known lists are emptied first, so the received rows replace what
// the phone had rather than adding to it. Rows get order indexes 0, 1, 2… in arrival order, and
// fields 2, 4 and 6 must be numeric. The list's selectioncsv takes the timestamp read between "{"
// and "}".
if (_tablenotalreadyexisting) { 
_selectedtable = _createfreshtableandinserttotoc2(_tablenamestr);
_igcs1 = (int) (-1);
_rowcount = _rows.getSize();
for (int index56 = 0; index56 < _rowcount; index56++) {
for (String _value1 : (String[]) _rows.Get(index56)) {
_igcs1 = (int) (_igcs1+1);
_fieldparser = new csvparser();
_fieldparser._initialize(processBA);
_fields = (String[]) _fieldparser._parse(_value1,";",false).Get(0);
_addarowtext2(_dbsql,""+_fields[0],""+_fields[1],(int) (Double.parseDouble(_fields[2])+0.0),""+_fields[3],(int) (Double.parseDouble(_fields[4])+0.0),""+_fields[5],(int) (Double.parseDouble(_fields[6])+0.0),_igcs1);
 }
 }
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("created "+_tablenamestr),anywheresoftware.b4a.keywords.Common.False);
_renametableupdatetimestamp2(_dbsql,_selectedtable,_onetabletimestampoffromdelphi);
 }else {
_cleartablerows(_tablenamestr);
_igcs1 = (int) (-1);
_rowcount = _rows.getSize();
for (int index71 = 0; index71 < _rowcount; index71++) {
for (String _value1 : (String[]) _rows.Get(index71)) {
_igcs1 = (int) (_igcs1+1);
_fieldparser = new csvparser();
_fieldparser._initialize(processBA);
_fields = (String[]) _fieldparser._parse(_value1,";",false).Get(0);
_addarowtext2(_dbsql,""+_fields[0],""+_fields[1],(int) (Double.parseDouble(_fields[2])+0.0),""+_fields[3],(int) (Double.parseDouble(_fields[4])+0.0),""+_fields[5],(int) (Double.parseDouble(_fields[6])+0.0),_igcs1);
 }
 }
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("updated "+_tablenamestr),anywheresoftware.b4a.keywords.Common.False);
_renametableupdatetimestamp2(_dbsql,_selectedtable,_onetabletimestampoffromdelphi);
 };
 }
 }
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Documents update complete! You can press 'sync' again to exit sync editing mode"),anywheresoftware.b4a.keywords.Common.True);
_isupdationmodecomplete = anywheresoftware.b4a.keywords.Common.True;
_dostartupdbthings();
 };
return "";
}
/**
 * Opens the page with ACTION_VIEW, with a fixed component set on the intent. The other link subs
 * below follow the same pattern with their own address.
 */
public static String  _credits_click() throws Exception{
IntentWrapper _webintent = null;
_webintent = new IntentWrapper();
_webintent.Initialize(_webintent.ACTION_VIEW,_creditsandlicenseurl);
_webintent.SetComponent("com.android.chrome");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_webintent.getObject()));
return "";
}
/**
 * Weekday name for a row number counted from 1, Monday first. Values above 7 are reduced modulo 7,
 * and values of 0 or below get 7 added. Row 9 gives "Tue", row 14 gives 0 and then 7, "Sun", and
 * row 43 gives 1, "Mon". A value still outside 1 to 7 after that, such as -8, gives "".
 */
public static String  _dayshortstr(int _daynum) throws Exception{
if (_daynum>7) { 
_daynum = _daynum%7;};
if (_daynum<=0) { 
_daynum = _daynum+7;};
switch (_daynum) {
case 1: return "Mon";
case 2: return "Tue";
case 3: return "Wed";
case 4: return "Thu";
case 5: return "Fri";
case 6: return "Sat";
case 7: return "Sun";
default: return "";
}
}
/**
 * Recomputes _selectedtable from the spinner. If that table exists, _dbcursor is replaced with all
 * its rows ordered by IntAttribute descending; if the table is missing, the old cursor stays.
 */
public static String  _dbcursorcloseandreloadfromdatabase() throws Exception{
_selectedtable = _getappendedtablenamefromhyperlink(mostCurrent._spinnertables.getSelectedItem());
if (mostCurrent._dbutils._tableexists(mostCurrent.activityBA,_dbsql,_selectedtable)) { 
_dbcursor.Close();
_dbcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _dbsql.ExecQuery("SELECT * FROM "+_selectedtable+" ORDER BY IntAttribute DESC"));
 };
return "";
}
/**
 * Reverses _encodenotesstr: the angle brackets are removed, the backtick becomes the _TODO_ block
 * or vanishes, then "^" turns back into "," and "||" into a line break. "<Buy milk^ eggs||Call`>"
 * ends with "`>", so it decodes to "Buy milk, eggs" and "Call" on two lines. A "<", ">", "^" or
 * "||" typed inside a note is also converted.
 */
public static String  _decodenotesstr(String _encoded) throws Exception{
boolean _hastodo = false;
String _stripped = "";
String _decoded = "";
// a note that does not end with "`>" carries a _TODO_ marker
_hastodo = !_encoded.endsWith("`>");
_stripped = _replace(_replace(_encoded,"<",""),">","");
if (_hastodo) { 
_decoded = _replace(_stripped,"`","\n\n_TODO_\n");
 }else {
_decoded = _replace(_stripped,"`","");
 };
return _replace(_replace(_decoded,"^",","),"||","\n");
}
/**
 * Empties _selectedtable, then reloads _dbcursor and stamps the list. When _askfirst is set this
 * needs a Yes in the confirmation; No leaves everything unchanged.
 */
public static String  _deleteallrows(SQL _sqlhandle,boolean _askfirst) throws Exception{
int _answer = 0;
if (_askfirst) { 
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Clear all items in current list?"),BA.ObjectToCharSequence("PriorityLists"),"Yes","","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==DialogResponse.POSITIVE) { 
_sqlhandle.ExecNonQuery("delete from "+_selectedtable);
_dbcursorcloseandreloadfromdatabase();
_renametableupdatetimestamp(_sqlhandle,_selectedtable);
 };
 }else {
_sqlhandle.ExecNonQuery("delete from "+_selectedtable);
_dbcursorcloseandreloadfromdatabase();
_renametableupdatetimestamp(_sqlhandle,_selectedtable);
 };
return "";
}
/**
 * Takes _rowposition as a raw index into the current _dbcursor, not through _ulv.GetItemID. The
 * row to delete is matched on all seven of its column values, read as strings.
 */
public static String  _deletearow(SQL _sqlhandle,int _rowposition,boolean _refresh) throws Exception{
int _lastindex = 0;
Map _thismap = null;
_lastindex = _dbcursor.getRowCount()-1;
_dbcursor.setPosition(_rowposition);
_thismap = new Map();
_thismap.Initialize();
_thismap.Put((Object)("Item"),(Object)(_dbcursor.GetString("Item")));
_thismap.Put((Object)("IntAttribute2"),(Object)(_dbcursor.GetString("IntAttribute2")));
_thismap.Put((Object)("TextAttribute"),(Object)(_dbcursor.GetString("TextAttribute")));
_thismap.Put((Object)("IntAttribute"),(Object)(_dbcursor.GetString("IntAttribute")));
_thismap.Put((Object)("TextAttribute2"),(Object)(_dbcursor.GetString("TextAttribute2")));
_thismap.Put((Object)("Description"),(Object)(_dbcursor.GetString("Description")));
_thismap.Put((Object)("Parameter1"),(Object)(_dbcursor.GetString("Parameter1")));
mostCurrent._dbutils._deleterecord(mostCurrent.activityBA,_sqlhandle,_selectedtable,_thismap);
_renametableupdatetimestamp(_sqlhandle,_selectedtable);
return "";
}
/**
 * The order of deletion matters. The table is dropped while its toc row still exists, because
 * _getappendedtablenamefromhyperlink needs that row to find "table<tableID>". The spinner entry
 * goes next, then the toc row, and _spinnertables_itemclick loads whichever list the spinner now
 * selects.
 */
public static String  _deletehyperlinkandtableandspinner(SQL _sqlhandle,String _hyperlink) throws Exception{
Map _thismap = null;
_thismap = new Map();
_thismap.Initialize();
_thismap.Put((Object)("hyperlink"),(Object)(_hyperlink));
_dbsql.ExecNonQuery("DROP TABLE If EXISTS "+_getappendedtablenamefromhyperlink(_hyperlink));
mostCurrent._spinnertables.RemoveAt(mostCurrent._spinnertables.getSelectedIndex());
mostCurrent._dbutils._deleterecord(mostCurrent.activityBA,_sqlhandle,"toc",_thismap);
_spinnertables_itemclick(mostCurrent._spinnertables.getSelectedIndex(),(Object)(mostCurrent._spinnertables.getSelectedItem()));
return "";
}
/**
 * Rebuilds _spinnertables from toc in row order and sets _selectedtable. A toc row with
 * lastselected above 0 is selected, the last one if several qualify; with none, entry 0. A
 * non-empty _lastcomboboxitemtextbeforeupdation that is still in the spinner overrides both, which
 * keeps the user's list across a sync.
 */
public static String  _dostartupdbthings() throws Exception{
int _cursorlen = 0;
boolean _foundlastselected = false;
int _lastselectedindex = 0;
String _hyperlink = "";
mostCurrent._spinnertables.Clear();
_dbcursortoc = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _dbsql.ExecQuery("SELECT * FROM toc"));
_cursorlen = _dbcursortoc.getRowCount()-1;
for (int _i = 0; _i <= _cursorlen; _i++) {
_dbcursortoc.setPosition(_i);
_hyperlink = _dbcursortoc.GetString("hyperlink");
mostCurrent._spinnertables.Add(_hyperlink);
if (_dbcursortoc.GetInt("lastselected")>0) { 
_selectedtable = _getappendedtablenamefromhyperlink(_hyperlink);
_foundlastselected = true;
_lastselectedindex = _i;
 };
}
_dbcursortoc.Close();
if (_foundlastselected) { 
mostCurrent._spinnertables.setSelectedIndex(_lastselectedindex);
 }else {
mostCurrent._spinnertables.setSelectedIndex((int) (0));
_selectedtable = _getappendedtablenamefromhyperlink(mostCurrent._spinnertables.GetItem(mostCurrent._spinnertables.getSelectedIndex()));
 };
if (!_lastcomboboxitemtextbeforeupdation.equals("") && mostCurrent._spinnertables.IndexOf(_lastcomboboxitemtextbeforeupdation)>-1) { 
mostCurrent._spinnertables.setSelectedIndex(mostCurrent._spinnertables.IndexOf(_lastcomboboxitemtextbeforeupdation));
_selectedtable = _getappendedtablenamefromhyperlink(_lastcomboboxitemtextbeforeupdation);
 };
return "";
}
/**
 * Fills the cell being edited. The row background alternates by even and odd position. The
 * EditText's tag and text both get the stored value, so _edt_textchanged sees no change until the
 * user types. Cell 4, which _iseditablecell marks as not editable, gets no stored value. Focus is
 * requested through CallSubDelayed2, after this filler returns, and other cells are drawn as
 * normal cells.
 */
public static String  _edit_rowcontentfiller(long _rowid,String _title,PanelWrapper _parent,byte _cellindex,int _position) throws Exception{
EditTextWrapper _edt = null;
if (_cellindex==_editedcell) { 
if (_position%2==0) { 
_parent.setColor(Colors.White);
 }else {
_parent.setColor(Colors.LightGray);
 };
_edt = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_parent.GetView((int) (0)).getObject()));
switch (BA.switchObjectToInt(_cellindex,(byte) (0),(byte) (1),(byte) (2),(byte) (3),(byte) (5),(byte) (6),(byte) (7))) {
case 0: {
_dbcursor.setPosition(_position);
_edt.setTag((Object)(_dbcursor.GetString("title")));
 break; }
case 1: {
_edt.setTag((Object)(_dbcursor.GetString("A")));
 break; }
case 2: {
_edt.setTag((Object)(_dbcursor.GetString("B")));
 break; }
case 3: {
_edt.setTag((Object)(_dbcursor.GetString("C")));
 break; }
case 4: {
_edt.setTag((Object)(_dbcursor.GetString("comments1")));
 break; }
case 5: {
_edt.setTag((Object)(_dbcursor.GetString("comments2")));
 break; }
case 6: {
_edt.setTag((Object)(_dbcursor.GetString("comments3")));
 break; }
}
;
_edt.setText(BA.ObjectToCharSequence(_edt.getTag()));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(getObject()),"Set_Focus",(Object)(_edt));
 }else {
_view_rowcontentfiller(_rowid,_title,_parent,_cellindex,_position);
 };
return "";
}
/**
 * For the edited cell, adds an EditText inset 5 dip from the left and top and narrowed by 10 dip
 * and shortened by 9 dip. Its event prefix "edt" ties it to _edt_textchanged.
 */
public static String  _edit_rowlayoutcreator(String _title,PanelWrapper _parent,byte _cellindex) throws Exception{
EditTextWrapper _edt = null;
if (_cellindex==_editedcell) { 
_edt = new EditTextWrapper();
_edt.Initialize(mostCurrent.activityBA,"edt");
_edt.setTextColor(Colors.Black);
_edt.setTextSize((float) (12));
_edt.setGravity(Gravity.CENTER_VERTICAL);
_parent.AddView((android.view.View)(_edt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_parent.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_parent.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9))));
 }else {
_view_rowlayoutcreator(_title,_parent,_cellindex);
 };
return "";
}
/**
 * Compares the new text with the EditText's tag, which holds the stored value. Equal text means
 * nothing to save, so _datatosave is emptied; any difference is kept. An EditText without a tag is
 * ignored.
 */
public static String  _edt_textchanged(String _old,String _new) throws Exception{
EditTextWrapper _edt = null;
_edt = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_edt.getTag()!=null) { 
if (_edt.getTag().equals((Object)(_new))) { 
_datatosave = "";
 }else {
_datatosave = _new;
 };
 };
return "";
}
/**
 * Opens a mail composer for the contact address with a fixed subject and body. If no app accepts
 * the intent, the exception is caught and a toast says so.
 */
public static String  _email_click() throws Exception{
IntentWrapper _mailintent = null;
try {
_mailintent = new IntentWrapper();
_mailintent.Initialize("android.intent.action.SENDTO","mailto:"+_contactemail);
_mailintent.PutExtra("android.intent.extra.SUBJECT",(Object)("Re: App"));
_mailintent.PutExtra("android.intent.extra.TEXT",(Object)("Hi,..."));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_mailintent.getObject()));
}
catch (Exception e) {
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No mail apps"),anywheresoftware.b4a.keywords.Common.True);
}
return "";
}
/**
 * Packs a note for storage. Plain text is wrapped as "<text`>"; text with the _TODO_ block has
 * that block turned into a backtick inside "<text>". Then "," becomes "^" and line breaks become
 * "||", so a stored note holds neither, which keeps one clipboard row per line. "Buy milk, eggs"
 * and "Call" on two lines become "<Buy milk^ eggs||Call`>".
 */
public static String  _encodenotesstr(String _plain) throws Exception{
String _encoded = "";
// notes with a _TODO_ marker end with ">" instead of "`>"
if (_plain.contains("_TODO_")) { 
_encoded = _replace("<"+_plain+">","\n\n_TODO_\n","`");
 }else {
_encoded = "<"+_plain+"`>";
 };
return _replace(_replace(_encoded,",","^"),"\n","||");
}
/**
 * Reopens _dbcursor on the rows for _yeardisplay, month column _ndispnum (matched against
 * TextAttribute2) and day _ydispnum (IntAttribute2), and reports whether any exist. Afterwards
 * _dbcursor holds only those rows.
 */
public static boolean  _eventrowexists(int _ndispnum,int _ydispnum) throws Exception{
String _myquery = "";
_dbcursor.Close();
_myquery = "SELECT * FROM "+_selectedtable+" WHERE IntAttribute="+BA.NumberToString(_yeardisplay)+" AND TextAttribute2="+BA.NumberToString(_ndispnum)+" AND IntAttribute2="+BA.NumberToString(_ydispnum);
_dbcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _dbsql.ExecQuery(_myquery));
return _dbcursor.getRowCount()>0;
}
public static String  _facebook_click() throws Exception{
IntentWrapper _webintent = null;
_webintent = new IntentWrapper();
_webintent.Initialize(_webintent.ACTION_VIEW,_fbpageurl);
_webintent.SetComponent("com.android.chrome");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_webintent.getObject()));
return "";
}
/**
 * Reads the whole file into memory in one go.
 */
public static byte[]  _filetobytes(String _dir,String _filename) throws Exception{
return Bit.InputStreamToBytes(File.OpenInput(_dir,_filename).getObject());
}
/**
 * Resolves a list name to its table through toc, so tableID 12 gives "table12". Position 0 is read
 * without a row-count check, so the name must already be in toc. The 2 version below does the same
 * lookup for the sync paths.
 */
public static String  _getappendedtablenamefromhyperlink(String _hyperlink) throws Exception{
SQL.CursorWrapper _appendedtablecursor = null;
String _appendedname = "";
_appendedtablecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _dbsql.ExecQuery2("SELECT * FROM toc WHERE hyperlink=?",new String[]{_hyperlink}));
_appendedtablecursor.setPosition((int) (0));
_appendedname = "table"+BA.NumberToString(_appendedtablecursor.GetInt("tableID"));
_appendedtablecursor.Close();
return _appendedname;
}
public static String  _getappendedtablenamefromhyperlink2(String _hyperlink) throws Exception{
SQL.CursorWrapper _appendedtablecursor = null;
String _appendedname = "";
_appendedtablecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _dbsql.ExecQuery2("SELECT * FROM toc WHERE hyperlink=?",new String[]{_hyperlink}));
_appendedtablecursor.setPosition((int) (0));
_appendedname = "table"+BA.NumberToString(_appendedtablecursor.GetInt("tableID"));
_appendedtablecursor.Close();
return _appendedname;
}
/**
 * The getters below seek _dbcursor to the row that _ulv.GetItemID gives for a list position and
 * read one column. This one reads TextAttribute, the color, or the URL in the long-press menu. The
 * others read TextAttribute2, Description, Item, Parameter1 and IntAttribute. They give the right
 * row only while _dbcursor holds the list's full query.
 */
public static String  _getcolor(int _position) throws Exception{
_dbcursor.setPosition((int) (mostCurrent._ulv.GetItemID(_position)));
return _dbcursor.GetString("TextAttribute");
}
public static String  _getdate(int _position) throws Exception{
_dbcursor.setPosition((int) (mostCurrent._ulv.GetItemID(_position)));
return _dbcursor.GetString("TextAttribute2");
}
public static String  _getdescripton(int _position) throws Exception{
_dbcursor.setPosition((int) (mostCurrent._ulv.GetItemID(_position)));
return _dbcursor.GetString("Description");
}
public static String  _getdesktopapp_click() throws Exception{
IntentWrapper _webintent = null;
_webintent = new IntentWrapper();
_webintent.Initialize(_webintent.ACTION_VIEW,_desktopappurl);
_webintent.SetComponent("com.android.chrome");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_webintent.getObject()));
return "";
}
public static String  _getnotes(int _position) throws Exception{
_dbcursor.setPosition((int) (mostCurrent._ulv.GetItemID(_position)));
return _dbcursor.GetString("Item");
}
public static int  _getparameter1(int _position) throws Exception{
_dbcursor.setPosition((int) (mostCurrent._ulv.GetItemID(_position)));
return _dbcursor.GetInt("Parameter1");
}
public static String  _getresult(String _value) throws Exception{
return "";
}
/**
 * True when the row's IntAttribute is above 0.
 */
public static boolean  _getvisibility(int _position) throws Exception{
_dbcursor.setPosition((int) (mostCurrent._ulv.GetItemID(_position)));
return _dbcursor.GetInt("IntAttribute")>0;
}
public static int  _getvisibilityint(int _position) throws Exception{
_dbcursor.setPosition((int) (mostCurrent._ulv.GetItemID(_position)));
return _dbcursor.GetInt("IntAttribute");
}
/**
 * Builds this instance's view wrappers and layout numbers before _activity_create runs. The header
 * is 30 dip high, the weekday column 7% of the width, each of the twelve month columns 7.9%, and
 * the divider 1 dip; no cell is being edited. The link texts used by the menu subs are set here
 * too.
 */
public static String  _globals() throws Exception{
mostCurrent._ulv = new UltimateListViewWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
_headerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_widths = new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.9),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.9),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.9),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.9),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.9),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.9),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.9),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.9),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.9),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.9),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.9),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.9),mostCurrent.activityBA)};
_dividerwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_editedcell = (byte) (-1);
_editedposition = (int) (-1);
_datatosave = "";
mostCurrent._btnaddrow = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._itemedit = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnlfixedfooter = new anywheresoftware.b4a.objects.PanelWrapper();
_colsum = (int) (0);
mostCurrent._hsv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._btnmenu = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._myclipboard = new BClipboard();
mostCurrent._spinnertables = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._buttonaddtable = new anywheresoftware.b4a.objects.ButtonWrapper();
_apppackagebit = "yearviewcalendar";
_playstoreurl = "http://play.google.com/store/apps/details?id=ralmerex."+_apppackagebit;
_contactemail = "contact@mail.example";
_fbpageurl = "https://social.example/page";
_youtubeuserurl1 = "https://video.example/channel/1";
_youtubeuserurl2 = "https://video.example/channel/2";
_desktopappurl = "https://apps.example/desktop-app.html";
_creditsandlicenseurl = "https://apps.example/credits";
_linktreeurl = "https://links.example/apps";
mostCurrent._btnsecondaryactivity = new anywheresoftware.b4a.objects.ButtonWrapper();
_lastcomboboxitemtextbeforeupdation = "";
mostCurrent._sf = new stringfunctions();
mostCurrent._btnconnect = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._etserverip = new anywheresoftware.b4a.objects.EditTextWrapper();
_giantstringforbuffersender = "";
mostCurrent._buffersendertimer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._lastclickedpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_glcellcolor = 0;
mostCurrent._gllistofweekdaynames = new anywheresoftware.b4a.objects.collections.List();
_cellnumdisplay = "";
_disableddategray = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
mostCurrent._btncolor = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnnotes = new anywheresoftware.b4a.objects.ButtonWrapper();
_programmatictoselectdate = "";
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
return "";
}
/**
 * Saves a day's color only when _itemedit's tag, the selected month column, is above 0. The
 * existing row for _yeardisplay, month _ndispnum and day _ydispnum is updated; otherwise a new row
 * with an empty note is inserted.
 */
public static String  _handlecolorupdate(String _newcolorstring,int _ndispnum,int _ydispnum) throws Exception{
if (BA.ObjectToNumber(mostCurrent._itemedit.getTag())>0) { 
if (_eventrowexists(_ndispnum,_ydispnum)) { 
_updatecolorstr(_newcolorstring,_ndispnum,_ydispnum);
 }else {
_inserteventrow("",_newcolorstring,_ndispnum,_ydispnum);
 };
 };
return "";
}
/**
 * Same pattern for the note, which is encoded through _encodenotesstr for both the update and the
 * insert.
 */
public static String  _handlenoteupdate(String _newnoterstring,int _ndispnum,int _ydispnum) throws Exception{
if (BA.ObjectToNumber(mostCurrent._itemedit.getTag())>0) { 
if (_eventrowexists(_ndispnum,_ydispnum)) { 
_updatenotes(_encodenotesstr(_newnoterstring),_ndispnum,_ydispnum);
 }else {
_inserteventrow(_encodenotesstr(_newnoterstring),"",_ndispnum,_ydispnum);
 };
 };
return "";
}
/**
 * The ad callbacks only write log lines. Loading happens once in _activity_create and showing in
 * _activity_resume.
 */
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5327681","Closed",0);
return "";
}
public static String  _iad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5393217","Opened",0);
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5262145","Failed: "+_errorcode,0);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5196609","IAd received. Now wait for the right moment to show the ad.",0);
return "";
}
/**
 * Inserts one day row into _selectedtable, with a fixed meaning per column. Item is the encoded
 * note, TextAttribute the "#RRGGBB" color, IntAttribute the year, TextAttribute2 the month column
 * as text, IntAttribute2 the day number, Description empty and Parameter1 1. The list's stamp is
 * then refreshed.
 */
public static String  _inserteventrow(String _outstring,String _colorstr,int _mnthdispnum,int _ydispnum) throws Exception{
anywheresoftware.b4a.objects.collections.List _records = null;
anywheresoftware.b4a.objects.collections.Map _rowmap = null;
_records = new anywheresoftware.b4a.objects.collections.List();
_records.Initialize();
_rowmap = new anywheresoftware.b4a.objects.collections.Map();
_rowmap.Initialize();
_rowmap.Initialize();
_rowmap.Put((Object)("Item"),(Object)(_outstring));
_rowmap.Put((Object)("TextAttribute"),(Object)(_colorstr));
_rowmap.Put((Object)("IntAttribute"),(Object)(_yeardisplay));
_rowmap.Put((Object)("TextAttribute2"),(Object)(""+BA.NumberToString(_mnthdispnum)));
_rowmap.Put((Object)("IntAttribute2"),(Object)(_ydispnum));
_rowmap.Put((Object)("Description"),(Object)(""));
_rowmap.Put((Object)("Parameter1"),(Object)(1));
_records.Add((Object)(_rowmap.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_dbsql,_selectedtable,_records);
_renametableupdatetimestamp(_dbsql,_selectedtable);
return "";
}
/**
 * Inserts the name into toc through mydbmodule, then reads back that row's tableID and returns
 * "table<tableID>". The 2 version below does the same for the sync path.
 */
public static String  _inserthyperlinkandgettableidwithname(String _hyperlinkstr) throws Exception{
String _appendedname = "";
SQL.CursorWrapper _appendedtablecursor = null;
int _appendedtableid = 0;
mostCurrent._mydbmodule._insertahyperlinktosql(mostCurrent.activityBA,_dbsql,_hyperlinkstr);
_appendedname = "";
_appendedtableid = 0;
_appendedtablecursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _dbsql.ExecQuery2("SELECT * FROM toc WHERE hyperlink=?",new String[]{_hyperlinkstr}));
_appendedtablecursor.setPosition((int) (0));
_appendedtableid = _appendedtablecursor.GetInt("tableID");
_appendedname = "table"+BA.NumberToString(_appendedtableid);
_appendedtablecursor.Close();
if (true) return _appendedname;
return "";
}
public static String  _inserthyperlinkandgettableidwithname2(String _hyperlinkstr) throws Exception{
String _appendedname = "";
SQL.CursorWrapper _appendedtablecursor = null;
int _appendedtableid = 0;
mostCurrent._mydbmodule._insertahyperlinktosql(mostCurrent.activityBA,_dbsql,_hyperlinkstr);
_appendedname = "";
_appendedtableid = 0;
_appendedtablecursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _dbsql.ExecQuery2("SELECT * FROM toc WHERE hyperlink=?",new String[]{_hyperlinkstr}));
_appendedtablecursor.setPosition((int) (0));
_appendedtableid = _appendedtablecursor.GetInt("tableID");
_appendedname = "table"+BA.NumberToString(_appendedtableid);
_appendedtablecursor.Close();
if (true) return _appendedname;
return "";
}
/**
 * Every cell except index 4 counts as editable.
 */
public static boolean  _iseditablecell(byte _cellindex) throws Exception{
if (_cellindex!=4) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * True when toc already has a row with this name, which keeps list names unique when adding.
 */
public static boolean  _ishyperlinkalreadyexisting(String _hyperlink) throws Exception{
SQL.CursorWrapper _appendedtablecursor = null;
int _ishyperlinkexisting = 0;
_appendedtablecursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _dbsql.ExecQuery2("SELECT * FROM toc WHERE hyperlink=?",new String[]{_hyperlink}));
_ishyperlinkexisting = _appendedtablecursor.getRowCount();
_appendedtablecursor.Close();
if (_ishyperlinkexisting==0) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static boolean  _ishyperlinkalreadyexisting2(String _hyperlink) throws Exception{
SQL.CursorWrapper _appendedtablecursor = null;
int _ishyperlinkexisting = 0;
_appendedtablecursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _dbsql.ExecQuery2("SELECT * FROM toc WHERE hyperlink=?",new String[]{_hyperlink}));
_ishyperlinkexisting = _appendedtablecursor.getRowCount();
_appendedtablecursor.Close();
if (_ishyperlinkexisting==0) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _itemedit_textchanged(String _oldtext,String _newtext) throws Exception{
return "";
}
public static String  _lbltotal_click() throws Exception{
return "";
}
/**
 * Asks dateutils for February's length and treats 29 days as a leap year.
 */
public static boolean  _leapyear(int _idisplayyear) throws Exception{
if (mostCurrent._dateutils._numberofdaysinmonth(mostCurrent.activityBA,(int) (2),_idisplayyear)==29) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _linktree_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _webintent = null;
_webintent = new anywheresoftware.b4a.objects.IntentWrapper();
_webintent.Initialize(_webintent.ACTION_VIEW,_linktreeurl);
_webintent.SetComponent("com.android.chrome");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_webintent.getObject()));
return "";
}
/**
 * switchObjectToInt gives the index of _month in the list, not the month itself. Indexes 0 to 6
 * are months 1, 3, 5, 7, 8, 10 and 12 with 31 days, and index 7 is February with 28 or 29. Indexes
 * 8 to 11 are months 4, 6, 9 and 11 with 30, and any other month returns 0.
 */
public static int  _maxdayofmonthofyear(int _month,int _idisplayyear) throws Exception{
int _result = 0;
_result = (int) (0);
switch (BA.switchObjectToInt(_month,(int) (1),(int) (3),(int) (5),(int) (7),(int) (8),(int) (10),(int) (12),(int) (2),(int) (4),(int) (6),(int) (9),(int) (11))) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: {
_result = (int) (31);
 break; }
case 7: {
if (_leapyear(_idisplayyear)==anywheresoftware.b4a.keywords.Common.True) { 
_result = (int) (29);
 }else {
_result = (int) (28);
 };
 break; }
case 8: 
case 9: 
case 10: 
case 11: {
_result = (int) (30);
 break; }
}
;
if (true) return _result;
return 0;
}
/**
 * Finds the weekday of the 1st of _month by parsing "MM/01/yyyy", for example "03/01/2024" for
 * March. The date format is global and other methods leave it at "MM/dd/yyyy HH:mm:ss", which this
 * text does not match, so it is set right before parsing.
 */
public static int  _monthfirstdayweekday(int _month,int _idisplayyear) throws Exception{
long _ticks = 0L;
int _weekday = 0;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
_ticks = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.NumberFormat(_month,(int) (2),(int) (0))+"/01/"+BA.NumberToString(_idisplayyear));
_weekday = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_ticks);
// convert from Sunday=1 to Monday=1 .. Sunday=7
switch (_weekday) {
case 1: {
_weekday = (int) (7);
 break; }
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: {
_weekday = (int) (_weekday-1);
 break; }
default: {
_weekday = (int) (-1);
 break; }
}
;
if (true) return _weekday;
return 0;
}
/**
 * Reopens _dbcursor on one day's rows (year, month column and day) and returns the first row's
 * TextAttribute color, or "" when the day has none. _querynotesstr does the same for the encoded
 * note in Item.
 */
public static String  _querycolorstr(int _nspinnerindex,int _nlistindex) throws Exception{
String _myquery = "";
String _result = "";
_dbcursor.Close();
_myquery = "";
_myquery = "SELECT * FROM "+_selectedtable+" WHERE IntAttribute="+BA.NumberToString(_yeardisplay)+" AND TextAttribute2="+BA.NumberToString(_nspinnerindex)+" AND IntAttribute2="+BA.NumberToString(_nlistindex);
_dbcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _dbsql.ExecQuery(_myquery));
_result = "";
if (_dbcursor.getRowCount()>0) { 
_dbcursor.setPosition((int) (0));
_result = _dbcursor.GetString("TextAttribute");
 };
if (true) return _result;
return "";
}
public static String  _querynotesstr(int _nspinnerindex,int _nlistindex) throws Exception{
String _myquery = "";
String _result = "";
_dbcursor.Close();
_myquery = "";
_myquery = "SELECT * FROM "+_selectedtable+" WHERE IntAttribute="+BA.NumberToString(_yeardisplay)+" AND TextAttribute2="+BA.NumberToString(_nspinnerindex)+" AND IntAttribute2="+BA.NumberToString(_nlistindex);
_dbcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _dbsql.ExecQuery(_myquery));
_result = "";
if (_dbcursor.getRowCount()>0) { 
_dbcursor.setPosition((int) (0));
_result = _dbcursor.GetString("Item");
 };
if (true) return _result;
return "";
}
/**
 * Opens _dbcursor on all rows of _selectedtable ordered by IntAttribute descending; it is used
 * during create, before any other cursor exists.
 */
public static String  _querythedatabase() throws Exception{
String _myquery = "";
_myquery = "";
_myquery = "SELECT * FROM "+_selectedtable+" ORDER BY IntAttribute DESC";
_dbcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _dbsql.ExecQuery(_myquery));
return "";
}
/**
 * Reloads _dbcursor with the full list and redraws the grid.
 */
public static String  _refreshulv(boolean _questionresetfrequencies) throws Exception{
_dbcursor.Close();
_dbcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _dbsql.ExecQuery("SELECT * FROM "+_selectedtable+" ORDER BY IntAttribute DESC"));
mostCurrent._ulv.RefreshContent();
return "";
}
/**
 * Renames a list by changing its toc name only. The table keeps its "table<tableID>" name, so its
 * rows stay attached.
 */
public static String  _renamehyperlink(anywheresoftware.b4a.sql.SQL _sqlhandle,String _oldvalue,String _newvalue) throws Exception{
anywheresoftware.b4a.objects.collections.Map _updatesettinginstead = null;
anywheresoftware.b4a.objects.collections.Map _updatefinder = null;
_updatesettinginstead = new anywheresoftware.b4a.objects.collections.Map();
_updatesettinginstead.Initialize();
_updatesettinginstead.Put((Object)("hyperlink"),(Object)(_newvalue));
_updatefinder = new anywheresoftware.b4a.objects.collections.Map();
_updatefinder.Initialize();
_updatefinder.Put((Object)("hyperlink"),(Object)(_oldvalue));
mostCurrent._dbutils._updaterecord2(mostCurrent.activityBA,_sqlhandle,"toc",_updatesettinginstead,_updatefinder);
_renametableupdatetimestamp(_sqlhandle,_selectedtable);
return "";
}
/**
 * Writes the current time as "MM/dd/yyyy HH:mm:ss" into the toc selectioncsv of the list whose
 * table is _tablex. The id comes from stripping "table", so "table12" gives 12. Local changes call
 * this, _send1mobiletoc sends these stamps, and the global date format is left on the timestamp
 * pattern.
 */
public static String  _renametableupdatetimestamp(anywheresoftware.b4a.sql.SQL _sqlhandle,String _tablex) throws Exception{
int _tableid = 0;
long _now2 = 0L;
String _sqlformattedtimestamp = "";
anywheresoftware.b4a.objects.collections.Map _updatesettinginstead = null;
anywheresoftware.b4a.objects.collections.Map _updatefinder = null;
_tableid = (int) (Double.parseDouble(_tablex.replace("table","")));
_now2 = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy HH:mm:ss");
_sqlformattedtimestamp = anywheresoftware.b4a.keywords.Common.DateTime.Date(_now2);
_updatesettinginstead = new anywheresoftware.b4a.objects.collections.Map();
_updatesettinginstead.Initialize();
_updatesettinginstead.Put((Object)("selectioncsv"),(Object)(_sqlformattedtimestamp));
_updatefinder = new anywheresoftware.b4a.objects.collections.Map();
_updatefinder.Initialize();
_updatefinder.Put((Object)("tableID"),(Object)(_tableid));
mostCurrent._dbutils._updaterecord2(mostCurrent.activityBA,_sqlhandle,"toc",_updatesettinginstead,_updatefinder);
return "";
}
/**
 * Same update with a given timestamp, used when storing lists received from the peer so they carry
 * the peer's time. An empty timestamp falls back to now.
 */
public static String  _renametableupdatetimestamp2(anywheresoftware.b4a.sql.SQL _sqlhandle,String _tablex,String _newformattedtimestamp) throws Exception{
int _tableid = 0;
String _sqlformattedtimestamp = "";
anywheresoftware.b4a.objects.collections.Map _updatesettinginstead = null;
anywheresoftware.b4a.objects.collections.Map _updatefinder = null;
_tableid = (int) (Double.parseDouble(_tablex.replace("table","")));
_sqlformattedtimestamp = "";
if (_newformattedtimestamp.equals("")) { 
long _now2 = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy HH:mm:ss");
_sqlformattedtimestamp = anywheresoftware.b4a.keywords.Common.DateTime.Date(_now2);
 }else {
_sqlformattedtimestamp = _newformattedtimestamp;
 };
_updatesettinginstead = new anywheresoftware.b4a.objects.collections.Map();
_updatesettinginstead.Initialize();
_updatesettinginstead.Put((Object)("selectioncsv"),(Object)(_sqlformattedtimestamp));
_updatefinder = new anywheresoftware.b4a.objects.collections.Map();
_updatefinder.Initialize();
_updatefinder.Put((Object)("tableID"),(Object)(_tableid));
mostCurrent._dbutils._updaterecord2(mostCurrent.activityBA,_sqlhandle,"toc",_updatesettinginstead,_updatefinder);
return "";
}
/**
 * Renumbers IntAttribute2 as 0, 1, 2… following the current IntAttribute2 order, so stored orders
 * 3, 7 and 9 become 0, 1 and 2. Each row update also restamps the list, and the full cursor is
 * reloaded at the end.
 */
public static String  _repairorders() throws Exception{
int _i = 0;
int _cursorlen = 0;
_dbcursor.Close();
_dbcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _dbsql.ExecQuery("SELECT Item, TextAttribute, TextAttribute2, IntAttribute,IntAttribute2,Parameter1,Description FROM "+_selectedtable+" ORDER BY IntAttribute2"));
_cursorlen = (int) (_dbcursor.getRowCount()-1);
{
final int step3 = 1;
final int limit3 = _cursorlen;
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_updateorderparam(_dbsql,_i,_i,anywheresoftware.b4a.keywords.Common.False);
 }
};
_dbcursorcloseandreloadfromdatabase();
return "";
}
public static String  _replace(String _outsrc,String _searchstr,String _replacestr) throws Exception{
String _lowersearch = "";
String _lowersrc = "";
int _position = 0;
// case-insensitive search, original casing kept in the result
_lowersearch = _searchstr.toLowerCase();
_lowersrc = _outsrc.toLowerCase();
_position = _lowersrc.indexOf(_lowersearch);
while (_position>-1) {
_outsrc = _outsrc.substring((int) (0),_position)+_replacestr+_outsrc.substring((int) (_position+_lowersearch.length()));
_lowersrc = _lowersrc.substring((int) (0),_position)+_replacestr+_lowersrc.substring((int) (_position+_lowersearch.length()));
_position = _lowersrc.indexOf(_lowersearch);
 }
;
if (true) return _outsrc;
return "";
}
/**
 * Replaces only the first exact, case-sensitive match; text without a match comes back unchanged.
 */
public static String  _replacefirst(String _outsrc,String _searchstr,String _replacestr) throws Exception{
int _position = 0;
_position = (int) (0);
_position = _outsrc.indexOf(_searchstr);
if (_position>-1) { 
_outsrc = _outsrc.substring((int) (0),_position)+_replacestr+_outsrc.substring((int) (_position+_searchstr.length()));
 };
if (true) return _outsrc;
return "";
}
public static String  _runsumtotaler() throws Exception{
return "";
}
/**
 * Turns file-transfer mode on if needed and sends list.db. _socket2_connected calls this right
 * after connecting, so every connection starts by pushing the phone's database.
 */
public static String  _secondaryactivityunsubdelayed_btnsendfile_click() throws Exception{
if (_isfiletransfermode==anywheresoftware.b4a.keywords.Common.False) { 
_isfiletransfermode = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("File Transfer mode turned on"),anywheresoftware.b4a.keywords.Common.False);
_btnsendfile();
 }else {
_btnsendfile();
 };
return "";
}
/**
 * Sends the lists with their stamps as "1_MOBILE_TOC=name=stamp;name=stamp". Each entry is
 * prefixed with ";" and the first one is then cut off, so lists Items and Work give
 * "Items=<stamp>;Work=<stamp>". With an empty toc, the message is just the prefix.
 */
public static String  _send1mobiletoc() throws Exception{
int _cursorlen = 0;
int _i = 0;
String _tempcsv = "";
_dbcursortoc = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _dbsql.ExecQuery("SELECT * FROM toc"));
_cursorlen = (int) (_dbcursortoc.getRowCount()-1);
_tempcsv = "";
{
final int step4 = 1;
final int limit4 = _cursorlen;
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_dbcursortoc.setPosition(_i);
_tempcsv = _tempcsv+";"+_dbcursortoc.GetString("hyperlink")+"="+_dbcursortoc.GetString("selectioncsv");
 }
};
if (_tempcsv.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_tempcsv = _tempcsv.substring((int) (1),_tempcsv.length());
 };
_senddata("1_MOBILE_TOC="+_tempcsv);
return "";
}
/**
 * Writes the text as UTF-8, then a line feed and a carriage return as two further writes, and
 * shows a toast. All outgoing text messages go through here.
 */
public static String  _senddata(String _outputstr) throws Exception{
byte[] _outbytes = null;
_outbytes = _outputstr.getBytes("UTF8");
_astreamsclient.Write(_outbytes);
_astreamsclient.Write(new byte[]{(byte) (10)});
_astreamsclient.Write(new byte[]{(byte) (13)});
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("sent command"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Sends a file in two steps. The size message, measured by reading the whole file, goes out now,
 * and _timerafterbytearraysizesending sends the bytes 5 s later from the remembered directory and
 * name. While that timer runs, incoming buffers are not taken as a database file.
 */
public static String  _sendfilecomplete(String _dir,String _fn) throws Exception{
_wanttosendfileofsize(_filetobytes(_dir,_fn).length,_fn);
_gdir = _dir;
_gfn = _fn;
_timerafterbytearraysizesending.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Answers a request for lists. The names found between the 2B marker and ">" are split on ";", and
 * each becomes "name\=\rows", with rows from _tablerowspipedssvify. Entries are joined by "^" with
 * the leading one removed, so lists Items and Work give "Items\=\r1|r2^Work\=\r3" inside the
 * 3_RESP wrapper. An empty name list sends the wrapper with nothing inside.
 */
public static String  _sendtables(String _outsrcstr) throws Exception{
String _csvtimestamplist = "";
String _outgsvlist = "";
String _response = "";
csvparser _myhyparser = null;
BA.IterableList _records = null;
int _recordcount = 0;
_fbufferreciptwaitmode = anywheresoftware.b4a.keywords.Common.False;
_csvtimestamplist = mostCurrent._sf._vvvv6(_outsrcstr,"2B_GET_NEWER_ON_MOBILE_TABLES_FROM_LIST=<",">");
_outgsvlist = "";
if (_csvtimestamplist.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_myhyparser = new csvparser();
_myhyparser._initialize(processBA);
_records = _myhyparser._parse(_csvtimestamplist,";",false);
_recordcount = _records.getSize();
for (int index16 = 0; index16 < _recordcount; index16++) {
for (String _tablename : (String[]) _records.Get(index16)) {
_outgsvlist = _outgsvlist+"^"+_tablename+"\\=\\"+_tablerowspipedssvify(_tablename);
 }
 }
if (_outgsvlist.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_outgsvlist = _outgsvlist.substring((int) (1));
 };
 }else {
_outgsvlist = "";
 };
_response = "3_RESP_NEWER_ON_MOBILE_TABLES_GIANTCARETSV=<"+_outgsvlist+">";
// large payloads are sent in chunks by BufferSenderTimer
if (_outgsvlist.length()<=800) { 
_senddata(_response);
 }else {
// Only the list part is compared with 800, so the full response is the one queued. A newly queued
// response replaces any earlier one still waiting.
_giantstringforbuffersender = _response;
mostCurrent._buffersendertimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Moves focus to the EditText, puts the cursor after its last character and opens the keyboard. It
 * is reached through CallSubDelayed2 from _edit_rowcontentfiller.
 */
public static String  _set_focus(anywheresoftware.b4a.objects.EditTextWrapper _et) throws Exception{
_et.RequestFocus();
_et.setSelectionStart(_et.getText().length());
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(_et.getObject()));
return "";
}
/**
 * Shares a short line followed by the store link through the system chooser.
 */
public static String  _share_click() throws Exception{
StringBuilderWrapper _sb = null;
IntentWrapper _intent = null;
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("Using This App").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append(_playstoreurl);
_intent = new IntentWrapper();
_intent.Initialize(_intent.ACTION_SEND,"");
_intent.PutExtra("android.intent.extra.TEXT",(Object)(_sb.ToString()));
_intent.SetType("text/plain");
_intent.WrapAsIntentChooser("Share Via");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
return "";
}
/**
 * Handles the connection outcome. On success the streams are wrapped in prefix mode, so each
 * received buffer is one whole message, the watch timer starts and the status turns green. The
 * sync state is reset to not complete, the current list is remembered, and list.db is pushed at
 * once. On failure the captions return to the connect step and the status turns red.
 */
public static boolean  _socket2_connected(boolean _successful) throws Exception{
if (_successful) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connected"),anywheresoftware.b4a.keywords.Common.True);
_lblclientlog_text = BA.NumberToString(DateTime.getNow())+": Connected!\n"+_lblclientlog_text;
_astreamsclient.InitializePrefix(processBA,_socket2.getInputStream(),anywheresoftware.b4a.keywords.Common.False,_socket2.getOutputStream(),"AStreamsClient");
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_activity_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (0));
_isconnected = anywheresoftware.b4a.keywords.Common.True;
_isupdationmodecomplete = anywheresoftware.b4a.keywords.Common.False;
_lastcomboboxitemtextbeforeupdation = mostCurrent._spinnertables.getSelectedItem();
_secondaryactivityunsubdelayed_btnsendfile_click();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Open Desktop App / QR Code Tab / Scan QR"),anywheresoftware.b4a.keywords.Common.True);
_lblclientlog_text = BA.NumberToString(DateTime.getNow())+": Server not available\n"+_lblclientlog_text;
_btnconnect_text = "Connect (Step 2)";
_lblstep1_text = "Push 'Connect' in Desktop App (Step 1)";
_activity_color = anywheresoftware.b4a.keywords.Common.Colors.Red;
_isconnected = anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Switches lists using the spinner's selected item, not the values passed in. _selectedtable is
 * recomputed, the full list is reloaded, and the grid is redrawn and scrolled to the top. If the
 * table is missing, the list menu opens first and the list is then queried ordered by
 * IntAttribute2.
 */
public static String  _spinnertables_itemclick(int _position,Object _value) throws Exception{
_selectedtable = _getappendedtablenamefromhyperlink(mostCurrent._spinnertables.getSelectedItem());
if (mostCurrent._dbutils._tableexists(mostCurrent.activityBA,_dbsql,_selectedtable)==anywheresoftware.b4a.keywords.Common.True) { 
_dbcursor.Close();
_dbcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _dbsql.ExecQuery("SELECT * FROM "+_selectedtable+" ORDER BY IntAttribute DESC"));
mostCurrent._ulv.RefreshContent();
mostCurrent._ulv.JumpTo((long) (0),anywheresoftware.b4a.keywords.Common.True);
 }else {
_buttonaddtable_click();
_dbcursor.Close();
_dbcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _dbsql.ExecQuery("SELECT Item, TextAttribute, TextAttribute2, IntAttribute,IntAttribute2,Parameter1,Description FROM "+_selectedtable+" ORDER BY IntAttribute"+"2"));
mostCurrent._ulv.RefreshContent();
mostCurrent._ulv.JumpTo((long) (0),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Parses through a double and truncates, so "12.7" gives 12. For "" or "Mon" the parse throws, the
 * exception is recorded and _def is returned, which is how blank and weekday cells give -1.
 */
public static int  _strtointdefault(String _str,float _def) throws Exception{
int _output = 0;
_output = 0;
try {
_output = (int)(Double.parseDouble(_str));
}
catch (Exception e8) {
			processBA.setLastException(e8);
_output = (int)(_def);
}
;
if (true) return _output;
return 0;
}
/**
 * Handles the peer's list-level change: a verb, the list name after the action and, after
 * "current=", the list the peer had open. The ";current=…" part is removed from the payload before
 * the verb and new name are read with _vvvv6 using "=" as the marker. Unless the verb is
 * itemchanged, the message is ignored when that current list is not the one selected here.
 */
public static void  _synceditmode5bmatchcombonameandindexfromdelphi(String _msg) throws Exception{
ResumableSub_synceditmode5BMatchComboNameAndIndexFromDelphi rsub = new ResumableSub_synceditmode5BMatchComboNameAndIndexFromDelphi(null,_msg);
rsub.resume(processBA, null);
}
public static class ResumableSub_synceditmode5BMatchComboNameAndIndexFromDelphi extends BA.ResumableSub {
public ResumableSub_synceditmode5BMatchComboNameAndIndexFromDelphi(main_2 parent,String _msg) {
this.parent = parent;
this._msg = _msg;
}
main_2 parent;
String _msg;
String _verb = "";
String _preactiontablename = "";
String _postactiontablename = "";
String _kvsv = "";
String _tablenamehyperlink = "";
String _oldhyperlink = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._fbufferreciptwaitmode = anywheresoftware.b4a.keywords.Common.False;
_verb = "";
_preactiontablename = "";
_postactiontablename = "";
_kvsv = parent.mostCurrent._sf._vvvv6(_msg,"=<",">");
_preactiontablename = parent.mostCurrent._sf._vvvv6(_kvsv+"`","current=","`");
_kvsv = _kvsv.replace(";current="+_preactiontablename,"");
_verb = parent.mostCurrent._sf._vvvv6("`"+_kvsv,"`","=");
_postactiontablename = parent.mostCurrent._sf._vvvv6(_kvsv+"`","=","`");
if (true) break;

case 1:
this.state = 6;
if (_verb.equals("itemchanged")==anywheresoftware.b4a.keywords.Common.False && _preactiontablename.equals(parent.mostCurrent._spinnertables.GetItem(parent.mostCurrent._spinnertables.getSelectedIndex()))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
;
if (true) break;

case 7:
this.state = 26;
// switchObjectToInt maps the verbs newed, itemchanged, deleted and renamed to cases 0 to 3. newed
// creates the list, rebuilds the spinner, sleeps 200 ms, then selects and loads it. itemchanged
// selects the named list. deleted removes the list named as current unless "Items" is selected,
// which after the check above is that same list. renamed changes toc and the spinner entry.
switch (BA.switchObjectToInt(_verb,"newed","itemchanged","deleted","renamed")) {
case 0: {
this.state = 9;
if (true) break;
}
case 1: {
this.state = 11;
if (true) break;
}
case 2: {
this.state = 13;
if (true) break;
}
case 3: {
this.state = 21;
if (true) break;
}
}
if (true) break;

case 9:
this.state = 26;
parent._selectedtable = _createfreshtableandinserttotoc2(_postactiontablename);
_dostartupdbthings();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 27;
return;
case 27:
this.state = 26;
;
parent.mostCurrent._spinnertables.setSelectedIndex(parent.mostCurrent._spinnertables.IndexOf(_postactiontablename));
_spinnertables_itemclick(parent.mostCurrent._spinnertables.getSelectedIndex(),_postactiontablename);
 if (true) break;

case 11:
this.state = 26;
parent.mostCurrent._spinnertables.setSelectedIndex(parent.mostCurrent._spinnertables.IndexOf(_postactiontablename));
_spinnertables_itemclick(parent.mostCurrent._spinnertables.getSelectedIndex(),_postactiontablename);
 if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 19;
if (parent.mostCurrent._spinnertables.getSelectedItem().equals("Items")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
_deletehyperlinkandtableandspinner(parent._dbsql,_preactiontablename);
 if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot delete this one"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 19:
this.state = 26;
;
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 25;
if (parent.mostCurrent._spinnertables.getSelectedItem().equals("Items")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_tablenamehyperlink = _postactiontablename;
_oldhyperlink = _preactiontablename;
_renamehyperlink(parent._dbsql,_oldhyperlink,_tablenamehyperlink);
parent.mostCurrent._spinnertables.RemoveAt(parent.mostCurrent._spinnertables.getSelectedIndex());
parent.mostCurrent._spinnertables.Add(_tablenamehyperlink);
 if (true) break;

case 25:
this.state = 26;
;
if (true) break;

case 26:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Handles a row-change message for one list. A start without ">" is buffered the same way as in
 * _createorupdatetables. A complete message is cut at the "\=\" marker into the list name and its
 * rows. When the name matches the selected list, its rows are replaced in order 0, 1, 2…, the grid
 * reloads and the stamp becomes now. Messages for other lists change nothing here.
 */
public static String  _synceditmode6browchangedfromdelphi(String _msg) throws Exception{
String _kvsv = "";
String _postactiontablename = "";
String _rawcsv6 = "";
csvparser _myhyparser1 = null;
BA.IterableList _records6 = null;
int _recordcount = 0;
int _igcs6 = 0;
csvparser _myhyparser = null;
String[] _fields = null;
if (_msg.contains("=<") && _msg.contains(">")==anywheresoftware.b4a.keywords.Common.False) { 
_fbufferreciptappendedgiantcaretsv = "";
_fbufferreciptwaitmode = anywheresoftware.b4a.keywords.Common.True;
_bufferreciptappender(_msg);
 }else {
_kvsv = mostCurrent._sf._vvvv6(_msg,"=<",">");
_postactiontablename = mostCurrent._sf._vvvv6("`"+_kvsv,"`","\\=\\");
_rawcsv6 = mostCurrent._sf._vvvv6(_kvsv+"`","\\=\\","`");
// only the list currently shown is refreshed
if (_postactiontablename.equals(mostCurrent._spinnertables.GetItem(mostCurrent._spinnertables.getSelectedIndex()))) { 
_myhyparser1 = new csvparser();
_myhyparser1._initialize(processBA);
_records6 = _myhyparser1._parse(_rawcsv6,"|",false);
_cleartablerows(_postactiontablename);
_igcs6 = (int) (-1);
_recordcount = _records6.getSize();
for (int index30 = 0; index30 < _recordcount; index30++) {
for (String _value61 : (String[]) _records6.Get(index30)) {
_igcs6 = (int) (_igcs6+1);
_myhyparser = new csvparser();
_myhyparser._initialize(processBA);
_fields = (String[]) _myhyparser._parse(_value61,";",false).Get(0);
_addarowtext2(_dbsql,""+_fields[0],""+_fields[1],(int) (Double.parseDouble(_fields[2])+0.0),""+_fields[3],(int) (Double.parseDouble(_fields[4])+0.0),""+_fields[5],(int) (Double.parseDouble(_fields[6])+0.0),_igcs6);
 }
 }
_refreshulv(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy HH:mm:ss");
_renametableupdatetimestamp2(_dbsql,_selectedtable,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
 };
return "";
}
/**
 * Both senders stay silent until the first full sync has completed. The 5A message carries
 * "<name>=<index>;current=<list>", and the 6A message carries the rows followed by "\=\".
 */
public static String  _synceditmodesend5bmatchcombonameandindexfrommobile(String _thiscombotablename,String _currenttable,String _itemindex) throws Exception{
if (_isupdationmodecomplete) { 
_senddata("5A_MATCH_COMBO_NAME_AND_INDEX_FROM_MOBILE=<"+_thiscombotablename+"="+_itemindex+";current="+_currenttable+">");
 };
return "";
}
public static String  _synceditmodesend6browchangedfrommobile(String _postpendedcsvforrefesentry) throws Exception{
if (_isupdationmodecomplete) { 
_senddata("6A_ROW_CHANGED_FROM_MOBILE=<"+_postpendedcsvforrefesentry+"\\=\\>");
 };
return "";
}
/**
 * Replaces the selected list with the clipboard rows. Lines with fewer than seven ";" fields are
 * skipped, and if none remain nothing is deleted. Otherwise every row is removed and each line
 * inserted. "<Meet; lunch`>;#FF0000;2024;3;14;;1" has eight fields: Item becomes "<Meet; lunch`>",
 * then color, year 2024, month "3", day 14, empty Description and Parameter1 1. The day field is
 * also passed as the order index, so IntAttribute2 keeps its copied value.
 */
public static String  _tablefromclipboard() throws Exception{
anywheresoftware.b4a.objects.collections.List _rows = null;
String[] _fields = null;
int _n = 0;
_rows = new anywheresoftware.b4a.objects.collections.List();
_rows.Initialize();
if (mostCurrent._myclipboard.hasText(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// one row a line, as _tabletoclipboard writes them; a note may hold ";", so the last six fields are counted from the end
for (String _line : mostCurrent._myclipboard.getText(mostCurrent.activityBA).split(anywheresoftware.b4a.keywords.Common.CRLF)) {
_fields = _line.split(";",-1);
if (_fields.length>=7) { 
_rows.Add((Object)(_fields));};
}
if (_rows.getSize()==0) { 
if (true) return "";};
_deleteallrows(_dbsql,anywheresoftware.b4a.keywords.Common.False);
for (int _i = 0; _i < _rows.getSize(); _i++) {
_fields = (String[]) _rows.Get(_i);
_n = _fields.length;
_addarowtext2(_dbsql,String.join(";",java.util.Arrays.copyOf(_fields,_n-6)),_fields[_n-6],(int) (Double.parseDouble(_fields[_n-5])),_fields[_n-4],(int) (Double.parseDouble(_fields[_n-3])),_fields[_n-2],(int) (Double.parseDouble(_fields[_n-1])),(int) (Double.parseDouble(_fields[_n-3])));
}
mostCurrent._ulv.RefreshContent();
return "";
}
/**
 * Serializes one list for the peer: rows in rowid order, each as seven ";"-joined fields from
 * _yieldcsv, joined by "|" with the leading one removed, or "" for an empty list. It reopens
 * _dbcursor on that list, so callers must reload before using list positions.
 */
public static String  _tablerowspipedssvify(String _tablehyperlinkname) throws Exception{
String _appendedtablenamex = "";
int _cursorlen = 0;
int _i = 0;
String _pipedrows = "";
_appendedtablenamex = _getappendedtablenamefromhyperlink2(_tablehyperlinkname);
_dbcursor.Close();
_dbcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _dbsql.ExecQuery("SELECT * FROM "+_appendedtablenamex+" ORDER BY rowid"));
_cursorlen = (int) (_dbcursor.getRowCount()-1);
_pipedrows = "";
{
final int step7 = 1;
final int limit7 = _cursorlen;
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_dbcursor.setPosition(_i);
_pipedrows = _pipedrows+"|"+_yieldcsv(";",_dbcursor.GetString("Item"),_dbcursor.GetString("TextAttribute"),_dbcursor.GetInt("IntAttribute"),_dbcursor.GetString("TextAttribute2"),_dbcursor.GetInt("IntAttribute2"),_dbcursor.GetString("Descrip"+
"tion"),_dbcursor.GetInt("Parameter1"));
 }
};
if (_pipedrows.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_pipedrows = _pipedrows.substring((int) (1));
 };
if (true) return _pipedrows;
return "";
}
/**
 * Copies the selected list to the clipboard. _dbcursor is reloaded first so the whole list is read
 * rather than one day's rows. Each row becomes seven ";"-joined fields, with lines joined by CRLF,
 * the form _tablefromclipboard reads back.
 */
public static String  _tabletoclipboard() throws Exception{
int _cursorlen = 0;
int _i = 0;
String _fullournorow = "";
String _row = "";
_dbcursorcloseandreloadfromdatabase();
_cursorlen = (int) (_dbcursor.getRowCount()-1);
_fullournorow = "";
{
final int step6 = 1;
final int limit6 = _cursorlen;
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_dbcursor.setPosition(_i);
_row = _yieldcsv(";",_dbcursor.GetString("Item"),_dbcursor.GetString("TextAttribute"),_dbcursor.GetInt("IntAttribute"),_dbcursor.GetString("TextAttribute2"),_dbcursor.GetInt("IntAttribute2"),_dbcursor.GetString("Description"),_dbcursor.GetInt("Parameter1"));
// stored notes hold "`", so rows go one a line
if (_i!=0) { 
_row = _fullournorow+anywheresoftware.b4a.keywords.Common.CRLF+_row;};
_fullournorow = _row;
 }
};
mostCurrent._myclipboard.setText(mostCurrent.activityBA,_fullournorow);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Copied to Clipboard"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Polls once a second. When the socket reports it is no longer connected, the timer stops, the log
 * gets a line, the status turns grey and _isconnected is cleared.
 */
public static String  _timer1_tick() throws Exception{
if (_socket2.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lblclientlog_text = BA.NumberToString(DateTime.getNow())+": Disconnected!\n"+_lblclientlog_text;
_activity_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (128),(int) (128));
_isconnected = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Fires once, 5 s after the size announcement. It stops itself, rereads the remembered file,
 * writes all its bytes in one call and leaves file-transfer mode.
 */
public static String  _timerafterbytearraysizesending_tick() throws Exception{
byte[] _bytes1 = null;
_timerafterbytearraysizesending.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_bytes1 = _filetobytes(_gdir,_gfn);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("File Sent="+BA.NumberToString(_bytes1.length)),anywheresoftware.b4a.keywords.Common.True);
_astreamsclient.Write(_bytes1);
_isfiletransfermode = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Selects a cell, first restoring the previous cell's normal color from its tag. A month cell at a
 * valid row whose color is not the blank-cell grey is highlighted, and its label's day number
 * loads the decoded note. _itemedit's tag becomes the month and editing is turned off. Blank cells
 * carry the grey tag, so a highlighted cell's label always parses. Other cells empty the note but
 * still become _lastclickedpanel, which the note and color buttons reject because the label gives
 * -1.
 */
public static String  _ulv_cellclick(long _rowid,byte _cellindex,int _position,anywheresoftware.b4a.objects.PanelWrapper _clickedpanel) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbltxt = null;
if (mostCurrent._lastclickedpanel.IsInitialized()) { 
mostCurrent._lastclickedpanel.setColor((int) (_colorfromhexstr(""+BA.ObjectToString(mostCurrent._lastclickedpanel.getTag()))));
 };
mostCurrent._lastclickedpanel = _clickedpanel;
if (_cellindex>0 && _position>=0 && _colorfromhexstr(BA.ObjectToString(_clickedpanel.getTag()))!=_disableddategray) { 
if (_cellindex%2==0) { 
mostCurrent._lastclickedpanel.setColor((int) (0xff00ced1));
 }else {
mostCurrent._lastclickedpanel.setColor((int) (0xff00ced1));
 };
_lbltxt = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_clickedpanel.GetView((int) (0)).getObject()));
mostCurrent._itemedit.setText(BA.ObjectToCharSequence(_decodenotesstr(_querynotesstr(_cellindex,(int) (Double.parseDouble(_lbltxt.getText()))))));
mostCurrent._itemedit.setTag((Object)(_cellindex));
mostCurrent._itemedit.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._itemedit.setText(BA.ObjectToCharSequence(""));
mostCurrent._itemedit.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * A long press on a month cell opens a row menu; weekday cells and negative rows do nothing.
 * Caption, Description and URL edit Item, Description and TextAttribute through _updatearowtext,
 * then reload. Delete removes the pressed row, or each selected row with 10 ms pauses and a 200 ms
 * pause before the selection is cleared. Delete All asks first, Repair All renumbers orders, and
 * Reset Frequencies sets Parameter1 to 1.
 */
public static void  _ulv_celllongclick(long _rowid,byte _cellindex,int _position,anywheresoftware.b4a.objects.PanelWrapper _clickedpanel) throws Exception{
ResumableSub_ULV_CellLongClick rsub = new ResumableSub_ULV_CellLongClick(null,_rowid,_cellindex,_position,_clickedpanel);
rsub.resume(processBA, null);
}
public static class ResumableSub_ULV_CellLongClick extends BA.ResumableSub {
public ResumableSub_ULV_CellLongClick(main_2 parent,long _rowid,byte _cellindex,int _position,anywheresoftware.b4a.objects.PanelWrapper _clickedpanel) {
this.parent = parent;
this._rowid = _rowid;
this._cellindex = _cellindex;
this._position = _position;
this._clickedpanel = _clickedpanel;
}
main_2 parent;
long _rowid;
byte _cellindex;
int _position;
anywheresoftware.b4a.objects.PanelWrapper _clickedpanel;
String _newtext = "";
String _oldtext = "";
anywheresoftware.b4a.objects.collections.List _options = null;
int _selection = 0;
id _inputdialogselect = null;
BA.IterableList group36;
int index36;
int groupLen36;
long _idd = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (_cellindex<1 || _position<0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
_newtext = "";
_oldtext = "";
// the grid's per-day queries leave one day's rows in _dbcursor: the actions work on the list's rows
parent._dbcursorcloseandreloadfromdatabase();
parent._dbcursor.setPosition(_position);
_options = new anywheresoftware.b4a.objects.collections.List();
_selection = (int) (0);
_options.Initialize();
_options.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Edit Caption","Edit Description","Edit URL","Delete","Delete All","Repair All","Reset List Visibility","Reset Frequencies"}));
_inputdialogselect = new id();
_selection = id.InputList1(_options,"Choose",mostCurrent.activityBA);
if (true) break;

case 7:
this.state = 46;
// switchObjectToInt maps menu indexes 0 to 7 to the action states; any other result goes straight
// to the end.
switch (BA.switchObjectToInt(_selection,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7))) {
case 0: {
this.state = 9;
if (true) break;
}
case 1: {
this.state = 15;
if (true) break;
}
case 2: {
this.state = 21;
if (true) break;
}
case 3: {
this.state = 27;
if (true) break;
}
case 4: {
this.state = 39;
if (true) break;
}
case 5: {
this.state = 41;
if (true) break;
}
case 6: {
this.state = 43;
if (true) break;
}
case 7: {
this.state = 45;
if (true) break;
}
}
if (true) break;

case 9:
this.state = 10;
_oldtext = parent._getnotes(_position);
_newtext = parent._askinputtext(_oldtext,"Caption");
if (true) break;

case 10:
this.state = 13;
if (_newtext.equals(_oldtext)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent._updatearowtext(parent._dbsql,_newtext,parent._getcolor(_position),parent._getdate(_position),parent._getdescripton(_position),parent._getparameter1(_position),parent._getvisibilityint(_position),_position);
parent._dbcursorcloseandreloadfromdatabase();
 if (true) break;

case 13:
this.state = 46;
;
 if (true) break;

case 15:
this.state = 16;
_oldtext = parent._getdescripton(_position);
_newtext = parent._askinputtext(_oldtext,"Description");
if (true) break;

case 16:
this.state = 19;
if (_newtext.equals(_oldtext)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
parent._updatearowtext(parent._dbsql,parent._getnotes(_position),parent._getcolor(_position),parent._getdate(_position),_newtext,parent._getparameter1(_position),parent._getvisibilityint(_position),_position);
parent._dbcursorcloseandreloadfromdatabase();
 if (true) break;

case 19:
this.state = 46;
;
 if (true) break;

case 21:
this.state = 22;
_oldtext = parent._getcolor(_position);
_newtext = parent._askinputtext(_oldtext,"URL");
if (true) break;

case 22:
this.state = 25;
if (_newtext.equals(_oldtext)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
parent._updatearowtext(parent._dbsql,parent._getnotes(_position),_newtext,parent._getdate(_position),parent._getdescripton(_position),parent._getparameter1(_position),parent._getvisibilityint(_position),_position);
parent._dbcursorcloseandreloadfromdatabase();
 if (true) break;

case 25:
this.state = 46;
;
 if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 37;
if (parent.mostCurrent._ulv.GetSelectedIDs().getSize()<=0) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 37;
parent._deletearow(parent._dbsql,_position,anywheresoftware.b4a.keywords.Common.True);
parent._dbcursorcloseandreloadfromdatabase();
 if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 36;
group36 = parent.mostCurrent._ulv.GetSelectedIDs();
index36 = 0;
groupLen36 = group36.getSize();
this.state = 47;
if (true) break;

case 47:
this.state = 36;
if (index36 < groupLen36) {
this.state = 35;
_idd = BA.ObjectToLongNumber(group36.Get(index36));}
if (true) break;

case 48:
this.state = 47;
index36++;
if (true) break;

case 35:
this.state = 48;
parent._deletearow(parent._dbsql,(int) (_idd),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (10));
this.state = 49;
return;
case 49:
this.state = 48;
;
 if (true) break;

case 36:
this.state = 37;
;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 50;
return;
case 50:
this.state = 37;
;
parent.mostCurrent._ulv.ClearSelection();
parent._dbcursorcloseandreloadfromdatabase();
 if (true) break;

case 37:
this.state = 46;
;
 if (true) break;

case 39:
this.state = 46;
parent._deleteallrows(parent._dbsql,anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._ulv.ClearSelection();
 if (true) break;

case 41:
this.state = 46;
parent._repairorders();
 if (true) break;

case 43:
this.state = 46;
;
 if (true) break;

case 45:
this.state = 46;
parent._updateresetallfrequencies();
 if (true) break;

case 46:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static String  _ulv_scrolled(int _firstvisibleitem,int _visibleitemcount,int _totalitemcount,boolean _atstart,boolean _atend) throws Exception{
return "";
}
public static String  _update_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _webintent = null;
_webintent = new anywheresoftware.b4a.objects.IntentWrapper();
_webintent.Initialize(_webintent.ACTION_VIEW,_playstoreurl);
_webintent.SetComponent("com.android.chrome");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_webintent.getObject()));
return "";
}
/**
 * Updates the row at a list position. _dbcursor is moved through _ulv.GetItemID, the row's seven
 * current values become the match, and six new values are set, with IntAttribute2 left as it is.
 * The list's stamp is refreshed after the update.
 */
public static String  _updatearowtext(anywheresoftware.b4a.sql.SQL _sqlhandle,String _item1,String _textattribute1,String _textattribute2,String _description,int _parameter,int _intattribute1,int _rowposition) throws Exception{
anywheresoftware.b4a.objects.collections.Map _tobesetmap = null;
anywheresoftware.b4a.objects.collections.Map _thismap1 = null;
_dbcursor.setPosition((int) (mostCurrent._ulv.GetItemID(_rowposition)));
_tobesetmap = new anywheresoftware.b4a.objects.collections.Map();
_tobesetmap.Initialize();
_tobesetmap.Put((Object)("Item"),(Object)(_item1));
_tobesetmap.Put((Object)("TextAttribute"),(Object)(_textattribute1));
_tobesetmap.Put((Object)("TextAttribute2"),(Object)(_textattribute2));
_tobesetmap.Put((Object)("IntAttribute"),(Object)(_intattribute1));
_tobesetmap.Put((Object)("Description"),(Object)(_description));
_tobesetmap.Put((Object)("Parameter1"),(Object)(_parameter));
_thismap1 = new anywheresoftware.b4a.objects.collections.Map();
_thismap1.Initialize();
_thismap1.Put((Object)("Item"),(Object)(_dbcursor.GetString("Item")));
_thismap1.Put((Object)("IntAttribute2"),(Object)(_dbcursor.GetString("IntAttribute2")));
_thismap1.Put((Object)("TextAttribute"),(Object)(_dbcursor.GetString("TextAttribute")));
_thismap1.Put((Object)("IntAttribute"),(Object)(_dbcursor.GetString("IntAttribute")));
_thismap1.Put((Object)("TextAttribute2"),(Object)(_dbcursor.GetString("TextAttribute2")));
_thismap1.Put((Object)("Description"),(Object)(_dbcursor.GetString("Description")));
_thismap1.Put((Object)("Parameter1"),(Object)(_dbcursor.GetString("Parameter1")));
mostCurrent._dbutils._updaterecord2(mostCurrent.activityBA,_sqlhandle,_selectedtable,_tobesetmap,_thismap1);
_renametableupdatetimestamp(_sqlhandle,_selectedtable);
return "";
}
/**
 * Sets the color of every row for _yeardisplay, month _ndispnum and day _ydispnum. _updatenotes
 * sets Item the same way, and both refresh the list's stamp.
 */
public static String  _updatecolorstr(String _newcolorstring,int _ndispnum,int _ydispnum) throws Exception{
anywheresoftware.b4a.objects.collections.Map _settinginstead = null;
anywheresoftware.b4a.objects.collections.Map _wherelocated = null;
_settinginstead = new anywheresoftware.b4a.objects.collections.Map();
_settinginstead.Initialize();
_settinginstead.Put((Object)("TextAttribute"),(Object)(_newcolorstring));
_wherelocated = new anywheresoftware.b4a.objects.collections.Map();
_wherelocated.Initialize();
_wherelocated.Put((Object)("IntAttribute"),(Object)(_yeardisplay));
_wherelocated.Put((Object)("TextAttribute2"),(Object)(""+BA.NumberToString(_ndispnum)));
_wherelocated.Put((Object)("IntAttribute2"),(Object)(_ydispnum));
mostCurrent._dbutils._updaterecord2(mostCurrent.activityBA,_dbsql,_selectedtable,_settinginstead,_wherelocated);
_renametableupdatetimestamp(_dbsql,_selectedtable);
return "";
}
public static String  _updatenotes(String _newnoterstring,int _ndispnum,int _ydispnum) throws Exception{
anywheresoftware.b4a.objects.collections.Map _settinginstead = null;
anywheresoftware.b4a.objects.collections.Map _wherelocated = null;
_settinginstead = new anywheresoftware.b4a.objects.collections.Map();
_settinginstead.Initialize();
_settinginstead.Put((Object)("Item"),(Object)(_newnoterstring));
_wherelocated = new anywheresoftware.b4a.objects.collections.Map();
_wherelocated.Initialize();
_wherelocated.Put((Object)("IntAttribute"),(Object)(_yeardisplay));
_wherelocated.Put((Object)("TextAttribute2"),(Object)(""+BA.NumberToString(_ndispnum)));
_wherelocated.Put((Object)("IntAttribute2"),(Object)(_ydispnum));
mostCurrent._dbutils._updaterecord2(mostCurrent.activityBA,_dbsql,_selectedtable,_settinginstead,_wherelocated);
_renametableupdatetimestamp(_dbsql,_selectedtable);
return "";
}
/**
 * Sets IntAttribute2 of the row at a list position to _param, matching the old row on all seven
 * values; _repairorders calls it for each position in turn.
 */
public static String  _updateorderparam(anywheresoftware.b4a.sql.SQL _sqlhandle,int _rowposition,int _param,boolean _refresh) throws Exception{
anywheresoftware.b4a.objects.collections.Map _tobesetmap = null;
anywheresoftware.b4a.objects.collections.Map _thismap1 = null;
_dbcursor.setPosition((int) (mostCurrent._ulv.GetItemID(_rowposition)));
_tobesetmap = new anywheresoftware.b4a.objects.collections.Map();
_tobesetmap.Initialize();
_tobesetmap.Put((Object)("IntAttribute2"),(Object)(_param));
_thismap1 = new anywheresoftware.b4a.objects.collections.Map();
_thismap1.Initialize();
_thismap1.Put((Object)("Item"),(Object)(_dbcursor.GetString("Item")));
_thismap1.Put((Object)("IntAttribute2"),(Object)(_dbcursor.GetString("IntAttribute2")));
_thismap1.Put((Object)("TextAttribute"),(Object)(_dbcursor.GetString("TextAttribute")));
_thismap1.Put((Object)("IntAttribute"),(Object)(_dbcursor.GetString("IntAttribute")));
_thismap1.Put((Object)("TextAttribute2"),(Object)(_dbcursor.GetString("TextAttribute2")));
_thismap1.Put((Object)("Description"),(Object)(_dbcursor.GetString("Description")));
_thismap1.Put((Object)("Parameter1"),(Object)(_dbcursor.GetString("Parameter1")));
mostCurrent._dbutils._updaterecord2(mostCurrent.activityBA,_sqlhandle,_selectedtable,_tobesetmap,_thismap1);
_renametableupdatetimestamp(_sqlhandle,_selectedtable);
return "";
}
/**
 * Sets Parameter1 to 1 on every row of the selected list with a bound parameter, then reloads
 * _dbcursor.
 */
public static String  _updateresetallfrequencies() throws Exception{
String _string1 = "";
_string1 = "UPDATE "+_selectedtable+" ";
_dbsql.ExecNonQuery2(_string1+"SET Parameter1 = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(1)}));
_dbcursorcloseandreloadfromdatabase();
return "";
}
/**
 * Fills one cell each time the list shows a row. The background depends on the column and on
 * whether the row is a weekend, and a saved color overrides it. A pending navigate date may select
 * the cell, and cells without a day turn grey last, so grey wins over a saved color. The tag
 * records the normal color as "#RRGGBB", never the highlight, so later restores return to it.
 */
public static String  _view_rowcontentfiller(long _rowid,String _title,anywheresoftware.b4a.objects.PanelWrapper _parent,byte _cellindex,int _position) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbltxt1 = null;
String _colorstr = "";
int _selecteddaycolor = 0;
int _selectedday = 0;
// weekend rows get a different background
if (_cellindex==0) { 
// Weekend test. (p + 1) % 7 == 0 picks Sundays, rows 6, 13, 20…. Floor((p + 1) / 6) == (p + 1) % 6
// + 1 picks Saturdays: writing p + 1 = 6q + r, it holds only when q = r + 1, that is p + 1 = 7r +
// 6, which gives rows 5, 12, 19, 26, 33 and 40 of the 43. For row 7, p + 1 = 8 gives 1 against 3,
// so no.
if ((_position+1)%7==0 || (anywheresoftware.b4a.keywords.Common.Floor((_position+1)/(double)6))==(_position+1)%6+1) { 
_glcellcolor = (int) (0xff9400d3);
 }else {
_glcellcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
 };
 }else if(_cellindex%2==0) { 
if ((_position+1)%7==0 || (anywheresoftware.b4a.keywords.Common.Floor((_position+1)/(double)6))==(_position+1)%6+1) { 
_glcellcolor = (int) (0xffffe4c4);
 }else {
_glcellcolor = (int) (0xffb0c4de);
 };
 }else {
if ((_position+1)%7==0 || (anywheresoftware.b4a.keywords.Common.Floor((_position+1)/(double)6))==(_position+1)%6+1) { 
_glcellcolor = (int) (0xffffe4c4);
 }else {
_glcellcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
 };
 };
_lbltxt1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_parent.GetView((int) (0)).getObject()));
if (_cellindex==0) { 
_lbltxt1.setText(BA.ObjectToCharSequence(_dayshortstr((_position+1))));
 }else {
// Month cells show the day number from _celldispnumfromyearandposition, with the row counted from
// 1; 0, meaning outside the month, shows as blank.
_cellnumdisplay = ""+BA.NumberToString(_celldispnumfromyearandposition(_yeardisplay,_position+1,_cellindex));
if (_cellnumdisplay.equals("0")) { 
_cellnumdisplay = "";};
_lbltxt1.setText(BA.ObjectToCharSequence(_cellnumdisplay));
 };
if (_cellindex>0 && _position>=0 && _cellnumdisplay.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
// This lookup replaces _dbcursor with the day's rows, once per non-blank cell drawn.
_colorstr = _querycolorstr(_cellindex,(int) (Double.parseDouble(_cellnumdisplay)+0.0));
if (_colorstr.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_glcellcolor = (int) (_colorfromhexstr(_colorstr));
 };
 };
_selecteddaycolor = 0;
// A navigate date is matched while cells are drawn, and the previous selection is repainted from
// its tag. The cell whose column equals _sf._vvvv0 of the date and whose day equals _sf._vv1 of it
// becomes the selection and loads its note. Clearing the date on the match means only one cell
// gets selected.
if (_programmatictoselectdate.equals("")==anywheresoftware.b4a.keywords.Common.False && _cellindex>0 && _position>=0 && _cellnumdisplay.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._lastclickedpanel.IsInitialized()) { 
mostCurrent._lastclickedpanel.setColor((int) (_colorfromhexstr(""+BA.ObjectToString(mostCurrent._lastclickedpanel.getTag()))));
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
_selectedday = mostCurrent._sf._vv1(_programmatictoselectdate);
if (mostCurrent._sf._vvvv0(_programmatictoselectdate)==_cellindex && _selectedday==Double.parseDouble(_cellnumdisplay)) { 
mostCurrent._lastclickedpanel = _parent;
mostCurrent._itemedit.setText(BA.ObjectToCharSequence(_decodenotesstr(_querynotesstr(_cellindex,(int) (Double.parseDouble(_lbltxt1.getText()))))));
mostCurrent._itemedit.setTag((Object)(_cellindex));
mostCurrent._itemedit.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_selecteddaycolor = (int) (0xff00ced1);
_programmatictoselectdate = "";
 };
 };
if (_cellindex>0 && _cellnumdisplay.equals("")==anywheresoftware.b4a.keywords.Common.True) { 
_glcellcolor = _disableddategray;
 };
if (_selecteddaycolor==0) { 
_parent.setColor(_glcellcolor);
 }else {
_parent.setColor(_selecteddaycolor);
 };
_parent.setTag((Object)(("`"+mostCurrent._sf._vvvvvvv5(anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_glcellcolor))).replace("`FF","#")));
return "";
}
/**
 * Builds each cell's single label: transparent, text size 8, inset 2 dip. The text is white in the
 * weekday column, dark grey in even month columns and black in odd ones. _view_rowcontentfiller
 * and the click handlers find it as the panel's view 0.
 */
public static String  _view_rowlayoutcreator(String _title,anywheresoftware.b4a.objects.PanelWrapper _parent,byte _cellindex) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbltxt = null;
_lbltxt = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltxt.Initialize(mostCurrent.activityBA,"");
_lbltxt.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbltxt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbltxt.setTextSize((float) (8));
_lbltxt.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_lbltxt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
if (_cellindex%2==0) { 
_lbltxt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 }else {
_lbltxt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
if (_cellindex==0) { 
_lbltxt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);};
_parent.AddView((android.view.View)(_lbltxt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_parent.getWidth(),_parent.getHeight());
return "";
}
/**
 * Announces a file before its bytes: "WANT_TO_SEND_FILE", a Chr(96) character, "<", the size, then
 * ";" and the name when one is given, another Chr(96) and ">". A line feed and a carriage return
 * follow, written straight to the stream. For 40960 bytes of list.db, the text holds
 * "<40960;list.db".
 */
public static String  _wanttosendfileofsize(int _bytesofsize,String _db) throws Exception{
byte[] _bytes = null;
_bytes = null;
if (_db.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_bytes = ("WANT_TO_SEND_FILE"+anywheresoftware.b4a.keywords.Common.Chr((int) (96))+"<"+BA.NumberToString(_bytesofsize)+";"+_db+anywheresoftware.b4a.keywords.Common.Chr((int) (96))+">").getBytes("UTF8");
 }else {
_bytes = ("WANT_TO_SEND_FILE"+anywheresoftware.b4a.keywords.Common.Chr((int) (96))+"<"+BA.NumberToString(_bytesofsize)+anywheresoftware.b4a.keywords.Common.Chr((int) (96))+">").getBytes("UTF8");
 };
_astreamsclient.Write(_bytes);
_astreamsclient.Write(new byte[]{(byte) (10)});
_astreamsclient.Write(new byte[]{(byte) (13)});
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("meta info sent"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Joins the seven row values with _splitter in a fixed column order: Item, TextAttribute,
 * IntAttribute, TextAttribute2, IntAttribute2, Description, Parameter1. With ";" a day row gives
 * "<note`>;#3366CC;2024;3;14;;1", the order _tablefromclipboard and the sync import read back.
 */
public static String  _yieldcsv(String _splitter,String _item,String _textatt1,int _intatt1,String _textatt2,int _intatt2,String _descrtext,int _params1) throws Exception{
String _ret = "";
_ret = _item+_splitter+_textatt1+_splitter+BA.NumberToString(_intatt1)+_splitter+_textatt2+_splitter+BA.NumberToString(_intatt2)+_splitter+_descrtext+_splitter+BA.NumberToString(_params1);
if (true) return _ret;
return "";
}
/**
 * Opens the channel link with the intent's component set to a fixed app activity; _youtube2_click
 * does the same for the second link.
 */
public static String  _youtube1_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _webintent = null;
_webintent = new anywheresoftware.b4a.objects.IntentWrapper();
_webintent.Initialize(_webintent.ACTION_VIEW,_youtubeuserurl1);
_webintent.SetComponent("com.google.android.youtube/.UrlActivity");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_webintent.getObject()));
return "";
}
public static String  _youtube2_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _webintent = null;
_webintent = new anywheresoftware.b4a.objects.IntentWrapper();
_webintent.Initialize(_webintent.ACTION_VIEW,_youtubeuserurl2);
_webintent.SetComponent("com.google.android.youtube/.UrlActivity");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_webintent.getObject()));
return "";
}
/**
 * Holds one toc row's values, and Initialize sets every field to its empty default. tableID,
 * hyperlink, selectioncsv and lastselected are the toc columns this file reads and writes.
 */
public static class _myindexrowtype{
public boolean IsInitialized;
public int tableID;
public String hyperlink;
public boolean topposition;
public int timerformatindex;
public int colorthemeindex;
public String selectioncsv;
public int size1;
public int lastselected;
public void Initialize() {
IsInitialized = true;
tableID = 0;
hyperlink = "";
topposition = false;
timerformatindex = 0;
colorthemeindex = 0;
selectioncsv = "";
size1 = 0;
lastselected = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Record type whose Initialize marks it initialized and sets every field to its empty default.
 */
public static class _myrowtype{
public boolean IsInitialized;
public String title;
public int A;
public float B;
public int C;
public int Y;
public String comments1;
public String comments2;
public String comments3;
public void Initialize() {
IsInitialized = true;
title = "";
A = 0;
B = 0f;
C = 0;
Y = 0;
comments1 = "";
comments2 = "";
comments3 = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
