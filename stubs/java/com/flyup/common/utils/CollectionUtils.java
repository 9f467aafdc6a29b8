/*
 * Stand-in for CollectionUtils of the com.flyup common utils library, which no registry serves.
 */
package com.flyup.common.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
