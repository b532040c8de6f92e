package com.torletia.mryd;

/**
 * The test JVM's system class loader. On a device the system class loader holds the same framework
 * classes as the app; here the app's framework classes are Robolectric's instrumented copies, so
 * framework code that asks the system loader (Resources' class-named drawables, RxJava's
 * Build.VERSION lookup) is handed the copy of the sandbox the calling thread runs in.
 */
public class HostClassLoader extends ClassLoader {
    private final ThreadLocal<Boolean> delegating = new ThreadLocal<>();

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        ClassLoader sandbox = Thread.currentThread().getContextClassLoader();
        // The flag stops recursion when the sandbox loader asks back up its parent chain for the
        // same name.
        if ((name.startsWith("android.") || name.startsWith("com.android.")) && delegating.get() == null
                && sandbox != null && sandbox.getClass().getName().startsWith("org.robolectric.")) {
            delegating.set(true);
            try {
                return sandbox.loadClass(name);
            } finally {
                // Cleared with remove(), as the check is for null.
                delegating.remove();
            }
        }
        // Non-framework names load as usual.
        return super.loadClass(name, resolve);
    }
}
