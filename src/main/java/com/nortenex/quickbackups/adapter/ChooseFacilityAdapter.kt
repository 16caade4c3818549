/*
 * Lists found devices in a dialog and connects the player to the one picked: a tap dismisses the
 * dialog and passes that row's DeviceInfo to mDLNAPlay.connect. A row whose device equals the one
 * held in HelpUtils.chooseFacility gets a tick. With isCheck set, binding that row also connects
 * straight away, without a tap.
 */
package com.nortenex.quickbackups.adapter

import android.app.Dialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortenex.quickbackups.R
import com.nortenex.quickbackups.utils.HelpUtils
import com.ykbjson.lib.screening.DLNAPlayer
import com.ykbjson.lib.screening.bean.DeviceInfo

class ChooseFacilityAdapter(private val dataList: List<DeviceInfo>, private val dialog: Dialog, private val mDLNAPlay: DLNAPlayer, private val isCheck: Boolean) : RecyclerView.Adapter<ChooseFacilityAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_facility, parent, false)
        val holder = ViewHolder(view)
        // The listener is set once per holder and reads adapterPosition only when tapped, so a
        // recycled holder connects the row it currently shows.
        holder.adapterBa.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            dialog.dismiss()
            mDLNAPlay.connect(dataList.get(adapterPosition))
        }
        return holder
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = dataList[position]
        holder.adapterName.text = bean.name
        Log.e("xwhTagChooseAdapter", "state:${bean.state}")
        // With nothing chosen this is null, and Kotlin == then matches only a row whose own device
        // is also null.
        val device = HelpUtils.chooseFacility?.device
        if (bean.device == device) {
            holder.adapterCheck.setImageResource(R.drawable.yes)
            // Auto-connect to the previously chosen device when requested
            if (isCheck) {
                // This runs on each bind of the matching row, so a rebind after scrolling or a
                // data change dismisses the dialog and connects again.
                dialog.dismiss()
                mDLNAPlay.connect(dataList.get(position))
            }
        } else {
            // Clearing the image is needed because holders are reused; otherwise a row could keep
            // the tick from an earlier row.
            holder.adapterCheck.setImageDrawable(null)
        }


    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapterName = view.findViewById<TextView>(R.id.tv_item_choose_facility_name)!!
        val adapterCheck = view.findViewById<ImageView>(R.id.iv_item_choose_facility_check)!!
        val adapterBa = view.findViewById<FrameLayout>(R.id.fl_item_choose_facility_ba)!!
    }
}
