package com.welvetec.qdaccess;

/**
 * 门禁设备配置里关联的一个单元（{@link QDDeviceConfigEntity#related_units}）
 */
public class QDUnitItem {
}
