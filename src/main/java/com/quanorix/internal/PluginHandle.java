package com.quanorix.internal;

/**
 * One loaded plugin file: the class loader that its classes come from.
 */
public class PluginHandle {
    private final ClassLoader classLoader;

    public PluginHandle(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }
}
