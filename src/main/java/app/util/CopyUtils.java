package app.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Deep copies of the Parcelable models, so a retry or an edit works on its own object.
 */
public final class CopyUtils {

    /**
     * Writes the model to a Parcel and reads a new one back. Only what the model parcels is
     * copied; a null model gives null.
     */
    public static <T extends Parcelable> T deepCopy(T source) {
        if (source == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(source, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(source.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
