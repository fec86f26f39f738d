package com.dormevio.zhiyue.android.model.meta.card;

public class CardLink {
    private String next;

    public CardLink() {
    }

    public CardLink(String arg0) {
    }

    public void addBeforeHead(Object arg0) {

    }

    public int atomSize() {
        return 0;
    }

    public CardMetaAtom getAtom(int arg0) {
        return null;
    }

    public String getNext() {
        return next;
    }

    public static int getType(int arg0, int arg1) {
        return 0;
    }

    public boolean noMore() {
        return false;
    }

    public void removeAtom(String arg0) {

    }

    public void setNext(String next) {
        this.next = next;
    }

    public int size() {
        return 0;
    }
}
