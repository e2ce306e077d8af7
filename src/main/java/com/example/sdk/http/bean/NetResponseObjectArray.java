package com.example.sdk.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the SDK server for lists: like NetResponseObject, with "data" holding one page whose
 * items are under "list".
 */
public class NetResponseObjectArray<T> implements Serializable {
    private int rs;
    private String error;
    private PageData<T> data;

    public boolean isNetOk() {
        return rs == NetResponseObject.RS_OK;
    }

    /**
     * Hook run after a successful load, once the list is final. Nothing to do by default.
     */
    public void whenSucdoOthers(NetResponseObjectArray<T> response) {
    }

    public int getRs() {
        return rs;
    }

    public void setRs(int rs) {
        this.rs = rs;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public PageData<T> getData() {
        return data;
    }

    public void setData(PageData<T> data) {
        this.data = data;
    }

    /**
     * One page of items.
     */
    public static class PageData<T> implements Serializable {
        private List<T> list;

        public List<T> getList() {
            return list;
        }

        public void setList(List<T> list) {
            this.list = list;
        }
    }
}
