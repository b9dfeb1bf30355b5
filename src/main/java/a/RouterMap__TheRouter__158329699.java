/*
 * Registers the two routes of the app's main module, /app/switchTenant and /app/main, through
 * init(), which forwards to the static addRoute().
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * 这是 TheRouter 的 APT 核心文件，它将 @Route 中的注解内容合并到这里
 * 可直接调用此类的接口 IRouterMapAPT 手动获取这份路由表
 */
public class RouterMap__TheRouter__158329699 implements IRouterMapAPT {

    @Override
    public void init() {
        addRoute();
    }

    public static final String TAG = "Created by jdoe, and APT Version is 1.3.2.";
    public static final String THEROUTER_APT_VERSION = "1.3.2";
    /**
     * One JSON constant, ROUTERMAP0, holds both paths as text in registration order.
     */
    public static final String COUNT = "1";
    public static final String ROUTERMAP0 = "[{\"path\":\"/app/switchTenant\",\"className\":\"com.sctv.media.main.ui.activitys.SwitchTenantActivity\",\"action\":\"\",\"description\":\"切换租户地图页面\",\"params\":{}},{\"path\":\"/app/main\",\"className\":\"com.sctv.media.main.ui.activitys.MainActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    /**
     * Each call hands both RouteItems to RouteMapKt.addRouteItem again, with an empty action.
     */
    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem("/app/switchTenant", "com.welmenia.media.main.ui.activitys.SwitchTenantActivity", "", "切换租户地图页面"));
        RouteMapKt.addRouteItem(new RouteItem("/app/main", "com.welmenia.media.main.ui.activitys.MainActivity", "", ""));
    }
}
