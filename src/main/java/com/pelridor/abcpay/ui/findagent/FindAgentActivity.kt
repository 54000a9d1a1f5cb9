/*
 * Shows one agent on a Google map and, when the caller passed a non-zero user position, asks the
 * server for a route and draws it as a blue line between the two markers. onCreate fills the
 * toolbar and bottom sheet from the intent extras, starts the route request and starts the map
 * loading. The route reply and onMapReady both call draw, which does nothing until the map exists
 * and redraws everything each time, so either may arrive first. The agent and user points are set
 * once in onCreate; route is replaced when a reply comes.
 */
package com.pelridor.abcpay.ui.findagent

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.DirectionJsoonParser
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.network.ProvideRetrofitGson
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One agent on the map, with the route to it: opened (as MapRoute, from AgentFindActivity's map
 * link) with the agent's id, latitude, longitude, name, phone and address and the user's
 * currentlati/currentlongi. google-routes gives the route, DirectionJsoonParser reads its points;
 * the bottom sheet shows the agent and its call button dials the agent.
 */
open class FindAgentActivity : BaseActivity(), OnMapReadyCallback {
    lateinit var progressBar: LottieAnimationView
    lateinit var bottomSheetView: ViewGroup
    lateinit var bottomSheetNameTv: TextView
    lateinit var bottomSheetPhoneTv: TextView
    lateinit var bottomSheetLocationTv: TextView
    lateinit var bottomsheetcall: TextView
    lateinit var toolbar: Toolbar

    /**
     * Null until onMapReady; a route reply that arrives first waits in route and is drawn once the
     * map is stored here.
     */
    private var map: GoogleMap? = null
    /**
     * Empty until a reply is parsed; draw skips the polyline while it is empty.
     */
    private var route: List<LatLng> = emptyList()
    private lateinit var agent: LatLng
    /**
     * Null when no position was passed; then no route is asked for, no user marker is drawn, and
     * the camera zooms on the agent alone.
     */
    private var user: LatLng? = null

    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }

    override fun layoutId(): Int = R.layout.activity_find_agent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.title = intent.getStringExtra("name")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        bottomSheetNameTv.text = intent.getStringExtra("name")
        bottomSheetPhoneTv.text = intent.getStringExtra("phone")
        bottomSheetLocationTv.text = intent.getStringExtra("address")
        bottomsheetcall.setOnClickListener {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + intent.getStringExtra("phone"))))
        }
        // The latitude and longitude extras must be present and numeric: a missing one throws on
        // !!, a non-number throws NumberFormatException, and onCreate stops there.
        agent = LatLng(intent.getStringExtra("latitude")!!.toDouble(), intent.getStringExtra("longitude")!!.toDouble())
        // A missing or non-numeric current coordinate becomes 0.0, which the check below treats as
        // no position.
        val lat = intent.getStringExtra("currentlati")?.toDoubleOrNull() ?: 0.0
        val lng = intent.getStringExtra("currentlongi")?.toDoubleOrNull() ?: 0.0
        // (0.0, 0.0) is AgentFindActivity's "no position yet": the agent alone is shown
        if (lat != 0.0 || lng != 0.0) {
            user = LatLng(lat, lng)
            requestRoute(user!!)
        }
        (supportFragmentManager.findFragmentById(R.id.route_map) as SupportMapFragment).getMapAsync(this)
    }

    /** google-routes from the user to the agent; its distance and time go under the title. */
    private fun requestRoute(from: LatLng) {
        progressBar.visibility = View.VISIBLE
        // Both ends go as "lat,lng" strings, e.g. origin "16.8,96.1", in JSON text sent as a
        // plain-text body.
        val body = JSONObject()
        body.put("origin", "${from.latitude},${from.longitude}")
        body.put("destination", "${agent.latitude},${agent.longitude}")
        myApiService.callgetroute(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), body.toString()))
            .enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    progressBar.visibility = View.GONE
                    // A non-2xx reply leaves route empty and the subtitle unset; only the progress
                    // bar is hidden.
                    if (!response.isSuccessful) return
                    val json = JSONObject(Crypt().decrypt(response.body().toString()))
                    // The parser gives nested lists of point maps; flatten joins them in order
                    // into one line, and each point's "lat" and "lng" strings become a LatLng.
                    route = DirectionJsoonParser().parse(json).flatten().map { LatLng(it["lat"]!!.toDouble(), it["lng"]!!.toDouble()) }
                    // Only the first route's first leg is read; optJSONObject gives null when that
                    // array is empty, and the subtitle is then left as it was.
                    val leg = json.getJSONArray("routes").optJSONObject(0)?.getJSONArray("legs")?.optJSONObject(0)
                    // The two text values are joined with a comma, e.g. "5.2 km, 14 mins".
                    if (leg != null) supportActionBar?.subtitle = leg.getJSONObject("distance").getString("text") + ", " + leg.getJSONObject("duration").getString("text")
                    draw()
                }

                // A network failure only hides the progress bar; the map keeps its markers with no
                // line.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    progressBar.visibility = View.GONE
                }
            })
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        draw()
    }

    /**
     * Rebuilds the whole drawing from the fields, so a second call after the route arrives
     * replaces the first drawing rather than adding to it.
     */
    private fun draw() {
        val map = map ?: return
        map.clear()
        map.addMarker(MarkerOptions().position(agent).title(intent.getStringExtra("name")))
        // The bounds always hold the agent; the user point is added only when known.
        val bounds = LatLngBounds.builder().include(agent)
        user?.let {
            map.addMarker(MarkerOptions().position(it).title(getString(R.string.you_are_here)))
            bounds.include(it)
        }
        if (route.isNotEmpty()) map.addPolyline(PolylineOptions().addAll(route).width(8f).color(Color.BLUE))
        // newLatLngBounds with an explicit size needs the map's pixel size; before layout the view
        // may report 0, so the screen size stands in.
        val mapView = supportFragmentManager.findFragmentById(R.id.route_map)?.view
        val w = mapView?.width?.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        val h = mapView?.height?.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
        // With no user there is one point, so a fixed zoom of 16 on the agent; otherwise both
        // points are fitted with 48 px padding.
        map.moveCamera(if (user == null) CameraUpdateFactory.newLatLngZoom(agent, 16f) else CameraUpdateFactory.newLatLngBounds(bounds.build(), w, h, 48))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
