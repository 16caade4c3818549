// Stand-in for the DLNA casting library's MediaInfo (com.ykbjson.lib.screening.bean), which is not
// served on Maven Central. What to cast: an id, the file's URI and the media type (the app uses
// 1 picture, 2 video, 3 audio).
package com.ykbjson.lib.screening.bean;

public class MediaInfo {
    private String mediaId;
    private String uri;
    private int mediaType;

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
