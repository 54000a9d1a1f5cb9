/*
 * RecyclerView adapter that lists agents, showing each agent's name, direction note, address in
 * the stored app language and distance in kilometres from a given position. setData appends rows
 * and stores the current coordinates, then onBindViewHolder hands each row to its holder's onBind.
 * onBind fills the views and, when the agent has coordinates, works out the distance and wires the
 * map and phone views to the callback. setCallback must be called before any such row is tapped,
 * since mCallback is lateinit.
 */
package com.pelridor.abcpay.new_ui.agent

import android.location.Location
import android.support.annotation.Nullable
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import me.myatminsoe.mdetect.Rabbit
import com.pelridor.abcpay.model.local.AgentbyTownship
import com.orhanobut.hawk.Hawk
import me.myatminsoe.mdetect.MDetect
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class AgnetFindAdapter : RecyclerView.Adapter<AgnetFindAdapter.AGENTVH>() {

    /**
     * Receives callaction for the map view and itemClick for the phone view; reading it before
     * setCallback throws.
     */
    private lateinit var mCallback: callback
    private val agentList = arrayListOf<AgentbyTownship.AgentTownshipData>()

    /**
     * Shared by every row as the origin for distances; kept as text and parsed on each bind.
     */
    private var currentLatitude: String? = null
    private var currentLongitude: String? = null

    /**
     * Notifies only when something was removed, so clearing an empty list triggers no redraw.
     */
    fun clear() {
        if (agentList.isNotEmpty()) {
            agentList.clear()
            notifyDataSetChanged()
        }

    }

    override fun onBindViewHolder(holder: AGENTVH, position: Int) {
        val data = agentList[position]
        holder.onBind(data)
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, p1: Int): AGENTVH {
        // agent search row layout
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.agent_row, viewGroup, false)
        return AGENTVH(view)
    }

    fun setCallback(callback: callback) {
        mCallback = callback
    }


    override fun getItemCount(): Int {
        return agentList.size
    }


    /**
     * Appends to the existing rows rather than replacing them, so callers wanting a fresh list
     * call clear first. If the agents carry coordinates, lati and longi must be non-null or
     * binding throws on the !! in getDistanceBetween.
     */
    fun setData(list: List<AgentbyTownship.AgentTownshipData>, lati: String?, longi: String?) {

        this.agentList.addAll(list)

        this.currentLatitude = lati
        this.currentLongitude = longi

        notifyDataSetChanged()
    }


    inner class AGENTVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.txtagent_name_enmm)
        lateinit var txtname: AppCompatTextView

        @BindView(R.id.txtaddnote)
        lateinit var txtaddnote: AppCompatTextView

        @BindView(R.id.txtadress_enmm)
        lateinit var txtaddress: AppCompatTextView

        @BindView(R.id.map)
        lateinit var gomap: AppCompatTextView

        @BindView(R.id.txtkm)
        lateinit var txtkm: AppCompatTextView

        @Nullable
        @BindView(R.id.callph)
        lateinit var callph: AppCompatImageView


        init {
            ButterKnife.bind(this, itemView)
        }


        fun onBind(data: AgentbyTownship.AgentTownshipData) {

            val lati = data.latitude
            val longi = data.longitude

            // Recycled holders keep their old listeners, so the else branch resets them to null to
            // stop a row without coordinates acting on a previous agent.
            if (lati != null && longi != null) {
                txtkm.text = getDistanceBetween(lati, longi).toString()
                gomap.setOnClickListener { mCallback.callaction(data) }
                callph.setOnClickListener { mCallback.itemClick(data) }
            } else {
                txtkm.text = ""
                gomap.setOnClickListener(null)
                callph.setOnClickListener(null)
            }

            // Defaults to an empty string, which contains neither language name and so falls
            // through to the English address.
            val localeName = Hawk.get(AppConstants.localeName, "")

            txtname.text = data.name

            if (data.directionnote != null) {

                txtaddnote.text = "(" + data.directionnote + ")"
            } else {
                txtaddnote.text = ""
            }

            if (localeName.contains("english")) {

                txtaddress.text = data.officeAddress_en

            } else if (localeName.contains("myanmar")) {

                // The Myanmar address goes through Rabbit.uni2zg when MDetect reports no Unicode
                // support.
                if ((MDetect.isUnicode()) == true) {
                    txtaddress.text = data.officeAddress_mm
                } else {
                    txtaddress.text = Rabbit.uni2zg(data.officeAddress_mm.toString())
                }
            } else {
                txtaddress.text = data.officeAddress_en
            }

        }

        /**
         * Location.distanceTo returns metres, divided by 1000 for kilometres, and the "#.##"
         * pattern keeps at most two decimals. For 1234.5 m this gives "1.23", parsed back to "1.23
         * km "; for 2000 m the text "2" becomes "2.0 km ".
         */
        private fun getDistanceBetween(resultlati: String, resultlongi: String): String {

            val crntlocation = Location("crntlocation")
            crntlocation.latitude = java.lang.Double.parseDouble(currentLatitude!!)
            crntlocation.longitude = java.lang.Double.parseDouble(currentLongitude!!)
            val newlocation = Location("newlocation")
            newlocation.latitude = java.lang.Double.parseDouble(resultlati)
            newlocation.longitude = java.lang.Double.parseDouble(resultlongi)

            // Locale.US makes the decimal separator a dot, so the later parseDouble can read the
            // formatted text.
            val df = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
            df.applyPattern("#.##")
            var distance = df.format(crntlocation.distanceTo(newlocation) / 1000)

            if (distance.contains("-")) {
                distance.replace("-", ".")

            }
            if (distance.contains(",")) {
                distance.replace(",", ".")

            }
            // Parsing and re-printing as a Double means a whole number gains ".0", and a trailing
            // space is added after the unit.
            distance = java.lang.Double.parseDouble(distance).toString() + " km "

            return distance

        }

    }


    /**
     * Implemented by the screen that owns the adapter; both methods receive the tapped row's data.
     */
    interface callback {

        fun callaction(item: AgentbyTownship.AgentTownshipData)
        fun itemClick(item: AgentbyTownship.AgentTownshipData)

    }


}
