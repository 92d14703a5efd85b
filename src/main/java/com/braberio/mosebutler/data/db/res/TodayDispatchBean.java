/*
 * Holds one dispatch record, with Lombok supplying getters and setters; its String fields start as
 * empty strings rather than null.
 */
package com.braberio.mosebutler.data.db.res;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Getter;
import lombok.Setter;

public class TodayDispatchBean extends BaseModel {

    @Setter
    @Getter
    private long id;

    @Setter
    @Getter
    private String mailno = "";

    @Setter
    @Getter
    private String expcom = "";

    @Setter
    @Getter
    private String status = "";

    @Setter
    @Getter
    private String saveDate = "";

    @Setter
    @Getter
    private String time_insert = "";

    @Setter
    @Getter
    private String date_insert = "";

    // 关联的派件单ID
    @Setter
    @Getter
    private String relate_dispatch_id = "";

    /**
     * isCheck and expcomName have no column in TodayDispatchBean_Table, so they are never stored
     * and keep their defaults after a load.
     */
    @Getter
    @Setter
    private boolean isCheck = false;

    @Setter
    @Getter
    private String expcomName = "";

}
