/*
 * Builds a colour-picking AlertDialog around a WheelView and a preview strip, and reports the
 * outcome to the caller as a color_result event with this dialog as sender. Touches on the wheel
 * update WheelView.color and repaint the preview. OK copies that colour into _colorresult and sets
 * the success flag. The dismiss listener runs after OK, Cancel or Back alike and raises the event
 * once with that flag.
 */
package ralmerex.yearviewcalendar;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** Class module: a dialog with a colour wheel; OK or Cancel raise color_result(success) to the callback, with
 *  this dialog as the sender; _colorresult then holds the chosen (opaque) colour. */
public class colorwheeldialog {
public BA ba;
public Common __c = null;
public int _colorresult = 0;
public Object _mcallback = null;

public String  _initialize(BA _ba) throws Exception{
ba = _ba;
return "";
}
public String  _showasync(Object _callback,String _title) throws Exception{
LinearLayout _content = null;
final WheelView _wheel = new WheelView(ba.context);
final View _preview = new View(ba.context);
// A one-element array lets the lambdas set and read the flag; it stays false unless OK is pressed
// before the dismissal.
final boolean[] _ok = new boolean[] {Common.False};
_mcallback = _callback;
_content = new LinearLayout(ba.context);
_content.setOrientation(LinearLayout.VERTICAL);
_content.addView(_wheel,new LinearLayout.LayoutParams(Common.DipToCurrent(240),Common.DipToCurrent(240)));
_content.addView(_preview,new LinearLayout.LayoutParams(Common.DipToCurrent(240),Common.DipToCurrent(30)));
_preview.setBackgroundColor(_wheel.color);
// Must be set before the dialog shows, since every accepted touch paints it.
_wheel.preview = _preview;
new AlertDialog.Builder(ba.context).setTitle(_title).setView(_content)
.setPositiveButton("OK",(d,w) -> {
// Forces full alpha; if the wheel was never touched this gives opaque white.
_colorresult = 0xff000000 | _wheel.color;
_ok[0] = Common.True;
})
.setNegativeButton("Cancel",null)
.setOnDismissListener(d -> BA.of(_mcallback).raiseEventFromUI(this,"color_result",_ok[0]))
.show();
return "";
}

/** Hue goes round the wheel, saturation out from its white centre; a touch picks the colour under it. */
public static class WheelView extends View {
public int color = Color.WHITE;
View preview;
private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
private float markX = -1, markY = -1;

public WheelView(Context context) {
super(context);
}
@Override
protected void onDraw(Canvas canvas) {
float cx = getWidth()/2f, cy = getHeight()/2f, r = Math.min(cx,cy);
int[] hues = new int[] {Color.RED,Color.YELLOW,Color.GREEN,Color.CYAN,Color.BLUE,Color.MAGENTA,Color.RED};
paint.setStyle(Paint.Style.FILL);
// The radial gradient is drawn over the hue sweep and fades from white at the centre to
// transparent at radius r, so saturation rises toward the rim.
paint.setShader(new ComposeShader(new SweepGradient(cx,cy,hues,null),new RadialGradient(cx,cy,r,Color.WHITE,0x00ffffff,Shader.TileMode.CLAMP),PorterDuff.Mode.SRC_OVER));
canvas.drawCircle(cx,cy,r,paint);
paint.setShader(null);
if (markX>=0) {
paint.setStyle(Paint.Style.STROKE);
paint.setColor(Color.BLACK);
canvas.drawCircle(markX,markY,Common.DipToCurrent(6),paint);
};
}
@Override
public boolean onTouchEvent(MotionEvent event) {
float cx = getWidth()/2f, cy = getHeight()/2f, r = Math.min(cx,cy);
double dx = event.getX()-cx, dy = event.getY()-cy, d = Math.hypot(dx,dy);
if (d<=r) {
// atan2 gives -180..180 degrees, and adding 360 then taking the remainder maps that to 0..360; a
// touch straight above the centre (dx=0, dy=-r) gives -90, then 270.
float hue = (float) ((Math.toDegrees(Math.atan2(dy,dx))+360)%360);
// Distance over radius is the saturation, 0 at the centre and 1 on the rim; a touch at half radius
// straight right of the centre gives hue 0 and saturation 0.5.
color = Color.HSVToColor(new float[] {hue,(float) (d/r),1f});
markX = event.getX();
markY = event.getY();
preview.setBackgroundColor(color);
invalidate();
};
// Touches outside the circle change nothing but are still consumed, so later move events of the
// gesture keep coming here.
return true;
}
}
}
