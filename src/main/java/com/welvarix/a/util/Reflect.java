package com.welvarix.a.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Finds a method by name and argument types, searching up the superclass chain, and invokes it.
 */
public class Reflect {
    /**
     * The receiver is null, so the target must be static. Argument types are the runtime classes
     * unless an argument is wrapped in TypedArg.
     */
    public static void invokeStatic(Class<?> clazz, String methodName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        findMethod(clazz, methodName, argTypes(args)).invoke(null, unwrapArgs(args));
    }

    /**
     * Declared methods of any access are searched on each class up to Object, then
     * NoSuchMethodException is thrown. Interfaces are not searched.
     */
    private static Method findMethod(Class<?> type, String name, Class... parameterTypes) throws NoSuchMethodException {
        Method[] methods = type.getDeclaredMethods();
        Method foundMethod = findMatchingMethod(methods, name, parameterTypes);
        if (foundMethod == null) {
            if (type.getSuperclass() == null) {
                throw new NoSuchMethodException();
            }
            return findMethod(type.getSuperclass(), name, parameterTypes);
        }
        // This lets private methods be invoked.
        foundMethod.setAccessible(true);
        return foundMethod;
    }

    private static Method findMatchingMethod(Method[] methods, String name, Class<?>[] parameterTypes) {
        Objects.requireNonNull(name, "Method name must not be null.");
        for (Method method : methods) {
            // The first match in getDeclaredMethods order wins, and that order is unspecified, so
            // overloads accepting the same arguments may resolve either way.
            if (method.getName().equals(name) && paramsMatch(method.getParameterTypes(), parameterTypes)) {
                return method;
            }
        }
        return null;
    }

    private static boolean paramsMatch(Class<?>[] expectedTypes, Class<?>[] actualTypes) {
        // A null type array is treated the same as an empty one.
        if (expectedTypes == null) {
            return actualTypes == null || actualTypes.length == 0;
        }

        if (actualTypes == null) {
            return expectedTypes.length == 0;
        }

        if (expectedTypes.length != actualTypes.length) {
            return false;
        }

        for (int index = 0; index < expectedTypes.length; ++index) {
            // A declared Object accepts any argument class, and a declared int accepts Integer
            // because both map to int. A null argument's type is null here, so it must be wrapped
            // in TypedArg with a type.
            if (!expectedTypes[index].isAssignableFrom(actualTypes[index])) {
                // boxed and primitive forms of the same type are treated as compatible
                if (!primitiveWrappers.containsKey(expectedTypes[index]) || !primitiveWrappers.get(expectedTypes[index]).equals(primitiveWrappers.get(actualTypes[index]))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Class lookup, method lookup and invocation exceptions are all swallowed, so the caller
     * cannot tell whether the call happened.
     */
    public static void invokeStaticByName(String clazzName, String methodName, Object... args) {
        Class<?> clazz;
        try {
            clazz = Class.forName(clazzName);
        } catch (Exception e) {
            return;
        }
        try {
            invokeStatic(clazz, methodName, args);
        } catch (Exception e) {
            // ignore
        }
    }

    private static Object[] unwrapArgs(Object... args) {
        Object[] objs;
        // No arguments give null, which Method.invoke treats as an empty argument list.
        if (args != null && args.length > 0) {
            objs = new Object[args.length];
            for (int index = 0; index < args.length; ++index) {
                if (args[index] != null && args[index] instanceof TypedArg) {
                    objs[index] = ((TypedArg) args[index]).value;
                } else {
                    objs[index] = args[index];
                }
            }
        } else {
            objs = null;
        }
        return objs;
    }

    private static Class<?>[] argTypes(Object... args) {
        Class<?>[] clazzes = null;
        if (args != null && args.length > 0) {
            clazzes = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                // TypedArg states the declared parameter type, e.g. int.class for an Integer
                // value.
                if (args[i] != null && args[i] instanceof TypedArg) {
                    clazzes[i] = ((TypedArg) args[i]).type;
                } else {
                    clazzes[i] = args[i] == null ? null : args[i].getClass();
                }
            }
        }
        return clazzes;
    }

    /**
     * Maps boxed and primitive classes to the primitive, and is used only when matching
     * parameters.
     */
    private static final Map<Class<?>, Class<?>> primitiveWrappers = new HashMap<>();

    static {
        primitiveWrappers.put(Boolean.class, Boolean.TYPE);
        primitiveWrappers.put(Byte.class, Byte.TYPE);
        primitiveWrappers.put(Character.class, Character.TYPE);
        primitiveWrappers.put(Short.class, Short.TYPE);
        primitiveWrappers.put(Integer.class, Integer.TYPE);
        primitiveWrappers.put(Float.class, Float.TYPE);
        primitiveWrappers.put(Long.class, Long.TYPE);
        primitiveWrappers.put(Double.class, Double.TYPE);
        primitiveWrappers.put(Boolean.TYPE, Boolean.TYPE);
        primitiveWrappers.put(Byte.TYPE, Byte.TYPE);
        primitiveWrappers.put(Character.TYPE, Character.TYPE);
        primitiveWrappers.put(Short.TYPE, Short.TYPE);
        primitiveWrappers.put(Integer.TYPE, Integer.TYPE);
        primitiveWrappers.put(Float.TYPE, Float.TYPE);
        primitiveWrappers.put(Long.TYPE, Long.TYPE);
        primitiveWrappers.put(Double.TYPE, Double.TYPE);
    }

    public static class TypedArg<T> {
        public Class<? extends T> type;
        public T value;
    }
}
