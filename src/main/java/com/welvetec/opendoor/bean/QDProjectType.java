/*
 * Maps server project-type codes to constants. parseCode compares each constant's code with the
 * unboxed argument, so 4 gives QC204 and 3 or null gives null.
 */
package com.welvetec.opendoor.bean;

/**
 * 项目类型：QC202 为V2门禁项目，QC204 为V4门禁项目
 */
public enum QDProjectType {
    QC202(2), QC204(4);

    public final int code;

    QDProjectType(int code) {
        this.code = code;
    }

    /**
     * @return 服务器项目类型码对应的类型，未知或为null时返回null
     */
    public static QDProjectType parseCode(Integer code) {
        // Checks for null before the loop, because unboxing a null Integer in the comparison would
        // throw.
        if (code != null) {
            for (QDProjectType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
        }
        return null;
    }
}
