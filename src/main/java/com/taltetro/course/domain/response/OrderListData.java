/*
 * Models an order-list response and builds it from JSON text with Gson: a status code, message and
 * time string around a list of OrderBean entries. objectFromData parses one JSON object into the
 * envelope, and OrderBean can also be parsed on its own or as an array through its own static
 * helpers. Every helper creates a new Gson instance per call, so the helpers share no state and
 * can be called in any order.
 */
package com.taltetro.course.domain.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderListData {

    /**
     * The explicit JSON names match the field names, so renaming a Java field still binds it to
     * the same key.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    @SerializedName("data")
    private List<OrderBean> data;

    /**
     * Gson throws JsonSyntaxException on malformed text and leaves fields missing from the JSON at
     * their Java defaults: code stays 0 and data stays null.
     */
    public static OrderListData objectFromData(String str) {

        return new Gson().fromJson(str, OrderListData.class);
    }

    /**
     * Parses a JSON array whose elements each have the envelope's shape, returning a list of
     * envelopes rather than a single one.
     */
    public static List<OrderListData> arrayOrderListDataFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime; with plain
        // List.class, Gson would fill the list with generic maps instead of OrderListData objects.
        Type listType = new TypeToken<ArrayList<OrderListData>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<OrderBean> getData() {
        return data;
    }

    public void setData(List<OrderBean> data) {
        this.data = data;
    }

    /**
     * Implementing Serializable lets single order entries go through Java object serialization;
     * the enclosing OrderListData does not implement it.
     */
    public static class OrderBean implements Serializable {

        private int order_id;
        private String order_no;
        /**
         * Amounts, like deduct_money and old_money, are held as strings in the form given, so any
         * arithmetic has to parse them first.
         */
        private String money;
        private String payment;
        private String createtime;
        private String pay_time;
        private int set_id;
        private String course_set_id;
        private String course_content_id;
        private int pay_status;
        private String set;
        private String deduct_money;
        private String old_money;
        private String pay_time_text;

        private List<String> content;

        /**
         * Parses one order object on its own, without the surrounding code, msg and data envelope.
         */
        public static OrderBean objectFromData(String str) {

            return new Gson().fromJson(str, OrderBean.class);
        }

        /**
         * Uses the same TypeToken approach as the envelope's array helper, so each array element
         * becomes an OrderBean.
         */
        public static List<OrderBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<OrderBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getOld_money() {
            return old_money;
        }

        public void setOld_money(String old_money) {
            this.old_money = old_money;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getDeduct_money() {
            return deduct_money;
        }

        public void setDeduct_money(String deduct_money) {
            this.deduct_money = deduct_money;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCourse_set_id() {
            return course_set_id;
        }

        public void setCourse_set_id(String course_set_id) {
            this.course_set_id = course_set_id;
        }

        public String getCourse_content_id() {
            return course_content_id;
        }

        public void setCourse_content_id(String course_content_id) {
            this.course_content_id = course_content_id;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public String getSet() {
            return set;
        }

        public void setSet(String set) {
            this.set = set;
        }

        public int getSet_id() {
            return set_id;
        }

        public void setSet_id(int set_id) {
            this.set_id = set_id;
        }

        public String getPay_time_text() {
            return pay_time_text;
        }

        public void setPay_time_text(String pay_time_text) {
            this.pay_time_text = pay_time_text;
        }

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }
    }
}
