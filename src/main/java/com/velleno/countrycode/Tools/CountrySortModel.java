package com.velleno.countrycode.Tools;

/**
 * A country in the country code list, with the keys it is sorted and searched by.
 */
public class CountrySortModel {
    public String countryName;
    public String countryNumber;
    public String simpleCountryNumber;
    public String countrySortKey;
    /** Upper-case first letter of the name, or "#". */
    public String sortLetters;
    public SortToken sortToken = new SortToken();

    public static class SortToken {
        public String simpleSpell = "";
        public String wholeSpell = "";
    }
}
