/*
 * Adds a typed body beside the head fields that XResHead carries; with no setter, the body comes
 * only from parsing.
 */
package cn.galvalix.ziwei.network;

/**
 * A reply whose "head" carries the status and "body" the data: {"head": {...}, "body": ...}.
 */
public class XResBody<T> extends XResHead<Object> {

    private T body;

    public T getBody() {
        return body;
    }
}
