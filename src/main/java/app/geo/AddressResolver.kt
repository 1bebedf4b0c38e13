package app.geo

import android.content.Context
import android.location.Geocoder
import java.io.IOException
import java.util.Locale

/**
 * Reverse geocoder for the location picker: turns the picked coordinates into an address of the
 * form "日本, <prefecture>, <city>", the form the prefecture/city picker builds too.
 */
class AddressResolver {

    /** The address of the last successful resolve, "" before one. */
    @JvmField
    var address = ""

    /**
     * False when the coordinates are not numbers, no geocoder is present, the lookup fails or
     * finds nothing; address is then left unchanged.
     */
    @Suppress("DEPRECATION")
    fun resolve(context: Context, latitude: String, longitude: String): Boolean {
        val lat = latitude.toDoubleOrNull() ?: return false
        val lng = longitude.toDoubleOrNull() ?: return false
        if (!Geocoder.isPresent()) return false
        val found = try {
            Geocoder(context, Locale.JAPAN).getFromLocation(lat, lng, 1)
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
        val result = found?.firstOrNull() ?: return false
        val parts = listOfNotNull(result.countryName, result.adminArea, result.locality ?: result.subAdminArea)
            .filter { it.isNotBlank() }
        if (parts.isEmpty()) return false
        address = parts.joinToString(", ")
        return true
    }
}
