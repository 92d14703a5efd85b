/*
 * Wraps one nested DataBean describing a mail item. Its fields include mailno, expcom, pass,
 * recipient name, mobile and address, store, marked, pay and collect strings, insert and update
 * times, two int codes and an extra mobile list. The only logic is isPengKu, which reads touch.
 */
package com.braberio.mosebutler.network.response;

import java.util.List;

public class UnhideMailnoQueryResponse extends BaseResponse{

    /**
     * Null when the reply carries no data object, so check it before calling DataBean getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer instance. It holds one record
     * with a mix of String, int and list fields.
     */
    public static class DataBean {

        private String mailno;
        private String expcom;
        private String pass;
        private String name;
        /**
         * Sits alongside mobile_arr. The class keeps both and does not combine them, so callers
         * choose which one to read.
         */
        private String mobile;
        private String address;
        private String store;
        private String marked;
        private String pay;
        private String collect;
        /**
         * Both times stay Strings and are not parsed here.
         */
        private String time_insert;
        private String time_update;
        /**
         * Primitive int defaulting to 0, so a reply without it makes isPengKu false.
         */
        private int touch;
        private int opt;
        private List<String> mobile_arr;

        public String getMailno() {
            return mailno;
        }

        public void setMailno(String mailno) {
            this.mailno = mailno;
        }

        public String getExpcom() {
            return expcom;
        }

        public void setExpcom(String expcom) {
            this.expcom = expcom;
        }

        public String getPass() {
            return pass;
        }

        public void setPass(String pass) {
            this.pass = pass;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public String getMarked() {
            return marked;
        }

        public void setMarked(String marked) {
            this.marked = marked;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public String getTime_insert() {
            return time_insert;
        }

        public void setTime_insert(String time_insert) {
            this.time_insert = time_insert;
        }

        public String getTime_update() {
            return time_update;
        }

        public void setTime_update(String time_update) {
            this.time_update = time_update;
        }

        public int getTouch() {
            return touch;
        }

        public void setTouch(int touch) {
            this.touch = touch;
        }

        /**
         * True only when touch equals exactly 1. For example, touch 0 or touch 2 both return
         * false.
         */
        public boolean isPengKu() {
            return touch == 1;
        }

        /**
         * Primitive int with no interpretation in this class. An unset value reads as 0.
         */
        public int getOpt() {
            return opt;
        }

        public void setOpt(int opt) {
            this.opt = opt;
        }

        public List<String> getMobile_arr() {
            return mobile_arr;
        }

        public void setMobile_arr(List<String> mobile_arr) {
            this.mobile_arr = mobile_arr;
        }
    }
}
