/*
 * Registers five video routes with the router's route table: init() from IRouterMapAPT forwards to
 * the static addRoute(), which passes one RouteItem per path to RouteMapKt.addRouteItem. One path
 * targets a fragment and four target activities; the ROUTERMAP0 constant lists the same five paths
 * as JSON.
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * 这是 TheRouter 的 APT 核心文件，它将 @Route 中的注解内容合并到这里
 * 可直接调用此类的接口 IRouterMapAPT 手动获取这份路由表
 */
public class RouterMap__TheRouter__369414259 implements IRouterMapAPT {

    @Override
    public void init() {
        addRoute();
    }

    public static final String TAG = "Created by jdoe, and APT Version is 1.3.2.";
    public static final String THEROUTER_APT_VERSION = "1.3.2";
    public static final String COUNT = "1";
    /**
     * Five route objects with path, className, action, description and empty params, in the same
     * path order as addRoute().
     */
    public static final String ROUTERMAP0 = "[{\"path\":\"/video/tiktokFragment\",\"className\":\"com.sctv.media.video.ui.fragment.TikTokFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/video/tiktokDetail\",\"className\":\"com.sctv.media.video.ui.activity.VideoDetailTikTokActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/video/detail\",\"className\":\"com.sctv.media.video.ui.activity.VideoDetailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/video/ad\",\"className\":\"com.sctv.media.video.ui.activity.VideoAdActivity\",\"action\":\"\",\"description\":\"短视频广告\",\"params\":{}},{\"path\":\"/video/tiktokActivity\",\"className\":\"com.sctv.media.video.ui.activity.TikTokActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    public static void addRoute() {
        // Fragment target; the other four entries name activity classes.
        RouteMapKt.addRouteItem(new RouteItem("/video/tiktokFragment", "com.welmenia.media.video.ui.fragment.TikTokFragment", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/video/tiktokDetail", "com.welmenia.media.video.ui.activity.VideoDetailTikTokActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/video/detail", "com.welmenia.media.video.ui.activity.VideoDetailActivity", "", ""));
        // Only entry in this table with a non-empty description; the action is empty in all five.
        RouteMapKt.addRouteItem(new RouteItem("/video/ad", "com.welmenia.media.video.ui.activity.VideoAdActivity", "", "短视频广告"));
        RouteMapKt.addRouteItem(new RouteItem("/video/tiktokActivity", "com.welmenia.media.video.ui.activity.TikTokActivity", "", ""));
    }
}
