/*
 * Holds a picture's title and path, plus a mutable isCheck flag.
 */
package com.nortenex.quickbackups.bean

class PictureDataBean(
    val title: String,
    val path: String,
    var isCheck:Boolean
) {
}
