package com.bumptech.glide.model.registry;

//ModelLoader
public interface ModelLoader<T, Y> {
}
