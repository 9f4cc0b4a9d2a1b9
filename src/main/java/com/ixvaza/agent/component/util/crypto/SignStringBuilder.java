/*
 * Builds the string to be signed by concatenating a parameter map's values in ascending key order,
 * without keys or separators. buildSignString first removes any "sign" entry from the caller's
 * map, so an earlier signature never feeds into a new one. It prints the map, each entry and the
 * result to standard output.
 */
package com.ixvaza.agent.component.util.crypto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SignStringBuilder {
    public static String buildSignString(Map<String, String> paramMap){
        paramMap.remove("sign");
        System.out.println(paramMap.toString());
        SignStringBuilder so = new SignStringBuilder();
        // 以null开头拼接，最后去掉前4个字符"null"
        String newStr=null;
        for (Map.Entry<String, String> mapping:so.sortedEntries(paramMap)){
            System.out.println(mapping.getKey()+":"+mapping.getValue());
            // Values are joined as they are: {b=2, a=1} gives "null12" here and "12" after
            // trimming. A null value appends the text "null".
            newStr += mapping.getValue();
        }
        System.out.println("newstr:"+newStr.substring(4,newStr.length()));
        return  newStr.substring(4,newStr.length());
    }

    public List<Map.Entry<String,String>> sortedEntries(Map<String, String> map) {
        List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(map.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> m1, Map.Entry<String, String> m2) {
                // Ordering uses String.compareTo, so it is case-sensitive and uppercase keys sort
                // before lowercase ones.
                return m1.getKey().toString().compareTo(m2.getKey());
            }
        });
        return entries;
    }
}
