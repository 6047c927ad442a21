/*
 * Parses delimited text into records of string fields in one pass, switching between a quoted and
 * an unquoted state. Records end at CR, LF or CRLF, and the optional header row is removed at the
 * end.
 */
package ralmerex.yearviewcalendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

/** Class module: splits text into records (one per line) of fields; a field in double quotes may hold the
 *  separator, line breaks and "" for a quote. */
public class csvparser {
public BA ba;
public Common __c = null;

public String  _initialize(BA _ba) throws Exception{
ba = _ba;
return "";
}
/** Each element of the result is the String[] of one record's fields; skipfirstrow leaves out a header row. */
public BA.IterableList  _parse(String _text,String _separator,boolean _skipfirstrow) throws Exception{
List _records = null;
java.util.ArrayList<String> _fields = null;
StringBuilder _field = null;
boolean _quoted = false;
int _i = 0;
char _c = ' ';
_records = new List();
_records.Initialize();
_fields = new java.util.ArrayList<String>();
_field = new StringBuilder();
while (_i<_text.length()) {
_c = _text.charAt(_i);
if (_quoted) {
if (_c=='"' && _i+1<_text.length() && _text.charAt(_i+1)=='"') {
_field.append('"');
_i = _i+1;
}else if(_c=='"') {
_quoted = Common.False;
}else {
_field.append(_c);
};
}else if(_c=='"' && _field.length()==0) {
_quoted = Common.True;
}else if(_text.startsWith(_separator,_i)) {
_fields.add(_field.toString());
_field.setLength(0);
// Skips the rest of a multi-character separator, since the loop adds one more.
_i = _i+_separator.length()-1;
}else if(_c=='\r' || _c=='\n') {
if (_c=='\r' && _i+1<_text.length() && _text.charAt(_i+1)=='\n') _i = _i+1;
_fields.add(_field.toString());
_field.setLength(0);
_records.Add((Object)(_fields.toArray(new String[0])));
_fields.clear();
}else {
_field.append(_c);
};
_i = _i+1;
}
// Text without a final line break still yields its last record, while a trailing break adds no
// empty record; with separator "," the text a,"b,c" CRLF d gives records [a | b,c] and [d].
if (_field.length()>0 || _fields.size()>0) {
_fields.add(_field.toString());
_records.Add((Object)(_fields.toArray(new String[0])));
};
if (_skipfirstrow && _records.getSize()>0) {
_records.getObject().remove(0);
};
return _records;
}
}
