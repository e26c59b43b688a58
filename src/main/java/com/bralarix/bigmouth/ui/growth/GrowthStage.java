/*
 * Data for one stage card: its title, description, meta line and StageStatus, all set by the
 * constructor and left publicly writable.
 */
package com.bralarix.bigmouth.ui.growth;

public class GrowthStage {
    public String title;
    public String desc;
    public String meta;
    public StageStatus status;

    public GrowthStage(String title, String desc, String meta, StageStatus status) {
        this.title = title;
        this.desc = desc;
        this.meta = meta;
        this.status = status;
    }
}
