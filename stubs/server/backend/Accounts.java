/*
 * The account side of the backend: registration and onboarding (registAll, checkCity, cities,
 * articles, the takeover login), the denied screen's inspects, the login user's own data and
 * every settings call (profile, visibility, mail, location settings, help, inquiry, secession).
 */
package backend;

import backend.Backend.Request;
import backend.Backend.Upload;
import backend.Backend.User;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Accounts {

    /** An inquiry a user sent. */
    public static final class Inquiry {
        public final int uid;
        public final String content;
        public final long time;

        Inquiry(int uid, String content, long time) {
            this.uid = uid;
            this.content = content;
            this.time = time;
        }
    }

    private static final String[] OPEN_FIELDS = {"nick_name", "area", "age", "height", "prof1", "prof2", "prof3", "prof4", "picture", "movie"};
    /** The highest code of prof1..prof4 (hobby, occupation, available time, mood). */
    private static final int[] PROF_MAX = {17, 14, 5, 11};

    private final Backend backend;

    /** Articles by type: 0 terms of service, 1 privacy policy, 2 trade law. */
    public final Map<Integer, String> articles = new LinkedHashMap<>();
    /** inspectNothing texts by type: 0 for access code 1, 1 after code 2 when every app is installed. */
    public final Map<Integer, String> inspectTexts = new LinkedHashMap<>();
    /** inspectSelfTransition: the text and the store page of this app (access code 3). */
    public String selfTransitionText = "ご利用の端末では現在このアプリをご利用いただけません。ストアから最新版をインストールしてください。";
    public String selfTransitionUrl = "market://details?id=cc.dravevex.cheerup2";
    /** inspectOtherTransition: apps to introduce: package name, dialog message, store URL (blank: market://). */
    public final List<String[]> introducedApps = new ArrayList<>();
    /** The thumbnails of the denied screen's grid. */
    public final List<String> sampleThumbnails = new ArrayList<>();
    /** Help rows: type (1 Q&A), title, answer. */
    public final List<String[]> help = new ArrayList<>();
    /** Secession reasons: id, title. */
    public final List<String[]> secessionOptions = new ArrayList<>();
    public final List<Inquiry> inquiries = new ArrayList<>();

    Accounts(Backend backend) {
        this.backend = backend;
        articles.put(0, "利用規約\n\n第1条（適用）\n本規約は、本アプリの利用に関する条件を定めるものです。\n\n"
                + "第2条（年齢制限）\n18歳未満の方は本アプリを利用できません。\n\n"
                + "第3条（禁止事項）\n他の利用者への迷惑行為、虚偽の登録、営業目的の利用を禁止します。");
        articles.put(1, "プライバシーポリシー\n\n取得する情報\nニックネーム、年齢、地域、位置情報、端末識別子。\n\n"
                + "利用目的\nサービスの提供、不正利用の防止、お問い合わせへの対応のために利用します。");
        articles.put(2, "特定商取引法に基づく表記\n\n販売価格\n各購入画面に表示します。\n\n"
                + "支払方法\nGoogle Playの決済によります。\n\n返品\nデジタルコンテンツの性質上、購入後の返品はできません。");
        inspectTexts.put(0, "ご利用の端末ではこのアプリをご利用いただけません。");
        inspectTexts.put(1, "ご紹介できるアプリはすべてインストール済みです。ご利用ありがとうございます。");
        introducedApps.add(new String[]{"cc.dravevex.cheerchat", "新しいアプリ「チアチャット」をご利用ください。", ""});
        introducedApps.add(new String[]{"cc.dravevex.cheertalk", "姉妹アプリ「チアトーク」をご利用ください。", "https://play.google.com/store/apps/details?id=cc.dravevex.cheertalk"});
        int[] colours = {0xf48fb1, 0x90caf9, 0xa5d6a7, 0xffe082, 0xce93d8, 0x80cbc4, 0xffab91, 0xb0bec5};
        for (int colour : colours) {
            sampleThumbnails.add(backend.storeMedia("image/png", Backend.samplePng(120, 120, colour)));
        }
        help.add(new String[]{"1", "ポイントとは？", "メッセージの送信、写真・動画の閲覧、検索条件の変更などに使います。\nポイントは購入画面から購入できます。"});
        help.add(new String[]{"1", "メッセージ無制限とは？", "相手ごとに購入すると、その相手へのメッセージがポイントなしで送れるようになります。"});
        help.add(new String[]{"1", "プロフィールを非公開にしたい", "設定の「プロフィール公開設定」から項目ごとに非公開にできます。"});
        help.add(new String[]{"1", "機種変更するには？", "設定でメールアドレスとパスワードを登録し、新しい端末の「引き継ぎ」から入力してください。"});
        help.add(new String[]{"1", "迷惑なユーザーがいる", "プロフィール画面から通報またはブロックしてください。ブロックした相手とはお互いに表示されなくなります。"});
        help.add(new String[]{"2", "お問い合わせ", ""});
        help.add(new String[]{"3", "利用規約", ""});
        help.add(new String[]{"4", "特定商取引法に基づく表記", ""});
        help.add(new String[]{"5", "退会", ""});
        secessionOptions.add(new String[]{"1", "相手が見つかった"});
        secessionOptions.add(new String[]{"2", "使い方がわからない"});
        secessionOptions.add(new String[]{"3", "ポイントが高い"});
        secessionOptions.add(new String[]{"4", "その他"});

        backend.endpoints.put("users/registAll", this::registAll);
        backend.endpoints.put("users/checkCity", this::checkCity);
        backend.endpoints.put("cities/getCities", this::getCities);
        backend.endpoints.put("articles/unAuthGetArticle", this::unAuthGetArticle);
        backend.endpoints.put("users/preLoginSucceed", this::preLoginSucceed);
        backend.endpoints.put("users/succeed", this::succeed);
        backend.endpoints.put("users/registMailAddress", this::registMailAddress);
        backend.endpoints.put("inspects/inspectNothing", this::inspectNothing);
        backend.endpoints.put("inspects/inspectImageList", request -> Backend.table(sampleThumbnails));
        backend.endpoints.put("inspects/inspectOtherTransition", this::inspectOtherTransition);
        backend.endpoints.put("inspects/inspectSelfTransition", request -> Backend.row("SUCCESS", selfTransitionText, selfTransitionUrl));
        backend.endpoints.put("users/getLoginUserData", this::getLoginUserData);
        backend.endpoints.put("users/registNotification", this::registNotification);
        backend.endpoints.put("users/regist", this::regist);
        backend.endpoints.put("users/registProfile", this::registProfile);
        backend.endpoints.put("users/registProfileOpenCds", this::registProfileOpenCds);
        backend.endpoints.put("users/registSettings", this::registSettings);
        backend.endpoints.put("articles/getHelpContents", this::getHelpContents);
        backend.endpoints.put("inquiries/sendInquiry", this::sendInquiry);
        backend.endpoints.put("secessions/getOptions", this::getSecessionOptions);
        backend.endpoints.put("secessions/getSecessionOptions", this::getSecessionOptions);
        backend.endpoints.put("secessions/execute", this::executeSecession);
    }

    private static String adultProblem(LocalDate birthday) {
        int age = java.time.Period.between(birthday, LocalDate.now(Backend.TOKYO)).getYears();
        if (age < 18) {
            return "18歳未満の方はご利用いただけません";
        }
        if (age > 120) {
            return "生年月日が正しくありません";
        }
        return null;
    }

    /** Marks a user registered from now on (a new registration counts as the newest). */
    private static void register(User user, String nickname, String address) {
        if (!user.registered()) {
            user.created = Backend.now();
        }
        user.seceded = false;
        user.nickname = nickname.trim();
        user.address = Places.normalize(address);
    }

    /** The registration form: sex, nickname, age and address for the uid the app was given. */
    private String registAll(Request request) {
        String id = request.get("id").trim();
        if (!id.matches("\\d{1,9}")) {
            return Backend.failed("ユーザーが見つかりません");
        }
        int sex = request.getInt("sex", -1);
        int age = request.getInt("age", -1);
        String nickname = request.get("nick_name").trim();
        String address = request.get("address");
        if (sex != 0 && sex != 1) {
            return Backend.failed("性別を選択してください");
        }
        if (nickname.isEmpty()) {
            return Backend.failed("ニックネームを入力してください");
        }
        if (age < 18 || age > 99) {
            return Backend.failed("18歳未満の方はご利用いただけません");
        }
        if (!Places.valid(address)) {
            return Backend.failed("住所が正しくありません");
        }
        User user = backend.userFor(Integer.parseInt(id));
        if (!request.get("identification_id").isBlank()) {
            user.identificationId = request.get("identification_id");
        }
        register(user, nickname, address);
        user.sexCd = sex;
        user.birthday = LocalDate.now(Backend.TOKYO).minusYears(age).toString();
        Backend.updateLocation(user, request);
        return "SUCCESS";
    }

    private String checkCity(Request request) {
        return Places.valid(request.get("address")) ? "SUCCESS" : Backend.failed("住所が正しくありません");
    }

    private String getCities(Request request) {
        int code = request.getInt("prefecture_cd", 0);
        if (code < 1 || code > Places.CITIES.size()) {
            return Backend.failed("都道府県が正しくありません");
        }
        List<String> rows = new ArrayList<>();
        for (String city : Places.CITIES.get(code - 1)) {
            rows.add(Backend.row(city));
        }
        return Backend.table(rows);
    }

    private String unAuthGetArticle(Request request) {
        String text = articles.get(request.getInt("type", -1));
        return text == null ? Backend.failed("記事が見つかりません") : Backend.row("SUCCESS", text);
    }

    /** The account with this mail address and password, or null. */
    private User accountOf(Request request) {
        String mail = request.get("mail_address").trim();
        if (mail.isEmpty()) {
            return null;
        }
        for (User user : backend.users.values()) {
            if (user.mailAddress.equalsIgnoreCase(mail) && user.password.equals(request.get("password"))) {
                return user;
            }
        }
        return null;
    }

    private static String loginReply(User user) {
        return Backend.row("SUCCESS", user.uid, "", user.registered() ? 1 : 0);
    }

    /** "Already have an account" on the registration screen. */
    private String preLoginSucceed(Request request) {
        User user = accountOf(request);
        return user == null ? Backend.failed("メールアドレスまたはパスワードが正しくありません") : loginReply(user);
    }

    /** Account takeover from Settings: this device's identification moves to the account. */
    private String succeed(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        User user = accountOf(request);
        if (user == null) {
            return Backend.failed("メールアドレスまたはパスワードが正しくありません");
        }
        if (user != me && !me.identificationId.isEmpty()) {
            user.identificationId = me.identificationId;
            me.identificationId = "";
        }
        return loginReply(user);
    }

    private String registMailAddress(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        String mail = request.get("mail_address").trim();
        String password = request.get("password");
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Backend.failed("メールアドレスが正しくありません");
        }
        if (password.isBlank()) {
            return Backend.failed("パスワードを入力してください");
        }
        for (User user : backend.users.values()) {
            if (user != me && user.mailAddress.equalsIgnoreCase(mail)) {
                return Backend.failed("このメールアドレスはすでに使われています");
            }
        }
        me.mailAddress = mail;
        me.password = password;
        return "SUCCESS";
    }

    private String inspectNothing(Request request) {
        String text = inspectTexts.get(request.getInt("type", -1));
        return text == null ? Backend.failed("不明な種別です") : Backend.row("SUCCESS", text);
    }

    private String inspectOtherTransition(Request request) {
        List<String> rows = new ArrayList<>();
        for (String[] app : introducedApps) {
            rows.add(Backend.row((Object[]) app));
        }
        return Backend.table(rows);
    }

    private static String code(int value) {
        return value < 0 ? "" : String.valueOf(value);
    }

    /** The login user's own profile and balance: 18 fields. */
    private String getLoginUserData(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        me.lastLogin = Backend.now();
        return Backend.row("SUCCESS", me.nickname, me.sexCd, me.address, "", "", me.birthday, me.mailAddress, me.password,
                me.selfIntroduction, code(me.height), code(me.prof[0]), code(me.prof[1]), code(me.prof[2]), code(me.prof[3]),
                me.imageUrl, me.videoUrl, me.points);
    }

    private String registNotification(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        me.notificationId = request.get("notification_id").trim();
        return "SUCCESS";
    }

    /** The basic profile (limited mode and Settings): nickname, address, birthday. */
    private String regist(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        String nickname = request.get("nick_name").trim();
        if (nickname.isEmpty()) {
            return Backend.failed("ニックネームを入力してください");
        }
        if (!Places.valid(request.get("address"))) {
            return Backend.failed("住所が正しくありません");
        }
        LocalDate birthday;
        try {
            birthday = LocalDate.parse(request.get("birth_day").trim());
        } catch (DateTimeParseException e) {
            return Backend.failed("生年月日が正しくありません");
        }
        String problem = adultProblem(birthday);
        if (problem != null) {
            return Backend.failed(problem);
        }
        register(me, nickname, request.get("address"));
        me.birthday = birthday.toString();
        Backend.updateLocation(me, request);
        return "SUCCESS";
    }

    /** The detailed profile (multipart): a part that is absent keeps the old value. */
    private String registProfile(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        int height = me.height;
        if (request.params.containsKey("height")) {
            height = request.getInt("height", -2);
            if (height < 140 || height > 190) {
                return Backend.failed("身長が正しくありません");
            }
        }
        int[] prof = me.prof.clone();
        for (int i = 0; i < prof.length; i++) {
            String name = "prof" + (i + 1);
            if (request.params.containsKey(name)) {
                prof[i] = request.getInt(name, -2);
                if (prof[i] < 0 || prof[i] > PROF_MAX[i]) {
                    return Backend.failed("プロフィールの値が正しくありません");
                }
            }
        }
        Upload picture = request.files.get("picture");
        Upload movie = request.files.get("movie");
        if (picture != null && picture.data.length == 0 || movie != null && movie.data.length == 0) {
            return Backend.failed("ファイルが空です");
        }
        if (request.params.containsKey("self_introduction")) {
            me.selfIntroduction = request.get("self_introduction").trim();
        }
        me.height = height;
        System.arraycopy(prof, 0, me.prof, 0, prof.length);
        if (picture != null) {
            String type = Backend.typeOf(picture, "image/jpeg");
            me.imageUrl = backend.storeMedia(type, picture.data);
            me.thumbnailUrl = backend.thumbnailOf(picture.data, type, me.imageUrl);
        }
        if (movie != null) {
            me.videoUrl = backend.storeMedia(Backend.typeOf(movie, "video/mp4"), movie.data);
        }
        return "SUCCESS";
    }

    /** Which profile fields others see: profile_open_cd 1 with per-field 0 open / 1 closed. */
    private String registProfileOpenCds(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        me.profileOpenCd = request.getInt("profile_open_cd", 0) == 1 ? 1 : 0;
        me.hidden.clear();
        if (me.profileOpenCd == 1) {
            for (String field : OPEN_FIELDS) {
                if (request.getInt(field, 0) == 1) {
                    me.hidden.add(field);
                }
            }
        }
        return "SUCCESS";
    }

    private String registSettings(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        me.openLocation = request.getInt("location", 1) == 1;
        me.fixedLocation = request.getInt("coord", 0) == 1;
        return "SUCCESS";
    }

    private String getHelpContents(Request request) {
        if (backend.sessionUser(request) == null) {
            return Backend.NO_SESSION;
        }
        List<String> rows = new ArrayList<>();
        for (String[] item : help) {
            rows.add(Backend.row((Object[]) item));
        }
        return Backend.table(rows);
    }

    private String sendInquiry(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        String content = request.get("content").trim();
        if (content.isEmpty()) {
            return Backend.failed("お問い合わせ内容を入力してください");
        }
        inquiries.add(new Inquiry(me.uid, content, Backend.now()));
        return "SUCCESS";
    }

    private String getSecessionOptions(Request request) {
        if (backend.sessionUser(request) == null) {
            return Backend.NO_SESSION;
        }
        List<String> rows = new ArrayList<>();
        for (String[] option : secessionOptions) {
            rows.add(Backend.row((Object[]) option));
        }
        return Backend.table(rows);
    }

    /**
     * Withdrawal: the profile is cleared (limited mode from now on: the uid and session stay)
     * and the user leaves everybody's lists: search, favorites, visit logs and threads.
     */
    private String executeSecession(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        String reason = request.get("reason").trim();
        boolean known = false;
        for (String[] option : secessionOptions) {
            known |= option[0].equals(reason);
        }
        if (!known) {
            return Backend.failed("退会理由を選択してください");
        }
        me.secessionReason = Integer.parseInt(reason);
        me.seceded = true;
        me.nickname = "";
        me.birthday = "";
        me.address = "";
        me.selfIntroduction = "";
        me.height = -1;
        java.util.Arrays.fill(me.prof, -1);
        me.imageUrl = "";
        me.thumbnailUrl = "";
        me.videoUrl = "";
        me.mailAddress = "";
        me.password = "";
        me.profileOpenCd = 0;
        me.hidden.clear();
        me.favorites.clear();
        me.visitors.clear();
        me.unlimited.clear();
        me.unlocks.clear();
        for (User other : backend.users.values()) {
            other.favorites.remove(me.uid);
            other.visitors.remove(me.uid);
            other.unlimited.remove(me.uid);
            other.unlocks.removeIf(unlock -> unlock.endsWith(":" + me.uid));
        }
        backend.messages.forget(me.uid);
        return "SUCCESS";
    }
}
