package com.pelridor.abcpay

import android.os.Bundle
import android.support.v7.widget.Toolbar
import com.pelridor.abcpay.base.base_ui.BaseActivity

/**
 * The route to an agent, opened from AgentFindActivity with the agent's id, latitude, longitude,
 * name, phone and address and the user's currentlati/currentlongi as extras. Only its screen is
 * here: the map comes with its own job.
 */
class MapRoute : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_map_route

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = intent.getStringExtra("name")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
