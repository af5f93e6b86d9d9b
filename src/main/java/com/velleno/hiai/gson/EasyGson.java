/*
 * Parses JSON, or XML converted to JSON, into objects, then walks the result by reflection so that
 * null list fields become empty lists and null object fields get new instances. fromXml converts
 * the XML with ModelConverter and hands the JSON to fromJson. fromJson parses with GsonUtils and
 * passes the object to initialize. initialize recurses into nested object fields and into the
 * elements of lists whose element class passes ReflectiveUtils.isTypeObject. The BaseBean helpers
 * build a parameterized Type so Gson can fill the generic data of the wrapper.
 */
package com.velleno.hiai.gson;

import android.text.TextUtils;

import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.utils.ParameterizedTypeImpl;
import com.velleno.hiai.utils.ReflectiveUtils;
import com.velleno.hiai.utils.country.BaseBean;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EasyGson {

    public static <T> T fromXml(String xml, Class<T> clazz) {
        String json = ModelConverter.xmlToJson(xml);
        return fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Null or empty JSON returns null without calling Gson, and fromXml returns null the same
        // way when conversion yields nothing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        T t = GsonUtils.fromJson(json, clazz);
        if (t == null) {
            return null;
        }
        return (T) initialize(t, clazz);
    }

    public static <T> T initBean(T t, Class<?> clazz) {
        return initialize(t, clazz);
    }

    /**
     * 递归初始化对象：为空的 List 字段赋空列表，为空的对象字段创建实例
     */
    public static <T> T initialize(Object clazzObj, Class<?> clazz) {
        try {
            if (clazzObj == null) {
                // A null object is replaced by a no-argument instance; if that constructor fails,
                // the outer catch logs the error and null is returned.
                clazzObj = clazz.newInstance();
            }
            // getDeclaredFields lists only the fields declared in clazz itself, so inherited
            // fields are not visited.
            Field[] fields = clazz.getDeclaredFields();
            for (Field f : fields) {
                try {
                f.setAccessible(true);
                if (ReflectiveUtils.isTypeList(f.getType())) {
                    Object value = f.get(clazzObj);
                    if (value == null) {
                        f.set(clazzObj, new ArrayList());
                    } else {
                        Type genericType = f.getGenericType();
                        if (genericType instanceof ParameterizedType) {
                            ParameterizedType parameterized = (ParameterizedType) genericType;
                            // A type argument that is not a plain Class throws here. The per-field
                            // catch then skips only this field and the walk goes on.
                            Class<?> listTClass = (Class<?>) parameterized.getActualTypeArguments()[0];
                            if (ReflectiveUtils.isTypeObject(listTClass)) {
                                List list = (List) f.get(clazzObj);
                                for (Object item : list) {
                                    initialize(item, listTClass);
                                }
                            }
                        }
                    }

                } else if (ReflectiveUtils.isTypeObject(f.getType())) {
                    // The nested object is recursed first and assigned only if the field was null,
                    // so an existing object is filled in place rather than replaced.
                    Object initClassObj = initialize(f.get(clazzObj), f.getType());
                    if (f.get(clazzObj) == null) {
                        f.set(clazzObj, initClassObj);
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return (T) clazzObj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) clazzObj;
    }

    public static <T> BaseBean<T> fromJsonObject(String msg, Class<T> dataType) {
        // Builds the type BaseBean<dataType>, so for dataType User Gson parses the message as
        // BaseBean<User>.
        return GsonUtils.fromJson(msg, new ParameterizedTypeImpl((BaseBean.class), new Class[]{dataType}));
    }

    public static <T> BaseBean<List<T>> fromJsonList(String msg, Class<T> dataType) {
        // Nests List<dataType> inside BaseBean, giving for example BaseBean<List<User>>.
        return GsonUtils.fromJson(msg, new ParameterizedTypeImpl((BaseBean.class), new Type[]{new ParameterizedTypeImpl((List.class), new Class[]{dataType})}));
    }

    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }
}
