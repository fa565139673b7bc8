/*
 * Declares storage operations for FileSysConfigEntity: read all or by id, insert with or without
 * the new id, and delete one, by id, or all.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemDao {
    ArrayList<FileSysConfigEntity> getAll();

    FileSysConfigEntity getById(long id);

    void insert(FileSysConfigEntity item);

    long insertAndGetId(FileSysConfigEntity item);

    void delete(FileSysConfigEntity item);

    void deleteById(long id);

    void deleteAll();
}
