// Stand-in for Forge's EventBus: only what the Magmarok mod calls.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object> registered = new ArrayList<Object>();
    private final List<Object> targets = new ArrayList<Object>();
    private final List<Method> handlers = new ArrayList<Method>();

    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    public void register(Object target) {
        registered.add(target);
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterCount() == 1
                    && Modifier.isStatic(m.getModifiers()) == isClass) {
                targets.add(isClass ? null : target);
                handlers.add(m);
            }
        }
    }

    /** What was registered: classes and instances, in order. */
    public List<Object> registered() {
        return registered;
    }

    /** Calls every handler whose parameter type the event is; true if the event got cancelled. */
    public boolean post(Event event) {
        for (int i = 0; i < handlers.size(); i++) {
            Method m = handlers.get(i);
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(targets.get(i), event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new IllegalStateException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
