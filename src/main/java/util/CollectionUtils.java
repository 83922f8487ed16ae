/*
 * Null-tolerant collection helpers: a null or empty collection counts as size 0, and an
 * out-of-range index yields null instead of throwing.
 */
package util;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    /**
     * Returns null both for an invalid index and for a null element stored at a valid index.
     */
    public static <T> T getItem(List<T> items, int index) {
        if (!isValidIndex(items, index)) {
            return null;
        }

        return items.get(index);
    }

    public static int sizeOf(Collection<?> collection) {
        return isEmpty(collection) ? 0 : collection.size();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return (collection == null) || collection.isEmpty();
    }

    public static boolean isValidIndex(Collection<?> collection, int index) {
        if (isEmpty(collection)) {
            return false;
        }

        return isIndexInRange(collection.size(), index);
    }

    public static boolean isIndexInRange(int size, int index) {
        return (index >= 0) && (index < size);
    }
}
