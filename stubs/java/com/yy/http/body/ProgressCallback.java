/*
 * Stand-in for ProgressCallback of the maker's HTTP library (com.yy.http), which no registry
 * serves: told how far an upload's request body has been written. The HTTP layer calls it on the
 * thread that writes the body.
 */
package com.yy.http.body;

public interface ProgressCallback {
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
