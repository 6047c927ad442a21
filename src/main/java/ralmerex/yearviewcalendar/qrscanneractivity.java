/*
 * Runs a camera preview under a hint label and decodes each preview frame for a QR code; the first
 * text read is passed to main_2 through a delayed sub call, and the activity closes. The camera is
 * a static shared by the lifecycle events. activity_resume opens it and installs the frame
 * callback, the surface callback attaches the preview display once the SurfaceView exists, and
 * activity_pause or a successful decode releases it. processBA is made once per process,
 * WaitForLayout waits until the layout has a width, and then globals, activity_create and
 * activity_resume run in that order.
 */
package ralmerex.yearviewcalendar;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.lang.ref.WeakReference;

/** Scans the QR code of the desktop app with the camera; its text (the desktop's address) goes to main_2's
 *  ConnectOuterCallFromSecondary. */
public class qrscanneractivity extends Activity {
	public static qrscanneractivity mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public Common __c = null;
public static Camera _camera = null;
public SurfaceView _surface = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhint = null;
public ralmerex.yearviewcalendar.main_2 _main = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ralmerex.yearviewcalendar", "ralmerex.yearviewcalendar.qrscanneractivity");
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
		activityBA = new BA(this, layout, processBA, "ralmerex.yearviewcalendar", "ralmerex.yearviewcalendar.qrscanneractivity");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (qrscanneractivity) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        // The first resume is raised here directly; later ones come through ResumeMessage.
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return qrscanneractivity.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        // isFinishing tells activity_pause whether the activity is closing rather than only going
        // to the background.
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
     * Posted on each onResume after the first layout; it runs only if its activity is still the
     * current one when the handler reaches it, so a resume already followed by a pause raises
     * nothing.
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
// Static, so the pause, resume and frame handlers of any instance see the same camera.
_camera = null;
return "";
}
public static String  _globals() throws Exception{
mostCurrent._surface = new SurfaceView(mostCurrent);
mostCurrent._lblhint = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._lblhint.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblhint.setText(BA.ObjectToCharSequence("Scan the QR code of the desktop app"));
mostCurrent._activity.AddView(mostCurrent._lblhint.getObject(),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
mostCurrent._activity.AddView(mostCurrent._surface,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(40),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
mostCurrent._surface.getHolder().addCallback(new SurfaceHolder.Callback() {
public void surfaceCreated(SurfaceHolder holder) {
try {
// Attaches the preview display only if the camera is open at that moment.
if (_camera!=null) { 
_camera.setPreviewDisplay(holder);
_camera.startPreview();
 };
} catch (java.io.IOException e) {
// An IOException is stored as the last exception rather than thrown out of the callback.
processBA.setLastException(e);
}
}
public void surfaceChanged(SurfaceHolder holder,int format,int width,int height) {
}
public void surfaceDestroyed(SurfaceHolder holder) {
}
});
return "";
}
public static String  _activity_resume() throws Exception{
_camera = Camera.open();
// PreviewCallback cannot throw checked exceptions, so failures of _decodeframe are rethrown
// unchecked.
_camera.setPreviewCallback((data,cam) -> {
try {
_decodeframe(data);
} catch (Exception e) {
throw new RuntimeException(e);
}
});
_camera.startPreview();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
_releasecamera();
return "";
}
public static String  _releasecamera() throws Exception{
if (_camera!=null) { 
// The callback is removed before stopping, so no further frame reaches _decodeframe once the
// camera is released.
_camera.setPreviewCallback(null);
_camera.stopPreview();
_camera.release();
_camera = null;
 };
return "";
}
/** Decodes a preview frame (NV21); the first QR code found is handed to main_2 and the scanner closes. */
public static String  _decodeframe(byte[] _data) throws Exception{
Camera.Size _size = null;
String _text = "";
// The frame is read with the camera's current preview size, which must match the buffer's layout.
_size = _camera.getParameters().getPreviewSize();
try {
// An NV21 frame starts with a width x height luminance plane, which PlanarYUVLuminanceSource reads
// over the full frame without mirroring; a 640x480 frame uses its first 307200 bytes.
_text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(_data,_size.width,_size.height,0,0,_size.width,_size.height,false)))).getText();
} catch (ReaderException e) {
// No QR code in this frame: the camera keeps running and the next frame is tried.
return "";
}
// Released before handing off, so later frames cannot decode and send again.
_releasecamera();
// CallSubDelayed2 passes the text to main_2's ConnectOuterCallFromSecondary once main_2 can run
// it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._main.getObject(),"ConnectOuterCallFromSecondary",_text);
mostCurrent._activity.Finish();
return "";
}
}
