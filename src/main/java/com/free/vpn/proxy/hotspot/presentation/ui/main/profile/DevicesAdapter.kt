/*
 * Adapter that turns DeviceResponse records into list rows showing name, email and creation date.
 * setDevices replaces the backing list and redraws every row. Each holder looks up its three
 * TextViews once and refills them on every bind.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.profile

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.free.vpn.proxy.hotspot.R
import com.free.vpn.proxy.hotspot.data.model.auth.DeviceResponse

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class DevicesAdapter : RecyclerView.Adapter<DevicesAdapter.DeviceViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setDevices is called.
     */
    private var devices: ArrayList<DeviceResponse> = arrayListOf()


    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear on the next
     * bind. The list view is told to show the new list.
     */
    fun setDevices(devices: ArrayList<DeviceResponse>) {
        this.devices = devices
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(devices[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DeviceViewHolder(inflater.inflate(R.layout.device_list_item, parent, false))

    }

    class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are found once per holder, not on every bind, because holders are reused
         * across positions.
         */
        private val nameView: TextView = itemView.findViewById(R.id.name_value)
        private val emailView: TextView = itemView.findViewById(R.id.email_value)
        private val createdView: TextView = itemView.findViewById(R.id.created_value)

        fun bind(item: DeviceResponse) {
            nameView.text = item.name
            emailView.text = item.email
            // A new English-locale formatter is made on every bind and uses the device's default
            // time zone. The seconds value is multiplied by 1000 to give the milliseconds Date
            // expects, so 86400 becomes 86,400,000 ms, one day after the epoch.
            val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
            // The creation time is given in seconds.
            val dateCreated = formatter.format(Date(item.created * 1000))
            createdView.text = dateCreated
        }
    }

}
