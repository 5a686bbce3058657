/*
 * Resolves the ad placement IDs the app requests. Most getters return a test ID when
 * AdConfigManager's test-ad flag is set, and then the matching ID from the cached AdIdConfigBean
 * if it is non-empty. Otherwise they return a hard-coded fallback. The bean sits in a static
 * field: the static initializer restores it from a Base64 string of Java-serialized bytes stored
 * under "AD_CACHE_CONFIG", and saveConfig replaces it and writes it back in the same format.
 * isOldUser and isToolSwitchOn read SpHelper flags on every call and log them.
 */
package unnamed;

import android.text.TextUtils;

import com.garrilix.common.bean.AdIdConfigBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

/**
 * 广告代码ID工具类
 */
public class AdCodeIds {
    /**
     * Stays null when no cached config exists or restoring it fails, so every getter null-checks
     * it and its aid list before reading an ID.
     */
    private static AdIdConfigBean config;
    public static int codeC;
    public static int codeB;
    public static int codeA;
    public static String secretKey;

    static {
        // Any failure here is only printed, which leaves config null and sends every getter to its
        // fallback.
        try {
            String aesConfig = SpHelper.getString("AD_CACHE_CONFIG", "");
            if (!TextUtils.isEmpty(aesConfig)) {
                byte[] decode = Base64.getDecoder().decode(aesConfig);

                // 反序列化
                ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(decode));
                config = (AdIdConfigBean) ois.readObject();
                ois.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        secretKey = "YOUR_SECRET_KEY";

        codeA = 402623;
        codeB = 402621;
        codeC = 402622;
    }

    /**
     * 获取主广告ID
     */
    public static String getMainId() {
        // Test mode comes first, so it overrides the tool switch and the user flags.
        if (AdConfigManager.config.isUseTestAd()) return getTestBannerId();

        // Every branch below yields the same literal, so outside test mode the result never
        // changes; the two flag reads still happen and are logged.
        if (isToolSwitchOn()) {
            return "888324589";
        } else {
            if (isOldUser()) {// 老用户
                return "888324589";
            } else {// 新用户
                return "888324589";
            }
        }
    }

    /**
     * 获取广告ID
     */
    public static String getBannerId() {
        // Never consults the cached config, so only test mode changes this ID.
        if (AdConfigManager.config.isUseTestAd()) return getTestBannerId();

        return "888324589";
    }

    /**
     * 获取激励视频广告ID
     */
    public static String getRewardId() {
        if (AdConfigManager.config.isUseTestAd()) return getTestRewardId();

        // A cached reward ID is used only when config, its aid list and the ID are all present and
        // non-empty; a null or "" ID falls through to the literal.
        if (null == config || null == config.getAid_list() || TextUtils.isEmpty(config.getAid_list().getReward_id())) {
            boolean oldUser = isOldUser();
            if (oldUser) {// 老用户
                return "102362615";
            } else {// 新用户
                return "102362615";
            }
        } else {
            return config.getAid_list().getReward_id();
        }
    }

    /**
     * 是否激励视频广告ID为空
     */
    public static boolean isRewardIdEmpty() {
        // Uses the same null and empty checks as getRewardId but ignores test mode. True means
        // getRewardId would return its fallback outside test mode.
        if (null == config || null == config.getAid_list()) {
            return true;
        } else {
            return TextUtils.isEmpty(config.getAid_list().getReward_id());
        }

    }

    /**
     * 获取开屏广告ID
     */
    public static String getSplashId() {
        if (AdConfigManager.config.isUseTestAd()) return getTestSplashId();

        // The old-user flag is read, and logged, before the fallback literal is returned.
        if (null == config || null == config.getAid_list() || TextUtils.isEmpty(config.getAid_list().getSplash_id())) {
            // 获取广告ID，失败获取默认广告ID
            boolean oldUser = isOldUser();
            if (oldUser) {// 老用户
                return "102362333";
            } else {// 新用户
                return "102362333";
            }
        } else {
            return config.getAid_list().getSplash_id();
        }
    }

    /**
     * 获取开屏广告ID
     */
    public static String getSplashIdFallback() {
        // Same result as getSplashId, but the fallback path skips the old-user flag read and its
        // log line.
        if (AdConfigManager.config.isUseTestAd()) return getTestSplashId();

        if (null == config || null == config.getAid_list() || TextUtils.isEmpty(config.getAid_list().getSplash_id())) {
            // 默认广告ID
            return "102362333";
        } else {
            return config.getAid_list().getSplash_id();
        }
    }

    /**
     * 获取全屏广告ID
     */
    public static String getFullScreenId() {
        // There is no test-mode check, and the fallback is an empty string, so callers must be
        // ready to receive "".
        if (null == config || null == config.getAid_list() || TextUtils.isEmpty(config.getAid_list().getFull_screen_id())) {
            boolean oldUser = isOldUser();
            if (oldUser) {// 老用户
                return "";
            } else {// 新用户
                return "";
            }
        } else {
            return config.getAid_list().getFull_screen_id();
        }
    }

    /**
     * 获取全屏广告ID
     */
    public static String getFullScreenIdOrDefault() {
        // Same lookup as getFullScreenId, but it returns a non-empty literal when the cached ID is
        // missing.
        if (null == config || null == config.getAid_list() || TextUtils.isEmpty(config.getAid_list().getFull_screen_id())) {
            // 获取广告ID，失败获取默认广告ID
            boolean oldUser = isOldUser();
            if (oldUser) {// 老用户
                return "102362613";
            } else {// 新用户
                return "102362613";
            }
        } else {
            return config.getAid_list().getFull_screen_id();
        }
    }

    /**
     * 获取信息流广告ID
     */
    public static String getFeedId() {
        if (AdConfigManager.config.isUseTestAd()) return getTestFeedId();

        if (null == config || null == config.getAid_list() || TextUtils.isEmpty(config.getAid_list().getFeed_id())) {
            boolean oldUser = isOldUser();
            if (oldUser) {// 老用户
                return "102362515";
            } else {// 新用户
                return "102362515";
            }
        } else {
            return config.getAid_list().getFeed_id();
        }
    }

    /**
     * 获取cqp广告ID
     */
    public static String getCqpId() {
        if (AdConfigManager.config.isUseTestAd()) return getTestCqpId();

        if (null == config || null == config.getAid_list() || TextUtils.isEmpty(config.getAid_list().getCqp_id())) {
            // 获取广告ID，失败获取默认广告ID
            boolean oldUser = isOldUser();
            if (oldUser) {// 老用户
                return "102362335";
            } else {// 新用户
                return "102362335";
            }
        } else {
            return config.getAid_list().getCqp_id();
        }
    }

    /**
     * 获取cqp_hj广告ID
     */
    public static String getCqpHjId() {
        // Unlike getCqpId, this never checks test mode; the fallback literal matches getCqpId's.
        if (null == config || null == config.getAid_list() || TextUtils.isEmpty(config.getAid_list().getCqp_hj_id())) {
            // 获取广告ID，失败获取默认广告ID
            boolean oldUser = isOldUser();
            if (oldUser) {// 老用户
                return "102362335";
            } else {// 新用户
                return "102362335";
            }
        } else {
            return config.getAid_list().getCqp_hj_id();
        }
    }

    /**
     * 获取xrhl激励视频广告ID
     */
    public static String getXrhlRewardId() {
        if (AdConfigManager.config.isUseTestAd()) return getTestRewardId();

        // When no xrhl ID is cached, the lookup falls back through getRewardId: its cached reward
        // ID first, then its literal.
        if (null == config || null == config.getAid_list() || TextUtils.isEmpty(config.getAid_list().getXrhl_reward_id())) {
            // 获取广告ID，失败获取默认广告ID
            return getRewardId();
        } else {
            return config.getAid_list().getXrhl_reward_id();
        }
    }

    /**
     * 获取应用ID
     */
    public static String getAppId() {
        return "YOUR_APP_ID";
    }

    /**
     * 获取空广告ID
     */
    public static String getPlaceholderId() {
        // Both branches return "", but the flag is still read and logged on each call.
        boolean oldUser = isOldUser();
        if (oldUser) {// 老用户
            return "";
        } else {// 新用户
            return "";
        }
    }

    /**
     * 获取默认广告ID
     */
    public static String getDefaultId() {
        return getPlaceholderId();
    }

    /**
     * 获取广告ID
     */
    public static String getTestId() {
        // Outside test mode this gives the placeholder; in test mode it gives the generic test ID.
        if (!AdConfigManager.config.isUseTestAd()) return getPlaceholderId();

        return getTestGenericId();
    }

    /**
     * 是否为老用户
     */
    public static boolean isOldUser() {
        // A missing key counts as false, so a device with no stored flag is treated as a new user.
        boolean isOldUser = SpHelper.getBoolean("KEY_IS_OLD_USER", false);
        Logger.d("AdCodeIdUtils", "AdCodeUtils isOldUser = " + isOldUser);
        return isOldUser;
    }

    /**
     * 是否工具开关为开
     */
    public static boolean isToolSwitchOn() {
        // A missing key defaults to 1, so the switch counts as on until another value is stored.
        int toolSwitch = SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        Logger.d("AdCodeIdUtils", "AdCodeUtils toolSwitch = " + toolSwitch);
        return toolSwitch == 1;
    }

    /**
     * 存储广告配置
     */
    public static void saveConfig(AdIdConfigBean config) {
        // The in-memory field is updated before serializing, so a failed write still changes what
        // this process returns; the stored copy keeps its previous value. A null argument
        // serializes as null and restores as null on the next start.
        AdCodeIds.config = config;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // Throws NotSerializableException, which the catch below swallows, if the bean graph
            // is not Serializable.
            oos.writeObject(config);
            String encoded = Base64.getEncoder().encodeToString(baos.toByteArray());
            byte[] bytes = baos.toByteArray();

            SpHelper.putString("AD_CACHE_CONFIG", encoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each getTest* method returns "", which the getters above hand back unchanged whenever test
     * mode is on.
     */
    public static String getTestBannerId() {
        return "";
    }

    public static String getTestRewardId() {
        return "";
    }

    public static String getTestSplashId() {
        return "";
    }

    public static String getTestCqpId() {
        return "";
    }

    public static String getTestFeedId() {
        return "";
    }

    public static String getTestGenericId() {
        return "";
    }
}
