package com.aldanor.home.treanding;

import com.aldanor.data.DataFromServer;

import java.util.List;

/**
 * A content tag. interested is whether the user follows it (sent when asked with
 * include_interested); content holds the tag's items (sent when asked with include_content).
 */
public class Tag {

    protected String id;
    protected String name;
    protected boolean interested;
    protected List<DataFromServer> content;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isInterested() {
        return interested;
    }

    public List<DataFromServer> getContent() {
        return content;
    }
}
