/*
 * Holds the single shortUrl of an upload reply, read-only.
 */
package cn.galvalix.ziwei.bean;

/**
 * An uploaded file: the short URL it can be fetched from.
 */
public class UpLoadBean {

    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }
}
