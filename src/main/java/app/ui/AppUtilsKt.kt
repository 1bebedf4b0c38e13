/*
 * Utility functions for the UI layer that parse text, format times, ages and language tags, and
 * build random tokens. formatRelativeTime relies on parseDateTime to split a timestamp into six
 * numeric strings. generateRandomToken draws its characters from the shared tokenRandom.
 */
@file:JvmName("AppUtilsKt")

package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import cc.dravevex.cheerup2.R
import java.security.SecureRandom
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.random.asKotlinRandom

/**
 * A SecureRandom wrapped as a Kotlin Random so that String.random can draw from it;
 * generateRandomToken uses it for every character it picks.
 */
private val tokenRandom = SecureRandom().asKotlinRandom()

/**
 * Null or empty input gives an empty list. Each line still adds a row, so a blank line becomes an
 * empty row.
 */
fun parseTable(string: String?): List<List<String>> =
    ArrayList<List<String>>().apply {
        if(TextUtils.isEmpty(string) || string == null) return@apply
        val lines = string.split("\n")
        lines.forEach {
            val list = ArrayList<String>()
            if(!TextUtils.isEmpty(it)) {
                val cells = it.split("\t")
                cells.forEach {
                    // Within a cell, "||" stands for a line break, so "a||b" becomes "a", newline,
                    // "b".
                    list.add(it.trim().replace("||", "\n"))
                }
            }
            add(list)
        }
    }

fun formatRelativeTime(
    datetime: String,
    context: Context
): String {
    if(datetime.isBlank()) {
        return ""
    }
    val now: Calendar = Calendar.getInstance()
    // A failed parse leaves created null. Non-numeric parts make parseInt throw
    // NumberFormatException.
    val created: Calendar? = Calendar.getInstance().run {
        val parts = parseDateTime(datetime)
        if(parts.isEmpty()) {
            null
        } else {
            set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]))
            set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[3]))
            set(Calendar.MINUTE, Integer.parseInt(parts[4]))
            set(Calendar.SECOND, Integer.parseInt(parts[5]))
            this
        }
    }
    if(created == null) {
        return datetime
    }
    val nowTimeStamp: Long = now.timeInMillis
    val createdTimeStamp: Long = created.timeInMillis
    if(nowTimeStamp >= createdTimeStamp) {
        // Whole minutes are truncated, so 59.9 elapsed minutes count as 59.
        val elapsedMinutes: Double = (nowTimeStamp - createdTimeStamp).toDouble() / 1000f / 60
        val minutes: Long = elapsedMinutes.toLong()
        if(minutes < 60) {
            return if(minutes <= 0) context.getString(R.string.text_now)
            else context.getString(R.string.text_past_minute_value, minutes.toString())
        }
        val elapsedHours: Double = elapsedMinutes / 60
        val hours = elapsedHours.toLong()
        if(hours < 24) {
            return context.getString(R.string.text_past_hour_value, (if(hours <= 0) 1 else hours).toString())
        }
        // Days start at 1, so 30 elapsed hours gives 1 + 1 = 2. Results up to 30 are shown; older
        // times fall through to the date format.
        val days = (elapsedHours / 24f).toLong() + 1
        if(days <= 30) {
            return context.getString(R.string.text_past_day_value, (if (days > 0) days else 1).toString())
        }
    }

    // Future times and older ones are shown as month and day, with "03" and "05" passed as 3 and
    // 5.
    return parseDateTime(datetime).let {
        if(it.isEmpty()) datetime
        else return@let context.getString(R.string.text_date_value, it[1].toInt(), it[2].toInt())
    }
}

fun generateRandomToken(salt: String): String {
    val dateFormat: DateFormat = SimpleDateFormat("+yyyyMMddHHmmss", Locale.getDefault())
    // Picks one character from a fixed letter alphabet, which is used both as the plain suffix and
    // inside the token.
    val tail = (1..1).map { "ABCDEFGHIJKLMNOPQRSTUVWXTZ".random(tokenRandom) }.joinToString("")
    // A digit from 1 to 9 that sets where the Base64 text is cut. The Base64 of at least 17 bytes
    // is 23 or more characters long, so the cut always fits.
    val split = (1..1).map { "123456789".random(tokenRandom) }.joinToString("")
    val head = (1..1).map { "ABCDEFGHIJKLMNOPQRSTUVWXTZ123456789".random(tokenRandom) }.joinToString("")
        .plus(salt).plus(dateFormat.format(Date(System.currentTimeMillis()))).plus(tail)
    return Base64.encodeToString(head.toByteArray(Charsets.UTF_8), Base64.NO_PADDING).run {
        // The token is the digit, then that many Base64 characters, then the suffix letter, then
        // the rest of the Base64 text.
        split.plus(substring(0, split.toInt())).plus(tail).plus(substring(split.toInt()))
    }
}

/**
 * Exactly one space must separate date and time. The date may use "/" or "-" and the time ":". The
 * six parts come back unvalidated, and any other shape gives an empty list.
 */
fun parseDateTime(datetime: String): List<String> {
    val parts = datetime.split(" ")
    if(parts.size != 2) {
        return ArrayList()
    }

    val dateParts = parts[0].split("/", "-")
    val timeParts = parts[1].split(":")
    if (dateParts.size != 3 || timeParts.size != 3) {
        return ArrayList()
    }

    return arrayListOf(dateParts[0], dateParts[1], dateParts[2], timeParts[0], timeParts[1], timeParts[2])
}

/**
 * dp 转成对应的 px
 */
fun dpToPx(context: Context, dp: Float) =
    (dp * context.resources.displayMetrics.density).toInt()

/**
 * Single-line counterpart of parseTable: fields are split only on tabs.
 */
fun parseTabFields(string: String?): List<String> =
    ArrayList<String>().apply {
        if(TextUtils.isEmpty(string) || string == null) return@apply
        val fields = string.split("\t")
        fields.forEach {
            add(it.trim().replace("||", "\n"))
        }
    }

fun calculateAge(birthday: String): Int {
    // Any other value must be yyyy-MM-dd digits, or toLong throws.
    if(birthday.isBlank() || birthday == "0000-00-00") {
        return 0
    }

    val now = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).format(Date())
    // Subtracting yyyyMMdd numbers and dividing by 10000 counts full years: a difference of 249999
    // gives 24 and 250000 gives 25.
    return (
        now.toLong() - birthday.replace("-", "").toLong()
    )
        .div(10000).toInt()
}

@SuppressLint("HardwareIds")
fun getAndroidId(context: Context) =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

fun getLanguageTag(): String =
    Locale.getDefault().language.run {
        // "ja" is kept, zh-CN maps to zh-Hans and zh-TW to zh-Hant, other Chinese regions stay
        // "zh", and every other language maps to "en".
        if(this == "ja") this
        else if(this == "zh") {
            val country = Locale.getDefault().country
            if (country == "CN") {
                "$this-Hans"
            } else if (country == "TW") {
                "$this-Hant"
            } else {
                this
            }
        } else {
            "en"
        }

    }

/**
 * 判断字符串只能包含数字，且长度大于零
 */
fun String.isAllDigits(): Boolean {
    for (i in indices) {
        // isDigit accepts any Unicode decimal digit, not only ASCII.
        if (!this[i].isDigit()) {
            return false
        }
    }
    // Reached only if every character is a digit, so only the empty string is rejected here.
    return isNotEmpty()
}
