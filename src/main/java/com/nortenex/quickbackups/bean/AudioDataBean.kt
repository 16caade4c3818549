/*
 * Holds one audio entry, with path, name, title and the check flag mutable.
 */
package com.nortenex.quickbackups.bean

class AudioDataBean(
    val id:Int,
    var path:String,
    val size:String,
    var name:String,
    var title:String,
    val time:String,
    val type:String,
    val length:String,
    var check: Boolean)
