/*
 * Process-wide cache of map bitmap descriptors, keyed by path and held through soft references so
 * the garbage collector can reclaim them. getImage returns the cached descriptor or, on a miss,
 * loads one from a resource id and caches it. Cleared references are put in the queue, and
 * cleanCache drains that queue to drop their keys before each insertion.
 */
package com.drareNix.tingche.constants;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Hashtable;

public class ImageCache {
    private Hashtable<String, BitmapRef> ImageRefs = new Hashtable<String, BitmapRef>();
    private ReferenceQueue<BitmapDescriptor> q = new ReferenceQueue<BitmapDescriptor>();

    private static ImageCache cache = null;

    private ImageCache() {
    }

    /**
     * Stores its own key, because a cleared reference no longer gives back its descriptor and the
     * key is still needed to remove the map entry.
     */
    private class BitmapRef extends SoftReference<BitmapDescriptor> {
        private String key;

        public BitmapRef(BitmapDescriptor im, ReferenceQueue<BitmapDescriptor> q, String path) {
            super(im, q);
            key = path;
        }
    }

    public static ImageCache getInstance() {
        if (cache == null) {
            cache = new ImageCache();
        }

        return cache;
    }

    public void cacheImage(String path, BitmapDescriptor im) {
        cleanCache();
        BitmapRef ref = new BitmapRef(im, q, path);
        ImageRefs.put(path, ref);
    }

    public BitmapDescriptor getImage(String path, int resId) {
        BitmapDescriptor im = null;
        if (ImageRefs.containsKey(path)) {
            BitmapRef ref = ImageRefs.get(path);
            im = ref.get();
        }

        // This covers both a path never cached and an entry whose descriptor was already
        // collected; either way the resource is loaded again and the entry is replaced.
        if (im == null) {
            im = BitmapDescriptorFactory.fromResource(resId);
            cacheImage(path, im);
        }
        return im;
    }

    private void cleanCache() {
        BitmapRef ref = null;
        while ((ref = (BitmapRef) q.poll()) != null) {
            ImageRefs.remove(ref.key);
        }
    }

    /**
     * Drains stale entries, empties the map, then asks the JVM to collect garbage and run
     * finalizers.
     */
    public void clearCache() {
        cleanCache();
        ImageRefs.clear();
        System.gc();
        System.runFinalization();
    }
}
