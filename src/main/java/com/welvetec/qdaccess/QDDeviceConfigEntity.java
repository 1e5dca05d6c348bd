/*
 * Holds device settings, versions, related units and doors with their size limits as plain public
 * fields, with no logic.
 */
package com.welvetec.qdaccess;

import java.util.ArrayList;

public class QDDeviceConfigEntity {
    public long device_time;
    public int open_keep_time;
    public String software_version;
    public String hardware_version;

    public int max_related_doors_size;
    public ArrayList<QDUnitItem> related_units;
    public String related_doors;

    public int max_single_uinit_counter_size;
}
