// Stand-in for the B4A runtime's BA (written from this app's calls only): subs found by name, events raised
// on the main thread, resumable subs, delayed calls into other activities.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Locale cul = Locale.US;
    public static Context applicationContext;
    /** Sub calls waiting for their activity to be created and resumed (CallSubDelayed). */
    static final HashMap<Class<?>, ArrayList<Object[]>> pendingCalls = new HashMap<>();

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    Class<?> subsClass;
    HashMap<String, Method> htSubs;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean isActivityPaused = true;
        Exception lastException;
        Object sender;
        final HashMap<String, ArrayList<Object[]>> waitFor = new HashMap<>();
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    public abstract static class ResumableSub {
        public int state;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public BA(Context context, BALayout vg, BA processBA, String pkg, String className) {
        if (applicationContext == null) applicationContext = context.getApplicationContext();
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (processBA != null) {
            subsClass = processBA.subsClass;
            htSubs = processBA.htSubs;
        }
    }

    public void loadHtSubs(Class<?> cls) {
        subsClass = cls;
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName(), m);
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey("_" + sub.toLowerCase(cul));
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
        ArrayList<Object[]> calls = paused ? null : pendingCalls.remove(subsClass);
        if (calls != null)
            for (Object[] c : calls) handler.post(() -> raiseEvent2(null, true, (String) c[0], false, (Object[]) c[1]));
    }

    /**
     * Always returns false in this stub, so no hook method runs; the B4A runtime looks up and
     * calls a matching method of the activity class when one exists.
     */
    public boolean runHook(String name, Object target, Object[] args) {
        return false;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Calls the sub named after the event; a Wait For on the event gets it instead. Paused activities get none. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
        event = event.toLowerCase(cul);
        ArrayList<Object[]> waiting = sharedProcessBA.waitFor.get(event);
        if (waiting != null)
            for (Object[] w : waiting)
                if (w[1] == null || w[1] == sender) {
                    waiting.remove(w);
                    try {
                        ((ResumableSub) w[0]).resume((BA) w[2], params);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return null;
                }
        Method m = htSubs == null ? null : htSubs.get("_" + event);
        if (m == null) return null;
        if (!allowDuringPause && isActivityPaused()) {
            LogInfo("ignoring event: " + event);
            return null;
        }
        sharedProcessBA.sender = sender;
        try {
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwIfMissing, Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwIfMissing, params));
    }

    public void waitFor(String event, ResumableSub rs, Object sender) {
        sharedProcessBA.waitFor.computeIfAbsent(event.toLowerCase(cul), k -> new ArrayList<>()).add(new Object[] {rs, sender, this});
    }

    /** The process BA of an activity class, or null before its first start. */
    public static BA of(Object component) {
        try {
            return (BA) ((Class<?>) component).getField("processBA").get(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the sub of the component's activity once it is in front, starting it when it is not. */
    public static void callSubDelayed(BA ba, Object component, String sub, Object... args) {
        BA target = of(component);
        if (target != null && !target.isActivityPaused()) {
            handler.post(() -> target.raiseEvent2(null, true, sub, false, args));
            return;
        }
        pendingCalls.computeIfAbsent((Class<?>) component, k -> new ArrayList<>()).add(new Object[] {sub, args});
        startActivity(ba, component);
    }

    public static void startActivity(BA ba, Object o) {
        Intent i = o instanceof Intent ? (Intent) o : new Intent(ba.context, (Class<?>) o).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (!(ba.context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(i);
    }

    /**
     * The body is empty, so this stub drops activity results; the B4A runtime passes them on to
     * the callback that started the activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    public Object getSender() {
        return sharedProcessBA.sender;
    }

    public static void LogInfo(String s) {
        Log.i("B4A", s);
    }

    /**
     * Fixed at false in this stub; the B4A runtime answers true when the app runs in its debug
     * shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    /** Whole numbers print without a fraction ("2024", not "2024.0"). */
    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        return Double.toString(d);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static long ObjectToLongNumber(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : (long) Double.parseDouble(String.valueOf(o));
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number ? ((Number) test).doubleValue() == ((Number) v).doubleValue() : test.equals(v))
                return i;
        }
        return -1;
    }

    public static String TypeToString(Object o, boolean b) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}
