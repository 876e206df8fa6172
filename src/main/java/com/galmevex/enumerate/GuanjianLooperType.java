/*
 * Lists the circle post types, each with a display name and an int code, and maps a code back to
 * its constant.
 */
package com.galmevex.enumerate;

/**
 *
 * 关键通圈子类型
 */
public enum GuanjianLooperType {
    TOPIC("话题 ", 1),//话题
    LOOPER("管件圈", 2),//管件圈
    QIUGOU("求购信息", 3),//求购信息
    XIANHUOCHULI("现货处理", 4);//现货处理

    // 成员变量
    private String mStatusName;
    private int mStatusValue;

    // 构造方法
    private GuanjianLooperType(String name, int value) {
        this.mStatusName = name;
        this.mStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    public void setName(String name) {
        this.mStatusName = name;
    }

    public int getValue() {
        return mStatusValue;
    }

    /**
     * Changing a value changes what getById matches for every caller.
     */
    public void setValue(int value) {
        this.mStatusValue = value;
    }

    public static GuanjianLooperType getById(int id) {
        GuanjianLooperType[] types = GuanjianLooperType.values();
        for (GuanjianLooperType t : types) {
            if (t.mStatusValue == id) {
                return t;
            }
        }
        // Any unmatched code, such as 0 or 7, falls back to LOOPER rather than null.
        return GuanjianLooperType.LOOPER;
    }
}
