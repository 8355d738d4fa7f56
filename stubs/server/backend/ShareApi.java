package backend;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): shared parking spaces and
 * the feedback forms: a user registers a private space of a yard (it waits for the back office's
 * review), publishes a time window and hourly price for it once it has passed, cancels the sharing
 * or deletes the space; another user books a shared space for a stay within the window. Also the
 * users' suggestions (addUserIdea) and the old goods comments posted to the bare main address.
 */
public class ShareApi {

    /** A user may hold this many bookings that have not ended yet. */
    static final int MAX_OPEN_BOOKINGS = 3;
    /** The app's time format for windows and stays. */
    static final String TIME = "yyyy-MM-dd HH:mm";

    /** 登记的私人车位。state: "0" 审核中, "1" 已通过, "-1" 已退回. */
    public static class Space {
        public int id;
        public String hyid;
        public String name;
        public String phonenum;
        public String ckid;
        public String parkingNumber;
        public String city;
        public String area;
        public String villagename;
        public String street;
        public String note;
        /** Stored picture names of the space, comma separated. */
        public String ckimg;
        /** Stored picture names of its papers, comma separated. */
        public String img;
        public String time;
        public String state = "0";
    }

    /** 发布的共享时段：the space may be booked from startTime to endTime at price yuan an hour. */
    public static class Share {
        public int id;
        public int spaceId;
        public String startTime;
        public String endTime;
        public double price;
        public String site;
        public String issueTime;
        /** Stored picture names published with the window, comma separated, or null. */
        public String img;
        public boolean cancelled;
    }

    /** 车位预定 of a space from arrdate to depdate; payStatus as the app sent it (2: booked, not paid). */
    public static class Booking {
        public int id;
        public String hyid;
        public int shareId;
        public String ckid;
        public String cname;
        public String parkingNumber;
        public String plateNumber;
        public String arrdate;
        public String depdate;
        public double price;
        public double amount;
        public int payStatus;
        public String time;
    }

    /** 用户意见反馈 */
    public static class Idea {
        public int id;
        public String hyid;
        public String username;
        public String content;
        public String time;
    }

    /** 商品评价 of the old shop screens. */
    public static class GoodsComment {
        public int id;
        public String goodsId;
        public String goodsUnitId;
        public String evaluateContent;
        public String time;
    }

    /** This module's part of the State. */
    public static class Shares {
        public final List<Space> spaces = new ArrayList<Space>();
        public final List<Share> shares = new ArrayList<Share>();
        public final List<Booking> bookings = new ArrayList<Booking>();
        public final List<Idea> ideas = new ArrayList<Idea>();
        public final List<GoodsComment> comments = new ArrayList<GoodsComment>();

        public Space space(int id) {
            for (Space space : spaces) {
                if (space.id == id) {
                    return space;
                }
            }
            return null;
        }

        public Share share(int id) {
            for (Share share : shares) {
                if (share.id == id) {
                    return share;
                }
            }
            return null;
        }

        /** The space of the window, or null (no window, or its space was deleted). */
        Space spaceOf(Share share) {
            return share == null ? null : space(share.spaceId);
        }

        /** The spaces registered in the lot ckid under this number. */
        List<Space> spacesAt(String ckid, String number) {
            List<Space> found = new ArrayList<Space>();
            for (Space space : spaces) {
                if (space.ckid.equals(ckid) && space.parkingNumber.equals(number)) {
                    found.add(space);
                }
            }
            return found;
        }

        /** The space's window that is published and not over yet, or null. */
        public Share currentShare(Space space) {
            long now = System.currentTimeMillis();
            for (Share share : shares) {
                if (share.spaceId == space.id && !share.cancelled && millis(share.endTime) > now) {
                    return share;
                }
            }
            return null;
        }

        /** Bookings of the window that have not ended yet, the earliest first. */
        public List<Booking> openBookings(Share share) {
            List<Booking> open = new ArrayList<Booking>();
            long now = System.currentTimeMillis();
            for (Booking booking : bookings) {
                if (booking.shareId == share.id && millis(booking.depdate) > now) {
                    open.add(booking);
                }
            }
            Collections.sort(open, Comparator.comparingLong((Booking b) -> millis(b.arrdate)));
            return open;
        }

