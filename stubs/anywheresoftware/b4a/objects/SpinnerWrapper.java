// Stand-in for the B4A runtime's Spinner: ItemClick(position, value) is raised on each change of the selection,
// as Android's OnItemSelectedListener reports it.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    @SuppressWarnings("unchecked")
    private ArrayAdapter<String> adapter() {
        return (ArrayAdapter<String>) getObject().getAdapter();
    }

    @Override
    public void innerInitialize(BA ba, String eventName, Spinner view) {
        super.innerInitialize(ba, eventName, view);
        view.setAdapter(new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_dropdown_item));
        if (ba.subExists(eventName + "_itemclick")) view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                ba.raiseEvent(view, eventName + "_itemclick", position, parent.getItemAtPosition(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void Add(String item) {
        adapter().add(item);
    }

    public void Clear() {
        adapter().clear();
    }

    /** Removes the item; a selection past the new end moves to the last item. */
    public void RemoveAt(int index) {
        adapter().remove(adapter().getItem(index));
        if (getSelectedIndex() >= adapter().getCount()) setSelectedIndex(adapter().getCount() - 1);
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    public void setSelectedIndex(int index) {
        getObject().setSelection(index);
    }

    public String GetItem(int index) {
        return adapter().getItem(index);
    }

    public String getSelectedItem() {
        return (String) getObject().getSelectedItem();
    }

    public int IndexOf(String item) {
        return adapter().getPosition(item);
    }
}
