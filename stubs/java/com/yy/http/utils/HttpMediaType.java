/*
 * Stand-in for HttpMediaType of the maker's HTTP library (com.yy.http), which no registry serves:
 * the media types of uploaded files' parts.
 */
package com.yy.http.utils;

import okhttp3.MediaType;

public class HttpMediaType {
    public static final MediaType IMAGE = MediaType.parse("image/*");
    public static final MediaType AUDIO = MediaType.parse("audio/*");
}
