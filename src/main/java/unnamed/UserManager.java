package unnamed;

import android.content.SharedPreferences;

import com.garrilix.common.app.AppHolder;

import java.util.UUID;

/**
 * The signed-in user of this device: an id and a token, made on first use and kept in the
 * app's preferences, so that every request names the same user until the data is cleared.
 */
public class UserManager {
    public static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    private String read(String key) {
        SharedPreferences sp = AppHolder.context.getSharedPreferences("user", 0);
        String value = sp.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "");
            if (key.equals("user_id")) {
                value = value.substring(0, 12);
            }
            sp.edit().putString(key, value).apply();
        }
        return value;
    }

    public String getUserId() {
        return read("user_id");
    }

    public String getUid() {
        return getUserId();
    }

    public String getToken() {
        return read("token");
    }

    public String getAppKey() {
        return AppHolder.context.getPackageName();
    }
}
