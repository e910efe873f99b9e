package com.aldanor.share.common.sharelink;

/**
 * The short link the server made for a long share link.
 */
public class ShotShareLink {

    protected String link;

    public String getLink() {
        return link;
    }
}
