/*
 * Shows pickable media items in a single-choice list and reports the choice to
 * ChooseFileActivity.adjust. A tap either unchecks the checked row and sends null, or unchecks
 * every row, checks the tapped one and sends its path. The check flags live in the shared dataList
 * beans, and onBindViewHolder draws the tick from them. type picks the thumbnail: 0 loads the path
 * with Glide, and 1 shows a fixed audio icon.
 */
package com.nortenex.quickbackups.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nortenex.quickbackups.R
import com.nortenex.quickbackups.activity.ChooseFileActivity
import com.nortenex.quickbackups.bean.AudioDataBean

class ChooseFileAdapter(private val dataList: ArrayList<AudioDataBean>, private val activity: ChooseFileActivity, private val type: Int) : RecyclerView.Adapter<ChooseFileAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_file, parent, false)
        val holder = ViewHolder(view)
        holder.adapterBg.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            val audioDataBean = dataList.get(adapterPosition)
            // Example: with row 2 checked, tapping row 5 takes the else branch, which clears all
            // flags, sets row 5 and passes row 5's path to adjust. Tapping row 5 again passes null
            // and leaves no row checked.
            if (audioDataBean.check) {
                audioDataBean.check = false
                activity.adjust(null)
            } else {
                for (audioDataBeanTemp in dataList) {
                    audioDataBeanTemp.check = false
                }
                audioDataBean.check = true
                activity.adjust(audioDataBean.path)
            }
            // A full refresh is used because up to two rows change, the old checked one and the
            // tapped one.
            notifyDataSetChanged()
        }
        return holder
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val audioDataBean = dataList[position]

        // Any type other than 0 or 1 leaves adapterPic untouched, so a reused holder keeps the
        // previous row's image.
        when (type) {
            0 -> {
                Glide.with(activity).load(audioDataBean.path).into(holder.adapterPic)
            }
            1 -> {
                holder.adapterPic.setImageResource(R.drawable.audio)
            }
        }
        holder.adapterTitle.text = audioDataBean.name
        // size is shown as stored, with no formatting here.
        holder.adapterDesc.text = audioDataBean.size
        holder.adapterCheck.setImageResource(if (audioDataBean.check) {
            R.drawable.check
        } else {
            R.drawable.uncheck
        })
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapterBg = view.findViewById<CardView>(R.id.cv_item_choose_file_bg)!!
        val adapterPic = view.findViewById<ImageView>(R.id.iv_item_choose_file_pic)!!
        val adapterTitle = view.findViewById<TextView>(R.id.tv_item_choose_file_title)!!
        val adapterDesc = view.findViewById<TextView>(R.id.tv_item_choose_file_desc)!!
        val adapterCheck = view.findViewById<ImageView>(R.id.iv_item_choose_file_check)!!
    }
}
