/*
 * Classifies classes for reflection. isTypeList accepts any List type, while isTypeObject rejects
 * primitives, String and Object and otherwise accepts only classes whose loader's class is exactly
 * PathClassLoader.
 */
package com.velleno.hiai.utils;

import dalvik.system.PathClassLoader;

import java.util.List;

public class ReflectiveUtils {
    public static boolean isTypeList(Class<?> clzz) {
        return List.class.isAssignableFrom(clzz);
    }

    public static boolean isTypeObject(Class<?> clzz) {
        // 基本类型不是缺省类加载器
        if (clzz.isPrimitive()) {
            return false;
        } else if(clzz == String.class || clzz == Object.class) {
            return false;
        }else{
            ClassLoader diaClassLoader = clzz.getClassLoader();
            Class<?> classLoaderClzz = diaClassLoader.getClass();
            return classLoaderClzz == PathClassLoader.class;
        }
    }
}
