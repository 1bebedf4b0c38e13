/*
 * Holds the fixed integer-to-label tables behind profile choices as public static maps that one
 * static initializer fills on first use of the class. Most tables come in pairs: one keyed from 0
 * by the choice itself, and one that puts a shared extra label at key 0 and moves every entry of
 * the first up by one key. Four nested enums look up their own ordinal in a first-form table, so
 * their display text depends on constant order matching map keys. Kotlin's mapOf keeps entries
 * iterating in the order they are listed, so each table's order is its listed order.
 */
package app.options;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Every member is static, so no instance is needed. The JVM runs the static block on first access
 * to any static field here, so a reader always sees filled maps.
 */
public final class ProfileOptions {
    /**
     * The OptionsHelper constructor ignores its argument, so the null marker has no effect and
     * this instance carries no state.
     */
    public static final OptionsHelper helper = new OptionsHelper(null);
    public static final Map<Integer, String> genderOptions;
    public static final Map<Integer, String> presenceOptions;
    /**
     * Keyed from 1 rather than 0, unlike every other table here, so get(0) returns null.
     */
    public static final Map<Integer, String> prefectures;
    /**
     * Read by Hobby.toString through ordinal; interests holds the same labels one key higher.
     */
    public static final Map<Integer, String> hobbies;
    public static final Map<Integer, String> interests;
    public static final Map<Integer, String> occupations;
    /**
     * Read by no enum; Occupation.toString reads occupations, the unshifted table.
     */
    public static final Map<Integer, String> occupationChoices;
    public static final Map<Integer, String> availableTimes;
    public static final Map<Integer, String> availabilityOptions;
    public static final Map<Integer, String> moodOptions;
    public static final Map<Integer, String> responseOptions;
    public static final Map<Integer, String> distanceOptions;
    public static final Map<Integer, String> sortOrders;
    public static final Map<Integer, String> mediaPickOptions;

