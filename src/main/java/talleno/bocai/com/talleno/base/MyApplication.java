/*
 * Application singleton. onCreate starts ShareSDK and Bugly crash reporting, sets the AES256Utils
 * key, opens the private "userDataSp" preferences, stores itself for getInstance and creates a
 * LockPatternUtils. getInstance returns null until onCreate has run. It gives typed reads and
 * writes over that preferences file, a snapshot of eight user fields, and a list of registered
 * activities that finishActivity and exit close.
 */
package talleno.bocai.com.talleno.base;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import cn.fennoto.encryption.AES256Utils;
import cn.sharesdk.framework.ShareSDK;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import talleno.bocai.com.talleno.View.LockPatternUtils;

public class MyApplication extends Application {

    /**
     * Filled by BaseActivity.onCreate through addActivity. Activities stay referenced here until
     * finishActivity removes them.
     */
    private List<Activity> mList = new LinkedList<Activity>();
    private LockPatternUtils mLockPatternUtils;
    private static MyApplication mInstance = null;
    private SharedPreferences userDataSp;

    public static MyApplication getInstance() {
    	    return mInstance;
    	}

    @Override
    public void onCreate() {
        super.onCreate();
        ShareSDK.initSDK(this);
        //初始化第三方SDK
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //初始化加密KEY
        AES256Utils.KEY = "YOUR_AES_KEY";
        //创建userDataSp
        userDataSp = this.getSharedPreferences("userDataSp", MODE_PRIVATE);
        mInstance = this;
        mLockPatternUtils = new LockPatternUtils(this);
    }

    //获取手势密码
    public LockPatternUtils getLockPatternUtils() {
        return mLockPatternUtils;
    }

    //获取userDataSp
    public Map<String, String> getUserData() {
        // A new map on each call. Any key never written maps to null.
        Map<String, String> userDataMap = new HashMap<>();
        userDataMap.put("yijifuUserId", userDataSp.getString("yijifuUserId", null));
        userDataMap.put("tradeNo", userDataSp.getString("tradeNo", null));
        userDataMap.put("userid", userDataSp.getString("userid", null));
        userDataMap.put("pwd", userDataSp.getString("pwd", null));
        userDataMap.put("tel", userDataSp.getString("tel", null));
        userDataMap.put("sfz", userDataSp.getString("sfz", null));
        userDataMap.put("bankNo", userDataSp.getString("bankNo", null));
        userDataMap.put("bankName", userDataSp.getString("bankName", null));
        return userDataMap;
    }

    /**
     * 写入到userData
     */
    public MyApplication put(String key, Object object) {
        // The runtime type of object picks the editor method, so put("count", 3) stores an int.
        // Other non-null types are stored as their toString(). apply() writes asynchronously, and
        // returning this allows chained calls that each apply on their own.
        SharedPreferences.Editor editor = userDataSp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
        return this;
    }

    /**
     * 获取userData中的数据
     */
    @NonNull
    public Object get(String key, Object defaultObject) {
        // The type of defaultObject picks the getter, so it must match the type the key was
        // written with. For example, get("userid", "") returns a String. A null or other-typed
        // default returns null.
        if (defaultObject instanceof String) {
            return userDataSp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return userDataSp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return userDataSp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return userDataSp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return userDataSp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    public void finishActivity(Activity mActivity) {
        // The activity is finished only when the list is non-empty and the argument is non-null.
        // It is finished first and then dropped from the list.
        if (null != mList && mList.size() > 0) {
            if (mActivity != null) {
                mActivity.finish();
                mList.remove(mActivity);
            }
        }

    }

    //添加Activity到容器中
    public void addActivity(Activity activity) {

        mList.add(activity);
    }

    //遍历所有Activity并finish
    public void exit() {
        if (null != mList) {
            // Finishes every registered activity. System.exit(0) sits in finally, so the process
            // ends even if one finish throws.
            try {
                for (Activity activity : mList) {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                System.exit(0);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // System.gc() only asks the runtime for a collection.
        System.gc();
    }
}
