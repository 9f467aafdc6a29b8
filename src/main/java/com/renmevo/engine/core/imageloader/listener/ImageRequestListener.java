package com.renmevo.engine.core.imageloader.listener;

import com.bumptech.glide.request.RequestListener;

/**
 * Glide request listener of the image loader: told when a load fails or its resource is ready;
 * returning false lets Glide still hand the result to the target.
 */
@SuppressWarnings("rawtypes")
public interface ImageRequestListener extends RequestListener {
}
