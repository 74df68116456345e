package dratenia.com.hljthirdpushlibrary;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;

import java.util.Map;

/**
 * The device's registration with the push center: its client id, the app id of the single-push
 * channel (manifest meta-data "SIGNAL_APP_ID") and the signature of a report.
 */
public class HljThirdPush {

    /**
     * The client id this device reports under (kept once made), "" before the first report.
     */
    public static String getClientId(Context context) {
        return SPUtils.getString(context, "hlj_clientid", "");
    }

    /**
     * The single-push app id from the manifest; null when the app has none.
     */
    public static String getSignalAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("SIGNAL_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * MD5 of the fields as "key=value" joined by "&", in the map's order.
     */
    public static String getSignValue(Map<String, Object> args) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : args.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
        }
        return CommonUtil.getMD5(builder.toString());
    }
}
