package com.velleno.hiai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wraps a list so that it can be cached or passed as one Serializable.
 */
public class SerializableList implements Serializable {
    private ArrayList list;

    public ArrayList getList() {
        return list;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }
}
