package com.nortenex.quickbackups.bean;

/**
 * FileName: AudioParam
 * Description: Audio-related parameters
 */
public enum AudioParam {

    /**
     * Declaration order fixes each constant's ordinal(), so add new constants with that in mind.
     */
    AUDIO_MP3,     //MP3格式
    AUDIO_AAC,     //AAC格式
    AUDIO_OGG,     //OGG格式
    AUDIO_FLAC,    //FLAC(无损压缩)
    AUDIO_WAV,     //WAV(无损压缩)
    //需要单独选择的参数
    AUDIO_96K,     //96k码率，质量极低
    AUDIO_128K,    //128k码率，质量低
    AUDIO_256K,    //256k码率，质量高
    AUDIO_320K,    //320k码率，质量超高
    AUDIO_44100,   //44100互采样率，CD品质
    AUDIO_48000,   //48000互采样率，画廊级品质
    AUDIO_0P5X,    //0.5倍语速
    AUDIO_0P75X,   //0.75倍语速
    AUDIO_1P5x,    //1.5倍语速
    AUDIO_2x,      //2倍语速
    AUDIO_4X,      //4倍语速
    /**
     * AUDIO_DEFAULT belongs to neither the format group nor the separately chosen group.
     */
    AUDIO_DEFAULT,

}
