/*
 * Records user actions into a single list persisted in Hawk under actionKey, such as shares,
 * events, scene changes and timed page visits. Each record starts in newBaseBean, which stamps the
 * time, site, user phone, device and network. saveAction then appends it to the stored list. Page
 * timing needs onPageStart before logPageVisit for the same page name. The alias methods at the
 * end only forward to these.
 */
package com.elledor.webtv.commonlib.utils.action;

import android.app.Activity;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.service.UserService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActionLogUtils
{
    /**
     * Filled by ARouter in the constructor; every record reads the user phone through it.
     */
    @Autowired(name = "/user/userInfo")
    public UserService userService;
    /**
     * Name and start time of the page last passed to onPageStart; logPageVisit checks against
     * both.
     */
    private String currentPage;
    private SimpleDateFormat dateFormat;
    private String scene;
    /**
     * Built eagerly, so the constructor and its ARouter injection run when the class first loads;
     * ARouter has to be set up by then.
     */
    private static ActionLogUtils instance = new ActionLogUtils();
    private long pageStartTime;
    public static String deviceId;
    /**
     * Hawk key under which the whole action list is stored; changing it leaves earlier records
     * under the old key.
     */
    public static String actionKey = "ACTION_KEY";
    /**
     * A value of 1 is recorded as WIFI and 0 as 4G; any other value leaves the network state
     * unset.
     */
    public static int networkType;

    private ActionLogUtils()
    {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ARouter.getInstance().inject(this);
    }

    /**
     * Builds a record with the fields shared by all actions; callers then add the fields specific
     * to their action.
     */
    private ActionLogBean newBaseBean()
    {
        ActionLogBean bean = new ActionLogBean();
        bean.setStartTime(dateFormat.format(new Date()));
        bean.setSiteId(CommonUtils.getInstance().getSiteId());
        bean.setUserName(getUserPhone());
        bean.setSystemVersion(getSystemVersion());
        bean.setPhoneBrand(getBrand() + " " + getModel());
        bean.setPhoneType("Android");
        bean.setDeviceId(deviceId);
        if (networkType == 1)
        {
            bean.setNetWorkState("WIFI");

        } else if (networkType == 0)
        {
            bean.setNetWorkState("4G");
        }
        return bean;
    }

    public static ActionLogUtils getInstance()
    {
        return instance;
    }

    /**
     * Removes the whole stored list; does nothing when no list is stored.
     */
    public void clearActions()
    {
        if (Hawk.contains(actionKey))
        {
            Hawk.delete(actionKey);
        }
    }

    public void logShare(String title, String type, String proId)
    {
        ActionLogBean bean = newBaseBean();
        bean.setAction("share");
        bean.setTitle(title);
        bean.setProId(proId);
        bean.setType(type);
        saveAction(bean);
    }

    /**
     * Returns null, not an empty list, when nothing has been logged since the last clear.
     */
    public List<ActionLogBean> getActions()
    {
        if (Hawk.contains(actionKey))
        {
            return Hawk.get(actionKey);
        }
        return null;
    }

    public String getBrand()
    {
        return Build.BRAND;
    }

    public String getModel()
    {
        return Build.MODEL;
    }

    public String getSystemVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public String getUserPhone()
    {
        return userService.getUserPhone();
    }

    public void logAction(String action)
    {
        ActionLogBean bean = newBaseBean();
        bean.setAction(action);
        saveAction(bean);
    }

    public void logSceneChange(String action, String nowScene, String toScene)
    {
        // 动作记录 离开场景A到进入场景B
        ActionLogBean bean = newBaseBean();
        bean.setAction(action);
        bean.setNowScene(nowScene);
        bean.setToScene(toScene);
        saveAction(bean);
    }

    /**
     * Logs only when pageName matches the last started page and the elapsed time is over 1 s and
     * under 2 min. For example, a start at t and a pause at t+5000 ms records 5000. A pause at
     * t+500 ms or at t+130000 ms records nothing. The start is not reset, so a second pause for
     * the same page measures from the same start.
     */
    public void logPageVisit(Activity activity, String pageName)
    {
        long now = System.currentTimeMillis();
        if (pageName.equals(currentPage) && now - pageStartTime > 1000 && now - pageStartTime < 2 * 60 * 1000)
        {
            ActionLogBean bean = newBaseBean();
            bean.setNowScene(pageName);
            bean.setAction("visitPage");
            // The 2-minute bound keeps the value well inside int range for this cast.
            int time = (int) (now - pageStartTime);
            bean.setDuration(time);
            saveAction(bean);
        }
    }

    public void onPageStart(Activity activity, String pageName)
    {
        pageStartTime = System.currentTimeMillis();
        currentPage = pageName;
    }

    /**
     * Each call loads every stored record, appends one and rewrites the whole list, so the cost
     * grows with the list length.
     */
    public void saveAction(ActionLogBean bean)
    {
        List<ActionLogBean> list;
        if (Hawk.contains(actionKey))
        {
            list = Hawk.get(actionKey);
        } else
        {
            list = new ArrayList<>();
        }
        list.add(bean);
        Hawk.put(actionKey, list);
    }

    // ---- 各模块调用时使用的其他名字 ----

    public void logEvent(String action)
    {
        logAction(action);
    }

    public void onEvent(String action)
    {
        logAction(action);
    }

    public void logEvent(String action, String nowScene, String toScene)
    {
        logSceneChange(action, nowScene, toScene);
    }

    public void onEvent(String action, String nowScene, String toScene)
    {
        logSceneChange(action, nowScene, toScene);
    }

    public void logAction(String action, String nowScene, String toScene)
    {
        logSceneChange(action, nowScene, toScene);
    }

    public void logFlowScene(String action, String nowScene, String toScene)
    {
        logSceneChange(action, nowScene, toScene);
    }

    public void recordAction(String action, String nowScene, String toScene)
    {
        logSceneChange(action, nowScene, toScene);
    }

    /**
     * The resume aliases here start page timing, and the pause and end aliases below try to log
     * the visit; a page must be resumed under the same name before it is paused.
     */
    public void onResume(Activity activity, String pageName)
    {
        onPageStart(activity, pageName);
    }

    public void onPageResume(Activity activity, String pageName)
    {
        onPageStart(activity, pageName);
    }

    public void logResume(Activity activity, String pageName)
    {
        onPageStart(activity, pageName);
    }

    public void onPause(Activity activity, String pageName)
    {
        logPageVisit(activity, pageName);
    }

    public void onPagePause(Activity activity, String pageName)
    {
        logPageVisit(activity, pageName);
    }

    public void onPageEnd(Activity activity, String pageName)
    {
        logPageVisit(activity, pageName);
    }

    public void logPause(Activity activity, String pageName)
    {
        logPageVisit(activity, pageName);
    }
}
