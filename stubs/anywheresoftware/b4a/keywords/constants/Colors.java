// Stand-in for the B4A runtime's Colors: opaque Android colours.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Black = Color.BLACK, White = Color.WHITE, Gray = Color.GRAY, LightGray = Color.LTGRAY,
            DarkGray = Color.DKGRAY, Red = Color.RED, Transparent = Color.TRANSPARENT;

    public static int RGB(int r, int g, int b) {
        return 0xFF000000 | r << 16 | g << 8 | b;
    }
}
