// Stand-in (in stubs/) for the LitePal ORM (org.litepal): base class of the stored models.
// save() inserts the model as a new row the first time and updates that row afterwards.
package org.litepal.crud;

public class LitePalSupport {
    /** Id of this model's row; 0 while it has not been saved. */
    transient long baseObjId;

    /** Inserts this model, or updates its row once saved. True when a row was written. */
    public boolean save() {
        return LitePalStore.save(this);
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }
}
