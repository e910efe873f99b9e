package com.aldanor.data.bitlyresponse.bitlyexpand;

import org.parceler.Parcel;

/**
 * One item of a Bitly expand reply: the short link and the long link it stands for.
 */
@Parcel
public class BitlyExpand {
    protected String short_url;
    protected String long_url;
    protected String user_hash;
    protected String global_hash;
}
