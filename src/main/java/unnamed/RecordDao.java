/*
 * Data access for Signature records: vararg insert and delete, a Flow that emits the full list,
 * and a getAll that takes a Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface RecordDao {
    void insert(Signature... recordEntities);

    Flow<List<Signature>> observeAll();

    Object getAll(Continuation<? super List<Signature>> continuation);

    void delete(Signature... recordEntities);
}
