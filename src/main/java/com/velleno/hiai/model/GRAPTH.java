/*
 * Serializable holder of five snapshot settings kept as strings; each starts as an empty string,
 * so none is null until a caller assigns null.
 */
package com.velleno.hiai.model;

import java.io.Serializable;

public class GRAPTH implements Serializable {
    public String ResolutionWidth="";
    public String ResolutionHeight="";
    public String Quality="";
    public String SnapshotCount="";
    public String SnapshotIntervalTime="";

    public GRAPTH() {
    }
}
