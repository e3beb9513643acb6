/*
 * Hands itself to RecordManager to insert or remove its row.
 */
package db;

/**
 * A row of the app's database: the id it is stored under (0 before save) and its columns in the
 * fields of the subclass (see RecordManager).
 */
public class Record {
    public long id;

    // Stores the record as a new row
    public void save() {
        id = RecordManager.save(this);
    }

    /**
     * Removes the row matching id; the object keeps its id value afterwards.
     */
    public void delete() {
        RecordManager.delete(this);
    }
}
