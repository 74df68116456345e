/*
 * Returns the string saved under a fixed key in a private SharedPreferences file: empty when the
 * key is absent, null when reading throws.
 */
package com.dratenia.hljumenglibrary;

import android.content.Context;
import android.content.SharedPreferences;

public class HljUmeng {
    public static String getOaId(Context context){
        try {
            SharedPreferences spOaid = context.getSharedPreferences("umeng_sp_oaid", Context.MODE_PRIVATE);
            return spOaid==null?null:spOaid.getString("key_umeng_sp_oaid", "");
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
