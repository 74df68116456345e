/*
 * Handles ARouter navigations whose path has no registered target by running a few known paths
 * directly; any other path gets an upgrade dialog. Each case reads its arguments through helpers
 * that look first in the postcard extras and then in the URI query string. The support case stops
 * early when the login and bind check fails, and the payment case stops when the context is not an
 * activity. The payment case also falls back to a built-in pay agent list when none arrive.
 */
package com.dratenia.cardmaster.router.degrade;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratenia.cardmaster.models.config.ApolloConfig;
import com.dratenia.cardmaster.utils.ApolloConfigUtil;
import com.dratenia.cardmaster.utils.BannerUtil;
import com.dratenia.cardmaster.utils.CardMasterSupportUtil;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljpaymentlibrary.PayConfig;
import com.dratenia.hljsharelibrary.utils.JumpMinProgramUtil;

import java.util.List;

import org.json.JSONObject;

@Route(path = "/hlj/degrade_service")
public class DegradeServiceImpl implements DegradeService {

    @Override
    public void onLost(Context context, Postcard postcard) {
        String path = postcard.getPath();
        switch (path) {
            case "/app/go_to_support":
                //客服
                if (!AuthUtil.loginBindCheck(context)) {
                    return;
                }
                // A kind of 0, including a missing one, becomes 8 before reaching goToSupport. For
                // example, 0 gives 8 and 3 stays 3.
                int kind = getIntValue(postcard, "kind", 0);
                CardMasterSupportUtil.goToSupport(context, kind == 0 ? 8 : kind);
                break;
            case "/app/poster_banner_jump":
                //轮播跳转
                Poster poster = new Poster();
                long targetId = getLongValue(postcard, "target_id", 0L);
                int type = getIntValue(postcard, "target_type", 0);
                String url = CommonUtil.getSplitStringValue(postcard, "target_url");
                long id = getLongValue(postcard, "id", 0L);
                String site = getStringValue(postcard, "site");
                String title = getStringValue(postcard, "title");
                String route = CommonUtil.getSplitStringValue(postcard, "route");
                poster.setTargetId(targetId);
                poster.setTargetType(type);
                poster.setUrl(url);
                poster.setId(id);
                poster.setSite(site);
                poster.setTitle(title);
                poster.setRoute(route);
                BannerUtil.bannerJump(context, poster, null);
                break;
            case "/app/toast_route":
                //吐司提示
                String msg = getStringValue(postcard, "msg");
                // An empty or missing msg shows nothing.
                if (!CommonUtil.isEmpty(msg)) {
                    ToastUtil.showToast(context, msg, Toast.LENGTH_SHORT);
                }
                break;
            case "/app/small_program_jump":
                //小程序跳转
                String userName = getStringValue(postcard, "userName");
                String jumpPath = getStringValue(postcard, "path");
                int miniProgramType = getIntValue(postcard, "type", 0);
                // Without a userName, no jump happens. path is passed as found, and type defaults
                // to 0.
                if (!CommonUtil.isEmpty(userName)) {
                    JumpMinProgramUtil miniProgramJumpUtil = new JumpMinProgramUtil(context,
                            userName,
                            jumpPath,
                            miniProgramType);
                    miniProgramJumpUtil.jump();
                }
                break;
            case "/app/payment_activity_config_jump":
                //支付跳转
                if (!(context instanceof Activity)) {
                    return;
                }
                double price = getDoubleValue(postcard, "price", 0.0);
                String payPath = getStringValue(postcard, "pay_path");
                String payPramsStr = getStringValue(postcard, "pay_params");
                JSONObject payParams = null;
                // A missing or invalid pay_params value becomes an empty JSONObject, so payment
                // still goes ahead without extra params.
                try {
                    payParams = new JSONObject(payPramsStr);
                } catch (Exception e) {
                    payParams = new JSONObject();
                    e.printStackTrace();
                }
                List<String> payTypes = null;
                ApolloConfig apolloConfig = ApolloConfigUtil.INSTANCE.getApolloConfig(context);
                String payAgentsStr = getStringValue(postcard, "pay_agents");
                List<String> payAgents = null;
                // Gson returns null for a null string and throws JsonSyntaxException for malformed
                // JSON. Either way payAgents stays null, which triggers the fallback below.
                try {
                    payAgents = GsonUtil.getGsonInstance()
                            .fromJson(payAgentsStr, new TypeToken<List<String>>() {}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A missing or empty agent list falls back to ApolloConfig's fixed list.
                if (CommonUtil.isCollectionEmpty(payAgents)) {
                    payAgents = ApolloConfig.getPayAgents();
                }
                // Without a pay_path, nothing is paid.
                if (!TextUtils.isEmpty(payPath)) {
                    new PayConfig.Builder((Activity) context).params(payParams)
                            .path(payPath)
                            .price(price)
                            .payAgents(apolloConfig != null ? apolloConfig.getPayTypes() : payTypes,
                                    payAgents)
                            .build()
                            .pay();
                }
                break;
            default:
                // Every path not matched above ends here, telling the user this version lacks the
                // feature and asking them to upgrade.
                DialogUtil.showAppUpgradeTipDialog(context, "当前应用版本不支持该功能，请升级新版本再试");
                break;
        }
    }

    /**
     * Reads the extras first; a 0 there, which includes a missing key, leads to a lookup in the
     * URI query. For example, no extra plus target_id=42 in the query gives 42. A missing or
     * non-numeric query value throws, and the catch keeps the 0 already assigned.
     */
    private long getLongValue(Postcard postcard, String key, long defaultValue) {
        long value = defaultValue;
        try {
            value = postcard.getExtras()
                    .getLong(key, 0);
            if (value == 0 && postcard.getUri() != null) value = Long.valueOf(postcard.getUri()
                    .getQueryParameter(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same lookup order for ints. For example, kind absent from the extras with kind=5 in the
     * query gives 5.
     */
    private int getIntValue(Postcard postcard, String key, int defaultValue) {
        int value = defaultValue;
        try {
            value = postcard.getExtras()
                    .getInt(key, 0);
            if (value == 0 && postcard.getUri() != null) {
                value = Integer.valueOf(postcard.getUri()
                        .getQueryParameter(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Only null leads to the URI lookup, so a value present in the extras always wins over the
     * query. The result is null when the key is in neither place.
     */
    private String getStringValue(Postcard postcard, String key) {
        String value = null;
        try {
            value = postcard.getExtras()
                    .getString(key);
            if (value == null && postcard.getUri() != null) {
                value = postcard.getUri()
                        .getQueryParameter(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same order for doubles. For example, price=12.5 in the query gives 12.5 when the extras hold
     * 0.
     */
    private double getDoubleValue(Postcard postcard, String key, double defaultValue) {
        double value = defaultValue;
        try {
            value = postcard.getExtras()
                    .getDouble(key, 0);
            if (value == 0 && postcard.getUri() != null) {
                value = Double.valueOf(postcard.getUri()
                        .getQueryParameter(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public void init(Context context) {

    }
}
