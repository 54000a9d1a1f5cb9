/*
 * Turns a directions JSON response into lists of point maps. It walks routes, then legs, then
 * steps, decodes each step's encoded polyline, and appends every point as a map with "lat" and
 * "lng" string values. decodePoly converts the compact polyline text into absolute LatLng
 * positions. Any exception ends the walk, and the lists built so far are returned.
 */
package com.pelridor.abcpay

import com.google.android.gms.maps.model.LatLng
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DirectionJsoonParser {
    fun parse(jObject: JSONObject): List<List<HashMap<String, String>>> {

        val routes = ArrayList<List<HashMap<String, String>>>()
        var jRoutes: JSONArray
        var jLegs: JSONArray
        var jSteps: JSONArray

        try {

            // A missing "routes" key throws JSONException, which leaves the result empty.
            jRoutes = jObject.getJSONArray("routes")

            /** Traversing all routes */
            run {
                var i = 0
                val size = jRoutes.length()
                while (i < size) {
                    jLegs = (jRoutes.get(i) as JSONObject).getJSONArray("legs")
                    val path = ArrayList<HashMap<String, String>>()

                    /** Traversing all legs */
                    var j = 0
                    val len = jLegs.length()
                    while (j < len) {
                        jSteps = (jLegs.get(j) as JSONObject).getJSONArray("steps")

                        /** Traversing all steps */
                        var k = 0
                        val len2 = jSteps.length()
                        while (k < len2) {
                            // Each step needs a "polyline" object holding a "points" string; a
                            // failed cast is caught by the general handler and stops parsing.
                            val polyline = (jSteps.get(k) as JSONObject)["polyline"] as JSONObject
                            val points = polyline["points"] as String
                            val list = decodePoly(points)

                            /** Traversing all points */
                            var l = 0
                            // len3 is the last index, so an empty point list gives -1 and the loop
                            // body never runs.
                            val len3 = list.size - 1
                            while (l <= len3) {
                                val hm = HashMap<String, String>()
                                // Coordinates are stored as Double.toString text, so 0.00001 is
                                // stored as "1.0E-5".
                                hm["lat"] = list[l].latitude.toString()
                                hm["lng"] = list[l].longitude.toString()
                                path.add(hm)
                                l++
                            }
                            k++
                        }
                        routes.add(path)
                        j++
                    }
                    i++
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
        }


        return routes
    }


    /**
     * Each coordinate is a run of characters offset by 63, each carrying 5 data bits with the
     * lowest group first, and each value is a delta from the previous point in units of 1e-5
     * degrees.
     */
    private fun decodePoly(encoded: String): List<LatLng> {

        val poly = ArrayList<LatLng>()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0

        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                // Subtracting 63 recovers a 6-bit value; bit 0x20 set means more groups follow,
                // and the low 5 bits are data.
                b = encoded[index++].toInt() - 63
                // Parses as (b and 0x1f) shl shift, so the nth character fills bits 5n to 5n+4.
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // The low bit carries the sign: result 2 gives 1, and result 3 gives (1).inv() = -2.
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            // Summing the deltas makes lat absolute; for a first character 'A', b is 2, dlat is 1
            // and lat is 1.
            lat += dlat

            shift = 0
            result = 0
            do {
                b = encoded[index++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lng += dlng

            // Scaling by 1e5 turns integer units into degrees, so 3850000 becomes 38.5.
            val p = LatLng(lat.toDouble() / 1.0E5, lng.toDouble() / 1.0E5)
            poly.add(p)
        }
        return poly
    }
}
