package cn.galvalix.ziwei.network;

import java.io.Serializable;

/**
 * Serializable generic holder for a response head of any type.
 */
public class XResHead<T> implements Serializable {
    public T head;

    public T getHead() {
        return head;
    }

    public void setHead(T head) {
        this.head = head;
    }
}
