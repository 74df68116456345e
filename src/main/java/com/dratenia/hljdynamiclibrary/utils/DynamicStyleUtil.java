/*
 * Gives each distinct style key an integer id, counting up from zero in the order keys are first
 * requested, and maps an id back to its key.
 */
package com.dratenia.hljdynamiclibrary.utils;

import java.util.HashMap;
import java.util.Map;

public class DynamicStyleUtil {

    private static Map<String,Integer> dynamicStyleMap;

    public static int getDynamicStyleType(String key){
        if(dynamicStyleMap==null){
            dynamicStyleMap=new HashMap<>();
        }
        // For example, "card" gets 0, then "list" gets 1, and a later "card" returns 0 again.
        if(dynamicStyleMap.get(key)==null){
            dynamicStyleMap.put(
                    key,
                    dynamicStyleMap.size());
        }
        return dynamicStyleMap.get(key);
    }

    /**
     * Uses a linear search; returns null if no id has been handed out yet or if the id is unknown.
     */
    public static String getDynamicStyleKey(int styleType){
        if(dynamicStyleMap!=null){
            for (Map.Entry<String,Integer> entry:dynamicStyleMap.entrySet()){
                if(styleType==entry.getValue()){
                    return entry.getKey();
                }
            }
        }
        return null;
    }

}
