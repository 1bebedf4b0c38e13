package app.options;

import java.util.Map;

import m4.a7_2;

import q6.e_2;

import r6.o_2;

/**
 * Fixed tables of integer codes to display labels. Several come in pairs: the second list puts a
 * new entry at key 0 and shifts every label of the first list up by one key, so a code moves
 * between the two lists by adding or subtracting one.
 */
public final class ProfileOptions {
    /**
     * The constructor of OptionsHelper ignores its argument, so passing null here changes nothing.
     */
    public static final OptionsHelper helper = new OptionsHelper(null);
    /**
     * Every map below is assigned exactly once, in the static initializer. Keys are consecutive
     * and start at 0, except in prefectures, which starts at 1.
     */
    public static final Map<Integer, String> genderOptions;
    public static final Map<Integer, String> presenceOptions;
    public static final Map<Integer, String> prefectures;
    public static final Map<Integer, String> hobbies;
    public static final Map<Integer, String> interests;
    public static final Map<Integer, String> occupations;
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
        o_2.M(new e_2[]{
                new e_2<>(0, "\u7537\u6027"),
                new e_2<>(1, "\u5973\u6027")
        });

        // Key 0 has the same label as key 0 in presenceOptions, interests, occupationChoices,
        // availabilityOptions, responseOptions and distanceOptions. Keys 1 and 2 repeat the two
        // labels of the unstored list above, moved up by one.
        genderOptions = o_2.M(new e_2[]{
                new e_2<>(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                new e_2<>(1, "\u7537\u6027"),
                new e_2<>(2, "\u5973\u6027")
        });

        // Only two codes exist here. Any value other than 0 or 1 has no label.
        presenceOptions = o_2.M(new e_2[]{
                new e_2<>(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                new e_2<>(1, "\u3042\u308a")
        });

        // Keys run from 1 to 48 with no entry at 0. Key 48 appears only in this map, because the
        // unstored list below stops at 47. Entries 1 to 36 use the e_2 constructor and 37 to 48
        // use a7_2.H. Both forms sit in the same e_2[] array, so a new entry can use either.
        prefectures = o_2.M(new e_2[]{
                new e_2<>(1, "\u5317\u6d77\u9053"),
                new e_2<>(2, "\u9752\u68ee\u770c"),
                new e_2<>(3, "\u5ca9\u624b\u770c"),
                new e_2<>(4, "\u5bae\u57ce\u770c"),
                new e_2<>(5, "\u79cb\u7530\u770c"),
                new e_2<>(6, "\u5c71\u5f62\u770c"),
                new e_2<>(7, "\u798f\u5cf6\u770c"),
                new e_2<>(8, "\u8328\u57ce\u770c"),
                new e_2<>(9, "\u6803\u6728\u770c"),
                new e_2<>(10, "\u7fa4\u99ac\u770c"),
                new e_2<>(11, "\u57fc\u7389\u770c"),
                new e_2<>(12, "\u5343\u8449\u770c"),
                new e_2<>(13, "\u6771\u4eac\u90fd"),
                new e_2<>(14, "\u795e\u5948\u5ddd\u770c"),
                new e_2<>(15, "\u65b0\u6f5f\u770c"),
                new e_2<>(16, "\u5bcc\u5c71\u770c"),
                new e_2<>(17, "\u77f3\u5ddd\u770c"),
                new e_2<>(18, "\u798f\u4e95\u770c"),
                new e_2<>(19, "\u5c71\u68a8\u770c"),
                new e_2<>(20, "\u9577\u91ce\u770c"),
                new e_2<>(21, "\u5c90\u961c\u770c"),
                new e_2<>(22, "\u9759\u5ca1\u770c"),
                new e_2<>(23, "\u611b\u77e5\u770c"),
                new e_2<>(24, "\u4e09\u91cd\u770c"),
                new e_2<>(25, "\u6ecb\u8cc0\u770c"),
                new e_2<>(26, "\u4eac\u90fd\u5e9c"),
                new e_2<>(27, "\u5927\u962a\u5e9c"),
                new e_2<>(28, "\u5175\u5eab\u770c"),
                new e_2<>(29, "\u5948\u826f\u770c"),
                new e_2<>(30, "\u548c\u6b4c\u5c71\u770c"),
                new e_2<>(31, "\u9ce5\u53d6\u770c"),
                new e_2<>(32, "\u5cf6\u6839\u770c"),
                new e_2<>(33, "\u5ca1\u5c71\u770c"),
                new e_2<>(34, "\u5e83\u5cf6\u770c"),
                new e_2<>(35, "\u5c71\u53e3\u770c"),
                new e_2<>(36, "\u5fb3\u5cf6\u770c"),
                a7_2.H(37, "\u9999\u5ddd\u770c"),
                a7_2.H(38, "\u611b\u5a9b\u770c"),
                a7_2.H(39, "\u9ad8\u77e5\u770c"),
                a7_2.H(40, "\u798f\u5ca1\u770c"),
                a7_2.H(41, "\u4f50\u8cc0\u770c"),
                a7_2.H(42, "\u9577\u5d0e\u770c"),
                a7_2.H(43, "\u718a\u672c\u770c"),
                a7_2.H(44, "\u5927\u5206\u770c"),
                a7_2.H(45, "\u5bae\u5d0e\u770c"),
                a7_2.H(46, "\u9e7f\u5150\u5cf6\u770c"),
                a7_2.H(47, "\u6c96\u7e04\u770c"),
                a7_2.H(48, "\u6d77\u5916")
        });

        // Built but not stored.
        o_2.M(a7_2.H(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                a7_2.H(1, "\u5317\u6d77\u9053"),
                a7_2.H(2, "\u9752\u68ee\u770c"),
                a7_2.H(3, "\u5ca9\u624b\u770c"),
                a7_2.H(4, "\u5bae\u57ce\u770c"),
                a7_2.H(5, "\u79cb\u7530\u770c"),
                a7_2.H(6, "\u5c71\u5f62\u770c"),
                a7_2.H(7, "\u798f\u5cf6\u770c"),
                a7_2.H(8, "\u8328\u57ce\u770c"),
                a7_2.H(9, "\u6803\u6728\u770c"),
                a7_2.H(10, "\u7fa4\u99ac\u770c"),
                a7_2.H(11, "\u57fc\u7389\u770c"),
                a7_2.H(12, "\u5343\u8449\u770c"),
                a7_2.H(13, "\u6771\u4eac\u90fd"),
                a7_2.H(14, "\u795e\u5948\u5ddd\u770c"),
                a7_2.H(15, "\u65b0\u6f5f\u770c"),
                a7_2.H(16, "\u5bcc\u5c71\u770c"),
                a7_2.H(17, "\u77f3\u5ddd\u770c"),
                a7_2.H(18, "\u798f\u4e95\u770c"),
                a7_2.H(19, "\u5c71\u68a8\u770c"),
                a7_2.H(20, "\u9577\u91ce\u770c"),
                a7_2.H(21, "\u5c90\u961c\u770c"),
                a7_2.H(22, "\u9759\u5ca1\u770c"),
                a7_2.H(23, "\u611b\u77e5\u770c"),
                a7_2.H(24, "\u4e09\u91cd\u770c"),
                a7_2.H(25, "\u6ecb\u8cc0\u770c"),
                a7_2.H(26, "\u4eac\u90fd\u5e9c"),
                a7_2.H(27, "\u5927\u962a\u5e9c"),
                a7_2.H(28, "\u5175\u5eab\u770c"),
                a7_2.H(29, "\u5948\u826f\u770c"),
                a7_2.H(30, "\u548c\u6b4c\u5c71\u770c"),
                a7_2.H(31, "\u9ce5\u53d6\u770c"),
                a7_2.H(32, "\u5cf6\u6839\u770c"),
                a7_2.H(33, "\u5ca1\u5c71\u770c"),
                a7_2.H(34, "\u5e83\u5cf6\u770c"),
                a7_2.H(35, "\u5c71\u53e3\u770c"),
                a7_2.H(36, "\u5fb3\u5cf6\u770c"),
                a7_2.H(37, "\u9999\u5ddd\u770c"),
                a7_2.H(38, "\u611b\u5a9b\u770c"),
                a7_2.H(39, "\u9ad8\u77e5\u770c"),
                a7_2.H(40, "\u798f\u5ca1\u770c"),
                a7_2.H(41, "\u4f50\u8cc0\u770c"),
                a7_2.H(42, "\u9577\u5d0e\u770c"),
                a7_2.H(43, "\u718a\u672c\u770c"),
                a7_2.H(44, "\u5927\u5206\u770c"),
                a7_2.H(45, "\u5bae\u5d0e\u770c"),
                a7_2.H(46, "\u9e7f\u5150\u5cf6\u770c"),
                a7_2.H(47, "\u6c96\u7e04\u770c"));

        // This map is the base list for interests. Hobby code n has the same label as interest
        // code n + 1; for example, hobby 17 matches interest 18.
        hobbies = o_2.M(a7_2.H(0, "\u30d2\u30df\u30c4\u2606"),
                a7_2.H(1, "\u30a2\u30a6\u30c8\u30c9\u30a2"),
                a7_2.H(2, "\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8"),
                a7_2.H(3, "\u30a2\u30cb\u30e1"),
                a7_2.H(4, "\u6f2b\u753b"),
                a7_2.H(5, "\u30b2\u30fc\u30e0"),
                a7_2.H(6, "\u6620\u753b"),
                a7_2.H(7, "\u97f3\u697d"),
                a7_2.H(8, "\u30b9\u30dd\u30fc\u30c4"),
                a7_2.H(9, "\u7f8e\u5bb9\u30fb\u5065\u5eb7"),
                a7_2.H(10, "\u65c5\u884c"),
                a7_2.H(11, "\u7b4b\u30c8\u30ec"),
                a7_2.H(12, "\u8caf\u91d1"),
                a7_2.H(13, "\u30b0\u30eb\u30e1"),
                a7_2.H(14, "\u304a\u9152"),
                a7_2.H(15, "\u30d5\u30a1\u30c3\u30b7\u30e7\u30f3"),
                a7_2.H(16, "\u30a4\u30f3\u30c6\u30ea\u30a2"),
                a7_2.H(17, "\u8aad\u66f8"));

        // This is the hobbies list shifted up by one. Adding or removing a label in one list
        // without the other breaks that pairing.
        interests = o_2.M(a7_2.H(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                a7_2.H(1, "\u30d2\u30df\u30c4\u2606"),
                a7_2.H(2, "\u30a2\u30a6\u30c8\u30c9\u30a2"),
                a7_2.H(3, "\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8"),
                a7_2.H(4, "\u30a2\u30cb\u30e1"),
                a7_2.H(5, "\u6f2b\u753b"),
                a7_2.H(6, "\u30b2\u30fc\u30e0"),
                a7_2.H(7, "\u6620\u753b"),
                a7_2.H(8, "\u97f3\u697d"),
                a7_2.H(9, "\u30b9\u30dd\u30fc\u30c4"),
                a7_2.H(10, "\u7f8e\u5bb9\u30fb\u5065\u5eb7"),
                a7_2.H(11, "\u65c5\u884c"),
                a7_2.H(12, "\u7b4b\u30c8\u30ec"),
                a7_2.H(13, "\u8caf\u91d1"),
                a7_2.H(14, "\u30b0\u30eb\u30e1"),
                a7_2.H(15, "\u304a\u9152"),
                a7_2.H(16, "\u30d5\u30a1\u30c3\u30b7\u30e7\u30f3"),
                a7_2.H(17, "\u30a4\u30f3\u30c6\u30ea\u30a2"),
                a7_2.H(18, "\u8aad\u66f8"));

        // This map is the base list for occupationChoices. For example, occupation 13 has the same
        // label as occupation choice 14.
        occupations = o_2.M(a7_2.H(0, "\u30d2\u30df\u30c4\u2606"),
                a7_2.H(1, "\u4f1a\u793e\u54e1"),
                a7_2.H(2, "\u7ba1\u7406\u8077"),
                a7_2.H(3, "\u4f1a\u793e\u5f79\u54e1"),
                a7_2.H(4, "\u516c\u52d9\u54e1"),
                a7_2.H(5, "\u5c02\u9580\u8077"),
                a7_2.H(6, "\u81ea\u55b6\u696d"),
                a7_2.H(7, "\u30d1\u30fc\u30c8\u30fb\u30a2\u30eb\u30d0\u30a4\u30c8"),
                a7_2.H(8, "\u5b66\u751f"),
                a7_2.H(9, "\u30d5\u30ea\u30fc"),
                a7_2.H(10, "\u533b\u8005"),
                a7_2.H(11, "\u5f01\u8b77\u58eb"),
                a7_2.H(12, "\u30a2\u30fc\u30c6\u30a3\u30b9\u30c8"),
                a7_2.H(13, "Youtuber"),
                a7_2.H(14, "\u533b\u7642\u30fb\u798f\u7949"));

        // This is occupations shifted up by one, with the shared key-0 label in front. The two
        // lists must change together.
        occupationChoices = o_2.M(a7_2.H(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                a7_2.H(1, "\u30d2\u30df\u30c4\u2606"),
                a7_2.H(2, "\u4f1a\u793e\u54e1"),
                a7_2.H(3, "\u7ba1\u7406\u8077"),
                a7_2.H(4, "\u4f1a\u793e\u5f79\u54e1"),
                a7_2.H(5, "\u516c\u52d9\u54e1"),
                a7_2.H(6, "\u5c02\u9580\u8077"),
                a7_2.H(7, "\u81ea\u55b6\u696d"),
                a7_2.H(8, "\u30d1\u30fc\u30c8\u30fb\u30a2\u30eb\u30d0\u30a4\u30c8"),
                a7_2.H(9, "\u5b66\u751f"),
                a7_2.H(10, "\u30d5\u30ea\u30fc"),
                a7_2.H(11, "\u533b\u8005"),
                a7_2.H(12, "\u5f01\u8b77\u58eb"),
                a7_2.H(13, "\u30a2\u30fc\u30c6\u30a3\u30b9\u30c8"),
                a7_2.H(14, "Youtuber"),
                a7_2.H(15, "\u533b\u7642\u30fb\u798f\u7949"));

        // This map is the base list for availabilityOptions. For example, code 5 here matches code
        // 6 there.
        availableTimes = o_2.M(a7_2.H(0, "\u30d2\u30df\u30c4\u2606"),
                a7_2.H(1, "\u3044\u3064\u3067\u3082"),
                a7_2.H(2, "\u3060\u3044\u305f\u3044\u663c"),
                a7_2.H(3, "\u3060\u3044\u305f\u3044\u591c"),
                a7_2.H(4, "\u5e73\u65e5\u9650\u5b9a"),
                a7_2.H(5, "\u9031\u672b\u9650\u5b9a"));

        // This is availableTimes shifted up by one, with the shared key-0 label at 0.
        availabilityOptions = o_2.M(a7_2.H(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                a7_2.H(1, "\u30d2\u30df\u30c4\u2606"),
                a7_2.H(2, "\u3044\u3064\u3067\u3082"),
                a7_2.H(3, "\u3060\u3044\u305f\u3044\u663c"),
                a7_2.H(4, "\u3060\u3044\u305f\u3044\u591c"),
                a7_2.H(5, "\u5e73\u65e5\u9650\u5b9a"),
                a7_2.H(6, "\u9031\u672b\u9650\u5b9a"));

        // This map is the base list for responseOptions. The highest code, 11, matches response
        // code 12.
        moodOptions = o_2.M(a7_2.H(0, "\u30d2\u30df\u30c4\u2606"),
                a7_2.H(1, "\u5fdc\u63f4\u3059\u308b\u3088\uff01"),
                a7_2.H(2, "\u5fdc\u63f4\u3057\u3066\u3088\uff01"),
                a7_2.H(3, "\u30dd\u30b8\u30c6\u30a3\u30d6\u2191"),
                a7_2.H(4, "\u30cd\u30ac\u30c6\u30a3\u30d6\u2193"),
                a7_2.H(5, "\u5143\u6c17\u3060\u3088\u2191"),
                a7_2.H(6, "\u5143\u6c17\u3058\u3083\u306a\u3044\u3088\u2193"),
                a7_2.H(7, "\u4f59\u88d5\u3042\u308b\u3088\u2191"),
                a7_2.H(8, "\u4f59\u88d5\u306a\u3044\u3088\u2193"),
                a7_2.H(9, "\u30d2\u30de\u3060\u3088\u2191"),
                a7_2.H(10, "\u30d2\u30de\u3058\u3083\u306a\u3044\u3088\u2193"),
                a7_2.H(11, "\u30e9\u30d6\u3060\u3088\u2191"));

        // This is moodOptions shifted up by one, with the shared key-0 label at 0. Keep the order
        // of the two lists in step.
        responseOptions = o_2.M(a7_2.H(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                a7_2.H(1, "\u30d2\u30df\u30c4\u2606"),
                a7_2.H(2, "\u5fdc\u63f4\u3059\u308b\u3088\uff01"),
                a7_2.H(3, "\u5fdc\u63f4\u3057\u3066\u3088\uff01"),
                a7_2.H(4, "\u30dd\u30b8\u30c6\u30a3\u30d6\u2191"),
                a7_2.H(5, "\u30cd\u30ac\u30c6\u30a3\u30d6\u2193"),
                a7_2.H(6, "\u5143\u6c17\u3060\u3088\u2191"),
                a7_2.H(7, "\u5143\u6c17\u3058\u3083\u306a\u3044\u3088\u2193"),
                a7_2.H(8, "\u4f59\u88d5\u3042\u308b\u3088\u2191"),
                a7_2.H(9, "\u4f59\u88d5\u306a\u3044\u3088\u2193"),
                a7_2.H(10, "\u30d2\u30de\u3060\u3088\u2191"),
                a7_2.H(11, "\u30d2\u30de\u3058\u3083\u306a\u3044\u3088\u2193"),
                a7_2.H(12, "\u30e9\u30d6\u3060\u3088\u2191"));

        // Codes 1 to 7 carry distance limits that increase with the code: 5, 10, 30, 50, 100, 1000
        // and 2000 km. A larger code therefore means a wider limit. Inserting a limit in the
        // middle would change the meaning of every higher code.
        distanceOptions = o_2.M(a7_2.H(0, "\u6307\u5b9a\u3057\u306a\u3044"),
                a7_2.H(1, "\u301c5km"),
                a7_2.H(2, "\u301c10km"),
                a7_2.H(3, "\u301c30km"),
                a7_2.H(4, "\u301c50km"),
                a7_2.H(5, "\u301c100km"),
                a7_2.H(6, "\u301c1000km"),
                a7_2.H(7, "\u301c2000km"));

        // There are three codes, 0 to 2, and none of them is the shared key-0 label. Every code
        // here names a concrete ordering.
        sortOrders = o_2.M(a7_2.H(0, "\u8ddd\u96e2\u304c\u8fd1\u3044\u9806"),
                a7_2.H(1, "\u6700\u65b0\u30ed\u30b0\u30a4\u30f3\u9806"),
                a7_2.H(2, "\u767b\u9332\u65e5\u9806"));

        // Built but not stored.
        o_2.M(a7_2.H(0, "\u5199\u771f\u3092\u30ae\u30e3\u30e9\u30ea\u30fc\u304b\u3089\u9078\u629e"),
                a7_2.H(1, "\u5199\u771f\u3092\u64ae\u308b"));

        // There are only two codes, 0 and 1. Its labels differ from the unstored two-entry list
        // just above.
        mediaPickOptions = o_2.M(a7_2.H(0, "\u753b\u50cf\u3092\u9078\u629e"),
                a7_2.H(1, "\u52d5\u753b\u3092\u9078\u629e"));
    }

    /**
     * This class holds no state.
     */
    public static final class OptionsHelper {
        /**
         * The argument is never read, so any value, including null, is accepted.
         */
        public OptionsHelper(a7_2 marker) {
        }
    }
}
