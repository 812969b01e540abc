/*
 * Keeps a two-level map from a source class and a target class to one factory, and guards it with
 * the instance lock. Each registration empties the loader cache and stores the factory for its
 * class pair. It then returns the factory it replaced, but only if no other pair still holds that
 * factory.
 */
package com.bumptech.glide.model.registry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

//ModelLoaderRegistry 模型加载注册者
public class ModelLoaderRegistry {
    private static final ModelLoader nullLoader = new NullModelLoader();
    private Map<Class, Map<Class, ModelLoaderFactory>> factories = new HashMap<Class, Map<Class, ModelLoaderFactory>>();
    private Map<Class, Map<Class, ModelLoader>> loaderCache = new HashMap<Class, Map<Class, ModelLoader>>();

    public synchronized <T, Y> ModelLoaderFactory<T, Y> register(Class<T> cls, Class<Y> cls2, ModelLoaderFactory<T, Y> modelLoaderFactory) {
        ModelLoaderFactory modelLoaderFactory2;
        // Cleared first so that no cached loader outlives the set of factories it was built from.
        this.loaderCache.clear();
        Map map = this.factories.get(cls);
        if (map == null) {
            map = new HashMap();
            this.factories.put(cls, map);
        }
        // put returns the factory that held this pair before; e.g. registering f2 over f1 for (A,
        // B) yields f1, while a new pair yields null.
        modelLoaderFactory2 = (ModelLoaderFactory)map.put(cls2, modelLoaderFactory);
        if (modelLoaderFactory2 != null) {
            // the replaced factory is only handed back when no registration still uses it
            boolean result = false;
            Iterator it = this.factories.values().iterator();
            while (it.hasNext()) {
                if(((Map)it.next()).containsValue(modelLoaderFactory2)){
                    result = true;
                    break;
                }
            }
            if (result) {
                return null;
            }
        }
        return modelLoaderFactory2;
    }
}
