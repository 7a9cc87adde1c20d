/*
 * Static helpers that fold repeated small steps into single calls: string and StringBuilder
 * assembly, warning logs, intent extras, menu visibility, Glide loading and simple integer or
 * float arithmetic. No method keeps state; some mutate the builder, map, intent, menu or view
 * passed in, and the others build fresh values.
 */
package app.util;

import com.android.model.DownloadUserModel;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.ui.GlideRequest;
import app.ui.util.ResourceHelper;

public class AppUtils {

    /**
     * Returns the builder rather than a String so the caller can keep appending before calling
     * toString.
     */
    public static StringBuilder buildString5(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    /**
     * Each value precedes its key, and ints are boxed on put; if two keys are equal the later put
     * wins, so key1 equal to key3 leaves val3.
     */
    public static void putIndexedEntries(int val1, java.util.HashMap map, String key1, int val2, String key2, int val3, String key3, int val4, String key4) {
        map.put(key1, val1);
        map.put(key2, val2);
        map.put(key3, val3);
        map.put(key4, val4);
    }

    /**
     * Menu.findItem returns null for an id not in the menu, so both ids must exist or setVisible
     * throws.
     */
    public static void setMenuItemsVisible(android.view.Menu menu, int id1, boolean visible1, int id2, boolean visible2) {
        menu.findItem(id1).setVisible(visible1);
        menu.findItem(id2).setVisible(visible2);
    }

    /**
     * The cross-fade is set before into, because into starts the load and targets the view.
     */
    public static void loadImageIntoView(GlideRequest request, android.widget.ImageView imageView) {
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(imageView);
    }

    public static void setTextColorAndBackground(ResourceHelper helper, int drawableId, android.widget.TextView textView, int color) {
        android.graphics.drawable.Drawable drawable = helper.getDrawable(drawableId);
        textView.setTextColor(color);
        textView.setBackground(drawable);
    }

    /**
     * The tag is the last parameter; the message is prefix plus value, so "count=" with 3 logs
     * "count=3".
     */
    public static void logWarningWithInt(String prefix, int value, String tag) {
        android.util.Log.w(tag, prefix + value);
    }

    public static void logWarningPair(String prefix, String value, String tag) {
        android.util.Log.w(tag, prefix + value);
    }

    /**
     * Appends in order label, value, suffix: "size: ", 42, " B" adds "size: 42 B".
     */
    public static void appendLabeledLong(StringBuilder sb, String label, long value, String suffix) {
        sb.append(label);
        sb.append(value);
        sb.append(suffix);
    }

    /**
     * Mutates the given builder and returns all its content, not only the appended label.
     */
    public static String appendExceptionLabel(androidx.recyclerview.widget.RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    /**
     * Only name, user name and icon go into the intent; the id is returned and not put, so the
     * caller must handle it.
     */
    public static String putAuthorExtras(DownloadUserModel model, android.content.Intent intent, String nameKey, String userNameKey, String iconKey) {
        intent.putExtra(nameKey, model.getAutherName());
        intent.putExtra(userNameKey, model.getAutherUserName());
        intent.putExtra(iconKey, model.getAutherIcon());
        return model.getAutherId();
    }

    /**
     * The simple name appears twice: a class Foo with "(" and ")" yields "Foo(Foo)" after any
     * earlier builder content.
     */
    public static String buildSimpleNameLabel(Class cls, StringBuilder sb, String prefix, String suffix) {
        sb.append(cls.getSimpleName());
        sb.append(prefix);
        sb.append(cls.getSimpleName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Prints the stack trace first, then returns the number and suffix joined: 5 and "ms" give
     * "5ms".
     */
    public static String logExceptionAndConcat(Exception exception, long value, String suffix) {
        exception.printStackTrace();
        return value + suffix;
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    public static String concatIntBetween(String prefix, int i, String suffix) {
        return prefix + i + suffix;
    }

    /**
     * Alternates text and numbers: "w=", 3, ",h=", 4 gives "w=3,h=4".
     */
    public static String concatFourParts(String p1, int i, String p3, int j) {
        return p1 + i + p3 + j;
    }

    public static String concatFiveParts(String p1, int i, String p3, int j, String p5) {
        return p1 + i + p3 + j + p5;
    }

    public static String concatLong(String str, long l) {
        return str + l;
    }

    public static String concatLongBetween(String prefix, long l, String suffix) {
        return prefix + l + suffix;
    }

    /**
     * String concatenation uses the Uri's toString, and a null Uri becomes "null".
     */
    public static String concatUri(String str, android.net.Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String prefix, androidx.fragment.app.Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concatType(String str, java.lang.reflect.Type type) {
        return str + type;
    }

    /**
     * Int arithmetic wraps on overflow; "a" hashes to 97, so offset 3 and scale 31 give (97+3)*31
     * = 3100.
     */
    public static int hashTimesScale(String str, int offset, int scale) {
        int hashCode = str.hashCode();
        return (hashCode + offset) * scale;
    }

    /**
     * Scales the difference and then shifts it: 10, 4, 0.5, 1 give (10-4)*0.5+1 = 4.
     */
    public static float interpolate(float v1, float v2, float a, float b) {
        return (v1 - v2) * a + b;
    }

    /**
     * Multiplies before the truncating integer division: 7, 3, 2, 1 give 21/2+1 = 11, whereas
     * dividing first would give 7/2*3+1 = 10.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        return (value * multiplier / divisor) + offset;
    }

    public static StringBuilder newBuilderWith(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }

    /**
     * Returns the open builder: "#", 5, ":" holds "#5:" ready for more appends.
     */
    public static StringBuilder newBuilderIntString(String prefix, int i, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(i);
        sb.append(str);
        return sb;
    }

    public static StringBuilder newBuilderFiveParts(String p1, int i, String p3, int j, String p5) {
        StringBuilder sb = new StringBuilder();
        sb.append(p1);
        sb.append(i);
        sb.append(p3);
        sb.append(j);
        sb.append(p5);
        return sb;
    }

    public static StringBuilder newBuilderLong(String prefix, long l, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(l);
        sb.append(str);
        return sb;
    }

    public static StringBuilder newBuilderTwo(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    /**
     * The int goes fourth, after three strings: "a", "b", "c", 9, "d" holds "abc9d".
     */
    public static StringBuilder newBuilderMixed(String p1, String p2, String p3, int i, String p5) {
        StringBuilder sb = new StringBuilder();
        sb.append(p1);
        sb.append(p2);
        sb.append(p3);
        sb.append(i);
        sb.append(p5);
        return sb;
    }

    /**
     * Appends to the caller's builder and returns its whole content as a String.
     */
    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * The parser's position description comes before str, and the result includes anything already
     * in the builder.
     */
    public static String appendParserPosition(org.xmlpull.v1.XmlPullParser parser, StringBuilder sb, String str) {
        sb.append(parser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }
}
