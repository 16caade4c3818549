package com.nortenex.quickbackups.bean;

/**
 * FileName: VideoParam
 * Description: Video参数
 */
public enum VideoParam {

    /**
     * Groups run format, resolution, frame rate, then speed: VIDEO_R* slow playback down, VIDEO_A*
     * speed it up.
     */
    VIDEO_MP4,     //MP4格式
    VIDEO_AVI,     //AVI格式
    VIDEO_MOV,     //MOV格式
    VIDEO_MKV,     //MKV格式
    VIDEO_FLV,     //FLV格式
    VIDEO_360P,    //效果差
    VIDEO_480P,    //普通
    VIDEO_540P,    //高清
    VIDEO_720P,    //超清
    VIDEO_1080P,   //强清
    VIDEO_15F,    //15帧即普通帧频
    VIDEO_24F,    //24帧
    VIDEO_30F,    //30帧
    VIDEO_60F,    //60帧即电影级帧频
    VIDEO_R2x,     //0.5倍变速度
    VIDEO_R4x,     //0.25倍变速度
    VIDEO_A2x,     //2倍快速度
    VIDEO_A4x,     //4倍音乐MV速度
    VIDEO_DEFAULT,
}
