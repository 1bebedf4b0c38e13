/*
 * Points for money and what the main screen shows around it: the products (with their banners),
 * the Play purchase check that adds a product's points once per purchase token, the web payment
 * page, the campaign banner page and the news (checkInformations and its page).
 */
package backend;

import backend.Backend.Request;
import backend.Backend.Served;
import backend.Backend.User;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Shop {

    /** A news item of the news page. */
    public static final class News {
        public final int id;
        public final String title;
        public final String body;
        public final long time;

        News(int id, String title, String body, long time) {
            this.id = id;
            this.title = title;
            this.body = body;
            this.time = time;
        }
    }

    private final Backend backend;
    /** Play product ids and the points each adds. */
    public final Map<String, Integer> products = new LinkedHashMap<>();
    private final Map<String, String> banners = new HashMap<>();
    /** purchase token -> the uid it was credited to. */
    public final Map<String, Integer> purchaseTokens = new HashMap<>();
    public final List<News> news = new ArrayList<>();
    private int nextNews = 1;
    /** Whether getCampaignBanner hands out the campaign page (blank reply when off). */
    public boolean campaign = true;

    Shop(Backend backend) {
        this.backend = backend;
        int[] colours = {0xffcdd2, 0xf8bbd0, 0xe1bee7, 0xc5cae9, 0xb3e5fc};
        String[] ids = {"cheer_1500", "cheer_3500", "cheer_7500", "cheer_10000", "cheer_25000"};
        for (int i = 0; i < ids.length; i++) {
            products.put(ids[i], Integer.parseInt(ids[i].substring("cheer_".length())));
            banners.put(ids[i], backend.storeMedia("image/png", Backend.samplePng(640, 160, colours[i])));
        }
        addNews("アプリをご利用いただきありがとうございます", "CheerUpへようこそ。プロフィールを充実させて、気になる相手にメッセージを送ってみましょう。");

        backend.endpoints.put("settlements/getProductIds", this::getProductIds);
        backend.endpoints.put("settlements/androidConsumable", this::androidConsumable);
        backend.endpoints.put("settlements/getInformalPaymentUrl", this::getInformalPaymentUrl);
        backend.endpoints.put("campaigns/getCampaignBanner", this::getCampaignBanner);
        backend.endpoints.put("articles/checkInformations", this::checkInformations);
        backend.pages.put("articles/getAndroidInformations/", this::newsPage);
        backend.pages.put("pages/campaign", request -> Served.html(page("キャンペーン",
                "<p style=\"margin:0;padding:8px;background:#f48fb1;color:#fff;text-align:center\">"
                        + "ポイント購入キャンペーン実施中！</p>")));
        backend.pages.put("pages/payment", this::paymentPage);
    }

    /** Adds a news item; every user who has not opened the news page since sees it as unseen. */
    public News addNews(String title, String body) {
        News item = new News(nextNews++, title, body, Backend.now());
        news.add(item);
        return item;
    }

    /** The product banners: product id, banner URL. */
    private String getProductIds(Request request) {
        if (backend.sessionUser(request) == null) {
            return Backend.NO_SESSION;
        }
        List<String> rows = new ArrayList<>();
        for (String id : products.keySet()) {
            String banner = banners.get(id);
            rows.add(Backend.row(id, banner == null ? "" : banner));
        }
        return Backend.table(rows);
    }

    private static String jsonString(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String jsonNumber(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*(-?\\d+)").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A Play purchase: the product must be known, the purchase made (purchaseState 0) for this
     * account (obfuscatedAccountId = md5 of the uid, when present). A new purchase token adds
     * the product's points once: SUCCESS, points added, balance, coins, first purchase 1/0. The
     * same token again adds nothing (SUCCESS with 0, so the app consumes it).
     */
    private String androidConsumable(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        String json = request.get("original_json");
        String productId = jsonString(json, "productId");
        if (productId == null) {
            Matcher list = Pattern.compile("\"productIds\"\\s*:\\s*\\[\\s*\"([^\"]*)\"").matcher(json);
            productId = list.find() ? list.group(1) : null;
        }
        String token = jsonString(json, "purchaseToken");
        if (token == null || token.isEmpty()) {
            return Backend.failed("購入情報が正しくありません");
        }
        Integer points = productId == null ? null : products.get(productId);
        if (points == null) {
            return Backend.failed("商品が見つかりません");
        }
        String state = jsonNumber(json, "purchaseState");
        if (state != null && !state.equals("0")) {
            return Backend.failed("購入が完了していません");
        }
        String account = jsonString(json, "obfuscatedAccountId");
        if (account != null && !account.isEmpty() && !account.equalsIgnoreCase(md5Hex(String.valueOf(me.uid)))) {
            return Backend.failed("購入したアカウントが違います");
        }
        Integer owner = purchaseTokens.get(token);
        if (owner != null) {
            if (owner != me.uid) {
                return Backend.failed("この購入はすでに使われています");
            }
            return Backend.row("SUCCESS", 0, me.points, me.coins, 0);
        }
        purchaseTokens.put(token, me.uid);
        boolean first = !me.purchased;
        me.purchased = true;
        me.points += points;
        return Backend.row("SUCCESS", points, me.points, me.coins, first ? 1 : 0);
    }

    private String getInformalPaymentUrl(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        return Backend.row("SUCCESS", backend.baseUrl() + "pages/payment?id=" + request.get("id"));
    }

    private String getCampaignBanner(Request request) {
        if (backend.sessionUser(request) == null) {
            return Backend.NO_SESSION;
        }
        return campaign ? Backend.row("SUCCESS", backend.baseUrl() + "pages/campaign") : "SUCCESS";
    }

    /** SUCCESS 1 while there is news this user has not seen on the news page, else SUCCESS 0. */
    private String checkInformations(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        for (News item : news) {
            if (!me.seenNews.contains(item.id)) {
                return "SUCCESS\t1";
            }
        }
        return "SUCCESS\t0";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html lang=\"ja\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + escape(title) + "</title></head>"
                + "<body style=\"margin:0;font-family:sans-serif\">" + body + "</body></html>";
    }

    /** The news page (articles/getAndroidInformations/?id=<key>): the news, newest first; seen from now on. */
    private Served newsPage(Request request) {
        User me = backend.sessionUser(request);
        StringBuilder body = new StringBuilder("<h1 style=\"font-size:18px;padding:8px\">お知らせ</h1>");
        for (int i = news.size() - 1; i >= 0; i--) {
            News item = news.get(i);
            body.append("<section style=\"padding:8px;border-top:1px solid #ddd\"><h2 style=\"font-size:16px\">")
                    .append(escape(item.title)).append("</h2><p style=\"color:#888\">").append(Backend.datetime(item.time))
                    .append("</p><p>").append(escape(item.body).replace("\n", "<br>")).append("</p></section>");
            if (me != null) {
                me.seenNews.add(item.id);
            }
        }
        return Served.html(page("お知らせ", body.toString()));
    }

    /** The web payment page: the products and the buyer's balance. */
    private Served paymentPage(Request request) {
        User me = backend.sessionUser(request);
        StringBuilder body = new StringBuilder("<h1 style=\"font-size:18px;padding:8px\">ポイント購入</h1>");
        if (me == null) {
            body.append("<p style=\"padding:8px\">ログインしてください。</p>");
        } else {
            body.append("<p style=\"padding:8px\">所持ポイント: ").append(me.points).append("</p><ul>");
            for (Map.Entry<String, Integer> product : products.entrySet()) {
                body.append("<li>").append(escape(product.getKey())).append(": ").append(product.getValue()).append("ポイント</li>");
            }
            body.append("</ul>");
        }
        return Served.html(page("ポイント購入", body.toString()));
    }
}
