// Stand-in for the Icepick library (icepick.Icepick), which no registry serves here.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores an object's {@link State} fields through its {@code X$$Icepick} helper.
 * The helper of the nearest class (walking up from the object's class) is used; it calls the
 * helpers of its parents itself.
 */
public final class Icepick {

    private static final Injector.Object<java.lang.Object> NO_STATE = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<java.lang.Object>> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        if (state == null) {
            return;
        }
        injectorFor(target.getClass()).save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        if (state == null) {
            return;
        }
        injectorFor(target.getClass()).restore(target, state);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<java.lang.Object> injectorFor(Class<?> cls) {
        Injector.Object<java.lang.Object> injector = INJECTORS.get(cls);
        if (injector != null) {
            return injector;
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.")) {
            injector = NO_STATE;
        } else {
            try {
                Class<?> helper = Class.forName(name + "$$Icepick", true, cls.getClassLoader());
                injector = (Injector.Object<java.lang.Object>) helper.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                injector = cls.getSuperclass() == null ? NO_STATE : injectorFor(cls.getSuperclass());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create the state helper of " + name, e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
