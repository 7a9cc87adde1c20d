/*
 * Holds integer resource ids in three public static arrays; the file has no methods, and callers
 * index the arrays by position.
 */
package app.common.util;

/**
 * Groups of resource ids.
 */
public final class ResourceIds {

    public static final int[] attrIds = {2130903089, 2130903090, 2130903317, 2130903318, 2130903334, 2130903335,
            2130903390, 2130903587, 2130903609, 2130903615};

    public static final int[] layoutIds = {2130903315, 2130903367, 2130903368};

    public static final int[] menuIds = {2130903391};
}
