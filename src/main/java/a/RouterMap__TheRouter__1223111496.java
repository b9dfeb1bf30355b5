/*
 * Registers eleven page routes of the mall module with the router's route table by passing one
 * RouteItem per path to RouteMapKt.addRouteItem. The router reaches them through init() from the
 * IRouterMapAPT interface, which only forwards to the static addRoute(), so the same table can
 * also be loaded without an instance. The string constants beside it describe the same paths as
 * text.
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * 这是 TheRouter 的 APT 核心文件，它将 @Route 中的注解内容合并到这里
 * 可直接调用此类的接口 IRouterMapAPT 手动获取这份路由表
 */
public class RouterMap__TheRouter__1223111496 implements IRouterMapAPT {

    /**
     * Interface entry point that keeps no state of its own and does all its work in addRoute(), so
     * calling it on any instance has the same effect.
     */
    @Override
    public void init() {
        addRoute();
    }

    public static final String TAG = "Created by jdoe, and APT Version is 1.3.2.";
    public static final String THEROUTER_APT_VERSION = "1.3.2";
    /**
     * Set to "1", which matches the single ROUTERMAP0 constant below that holds the JSON form of
     * this table.
     */
    public static final String COUNT = "1";
    /**
     * JSON array with one object per route, each carrying path, className, action, description and
     * an empty params object, listed in the same path order as the calls in addRoute().
     */
    public static final String ROUTERMAP0 = "[{\"path\":\"/mall/signIn\",\"className\":\"com.sctv.media.mall.ui.activity.SignInActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/mall/payResult\",\"className\":\"com.sctv.media.mall.ui.activity.PayResultActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/mall/pay\",\"className\":\"com.sctv.media.mall.ui.activity.PayActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/mall/orderList\",\"className\":\"com.sctv.media.mall.ui.activity.OrderListActivity\",\"action\":\"\",\"description\":\"兑换记录\",\"params\":{}},{\"path\":\"/mall/orderDetail\",\"className\":\"com.sctv.media.mall.ui.activity.MallOrderDetailActivity\",\"action\":\"\",\"description\":\"积分商城订单详情\",\"params\":{}},{\"path\":\"/mall/main\",\"className\":\"com.sctv.media.mall.ui.activity.MallMainActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/mall/integralRecord\",\"className\":\"com.sctv.media.mall.ui.activity.IntegralRecordActivity\",\"action\":\"\",\"description\":\"积分记录\",\"params\":{}},{\"path\":\"/mall/goodsDetail\",\"className\":\"com.sctv.media.mall.ui.activity.GoodsDetailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/mall/earnIntegral\",\"className\":\"com.sctv.media.mall.ui.activity.EarnIntegralActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/mall/addressManage\",\"className\":\"com.sctv.media.mall.ui.activity.AddressManageActivity\",\"action\":\"\",\"description\":\"积分商城地址列表\",\"params\":{}},{\"path\":\"/mall/address\",\"className\":\"com.sctv.media.mall.ui.activity.AddressActivity\",\"action\":\"\",\"description\":\"积分商城地址管理\",\"params\":{}}]";

    /**
     * Adds the routes in the order written; every call builds fresh RouteItem objects, so a second
     * call hands the same eleven paths to the route table again.
     */
    public static void addRoute() {
        // RouteItem arguments are path, target class name, action and description; every mall
        // entry here leaves the action as an empty string.
        RouteMapKt.addRouteItem(new RouteItem("/mall/signIn", "com.welmenia.media.mall.ui.activity.SignInActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/mall/payResult", "com.welmenia.media.mall.ui.activity.PayResultActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/mall/pay", "com.welmenia.media.mall.ui.activity.PayActivity", "", ""));
        // Example of a filled description: path /mall/orderList maps to OrderListActivity with an
        // empty action and a Chinese label as its fourth argument.
        RouteMapKt.addRouteItem(new RouteItem("/mall/orderList", "com.welmenia.media.mall.ui.activity.OrderListActivity", "", "兑换记录"));
        RouteMapKt.addRouteItem(new RouteItem("/mall/orderDetail", "com.welmenia.media.mall.ui.activity.MallOrderDetailActivity", "", "积分商城订单详情"));
        RouteMapKt.addRouteItem(new RouteItem("/mall/main", "com.welmenia.media.mall.ui.activity.MallMainActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/mall/integralRecord", "com.welmenia.media.mall.ui.activity.IntegralRecordActivity", "", "积分记录"));
        RouteMapKt.addRouteItem(new RouteItem("/mall/goodsDetail", "com.welmenia.media.mall.ui.activity.GoodsDetailActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/mall/earnIntegral", "com.welmenia.media.mall.ui.activity.EarnIntegralActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/mall/addressManage", "com.welmenia.media.mall.ui.activity.AddressManageActivity", "", "积分商城地址列表"));
        // /mall/address and /mall/addressManage are distinct paths, registered as two separate
        // entries pointing at two different activities.
        RouteMapKt.addRouteItem(new RouteItem("/mall/address", "com.welmenia.media.mall.ui.activity.AddressActivity", "", "积分商城地址管理"));
    }
}
