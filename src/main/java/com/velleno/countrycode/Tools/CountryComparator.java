/*
 * Orders CountrySortModel entries by their sortLetters string, putting "@" before every other
 * letter and "#" after every other, with the remaining letters compared lexically.
 */
package com.velleno.countrycode.Tools;

import java.util.Comparator;

//按首字母排序，"@" 排在最前，"#" 排在最后
public class CountryComparator implements Comparator<CountrySortModel> {

    @Override
    public int compare(CountrySortModel o1, CountrySortModel o2) {
        // Equal letters are tested first, so two "@" or two "#" entries compare as 0.
        if (o1.sortLetters.equals(o2.sortLetters)) {
            return 0;
        } else if (o1.sortLetters.equals("@") || o2.sortLetters.equals("#")) {
            return -1;
        } else if (o1.sortLetters.equals("#") || o2.sortLetters.equals("@")) {
            return 1;
        } else {
            return o1.sortLetters.compareTo(o2.sortLetters);
        }
    }

}
