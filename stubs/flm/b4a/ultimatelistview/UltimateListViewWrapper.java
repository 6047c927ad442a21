// Stand-in for the UltimateListView library: a vertical list of rows, each row made of cells of the given
// widths. The creator sub runs once per cell when a row is made, the filler sub per cell when an item is added
// and on RefreshContent. A cell's click and long click raise prefix_CellClick / prefix_CellLongClick
// (rowID, cellIndex, position, the cell's panel).
package flm.b4a.ultimatelistview;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import java.util.ArrayList;
import java.util.HashMap;

public class UltimateListViewWrapper extends ViewWrapper<ScrollView> {
    private BA ba;
    private String prefix;
    private LinearLayout rows;
    private int dividerHeight;
    private final HashMap<String, Object[]> layouts = new HashMap<>();
    private final ArrayList<Object> ids = new ArrayList<>();
    private final ArrayList<String> itemLayouts = new ArrayList<>();
    private final ArrayList<PanelWrapper[]> cells = new ArrayList<>();

    public void Initialize(BA ba, byte mode, int unused, String unusedText, String eventPrefix) {
        this.ba = ba;
        prefix = eventPrefix;
        rows = new LinearLayout(ba.context);
        rows.setOrientation(LinearLayout.VERTICAL);
        setObject(new ScrollView(ba.context));
        getObject().addView(rows);
    }

    public void setDividerHeight(int height) {
        dividerHeight = height;
    }

    public void SetStyle(BA ba, byte style) {
    }

    public void setAnimationCleaner(boolean b) {
    }

    public void AddRowLayout(String layout, String creatorSub, String fillerSub, int rowHeight, byte cellCount, int[] widths,
                             int dividerWidth, int dividerColor, boolean cellEvents) {
        layouts.put(layout, new Object[] {creatorSub, fillerSub, rowHeight, widths.clone(), dividerWidth, dividerColor, cellEvents});
    }

    public void AddItem(String layout, Object id) {
        Object[] rowLayout = layouts.get(layout);
        int[] widths = (int[]) rowLayout[3];
        int rowHeight = (Integer) rowLayout[2], divider = (Integer) rowLayout[4], total = 0;
        for (int w : widths) total += w;
        BALayout row = new BALayout(ba.context);
        row.setBackgroundColor((Integer) rowLayout[5]);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(total, rowHeight);
        lp.bottomMargin = dividerHeight;
        rows.addView(row, lp);
        PanelWrapper[] rowCells = new PanelWrapper[widths.length];
        final int position = ids.size();
        ids.add(id);
        itemLayouts.add(layout);
        cells.add(rowCells);
        int left = 0;
        for (int i = 0; i < widths.length; i++) {
            PanelWrapper cell = new PanelWrapper();
            cell.Initialize(ba, "");
            row.addView(cell.getObject(), new BALayout.LayoutParams(left + divider / 2, 0, widths[i] - divider, rowHeight));
            left += widths[i];
            rowCells[i] = cell;
            final Byte index = (byte) i;
            if ((Boolean) rowLayout[6]) {
                cell.getObject().setOnClickListener(v -> ba.raiseEvent(cell, prefix + "_CellClick", GetItemID(position), index, position, cell));
                cell.getObject().setOnLongClickListener(v -> {
                    ba.raiseEvent(cell, prefix + "_CellLongClick", GetItemID(position), index, position, cell);
                    return true;
                });
            }
            ba.raiseEvent2(null, true, (String) rowLayout[0], false, layout, cell, index);
        }
        fill(position);
    }

    private void fill(int position) {
        Object[] rowLayout = layouts.get(itemLayouts.get(position));
        PanelWrapper[] rowCells = cells.get(position);
        for (int i = 0; i < rowCells.length; i++)
            ba.raiseEvent2(null, true, (String) rowLayout[1], false, GetItemID(position), itemLayouts.get(position), rowCells[i], (byte) i, position);
    }

    public void RefreshContent() {
        for (int p = 0; p < ids.size(); p++) fill(p);
    }

    public int NumberOfItems() {
        return ids.size();
    }

    public long GetItemID(int position) {
        return ((Number) ids.get(position)).longValue();
    }

    /** Nothing is selected in this app: rows are not selectable. */
    public BA.IterableList GetSelectedIDs() {
        List selected = new List();
        selected.Initialize();
        return selected;
    }

    public void ClearSelection() {
    }

    /**
     * The smooth argument is ignored, unlike the library, which scrolls smoothly when it is true;
     * a position at or past the row count does nothing.
     */
    public void JumpTo(long position, boolean smooth) {
        if (position < rows.getChildCount()) getObject().scrollTo(0, rows.getChildAt((int) position).getTop());
    }

    /**
     * This is always false because this stub has no drag and drop, which the library supports.
     */
    public boolean IsDragStarted() {
        return false;
    }

    public void CancelDrag() {
    }
}
