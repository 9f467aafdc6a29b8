/*
 * Stand-in for ImagePickType of the com.yjmandroid.imagepicker library, which no registry serves:
 * whether one or several items are picked.
 */
package com.yjmandroid.imagepicker.data;

public enum ImagePickType {
    SINGLE, MULTI
}
