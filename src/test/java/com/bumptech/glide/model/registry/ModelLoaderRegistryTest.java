package com.bumptech.glide.model.registry;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ModelLoaderRegistryTest {

    private static ModelLoaderFactory<Object, Object> factory() {
        return new ModelLoaderFactory<Object, Object>() {
            @Override
            public void teardown() {
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Test
    public void replacedFactoryIsHandedBackOnlyWhenNoOtherRegistrationUsesIt() {
        ModelLoaderRegistry registry = new ModelLoaderRegistry();
        ModelLoaderFactory first = factory();
        ModelLoaderFactory second = factory();

        assertNull(registry.register(Object.class, Object.class, first));
        assertSame(first, registry.register(Object.class, Object.class, second));

        // "second" stays bound under another key, so replacing it here hands nothing back
        registry.register(String.class, Object.class, second);
        assertNull(registry.register(Object.class, Object.class, first));
        assertSame(second, registry.register(String.class, Object.class, first));
    }
}