    static {
        // Built but not stored.
        MapsKt.mapOf(new Pair[]{
                new Pair<>(0, "\u7537\u6027"),
                new Pair<>(1, "\u5973\u6027")
        });

        // Keys 0 to 2. Keys 1 and 2 hold the labels found at 0 and 1 of the unstored map above,
        // moved up one key to make room for the shared key-0 label.
        genderOptions = MapsKt.mapOf(new Pair[]{
                new Pair<>(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                new Pair<>(1, "\u7537\u6027"),
                new Pair<>(2, "\u5973\u6027")
        });

        // Two entries only: key 0 holds the shared label used at key 0 of the other paired tables,
        // and any key other than 0 or 1 gives null.
        presenceOptions = MapsKt.mapOf(new Pair[]{
                new Pair<>(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                new Pair<>(1, "\u3042\u308a")
        });

        // Keys run from 1 to 48 with no entry at 0. Key 48 appears only in this map, because the
        // unstored list below stops at 47. Entries 1 to 36 use the Pair constructor and 37 to 48
        // use TuplesKt.to. Both forms sit in the same Pair[] array, so a new entry can use either.
        prefectures = MapsKt.mapOf(new Pair[]{
                new Pair<>(1, "\u5317\u6d77\u9053"),
                new Pair<>(2, "\u9752\u68ee\u770c"),
                new Pair<>(3, "\u5ca9\u624b\u770c"),
                new Pair<>(4, "\u5bae\u57ce\u770c"),
                new Pair<>(5, "\u79cb\u7530\u770c"),
                new Pair<>(6, "\u5c71\u5f62\u770c"),
                new Pair<>(7, "\u798f\u5cf6\u770c"),
                new Pair<>(8, "\u8328\u57ce\u770c"),
                new Pair<>(9, "\u6803\u6728\u770c"),
                new Pair<>(10, "\u7fa4\u99ac\u770c"),
                new Pair<>(11, "\u57fc\u7389\u770c"),
                new Pair<>(12, "\u5343\u8449\u770c"),
                new Pair<>(13, "\u6771\u4eac\u90fd"),
                new Pair<>(14, "\u795e\u5948\u5ddd\u770c"),
                new Pair<>(15, "\u65b0\u6f5f\u770c"),
                new Pair<>(16, "\u5bcc\u5c71\u770c"),
                new Pair<>(17, "\u77f3\u5ddd\u770c"),
                new Pair<>(18, "\u798f\u4e95\u770c"),
                new Pair<>(19, "\u5c71\u68a8\u770c"),
                new Pair<>(20, "\u9577\u91ce\u770c"),
                new Pair<>(21, "\u5c90\u961c\u770c"),
                new Pair<>(22, "\u9759\u5ca1\u770c"),
                new Pair<>(23, "\u611b\u77e5\u770c"),
                new Pair<>(24, "\u4e09\u91cd\u770c"),
                new Pair<>(25, "\u6ecb\u8cc0\u770c"),
                new Pair<>(26, "\u4eac\u90fd\u5e9c"),
                new Pair<>(27, "\u5927\u962a\u5e9c"),
                new Pair<>(28, "\u5175\u5eab\u770c"),
                new Pair<>(29, "\u5948\u826f\u770c"),
                new Pair<>(30, "\u548c\u6b4c\u5c71\u770c"),
                new Pair<>(31, "\u9ce5\u53d6\u770c"),
                new Pair<>(32, "\u5cf6\u6839\u770c"),
                new Pair<>(33, "\u5ca1\u5c71\u770c"),
                new Pair<>(34, "\u5e83\u5cf6\u770c"),
                new Pair<>(35, "\u5c71\u53e3\u770c"),
                new Pair<>(36, "\u5fb3\u5cf6\u770c"),
                TuplesKt.to(37, "\u9999\u5ddd\u770c"),
                TuplesKt.to(38, "\u611b\u5a9b\u770c"),
                TuplesKt.to(39, "\u9ad8\u77e5\u770c"),
                TuplesKt.to(40, "\u798f\u5ca1\u770c"),
                TuplesKt.to(41, "\u4f50\u8cc0\u770c"),
                TuplesKt.to(42, "\u9577\u5d0e\u770c"),
                TuplesKt.to(43, "\u718a\u672c\u770c"),
                TuplesKt.to(44, "\u5927\u5206\u770c"),
                TuplesKt.to(45, "\u5bae\u5d0e\u770c"),
                TuplesKt.to(46, "\u9e7f\u5150\u5cf6\u770c"),
                TuplesKt.to(47, "\u6c96\u7e04\u770c"),
                TuplesKt.to(48, "\u6d77\u5916")
        });

        // Built but not stored.
        MapsKt.mapOf(TuplesKt.to(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                TuplesKt.to(1, "\u5317\u6d77\u9053"),
                TuplesKt.to(2, "\u9752\u68ee\u770c"),
                TuplesKt.to(3, "\u5ca9\u624b\u770c"),
                TuplesKt.to(4, "\u5bae\u57ce\u770c"),
                TuplesKt.to(5, "\u79cb\u7530\u770c"),
                TuplesKt.to(6, "\u5c71\u5f62\u770c"),
                TuplesKt.to(7, "\u798f\u5cf6\u770c"),
                TuplesKt.to(8, "\u8328\u57ce\u770c"),
                TuplesKt.to(9, "\u6803\u6728\u770c"),
                TuplesKt.to(10, "\u7fa4\u99ac\u770c"),
                TuplesKt.to(11, "\u57fc\u7389\u770c"),
                TuplesKt.to(12, "\u5343\u8449\u770c"),
                TuplesKt.to(13, "\u6771\u4eac\u90fd"),
                TuplesKt.to(14, "\u795e\u5948\u5ddd\u770c"),
                TuplesKt.to(15, "\u65b0\u6f5f\u770c"),
                TuplesKt.to(16, "\u5bcc\u5c71\u770c"),
                TuplesKt.to(17, "\u77f3\u5ddd\u770c"),
                TuplesKt.to(18, "\u798f\u4e95\u770c"),
                TuplesKt.to(19, "\u5c71\u68a8\u770c"),
                TuplesKt.to(20, "\u9577\u91ce\u770c"),
                TuplesKt.to(21, "\u5c90\u961c\u770c"),
                TuplesKt.to(22, "\u9759\u5ca1\u770c"),
                TuplesKt.to(23, "\u611b\u77e5\u770c"),
                TuplesKt.to(24, "\u4e09\u91cd\u770c"),
                TuplesKt.to(25, "\u6ecb\u8cc0\u770c"),
                TuplesKt.to(26, "\u4eac\u90fd\u5e9c"),
                TuplesKt.to(27, "\u5927\u962a\u5e9c"),
                TuplesKt.to(28, "\u5175\u5eab\u770c"),
                TuplesKt.to(29, "\u5948\u826f\u770c"),
                TuplesKt.to(30, "\u548c\u6b4c\u5c71\u770c"),
                TuplesKt.to(31, "\u9ce5\u53d6\u770c"),
                TuplesKt.to(32, "\u5cf6\u6839\u770c"),
                TuplesKt.to(33, "\u5ca1\u5c71\u770c"),
                TuplesKt.to(34, "\u5e83\u5cf6\u770c"),
                TuplesKt.to(35, "\u5c71\u53e3\u770c"),
                TuplesKt.to(36, "\u5fb3\u5cf6\u770c"),
                TuplesKt.to(37, "\u9999\u5ddd\u770c"),
                TuplesKt.to(38, "\u611b\u5a9b\u770c"),
                TuplesKt.to(39, "\u9ad8\u77e5\u770c"),
                TuplesKt.to(40, "\u798f\u5ca1\u770c"),
                TuplesKt.to(41, "\u4f50\u8cc0\u770c"),
                TuplesKt.to(42, "\u9577\u5d0e\u770c"),
                TuplesKt.to(43, "\u718a\u672c\u770c"),
                TuplesKt.to(44, "\u5927\u5206\u770c"),
                TuplesKt.to(45, "\u5bae\u5d0e\u770c"),
                TuplesKt.to(46, "\u9e7f\u5150\u5cf6\u770c"),
                TuplesKt.to(47, "\u6c96\u7e04\u770c"));

        // Keys 0 to 17 with no gap, one per Hobby constant. Key 0 holds the same label that opens
        // occupations, availableTimes and moodOptions. Changing the count or order here changes
        // what Hobby.toString returns.
        hobbies = MapsKt.mapOf(TuplesKt.to(0, "\u30d2\u30df\u30c4\u2606"),
                TuplesKt.to(1, "\u30a2\u30a6\u30c8\u30c9\u30a2"),
                TuplesKt.to(2, "\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8"),
                TuplesKt.to(3, "\u30a2\u30cb\u30e1"),
                TuplesKt.to(4, "\u6f2b\u753b"),
                TuplesKt.to(5, "\u30b2\u30fc\u30e0"),
                TuplesKt.to(6, "\u6620\u753b"),
                TuplesKt.to(7, "\u97f3\u697d"),
                TuplesKt.to(8, "\u30b9\u30dd\u30fc\u30c4"),
                TuplesKt.to(9, "\u7f8e\u5bb9\u30fb\u5065\u5eb7"),
                TuplesKt.to(10, "\u65c5\u884c"),
                TuplesKt.to(11, "\u7b4b\u30c8\u30ec"),
                TuplesKt.to(12, "\u8caf\u91d1"),
                TuplesKt.to(13, "\u30b0\u30eb\u30e1"),
                TuplesKt.to(14, "\u304a\u9152"),
                TuplesKt.to(15, "\u30d5\u30a1\u30c3\u30b7\u30e7\u30f3"),
                TuplesKt.to(16, "\u30a4\u30f3\u30c6\u30ea\u30a2"),
                TuplesKt.to(17, "\u8aad\u66f8"));

        // Holds the same 18 labels as hobbies, each one key higher (hobbies key 5 equals interests
        // key 6), with the shared label at 0, giving keys 0 to 18. Adding a hobby means adding it
        // here too, at its hobbies key plus one, to keep the two tables aligned.
        interests = MapsKt.mapOf(TuplesKt.to(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                TuplesKt.to(1, "\u30d2\u30df\u30c4\u2606"),
                TuplesKt.to(2, "\u30a2\u30a6\u30c8\u30c9\u30a2"),
                TuplesKt.to(3, "\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8"),
                TuplesKt.to(4, "\u30a2\u30cb\u30e1"),
                TuplesKt.to(5, "\u6f2b\u753b"),
                TuplesKt.to(6, "\u30b2\u30fc\u30e0"),
                TuplesKt.to(7, "\u6620\u753b"),
                TuplesKt.to(8, "\u97f3\u697d"),
                TuplesKt.to(9, "\u30b9\u30dd\u30fc\u30c4"),
                TuplesKt.to(10, "\u7f8e\u5bb9\u30fb\u5065\u5eb7"),
                TuplesKt.to(11, "\u65c5\u884c"),
                TuplesKt.to(12, "\u7b4b\u30c8\u30ec"),
                TuplesKt.to(13, "\u8caf\u91d1"),
                TuplesKt.to(14, "\u30b0\u30eb\u30e1"),
                TuplesKt.to(15, "\u304a\u9152"),
                TuplesKt.to(16, "\u30d5\u30a1\u30c3\u30b7\u30e7\u30f3"),
                TuplesKt.to(17, "\u30a4\u30f3\u30c6\u30ea\u30a2"),
                TuplesKt.to(18, "\u8aad\u66f8"));

        // Keys 0 to 14, one per Occupation constant, so OCCUPATION_13 shows the label at key 13.
        occupations = MapsKt.mapOf(TuplesKt.to(0, "\u30d2\u30df\u30c4\u2606"),
                TuplesKt.to(1, "\u4f1a\u793e\u54e1"),
                TuplesKt.to(2, "\u7ba1\u7406\u8077"),
                TuplesKt.to(3, "\u4f1a\u793e\u5f79\u54e1"),
                TuplesKt.to(4, "\u516c\u52d9\u54e1"),
                TuplesKt.to(5, "\u5c02\u9580\u8077"),
                TuplesKt.to(6, "\u81ea\u55b6\u696d"),
                TuplesKt.to(7, "\u30d1\u30fc\u30c8\u30fb\u30a2\u30eb\u30d0\u30a4\u30c8"),
                TuplesKt.to(8, "\u5b66\u751f"),
                TuplesKt.to(9, "\u30d5\u30ea\u30fc"),
                TuplesKt.to(10, "\u533b\u8005"),
                TuplesKt.to(11, "\u5f01\u8b77\u58eb"),
                TuplesKt.to(12, "\u30a2\u30fc\u30c6\u30a3\u30b9\u30c8"),
                TuplesKt.to(13, "Youtuber"),
                TuplesKt.to(14, "\u533b\u7642\u30fb\u798f\u7949"));

        // Holds occupations shifted up by one key behind the shared label at 0, giving keys 0 to
        // 15. For example, occupations key 14 reappears here as key 15.
        occupationChoices = MapsKt.mapOf(TuplesKt.to(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                TuplesKt.to(1, "\u30d2\u30df\u30c4\u2606"),
                TuplesKt.to(2, "\u4f1a\u793e\u54e1"),
                TuplesKt.to(3, "\u7ba1\u7406\u8077"),
                TuplesKt.to(4, "\u4f1a\u793e\u5f79\u54e1"),
                TuplesKt.to(5, "\u516c\u52d9\u54e1"),
                TuplesKt.to(6, "\u5c02\u9580\u8077"),
                TuplesKt.to(7, "\u81ea\u55b6\u696d"),
                TuplesKt.to(8, "\u30d1\u30fc\u30c8\u30fb\u30a2\u30eb\u30d0\u30a4\u30c8"),
                TuplesKt.to(9, "\u5b66\u751f"),
                TuplesKt.to(10, "\u30d5\u30ea\u30fc"),
                TuplesKt.to(11, "\u533b\u8005"),
                TuplesKt.to(12, "\u5f01\u8b77\u58eb"),
                TuplesKt.to(13, "\u30a2\u30fc\u30c6\u30a3\u30b9\u30c8"),
                TuplesKt.to(14, "Youtuber"),
                TuplesKt.to(15, "\u533b\u7642\u30fb\u798f\u7949"));

        // Keys 0 to 5, one per AvailableTime constant, read back by ordinal.
        availableTimes = MapsKt.mapOf(TuplesKt.to(0, "\u30d2\u30df\u30c4\u2606"),
                TuplesKt.to(1, "\u3044\u3064\u3067\u3082"),
                TuplesKt.to(2, "\u3060\u3044\u305f\u3044\u663c"),
                TuplesKt.to(3, "\u3060\u3044\u305f\u3044\u591c"),
                TuplesKt.to(4, "\u5e73\u65e5\u9650\u5b9a"),
                TuplesKt.to(5, "\u9031\u672b\u9650\u5b9a"));

        // Holds availableTimes moved up one key behind the shared key-0 label, so keys run 0 to 6
        // and availableTimes key 5 sits at 6.
        availabilityOptions = MapsKt.mapOf(TuplesKt.to(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                TuplesKt.to(1, "\u30d2\u30df\u30c4\u2606"),
                TuplesKt.to(2, "\u3044\u3064\u3067\u3082"),
                TuplesKt.to(3, "\u3060\u3044\u305f\u3044\u663c"),
                TuplesKt.to(4, "\u3060\u3044\u305f\u3044\u591c"),
                TuplesKt.to(5, "\u5e73\u65e5\u9650\u5b9a"),
                TuplesKt.to(6, "\u9031\u672b\u9650\u5b9a"));

        // Keys 0 to 11, one per MoodOption constant. A twelfth constant added to the enum needs
        // key 12 added here, or its toString gives null.
        moodOptions = MapsKt.mapOf(TuplesKt.to(0, "\u30d2\u30df\u30c4\u2606"),
                TuplesKt.to(1, "\u5fdc\u63f4\u3059\u308b\u3088\uff01"),
                TuplesKt.to(2, "\u5fdc\u63f4\u3057\u3066\u3088\uff01"),
                TuplesKt.to(3, "\u30dd\u30b8\u30c6\u30a3\u30d6\u2191"),
                TuplesKt.to(4, "\u30cd\u30ac\u30c6\u30a3\u30d6\u2193"),
                TuplesKt.to(5, "\u5143\u6c17\u3060\u3088\u2191"),
                TuplesKt.to(6, "\u5143\u6c17\u3058\u3083\u306a\u3044\u3088\u2193"),
                TuplesKt.to(7, "\u4f59\u88d5\u3042\u308b\u3088\u2191"),
                TuplesKt.to(8, "\u4f59\u88d5\u306a\u3044\u3088\u2193"),
                TuplesKt.to(9, "\u30d2\u30de\u3060\u3088\u2191"),
                TuplesKt.to(10, "\u30d2\u30de\u3058\u3083\u306a\u3044\u3088\u2193"),
                TuplesKt.to(11, "\u30e9\u30d6\u3060\u3088\u2191"));

        // Holds moodOptions moved up one key behind the shared key-0 label. moodOptions key 11
        // becomes key 12 here, giving 13 entries.
        responseOptions = MapsKt.mapOf(TuplesKt.to(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                TuplesKt.to(1, "\u30d2\u30df\u30c4\u2606"),
                TuplesKt.to(2, "\u5fdc\u63f4\u3059\u308b\u3088\uff01"),
                TuplesKt.to(3, "\u5fdc\u63f4\u3057\u3066\u3088\uff01"),
                TuplesKt.to(4, "\u30dd\u30b8\u30c6\u30a3\u30d6\u2191"),
                TuplesKt.to(5, "\u30cd\u30ac\u30c6\u30a3\u30d6\u2193"),
                TuplesKt.to(6, "\u5143\u6c17\u3060\u3088\u2191"),
                TuplesKt.to(7, "\u5143\u6c17\u3058\u3083\u306a\u3044\u3088\u2193"),
                TuplesKt.to(8, "\u4f59\u88d5\u3042\u308b\u3088\u2191"),
                TuplesKt.to(9, "\u4f59\u88d5\u306a\u3044\u3088\u2193"),
                TuplesKt.to(10, "\u30d2\u30de\u3060\u3088\u2191"),
                TuplesKt.to(11, "\u30d2\u30de\u3058\u3083\u306a\u3044\u3088\u2193"),
                TuplesKt.to(12, "\u30e9\u30d6\u3060\u3088\u2191"));

        // Eight entries, keys 0 to 7. Keys 1 to 7 carry kilometre figures that grow from 5 to 2000
        // as the key rises, and key 0 holds the shared label, so key order is also distance order.
        distanceOptions = MapsKt.mapOf(TuplesKt.to(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                TuplesKt.to(1, "\u301c5km"),
                TuplesKt.to(2, "\u301c10km"),
                TuplesKt.to(3, "\u301c30km"),
                TuplesKt.to(4, "\u301c50km"),
                TuplesKt.to(5, "\u301c100km"),
                TuplesKt.to(6, "\u301c1000km"),
                TuplesKt.to(7, "\u301c2000km"));

        // Three entries, keys 0 to 2. Unlike the paired tables, key 0 holds an ordinary choice
        // rather than the shared label.
        sortOrders = MapsKt.mapOf(TuplesKt.to(0, "\u8ddd\u96e2\u304c\u8fd1\u3044\u9806"),
                TuplesKt.to(1, "\u6700\u65b0\u30ed\u30b0\u30a4\u30f3\u9806"),
                TuplesKt.to(2, "\u767b\u9332\u65e5\u9806"));

        // Built but not stored.
        MapsKt.mapOf(TuplesKt.to(0, "\u5199\u771f\u3092\u30ae\u30e3\u30e9\u30ea\u30fc\u304b\u3089\u9078\u629e"),
                TuplesKt.to(1, "\u5199\u771f\u3092\u64ae\u308b"));

        // Two entries, keys 0 and 1; each label differs from the corresponding label of the
        // unstored two-entry map just above.
        mediaPickOptions = MapsKt.mapOf(TuplesKt.to(0, "\u753b\u50cf\u3092\u9078\u629e"),
                TuplesKt.to(1, "\u52d5\u753b\u3092\u9078\u629e"));
    }

    /**
     * Has no fields or methods; the marker parameter is accepted and dropped.
     */
    public static final class OptionsHelper {
        public OptionsHelper(DefaultConstructorMarker marker) {
        }
    }

    /**
     * The hobby choices (prof1): one constant per code, in code order; each shows its label from hobbies.
     */
    public enum Hobby {
        /**
         * Order matters: toString looks up hobbies by ordinal, so HOBBY_n shows key n. Inserting
         * or reordering constants shifts every label after the change, and a constant with ordinal
         * 18 or more would show null.
         */
        HOBBY_0, HOBBY_1, HOBBY_2, HOBBY_3, HOBBY_4, HOBBY_5, HOBBY_6, HOBBY_7, HOBBY_8, HOBBY_9, HOBBY_10, HOBBY_11, HOBBY_12, HOBBY_13, HOBBY_14, HOBBY_15, HOBBY_16, HOBBY_17;

        /**
         * name() and valueOf still use the constant names, so only display text comes from the
         * map.
         */
        @Override
        public String toString() {
            // ordinal() is boxed to an Integer key. A missing key yields null rather than an
            // exception, and the outer class is already initialised by the field access, so the
            // map is filled before the lookup.
            return hobbies.get(ordinal());
        }
    }

    /**
     * The occupation choices (prof2): one constant per code, in code order; each shows its label from occupations.
     */
    public enum Occupation {
        /**
         * OCCUPATION_n shows occupations key n; the 15 constants match keys 0 to 14 exactly.
         */
        OCCUPATION_0, OCCUPATION_1, OCCUPATION_2, OCCUPATION_3, OCCUPATION_4, OCCUPATION_5, OCCUPATION_6, OCCUPATION_7, OCCUPATION_8, OCCUPATION_9, OCCUPATION_10, OCCUPATION_11, OCCUPATION_12, OCCUPATION_13, OCCUPATION_14;

        @Override
        public String toString() {
            // Reads occupations, not occupationChoices, so labels follow the unshifted keys.
            // OCCUPATION_1 shows occupations key 1, which is occupationChoices key 2.
            return occupations.get(ordinal());
        }
    }

    /**
     * The available-time choices (prof3): one constant per code, in code order; each shows its label from availableTimes.
     */
    public enum AvailableTime {
        /**
         * Six constants for keys 0 to 5 of availableTimes; reordering them changes which label
         * each shows.
         */
        AVAILABLE_TIME_0, AVAILABLE_TIME_1, AVAILABLE_TIME_2, AVAILABLE_TIME_3, AVAILABLE_TIME_4, AVAILABLE_TIME_5;

        @Override
        public String toString() {
            // Looks up availableTimes by ordinal, so AVAILABLE_TIME_4 shows key 4. It would show
            // the same label at key 5 of availabilityOptions, because of the one-key shift there.
            return availableTimes.get(ordinal());
        }
    }

    /**
     * The mood choices (prof4): one constant per code, in code order; each shows its label from moodOptions.
     */
    public enum MoodOption {
        /**
         * Twelve constants matching moodOptions keys 0 to 11; ordinal alone links a constant to
         * its label.
         */
        MOOD_0, MOOD_1, MOOD_2, MOOD_3, MOOD_4, MOOD_5, MOOD_6, MOOD_7, MOOD_8, MOOD_9, MOOD_10, MOOD_11;

        @Override
        public String toString() {
            // Uses moodOptions, the unshifted table. MOOD_11 shows moodOptions key 11, and any
            // ordinal without a key returns null.
            return moodOptions.get(ordinal());
        }
    }
}
