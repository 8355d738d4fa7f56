package com.drareNix.tingche.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.mode.bean.BusinessClass;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.mode.bean.Province;
import com.drareNix.tingche.mode.bean.StyleBean;
import com.drareNix.tingche.service.DownLoadApkService;
import com.drareNix.tingche.service.TimerService;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.view.popupwindow.PopWdClassification;
import com.drareNix.tingche.view.popupwindow.PopWdConsultation;
import com.drareNix.tingche.view.popupwindow.PopWdStyleAndMaterial;
import com.drareNix.tingche.view.popupwindow.PopWdViewPark;
import com.drareNix.tingche.view.popupwindow.TitlePopup;
import com.drareNix.tingche.view.popupwindow.UpgradeDialog;
import com.tencent.bugly.beta.AnnouncedUpgrade;
import com.tencent.bugly.beta.UpgradeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.facade.Facade;
import org.puremvc.java.patterns.mediator.Mediator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parts nothing in the app starts yet: the popups, the timer service, the upgrade prompt and its download. */
@RunWith(RobolectricTestRunner.class)
public class SparePartsTest extends TestBackend.Case {

    private HomeActivity home;

    @Before
    public void setUp() {
        home = TestBackend.startApp(HomeActivity.class);
    }

    @After
    public void tearDown() {
        AnnouncedUpgrade.withdraw();
    }

    @Test
    public void thePopupsShowTheirLayoutsWithTheirData() throws IOException {
        PopWdClassification classes = new PopWdClassification(home, Arrays.asList(
                bean("{\"categoryName\":\"洗车\"}", BusinessClass.BusinessClassificationsBean.class),
                bean("{\"categoryName\":\"保养\"}", BusinessClass.BusinessClassificationsBean.class)));
        classes.showPopWdByLocation();
        assertEquals("保养", rowText(classes, 1));

        PopWdStyleAndMaterial styles = new PopWdStyleAndMaterial(home, Arrays.asList(
                bean("{\"ffieldname\":\"皮革\"}", StyleBean.class)));
        styles.showPopWdByLocation();
        assertEquals("皮革", rowText(styles, 0));

        PopWdViewPark park = new PopWdViewPark(home, bean("{\"code\":\"003\",\"plate_number\":\"浙A12345\","
                + "\"time\":\"2026-12-17 08:00:00\"}", ParkLogBean.class));
        park.showPopWdByLocation();
        assertEquals("车位号码：003", text(park, R.id.parkLotNo));
        assertEquals("浙A12345", text(park, R.id.licenseNo));

        PopWdConsultation consult = new PopWdConsultation(home);
        consult.showPopWdByLocation();
        assertTrue(consult.isShowing());
        click(consult.getContentView().findViewById(R.id.kf));
        assertTrue(!consult.isShowing());

        Province[] provinces;
        try (Reader in = new InputStreamReader(app().getAssets().open("province_data.json"), StandardCharsets.UTF_8)) {
            provinces = GsonUtils.getGson().fromJson(in, Province[].class);
        }
        TitlePopup regions = new TitlePopup(home, Arrays.asList(provinces), 600);
        regions.show(home.findViewById(R.id.leftLinearLayout));
        assertTrue(regions.isShowing());
        ListView first = regions.getContentView().findViewById(R.id.listview1);
        assertEquals(provinces.length, first.getAdapter().getCount());
        ListView second = regions.getContentView().findViewById(R.id.listview2);
        assertEquals(provinces[0].getNode().size(), second.getAdapter().getCount());
    }

    @Test
    public void theTimerServiceTicksEveryThreeSecondsUntilItStops() {
        AtomicInteger ticks = new AtomicInteger();
        Facade.getInstance().registerMediator(new Mediator("SparePartsTest", null) {
            @Override
            public String[] listNotificationInterests() {
                return new String[]{"com.cb.notification.SEARCH_TRANSIT_SUCCESS"};
            }

            @Override
            public void handleNotification(INotification notification) {
                ticks.incrementAndGet();
            }
        });
        try {
            ServiceController<TimerService> timer = Robolectric.buildService(TimerService.class).create().startCommand(0, 1);
            waitFor("the timer's first tick", () -> ticks.get() >= 1);
            timer.destroy();
            int stopped = ticks.get();
            TestBackend.idle(20000);
            assertEquals(stopped, ticks.get());
        } finally {
            Facade.getInstance().removeMediator("SparePartsTest");
        }
    }

    @Test
    public void theUpgradePromptShowsBuglysUpgradeAndItsDownloadWritesTheApk() throws IOException {
        UpgradeInfo upgrade = new UpgradeInfo();
        upgrade.title = "新版本上线";
        upgrade.versionName = "2.2.16";
        upgrade.apkUrl = server.baseUrl() + "/download/tingche-2.2.16.apk";
        upgrade.fileSize = server.state().downloads.get("tingche-2.2.16.apk").bytes.length;
        upgrade.upgradeType = 1;
        upgrade.newFeature = "修复若干问题";
        AnnouncedUpgrade.announce(upgrade);
        UpgradeDialog prompt = new UpgradeDialog(home);
        prompt.showPopWdByLocation();
        assertEquals("版本：2.2.16", text(prompt, R.id.upgrade_code));
        assertEquals("修复若干问题", text(prompt, R.id.content));
        click(prompt.getContentView().findViewById(R.id.btn_right));

        Intent start = waitFor("the download service", () -> {
            // the services started before it (the app's start) are passed over
            for (Intent next; (next = shadowOf(app()).getNextStartedService()) != null; ) {
                if (next.getComponent().getClassName().equals(DownLoadApkService.class.getName())) {
                    return next;
                }
            }
            return null;
        });
        assertEquals(upgrade.apkUrl, start.getStringExtra("url"));
        Robolectric.buildService(DownLoadApkService.class, start).create().startCommand(0, 1);
        Intent install = waitFor("the installer", () -> shadowOf(app()).getNextStartedActivity());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(server.state().downloads.get("tingche-2.2.16.apk").bytes,
                Files.readAllBytes(new File(Config.PATH_DOWN_FILE, "tingche-2.2.16.apk").toPath()));
    }

    private static String rowText(PopupWindow popup, int position) {
        ListView list = popup.getContentView().findViewById(R.id.listview);
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T bean(String json, Class<T> type) {
        return (T) GsonUtils.getInstance().parseGetObjResult(json, type);
    }
}
