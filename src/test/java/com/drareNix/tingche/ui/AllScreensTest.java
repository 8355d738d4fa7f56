/*
 * Opens every activity the installed package declares and checks that each reaches RESUMED and is
 * not finishing. setUp logs in, brings the app to its home screen, disables one SDK-sandbox flag
 * and fills the callers map. The test then builds each screen's intent with that screen's extras
 * from the map. Failures are collected per screen instead of stopping the run, and every opened
 * screen is paused, stopped and destroyed before the next one, so a single assertion at the end
 * reports all of them.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.ComplaintAdviceBean;
import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.mode.bean.DepositRecordModel;
import com.drareNix.tingche.mode.bean.Invoice;
import com.drareNix.tingche.mode.bean.MapBournBean;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.mode.bean.MyParking;
import com.drareNix.tingche.mode.bean.OrderBean;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.mode.bean.ParkdetailsBean;
import com.drareNix.tingche.mode.bean.SubscribeBean;
import com.drareNix.tingche.mode.bean.UpgradeBean;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.payment.data.bean.OrderContentBean;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.HomeApi;
import backend.State;

import static com.drareNix.tingche.TestBackend.app;
import static org.junit.Assert.assertEquals;

/**
 * Every activity the manifest declares opens as its callers open it (the extras they give, in
 * the table below; none for the rest) and reaches RESUMED without crashing, with a user logged in
 * and the server up.
 */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest extends TestBackend.Case {

    /** By screen, what its callers put in the intent (objects go to IntentObjectPool just before it opens). */
    private final Map<String, List<Extra>> callers = new HashMap<String, List<Extra>>();

    /**
     * Order matters: the login and home steps come before the table is built, and the table reads
     * lot data from the same server state.
     */
    @Before
    public void setUp() throws ClassNotFoundException {
        TestBackend.login(server.state().userByPhone("13800000000"));
        // the app started and the device located, as before any screen a user reaches
        TestBackend.home();
        // Activities started inside another one (LocalActivityManager, ParkOrderCenterActivity's
        // pages) go through the host's ActivityThread, whose SDK 35 code asks the package manager
        // about the SDK sandbox; the app's Android 9 has none: that check is switched off.
        Object flags = ReflectionHelpers.callConstructor(Class.forName("com.android.sdksandbox.flags.FakeFeatureFlagsImpl"));
        // The flag object is a fake whose setFlag turns this one flag off. Installing it as
        // Flags.FEATURE_FLAGS makes the framework code read the fake in place of its defaults.
        ReflectionHelpers.callInstanceMethod(flags, "setFlag", ClassParameter.from(String.class,
                "com.android.sdksandbox.flags.sandbox_activity_sdk_based_context"), ClassParameter.from(boolean.class, false));
        ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS", flags);
        // Filled once per test run, before the loop reads it.
        callersTable();
    }

    @Test
    public void everyScreenInTheManifestOpensAsItsCallersOpenIt() throws Exception {
        // The activity list comes from the package manager's view of the app's own package, so
        // every declared activity is covered without keeping a list here.
        ActivityInfo[] screens = app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<String>();
        for (ActivityInfo screen : screens) {
            // asSubclass sits outside the try, so a declared name that is not an Activity ends the
            // whole test instead of being added to the failures.
            Class<? extends Activity> type = Class.forName(screen.name).asSubclass(Activity.class);
            Intent intent = new Intent(app(), type);
            // Screens missing from the table open with a bare intent, as their callers open them.
            if (callers.containsKey(screen.name)) {
                for (Extra extra : callers.get(screen.name)) {
                    extra.put(intent);
                }
            }
            ActivityController<? extends Activity> controller = null;
            try {
                // setup() takes the screen through create, start, postCreate, resume and visible.
                controller = Robolectric.buildActivity(type, intent).setup();
                // Runs queued work for a while, so requests to the fake server and posted
                // callbacks finish before the stage is checked.
                TestBackend.idle(1500);
                Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(controller.get());
                // A screen that calls finish() during start-up counts as a failure even if it did
                // reach RESUMED.
                if (stage != Stage.RESUMED || controller.get().isFinishing()) {
                    failed.add(screen.name + ": " + stage + (controller.get().isFinishing() ? ", finishing" : ""));
                }
            } catch (Throwable e) {
                // Any throwable, including errors, is recorded with the screen's name, and the
                // loop goes on to the next screen.
                failed.add(screen.name + ": " + e);
                e.printStackTrace();
            } finally {
                if (controller != null) {
                    try {
                        // Closing runs in finally, even after a failure, so one screen does not
                        // stay open while the next one starts. A crash while closing is reported
                        // on its own line.
                        controller.pause().stop().destroy();
                    } catch (Throwable e) {
                        failed.add(screen.name + " closing: " + e);
                    }
                }
            }
        }
        // Comparing against an empty string makes the failure message list every failing screen,
        // one per line.
        assertEquals("", String.join("\n", failed));
    }

    /** The extras each screen's callers give it (see the callers named). */
    private void callersTable() {
        State state = server.state();
        String image = server.baseUrl() + "/images/banner1.png";
        // The lot is built from the server's own JSON for HZ101, so the screens that get it
        // request a lot the server knows.
        MapPark park = bean(HomeApi.mapPark(state, state.lot("HZ101")).toString(), MapPark.class);
        // Beans are parsed from JSON with the app's Gson helper, the same way the app builds them
        // from server replies.
        RecoCenterModel order = bean("{\"id\":\"1\",\"platenumber\":\"浙A12345\",\"accid\":\"TC1\",\"payStatus\":\"1\","
                + "\"beginTime\":\"2026-12-17 08:00:00\",\"endTime\":\"2026-12-17 10:00:00\",\"tlsc\":\"120\",\"payment\":\"16\","
                + "\"transdate\":\"2026-12-17 10:00:00\",\"cname\":\"湖滨公共停车场\",\"address\":\"平海路50号\",\"ckid\":\"HZ002\"}",
                RecoCenterModel.class);
        VehicleBean vehicle = bean("{\"platenumber\":\"浙A12345\",\"time\":\"2026-12-17 08:00:00\",\"addr\":\"湖滨公共停车场\","
                + "\"payment\":\"16\",\"sc\":\"120\",\"ckid\":\"HZ002\",\"accid\":\"TC1\",\"code\":\"012\"}", VehicleBean.class);
        BankCard card = bean("{\"bankcard\":\"6222021234567890123\",\"bankName\":\"工商银行\",\"realname\":\"管理员\","
                + "\"accountbank\":\"杭州分行\"}", BankCard.class);
        MyParking myParking = bean("{\"id\":1,\"shareid\":\"2\",\"ckid\":\"HZ101\",\"villagename\":\"环西新村小区\","
                + "\"parkingNumber\":\"003\",\"street\":\"环城西路40号\",\"time\":\"2026-12-17 08:00:00\",\"state\":\"1\",\"tczt\":\"0\"}",
                MyParking.class);
        MapBournBean bourn = new MapBournBean();
        // MapBournBean takes the two PoiItems as JSON strings, so they are serialized first.
        bourn.setCurrentPoiItem(GsonUtils.getInstance().getBeantoJson(new PoiItem("", new LatLonPoint(30.2635, 120.157), "我的位置", "")));
        bourn.setTargetPoiItem(GsonUtils.getInstance().getBeantoJson(new PoiItem("B1", new LatLonPoint(30.2718, 120.1632), "武林广场", "武林广场1号")));
        // Only this bean's file path is used, as the image URL for WeiboImgWatchActivity.
        MediaRes photo = new MediaRes();
        photo.setType(0);
        photo.setFilePath(image);

        // depositlibrary: BankListAdapter, DepositActivity, DepositRecordFragment, MonthlyPaymentActivity
        with("depositlibrary.DepositActivity", parcel("bankCard", card));
        with("depositlibrary.DepositSuccessActivity", parcel("bankCard", card), text("price", "100.00"));
        with("depositlibrary.DepositRecordDetainActivity", parcel("depositRecord", bean("{\"money\":\"100\","
                + "\"bankcard\":\"6222021234567890123\",\"createTime\":\"2026-12-17 08:00:00\",\"status\":\"0\"}", DepositRecordModel.class)));
        with("depositlibrary.MonthlySuccessActivity", text("plateNumber", "浙A12345"), text("start_time", "2026-12-18"),
                text("duration", "1个月"), text("price", "300"));
        // payment: QuickPaymentActivity, HomeActivity, VehicleDetailsActivity
        with("payment.ui.activity.VehicleDetailsActivity", parcel("vehicleBean", vehicle));
        with("payment.ui.activity.ArrearageOverdusActivity", parcel("vehicleBean", vehicle));
        with("payment.ui.activity.SelectCouponActivity", text("price", "16"), text("accid", "TC1"));
        with("payment.ui.activity.PaySuccessActivity", parcel("orderContent", bean("{\"id\":\"1\",\"accid\":\"TC1\","
                + "\"transdate\":\"2026-12-17 10:00:00\",\"payment\":\"16\",\"zffs\":\"Q\",\"plateNumber\":\"浙A12345\"}",
                OrderContentBean.class)));
        SubscribeBean arrears = bean("{\"cname\":\"湖滨公共停车场\",\"nonPayment\":\"16\",\"beginTime\":\"2026-12-16 08:00:00\","
                + "\"endTime\":\"2026-12-16 10:00:00\",\"tlsc\":\"120\",\"accid\":\"TC0\"}", SubscribeBean.class);
        // The list extra needs an ArrayList of Parcelable, so the single bean is wrapped in one.
        with("payment.ui.activity.SubscribeListActivity",
                intent -> intent.putParcelableArrayListExtra("subscribe", new ArrayList<Parcelable>(Arrays.asList(arrears))));
        // ui: the screens that open them
        with("ui.AMapNaviActivity", parcel("eNode", new NaviLatLng(30.2718, 120.1632)));          // RoutePlanNaviUtils
        with("ui.AboutActivity", text("loadUrl", server.baseUrl() + "/omcs/page/about.html"));   // SettingActivity
        with("ui.BindParkActivity", parcel("carBean", bean("{\"id\":\"1\",\"plate_number\":\"浙A12345\"}", CarBean.class)),
                number("model", 1));                                                              // MyVehicleActivity
        with("ui.BindPlateActivity", parcel("carBean", bean("{\"id\":\"1\",\"plate_number\":\"浙A12345\"}", CarBean.class)));
        with("ui.BindPhoneActivity", text("hyid", "10000001"), number("loginType", 3), text("userId", "wx-openid"));
        with("ui.BusinessWebActivity", text("loadUrl", server.baseUrl() + "/omcs/page/userService.html"), text("title", "用户服务协议"));
        with("ui.ComplaintAdviceActivity", parcel("orderCenter", order));                          // OrderDetailsActivity
        with("ui.ComplaintAdviceDetailActivity", parcel("adviceBean", bean("{\"tsid\":\"1\",\"cname\":\"湖滨公共停车场\","
                + "\"time\":\"2026-12-17 10:00:00\",\"reason\":\"出口排队太久\"}", ComplaintAdviceBean.class)));
        with("ui.ComplaintDetailActivity", parcel("complaintBean", bean("{\"plate_number\":\"浙A12345\",\"status\":\"0\","
                + "\"createtime\":\"2026-12-17 10:00:00\",\"content\":\"不是我的车\"}", ComplaintBean.class)));
        with("ui.DivideBournActivity", object("bournBean", bourn));                                // NavigationActivity
        with("ui.RouteDivideActivity", object("mapbourn", bourn));
        with("ui.ForgetPswdActivity", number("modifyType", 1));
        with("ui.InvoiceDetailsActivity", text("ids", "1"), text("invoiceId", "TC1"), text("invoicePrice", "16"));
        with("ui.InvoiceHisDetailActivity", parcel("invoice", bean("{\"id\":\"1\",\"title\":\"个人\",\"payment\":\"16\","
                + "\"state\":\"0\",\"time\":\"2026-12-17 10:00:00\"}", Invoice.class)));
        with("ui.ModifyAutographActivity", text("nickname", "管理员"));                             // MyInfoActivity
        with("ui.ModifyEmailActivity", text("email", "admin@parking.example"));
        with("ui.MyParkingDetailsActivity", object("myParking", myParking));                       // MyParkingActivity
        with("ui.ReleaseParkingActivity", object("myParking", myParking));                         // MyParkingDetailsActivity
        with("ui.OrderCommentActivity", object("record", bean("{\"goodsId\":\"G1\",\"goodsUnitId\":\"U1\"}",
                OrderBean.TransactionRecord.class)));
        with("ui.ParkOrderDetailsActivity", object("parkdetailsBean", bean("{\"cname\":\"环西新村小区\",\"parkingNumber\":\"003\"}",
                ParkdetailsBean.class)));
        // These four screens take the same lot under the same key, so one loop registers them all.
        for (String screen : new String[]{"ui.ParkingContentActivity", "ui.ParkingDetailsActivity", "ui.RouteActivity",
                "ui.SearchResultActivity"}) {
            with(screen, object("mapPark", park));                                                 // the lot lists, MainActivity
        }
        with("ui.ReserveParkActivity", object("mapPark", park), object("parkLogBean", bean("{\"ckid\":\"HZ101\",\"code\":\"003\","
                + "\"flag\":\"1\",\"codeType\":\"8\"}", ParkLogBean.class)));                         // ParkingDetailsActivity
        with("ui.ParkingEvaluateActivity", parcel("orderCenter", order));                          // OrderDetailsActivity
        with("ui.ParkingReportDetainActivity", text("model", "2"), parcel("mapPark", park), text("hyid", "10000001"));
        with("ui.PhotoListActivity", text("selectType", ShowPhotoImageActivity.SELECT_TYPE_COMMODITY_PLAN));  // SelectPhotoWindow
        with("ui.PreViewPhotoImageActivity", object("preViewPic", new ArrayList<String>(Arrays.asList(image))));
        with("ui.ShowPhotoImageActivity", intent -> intent.putStringArrayListExtra("data", new ArrayList<String>(Arrays.asList(image))),  // PhotoListActivity
                text("listType", ShowPhotoImageActivity.SELECT_TYPE_NINE));
        with("ui.RegisterActivity2", text("phone", "13900000199"));
        with("ui.ShareParkingActivity", number("type", 1), text("keywords", "加油站"));                // CarOwnerServiceActivity
        with("ui.ShowActivityImageWatchActivity", object("watchImageURL", new ArrayList<String>(Arrays.asList(image))),
                number("maxImageNum", 1), number("openImage", 0));                                 // MyParkingDetailsActivity
        with("ui.ShowImageDetailActivity", number("position", 0),                                  // BaseActivity.showImageDetail
                intent -> intent.putExtra("imagelist", new ArrayList<String>(Arrays.asList(image))));
        with("ui.UpgradeActivity", parcel("upgrade", bean("{\"version\":45,\"versionName\":\"2.2.16\",\"downloadUrl\":\""
                + server.baseUrl() + "/download/tingche-2.2.16.apk\",\"upType\":2,\"upNetwork\":0,\"fileSize\":1024}", UpgradeBean.class)));
        with("ui.WatchBigImageActivity", text("imageUrl", image));                                  // UserInfoActivity
        with("ui.WebParkingWitActivity", text("loadUrl", server.baseUrl() + "/omcs/page/help.html"), text("title", "帮助中心"));
        with("ui.WeiboImgWatchActivity", text("imageUrl", photo.getFilePath()));                   // the photo grids
        with("yijian.ui.OrderDetailsActivity", parcel("centerModel", order));                      // RecommendedFragment
    }

    /**
     * Adds one of a screen's extras to its intent; the test applies each of them just before the
     * screen is built.
     */
    private interface Extra {
        void put(Intent intent);
    }

    private void with(String screen, Extra... extras) {
        // put replaces, so a second call for the same screen would drop the extras of the first.
        callers.put("com.drareNix.tingche." + screen, Arrays.asList(extras));
    }

    private static Extra text(String key, String value) {
        // Picks the String overload of putExtra.
        return intent -> intent.putExtra(key, value);
    }

    private static Extra number(String key, int value) {
        // Picks the int overload, so the screen must read this key as an int.
        return intent -> intent.putExtra(key, value);
    }

    /**
     * Goes through a Bundle and putExtras, which merges the bundle into the intent's existing
     * extras.
     */
    private static Extra parcel(String key, Parcelable value) {
        return intent -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable(key, value);
            intent.putExtras(bundle);
        };
    }

    private static Extra object(String key, Object value) {
        // For values that are not parcelable; IntentObjectPool keys them to this intent.
        return intent -> IntentObjectPool.putObjectExtra(intent, key, value);
    }

    @SuppressWarnings("unchecked")
    private static <T> T bean(String json, Class<T> type) {
        // The cast is unchecked: a reply of another type would only fail where the value is used
        // as T.
        return (T) GsonUtils.getInstance().parseGetObjResult(json, type);
    }
}
