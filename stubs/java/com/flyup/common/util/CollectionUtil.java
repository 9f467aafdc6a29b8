/*
 * Stand-in for CollectionUtil of the com.flyup common util library, which no registry serves.
 */
package com.flyup.common.util;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