        /** 出租状态: "" not shared, "0" shared, "1" booked. */
        String tczt(Space space) {
            Share share = currentShare(space);
            return share == null ? "" : openBookings(share).isEmpty() ? "0" : "1";
        }
    }

    public static void register(final BackendServer server) {
        final State state = server.state();
        server.route("/mobile/ratecod/parkingSharePutIn", request -> putIn(state, request));
        server.route("/mobile/ratecod/queryMyParkingList", request -> mySpaces(state, request));
        server.route("/mobile/ratecod/queryShareInfo", request -> shareInfo(state, request));
        server.route("/mobile/ratecod/deleteBin", request -> delete(state, request));
        server.route("/mobile/ratecod/updateShareZt", request -> cancelShare(state, request));
        server.route("/mobile/ratecod/addShareInFormations", request -> publish(state, request));
        server.route("/mobile/parking/parkingDetails", request -> lotSpaces(state, request));
        server.route("/mobile/member/insertbooking", request -> book(state, request));
        server.route("/mobile/user/addUserIdea", request -> idea(state, request));
        // OrderCommentActivity posts to WebParameters_Version.HTTP_HEADER itself
        server.route("/", request -> goodsComment(state, request));
    }

    /** Registers a space for review: data is its id, or -1 when the space is already registered. */
    private static Reply putIn(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String ckid = request.param("ckid", "");
        String number = request.param("parkingNumber", "");
        if (ckid.isEmpty() || number.isEmpty()) {
            return Reply.fail("请选择车场并填写车位号");
        }
        Shares shares = state.part(Shares.class);
        for (Space space : shares.spacesAt(ckid, number)) {
            if (!"-1".equals(space.state)) {
                return Reply.result(-1);
            }
        }
        Space space = new Space();
        space.id = state.nextId();
        space.hyid = user.hyid;
        space.name = request.param("name");
        space.phonenum = request.param("phonenum");
        space.ckid = ckid;
        space.parkingNumber = number;
        space.city = request.param("city");
        space.area = request.param("area");
        space.villagename = request.param("villagename");
        space.street = request.param("street");
        space.note = request.param("note");
        space.ckimg = request.param("ckimg");
        space.img = request.param("img");
        space.time = State.format(System.currentTimeMillis());
        shares.spaces.add(space);
        return Reply.result(space.id);
    }

    /** The user's spaces, the latest first, as the app's MyParking. */
    private static Reply mySpaces(State state, Request request) {
        Shares shares = state.part(Shares.class);
        List<Space> mine = new ArrayList<Space>();
        for (Space space : shares.spaces) {
            if (space.hyid.equals(request.param("hyid"))) {
                mine.add(space);
            }
        }
        Collections.sort(mine, Comparator.comparingInt((Space s) -> s.id).reversed());
        return Reply.result(request.page(mine, space -> {
            Share share = shares.currentShare(space);
            JsonObject parking = new JsonObject();
            parking.addProperty("id", space.id);
            parking.addProperty("shareid", share == null ? null : String.valueOf(share.id));
            parking.addProperty("ckid", space.ckid);
            parking.addProperty("villagename", space.villagename);
            parking.addProperty("parkingNumber", space.parkingNumber);
            parking.addProperty("street", space.street);
            parking.addProperty("time", space.time);
            parking.addProperty("state", space.state);
            parking.addProperty("tczt", shares.tczt(space));
            return parking;
        }));
    }

