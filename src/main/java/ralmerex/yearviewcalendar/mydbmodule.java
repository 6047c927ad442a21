/*
 * Static helper that stores a hyperlink as a new row of the toc table through the dbutils module's
 * map-based insert. The caller supplies an open SQL connection. The dbutils reference is read from
 * the static mostCurrent instance, so it must be set before the insert runs.
 */
package ralmerex.yearviewcalendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class mydbmodule {

    /**
     * Single shared instance whose fields hold the other modules; static methods reach them
     * through it.
     */
    private static mydbmodule mostCurrent = new mydbmodule();
    public Common __c = null;
    public dateutils _dateutils = null;
    public main_2 _main = null;
    public curtainactivity _curtainactivity = null;
    public secondaryactivity _secondaryactivity = null;
    public qrscanneractivity _qrscanneractivity = null;
    public dbutils _dbutils = null;

    /**
     * Always throws, because a code module has no instance object.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

/** Inserts one row into the "toc" table for the given hyperlink, with all other columns set to defaults. */
public static String  _insertahyperlinktosql(BA ba,SQL _mysql,String _ahyperlink) throws Exception{
List _mylist = null;
Map _mm = null;
_mylist = new List();
_mylist.Initialize();
// Keys are column names. Only hyperlink comes from the caller; numeric columns start at 0 and
// selectioncsv is empty.
_mm = new Map();
_mm.Initialize();
_mm.Put((Object)("hyperlink"),(Object)(_ahyperlink));
_mm.Put((Object)("topposition"),(Object)(0));
_mm.Put((Object)("timerformatindex"),(Object)(0));
_mm.Put((Object)("colorthemeindex"),(Object)(0));
_mm.Put((Object)("selectioncsv"),(Object)(""));
_mm.Put((Object)("size1"),(Object)(0));
_mm.Put((Object)("lastselected"),(Object)(0));
// The insert routine takes a list of maps, so the single row is wrapped in a one-element list.
_mylist.Add(_mm.getObject());
mostCurrent._dbutils._insertmaps(ba,_mysql,"toc",_mylist);
// Always returns an empty string; insert failures surface as exceptions.
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
