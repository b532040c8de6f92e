package com.torletia.mryd.base;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric's application under test: Fresco's native loader has no library dir here, so it runs
 * in test mode. Everything else is BaseApplication's.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
