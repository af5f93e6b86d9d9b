// Part of the simulated camera (stands in for the camera's settings store): parses, merges and writes its XML documents.
package com.welteren.sim;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public final class SimXml {
    private SimXml() {
    }

    public static Element parse(String xml) {
        if (xml == null) return null;
        String s = xml.trim();
        if (!s.startsWith("<")) return null;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8)));
            return d.getDocumentElement();
        } catch (Exception e) {
            return null;
        }
    }

    public static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) out.add((Element) n);
        }
        return out;
    }

    public static Element child(Element e, String name) {
        for (Element c : children(e)) {
            if (c.getTagName().equals(name)) return c;
        }
        return null;
    }

    public static String text(Element e, String name) {
        Element c = e == null ? null : child(e, name);
        return c == null ? null : c.getTextContent().trim();
    }

    /** Copies what {@code src} holds into {@code dst}: leaves replace, same-named elements merge in order, new ones are added. */
    public static void merge(Element dst, Element src) {
        NamedNodeMap attrs = src.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            dst.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        }
        List<Element> srcKids = children(src);
        if (srcKids.isEmpty()) {
            if (children(dst).isEmpty()) dst.setTextContent(src.getTextContent());
            return;
        }
        List<Element> used = new ArrayList<>();
        for (Element s : srcKids) {
            Element match = null;
            for (Element d : children(dst)) {
                if (d.getTagName().equals(s.getTagName()) && !used.contains(d)) {
                    match = d;
                    break;
                }
            }
            if (match == null) {
                match = (Element) dst.appendChild(dst.getOwnerDocument().importNode(s, true));
            } else if (children(s).isEmpty() && !children(match).isEmpty()) {
                Node copy = dst.getOwnerDocument().importNode(s, true);
                dst.replaceChild(copy, match);
                match = (Element) copy;
            } else {
                merge(match, s);
            }
            used.add(match);
        }
    }

    public static String write(Element e) {
        StringBuilder sb = new StringBuilder();
        write(e, sb, 0);
        return sb.toString();
    }

    private static void write(Element e, StringBuilder sb, int depth) {
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append('<').append(e.getTagName());
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            sb.append(' ').append(attrs.item(i).getNodeName()).append("=\"")
                    .append(escape(attrs.item(i).getNodeValue())).append('"');
        }
        List<Element> kids = children(e);
        if (kids.isEmpty()) {
            sb.append('>').append(escape(e.getTextContent())).append("</").append(e.getTagName()).append(">\n");
            return;
        }
        sb.append(">\n");
        for (Element k : kids) write(k, sb, depth + 1);
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append("</").append(e.getTagName()).append(">\n");
    }

    public static String escape(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
