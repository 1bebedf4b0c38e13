/*
 * The other users: the three searches, a user's profile (with its visit), favorites, visit logs,
 * report, block, message-unlimited, and the points an action costs (getActionPoint, usePoint).
 */
package backend;

import backend.Backend.Request;
import backend.Backend.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class People {

    private final Backend backend;

    /** Rows on one page of thumbnailSearch and provisionalSearch. */
    public int pageSize = 40;
    /** The most rows users/search answers (it has no paging). */
    public int searchLimit = 100;
    /** The km limit of each `round` code 1..7 (ProfileOptions.distanceOptions); 0 sets none. */
    private static final int[] ROUND_KM = {0, 5, 10, 30, 50, 100, 1000, 2000};

    People(Backend backend) {
        this.backend = backend;
        backend.endpoints.put("users/search", this::search);
        backend.endpoints.put("users/thumbnailSearch", this::thumbnailSearch);
        backend.endpoints.put("users/provisionalSearch", this::provisionalSearch);
        backend.endpoints.put("users/getUserData", this::getUserData);
        backend.endpoints.put("favorites/regist", this::registFavorite);
        backend.endpoints.put("favorites/remove", this::removeFavorite);
        backend.endpoints.put("favorites/getFavorites", this::getFavorites);
        backend.endpoints.put("visitLogs/getVisitLogs", this::getVisitLogs);
        backend.endpoints.put("users/sendWarning", this::sendWarning);
        backend.endpoints.put("users/userBlock", this::userBlock);
        backend.endpoints.put("users/sendFreeUser", this::sendFreeUser);
        backend.endpoints.put("points/getActionPoint", this::getActionPoint);
        backend.endpoints.put("points/usePoint", this::usePoint);
    }

    // What another user sees of a profile: a field its owner closed comes out blank.

    static String nickname(User user) {
        return user.isHidden("nick_name") ? "" : user.nickname;
    }

    static String address(User user) {
        return user.isHidden("area") ? "" : user.address;
    }

    static String birthday(User user) {
        return user.isHidden("age") ? "" : user.birthday;
    }

    static String age(User user) {
        int age = user.age();
        return user.isHidden("age") || age < 0 ? "" : String.valueOf(age);
    }

    static String height(User user) {
        return user.isHidden("height") || user.height < 0 ? "" : String.valueOf(user.height);
    }

    static String prof(User user, int index) {
        return user.isHidden("prof" + (index + 1)) || user.prof[index] < 0 ? "" : String.valueOf(user.prof[index]);
    }

    static String imageUrl(User user) {
        return user.isHidden("picture") ? "" : user.imageUrl;
    }

    static String thumbnailUrl(User user) {
        if (user.isHidden("picture")) {
            return "";
        }
        return user.thumbnailUrl.isEmpty() ? user.imageUrl : user.thumbnailUrl;
    }

    static String videoUrl(User user) {
        return user.isHidden("movie") ? "" : user.videoUrl;
    }

    /** A search parameter the app sent (it leaves out the ones not set), or -1. */
    private static int filter(Request request, String name) {
        return request.params.containsKey(name) ? request.getInt(name, -1) : -1;
    }

    /** The point of view of a search: the request's position, else the caller's own. */
    private static double[] origin(User me, Request request) {
        double latitude = Backend.toDouble(request.get("latitude"));
        double longitude = Backend.toDouble(request.get("longitude"));
        if (latitude == 0.0 && longitude == 0.0) {
            latitude = Backend.toDouble(me.latitude);
            longitude = Backend.toDouble(me.longitude);
        }
        return new double[]{latitude, longitude};
    }

    /** km from the origin to the user; -1 when either position is unknown. */
    private static double distance(double[] origin, User user) {
        if ((origin[0] == 0.0 && origin[1] == 0.0) || !Backend.located(user)) {
            return -1;
        }
        return Backend.distanceKm(origin[0], origin[1], Backend.toDouble(user.latitude), Backend.toDouble(user.longitude));
    }

    /**
     * The users a search finds, filtered by every parameter the app sends and ordered by
     * `order` (0 nearest, 1 latest login, 2 newest registration). A filter on a field the user
     * closed leaves them out.
     */
    private List<User> find(User me, Request request) {
        int sex = filter(request, "sex");
        int minAge = filter(request, "min_age");
        int maxAge = filter(request, "max_age");
        int round = filter(request, "round");
        int minHeight = filter(request, "min_height");
        int maxHeight = filter(request, "max_height");
        boolean attachment = request.params.containsKey("attachment");
        double[] origin = origin(me, request);
        List<User> found = new ArrayList<>();
        for (User user : backend.users.values()) {
            if (!backend.visibleTo(me, user)) {
                continue;
            }
            if (sex >= 0 && user.sexCd != sex) {
                continue;
            }
            if ((minAge > 0 || maxAge > 0) && (user.isHidden("age") || user.age() < 0
                    || (minAge > 0 && user.age() < minAge) || (maxAge > 0 && user.age() > maxAge))) {
                continue;
            }
            double km = distance(origin, user);
            if (round > 0 && round < ROUND_KM.length && (km < 0 || km > ROUND_KM[round])) {
                continue;
            }
            if ((minHeight > 0 || maxHeight > 0) && (user.isHidden("height") || user.height < 0
                    || (minHeight > 0 && user.height < minHeight) || (maxHeight > 0 && user.height > maxHeight))) {
                continue;
            }
            boolean matches = true;
            for (int i = 0; i < 4; i++) {
                int wanted = filter(request, "prof" + (i + 1));
                if (wanted >= 0 && (user.isHidden("prof" + (i + 1)) || user.prof[i] != wanted)) {
                    matches = false;
                }
            }
            if (!matches || (attachment && thumbnailUrl(user).isEmpty())) {
                continue;
            }
            found.add(user);
        }
        sort(found, request.getInt("order", 0), origin);
        return found;
    }

    private static void sort(List<User> users, int order, double[] origin) {
        Comparator<User> byUid = Comparator.comparingInt(user -> -user.uid);
        if (order == 1) {
            users.sort(Comparator.<User>comparingLong(user -> -user.lastLogin).thenComparing(byUid));
        } else if (order == 2) {
            users.sort(Comparator.<User>comparingLong(user -> -user.created).thenComparing(byUid));
        } else {
            // nearest first; users whose position is unknown last
            users.sort(Comparator.<User>comparingDouble(user -> {
                double km = distance(origin, user);
                return km < 0 ? Double.MAX_VALUE : km;
            }).thenComparing(byUid));
        }
    }

    /** Charges a search whose settings were just changed (gold > 0): the type-1 cost. */
    private String chargeSearch(User me, Request request) {
        if (request.getInt("gold", 0) > 0 && !Backend.charge(me, backend.cost(1))) {
            return Backend.pointError();
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** The list and map search: 11 cells a user; lat/lng only for users who share their location. */
    private String search(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        String refused = chargeSearch(me, request);
        if (refused != null) {
            return refused;
        }
        Backend.updateLocation(me, request);
        double[] origin = origin(me, request);
        List<String> rows = new ArrayList<>();
        for (User user : page(find(me, request), 0, searchLimit)) {
            boolean shares = user.openLocation && Backend.located(user);
            double km = distance(origin, user);
            rows.add(Backend.row(user.uid, nickname(user), user.sexCd, thumbnailUrl(user), user.selfIntroduction, age(user),
                    shares ? String.valueOf(Backend.toDouble(user.latitude)) : "0.0",
                    shares ? String.valueOf(Backend.toDouble(user.longitude)) : "0.0",
                    String.format(Locale.ROOT, "%.3f", Math.max(km, 0.0)), shares ? 1 : 0, address(user)));
        }
        return Backend.table(rows);
    }

    /** The default grid: uid, sex, thumbnail; `offset` is the page number. */
    private String thumbnailSearch(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        String refused = chargeSearch(me, request);
        if (refused != null) {
            return refused;
        }
        Backend.updateLocation(me, request);
        List<String> rows = new ArrayList<>();
        for (User user : page(find(me, request), request.getInt("offset", 0), pageSize)) {
            rows.add(Backend.row(user.uid, user.sexCd, thumbnailUrl(user)));
        }
        return Backend.table(rows);
    }

    /** Limited mode's list: thumbnail, (unused), uid; nearest first when the position is known. */
    private String provisionalSearch(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        Backend.updateLocation(me, request);
        double[] origin = origin(me, request);
        List<User> found = new ArrayList<>();
        for (User user : backend.users.values()) {
            if (backend.visibleTo(me, user)) {
                found.add(user);
            }
        }
        sort(found, origin[0] == 0.0 && origin[1] == 0.0 ? 2 : 0, origin);
        List<String> rows = new ArrayList<>();
        for (User user : page(found, request.getInt("offset", 0), pageSize)) {
            rows.add(Backend.row(thumbnailUrl(user), "", user.uid));
        }
        return Backend.table(rows);
    }

    /** Another user's profile, 18 fields; viewing it leaves a visit in their visit log. */
    private String getUserData(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        User user = backend.userParam(request, "target_user_id");
        if (user != me && !backend.visibleTo(me, user)) {
            return Backend.failed("このユーザーは表示できません");
        }
        if (user != me) {
            user.visitors.put(me.uid, Backend.now());
        }
        return Backend.row("SUCCESS", nickname(user), user.sexCd, address(user), birthday(user), user.selfIntroduction,
                height(user), prof(user, 0), prof(user, 1), prof(user, 2), prof(user, 3), "",
                imageUrl(user), thumbnailUrl(user), videoUrl(user),
                me.favorites.containsKey(user.uid) ? 1 : 0, me.unlimited.contains(user.uid) ? 1 : 0, me.reported.contains(user.uid) ? 1 : 0);
    }

    private String registFavorite(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        User user = backend.userParam(request, "target_user_id");
        if (!backend.visibleTo(me, user)) {
            return Backend.failed("このユーザーはお気に入りに追加できません");
        }
        me.favorites.putIfAbsent(user.uid, Backend.now());
        return "SUCCESS";
    }

    private String removeFavorite(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        me.favorites.remove(request.getInt("target_user_id", -1));
        return "SUCCESS";
    }

    /** My favorites, newest first: uid, nickname, (unused), address, self-introduction, thumbnail, sex. */
    private String getFavorites(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        List<Map.Entry<Integer, Long>> entries = new ArrayList<>(me.favorites.entrySet());
        entries.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
        List<String> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> entry : entries) {
            User user = backend.users.get(entry.getKey());
            if (backend.visibleTo(me, user)) {
                rows.add(Backend.row(user.uid, nickname(user), "", address(user), user.selfIntroduction, thumbnailUrl(user), user.sexCd));
            }
        }
        return Backend.table(rows);
    }

    /** Who visited my profile, latest visit first: uid, nickname, (unused), address, self-introduction, time, thumbnail, sex. */
    private String getVisitLogs(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        List<Map.Entry<Integer, Long>> entries = new ArrayList<>(me.visitors.entrySet());
        entries.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
        List<String> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> entry : entries) {
            User user = backend.users.get(entry.getKey());
            if (backend.visibleTo(me, user)) {
                rows.add(Backend.row(user.uid, nickname(user), "", address(user), user.selfIntroduction,
                        Backend.datetime(entry.getValue()), thumbnailUrl(user), user.sexCd));
            }
        }
        return Backend.table(rows);
    }

    /** A report; a second one on the same user answers the already-reported message. */
    private String sendWarning(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        User user = backend.userParam(request, "target_user_id");
        if (user == null || user == me) {
            return Backend.failed("このユーザーは通報できません");
        }
        if (!me.reported.add(user.uid)) {
            return Backend.failed("このユーザーはすでに通報済みです。");
        }
        return "SUCCESS";
    }

    /** A block hides the two users from each other everywhere. */
    private String userBlock(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        User user = backend.userParam(request, "target_user_id");
        if (user == null || user == me) {
            return Backend.failed("このユーザーはブロックできません");
        }
        me.blocked.add(user.uid);
        return "SUCCESS";
    }

    /** Message-unlimited for one partner: the type-14 cost once; my messages to them are free after. */
    private String sendFreeUser(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        User user = backend.userParam(request, "target_user_id");
        if (!backend.visibleTo(me, user)) {
            return Backend.failed("このユーザーは選択できません");
        }
        if (me.unlimited.contains(user.uid)) {
            return Backend.failed("このユーザーとはすでにメッセージ無制限です。");
        }
        if (!Backend.charge(me, backend.cost(14))) {
            return Backend.pointError();
        }
        me.unlimited.add(user.uid);
        return "SUCCESS";
    }

    /** What an action costs me now: 0 for a picture/video I unlocked or messages to an unlimited partner. */
    int costFor(User me, int type, User target) {
        if (target != null && (type == 6 || type == 7) && (target == me || me.unlocks.contains(type + ":" + target.uid))) {
            return 0;
        }
        if (target != null && type == 9 && me.unlimited.contains(target.uid)) {
            return 0;
        }
        return backend.cost(type);
    }

    private String getActionPoint(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        int type = request.getInt("type", -1);
        if (!backend.actionCosts.containsKey(type)) {
            return Backend.failed("不明な種別です");
        }
        User target = null;
        if (request.params.containsKey("target_user_id")) {
            target = backend.userParam(request, "target_user_id");
            if (target == null) {
                return Backend.failed("ユーザーが見つかりません");
            }
        }
        return Backend.row("SUCCESS", costFor(me, type, target));
    }

    /** Pays for a picture (6) or video (7) of a user; once paid it stays unlocked. */
    private String usePoint(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        int type = request.getInt("type", -1);
        User user = backend.userParam(request, "target_user_id");
        if (type != 6 && type != 7) {
            return Backend.failed("不明な種別です");
        }
        if (user != me && !backend.visibleTo(me, user)) {
            return Backend.failed("このユーザーは表示できません");
        }
        if ((type == 6 ? imageUrl(user) : videoUrl(user)).isEmpty()) {
            return Backend.failed(type == 6 ? "写真がありません" : "動画がありません");
        }
        int cost = costFor(me, type, user);
        if (!Backend.charge(me, cost)) {
            return Backend.pointError();
        }
        if (user != me) {
            me.unlocks.add(type + ":" + user.uid);
        }
        return "SUCCESS";
    }
}
