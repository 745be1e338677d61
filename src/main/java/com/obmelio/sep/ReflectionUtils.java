/*
 * Thin wrappers over Java reflection that read, write and invoke members by name, and that build
 * objects or enum constants from class names. Every method passes reflection's checked exceptions
 * to its caller instead of handling them.
 */
package com.obmelio.sep;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {
    public static Object getField2(Object object, String fieldName)
            throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // getField finds only public fields, including inherited ones.
        return object.getClass().getField(fieldName).get(object);
    }

    public static <T> T getDeclaredFieldAs(Object object, String fieldName, Class<T> fieldType)
            throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException {
        // getDeclaredField searches only the runtime class, not superclasses, and without
        // setAccessible a field not accessible from here makes get throw IllegalAccessException.
        // cast throws ClassCastException on a type mismatch but lets null through.
        return fieldType.cast(object.getClass().getDeclaredField(fieldName).get(object));
    }

    public static Object newInstance2(String className)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException,
                   NoSuchMethodException, IllegalArgumentException, InvocationTargetException {
        // Empty type and argument arrays select the public no-argument constructor.
        return newInstanceWithArgs(className, new Class<?>[0], new Object[0]);
    }

    public static Object enumValueOf(String enumDef, String enumName) throws ClassNotFoundException {
        Class className = Class.forName(enumDef);
        // The name must match a constant exactly, case included, or valueOf throws
        // IllegalArgumentException.
        return Enum.valueOf(className, enumName);
    }

    public static Object newInstanceWithArgs(String className, Class<?>[] paramType, Object[] args)
            throws NoSuchMethodException,
                   InstantiationException,
                   IllegalAccessException,
                   IllegalArgumentException,
                   InvocationTargetException,
                   ClassNotFoundException {
        return Class.forName(className).getConstructor(paramType).newInstance(args);
    }

    public static void setDeclaredField(Object object, String fieldName, Object value) throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException {
        object.getClass().getDeclaredField(fieldName).set(object, value);
    }

    public static void setEnumField(Object object, String enumValue, String fieldName) throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        Field field = object.getClass().getField(fieldName);
        // The public field's declared type must be an enum; the constant named enumValue is looked
        // up in it and assigned.
        field.set(object, Enum.valueOf((Class<? extends Enum>) field.getType(), enumValue));
    }

    public static void invokeMethod(Object obj, String methodName, String[] argTypes, Object[] argValues) throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        // Each argTypes entry is resolved by Class.forName, so primitive names such as "int"
        // cannot be used. argValues must follow the same order, e.g. {"java.lang.String"} with
        // {"abc"}.
        Class[] params = new Class[argTypes.length];
        int counter = 0;
        for (String argType : argTypes) {
            params[counter] = Class.forName(argType);
            counter++;
        }
        // getDeclaredMethod ignores inherited methods, and the result of invoke is discarded.
        Method method = obj.getClass().getDeclaredMethod(methodName, params);
        method.invoke(obj, argValues);
    }

    public static Object getPrivateField(Object object, String fieldName) throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        Field f = object.getClass().getDeclaredField(fieldName);
        // Lifting the access check lets private fields be read, but the lookup still covers only
        // the runtime class's own fields.
        f.setAccessible(true);
        return f.get(object);
    }
}
