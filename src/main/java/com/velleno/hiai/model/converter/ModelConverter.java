package com.velleno.hiai.model.converter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

import java.io.StringReader;

/**
 * Turns a device's XML answer into JSON and beans. The root element is dropped and its children
 * become the members: an element with children or attributes (a wrapper such as
 * {@code <PTZActionList Version="1.0">}, even when empty) becomes an object of its attributes and
 * children, any other element becomes its text (always a string; Gson reads "true" or "5" into
 * boolean and number fields), and an element name repeated under one parent becomes an array.
 * For example
 * {@code <Motion><Enable>true</Enable><Region><ID>1</ID></Region><Region><ID>2</ID></Region></Motion>}
 * gives {@code {"Enable":"true","Region":[{"ID":"1"},{"ID":"2"}]}}.
 */
public class ModelConverter {

    /**
     * Returns "" when the text is not XML.
     */
    public static String xmlToJson(String xml) {
        Element root = parse(xml);
        return root == null ? "" : toJson(root).toString();
    }

    /**
     * Returns null when the text is not XML or does not fit the bean.
     */
    public static <T> T convertXml(String xml, Class<T> clazz) {
        Element root = parse(xml);
        if (root == null) return null;
        try {
            return new Gson().fromJson(toJson(root), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Element parse(String xml) {
        if (xml == null || xml.trim().isEmpty()) return null;
        try {
            SAXReader reader = new SAXReader();
            // No external entities are fetched.
            reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Document document = reader.read(new StringReader(xml.trim()));
            return document.getRootElement();
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject toJson(Element element) {
        JsonObject object = new JsonObject();
        for (Attribute attribute : element.attributes()) {
            object.addProperty(attribute.getName(), attribute.getValue());
        }
        for (Element child : element.elements()) {
            String name = child.getName();
            JsonElement value = child.elements().isEmpty() && child.attributeCount() == 0
                    ? new JsonPrimitive(child.getTextTrim()) : toJson(child);
            JsonElement existing = object.get(name);
            if (existing == null) {
                object.add(name, value);
            } else if (existing.isJsonArray()) {
                existing.getAsJsonArray().add(value);
            } else {
                JsonArray array = new JsonArray();
                array.add(existing);
                array.add(value);
                object.add(name, array);
            }
        }
        return object;
    }
}
