package f.r.a.a;

public final class a {
    /**
     * This public static array of two ints is shared by every reader.
     */
    public static final int[] a = {2130903393, 2130903585};
}
