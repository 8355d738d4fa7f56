package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): the account endpoints of
 * logging in, the profile, the user centre, the settings and account management: SMS codes, log-in
 * by code, password or a WeChat/QQ account, registration, binding and changing the phone, the login
 * and pay passwords, the profile and its avatar, and the photo upload the profile and other screens
 * share.
 * <p>
 * An SMS code is good for {@link #CODE_VALID_MINUTES} minutes and for one use. The status values
 * in "data" are the ones each screen tells apart (see the methods).
 */
public class AccountApi {

    /** How long an SMS code is accepted after it was sent. */
    static final int CODE_VALID_MINUTES = 5;
    /** How long a verification (old phone, or the pay password or a code before a new pay password) holds. */
    static final int VERIFIED_MINUTES = 10;

    /** What an SMS code check found. */
    enum Code { OK, WRONG, EXPIRED }

    /** The account data only this module keeps: login passwords and verifications by hyid. */
    static class AccountState {
        final Map<String, String> passwords = new HashMap<String, String>();
        /** When the user last proved the old phone (step 1 of changing phone). */
        final Map<String, Long> phoneVerified = new HashMap<String, Long>();
        /** When the user last proved the old pay password or an SMS code, before setting a new one. */
        final Map<String, Long> payVerified = new HashMap<String, Long>();
    }

    public static void register(final BackendServer server) {
        final State state = server.state();
        server.route("/mobile/user/sendNote", request -> sendNote(server, request));
        server.route("/mobile/user/login", request -> login(state, request));
        server.route("/mobile/user/bindPhonenum", request -> bindPhone(state, request));
        server.route("/mobile/user/anewBindPhonenum", request -> changePhone(state, request));
        server.route("/mobile/user/regist", request -> registerUser(state, request));
        server.route("/mobile/user/updatePassword", request -> updatePassword(state, request));
        server.route("/mobile/user/queryByPhonenum", request -> {
            State.User user = state.userByPhone(request.param("phonenum"));
            return user == null ? Reply.fail("用户不存在") : Reply.result(user);
        });
        server.route("/mobile/user/updateUser", request -> updateUser(state, request));
        server.route("/mobile/user/changePicture", request -> changePicture(state, request));
        server.route("/mobile/user/addUserInfoAndPlatenumlist", request -> completeProfile(state, request));
        server.route("/mobile/user/updateApp", request -> newerVersion(state, request));
        server.route("/mobile/ratecod/uploadPhotoFile", request -> {
            List<String> names = new ArrayList<String>();
            for (Request.Upload upload : request.files("imgs")) {
                names.add(state.storeImage(upload.fileName, upload.contentType, upload.bytes));
            }
            return Reply.array(names);
        });
    }

    /**
     * Sends a code: notetype L log-in, B a phone to bind, J the user's own phone before changing
     * it, U a password change (J and U only to a registered phone). data {result:"OK"}.
     */
    private static Reply sendNote(BackendServer server, Request request) {
        String phone = request.param("phonenum", "");
        String type = request.param("notetype", "");
        if (!validPhone(phone)) {
            return Reply.fail("手机号码格式有误");
        }
        if (("J".equals(type) || "U".equals(type)) && server.state().userByPhone(phone) == null) {
            return Reply.fail("该手机号未注册");
        }
        server.sendSms(phone);
        JsonObject data = new JsonObject();
        data.addProperty("result", "OK");
        return Reply.result(data);
    }

    /**
     * logintype 2: phonenum + checkcode, data "1" wrong code, "0" expired, else the User (a new
     * phone is registered). logintype 1: phonenum + password. logintype 3/4: wxzh / qqzh, the
     * account's User, made without a phone the first time.
     */
    private static Reply login(State state, Request request) {
        int type = request.intParam("logintype", 0);
        State.User user;
        if (type == 2) {
            String phone = request.param("phonenum", "");
            Code code = checkCode(state, phone, request.param("checkcode"));
            if (code != Code.OK) {
                return Reply.result(code == Code.WRONG ? "1" : "0");
            }
            user = state.addUser(phone);
        } else if (type == 1) {
            user = state.userByPhone(request.param("phonenum", ""));
            if (user == null) {
                return Reply.fail("该手机号未注册");
            }
            String password = accounts(state).passwords.get(user.hyid);
            if (password == null) {
                return Reply.fail("您还未设置登录密码，请用验证码登录");
            }
            if (!password.equals(request.param("password"))) {
                return Reply.fail("密码错误");
            }
        } else if (type == 3 || type == 4) {
            String account = request.param(type == 3 ? "wxzh" : "qqzh", "");
            if (account.isEmpty()) {
                return Reply.fail("授权失败");
            }
            user = userByAccount(state, type, account);
            if (user == null) {
                user = new State.User();
                user.hyid = String.valueOf(10000000 + state.nextId());
                user.time = State.format(System.currentTimeMillis());
                setAccount(user, type, account);
                state.users.add(user);
            }
        } else {
            return Reply.fail("登录方式错误");
        }
        user.logintype = type;
        return Reply.result(user);
    }

    /**
     * Gives the WeChat/QQ user hyid a phone: data "1" wrong code, "0" expired, else the User. When
     * the phone already has an account, the WeChat/QQ account joins that one.
     */
    private static Reply bindPhone(State state, Request request) {
        String phone = request.param("phonenum", "");
        Code code = checkCode(state, phone, request.param("checkcode"));
        if (code != Code.OK) {
            return Reply.result(code == Code.WRONG ? "1" : "0");
        }
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        int type = request.param("wxzh") != null ? 3 : 4;
        String account = request.param(type == 3 ? "wxzh" : "qqzh", "");
        State.User owner = state.userByPhone(phone);
        if (owner != null && owner != user) {
            setAccount(owner, type, account);
            if (user.phonenum == null) {
                state.users.remove(user);
            }
            user = owner;
        } else {
            user.phonenum = phone;
            setAccount(user, type, account);
        }
        user.logintype = type;
        return Reply.result(user);
    }

    /**
     * Step 1 (oldphonenum, checkcode, hyid) proves the user's own phone; step 2 (newphonenum,
     * checkcode, hyid) moves the account to the new phone. data "1" wrong code, "0" expired, "-1"
     * the new phone has an account, "true" done, "false" refused (not the user's phone, or no
     * step 1 first).
     */
    private static Reply changePhone(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        AccountState accounts = accounts(state);
        String oldPhone = request.param("oldphonenum");
        String phone = oldPhone != null ? oldPhone : request.param("newphonenum", "");
        if (oldPhone != null && !oldPhone.equals(user.phonenum)) {
            return Reply.result("false");
        }
        Code code = checkCode(state, phone, request.param("checkcode"));
        if (code != Code.OK) {
            return Reply.result(code == Code.WRONG ? "1" : "0");
        }
        if (oldPhone != null) {
            accounts.phoneVerified.put(user.hyid, System.currentTimeMillis());
            return Reply.result("true");
        }
        if (!recent(accounts.phoneVerified.get(user.hyid))) {
            return Reply.result("false");
        }
        if (state.userByPhone(phone) != null) {
            return Reply.result("-1");
        }
        user.phonenum = phone;
        accounts.phoneVerified.remove(user.hyid);
        return Reply.result("true");
    }

    /** JSON {phonenum, password, checkcode, payPwd}: data "1" registered; refusals carry a message. */
    private static Reply registerUser(State state, Request request) {
        String phone = request.param("phonenum", "");
        String password = request.param("password", "");
        if (!validPhone(phone)) {
            return Reply.fail("手机号码格式有误");
        }
        if (state.userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (password.isEmpty()) {
            return Reply.fail("请输入密码");
        }
        Code code = checkCode(state, phone, request.param("checkcode"));
        if (code != Code.OK) {
            return Reply.fail(code == Code.WRONG ? "验证码错误" : "验证码超时");
        }
        State.User user = state.addUser(phone);
        setPassword(state, user, password);
        String payPwd = request.param("payPwd", "");
        if (!payPwd.isEmpty()) {
            setPayPassword(user, payPwd);
        }
        return Reply.result("1");
    }

    /**
     * The login password: (phonenum, checkcode, newpassword) resets it by SMS, data "0" done, "2"
     * code expired, "3" wrong code; (hyid, oldpassword, newpassword) changes it, "1" wrong old
     * one; (hyid, newpassword) sets it when there is none; "-1" refused.
     * <p>
     * With pwdType=pay, the pay password: (hyid, oldpassword) checks it, "5" right, "1" wrong;
     * (hyid, phonenum, checkcode) checks an SMS code, "4" right, "2" expired, "3" wrong; either
     * lets (hyid, newpassword) set a new one within VERIFIED_MINUTES, "0" done, "-1" refused.
     */
    private static Reply updatePassword(State state, Request request) {
        String newPassword = request.param("newpassword", "");
        String oldPassword = request.param("oldpassword");
        String checkcode = request.param("checkcode");
        if ("pay".equals(request.param("pwdType"))) {
            return updatePayPassword(state, request.param("hyid"), request.param("phonenum"), checkcode, oldPassword, newPassword);
        }
        AccountState accounts = accounts(state);
        if (checkcode != null) {
            State.User user = state.userByPhone(request.param("phonenum", ""));
            if (user == null) {
                return Reply.fail("该手机号未注册");
            }
            Code code = checkCode(state, user.phonenum, checkcode);
            if (code != Code.OK) {
                return Reply.result(code == Code.WRONG ? "3" : "2");
            }
            if (newPassword.isEmpty()) {
                return Reply.result("-1");
            }
            setPassword(state, user, newPassword);
            return Reply.result("0");
        }
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String current = accounts.passwords.get(user.hyid);
        if (oldPassword != null && current != null && !current.equals(oldPassword)) {
            return Reply.result("1");
        }
        if (newPassword.isEmpty() || (oldPassword == null) != (current == null)) {
            return Reply.result("-1");
        }
        setPassword(state, user, newPassword);
        return Reply.result("0");
    }

    private static Reply updatePayPassword(State state, String hyid, String phone, String checkcode, String oldPassword, String newPassword) {
        State.User user = state.userByHyid(hyid);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        AccountState accounts = accounts(state);
        if (checkcode != null) {
            if (phone == null || !phone.equals(user.phonenum)) {
                return Reply.result("3");
            }
            Code code = checkCode(state, phone, checkcode);
            if (code != Code.OK) {
                return Reply.result(code == Code.WRONG ? "3" : "2");
            }
            accounts.payVerified.put(user.hyid, System.currentTimeMillis());
            return Reply.result("4");
        }
        if (oldPassword != null) {
            if (user.payPwd == null || !user.payPwd.equals(oldPassword)) {
                return Reply.result("1");
            }
            accounts.payVerified.put(user.hyid, System.currentTimeMillis());
            return Reply.result("5");
        }
        if (!newPassword.matches("\\d{6}") || !recent(accounts.payVerified.get(user.hyid))) {
            return Reply.result("-1");
        }
        setPayPassword(user, newPassword);
        accounts.payVerified.remove(user.hyid);
        return Reply.result("0");
    }

    /** JSON {hyid, username} or {hyid, email, ...}: the fields sent are changed; data "true". */
    private static Reply updateUser(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (request.param("username") != null) {
            user.username = request.param("username");
        }
        if (request.param("email") != null) {
            user.email = request.param("email").trim();
        }
        return Reply.result("true");
    }

    /** Multipart hyid + file: stores the avatar; data its stored name, "0" when nothing was stored. */
    private static Reply changePicture(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        List<Request.Upload> files = request.files("file");
        if (user == null || files.isEmpty() || files.get(0).bytes.length == 0) {
            return Reply.result("0");
        }
        Request.Upload file = files.get(0);
        user.img = state.storeImage(file.fileName, file.contentType, file.bytes);
        return Reply.result(user.img);
    }

    /**
     * JSON {hyid, username, email, imgs:[{pimg, fimg, platenumber}]}: the name and e-mail, and each
     * plate with its driving-licence photos (front pimg, back fimg) among the user's plates.
     */
    private static Reply completeProfile(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (!request.param("username", "").isEmpty()) {
            user.username = request.param("username");
        }
        if (!request.param("email", "").isEmpty()) {
            user.email = request.param("email");
        }
        JsonElement imgs = request.json() != null && request.json().isJsonObject()
                ? request.json().getAsJsonObject().get("imgs") : null;
        if (imgs != null && imgs.isJsonArray()) {
            for (JsonElement element : (JsonArray) imgs) {
                JsonObject img = element.getAsJsonObject();
                String number = text(img, "platenumber");
                if (number == null || number.isEmpty()) {
                    continue;
                }
                State.Plate plate = null;
                for (State.Plate p : user.pid) {
                    if (number.equals(p.plate_number)) {
                        plate = p;
                    }
                }
                if (plate == null) {
                    plate = new State.Plate(number);
                    user.pid.add(plate);
                }
                plate.img = text(img, "pimg");
                plate.frontfaceimg = text(img, "fimg");
            }
        }
        return Reply.result("true");
    }

    /** appPackage, appversion (versionCode): the newest Android release when it is newer. */
    private static Reply newerVersion(State state, Request request) {
        int current = request.intParam("appversion", 0);
        State.AppVersion newest = null;
        for (State.AppVersion version : state.versions) {
            if (version.type == 1 && version.version > current && (newest == null || version.version > newest.version)) {
                newest = version;
            }
        }
        if (newest == null) {
            return Reply.fail("已是最新版本");
        }
        JsonObject data = new JsonObject();
        data.addProperty("version", newest.version);
        data.addProperty("versionName", newest.versionName);
        data.addProperty("downloadUrl", request.base() + "/download/" + newest.apk);
        data.addProperty("describe", newest.describe);
        return Reply.result(data);
    }

    /** The last code sent to the phone, used up when it matches in time. */
    static Code checkCode(State state, String phone, String code) {
        State.SmsCode sent = state.smsCodes.get(phone);
        if (sent == null || code == null || !sent.code.equals(code.trim())) {
            return Code.WRONG;
        }
        state.smsCodes.remove(phone);
        return System.currentTimeMillis() - sent.sentAt > CODE_VALID_MINUTES * 60000L ? Code.EXPIRED : Code.OK;
    }

    private static AccountState accounts(State state) {
        return state.part(AccountState.class);
    }

    private static void setPassword(State state, State.User user, String password) {
        accounts(state).passwords.put(user.hyid, password);
        user.pwdisnull = false;
    }

    private static void setPayPassword(State.User user, String payPwd) {
        user.payPwd = payPwd;
        user.paypwdisnull = false;
    }

    private static State.User userByAccount(State state, int type, String account) {
        for (State.User user : state.users) {
            if (account.equals(type == 3 ? user.wxzh : user.qqzh)) {
                return user;
            }
        }
        return null;
    }

    private static void setAccount(State.User user, int type, String account) {
        if (type == 3) {
            user.wxzh = account;
        } else {
            user.qqzh = account;
        }
    }

    private static boolean recent(Long millis) {
        return millis != null && System.currentTimeMillis() - millis <= VERIFIED_MINUTES * 60000L;
    }

    private static boolean validPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
