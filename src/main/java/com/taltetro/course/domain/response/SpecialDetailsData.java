/*
 * Maps the lesson-details reply. Its one data object holds the lesson's name, text, image strings,
 * an up count, bought and collected flags, and a classinfo list. Each classinfo wraps a sublist of
 * SublistBean items, and each SublistBean holds a class_info list of ClassInfoBean items with the
 * same fields but no further nesting. Only the two sel flags are writable, so callers can mark
 * selection on parsed items without touching anything else.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/coursecontent/contentinfo: a lesson, its classes (classinfo[].sublist[0]) and
 * their related classes (class_info).
 */
public class SpecialDetailsData {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String content;
        private String cover;
        private String jiangyi_img;
        private String jianjie_img;
        private int up;
        /**
         * Both is_buy and is_collect read false when the reply omits them.
         */
        private boolean is_buy;
        private boolean is_collect;
        /**
         * Null when absent. The same is true of each sublist and class_info, so every level of the
         * walk down needs its own null check.
         */
        private List<ClassinfoBean> classinfo;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getJiangyi_img() {
            return jiangyi_img;
        }

        public String getJianjie_img() {
            return jianjie_img;
        }

        public int getUp() {
            return up;
        }

        public boolean isIs_buy() {
            return is_buy;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public List<ClassinfoBean> getClassinfo() {
            return classinfo;
        }

        public static class ClassinfoBean {
            private List<SublistBean> sublist;

            public List<SublistBean> getSublist() {
                return sublist;
            }

            public static class SublistBean {
                private int id;
                private String title;
                private String cover;
                /**
                 * Holds a number rather than true or false, and reads 0 when absent.
                 */
                private int is_free;
                /**
                 * Mutable selection state, false until setSel(true) is called.
                 */
                private boolean sel;
                private List<ClassInfoBean> class_info;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getCover() {
                    return cover;
                }

                public int getIs_free() {
                    return is_free;
                }

                public boolean isSel() {
                    return sel;
                }

                public void setSel(boolean sel) {
                    this.sel = sel;
                }

                public List<ClassInfoBean> getClass_info() {
                    return class_info;
                }

                /**
                 * Mirrors the fields of SublistBean except class_info, so the nesting stops at
                 * this level.
                 */
                public static class ClassInfoBean {
                    private int id;
                    private String title;
                    private String cover;
                    private int is_free;
                    /**
                     * Separate from the parent's sel flag: marking a parent or a child selected
                     * leaves the other unchanged.
                     */
                    private boolean sel;

                    public int getId() {
                        return id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getCover() {
                        return cover;
                    }

                    public int getIs_free() {
                        return is_free;
                    }

                    public boolean isSel() {
                        return sel;
                    }

                    public void setSel(boolean sel) {
                        this.sel = sel;
                    }
                }
            }
        }
    }
}
