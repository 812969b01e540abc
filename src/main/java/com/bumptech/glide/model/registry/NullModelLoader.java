/*
 * An empty loader whose toString returns a fixed marker string.
 */
package com.bumptech.glide.model.registry;

final class NullModelLoader implements ModelLoader
{
    @Override
    public String toString()
    {
        return "NULL_MODEL_LOADER";
    }
}
