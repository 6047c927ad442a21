/*
 * Builds parameterised INSERT, UPDATE and DELETE statements from maps and runs them on a given SQL
 * connection, and checks whether a table exists. Table and column names go into the text in square
 * brackets, and every value is bound to a ? placeholder. _whereclause appends its placeholders and
 * values to the argument list the caller has already filled, so the bound values stay in the same
 * order as their placeholders.
 */
package ralmerex.yearviewcalendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

public class dbutils {

    private static dbutils mostCurrent = new dbutils();
    public Common __c = null;

    /**
     * A code module has only static methods, so there is no instance to return.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

/** Inserts one row for each map of the list; the keys are the column names, the values go in as parameters. */
public static String  _insertmaps(BA ba,SQL _sql,String _tablename,List _listofmaps) throws Exception{
java.util.Map<Object,Object> _m = null;
StringBuilder _columns = null;
StringBuilder _values = null;
List _args = null;
for (int _i = 0; _i < _listofmaps.getSize(); _i++) {
_m = (java.util.Map<Object,Object>) _listofmaps.Get(_i);
_columns = new StringBuilder();
_values = new StringBuilder();
_args = new List();
_args.Initialize();
// Columns, placeholders and values come from one pass over the entries, so their order matches;
// {Day=5, Note=x} gives INSERT INTO [t] ([Day], [Note]) VALUES (?, ?) with args [5, x].
for (java.util.Map.Entry<Object,Object> _e : _m.entrySet()) {
_columns.append(_columns.length()>0 ? ", " : "").append("[").append(_e.getKey()).append("]");
_values.append(_values.length()>0 ? ", " : "").append("?");
_args.Add(_e.getValue());
}
_sql.ExecNonQuery2("INSERT INTO ["+_tablename+"] ("+_columns+") VALUES ("+_values+")",_args);
}
return "";
}
/** Sets the columns of fields on the rows that match every column = value of where. */
public static String  _updaterecord2(BA ba,SQL _sql,String _tablename,anywheresoftware.b4a.objects.collections.Map _fields,anywheresoftware.b4a.objects.collections.Map _where) throws Exception{
List _args = null;
String _set = "";
_args = new List();
_args.Initialize();
for (java.util.Map.Entry<Object,Object> _e : _fields.getObject().entrySet()) {
_set = _set+(_set.length()>0 ? ", " : "")+"["+_e.getKey()+"] = ?";
_args.Add(_e.getValue());
}
// The SET values go in first and the WHERE values after them, the same order as their placeholders
// in the text.
_sql.ExecNonQuery2("UPDATE ["+_tablename+"] SET "+_set+_whereclause(_where,_args),_args);
return "";
}
/** Deletes the rows that match every column = value of where. */
public static String  _deleterecord(BA ba,SQL _sql,String _tablename,anywheresoftware.b4a.objects.collections.Map _where) throws Exception{
List _args = null;
_args = new List();
_args.Initialize();
_sql.ExecNonQuery2("DELETE FROM ["+_tablename+"]"+_whereclause(_where,_args),_args);
return "";
}
public static String  _whereclause(anywheresoftware.b4a.objects.collections.Map _where,List _args) throws Exception{
String _clause = "";
for (java.util.Map.Entry<Object,Object> _e : _where.getObject().entrySet()) {
// The first pair opens with WHERE and the rest join with AND; an empty map gives an empty string,
// so the statement then applies to every row.
_clause = _clause+(_clause.length()>0 ? " AND " : " WHERE ")+"["+_e.getKey()+"] = ?";
_args.Add(_e.getValue());
}
return _clause;
}
public static boolean  _tableexists(BA ba,SQL _sql,String _tablename) throws Exception{
SQL.CursorWrapper _cursor = null;
int _count = 0;
_cursor = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery2("SELECT count(name) AS n FROM sqlite_master WHERE type='table' AND name=? COLLATE NOCASE",new String[]{_tablename}));
// A count query always returns exactly one row, so position 0 exists even when no table matches.
_cursor.setPosition(0);
_count = _cursor.GetInt("n");
_cursor.Close();
return _count>0;
}
public static String  _process_globals() throws Exception{
return "";
}
}
