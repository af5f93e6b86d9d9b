/*
 * Derives an uppercase index letter for country entries and filters a country list by user input.
 * getSortLetter reads the first character of the spelling from the shared CharacterParserUtil
 * instance, while getSortLetterBySortKey reads it straight from a precomputed key. Both fall back
 * to "#" for anything outside A–Z. search matches either dial numbers or names and spellings,
 * depending on how the input starts.
 */
package com.velleno.countrycode.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetCountryNameSort {
    CharacterParserUtil characterParser;
    String chReg = "[\\u4E00-\\u9FA5]+";
    public GetCountryNameSort() {
        characterParser = CharacterParserUtil.getInstance();
    }

    /**
     *
     * @param name
     * @return 拼音首字母（大写），非英文字母时返回 "#"
     */
    public String getSortLetter(String name) {
        if (name != null) {
            // The spelling's first character is uppercased, so a spelling starting "zh" gives "Z".
            String sortString = characterParser.getSelling(name).substring(0, 1).toUpperCase(Locale.CHINESE);
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                return sortString.toUpperCase(Locale.CHINESE);
            }
        }

        // A null name or a first character such as "1" ends here with "#".
        return "#";
    }

    public String getSortLetterBySortKey(String sortKey) {
        // A null or blank key yields null, not "#", so callers must handle both results.
        if (sortKey == null||"".equals(sortKey.trim())) {
            return null;
        }
        // The key is trimmed first, so " japan" gives "J" rather than a space.
        String letter = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (letter.matches("[A-Z]")) {
            return letter.toUpperCase(Locale.CHINESE);
        }
        return "#";
    }

    /**
     * 搜索
     * @param str 输入字符
     * @param SourceDateList 源列表
     * @return
     */
    public List<CountrySortModel> search(String str, List<CountrySortModel> SourceDateList) {

        List<CountrySortModel> filterDateList = new ArrayList<>();

        //以数字开头（国家编号）
        if (str.matches("^([0-9]|[/+]).*")) {
            // 去除横线和空白
            String number = str.replaceAll("\\-|\\s", "");
            for (CountrySortModel sortModel : SourceDateList) {
                if (sortModel.countryName!=null&&sortModel.countryName!=null
                        &&(sortModel.simpleCountryNumber.contains(number)||sortModel.countryName.contains(str))) {
                    // Entries already present, as judged by List.contains, are skipped so the
                    // result has no repeats.
                    if (!filterDateList.contains(sortModel)) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        } else {
            // 以字母开头（国家英文，全拼，缩写）
            for (CountrySortModel sortModel : SourceDateList) {
                // This is a case-insensitive substring match against the name, the sort key with
                // spaces removed, and the short and full spellings. The input itself keeps its
                // spaces.
                if(sortModel.countryNumber!=null&&sortModel.countryName!=null&&(
                        sortModel.countryName.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE))||
                                sortModel.countrySortKey.toLowerCase(Locale.CHINESE).replace(" ","").contains(str.toLowerCase(Locale.CHINESE))
                                ||sortModel.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE))
                                || sortModel.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE))
                )){
                    if (!filterDateList.contains(sortModel)) {
                        filterDateList.add(sortModel);
                    }
                }

            }
        }
        // This is a new list, empty when nothing matches, and the source list is left unchanged.
        return filterDateList;
    }

}
