/*
 * Lists pictures for single selection and reports the choice to ChooseFileActivity.adjust the same
 * way the file list does, but uses the isCheck flag and title. Each tap rewrites isCheck across
 * dataList and triggers a full refresh. Binding then redraws each thumbnail through Glide from its
 * path and the tick from isCheck.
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
import com.nortenex.quickbackups.bean.PictureDataBean

class ChoosePictureAdapter(private val dataList: ArrayList<PictureDataBean>, private val activity: ChooseFileActivity) : RecyclerView.Adapter<ChoosePictureAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_file, parent, false)
        val holder = ViewHolder(view)
        // The position is read at tap time, not captured here, because holders are created once
        // and rebound to many rows.
        holder.adapterBg.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            val pictureDataBean = dataList.get(adapterPosition)
            // Tapping the already checked picture unchecks it and sends null, so at most one
            // picture is checked at a time.
            if (pictureDataBean.isCheck) {
                pictureDataBean.isCheck = false
                activity.adjust(null)
            } else {
                // Clearing every flag first keeps the single-selection rule, whichever row was
                // checked before.
                for (item in dataList) {
                    item.isCheck = false
                }
                pictureDataBean.isCheck = true
                activity.adjust(pictureDataBean.path)
            }
            notifyDataSetChanged()
        }
        return holder
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pictureDataBean = dataList[position]
        // Glide loads on each bind into the reused ImageView, replacing any earlier row's image.
        Glide.with(activity).load(pictureDataBean.path).into(holder.adapterPic)
        holder.adapterTitle.text = pictureDataBean.title
        // The tick is set in both branches, so a recycled holder never keeps a stale check state.
        holder.adapterCheck.setImageResource(if (pictureDataBean.isCheck) {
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
        val adapterCheck = view.findViewById<ImageView>(R.id.iv_item_choose_file_check)!!
    }
}
