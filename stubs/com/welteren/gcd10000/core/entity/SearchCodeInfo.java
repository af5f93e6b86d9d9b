// Stands in for the camera vendor SDK's SearchCodeInfo (skip-search cache entry).
package com.welteren.gcd10000.core.entity;

public class SearchCodeInfo {
    public boolean addMode;
    public long timeMill;
}
