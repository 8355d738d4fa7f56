package com.drareNix.tingche.application;

import com.alibaba.android.arouter.core.LogisticsCenter;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;

/**
 * The host's part of the start (Robolectric uses "Test" + the manifest's application class). On a
 * device ARouter finds its generated route tables by scanning the dex; the JVM host has no dex, so
 * they are registered here before the app's own onCreate calls ARouter.init. The device's external
 * storage stays the same from test to test.
 */
public class TestSampleApplication extends SampleApplication {

    /**
     * The device's external storage, one for the whole run as on a device: the app fixes its
     * folders (Config) under it once, and its file provider resolves them against it in every test.
     */
    private static Path storage;

    @Override
    public void onCreate() {
        registerArouterIndexes();
        try {
            if (storage == null) {
                storage = Files.createTempDirectory("tingche-storage");
                Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(storage.toFile())));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        super.onCreate();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** What ARouter's register plugin does on a device build: LogisticsCenter.register per index class. */
    static void registerArouterIndexes() {
        try {
            String pkg = "com.alibaba.android.arouter.routes";
            // The class loader may list the same folder twice; ARouter rejects a second registration.
            Set<String> indexes = new TreeSet<>();
            Enumeration<URL> dirs = TestSampleApplication.class.getClassLoader().getResources(pkg.replace('.', '/'));
            while (dirs.hasMoreElements()) {
                URL dir = dirs.nextElement();
                if (!"file".equals(dir.getProtocol())) {
                    continue;
                }
                for (String f : new File(dir.toURI()).list()) {
                    if (f.matches("ARouter\\$\\$(Root|Interceptors|Providers)\\$\\$\\w+\\.class")) {
                        indexes.add(pkg + "." + f.substring(0, f.length() - ".class".length()));
                    }
                }
            }
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String index : indexes) {
                register.invoke(null, index);
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter index registration failed", e);
        }
    }
}