    /** A window of one of the user's spaces with its pictures and the booking now holding it. */
    private static Reply shareInfo(State state, Request request) {
        Shares shares = state.part(Shares.class);
        Share share = shares.share(request.intParam("shareid", -1));
        Space space = shares.spaceOf(share);
        if (space == null || !space.hyid.equals(request.param("hyid"))) {
            return Reply.fail("共享信息不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("cname", space.villagename);
        data.addProperty("parkingNumber", space.parkingNumber);
        data.addProperty("img", share.img != null ? share.img : space.ckimg);
        data.addProperty("price", HomeApi.money(share.price));
        data.addProperty("issueTime", share.issueTime);
        data.addProperty("shareStartTime", share.startTime);
        data.addProperty("shareEndTime", share.endTime);
        double revenue = 0;
        for (Booking booking : shares.bookings) {
            if (booking.shareId == share.id) {
                revenue += booking.amount;
            }
        }
        data.addProperty("revenue", HomeApi.money(revenue));
        List<Booking> open = shares.openBookings(share);
        if (!open.isEmpty()) {
            Booking booking = open.get(0);
            State.User tenant = state.userByHyid(booking.hyid);
            data.addProperty("username", tenant == null ? null : tenant.username);
            data.addProperty("phonenum", tenant == null ? null : tenant.phonenum);
            data.addProperty("plateNumber", booking.plateNumber);
            data.addProperty("useStartTime", booking.arrdate);
            data.addProperty("useEndTime", booking.depdate);
            data.addProperty("tcsc", String.valueOf(hours(booking.arrdate, booking.depdate)));
        }
        return Reply.result(data);
    }

    /** Deletes a space and its windows: data 1, or 0 when it is unknown or booked. */
    private static Reply delete(State state, Request request) {
        Shares shares = state.part(Shares.class);
        Space space = shares.space(request.intParam("id", -1));
        if (space == null || "1".equals(shares.tczt(space))) {
            return Reply.result(0);
        }
        shares.spaces.remove(space);
        for (Share share : shares.shares) {
            if (share.spaceId == space.id) {
                share.cancelled = true;
            }
        }
        return Reply.result(1);
    }

    /** Ends the sharing of the space: data 1, or 0 when the window is not its or is booked. */
    private static Reply cancelShare(State state, Request request) {
        Shares shares = state.part(Shares.class);
        Share share = shares.share(request.intParam("shareid", -1));
        Space space = shares.spaceOf(share);
        if (space == null || share.cancelled || !space.ckid.equals(request.param("ckid"))
                || !space.parkingNumber.equals(request.param("parkingNumber")) || !shares.openBookings(share).isEmpty()) {
            return Reply.result(0);
        }
        share.cancelled = true;
        return Reply.result(1);
    }

    /** Publishes a window of the user's reviewed space, in place of its earlier one: data is its id. */
    private static Reply publish(State state, Request request) {
        Shares shares = state.part(Shares.class);
        Space space = null;
        for (Space candidate : shares.spacesAt(request.param("ckid"), request.param("parkingNumber"))) {
            if (candidate.hyid.equals(request.param("hyid"))) {
                space = candidate;
            }
        }
        if (space == null || !"1".equals(space.state)) {
            return Reply.fail("车位未通过审核");
        }
        long start = millis(request.param("startTime"));
        long end = millis(request.param("endTime"));
        if (start < 0 || end <= start) {
            return Reply.fail("开始时间不能大于结束时间");
        }
        double price = request.doubleParam("price", -1);
        if (price <= 0) {
            return Reply.fail("请输入正确的价格");
        }
        Share old = shares.currentShare(space);
        if (old != null) {
            if (!shares.openBookings(old).isEmpty()) {
                return Reply.fail("车位已出租");
            }
            old.cancelled = true;
        }
        Share share = new Share();
        share.id = state.nextId();
        share.spaceId = space.id;
        share.startTime = request.param("startTime");
        share.endTime = request.param("endTime");
        share.price = price;
        share.site = request.param("site");
        share.img = request.param("img", null);
        share.issueTime = State.format(System.currentTimeMillis());
        shares.shares.add(share);
        return Reply.result(share.id);
    }

    /**
     * The spaces of a lot (its numbered ones and the shared ones registered in it) as the app's
     * ParkLogBean: flag "1" free, "0" a car is in it; codeType "8" shared, "2" booked.
     */
    private static Reply lotSpaces(State state, Request request) {
        State.Lot lot = state.lot(request.param("ckid", ""));
        if (lot == null) {
            return Reply.fail("停车场不存在");
        }
        Shares shares = state.part(Shares.class);
        List<String> codes = lot.codes();
        for (Space space : shares.spaces) {
            if (space.ckid.equals(lot.ckid) && !codes.contains(space.parkingNumber)) {
                codes.add(space.parkingNumber);
            }
        }
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (String code : codes) {
            boolean taken = false;
            for (State.ParkingRecord record : state.records) {
                taken |= record.open() && lot.ckid.equals(record.ckid) && code.equals(record.code);
            }
            String codeType = "";
            Share share = sharedSpace(shares, lot.ckid, code);
            if (share != null) {
                codeType = shares.openBookings(share).isEmpty() ? "8" : "82";
            }
            JsonObject log = new JsonObject();
            log.addProperty("ckid", lot.ckid);
            log.addProperty("cname", lot.cname);
            log.addProperty("code", code);
            log.addProperty("flag", taken ? "0" : "1");
            log.addProperty("codeType", codeType);
            data.add(log);
        }
        return Reply.result(data);
    }

    /**
     * Books a shared space: data "0" booked, "1" the user already holds MAX_OPEN_BOOKINGS
     * bookings, "-1" the stay is not within the space's window, departs before it arrives or
     * meets another booking.
     */
    private static Reply book(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Shares shares = state.part(Shares.class);
        long now = System.currentTimeMillis();
        int open = 0;
        for (Booking booking : shares.bookings) {
            if (booking.hyid.equals(user.hyid) && millis(booking.depdate) > now) {
                open++;
            }
        }
        if (open >= MAX_OPEN_BOOKINGS) {
            return Reply.result("1");
        }
        long arrival = millis(request.param("arrdate"));
        long departure = millis(request.param("depdate"));
        Share share = sharedSpace(shares, request.param("ckid", ""), request.param("parkingNumber", ""));
        if (arrival < 0 || departure <= arrival || share == null
                || arrival < millis(share.startTime) || departure > millis(share.endTime)) {
            return Reply.result("-1");
        }
        for (Booking other : shares.openBookings(share)) {
            if (arrival < millis(other.depdate) && millis(other.arrdate) < departure) {
                return Reply.result("-1");
            }
        }
        Booking booking = new Booking();
        booking.id = state.nextId();
        booking.hyid = user.hyid;
        booking.shareId = share.id;
        booking.ckid = request.param("ckid");
        booking.cname = request.param("cname");
        booking.parkingNumber = request.param("parkingNumber");
        booking.plateNumber = request.param("plate_number");
        booking.arrdate = request.param("arrdate");
        booking.depdate = request.param("depdate");
        booking.price = request.doubleParam("price", 0);
        booking.amount = booking.price * hours(booking.arrdate, booking.depdate);
        booking.payStatus = request.intParam("payStatus", 2);
        booking.time = State.format(now);
        shares.bookings.add(booking);
        return Reply.result("0");
    }

    /** Stores a suggestion of a user: data is its id. */
    private static Reply idea(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail("请输入反馈内容");
        }
        Idea idea = new Idea();
        idea.id = state.nextId();
        idea.hyid = user.hyid;
        idea.username = request.param("username");
        idea.content = content;
        idea.time = State.format(System.currentTimeMillis());
        state.part(Shares.class).ideas.add(idea);
        return Reply.result(idea.id);
    }

    /** Stores a comment of 1 to 100 characters on a goods item: data is its id. */
    private static Reply goodsComment(State state, Request request) {
        String content = request.param("evaluateContent", "").trim();
        if (request.param("goodsId", "").isEmpty() || content.isEmpty() || content.length() > 100) {
            return Reply.fail("评价内容应为1到100个字符");
        }
        GoodsComment comment = new GoodsComment();
        comment.id = state.nextId();
        comment.goodsId = request.param("goodsId");
        comment.goodsUnitId = request.param("goodsUnitId");
        comment.evaluateContent = content;
        comment.time = State.format(System.currentTimeMillis());
        state.part(Shares.class).comments.add(comment);
        return Reply.result(comment.id);
    }

    /** The published window of the space with this number in the lot, or null. */
    private static Share sharedSpace(Shares shares, String ckid, String number) {
        for (Space space : shares.spacesAt(ckid, number)) {
            Share share = shares.currentShare(space);
            if (share != null) {
                return share;
            }
        }
        return null;
    }

    /** Whole hours begun between two times, as the booking screen counts them. */
    static long hours(String from, String to) {
        return (long) Math.ceil((millis(to) - millis(from)) / 3600000.0);
    }

    /** A time in the app's format as milliseconds, or -1 when it is not one. */
    static long millis(String time) {
        if (time == null) {
            return -1;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(TIME);
            format.setLenient(false);
            Date date = format.parse(time.trim());
            return date.getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
