package unnamed;

import kotlin.coroutines.Continuation;
import java.util.List;

/**
 * Data access for Signature records.
 */
public interface RecordDao {
    void insert(Signature... recordEntities);

    /**
     * Emits the full list again whenever the stored records change.
     */
    Flow2<List<Signature>> observeAll();

    Object getAll(Continuation<? super List<Signature>> continuation);

    void delete(Signature... recordEntities);
}
