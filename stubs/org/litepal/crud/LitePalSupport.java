/** Stand-in for LitePal's LitePalSupport (the real library is not served here): base of the entities, saving and deleting its own row. */
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Row id (column {@code id}); 0 until saved. */
    long baseObjId;

    /** Inserts the row when never saved (then keeps its id), else updates the row with that id. */
    public boolean save() {
        String table = EntityTable.ensure(getClass());
        SQLiteDatabase db = LitePal.getDatabase();
        if (baseObjId > 0) {
            return db.update(table, EntityTable.values(this), "\"id\" = ?",
                    new String[] {String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, "\"id\"", EntityTable.values(this));
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = LitePal.getDatabase().delete(EntityTable.ensure(getClass()), "\"id\" = ?",
                new String[] {String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
