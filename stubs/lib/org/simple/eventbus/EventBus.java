// Stand-in for AndroidEventBus (org.simple.eventbus.EventBus): post(event, tag) reaches every
// registered @Subscriber method with that tag whose (boxed) parameter type accepts the event,
// on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {

    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> mSubscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber != null && indexOf(subscriber) < 0) {
            mSubscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        int i = indexOf(subscriber);
        if (i >= 0) {
            mSubscribers.remove(i);
        }
    }

    public void post(final Object event, final String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event, tag);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> dispatch(event, tag));
        }
    }

    private int indexOf(Object subscriber) {
        for (int i = 0; i < mSubscribers.size(); i++) {
            if (mSubscribers.get(i) == subscriber) {
                return i;
            }
        }
        return -1;
    }

    private void dispatch(Object event, String tag) {
        for (Object subscriber : mSubscribers) {
            // Methods are found by reflection on every post here; the library collects a
            // subscriber's methods once, when it is registered.
            for (Method method : findMethods(subscriber.getClass(), event, tag)) {
                if (indexOf(subscriber) < 0) {
                    break;
                }
                try {
                    method.invoke(subscriber, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static List<Method> findMethods(Class<?> type, Object event, String tag) {
        List<Method> found = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                Class<?>[] params = method.getParameterTypes();
                if (annotation == null || params.length != 1 || !annotation.tag().equals(tag)) {
                    continue;
                }
                if (event != null && !box(params[0]).isInstance(event)) {
                    continue;
                }
                if (event == null && params[0].isPrimitive()) {
                    continue;
                }
                method.setAccessible(true);
                found.add(method);
            }
        }
        return found;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
