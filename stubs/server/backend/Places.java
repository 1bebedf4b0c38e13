/*
 * The places the backend knows: the 47 prefectures (codes 1..47, as the app's
 * ProfileOptions.prefectures numbers them) and a few real cities in each.
 */
package backend;

import java.util.List;

final class Places {

    static final String OVERSEAS = "海外";

    /** Prefecture names by code - 1. */
    static final List<String> PREFECTURES = List.of(
            "北海道", "青森県", "岩手県", "宮城県", "秋田県", "山形県", "福島県",
            "茨城県", "栃木県", "群馬県", "埼玉県", "千葉県", "東京都", "神奈川県",
            "新潟県", "富山県", "石川県", "福井県", "山梨県", "長野県", "岐阜県", "静岡県", "愛知県",
            "三重県", "滋賀県", "京都府", "大阪府", "兵庫県", "奈良県", "和歌山県",
            "鳥取県", "島根県", "岡山県", "広島県", "山口県", "徳島県", "香川県", "愛媛県", "高知県",
            "福岡県", "佐賀県", "長崎県", "熊本県", "大分県", "宮崎県", "鹿児島県", "沖縄県");

    /** A few cities of each prefecture, by code - 1. */
    static final List<List<String>> CITIES = List.of(
            List.of("札幌市", "函館市", "旭川市", "小樽市", "釧路市"),
            List.of("青森市", "弘前市", "八戸市"),
            List.of("盛岡市", "一関市", "奥州市"),
            List.of("仙台市", "石巻市", "大崎市"),
            List.of("秋田市", "横手市", "大仙市"),
            List.of("山形市", "米沢市", "鶴岡市"),
            List.of("福島市", "郡山市", "いわき市", "会津若松市"),
            List.of("水戸市", "つくば市", "日立市"),
            List.of("宇都宮市", "小山市", "足利市"),
            List.of("前橋市", "高崎市", "太田市"),
            List.of("さいたま市", "川越市", "川口市", "所沢市"),
            List.of("千葉市", "船橋市", "柏市", "松戸市"),
            List.of("千代田区", "新宿区", "渋谷区", "世田谷区", "八王子市"),
            List.of("横浜市", "川崎市", "相模原市", "鎌倉市"),
            List.of("新潟市", "長岡市", "上越市"),
            List.of("富山市", "高岡市", "射水市"),
            List.of("金沢市", "小松市", "白山市"),
            List.of("福井市", "敦賀市", "坂井市"),
            List.of("甲府市", "甲斐市", "富士吉田市"),
            List.of("長野市", "松本市", "上田市"),
            List.of("岐阜市", "大垣市", "高山市"),
            List.of("静岡市", "浜松市", "沼津市"),
            List.of("名古屋市", "豊田市", "岡崎市", "一宮市"),
            List.of("津市", "四日市市", "伊勢市"),
            List.of("大津市", "草津市", "彦根市"),
            List.of("京都市", "宇治市", "舞鶴市"),
            List.of("大阪市", "堺市", "東大阪市", "豊中市"),
            List.of("神戸市", "姫路市", "西宮市", "尼崎市"),
            List.of("奈良市", "橿原市", "生駒市"),
            List.of("和歌山市", "田辺市", "橋本市"),
            List.of("鳥取市", "米子市", "倉吉市"),
            List.of("松江市", "出雲市", "浜田市"),
            List.of("岡山市", "倉敷市", "津山市"),
            List.of("広島市", "福山市", "呉市"),
            List.of("山口市", "下関市", "宇部市"),
            List.of("徳島市", "阿南市", "鳴門市"),
            List.of("高松市", "丸亀市", "坂出市"),
            List.of("松山市", "今治市", "新居浜市"),
            List.of("高知市", "南国市", "四万十市"),
            List.of("福岡市", "北九州市", "久留米市"),
            List.of("佐賀市", "唐津市", "鳥栖市"),
            List.of("長崎市", "佐世保市", "諫早市"),
            List.of("熊本市", "八代市", "天草市"),
            List.of("大分市", "別府市", "中津市"),
            List.of("宮崎市", "都城市", "延岡市"),
            List.of("鹿児島市", "霧島市", "鹿屋市"),
            List.of("那覇市", "沖縄市", "うるま市", "石垣市"));

    private Places() {
    }

    /**
     * An address as the server keeps it: the app's "日本, 東京都, 渋谷区" or a Geocoder line
     * ("日本、〒150-0002 東京都渋谷区…") with the commas made single spaces.
     */
    static String normalize(String address) {
        return address.replace('，', ' ').replace(',', ' ').replace('、', ' ').replace('　', ' ')
                .replaceAll("\\s+", " ").trim();
    }

    /** The prefecture code (1..47) an address names, 0 when it names none. */
    static int prefectureOf(String address) {
        if (!address.startsWith("日本")) {
            return 0;
        }
        int best = 0;
        int bestAt = Integer.MAX_VALUE;
        for (int i = 0; i < PREFECTURES.size(); i++) {
            int at = address.indexOf(PREFECTURES.get(i));
            if (at >= 0 && at < bestAt) {
                best = i + 1;
                bestAt = at;
            }
        }
        return best;
    }

    /** Whether the address is one the app may register: overseas, or in Japan with a prefecture. */
    static boolean valid(String address) {
        String normalized = normalize(address);
        return normalized.equals(OVERSEAS) || prefectureOf(normalized) > 0;
    }
}
