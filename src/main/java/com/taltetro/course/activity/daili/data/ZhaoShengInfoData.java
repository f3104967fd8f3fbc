/*
 * Holds the student-list reply: code and msg, then a list of XueShengData entries. Each entry
 * carries the student's own fields, tuisong and zengke flags, named project and school objects, a
 * current and an old tier with their settlement steps, and a list of follow-up notes. The
 * single-student and per-agent replies embed the same XueShengData type, so all three share its
 * shape. Every member only stores and returns a value. Unset numbers read 0, and unset strings,
 * lists and objects read null.
 */
package com.taltetro.course.activity.daili.data;

import java.util.List;

/**
 * Reply of /Crm/MyinfoList (students). /Crm/Zengke, /Crm/Tuisong and /Crm/AddRemark
 * are read with it only for code and msg.
 */
public class ZhaoShengInfoData {

    private int code;
    private String msg;
    private List<XueShengData> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<XueShengData> getData() {
        return data;
    }

    /**
     * One student. tuisong: 1 may be pushed, 2 pushed; zengke 0 means a course may be given.
     */
    public static class XueShengData {

        private int id;
        private String name;
        private String mobile;
        private String edu;
        private String address;
        private long createtime;
        private String status;
        private String status_text;
        /**
         * money is a string here and in both tier classes. Any arithmetic needs a parse step that
         * copes with null or non-numeric text.
         */
        private String money;
        private long shoukuantime;
        /**
         * 0 is neither of the documented tuisong values. It is what an unset int reads, so a reply
         * without this key looks the same as an explicit 0.
         */
        private int tuisong;
        /**
         * 0 is also the unset int value, so a reply that omits zengke reads as a course being
         * allowed.
         */
        private int zengke;
        private String baomingfangshi;
        private CrmprojectBean crmproject;
        private YixiangschoolBean yixiangschool;
        private DangweiBean dangwei;
        /**
         * dangwei_old has its own class, while dangwei adds chajia, dakuanstatus and time. Both
         * use DangweiOldBean.ListBean for their steps.
         */
        private DangweiOldBean dangwei_old;
        private List<DailiremarkBean> dailiremark;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEdu() {
            return edu;
        }

        public String getAddress() {
            return address;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getMoney() {
            return money;
        }

        public long getShoukuantime() {
            return shoukuantime;
        }

        public int getTuisong() {
            return tuisong;
        }

        public int getZengke() {
            return zengke;
        }

        public String getBaomingfangshi() {
            return baomingfangshi;
        }

        public CrmprojectBean getCrmproject() {
            return crmproject;
        }

        public YixiangschoolBean getYixiangschool() {
            return yixiangschool;
        }

        public DangweiBean getDangwei() {
            return dangwei;
        }

        public DangweiOldBean getDangwei_old() {
            return dangwei_old;
        }

        public List<DailiremarkBean> getDailiremark() {
            return dailiremark;
        }

        public static class CrmprojectBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class YixiangschoolBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class DangweiOldBean {

            private String name;
            private String money;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One settlement step. dakuanstatus: 0 not started, 1 settling, 2 settled.
             */
            public static class ListBean {

                /**
                 * dakuanstatus is an int, so a step that arrives without a status reads 0, the
                 * not-started state.
                 */
                private long time;
                private String money;
                private int dakuanstatus;

                public long getTime() {
                    return time;
                }

                public String getMoney() {
                    return money;
                }

                public int getDakuanstatus() {
                    return dakuanstatus;
                }
            }
        }

        /**
         * Current tier; chajia is the difference still owed over the old tier.
         */
        public static class DangweiBean {

            private String name;
            private String money;
            /**
             * chajia is an int while money is a string, so comparing the two means parsing money
             * first.
             */
            private int chajia;
            /**
             * This status belongs to the tier itself, separate from the status each step in list
             * carries.
             */
            private int dakuanstatus;
            private long time;
            /**
             * Typed as DangweiOldBean.ListBean, so a change to that nested class changes the step
             * lists of both tiers.
             */
            private List<DangweiOldBean.ListBean> list;

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public int getChajia() {
                return chajia;
            }

            public int getDakuanstatus() {
                return dakuanstatus;
            }

            public long getTime() {
                return time;
            }

            public List<DangweiOldBean.ListBean> getList() {
                return list;
            }
        }

        /**
         * One follow-up note: text, image paths or audio video ids.
         */
        public static class DailiremarkBean {

            private long createtime;
            private String text;
            /**
             * imgs and audios can each be null or empty. Nothing here makes text, images and
             * audios exclusive, so one note can carry all three.
             */
            private List<String> imgs;
            private List<String> audios;

            public long getCreatetime() {
                return createtime;
            }

            public String getText() {
                return text;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public List<String> getAudios() {
                return audios;
            }
        }
    }
}
