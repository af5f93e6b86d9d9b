package com.velleno.hiai.utils;

import java.lang.reflect.Field;

public class ReflectUtil {

    /**
     * Sets a static boolean field of a class by name; nothing happens if the class or field is
     * missing.
     */
    public static void modifyBooleanByReflect(String className, String fieldName, boolean value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.setBoolean(null, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
