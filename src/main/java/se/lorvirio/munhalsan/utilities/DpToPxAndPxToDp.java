package se.lorvirio.munhalsan.utilities;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DpToPxAndPxToDp {

    /**
     * Converts density-independent pixels to pixels for the screen's density.
     */
    public static float convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
