package backend;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): the backend's data, in
 * memory and shared by every domain module: users (by phone and hyid), parking lots, parking
 * records, monthly passes, banners and news, app versions, config values, SMS codes and stored
 * files. {@link #reset} goes back to the seed data files under {@code backend/} on the class path.
 * <p>
 * A module that keeps data of its own puts it in a part: a class with a constructor taking the
 * State (or none), made on first use by {@link #part} and dropped by reset. Requests are handled
 * one at a time while holding this object's lock, so parts need no locking of their own.
 */
public class State {

    /** 用户，字段同 app 的 mode.bean.User。 */
    public static class User {
        public String hyid;
        public String email;
        public String phonenum;
        public String sex;
        public String time;
        public String htlx;
        public String issupermanager;
        public String username;
        public String qqzh;
        public String wxzh;
        public String img;
        public String payPwd;
        public boolean paypwdisnull = true;
        public boolean pwdisnull = true;
        public int logintype;
        public int zfsz;
        public String zhye = "0.00";
        public List<Plate> pid = new ArrayList<Plate>();

        /** The balance zhye in yuan, 0 when it is not a number. */
        public BigDecimal balance() {
            try {
                return new BigDecimal(zhye.trim());
            } catch (RuntimeException e) {
                return BigDecimal.ZERO;
            }
        }
    }

    /** A plate in User.pid; img and frontfaceimg are the stored driving-licence photos (front, back) or null. */
    public static class Plate {
        public String plate_number;
        public String img;
        public String frontfaceimg;

        public Plate(String plateNumber) {
            this.plate_number = plateNumber;
        }
    }

    /**
     * 停车场。ctype: TC 停车场，LC 路侧泊位，XQ 小区（共享车位）。Spaces are numbered "001" to total.
     * Prices in yuan: fist_price for the first hour, price for each further hour begun, at most
     * max_price per 24 hours; the first free_time minutes are free.
     */
    public static class Lot {
        public String ckid;
        public String cname;
        public String dz;
        public String xxdz;
        public String city;
        public String area;
        public double lat;
        public double lng;
        public String ctype;
        public int total;
        public double fist_price;
        public double price;
        public double max_price;
        public int free_time;
        public String cdz;

        public List<String> codes() {
            List<String> codes = new ArrayList<String>();
            for (int i = 1; i <= total; i++) {
                codes.add(String.format("%03d", i));
            }
            return codes;
        }

        /** The fee for a stay of the given length. */
        public double price(long minutes) {
            if (minutes <= free_time) {
                return 0;
            }
            long days = minutes / (24 * 60);
            long rest = minutes % (24 * 60);
            double fee = days * max_price;
            if (rest > 0) {
                long hours = (rest + 59) / 60;
                fee += Math.min(max_price, fist_price + (hours - 1) * price);
            }
            return fee;
        }

        /** Metres from the lot to a point (haversine). */
        public double distanceTo(double latitude, double longitude) {
            double r = 6371000;
            double dLat = Math.toRadians(latitude - lat);
            double dLng = Math.toRadians(longitude - lng);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 2 * r * Math.asin(Math.sqrt(a));
        }
    }

    /** 停车记录：a car in a space of a lot from beginTime; endTime 0 while it is still there. */
    public static class ParkingRecord {
        public int id;
        public String accid;
        public String hyid;
        public String ckid;
        public String plateNumber;
        public String code;
        public long beginTime;
        public long endTime;
        public double payment;
        public int payStatus;

        public boolean open() {
            return endTime == 0;
        }
    }

    /**
     * 钱包流水：one movement of a user's balance (User.zhye). kind "Q" is a payment from the wallet
     * (消费), "C" a top-up (充值); zffs is how it was paid ("Q" wallet, "Z" Alipay, "W" WeChat).
     */
    public static class WalletEntry {
        public int id;
        public String hyid;
        public String kind;
        public String zffs;
        public double amount;
        public long time;
        public String transid;
        public String plateNumber;
        public String parkingName;
    }

    /** 月卡：a plate may park from startDate to endDate (yyyy-MM-dd, both included). */
    public static class MonthlyPass {
        public int id;
        public String hyid;
        public String plateNumber;
        public String startDate;
        public String endDate;
        public int months;
        public double fee;
    }

    /** 首页轮播图。type "1" opens url; other types open the news article relation_id. */
    public static class Banner {
        public int banner_id;
        public String title;
        public String pic;
        public String type;
        public String url;
        public int relation_id;
        public int sort;
        public int clicks;
    }

    /** 停车资讯 */
    public static class News {
        public int id;
        public String title;
        public String time;
        public String content;
    }

    /** An app release; apk names its file under backend/apk/. type 1 is the Android app. */
    public static class AppVersion {
        public int type;
        public int version;
        public String versionName;
        public String apk;
        public int upType;
        public int upNetwork;
        public String upTitle;
        public String describe;
        public String uptime;
    }

    /** A file stored on the server, served under /images/ (uploads) or /download/ (APKs). */
    public static class StoredFile {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        public StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** An SMS code sent to a phone. */
    public static class SmsCode {
        public final String code;
        public final long sentAt;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    public final List<User> users = new ArrayList<User>();
    public final List<Lot> lots = new ArrayList<Lot>();
    public final List<ParkingRecord> records = new ArrayList<ParkingRecord>();
    public final List<MonthlyPass> passes = new ArrayList<MonthlyPass>();
    public final List<WalletEntry> wallet = new ArrayList<WalletEntry>();
    public final List<Banner> banners = new ArrayList<Banner>();
    public final List<News> news = new ArrayList<News>();
    public final List<AppVersion> versions = new ArrayList<AppVersion>();
    /** App config values by key (e.g. radius, the home screen's search radius in metres). */
    public final Map<String, Integer> config = new LinkedHashMap<String, Integer>();
    /** Uploaded files and banner pictures by stored name, served under /images/. */
    public final Map<String, StoredFile> images = new LinkedHashMap<String, StoredFile>();
    /** Release files by name, served under /download/. */
    public final Map<String, StoredFile> downloads = new LinkedHashMap<String, StoredFile>();
    /** The last SMS code sent to each phone. */
    public final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();

    private final Map<Class<?>, Object> parts = new HashMap<Class<?>, Object>();
    private int lastId;

    public State() {
        reset();
    }

    /** Drops everything and the parts, and loads the seed data again. */
    public synchronized void reset() {
        users.clear();
        lots.clear();
        records.clear();
        passes.clear();
        wallet.clear();
        banners.clear();
        news.clear();
        versions.clear();
        config.clear();
        images.clear();
        downloads.clear();
        smsCodes.clear();
        parts.clear();
        lastId = 1000;
        users.addAll(State.<List<User>>seed("users.json", new TypeToken<List<User>>() { }.getType()));
        lots.addAll(State.<List<Lot>>seed("lots.json", new TypeToken<List<Lot>>() { }.getType()));
        banners.addAll(State.<List<Banner>>seed("banners.json", new TypeToken<List<Banner>>() { }.getType()));
        news.addAll(State.<List<News>>seed("news.json", new TypeToken<List<News>>() { }.getType()));
        versions.addAll(State.<List<AppVersion>>seed("versions.json", new TypeToken<List<AppVersion>>() { }.getType()));
        config.putAll(State.<Map<String, Integer>>seed("config.json", new TypeToken<Map<String, Integer>>() { }.getType()));
        for (Banner banner : banners) {
            if (banner.pic != null && !banner.pic.contains("/")) {
                images.put(banner.pic, new StoredFile(banner.pic, "image/png", resource("images/" + banner.pic)));
            }
        }
        for (AppVersion version : versions) {
            downloads.put(version.apk, new StoredFile(version.apk, "application/vnd.android.package-archive",
                    resource("apk/" + version.apk)));
        }
    }

    /** This State's part of the given class, made on first use. */
    public synchronized <T> T part(Class<T> type) {
        Object part = parts.get(type);
        if (part == null) {
            try {
                try {
                    Constructor<T> withState = type.getDeclaredConstructor(State.class);
                    withState.setAccessible(true);
                    part = withState.newInstance(this);
                } catch (NoSuchMethodException e) {
                    Constructor<T> plain = type.getDeclaredConstructor();
                    plain.setAccessible(true);
                    part = plain.newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make state part " + type.getName(), e);
            }
            parts.put(type, part);
        }
        return type.cast(part);
    }

    /** A new id, unique among all the ids this State hands out. */
    public synchronized int nextId() {
        return ++lastId;
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users) {
            if (user.phonenum != null && user.phonenum.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByHyid(String hyid) {
        for (User user : users) {
            if (user.hyid != null && user.hyid.equals(hyid)) {
                return user;
            }
        }
        return null;
    }

    /** A new user with this phone (registered now), or the one who already has it. */
    public synchronized User addUser(String phone) {
        User user = userByPhone(phone);
        if (user == null) {
            user = new User();
            user.hyid = String.valueOf(10000000 + nextId());
            user.phonenum = phone;
            user.time = format(System.currentTimeMillis());
            users.add(user);
        }
        return user;
    }

    public synchronized Lot lot(String ckid) {
        for (Lot lot : lots) {
            if (lot.ckid.equals(ckid)) {
                return lot;
            }
        }
        return null;
    }

    /** Spaces of the lot that no open record holds. */
    public synchronized int freeSpaces(Lot lot) {
        int used = 0;
        for (ParkingRecord record : records) {
            if (record.open() && lot.ckid.equals(record.ckid)) {
                used++;
            }
        }
        return Math.max(0, lot.total - used);
    }

    /** A car of the user entering a space of the lot now. */
    public synchronized ParkingRecord park(String hyid, String ckid, String code, String plateNumber, long beginTime) {
        ParkingRecord record = new ParkingRecord();
        record.id = nextId();
        record.accid = "TC" + record.id;
        record.hyid = hyid;
        record.ckid = ckid;
        record.code = code;
        record.plateNumber = plateNumber;
        record.beginTime = beginTime;
        records.add(record);
        return record;
    }

    /** A monthly pass of the user's plate, from startDate for the given months. */
    public synchronized MonthlyPass addPass(String hyid, String plateNumber, String startDate, String endDate, int months, double fee) {
        MonthlyPass pass = new MonthlyPass();
        pass.id = nextId();
        pass.hyid = hyid;
        pass.plateNumber = plateNumber;
        pass.startDate = startDate;
        pass.endDate = endDate;
        pass.months = months;
        pass.fee = fee;
        passes.add(pass);
        return pass;
    }

    /** A movement of the user's balance, now, in the wallet ledger (see WalletEntry). */
    public synchronized WalletEntry addWalletEntry(String hyid, String kind, String zffs, double amount, String transid) {
        WalletEntry entry = new WalletEntry();
        entry.id = nextId();
        entry.hyid = hyid;
        entry.kind = kind;
        entry.zffs = zffs;
        entry.amount = amount;
        entry.time = System.currentTimeMillis();
        entry.transid = transid;
        wallet.add(entry);
        return entry;
    }

    /** Stores an uploaded file under a new name (keeping its extension) and returns that name. */
    public synchronized String storeImage(String fileName, String contentType, byte[] bytes) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String name = "img" + nextId() + (dot >= 0 ? fileName.substring(dot).toLowerCase() : ".jpg");
        images.put(name, new StoredFile(name, contentType, bytes));
        return name;
    }

    /** "yyyy-MM-dd HH:mm:ss", the server's time format. */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** A seed data file under backend/ on the class path, read with Gson. */
    public static <T> T seed(String file, Type type) {
        try (Reader reader = new InputStreamReader(open(file), StandardCharsets.UTF_8)) {
            return Reply.GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The bytes of a file under backend/ on the class path. */
    public static byte[] resource(String file) {
        try (InputStream in = open(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static InputStream open(String file) throws IOException {
        InputStream in = State.class.getClassLoader().getResourceAsStream("backend/" + file);
        if (in == null) {
            throw new IOException("seed file missing: backend/" + file);
        }
        return in;
    }
}
