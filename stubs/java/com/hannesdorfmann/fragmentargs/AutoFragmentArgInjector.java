// Stand-in for the AutoFragmentArgInjector class that FragmentArgs' annotation processor generates into
// an app (the processor does not run here; the app's XBuilder classes are checked in).
package com.hannesdorfmann.fragmentargs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Found by {@link FragmentArgs#inject(Object)} under this name. Fills a fragment's argument
 * fields through the {@code injectArguments} method of its own class's {@code XBuilder}, as the
 * generated injector does; a subclass without a builder of its own gets nothing injected.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

    private static final Method NO_BUILDER;

    static {
        try {
            NO_BUILDER = Object.class.getMethod("toString");
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final Map<Class<?>, Method> injectMethods = new HashMap<>();

    @Override
    public void inject(Object target) {
        Method injectArguments = injectMethodFor(target.getClass());
        if (injectArguments == NO_BUILDER) {
            return;
        }
        try {
            injectArguments.invoke(null, target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Can't call " + injectArguments, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    private synchronized Method injectMethodFor(Class<?> cls) {
        Method method = injectMethods.get(cls);
        if (method != null) {
            return method;
        }
        try {
            Class<?> builder = Class.forName(cls.getName() + "Builder", true, cls.getClassLoader());
            method = builder.getDeclaredMethod("injectArguments", cls);
            method.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            method = NO_BUILDER;
        }
        injectMethods.put(cls, method);
        return method;
    }
}
