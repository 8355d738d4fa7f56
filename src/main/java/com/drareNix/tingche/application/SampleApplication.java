package com.drareNix.tingche.application;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * The Application declared to the system. TinkerLoader loads any patch first, then passes
 * lifecycle calls to delegateClassName.
 */
public class SampleApplication extends TinkerApplication {

    /**
     * The constructor Android calls for the manifest's application; BaseApplication is the
     * delegate.
     */
    public SampleApplication() {
        this("com.drareNix.tingche.application.BaseApplication");
    }

    public SampleApplication(String delegateClassName) {
        // 7: enable all tinker patch types
        super(7, delegateClassName,
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

}
