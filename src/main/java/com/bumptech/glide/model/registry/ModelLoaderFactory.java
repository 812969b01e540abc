/*
 * Declares a typed factory whose only required operation is teardown.
 */
package com.bumptech.glide.model.registry;

//ModelLoaderFactory
public interface ModelLoaderFactory<T, Y> {
    void teardown();
}
