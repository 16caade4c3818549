/*
 * Keeps one shared, nullable device selection in a process-wide singleton, starting as null.
 */
package com.nortenex.quickbackups.utils

import com.ykbjson.lib.screening.bean.DeviceInfo

object HelpUtils {

    /**
     * 选取接收或发送文件的设备
     */
    var chooseFacility: DeviceInfo? = null

}
